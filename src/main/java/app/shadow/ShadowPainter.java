/*
 * Holds the path, paints and alpha-stepped colours used to draw a shadow, plus static colour-stop
 * and position arrays that every instance shares. The constructor builds the paints and sets black
 * as the default colour through setShadowColor. setShadowColor can be called again later to
 * recolour the shadow paint.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {

  public static final int[] gradientColors;
  public static final float[] gradientPositions;
  public static final int[] edgeColors;
  public static final float[] edgePositions;

  public final Path shadowPath;
  public final Paint fillPaint;
  public final Paint shadowPaint;
  public final Paint blurPaint;
  public final Paint blurPaintCopy;
  public int shadowMiddleColor, shadowEndColor, shadowStartColor;

  static {
    gradientColors = new int[3];
    gradientPositions = new float[] {0f, .5f, 1f};
    edgeColors = new int[4];
    edgePositions = new float[] {0f, 0f, .5f, 1f};
  }

  public ShadowPainter() {
    shadowPath = new Path();

    fillPaint = new Paint();
    shadowPaint = new Paint();

    setShadowColor(Color.BLACK);
    fillPaint.setColor(Color.TRANSPARENT);

    blurPaint = new Paint(Paint.DITHER_FLAG);
    blurPaint.setStyle(Paint.Style.FILL);
    // The Paint copy constructor takes blurPaint's dither flag and fill style as they are at this
    // point, so the two paints start out identical but are separate objects.
    blurPaintCopy = new Paint(blurPaint);
  }

  public final void setShadowColor(final int color) {
    // The colour's RGB is kept and only the alpha changes, to 68, 20 and 0 out of 255. For
    // example, opaque red gives a faint red, a fainter red and a fully transparent red, and
    // shadowPaint takes the strongest of the three.
    shadowStartColor = ColorUtils.setAlphaComponent(color, 68);
    shadowMiddleColor = ColorUtils.setAlphaComponent(color, 20);
    shadowEndColor = ColorUtils.setAlphaComponent(color, 0);
    shadowPaint.setColor(shadowStartColor);
  }
}
