/*
 * Loads bitmaps either from a file path or from a drawable resource named by a string; setContext
 * must run first for resource loading, which needs the stored package name and resources.
 */
package com.valrivio.fuzemeeting.applayer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Locale;

public class Frame {
    private static String packageName;
    private static Resources resources;

    public static Bitmap loadImageWithName(String name, boolean fromFile) {
        Bitmap bitmap;
        if (fromFile) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Subsampling by 3 per side cuts decoded memory; ARGB_8888 is only a preference, hence
            // the check below.
            options.inSampleSize = 3;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap decoded = BitmapFactory.decodeFile(name, options);
            // A failed decode stays null; a decode in another format is copied to ARGB_8888 and
            // the original recycled to free it at once.
            if (!(decoded == null || decoded.getConfig() == Bitmap.Config.ARGB_8888)) {
                Bitmap copy = decoded.copy(Bitmap.Config.ARGB_8888, false);
                decoded.recycle();
                bitmap = copy;
            } else {
                bitmap = decoded;
            }
            return bitmap;
        }
        return BitmapFactory.decodeResource(resources, resources.getIdentifier(name.toLowerCase(Locale.ROOT), "drawable", packageName));
    }

    public static void setContext(Context context) {
        packageName = context.getPackageName();
        resources = context.getResources();
    }
}
