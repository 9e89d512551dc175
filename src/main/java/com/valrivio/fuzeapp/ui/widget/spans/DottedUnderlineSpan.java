/*
 * Draws the covered text unchanged, then strokes a dashed line a fixed distance below its
 * baseline, with dash length, gap, stroke width and offset taken from dimension resources. The
 * line's length is the width of the string given to the constructor, measured once with the text
 * paint on the first draw and reused after that, while getSize reports the width of the covered
 * range.
 */
package com.valrivio.fuzeapp.ui.widget.spans;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.style.ReplacementSpan;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.util.ResourceUtils;

public class DottedUnderlineSpan extends ReplacementSpan {

  /**
   * Set on the first draw; after that underlineWidth is not measured again, even if the text
   * paint's size changes.
   */
  private boolean widthMeasured = false;
  private float underlineWidth;

  private String text;

  private int measuredWidth;

  /**
   * Stroke paint for the underline only; the text is drawn with the paint passed to draw.
   */
  private Paint paint = new Paint();

  public DottedUnderlineSpan(int color, String text) {
    this.paint.setColor(color);
    this.paint.setStyle(Paint.Style.STROKE);
    // The array holds the dash length then the gap length; phase 0 starts the pattern with a dash
    // at x.
    this.paint.setPathEffect(new DashPathEffect(
        new float[]{
            ResourceUtils.getDimension(R.dimen.dash_size),
            ResourceUtils.getDimension(R.dimen.dash_interval_size)
         },
        0 // Vary this to create an offset.
    ));
    this.paint.setStrokeWidth(ResourceUtils.getDimension(R.dimen.dash_stroke_width));
    this.text = text;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int baselineForText, int bottom, Paint textPaint) {
    float baseline = baselineForText;
    canvas.drawText(text, start, end, x, baseline, textPaint);

    if (!widthMeasured) {
      // Measures the constructor string, not the covered range, so the underline can be longer or
      // shorter than the drawn text.
      underlineWidth = textPaint.measureText(this.text);
      widthMeasured = true;
    }

    float yOffset = ResourceUtils.getDimension(R.dimen.dash_y_offset);
    Path p = new Path();
    // Example: a baseline of 100 and an offset of 3 put the dashed line at y 103.
    baseline += yOffset;
    p.moveTo(x, baseline);
    p.lineTo(x + underlineWidth, baseline);
    canvas.drawPath(p, this.paint);
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    // Returns the plain text width and leaves fm alone, so the line keeps the text's own metrics.
    measuredWidth = (int)paint.measureText(text, start, end);
    return measuredWidth;
  }
}
