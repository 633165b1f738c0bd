package app.apps;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.w0;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.briredex.deleteapp.AboutActivity;
import com.briredex.deleteapp.MainActivity;
import com.briredex.deleteapp.R;

import d.d0_2;

import e3.p_2;
import e3.q_2;

/**
 * One listener class serves several buttons, chosen by kind. 0 opens About, 1 leaves search, 2
 * enters search, 3 shows the sort dialog, and any other value uninstalls, or warns when nothing is
 * selected.
 */
public final class MenuClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public MenuClickListener(final MainActivity mainActivity, final int kind) {
    this.activity = mainActivity;this.kind = kind;}

  @Override
  public void onClick(final View v) {
    switch (kind) {
      case 0:
        activity.startActivity(new Intent(activity, AboutActivity.class));


        break;

      case 1:
        // Views are swapped only while the search bar is showing, so repeated taps do not flip
        // them back. The storage text is shown either way.
        if (activity.appBarLayout.getVisibility() == View.INVISIBLE && activity.searchBarLayout.getVisibility() == View.VISIBLE) {
          activity.appBarLayout.setVisibility(View.VISIBLE);
          activity.searchBarLayout.setVisibility(View.INVISIBLE);
          activity.searchView.t(null);
        }
        activity.storageText.setVisibility(View.VISIBLE);
        break;

      case 2:
        activity.storageText.setVisibility(View.INVISIBLE);
        // Mirror of case 1: the storage text hides first, and the bars swap only from the app-bar
        // state.
        if (activity.appBarLayout.getVisibility() == View.VISIBLE
            && activity.searchBarLayout.getVisibility() == View.INVISIBLE) {
          activity.appBarLayout.setVisibility(View.INVISIBLE);
          activity.searchBarLayout.setVisibility(View.VISIBLE);
          activity.searchView.setIconified(false);

        }
        break;

      case 3:
        final Dialog sortDialog = new Dialog(activity);
        sortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sortDialog.setContentView(R.layout.custom_dialog);
        sortDialog.setCancelable(true);

        final RadioGroup groupBy = sortDialog.findViewById(R.id.radioGroup1);
        final RadioGroup orderBy = sortDialog.findViewById(R.id.radioGroup2);
        final TextView saveButton = sortDialog.findViewById(R.id.button_save);
        final TextView cancelButton = sortDialog.findViewById(R.id.button_cancel);

        final RadioButton gButtonName = groupBy.findViewById(R.id.gButtonName);
        final RadioButton gButtonSize = groupBy.findViewById(R.id.gButtonSize);
        final RadioButton gButtonDate = groupBy.findViewById(R.id.gButtonDate);
        final RadioButton oButtonAscending = orderBy.findViewById(R.id.gButtonAscending);
        final RadioButton oButtonDescending = orderBy.findViewById(R.id.gButtonDescending);

        // The radio buttons are preset from the current sort. An unrecognised value leaves that
        // group unchecked.
        switch (MainActivity.sortBy) {
          case "name":
            gButtonName.setChecked(true);
            break;
          case "size":
            gButtonSize.setChecked(true);
            break;
          case "date":
            gButtonDate.setChecked(true);
            break;
          default:
            break;
        }

        switch (MainActivity.orderBy) {
          case "ascending":
            oButtonAscending.setChecked(true);
            break;
          case "descending":
            oButtonDescending.setChecked(true);
            break;
          default:
            break;
        }

        saveButton.setOnClickListener(new d0_2(activity, groupBy, orderBy, sortDialog));
        // Kind 0 of ActionClickListener just dismisses this dialog.
        cancelButton.setOnClickListener(new ActionClickListener(activity, sortDialog, 0));
        sortDialog.show();
        break;


      default:

        // With no app selected, a snackbar is shown and the return skips startUninstall.
        if (SelectedApps.count() <= 0) {
          final int[] styleAttrs = e3.o.s;
          // Walk up to the nearest CoordinatorLayout or content frame to host the snackbar
          View candidate = v;
          ViewGroup parent = null;
          // Climbs the parents. A CoordinatorLayout ends the climb at once, as does the content
          // FrameLayout. Any other FrameLayout is kept as a fallback and replaced by a higher one.
          // If neither kind of ancestor exists, the exception below fires.
          while (true) {
            if (candidate instanceof CoordinatorLayout) {
              parent = (ViewGroup) candidate;
              break;
            }
            if (candidate instanceof FrameLayout) {
              if (candidate.getId() == android.R.id.content) {
                parent = (ViewGroup) candidate;
                break;
              }
              parent = (ViewGroup) candidate;
            }
            if (candidate != null) {
              final ViewParent viewParent = candidate.getParent();
              candidate = viewParent instanceof View ? (View) viewParent : null;
            }
            if (candidate == null) {
              break;
            }
          }
          if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
          }
          final Context context = parent.getContext();
          final LayoutInflater inflater = LayoutInflater.from(context);
          final TypedArray array = context.obtainStyledAttributes(e3.o.s);
          final int firstResourceId = array.getResourceId(0, -1);
          final int secondResourceId = array.getResourceId(1, -1);
          array.recycle();
          // The material layout is used only when both styled attributes resolve; the -1 default
          // marks one that is missing.
          final int layoutId = firstResourceId != -1 && secondResourceId != -1
              ? R.layout.mtrl_layout_snackbar_include
              : R.layout.design_layout_snackbar_include;
          final SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(layoutId, parent, false);
          final e3.o snackbar = new e3.o(context, parent, content, content);
          ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText("Please select App!");
          snackbar.e = -1;
          final q_2 manager = q_2.b();
          final int duration = snackbar.e;
          int timeout = -2;
          // A duration of -2 passes through unchanged. Other values are adjusted on API 29 and up.
          if (duration != -2) {
            timeout = Build.VERSION.SDK_INT >= 29 ? w0.c(snackbar.r, duration) : duration;
          }
          final e3.h_2 callback = snackbar.m;
          // Manager state is read and changed inside one synchronized block, so it does not
          // interleave with other code locking the same object.
          synchronized (manager.a) {
            if (manager.c(callback)) {
              final p_2 currentRecord = manager.c;
              currentRecord.b = timeout;
              manager.b.removeCallbacksAndMessages(currentRecord);
              manager.f(manager.c);
            } else {
              if (manager.d != null && callback != null && manager.d.a.get() == callback) {
                manager.d.b = timeout;
              } else {
                manager.d = new p_2(timeout, callback);
              }
              final p_2 currentRecord = manager.c;
              if (currentRecord == null || !manager.a(currentRecord, 4)) {
                manager.c = null;
                manager.g();
              }
            }
          }
          return;
        }

        final AppsAdapter adapter = MainActivity.currentAdapter;
        activity.startUninstall();
        break;
      }

      }

          public final int kind;

        }
