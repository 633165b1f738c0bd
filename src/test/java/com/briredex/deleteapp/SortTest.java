/*
 * Checks sorting through the dialog, that the saved choice survives the next launch and that
 * Cancel leaves it alone. It also checks that both comparator classes order each field both ways
 * and treat an unknown order string as equal.
 */
package com.briredex.deleteapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.RadioButton;

import app.apps.AppInfo;
import app.apps.AppOrderComparator;
import app.apps.AppSortComparator;

import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SortTest {

  @Test
  public void savedSortShowsNewOrderAndIsReadBackAtNextLaunch() throws Exception {
    long day = 86400000L;
    // Sizes are 30, 10 and 20 Mb (n << 20 bytes), so size descending gives Alpha, Gamma, Beta,
    // then this app last. Beta is a day newer and Gamma a day older.
    Device.install("com.example.alpha", "Alpha", "1", 0, 30 << 20, Device.MARCH_5_2021);
    Device.install("com.example.beta", "Beta", "1", 0, 10 << 20, Device.MARCH_5_2021 + day);
    Device.install("com.example.gamma", "Gamma", "1", 0, 20 << 20, Device.MARCH_5_2021 - day);
    MainActivity activity = Device.launch();
    List<String> bySizeDescending = asList("Alpha", "Gamma", "Beta", "Delete Apps");

    activity.sortButton.performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.gButtonSize).performClick();
    dialog.findViewById(R.id.gButtonDescending).performClick();
    dialog.findViewById(R.id.button_save).performClick();

    assertFalse(dialog.isShowing());
    assertEquals(bySizeDescending, Device.names(activity));
    // Mode 0 is MODE_PRIVATE; the keys are the ones SortSaveClickListener writes.
    SharedPreferences prefs = activity.getSharedPreferences("APPSREMOVER", 0);
    assertEquals("size", prefs.getString("SORTBY", null));
    assertEquals("descending", prefs.getString("ORDERBY", null));

    MainActivity next = Device.launch();
    assertEquals(bySizeDescending, Device.names(next));
    // The reopened dialog shows the saved field and order checked.
    next.sortButton.performClick();
    Dialog reopened = ShadowDialog.getLatestDialog();
    assertTrue(((RadioButton) reopened.findViewById(R.id.gButtonSize)).isChecked());
    assertTrue(((RadioButton) reopened.findViewById(R.id.gButtonDescending)).isChecked());
    // Picking Name and then Cancel changes neither the order on screen nor the stored SORTBY.
    reopened.findViewById(R.id.gButtonName).performClick();
    reopened.findViewById(R.id.button_cancel).performClick();
    assertFalse(reopened.isShowing());
    assertEquals(bySizeDescending, Device.names(next));
    assertEquals("size", prefs.getString("SORTBY", null));
  }

  @Test
  public void comparatorsOrderEachFieldBothWaysAndAnUnknownOrderKeepsPairsEqual() {
    AppInfo a = new AppInfo("alpha", "a", null, 3);
    AppInfo b = new AppInfo("Beta", "b", null, 1);
    a.size = 1;
    b.size = 2;
    for (boolean order : new boolean[] {true, false}) {
      for (String sortOrder : new String[] {"ascending", "descending", "sideways"}) {
        // Any order other than ascending or descending gives sign 0, so compare must return 0.
        int sign = sortOrder.equals("ascending") ? 1 : sortOrder.equals("descending") ? -1 : 0;
        for (int field = 0; field < 3; field++) {
          Comparator<Object> comparator = order
              ? new AppOrderComparator(sortOrder, field) : new AppSortComparator(sortOrder, field);
          // a precedes b by name ignoring case and by size, and follows it by install time.
          int expected = field == 2 ? sign : -sign;
          assertEquals(sortOrder + " " + field, expected, Integer.signum(comparator.compare(a, b)));
        }
      }
    }
  }
}
