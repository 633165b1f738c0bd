package app.apps;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.briredex.deleteapp.MainActivity;

/**
 * Filters the list on each change of the query, and shows the given ImageView (the search view's
 * close button) only while the query is non-empty.
 */
public final class ImageViewWrapper implements SearchView.OnQueryTextListener {

  public final ImageView imageView;

  public ImageViewWrapper(final ImageView imageView) {
    this.imageView = imageView;
  }

  @Override
  public boolean onQueryTextSubmit(final String query) {
    return false;
  }

  @Override
  public boolean onQueryTextChange(final String newText) {
    MainActivity.currentAdapter.getFilter().filter(newText);
    imageView.setVisibility(newText.isEmpty() ? View.GONE : View.VISIBLE);
    return true;
  }

}
