/*
 * Finishes the given activity when any button of the dialog it is attached to is pressed,
 * whichever button it is.
 */
package app.apps;

import android.content.DialogInterface;

import com.briredex.deleteapp.MainActivity;

public final class ExitClickListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public ExitClickListener(final MainActivity mainActivity) {
    activity = mainActivity;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    activity.finish();
  }
}
