/*
 * Toggles one app's selection from its row position, keeps AppSelection in step and updates that
 * row and the delete button's count.
 */
package listeners;

import app.apps.AppInfo;
import app.apps.AppSelection;

import com.briredex.deleteapp.MainActivity;

/**
 * Toggles the selection of the app in the tapped row, refreshes that row and the delete button's
 * count.
 */
public final class ItemListener {

  public final MainActivity activity;

  public ItemListener(final MainActivity mainActivity) {
    activity = mainActivity;
  }

  public void onItemClick(final int position) {
    // The position indexes apps, the list on screen, so under a search it refers to the filtered
    // rows.
    final AppInfo app = (AppInfo) MainActivity.currentAdapter.apps.get(position);
    app.selected = !app.selected;
    if (app.selected) {
      AppSelection.selectedPackages.add(app.packageName);
    } else {
      // This removes by package name, which undoes the matching add.
      AppSelection.selectedPackages.remove(app.packageName);
    }
    MainActivity.currentAdapter.notifyItemChanged(position);
    // For example, two selected of four listed reads "Delete(2/4)".
    activity.deleteButton.setText("Delete(" + AppSelection.getSelectedCount() + "/" + MainActivity.appCount + ")");
  }
}
