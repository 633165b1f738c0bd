/*
 * Dispatches clicks on the main screen's controls by the kind fixed at construction: 0 opens the
 * about screen, 1 leaves search mode, 2 enters it, 3 opens the sort dialog, and any other value
 * starts uninstalling the selected apps. The search cases swap the app bar and the search bar only
 * when they are in the opposite state, so repeated clicks leave the layout unchanged. Deleting
 * with nothing selected shows a snackbar instead.
 */
package app.apps;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.briredex.deleteapp.AboutActivity;
import com.briredex.deleteapp.MainActivity;
import com.briredex.deleteapp.R;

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
        // The query text is cleared without submitting it, and the storage text is shown whether
        // or not the bars were swapped.
        if (activity.appBarLayout.getVisibility() == View.INVISIBLE && activity.searchBarLayout.getVisibility() == View.VISIBLE) {
          activity.appBarLayout.setVisibility(View.VISIBLE);
          activity.searchBarLayout.setVisibility(View.INVISIBLE);
          activity.searchView.setQuery(null, false);
        }
        activity.storageText.setVisibility(View.VISIBLE);
        break;

      case 2:
        activity.storageText.setVisibility(View.INVISIBLE);
        if (activity.appBarLayout.getVisibility() == View.VISIBLE
            && activity.searchBarLayout.getVisibility() == View.INVISIBLE) {
          activity.appBarLayout.setVisibility(View.INVISIBLE);
          activity.searchBarLayout.setVisibility(View.VISIBLE);
          // setIconified(false) expands the search view so it is ready for input.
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

        // Preselects the radio buttons from the static sort settings; an unrecognised value leaves
        // that group with nothing checked.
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

        // The save listener receives both groups and the dialog. Cancel reuses ActionClickListener
        // with kind 0, which only dismisses the dialog.
        saveButton.setOnClickListener(new SortSaveClickListener(activity, groupBy, orderBy, sortDialog));
        cancelButton.setOnClickListener(new ActionClickListener(activity, sortDialog, 0));
        sortDialog.show();
        break;


      default:

        if (AppSelection.getSelectedCount() <= 0) {
          // Walk up to the nearest CoordinatorLayout or content frame to host the snackbar
          View candidate = v;
          ViewGroup parent = null;
          // A CoordinatorLayout or the android.R.id.content frame ends the walk. Any other
          // FrameLayout is remembered and the climb continues, so without those two the outermost
          // FrameLayout is used. Example: a button inside FrameLayout A, which sits inside the
          // content frame, picks the content frame. Reaching the root with no FrameLayout leaves
          // parent null and throws.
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
          final Snackbar snackbar = Snackbar.make(parent, "", Snackbar.LENGTH_SHORT);
          ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setText("Please select App!");
          snackbar.setDuration(Snackbar.LENGTH_SHORT);
          snackbar.show();
          return;
        }

        // Reached only when the selected count is above zero.
        activity.startUninstall();
        break;
      }

      }

          /**
           * Chooses the branch in onClick: values 0 to 3 map to specific actions, and every other
           * value maps to delete.
           */
          public final int kind;

        }
