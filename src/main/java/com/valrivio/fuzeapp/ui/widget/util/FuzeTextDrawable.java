package com.valrivio.fuzeapp.ui.widget.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

/**
 * A coloured shape with a short text (e.g. a contact's initials) centred on it, used as an avatar
 * placeholder. Made through {@link #builder()}.
 */
public class FuzeTextDrawable extends ShapeDrawable {

    private final String text;
    private final Paint textPaint;

    private FuzeTextDrawable(Builder builder, String text, int fontSize, int color) {
        super(builder.round ? new OvalShape() : new RectShape());
        this.text = text == null ? "" : text;
        getPaint().setColor(color);
        // No size of its own (-1, not 0): it fills whatever bounds it is given, so an ImageView draws it.
        setIntrinsicWidth(-1);
        setIntrinsicHeight(-1);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        textPaint.setTextSize(fontSize);
    }

    public static IBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        // Vertically centred on the text's ascent and descent, not its baseline.
        float y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), y, textPaint);
    }

    public String getText() {
        return text;
    }

    public interface IBuilder {
        /**
         * Makes the drawables built from now on circles instead of rectangles.
         */
        IBuilder round();

        FuzeTextDrawable build(String text, int fontSize, int color);
    }

    private static final class Builder implements IBuilder {
        private boolean round;

        @Override
        public IBuilder round() {
            round = true;
            return this;
        }

        @Override
        public FuzeTextDrawable build(String text, int fontSize, int color) {
            return new FuzeTextDrawable(this, text, fontSize, color);
        }
    }
}
