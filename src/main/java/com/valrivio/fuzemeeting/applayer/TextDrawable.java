/*
 * Draws one line of text in an RGB color onto a new ARGB_8888 bitmap whose size is width and
 * height multiplied by factor. The text is placed left, right or centered horizontally, and
 * centered vertically. Positions are worked out in unscaled units and multiplied by factor only at
 * draw time, so the same call gives the same layout at any scale.
 */
package com.valrivio.fuzemeeting.applayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.valrivio.fuzemeeting.log.FuzeLogger;

public class TextDrawable
{
    public static Bitmap drawTextToBitmap(int width, int height, int red, int green, int blue, float factor, String text, int textSize, int textAlignment)
    {
        FuzeLogger.info("drawTextToBitmap(width=" + width + ", height=" + height + ", r=" + red + ", g=" + green + ", b=" + blue + ", scale=" + factor + ", text=" + text + ", textSize=" + textSize + ", textAlignment=" + textAlignment + ")");

        // A zero width, height or factor returns null, so callers must handle a missing bitmap. A
        // scaled size can still truncate to 0 (for example 5 × 0.1), and Bitmap.createBitmap
        // rejects sizes below 1.
        if(width == 0 || height == 0 || factor == 0)
        {
            FuzeLogger.error("Failed to drawTextToBitmap. width(" + width + ")/height(" + height + ")/scale(" + factor + ") must be larger than 0");
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap((int)(width * factor), (int)(height * factor),
                Bitmap.Config.ARGB_8888);

        Bitmap.Config bitmapConfig = bitmap.getConfig();

        if(bitmapConfig == null)
        {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.rgb(red, green, blue));
        // text size in pixels
        paint.setTextSize((int) (textSize * factor));

        // get text width and height
        Rect textBounds = new Rect();
        // The text must be non-null. Its bounds are measured at the scaled size, which is why the
        // next lines divide them by factor.
        paint.getTextBounds(text, 0, text.length(), textBounds);

        // Example: width 200, height 100 and factor 2 give a 400×200 bitmap. With text bounds of
        // 80×20, x = (200 − 40) / 2 = 80 and y = (100 + 10) / 2 = 55, so the text is drawn at 160,
        // 110 px. Each division truncates to int, so final positions always fall on whole
        // multiples of factor.
        int initialTextX = (((int)(bitmap.getWidth() / factor)) - ((int)(textBounds.width() / factor))) / 2;
        // This y is a text baseline, not a top edge. Adding half the text height to the middle
        // lets the glyph box sit roughly around the vertical center.
        int initialTextY = (((int)(bitmap.getHeight() / factor)) + ((int)(textBounds.height() / factor))) / 2;

        int textX = 0;
        // Alignment 0 is left and 1 is right. Any other value, such as 2 or −1, centers the text.
        switch(textAlignment)
        {
            case 0://left
            {
                textX = 0;
            }
            break;

            case 1://right
            {
                //right align
                textX = ((int)(bitmap.getWidth() / factor)) - ((int)(textBounds.width() / factor));
            }
            break;

            default:
            {
                textX = initialTextX;
            }
            break;
        }

        // draw text to the Canvas
        canvas.drawText(text, textX * factor, initialTextY * factor, paint);

        return bitmap;
    }
}
