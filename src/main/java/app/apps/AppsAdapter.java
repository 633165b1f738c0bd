/*
 * Binds the loaded apps to recycler-view rows. Each row shows the app name with search matches
 * highlighted and the icon loaded through Glide with no disk caching. It also shows a checked box
 * and tinted background for selected apps, the install date and a readable APK size. The query to
 * highlight comes from the static searchQuery, and filtering is handed to an AppFilter built
 * around this adapter.
 */
package app.apps;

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
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.util.Preconditions;

import com.briredex.deleteapp.MainActivity;
import com.briredex.deleteapp.R;

import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AppsAdapter extends RecyclerView.Adapter implements Filterable {
  
  /**
   * Each bind reads this field, so rows are highlighted against whatever value it holds when they
   * are bound or rebound.
   */
  public static  String searchQuery = "";
  public static  String lastQuery;
  
  public final List apps;
  /**
   * A separate copy of the list, so changes to it don't alter apps or its order.
   */
  public final ArrayList filteredApps;
  public final Context context;
  public final SharedPreferences prefs;
  
  public final AppFilter filter = new AppFilter(this);
 
  public AppsAdapter(final MainActivity mainActivity, final List appList) {
    this.apps = appList;
    filteredApps = new ArrayList<>(appList);
    context = mainActivity;
    prefs = mainActivity.getSharedPreferences("EASYUNINSTALLER", Context.MODE_PRIVATE);
    Log.d("ccc","AppsAdapter: constructor");
  }

  @Override
  public int getItemCount() {
    return apps.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    final View itemView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_list_row, parent, false);
    return new AppViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    // Position indexes apps, the same list whose size getItemCount() reports.
    final AppInfo app = (AppInfo) apps.get(position);
    final String query = searchQuery;
    CharSequence name = app.name;
    // Highlight every occurrence of the query, matched accent- and case-insensitively
    if (query != null && !query.equalsIgnoreCase("")) {
      // Matching runs on the normalized name while spans are set on the original name, so the
      // indexes are clamped to the original length in case normalization changed it.
      final String normalized = normalize(name);
      int start = normalized.indexOf(query);
      if (start >= 0) {
        final SpannableString highlighted = new SpannableString(name);
        int spanEnd;
        // Each search resumes at the previous span's end, so overlapping matches aren't
        // highlighted. Example: name "Café Café" with query "cafe" normalizes to "cafe cafe",
        // which gives matches at 0 and 5 and spans 0–4 and 5–9.
        for (; start >= 0; start = normalized.indexOf(query, spanEnd)) {
          final int spanStart = Math.min(start, app.name.length());
          spanEnd = Math.min(query.length() + start, app.name.length());
          final int c = context.getResources().getColor(R.color.hightlight);
          highlighted.setSpan(new BackgroundColorSpan(c), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        name = highlighted;
      }
    }

    ((AppViewHolder) holder).title.setText(name);

    final RequestManager requestManager = Glide.with(context);
    final RequestBuilder<Drawable> request =
        requestManager.as(Drawable.class).load((Object) app.icon);
    final RequestBuilder<Drawable> builder = request.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
    // Glide's into() requires the main thread; a bind from any other thread throws before the
    // request starts.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalArgumentException("You must call this method on the main thread");
    }
    final ImageView iconView = ((AppViewHolder) holder).iconView;
    Preconditions.checkNotNull(iconView);
    // Pick a transformation matching the view's scale type unless one is already set
    RequestBuilder options;
    // A transformation is inferred from the scale type only when the builder has none yet and
    // transformations are allowed. Cloning leaves the shared builder unchanged, and scale types
    // such as CENTER or MATRIX add no transformation.
    if (!builder.isTransformationSet() && builder.isTransformationAllowed() && iconView.getScaleType() != null) {
      switch (iconView.getScaleType()) {
        case CENTER_CROP:
          options = builder.clone().optionalCenterCrop();
          break;
        case CENTER_INSIDE:
        case FIT_XY:
          options = builder.clone().optionalCenterInside();
          break;
        case FIT_CENTER:
        case FIT_START:
        case FIT_END:
          options = builder.clone().optionalFitCenter();
          break;
        default:
          options = builder;
          break;
      }
    } else {
      options = builder;
    }
    // The request was built as Drawable, so the drawable target is the branch taken.
    final Class transcodeClass = Drawable.class;
    final ImageViewTarget target;
    // The bitmap target is used for Bitmap results and the drawable one for any Drawable type.
    // Other result classes are rejected.
    if (Bitmap.class.equals(transcodeClass)) {
      target = new BitmapImageViewTarget(iconView);
    } else {
      if (!Drawable.class.isAssignableFrom(transcodeClass)) {
        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
            + ", try .as*(Class).transcode(ResourceTranscoder)");
      }
      target = new DrawableImageViewTarget(iconView);
    }
    options.into(target);

    // Both the checked and the unchecked state are set explicitly, because recycled holders keep
    // the previous row's state.
    if (app.selected) {
      ((AppViewHolder) holder).checkBox.setChecked(true);
      ((AppViewHolder) holder).container.setBackgroundColor(context.getResources().getColor(R.color.very_light_bg));

    }

    else {
      ((AppViewHolder) holder).checkBox.setChecked(false);
      ((AppViewHolder) holder).container.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    // Formats the APK's epoch-millisecond timestamp as day/month/year in the device's default time
    // zone.
    final String date = "Installed on " + new SimpleDateFormat("dd/MM/yyyy").format(new Date(app.lastModified));
    ((AppViewHolder) holder).dateView.setText(date);
    final float sizeBytes = app.size;
    String sizeStr = "";
    final DecimalFormat df = new DecimalFormat("0.00");
    final DecimalFormat df1 = new DecimalFormat("0");
    // The thresholds are 1024², 1024³ and 1024⁴ bytes. For example, 524,288 bytes shows "512 Kb"
    // and 5,242,880 bytes shows "5.00 Mb". Sizes of 1024⁴ bytes or more leave the text empty.
    if (sizeBytes < 1048576F) {
      sizeStr = df1.format(sizeBytes / 1024) + " Kb";
    } else if (sizeBytes < 1073741824F) {
      sizeStr = df.format(sizeBytes / 1048576F) + " Mb";
    } else if (sizeBytes < 1099511627776F) {
      sizeStr = df.format(sizeBytes / 1073741824F) + " Gb";
    }
    ((AppViewHolder) holder).sizeView.setText(sizeStr);
    ((AppViewHolder) holder).versionView.setText(app.versionName);
  }

  /** The name NFD-decomposed, its combining marks stripped and lowercased, as search matches it. */
  public static String normalize(final CharSequence name) {
    return Normalizer.normalize(name, Normalizer.Form.NFD)
        .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
  }

  @Override
  public Filter getFilter() {
    // Returns the same AppFilter instance on every call.
    return filter;
  }

}
