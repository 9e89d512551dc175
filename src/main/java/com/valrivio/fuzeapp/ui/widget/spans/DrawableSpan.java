/*
 * Paints a background drawable behind the covered text and widens the span by a fixed breath
 * amount, so the text sits inset by half of it on each side. getSize and draw use the same width,
 * text width plus breathSize, and the drawable's padding is pushed outside that box so its padded
 * interior matches it.
 */
package com.valrivio.fuzeapp.ui.widget.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.util.ResourceUtils;

public class DrawableSpan extends ReplacementSpan {
  private final Rect padding;
  private Drawable drawable;
  private float breathSize;

  public DrawableSpan(Drawable drawable) {
    this.drawable = drawable;
    // Read once here; a drawable with no padding leaves all four sides at zero.
    padding = new Rect();
    this.drawable.getPadding(padding);
    this.breathSize = ResourceUtils.getDimension(R.dimen.span_drawable_breath_size);
  }

  private float measureText(Paint paint, CharSequence text, int start, int end) {
    return paint.measureText(text, start, end);
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

    // The box runs from x to x + textWidth + breathSize, from the line's top to its bottom.
    // Example: x 10, text width 50 and breath 8 give 10..68.
    RectF rect = new RectF(x, top, measureText(paint, text, start, end) + x + breathSize, bottom);
    // Growing the bounds by the padding makes the drawable's inner area equal the box; the float
    // edges are truncated to int.
    drawable.setBounds((int) rect.left - padding.left, (int)rect.top - padding.top,
        (int)rect.right + padding.right, (int)rect.bottom + padding.bottom);
    drawable.draw(canvas);

    // In the example the text starts at 14 and ends at 64, leaving 4 on each side.
    canvas.drawText(text, start, end, x + breathSize/2, y, paint);
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    // Rounded so layout reserves the width draw fills; fm is left as it is.
    return Math.round(paint.measureText(text, start, end) + breathSize);
  }
}
