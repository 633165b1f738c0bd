/*
 * Applies the select-all checkbox to every row the adapter currently shows, then refreshes the
 * list and the delete button's count.
 */
package selection;

import android.widget.CompoundButton;

import app.apps.AppInfo;
import app.apps.AppSelection;

import com.briredex.deleteapp.MainActivity;

/**
 * Kind 1 serves the select-all checkbox: checked selects every listed app, unchecked selects none.
 */
public final class SelectAllListener implements CompoundButton.OnCheckedChangeListener {

  public final MainActivity activity;
  public final int kind;

  public SelectAllListener(final MainActivity mainActivity, final int kind) {
    activity = mainActivity;
    this.kind = kind;
  }

  @Override
  public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
    // Any kind other than 1 ignores the change.
    switch (kind) {
      case 1:
        // Clearing first means that checking adds each package once and unchecking leaves the list
        // empty.
        AppSelection.selectedPackages.clear();
        // This walks apps, the rows on screen, not filteredApps.
        for (final Object o : MainActivity.currentAdapter.apps) {
          final AppInfo app = (AppInfo) o;
          app.selected = isChecked;
          if (isChecked) {
            AppSelection.selectedPackages.add(app.packageName);
          }
        }
        MainActivity.currentAdapter.notifyDataSetChanged();
        // For example, with four rows checked the button reads "Delete(4/4)".
        activity.deleteButton.setText("Delete(" + AppSelection.getSelectedCount() + "/" + MainActivity.appCount + ")");
        break;

      default:
        break;
    }
  }
}
