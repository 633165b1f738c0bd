/*
 * Builds the list of apps the user can remove off the main thread, then shows it. onPreExecute
 * reveals the progress views. doInBackground reads every installed application, keeps updated
 * system apps and non-system apps, and records each one's label, icon, APK size, timestamp and
 * version. onPostExecute sorts the result by the activity's static sort settings, installs a fresh
 * adapter and layout manager on the recycler view, and updates the delete button's count. Both the
 * background step and the main-thread step write activity.apps.
 */
package app.apps;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.briredex.deleteapp.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppLoadTask extends AsyncTask {

  public final MainActivity activity;

  public AppLoadTask(final MainActivity mainActivity) {
    super();
    this.activity = mainActivity;
  }

  @Override
  public Object doInBackground(final Object[] params) {
    List<AppInfo> list = null;
    // params[0] must be the String "Apps". Any other value returns null, which onPostExecute ignores,
    // and an empty array throws.
    if (((String[]) params)[0].equals("Apps")) {
      // A new list replaces activity.apps before the scan, so entries from an earlier load never
      // carry over.
      activity.apps = new ArrayList<AppInfo>();

      final List<ApplicationInfo> packList =
          activity.getPackageManager().getInstalledApplications(0);
      for (int i = 0; i < packList.size(); i++) {

        final ApplicationInfo appInfo = packList.get(i);
        AppInfo tempInfo;
        // Updated system apps are listed, other system apps are skipped
        if ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) > 0) {
          Log.d("sss", "getAll: " + appInfo.packageName);
          final String prName = appInfo.packageName;
          final String label =
              activity.getPackageManager().getApplicationLabel(appInfo).toString();
          Log.d("aaa", "appname " + activity.getPackageManager().getApplicationLabel(appInfo));
          final Drawable icon = appInfo.loadIcon(activity.getPackageManager());
          // The modification time of sourceDir, in epoch milliseconds, becomes the install date
          // shown in the row and the key for date sorting.
          final long lastModified = new File(appInfo.sourceDir).lastModified();
          final File apkFile = new File(appInfo.publicSourceDir);
          tempInfo = new AppInfo(label, prName, icon, lastModified);
          tempInfo.selected = false;
          // The size counts only the public APK file's bytes; File.length() gives 0 if that file
          // can't be read.
          tempInfo.size = apkFile.length();
          try {
            tempInfo.versionName =
                activity.getPackageManager().getPackageInfo(tempInfo.packageName, 0).versionName;
          } catch (final PackageManager.NameNotFoundException e) {
            // A package that can't be found leaves versionName null, and the app is still added.
            e.printStackTrace();
          }
          activity.apps.add(tempInfo);
          Log.d("sss", "getAll: " + appInfo.packageName);
        }
        else if ((appInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) > 0) {
          continue;
        }
        else {
          // Non-system apps take the same path as updated system apps above, minus the debug logs.
          final String prName = appInfo.packageName;
          final String label =
              activity.getPackageManager().getApplicationLabel(appInfo).toString();
          Log.d("aaa", "appname " + activity.getPackageManager().getApplicationLabel(appInfo));
          final Drawable icon = appInfo.loadIcon(activity.getPackageManager());
          final long lastModified = new File(appInfo.sourceDir).lastModified();
          final File apkFile = new File(appInfo.publicSourceDir);
          tempInfo = new AppInfo(label, prName, icon, lastModified);
          tempInfo.selected = false;
          tempInfo.size = apkFile.length();
          try {
            tempInfo.versionName =
                activity.getPackageManager().getPackageInfo(tempInfo.packageName, 0).versionName;
          } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
          }
          activity.apps.add(tempInfo);
        }

       }
      list = activity.apps;
    }

    return list;

  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
    // The progress views are shown, and the select-all box disabled, only when the bar is
    // currently gone, so a repeated start doesn't toggle them.
    if (activity.progressBar.getVisibility() == View.GONE
        && !activity.progressBar.isShown()) {
      activity.progressBar.setVisibility(View.VISIBLE);
      activity.loadingText.setVisibility(View.VISIBLE);
      activity.selectAllCheckBox.setEnabled(false);

    }

  }

  @Override
  public void onPostExecute(final Object result) {
    super.onPostExecute(result);
    if (result != null) {
      activity.apps = (List<AppInfo>) result;
      // Undoes onPreExecute only if the bar is still visible, which also re-enables select-all.
      if (activity.progressBar.getVisibility() == View.VISIBLE) {
        activity.progressBar.setVisibility(View.GONE);
        activity.loadingText.setVisibility(View.GONE);
        activity.selectAllCheckBox.setEnabled(true);
      }

      // A sortBy other than name, size or date leaves the list in the order
      // getInstalledApplications returned it. Collections.sort is stable, so an orderBy other than
      // ascending or descending makes the comparator return 0 and nothing moves.
      switch (MainActivity.sortBy) {
        case "name":
          String order=MainActivity.orderBy;
          Collections.sort(activity.apps, new AppOrderComparator(order,0));

          
          break;
        case "size":
          order=MainActivity.orderBy;
          

          Collections.sort(activity.apps, new AppOrderComparator(order,1));
          break;

        case "date":
          order=MainActivity.orderBy;
          Collections.sort(activity.apps, new AppOrderComparator(order, 2));

          break;
      }

      // The adapter goes in a static field so other listeners, such as the query listener, can
      // reach it; it wraps the same list that was just sorted.
      MainActivity.currentAdapter =
          new AppsAdapter(activity, (List<AppInfo>) result);
      activity.recyclerView.setAdapter(MainActivity.currentAdapter);

      final LinearLayoutManager linearLayoutManager =
          new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
      activity.recyclerView.setLayoutManager(linearLayoutManager);

      final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
      activity.recyclerView.setItemAnimator(itemAnimator);

      // For example, 37 loaded apps with a selected count of 2 give the label Delete(2/37).
      MainActivity.appCount = activity.apps.size();
      final int appSelected = AppSelection.getSelectedCount();
      activity.deleteButton.setText("Delete(" + appSelected + "/" + MainActivity.appCount + ")");
    }
  }


}
