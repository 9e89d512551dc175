/*
 * Turns typeface ids, or a font family and weight pair, into Typeface objects loaded from font
 * files in the app's assets, keeping each loaded face in a static cache keyed by id so later
 * requests return the same instance. Family and weight are first mapped to an id by
 * resolveFontFamily; unknown ids or families throw IllegalArgumentException. CustomTypefaceSpan
 * applies a given Typeface inside spanned text and imitates any bold or italic the surrounding
 * paint asked for that the face lacks.
 */
package com.valrivio.fuzeapp.ui.widget.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.util.SparseArray;

public final class FuzeTypefaceManager {
  /**
   * These ids are the cache keys and the only values loadTypeface accepts.
   */
  public final class FuzeTypeface {
    public static final int ROBOTO_REGULAR = 0;
    public static final int ROBOTO_LIGHT = 1;
    public static final int ROBOTO_SEMIBOLD = 2;
    public static final int ROBOTO_BOLD = 3;
  }

  public final class FontFamily {
    public static final int ROBOTO = 0;
  }

  /**
   * Weights that resolveFontFamily maps to FuzeTypeface ids; MEDIUM maps to the semibold face.
   */
  public final class TextWeight {
    public static final int NORMAL = 0;
    public static final int LIGHT = 1;
    public static final int MEDIUM = 2;
    public static final int BOLD = 3;
  }

  @SuppressLint("ParcelCreator")
  public static class CustomTypefaceSpan extends TypefaceSpan {

    /**
     * Set once; the family string goes only to the superclass.
     */
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
      super(family);
      this.typeface = typeface;
    }

    private static void applyTypefaceStyle(Paint paint, Typeface tf) {
      Typeface old = paint.getTypeface();
      // Style bits the old face has and the new one lacks are imitated. Example: an old
      // BOLD_ITALIC face and a new plain face give fake = 3, so fake bold and a skew are both
      // applied; an old BOLD face with a bold new face gives 0.
      int style = (old == null) ? 0 : old.getStyle();
      int fake = style & ~tf.getStyle();
      if ((fake & Typeface.BOLD) != 0) {
        paint.setFakeBoldText(true);
      }
      if ((fake & Typeface.ITALIC) != 0) {
        // A negative horizontal skew slants glyphs to the right, approximating italic; neither
        // effect is cleared here.
        paint.setTextSkewX(-0.25f);
      }
      paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      // The same adjustment is made for drawing and measuring, so measured widths match what is
      // painted.
      applyTypefaceStyle(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
      applyTypefaceStyle(paint, typeface);
    }
  }

  /**
   * Shared for the whole process; the capacity of 4 matches the four FuzeTypeface ids.
   */
  private static final SparseArray<Typeface> cache = new SparseArray<>(4);

  private FuzeTypefaceManager() {
    // Hide constructor.
  }

  private static Typeface loadTypeface(Context context, int typeface) {
    String asset;

    switch (typeface) {
      case FuzeTypeface.ROBOTO_REGULAR:
        asset = "fonts/Roboto-Regular.ttf";
        break;
      case FuzeTypeface.ROBOTO_LIGHT:
        asset = "fonts/Roboto-Light.ttf";
        break;
      case FuzeTypeface.ROBOTO_SEMIBOLD:
        asset = "fonts/Roboto-Semibold.ttf";
        break;
      case FuzeTypeface.ROBOTO_BOLD:
        asset = "fonts/Roboto-Bold.ttf";
        break;
      default:
        // Any id outside 0..3 ends here.
        throw new IllegalArgumentException("Unknown `typeface` attribute value " + typeface);
    }

    // Creates a new Typeface on each call; obtainTypeface calls this only when the cache has no
    // entry.
    return Typeface.createFromAsset(context.getAssets(), asset);
  }

  /**
   * ROBOTO is the only known family and any other throws; within it, an unrecognized weight falls
   * through to semibold, as MEDIUM does.
   */
  private static int resolveFontFamily(int fontFamily, int textWeight) {
    // Overwritten on every path that does not throw.
    int typeface = FuzeTypeface.ROBOTO_REGULAR;

    switch(fontFamily) {
      case(FontFamily.ROBOTO): {
        switch(textWeight) {
          case(TextWeight.NORMAL):
            typeface = FuzeTypeface.ROBOTO_REGULAR;
            break;
          case(TextWeight.LIGHT):
            typeface = FuzeTypeface.ROBOTO_LIGHT;
            break;
          case(TextWeight.BOLD):
            typeface = FuzeTypeface.ROBOTO_BOLD;
            break;
          case(TextWeight.MEDIUM):
          default:
            typeface = FuzeTypeface.ROBOTO_SEMIBOLD;
        }
        break;
      }
      default: {
        throw new IllegalArgumentException("Unknown `fontFamily` attribute value " + fontFamily);
      }
    }

    return typeface;
  }

  public static Typeface obtainTypeface(Context context, int fontFamily, int textWeight) {
    return obtainTypeface(context, resolveFontFamily(fontFamily, textWeight));
  }

  public static Typeface obtainTypeface(Context context, int typeface) {
    // SparseArray gives null for a missing key, which triggers a load. Example: the first
    // ROBOTO_BOLD request loads the bold asset and stores it at key 3, and later calls return that
    // instance without touching the assets or using the context.
    Typeface result = cache.get(typeface);

    if (result == null) {
      result = loadTypeface(context, typeface);
      cache.put(typeface, result);
    }

    return result;
  }
}
