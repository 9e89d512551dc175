/*
 * Applies app typefaces to text views, buttons and paints, adding the subpixel and anti-alias
 * flags each time a typeface is set. initTypeface reads the FuzeTextView styleable attributes from
 * a layout: an explicit fuzeTypeface value wins, otherwise a font family and weight are resolved,
 * and with no attribute set Roboto regular is used. Every typeface comes from FuzeTypefaceManager,
 * which loads it once and then serves it from its cache.
 */
package com.valrivio.fuzeapp.ui.widget.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class FuzeTextViewUtils {
  /**
   * Holds only static helpers.
   */
  private FuzeTextViewUtils() {
    //here to prevent instantiation
  }

  public static void initTypeface(TextView textView, Context context, AttributeSet attributeSet) {
    Typeface typeface;

    if (attributeSet != null) {
      // The TypedArray is recycled once, after either branch below has finished reading from it.
      TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.FuzeTextView);
      if (ta.hasValue(R.styleable.FuzeTextView_fuzeTypeface)) {
        // The default 0 is unused since hasValue is true; the value is treated as a FuzeTypeface
        // id, and an unknown id makes the manager throw IllegalArgumentException.
        int typefaceValue = ta.getInt(R.styleable.FuzeTextView_fuzeTypeface, 0);
        typeface = FuzeTypefaceManager.obtainTypeface(context, typefaceValue);
      } else {
        // A missing family or weight falls back to Roboto or normal weight, giving Roboto regular
        // when neither is set.
        int fontFamily = ta.getInt(R.styleable.FuzeTextView_fuzeFontFamily, FuzeTypefaceManager.FontFamily.ROBOTO);
        int fontWeight = ta.getInt(R.styleable.FuzeTextView_fuzeFontWeight, FuzeTypefaceManager.TextWeight.NORMAL);

        typeface = FuzeTypefaceManager.obtainTypeface(context, fontFamily, fontWeight);
      }
      ta.recycle();
    } else {
      // A view built without an attribute set gets Roboto regular.
      typeface = FuzeTypefaceManager.obtainTypeface(context, FuzeTypefaceManager.FuzeTypeface.ROBOTO_REGULAR);
    }

    FuzeTextViewUtils.setTypeface(textView, typeface);
  }

  public static void setTextBold(FuzeTextView textView, Context context) {
    Typeface robotoBold = FuzeTypefaceManager.obtainTypeface(context, FuzeTypefaceManager.FuzeTypeface.ROBOTO_BOLD);
    FuzeTextViewUtils.setTypeface(textView, robotoBold);
  }

  public static void setTextRegular(FuzeTextView textView, Context context) {
    Typeface robotoRegular = FuzeTypefaceManager.obtainTypeface(context, FuzeTypefaceManager.FuzeTypeface.ROBOTO_REGULAR);
    FuzeTextViewUtils.setTypeface(textView, robotoRegular);
  }

  public static void setTypeface(Paint paint, Typeface typeface) {
    // The flags are OR-ed into the existing ones, so no flag already set is cleared; the two
    // overloads below do the same.
    paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    paint.setTypeface(typeface);
  }

  public static void setTypeface(Button button, Typeface typeface) {
    button.setPaintFlags(button.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    button.setTypeface(typeface);
  }

  public static void setTypeface(TextView textView, Typeface typeface) {
    textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    textView.setTypeface(typeface);
  }
}
