/*
 * Frame listener registered by FuzeSurfaceViewRenderer.takeScreenshot. Each bitmap it receives is
 * wrapped with this listener in a DeliverScreenShotTask and posted through
 * ExecuteUtils.execInMainThread, where the task reads renderer, listener and frameListener from
 * it.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.graphics.Bitmap;

import com.valrivio.fuzeapp.util.ExecuteUtils;

import org.webrtc.EglRenderer;

class ScreenShotFrameListener implements EglRenderer.FrameListener {
    final FuzeSurfaceViewRenderer renderer;
    final FuzeSurfaceViewRenderer.ScreenShotListener listener;
    final EglRenderer.FrameListener frameListener;

    ScreenShotFrameListener(
            FuzeSurfaceViewRenderer renderer,
            FuzeSurfaceViewRenderer.ScreenShotListener listener,
            EglRenderer.FrameListener frameListener
    ) {
        this.renderer = renderer;
        this.listener = listener;
        this.frameListener = frameListener;
    }

    @Override
    public void onFrame(Bitmap bitmap) {
        ExecuteUtils.execInMainThread(new DeliverScreenShotTask(this, bitmap));
    }
}
