/*
 * Frame listener registered by FuzeSurfaceViewRenderer.startFrameWatch. On a frame it ignores the
 * bitmap, sets the renderer's hasStarted and posts a RemoveFrameWatchTask, which later notifies
 * the FrameWatchListener.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.graphics.Bitmap;

import com.valrivio.fuzeapp.util.ExecuteUtils;

import org.webrtc.EglRenderer;

class FrameWatchFrameListener implements EglRenderer.FrameListener {
    final FuzeSurfaceViewRenderer renderer;
    final FuzeSurfaceViewRenderer.FrameWatchListener watchListener;
    final EglRenderer.FrameListener frameListener;

    FrameWatchFrameListener(
            FuzeSurfaceViewRenderer renderer,
            EglRenderer.FrameListener frameListener,
            FuzeSurfaceViewRenderer.FrameWatchListener frameWatchListener
    ) {
        this.renderer = renderer;
        this.frameListener = frameListener;
        this.watchListener = frameWatchListener;
    }

    @Override
    public void onFrame(final Bitmap bitmap) {
        // Set before posting, so isHasStarted is already true while onFrameReady is still pending.
        renderer.hasStarted = true;
        ExecuteUtils.execInMainThread(new RemoveFrameWatchTask(this));
    }
}
