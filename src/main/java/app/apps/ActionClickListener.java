/*
 * Handles a click in one of two modes chosen by kind. With 0 it casts the target to a Dialog and
 * dismisses it. With any other value it casts the target to an ImageView and shows it only while
 * the activity's search query is non-empty.
 */
package app.apps;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.briredex.deleteapp.MainActivity;

public final class ActionClickListener implements View.OnClickListener {
  public final KeyEvent.Callback target;
  public final MainActivity activity;

  public ActionClickListener(final MainActivity mainActivity, final KeyEvent.Callback target, final int kind) {
    this.kind = kind;
    activity = mainActivity;
    this.target = target;
  }

  @Override
  public void onClick(final View v) {
    switch (kind) {
      case 0:
        ((Dialog)target).dismiss();
        break;

      default:

        final String query = activity.searchView.getQuery().toString();
        ((ImageView)target).setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);


        break;
    }


  }

  public final int kind;
}
