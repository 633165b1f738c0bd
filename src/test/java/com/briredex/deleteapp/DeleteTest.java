/*
 * Drives the delete flow on Robolectric. It checks the empty-selection warning, then a run of two
 * uninstall requests answered one by one, the done screen with its count, a refused uninstall, and
 * leaving the done screen.
 */
package com.briredex.deleteapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.apps.CompletionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeleteTest {

  @Test
  public void deletesTheSelectedAppsOneByOneThenShowsTheDoneScreen() throws Exception {
    Device.installUserApps("Alpha", "Beta", "Gamma");
    MainActivity activity = Device.launch();
    ShadowActivity device = shadowOf(activity);

    // With nothing selected, the button only shows a snackbar and starts no uninstall.
    activity.deleteButton.performClick();
    Device.idleUntil(() -> activity.findViewById(R.id.snackbar_text) != null);
    assertEquals("Please select App!",
        ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    assertNull(device.getNextStartedActivityForResult());

    // Rows in name order are Alpha, Beta, this app and Gamma, so rows 0 and 1 pick Alpha and Beta.
    Device.tapRow(activity, 0);
    Device.tapRow(activity, 1);
    activity.deleteButton.performClick();
    // Only one uninstall is pending at a time: each RESULT_OK reply lets the next package's
    // request start, in selection order.
    for (String pkg : asList("com.example.alpha", "com.example.beta")) {
      Intent uninstall = device.getNextStartedActivityForResult().intent;
      assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
      assertEquals("package:" + pkg, uninstall.getDataString());
      assertTrue(uninstall.getBooleanExtra(Intent.EXTRA_RETURN_RESULT, false));
      device.receiveResult(uninstall, Activity.RESULT_OK, null);
    }

    // After the last reply the done screen starts with COUNT 2. The list keeps this app and Gamma,
    // and the button reads 0 of 2.
    Intent done = device.getNextStartedActivity();
    assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
    assertEquals(2, done.getIntExtra("COUNT", 0));
    assertEquals(asList("Delete Apps", "Gamma"), Device.names(activity));
    assertEquals("Delete(0/2)", activity.deleteButton.getText().toString());

    // Row 1 is now Gamma. A reply of RESULT_FIRST_USER counts as a failed uninstall and shows a
    // toast.
    Device.tapRow(activity, 1);
    activity.deleteButton.performClick();
    device.receiveResult(device.getNextStartedActivityForResult().intent, Activity.RESULT_FIRST_USER, null);
    assertEquals("Failed to Delete the App", ShadowToast.getTextOfLatestToast());

    // The done screen is built from the intent captured above. Its message puts two spaces after
    // the count.
    DoneActivity doneScreen = Robolectric.buildActivity(DoneActivity.class, done).setup().get();
    assertEquals("2  Apps Deleted.", doneScreen.messageText.getText().toString());
    // This waits for the animation to load before pressing the up arrow, which finishes the
    // screen.
    Device.idleUntil(() -> doneScreen.animationView.getComposition() != null);
    shadowOf(doneScreen).clickMenuItem(android.R.id.home);
    assertTrue(doneScreen.isFinishing());
  }
}
