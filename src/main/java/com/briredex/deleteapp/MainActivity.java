/*
 * Main screen of the app uninstaller. onCreate binds the toolbar, search bar, drawer and list,
 * reads the saved sort settings, starts loading the app list and shows free and total storage.
 * Deleting works as a chain over the static AppSelection.selectedPackages list. startUninstall
 * asks the system to uninstall the first package, and onActivityResult removes that app from the
 * list, drops the head and either starts the next uninstall or opens DoneActivity with the running
 * deletedCount. The storage helpers turn StatFs block counts into readable sizes.
 */
package com.briredex.deleteapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import app.apps.ActionClickListener;
import app.apps.AppInfo;
import app.apps.AppLoadTask;
import app.apps.AppSelection;
import app.apps.AppsAdapter;
import app.apps.ExitClickListener;
import app.apps.ImageViewWrapper;
import app.apps.MenuClickListener;
import app.apps.RecyclerItemClickListener;

import java.text.DecimalFormat;
import java.util.List;

import listeners.ItemListener;

import selection.SelectAllListener;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /*   Variables */
    public static String orderBy;
    /**
     * Static, so the sort settings are shared across instances; onCreate fills both from
     * preferences.
     */
    public static String sortBy;

    /**
     * Static; after each accepted uninstall it is set to the new list size and shown as the
     * denominator of the delete button label.
     */
    public static int appCount = 0;
    public SearchView searchView;
    public ImageView btnBack, btnSearch, navMenuButton, sortButton;
    public TextView appTitleText, loadingText, versionText, deleteButton, storageText;
    public LinearLayout appBarLayout, searchBarLayout;
    /*        Intents        */
    public final int uninstallRequestCode = 1;
    /**
     * Counts the uninstalls accepted in the current chain. It is reset to 0 when DoneActivity is
     * opened or an uninstall fails.
     */
    public int deletedCount = 0;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Static adapter. onActivityResult refreshes it and rebuilds its filteredApps after each
     * removal.
     */
    public static AppsAdapter currentAdapter;
    public RecyclerView recyclerView;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    /**
     * Starts as null. onActivityResult calls apps.size(), so it must be assigned before an
     * uninstall result arrives.
     */
    public List<AppInfo> apps = null;
    public ProgressBar progressBar;
    public CheckBox selectAllCheckBox;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_layout);

        /*  toolbar - ToolBar   start from here */
        searchView = findViewById(R.id.searchView);
        btnBack = findViewById(R.id.btnBack);
        appTitleText = findViewById(R.id.appTitle);
        btnSearch = findViewById(R.id.btnSearch);
        appBarLayout = findViewById(R.id.linearAppBar);
        searchBarLayout = findViewById(R.id.linearSearchView);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress);

        loadingText = findViewById(R.id.tv_loading);
        versionText = findViewById(R.id.tv_AppVersion);
        drawerLayout = findViewById(R.id.drawer);
        navMenuButton = findViewById(R.id.nav_menu);
        navigationView = findViewById(R.id.nv);
        deleteButton = findViewById(R.id.tv_button);

        sortButton = findViewById(R.id.iv_sort);

        selectAllCheckBox = findViewById(R.id.checkbox_selectAll);
        storageText = findViewById(R.id.tv_storage);

        /*   navigationStart view   */
        navigationView.setNavigationItemSelectedListener(this);


        /*   original icon color preserving   */
        navigationView.setItemIconTintList(null);
        /*     functions + Method calls Here */
        /*       Listners For ToolBar   are here */
        navMenuButton.setOnClickListener(new MenuClickListener(this, 0));
        // One listener type serves five views, told apart only by the integer passed with this
        // activity.
        btnBack.setOnClickListener(new MenuClickListener(this, 1));
        btnSearch.setOnClickListener(new MenuClickListener(this, 2));
        sortButton.setOnClickListener(new MenuClickListener(this, 3));
        deleteButton.setOnClickListener(new MenuClickListener(this, 4));


        prefs = getSharedPreferences("APPSREMOVER", Context.MODE_PRIVATE);
        // When the keys are missing, the defaults are "name" and "ascending". Both values are
        // lowercased and trimmed so later comparisons ignore case and surrounding spaces.
        sortBy = prefs.getString("SORTBY", "name").toLowerCase().trim();
        orderBy = prefs.getString("ORDERBY", "ascending").toLowerCase().trim();
        // The editor is kept open on the same preferences file for later writes.
        prefsEditor = prefs.edit();


        /*  RecyclerView Items click listner    start from here */
        RecyclerItemClickListener recyclerListener = new RecyclerItemClickListener(this,
                recyclerView,
                new ItemListener(this)
        );
        recyclerView.addOnItemTouchListener(recyclerListener);

        // selectAll checkBox Listener Here
        selectAllCheckBox.setOnCheckedChangeListener(new SelectAllListener(this, 1));

        // Starts loading the app list with a single "Apps" argument.
        new AppLoadTask(this).execute(new String[] {"Apps"});

        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/ChunkFive-Regular.otf");
        appTitleText.setTypeface(typeface);

        View headerView = navigationView.getHeaderView(0);
        TextView appVersionTxt = headerView.findViewById(R.id.nav_headerText);
        appVersionTxt.setTypeface(typeface);
        deleteButton.setTypeface(typeface);
        String appVersion = "10.9.24";

        versionText.setText("App Version: " + appVersion);


        // The selection list is static and outlives any single activity, so it is emptied here to
        // start a new screen with nothing selected.
        AppSelection.selectedPackages.clear();
        MainActivity.getFreeStorage();
        MainActivity.getTotalStorage();
        // The text ends up like "Storage: 11.44 Gb / 64 Gb", free space first.
        String freeMemory = MainActivity.getFreeStorage();
        String totalMemory = MainActivity.getTotalStorage();
        storageText.setText("Storage: " + freeMemory + " / " + totalMemory);


        /*   Searchview Customized    */
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));

        ImageView icon = searchView.findViewById(R.id.search_close_btn); // close button
        icon.setColorFilter(Color.WHITE); // set colorFilter to make it white.

        // The hint text comes from a string resource and is wrapped in an HTML font tag to show it
        // in light grey.
        searchView.setQueryHint(Html.fromHtml("<font color = #CCCCCC>" + getResources().getString(R.string.hintSearchview) + "</font>")); // hint for the search field
        searchView.setOnSearchClickListener(new ActionClickListener(this, icon, 1));


        searchView.setOnQueryTextListener(new ImageViewWrapper(icon));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Only the About item opens another screen; every item closes the drawer.
        if (item.getItemId() == R.id.nav_about) {
            startActivity(new Intent(this, AboutActivity.class));
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public final void onBackPressed() {


        // Search mode is recognised by the app bar being hidden while the search bar is shown.
        // Back then leaves search mode, clears the query without submitting it and shows the
        // storage line again.
        if (appBarLayout.getVisibility() == View.INVISIBLE && searchBarLayout.getVisibility() == View.VISIBLE) {

            appBarLayout.setVisibility(View.VISIBLE);
            searchBarLayout.setVisibility(View.INVISIBLE);
            searchView.setQuery(null, false);

            storageText.setVisibility(View.VISIBLE);


        } else {
            // Outside search mode, back first closes an open drawer and otherwise asks before
            // exiting.
            DrawerLayout drawer = findViewById(R.id.drawer);
            if (drawer.isDrawerOpen(GravityCompat.START)) {

                drawer.closeDrawer(GravityCompat.START);

            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Close App?");
                builder.setMessage("Do you want to close the App? All of your selection will be unchecked.");
                builder.setPositiveButton("YES", new ExitClickListener(this));
                // With a null listener, NO only dismisses the dialog.
                builder.setNegativeButton("NO", null);
                builder.setIcon(R.drawable.ic_baseline_exit_to_app_24);
                builder.create().show();

            }

        }// End Backpress

    }


    @Override
    public final void onActivityResult(
            int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Results from any other request are ignored.
        if (requestCode == uninstallRequestCode) {

            //  resultCode == RESULT_OK   for
            // accept button click
            // and
            //  resultCode == RESULT_CANCELED for
            //                                  cancel
            //                                  or
            //                                  "back-button" pressed

            if (resultCode == RESULT_OK) {

                Log.d("ddd", "onActivityResult: user accepted the (un)install");

                // The head of selectedPackages is always the package just uninstalled, because
                // startUninstall only ever uses index 0.
                if (!AppSelection.selectedPackages.isEmpty()) {

                    // Linear search that removes only the first AppInfo whose package name
                    // matches; the break stops after one removal.
                    for (int i = 0; i < apps.size(); i++) {

                        if (apps.get(i).packageName.equals(AppSelection.selectedPackages.get(0))) {
                            apps.remove(apps.get(i));
                            break;
                        }

                    }

                    // Dropping the head makes the next startUninstall take the following selected
                    // package.
                    AppSelection.selectedPackages.remove(0);
                    appCount = apps.size();
                    currentAdapter.notifyDataSetChanged();

                    // filteredApps is rebuilt from the adapter's full list, so any search filter
                    // is no longer applied to what the adapter shows.
                    currentAdapter.filteredApps.clear();
                    currentAdapter.filteredApps.addAll(currentAdapter.apps);

                    // For example, with 2 apps still selected out of 40 the label reads
                    // "Delete(2/40)".
                    deleteButton.setText("Delete(" + AppSelection.getSelectedCount() + "/" + appCount + ")");

                    String freeMemory = MainActivity.getFreeStorage();
                    String totalMemory = MainActivity.getTotalStorage();
                    storageText.setText("Storage: " + freeMemory + " / " + totalMemory);
                    // Incremented once per accepted uninstall, for the count shown by
                    // DoneActivity.
                    deletedCount++;
                }

                // While selections remain, the chain continues with the next package. When none
                // are left, the finish screen gets the total and the counter resets for the next
                // batch.
                if (AppSelection.getSelectedCount() > 0) {
                    startUninstall();
                } else {
                    Intent intent = new Intent(this, DoneActivity.class);
                    intent.putExtra("COUNT", deletedCount);
                    startActivity(intent);
                    deletedCount = 0;


                }


            } else if (resultCode == RESULT_CANCELED) {
                // Cancelling stops the chain but leaves the remaining packages selected. The
                // finish screen opens only if at least one app was already removed.
                if (deletedCount > 0) {


                    Intent intent = new Intent(this, DoneActivity.class);
                    intent.putExtra("COUNT", deletedCount);
                    startActivity(intent);
                    deletedCount = 0;

                }
                Log.d("ddd", "onActivityResult: user canceled the (un)install");


            } else if (resultCode == RESULT_FIRST_USER) {
                Log.d("ddd", "onActivityResult: failed to (un)install");
                // On failure the counter is reset without opening DoneActivity, so uninstalls
                // earlier in the chain are not reported.
                deletedCount = 0;


                Toast.makeText(this, "Failed to Delete the App", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Precondition: selectedPackages must not be empty, otherwise get(0) throws
     * IndexOutOfBoundsException.
     */
    public final void startUninstall() {

        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);


        // The data URI is "package:" followed by the package name, which tells the system which
        // app to uninstall.
        intent.setData(Uri.parse("package:"
                + AppSelection.selectedPackages.get(0)));

        // Asks the system uninstaller to send its result back, which onActivityResult relies on to
        // keep the chain going.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);

        startActivityForResult(intent, uninstallRequestCode);
    }


    /**
     * Free bytes are the available blocks times the block size on the data-directory partition.
     * For example, 3,000,000 blocks of 4096 bytes give 12,288,000,000 bytes, which formatSize
     * turns into "11.44 Gb".
     */
    public static String getFreeStorage() {

        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Store the number of free blocks.
        long availBlocks = statFs.getAvailableBlocksLong();
        // Store the block size in bytes.
        long blockSize = statFs.getBlockSizeLong();
        // Compute the number of bytes available on the device.
        long freeMemory = availBlocks * blockSize;

        Log.d("xxx", "FreeMemory: " + formatSize(freeMemory));

        return formatSize(freeMemory);
    }

    public static String getTotalStorage() {

        // Same calculation as getFreeStorage, except the block count is the total on the
        // partition, so the result is its full size.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Store the total number of blocks.
        long availBlocks = statFs.getBlockCountLong();
        // Store the block size in bytes.
        long blockSize = statFs.getBlockSizeLong();
        // Compute the total number of bytes on the device.
        long totalMemory = availBlocks * blockSize;

        Log.d("xxx", "TotalMemory: " + formatSize(totalMemory));

        return formatSize(totalMemory);
    }

    /**
     * Checks binary unit ranges in order, each unit being 1024 times the one before, and scales by
     * the lower bound of the matching range. For example, 1536 becomes "1.5 Kb" and 1048576
     * becomes "1 Mb". Negative values fall into the first branch and print as bytes.
     */
    public static String formatSize(long v) {
        if (v < 1024) return formatNumber(v) + " byte";
        if (v >= 1024 && v < 1048576) return formatNumber((double) v / 1024) + " Kb";
        if (v >= 1048576 && v < 1073741824) return formatNumber((double) v / 1048576) + " Mb";
        if (v >= 1073741824 && v < 1099511627776L)
            return formatNumber((double) v / 1073741824) + " Gb";
        if (v >= 1099511627776L && v < 1125899906842624L)
            return formatNumber((double) v / 1099511627776L) + " Tb";
        if (v >= 1125899906842624L && v < 1152921504606846976L)
            return formatNumber((double) v / 1125899906842624L) + " Pb";
        if (v >= 1152921504606846976L)
            return formatNumber((double) v / 1152921504606846976L) + " Eb";
        return "???";
    }

    public static String formatNumber(double d) {
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 2.0 prints as
        // "2" and 11.444 as "11.44", with the default locale's decimal separator.
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(d);
    }


}// END Main Activity
