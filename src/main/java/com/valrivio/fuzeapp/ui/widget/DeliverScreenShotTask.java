/*
 * Runnable posted by ScreenShotFrameListener: it gives the bitmap to the owner's
 * ScreenShotListener, then passes the owner's stored frameListener to removeFrameListener.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.graphics.Bitmap;

class DeliverScreenShotTask implements Runnable {
    final ScreenShotFrameListener owner;
    final Bitmap bitmap;

    DeliverScreenShotTask(
            ScreenShotFrameListener owner,
            Bitmap bitmap
    ) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.listener.onScreenShotReady(bitmap);
        owner.renderer.surfaceViewRenderer.removeFrameListener(owner.frameListener);
    }
}
