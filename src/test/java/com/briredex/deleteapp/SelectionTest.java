/*
 * Checks that row taps toggle single apps and that the select-all checkbox selects every row or
 * none. It compares the delete button's count, each row's checkbox, the selected-package list and
 * a selected row's background.
 */
package com.briredex.deleteapp;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;

import app.apps.AppSelection;
import app.apps.AppViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {

  @Test
  public void tappingRowsTogglesThemAndSelectAllSelectsEveryAppOrNone() throws Exception {
    Device.installUserApps("Alpha", "Beta", "Gamma");
    MainActivity activity = Device.launch();

    // Rows in name order are Alpha, Beta, this app and Gamma, so rows 0 and 2 select Alpha and
    // this app's own package, in tap order.
    Device.tapRow(activity, 0);
    Device.tapRow(activity, 2);
    assertEquals("Delete(2/4)", activity.deleteButton.getText().toString());
    assertEquals(Arrays.asList(true, false, true, false), checked(activity));
    assertEquals(Arrays.asList("com.example.alpha", "com.briredex.deleteapp"),
        AppSelection.selectedPackages);
    AppViewHolder first = (AppViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
    // A selected row's container background is the very_light_bg colour.
    assertEquals(activity.getColor(R.color.very_light_bg),
        ((ColorDrawable) first.container.getBackground()).getColor());

    // A second tap on row 0 deselects Alpha, leaving one of four.
    Device.tapRow(activity, 0);
    assertEquals("Delete(1/4)", activity.deleteButton.getText().toString());
    assertEquals(Arrays.asList(false, false, true, false), checked(activity));

    activity.selectAllCheckBox.performClick();
    // Device.rows is called only to idle the looper so the rebound rows show the new state.
    Device.rows(activity);
    assertEquals("Delete(4/4)", activity.deleteButton.getText().toString());
    assertEquals(Arrays.asList(true, true, true, true), checked(activity));

    // The second click unchecks the box, which clears every selection.
    activity.selectAllCheckBox.performClick();
    Device.rows(activity);
    assertEquals("Delete(0/4)", activity.deleteButton.getText().toString());
    assertEquals(Arrays.asList(false, false, false, false), checked(activity));
  }

  private static List<Boolean> checked(MainActivity activity) {
    // The looper is idled first so holders exist. Positions 0 to 3 must all be laid out, or
    // findViewHolderForAdapterPosition returns null.
    Device.rows(activity);
    List<Boolean> checked = new ArrayList<>();
    for (int i = 0; i < 4; i++) {
      checked.add(((AppViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(i))
          .checkBox.isChecked());
    }
    return checked;
  }
}
