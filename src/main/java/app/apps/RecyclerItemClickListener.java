/*
 * Reports taps on rows and never takes touch events away from the RecyclerView.
 */
package app.apps;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemListener;

/**
 * Turns a tap on a row of the RecyclerView into a call of the listener with that row's position.
 * Other gestures, scrolls among them, pass through to the RecyclerView.
 */
public final class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

  public final ItemListener listener;
  public final GestureDetector gestureDetector;

  public RecyclerItemClickListener(final Context context, final RecyclerView recyclerView, final ItemListener listener) {
    this.listener = listener;
    // onSingleTapUp returns true, so onTouchEvent returns true only on the up event of a tap; a
    // drag or scroll never reaches it.
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapUp(final MotionEvent e) {
        return true;
      }
    });
  }

  @Override
  public boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent e) {
    // A tap on empty space below the last row finds no child and is ignored.
    final View row = rv.findChildViewUnder(e.getX(), e.getY());
    if (row != null && gestureDetector.onTouchEvent(e)) {
      listener.onItemClick(rv.getChildAdapterPosition(row));
    }
    // Returning false keeps the stream with the RecyclerView and its rows, so scrolling still
    // works.
    return false;
  }

  /**
   * This is never called, because onInterceptTouchEvent never returns true.
   */
  @Override
  public void onTouchEvent(final RecyclerView rv, final MotionEvent e) {
  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(final boolean disallowIntercept) {
  }
}
