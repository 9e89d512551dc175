/*
 * Carries one Bitmap handed over at construction, read through a final getter.
 */
package com.valrivio.fuzeapp.data.bus.event;

import android.graphics.Bitmap;

public class ImageCroppedEvent {

    private Bitmap bitmap;

    public ImageCroppedEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }
}
