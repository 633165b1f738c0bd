/*
 * Turns the sort dialog's radio choices into a field index and order string, saves them to
 * preferences and the MainActivity statics, and re-sorts both adapter lists in place.
 */
package app.apps;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import com.briredex.deleteapp.MainActivity;
import com.briredex.deleteapp.R;

import java.util.Collections;

/**
 * The sort dialog's Save button: stores the checked field and order, dismisses the dialog and
 * shows the list in the new order.
 */
public final class SortSaveClickListener implements View.OnClickListener {

  public final MainActivity activity;
  public final RadioGroup groupBy, orderBy;
  public final Dialog dialog;

  public SortSaveClickListener(final MainActivity mainActivity, final RadioGroup groupBy, final RadioGroup orderBy, final Dialog dialog) {
    activity = mainActivity;
    this.groupBy = groupBy;
    this.orderBy = orderBy;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View v) {
    final int checked = groupBy.getCheckedRadioButtonId();
    // Field 0 is name, 1 size and 2 date, as AppOrderComparator takes them.
    final int field = checked == R.id.gButtonSize ? 1 : checked == R.id.gButtonDate ? 2 : 0;
    // The field index picks the word stored under SORTBY, so size (1) is saved as "size". No
    // checked button (id -1) falls to 0, which is name.
    final String sortBy = new String[] {"name", "size", "date"}[field];
    // Any state other than the Descending button, including none checked, counts as ascending.
    final String order =
        orderBy.getCheckedRadioButtonId() == R.id.gButtonDescending ? "descending" : "ascending";
    // apply writes in the background; the next launch reads these keys back, as SortTest checks.
    activity.prefsEditor.putString("SORTBY", sortBy).putString("ORDERBY", order).apply();
    MainActivity.sortBy = sortBy;
    MainActivity.orderBy = order;
    dialog.dismiss();

    final AppOrderComparator comparator = new AppOrderComparator(order, field);
    Collections.sort(MainActivity.currentAdapter.apps, comparator);
    // filteredApps is sorted too, because AppFilter copies matches from it in list order; without
    // this, the next search would bring back the old order.
    Collections.sort(MainActivity.currentAdapter.filteredApps, comparator);
    MainActivity.currentAdapter.notifyDataSetChanged();
  }
}
