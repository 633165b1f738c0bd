/*
 * Checks what the main screen shows for a mix of installed apps, plus the alpha steps of
 * ShadowPainter's shadow colours.
 */
package com.briredex.deleteapp;

import static org.junit.Assert.assertEquals;

import android.content.pm.ApplicationInfo;
import android.os.Environment;

import app.shadow.ShadowPainter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class ListAppsTest {

  @Test
  public void listsUserAndUpdatedSystemAppsByName() throws Exception {
    // Two user apps, one updated system app and one plain system app are installed. Only Settings,
    // the plain system app, is left off the list.
    Device.install("com.example.notes", "Notes", "2.1", 0, 524288, Device.MARCH_5_2021);
    Device.install("com.example.calc", "Calculator", "1.0", 0, 5242880, Device.MARCH_5_2021);
    Device.install("com.example.browser", "Browser", "99.0", ApplicationInfo.FLAG_SYSTEM
        | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, 2048, Device.MARCH_5_2021);
    Device.install("com.example.settings", "Settings", "1", ApplicationInfo.FLAG_SYSTEM, 1024,
        Device.MARCH_5_2021);
    // There are 2048 blocks with 1024 free, and Robolectric's StatFs blocks are 4096 bytes, giving
    // 8 Mb in all with 4 Mb used.
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 2048, 1024, 1024);

    MainActivity activity = Device.launch();

    List<String> rows = Device.rows(activity);
    // The emulated device lists this app itself too, as Android does.
    assertEquals("Delete Apps", rows.remove(2).split("\\|")[0]);
    assertEquals(Arrays.asList(
        "Browser|99.0|Installed on 05/03/2021|2 Kb",
        "Calculator|1.0|Installed on 05/03/2021|5.00 Mb",
        "Notes|2.1|Installed on 05/03/2021|512 Kb"), rows);
    assertEquals("Delete(0/4)", activity.deleteButton.getText().toString());
    assertEquals("Storage: 4 Mb / 8 Mb", activity.storageText.getText().toString());
    assertEquals("App Version: 10.9.24", activity.versionText.getText().toString());
  }

  @Test
  public void shadowColourKeepsTheColourWithThreeAlphas() {
    ShadowPainter painter = new ShadowPainter();
    // The RGB part 112233 is kept in each colour, and only the alpha changes, to 0x44, 0x14 and
    // 0x00. The paint takes the start colour.
    painter.setShadowColor(0xFF112233);
    assertEquals(0x44112233, painter.shadowStartColor);
    assertEquals(0x14112233, painter.shadowMiddleColor);
    assertEquals(0x00112233, painter.shadowEndColor);
    assertEquals(0x44112233, painter.shadowPaint.getColor());
  }
}
