package app.apps;

import android.widget.ImageView;

import androidx.appcompat.widget.l2_2;

/**
 * Only stores the given ImageView and adds no behaviour of its own.
 */
public final class ImageViewWrapper implements l2_2 {

  public final ImageView imageView;

  public ImageViewWrapper(final ImageView imageView) {
    this.imageView = imageView;
  }

}
