/*
 * Builds an emulated device for Robolectric: it installs fake packages backed by temporary APK
 * files, launches MainActivity, runs the main looper until a condition holds, reads the rows on
 * screen and taps rows.
 */
package com.briredex.deleteapp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.apps.AppViewHolder;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The emulated device for the tests and the example: installed apps, launches and taps. */
final class Device {

  /** 5 March 2021, noon UTC: "05/03/2021" in any time zone within eleven hours of UTC. */
  static final long MARCH_5_2021 = 1614945600000L;

  /** Installs an app whose APK file has the given size and modification time. */
  static void install(String pkg, String label, String version, int flags, long size, long time)
      throws Exception {
    // The file's length and modification time are what the list shows as the app's size and date.
    // For example, 524288 bytes appear as "512 Kb" in ListAppsTest.
    File apk = File.createTempFile(pkg, ".apk");
    // Each temporary file is removed when the test JVM exits.
    apk.deleteOnExit();
    try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
      file.setLength(size);
    }
    apk.setLastModified(time);
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.versionName = version;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    info.applicationInfo.nonLocalizedLabel = label;
    info.applicationInfo.flags = flags;
    // Both paths point at the temporary file, so either one leads to the same size and time.
    info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
    // Robolectric's shadow package manager then lists the package like a real install.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  /** Installs user apps of 4 Kb with the given labels, as packages com.example.LABEL. */
  static void installUserApps(String... labels) throws Exception {
    for (String label : labels) {
      // Flags 0 make a user app. "Alpha" becomes com.example.alpha with 4096 bytes and the fixed
      // install time.
      install("com.example." + label.toLowerCase(), label, "1", 0, 4096, MARCH_5_2021);
    }
  }

  /** Starts MainActivity as the launcher does and waits until the app list is shown. */
  static MainActivity launch() {
    // setup() runs the create, start and resume steps.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The progress bar is hidden once the app list has loaded.
    idleUntil(() -> activity.progressBar.getVisibility() == View.GONE);
    return activity;
  }

  /** Runs the main looper until the condition holds, for at most ten seconds. */
  static void idleUntil(BooleanSupplier condition) {
    // Each of up to 500 rounds advances the looper clock 50 ms and sleeps 20 ms of real time so
    // background work can finish. That gives at most 10 s of sleep.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    // A last 500 ms is run even when the condition already holds, so work posted by the last step
    // is flushed before the caller continues.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    if (!condition.getAsBoolean()) {
      throw new AssertionError("timed out");
    }
  }

  /** The rows on screen, each as "name|version|date|size". */
  static List<String> rows(MainActivity activity) {
    // Idling first lets pending binds and layout finish. Only children laid out on screen are
    // read, not the whole adapter.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    List<String> rows = new ArrayList<>();
    RecyclerView list = activity.recyclerView;
    for (int i = 0; i < list.getChildCount(); i++) {
      AppViewHolder row = (AppViewHolder) list.getChildViewHolder(list.getChildAt(i));
      rows.add(row.title.getText() + "|" + row.versionView.getText() + "|" + row.dateView.getText()
          + "|" + row.sizeView.getText());
    }
    return rows;
  }

  /** The names of the rows on screen. */
  static List<String> names(MainActivity activity) {
    List<String> names = new ArrayList<>();
    for (String row : rows(activity)) {
      // Each name is the text before the first '|'.
      names.add(row.substring(0, row.indexOf('|')));
    }
    return names;
  }

  /** Taps the row at the given position, as a finger does. */
  static void tapRow(MainActivity activity, int position) {
    View row = activity.recyclerView.getLayoutManager().findViewByPosition(position);
    // The tap lands in the row's centre.
    float x = row.getLeft() + row.getWidth() / 2f;
    float y = row.getTop() + row.getHeight() / 2f;
    long now = android.os.SystemClock.uptimeMillis();
    // DOWN then UP 10 ms later at the same point counts as a single tap to
    // RecyclerItemClickListener's GestureDetector.
    activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
  }
}
