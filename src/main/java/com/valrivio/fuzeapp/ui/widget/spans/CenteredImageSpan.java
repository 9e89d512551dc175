/*
 * Draws an image span whose vertical middle lines up with the middle of the text's
 * ascent-to-descent box, and can scale the image to a fixed square size given in dp. getSize and
 * draw both get the drawable through getDrawable, so the same bounds set the measured width, the
 * line metrics and the drawing offset.
 */
package com.valrivio.fuzeapp.ui.widget.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.valrivio.fuzeapp.util.UiUtil;

/**
 * A span that vertically centers a given image against the surrounding text.
 */
public class CenteredImageSpan extends ImageSpan {

  /**
   * Null keeps the drawable's own bounds; only the three-argument constructor sets a size.
   */
  private Integer iconSizeDp = null;

  public CenteredImageSpan(Context context, int resourceId) {
    super(context, resourceId);
  }

  public CenteredImageSpan(Context context, int resourceId, int iconSizeDp) {
    super(context, resourceId);
    this.iconSizeDp = iconSizeDp;
  }

  /**
   * ImageSpan loads a new drawable at its intrinsic size on each call, so the icon size is applied
   * here for both measuring and drawing.
   */
  @Override
  public Drawable getDrawable() {
    final Drawable drawable = super.getDrawable();
    if (iconSizeDp != null) {
      // Converted again on every call, so the square side in pixels is whatever UiUtil returns at
      // that moment.
      int iconSizePx = (int) UiUtil.convertDpToPixel(iconSizeDp);
      drawable.setBounds(0, 0, iconSizePx, iconSizePx);
    }
    return drawable;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    Drawable drawable = getDrawable();

    canvas.save();

    final Paint.FontMetricsInt fm = paint.getFontMetricsInt();
    // The offset is baseline + descent - fontHeight/2 - imageHeight/2. Example: y=100, ascent=-40,
    // descent=10 and an image 20 high give 100+10-25-10 = 75, so the image spans 75..95 and is
    // centered on 85, the middle of the text box 60..110.
    int transY = y + fm.descent
        - (fm.descent - fm.ascent) / 2
        - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;

    canvas.translate(x, transY);
    drawable.draw(canvas);
    canvas.restore();
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    final Drawable drawable = getDrawable();
    final Rect rect = drawable.getBounds();
    if (fm != null) {
      final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
      final int fontHeight = fmPaint.descent - fmPaint.ascent;
      final int drHeight = rect.bottom - rect.top;
      final int centerY = fmPaint.ascent + fontHeight / 2;

      // The line metrics are overwritten so they are exactly as tall as the image, centered on the
      // text middle. Example: ascent -40, descent 10 and image 20 give centerY = -15, so top and
      // ascent become -25 and descent and bottom become -5.
      fm.top = fm.ascent = centerY - drHeight / 2;
      fm.descent = fm.bottom = centerY + drHeight / 2;
    }

    // rect.right equals the width only when the bounds start at left 0, as they do when the size
    // is set in getDrawable.
    return rect.right;
  }
}
