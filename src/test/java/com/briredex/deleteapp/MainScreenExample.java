/*
 * Installs four apps and a data partition, launches the main screen and prints each row, the
 * delete button and the storage line.
 */
package com.briredex.deleteapp;

import android.content.pm.ApplicationInfo;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Starts the app on Robolectric's emulated device with a few apps installed, and prints what the
 * main screen shows. Run it with: mvn -B test -Dtest=MainScreenExample
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenExample {

  @Test
  public void showMainScreen() throws Exception {
    Device.install("org.example.notes", "Notes", "2.1", 0, 524288, Device.MARCH_5_2021);
    Device.install("org.example.camera", "Camera", "5.0.3", 0, 5242880, Device.MARCH_5_2021);
    // Maps is an updated system app of 3 << 20 bytes, that is 3 Mb, so it is listed; Settings is a
    // plain system app and is left out.
    Device.install("org.example.maps", "Maps", "11.2", ApplicationInfo.FLAG_SYSTEM
        | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, 3 << 20, Device.MARCH_5_2021);
    Device.install("org.example.settings", "Settings", "1", ApplicationInfo.FLAG_SYSTEM, 1024,
        Device.MARCH_5_2021);
    // A 16 Gb data partition with 5 Gb free, in 4096-byte blocks.
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 4 << 20, 5 << 18, 5 << 18);
    // Nothing is asserted here, so the example fails only if the list never finishes loading.
    MainActivity activity = Device.launch();
    for (String row : Device.rows(activity)) {
      // Fields are printed separated by two spaces instead of '|'.
      System.out.println(row.replace("|", "  "));
    }
    System.out.println(activity.deleteButton.getText());
    System.out.println(activity.storageText.getText());
  }
}
