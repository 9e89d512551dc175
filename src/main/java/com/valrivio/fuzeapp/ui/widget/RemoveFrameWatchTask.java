/*
 * Runs after a watched frame: passes the owner's stored frameListener to removeFrameListener, then
 * calls the owner's FrameWatchListener.onFrameReady.
 */
package com.valrivio.fuzeapp.ui.widget;

class RemoveFrameWatchTask implements Runnable {
    final FrameWatchFrameListener owner;

    RemoveFrameWatchTask(FrameWatchFrameListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.renderer.surfaceViewRenderer.removeFrameListener(owner.frameListener);
        owner.watchListener.onFrameReady();
    }
}
