/*
 * Walks the main screen's navigation. It opens About from the menu button and from the drawer,
 * closes the drawer with back, cancels and then confirms the exit dialog, and leaves the About
 * screen with its up arrow.
 */
package com.briredex.deleteapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

  @Test
  public void aboutScreenDrawerAndBackKey() {
    MainActivity activity = Device.launch();

    // The menu button starts AboutActivity directly; its intent is kept for the end of the test.
    activity.navMenuButton.performClick();
    Intent about = shadowOf(activity).getNextStartedActivity();
    assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

    // Passing false opens the drawer without animation, so it is open at once.
    activity.drawerLayout.openDrawer(GravityCompat.START, false);
    activity.navigationView.getMenu().performIdentifierAction(R.id.nav_about, 0);
    assertEquals(AboutActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // Choosing the drawer item also closes the drawer.
    Device.idleUntil(() -> !activity.drawerLayout.isDrawerOpen(GravityCompat.START));

    activity.drawerLayout.openDrawer(GravityCompat.START, false);
    // With the drawer open, back only closes it and shows no dialog.
    activity.onBackPressed();
    Device.idleUntil(() -> !activity.drawerLayout.isDrawerOpen(GravityCompat.START));

    activity.onBackPressed();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // The negative button dismisses the exit dialog and keeps the activity running.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    Device.idleUntil(() -> !dialog.isShowing());
    assertFalse(activity.isFinishing());

    activity.onBackPressed();
    AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
    // The positive button finishes the activity.
    exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Device.idleUntil(activity::isFinishing);

    AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
    // The about layout's first child holds the name and version on two lines.
    TextView text = (TextView) ((ViewGroup) aboutScreen.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals("Delete Apps\nVersion 10.9.24", text.getText().toString());
    shadowOf(aboutScreen).clickMenuItem(android.R.id.home);
    assertTrue(aboutScreen.isFinishing());
  }
}
