package app.apps;

import a2.s_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briredex.deleteapp.MainActivity;
import com.briredex.deleteapp.R;

import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import t1.p_2;

import u0.d1_2;
import u0.g0_2;

public final class AppsAdapter extends g0_2 implements Filterable {
  
  /**
   * Static, so one query drives highlighting in every adapter instance. A null or empty value
   * turns highlighting off.
   */
  public static  String searchQuery = "";
  public static  String lastQuery;
  
  public final List apps;
  public final ArrayList filteredApps;
  public final Context context;
  public final SharedPreferences prefs;
  
  public final l0.d_2 filter = new l0.d_2(this);
 
  public AppsAdapter(final MainActivity mainActivity, final List appList) {
    this.apps = appList;
    filteredApps = new ArrayList<>(appList);
    context = mainActivity;
    prefs = mainActivity.getSharedPreferences("EASYUNINSTALLER", Context.MODE_PRIVATE);
    Log.d("ccc","AppsAdapter: constructor");
  }

  @Override
  public int a() {
    return apps.size();
  }

  @Override
  public d1_2 f(final RecyclerView parent, final int viewType) {
    final View itemView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_list_row, parent, false);
    return new AppViewHolder(itemView);
  }

  @Override
  public void e(final d1_2 holder, final int position) {
    // Position indexes apps, the same list whose size a() reports.
    final AppInfo s = (AppInfo) apps.get(position);
    final String query = searchQuery;
    CharSequence name = s.name;
    // Highlight every occurrence of the query, matched accent- and case-insensitively
    if (query != null && !query.equalsIgnoreCase("")) {
      // The name is NFD-decomposed and its combining marks are stripped, so "é" matches a query
      // "e". Only the name is lowercased, so the query must already be lowercase to match.
      final String normalized = Normalizer.normalize(name, Normalizer.Form.NFD)
          .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
      int start = normalized.indexOf(query);
      if (start >= 0) {
        final SpannableString highlighted = new SpannableString(name);
        int spanEnd;
        // Each search resumes at the previous span end, so matches never overlap: "aa" in "aaaa"
        // highlights 0–2 and 2–4. The non-empty check above is what ends this loop, since an empty
        // query would match at the same index forever.
        for (; start >= 0; start = normalized.indexOf(query, spanEnd)) {
          // Both ends are clamped to the original name's length so setSpan never gets an index
          // beyond the text.
          final int spanStart = Math.min(start, s.name.length());
          spanEnd = Math.min(query.length() + start, s.name.length());
          final int c = context.getResources().getColor(R.color.hightlight);
          highlighted.setSpan(new BackgroundColorSpan(c), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        name = highlighted;
      }
    }

    ((AppViewHolder) holder).title.setText(name);

    final com.bumptech.glide.k_2 requestManager = com.bumptech.glide.b_2.e(context);
    final com.bumptech.glide.j_2 request =
        new com.bumptech.glide.j_2(requestManager.c, requestManager, Drawable.class, requestManager.d);
    request.F = s.icon;
    request.G = true;
    final t1.o diskCacheStrategy = p_2.a;
    final com.bumptech.glide.j_2 builder = request.p((g2.c_2) new g2.c_2().d(diskCacheStrategy));
    // Loading into a view must happen on the main thread; any other thread throws here.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalArgumentException("You must call this method on the main thread");
    }
    final ImageView iconView = ((AppViewHolder) holder).iconView;
    i3.i_2.x(iconView);
    // Pick a transformation matching the view's scale type unless one is already set
    g2.a_2 options;
    if (!g2.a_2.e(builder.a, 2048) && builder.n && iconView.getScaleType() != null) {
      switch (iconView.getScaleType()) {
        case CENTER_CROP:
          options = builder.clone().f(a2.l_2.c, new a2.f_2());
          break;
        case CENTER_INSIDE:
        case FIT_XY:
          options = builder.clone().f(a2.l_2.b, new a2.g_2());
          options.y = true;
          break;
        case FIT_CENTER:
        case FIT_START:
        case FIT_END:
          options = builder.clone().f(a2.l_2.a, new s_2());
          options.y = true;
          break;
        default:
          options = builder;
          break;
      }
    } else {
      options = builder;
    }
    final Class transcodeClass = builder.C;
    final h2.b_2 target;
    // Variant 0 is used for Bitmap results and variant 1 for any Drawable type. Other result
    // classes are rejected.
    if (Bitmap.class.equals(transcodeClass)) {
      target = new h2.b_2(iconView, 0);
    } else {
      if (!Drawable.class.isAssignableFrom(transcodeClass)) {
        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
            + ", try .as*(Class).transcode(ResourceTranscoder)");
      }
      target = new h2.b_2(iconView, 1);
    }
    builder.r(target, options, k2.h_2.a);

    // Both branches set the checkbox and the background, because a recycled row would otherwise
    // keep the previous app's state.
    if (s.selected) {
      ((AppViewHolder) holder).checkBox.setChecked(true);
      ((AppViewHolder) holder).container.setBackgroundColor(context.getResources().getColor(R.color.very_light_bg));

    }

    else {
      ((AppViewHolder) holder).checkBox.setChecked(false);
      ((AppViewHolder) holder).container.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    // Formatted in the device's default time zone, e.g. "Installed on 05/03/2021".
    final String date = "Installed on " + new SimpleDateFormat("dd/MM/yyyy").format(new Date(s.lastModified));
    ((AppViewHolder) holder).dateView.setText(date);
    final float sizeBytes = s.size;
    String sizeStr = "";
    final DecimalFormat df = new DecimalFormat("0.00");
    final DecimalFormat df1 = new DecimalFormat("0");
    // Binary units: under 1048576 bytes shows whole Kb, so 524288 gives "512 Kb". 5242880 gives
    // "5.00 Mb". Sizes of 1099511627776 bytes or more leave the text empty.
    if (sizeBytes < 1048576F) {
      sizeStr = df1.format(sizeBytes / 1024) + " Kb";
    } else if (sizeBytes < 1073741824F) {
      sizeStr = df.format(sizeBytes / 1048576F) + " Mb";
    } else if (sizeBytes < 1099511627776F) {
      sizeStr = df.format(sizeBytes / 1073741824F) + " Gb";
    }
    ((AppViewHolder) holder).sizeView.setText(sizeStr);
    ((AppViewHolder) holder).versionView.setText(s.versionName);
  }

  @Override
  public Filter getFilter() {
    return filter;
  }

}
