/*
 * Holds a requested scene manager mode and sends it to the video modality only when surface setup
 * is done and both the modality and the render source report valid. The constructor seeds the
 * requested mode from the current orientation. setMode, setVideoModality and setup each end in
 * updateMode, so they may be called in any order, and whichever call comes after all conditions
 * hold applies the mode. The mode last sent is remembered so that repeating it is skipped. The
 * layout mode is passed straight to the modality without that gating.
 */
package com.valrivio.fuzeapp.ui.meetings.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.valrivio.fuzemeeting.applayer.model.VideoModality;
import com.valrivio.fuzemeeting.jni.meetings.IVideoModality;
import com.valrivio.fuzemeeting.jni.meetings.IVideoModality.SceneManagerMode;
import com.valrivio.fuzemeeting.jni.meetings.IVideoModality.SceneManagerVideoLayoutMode;

/**
 * Custom view surface for render video of a Meeting.
 *
 */
public class FuzeVideoSurfaceView extends FuzeSurfaceView {

    private VideoModality videoModality;
    /**
     * Pending mode; non-null from construction on, and applied later once updateMode's conditions
     * are met.
     */
    private SceneManagerMode sceneManagerModeToSet;
    /**
     * Mode last sent to the current modality; null means nothing has been sent to it yet, which
     * forces the next update through.
     */
    private SceneManagerMode sceneManagerMode;
    private SceneManagerVideoLayoutMode sceneVideoLayoutMode;

    public FuzeVideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        sceneManagerModeToSet = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? SceneManagerMode.SceneManagerModePhoneLandscapeFull : SceneManagerMode.SceneManagerModePhonePortraitFull;
    }

    private void applyVideoLayoutMode(SceneManagerVideoLayoutMode layoutMode) {
        videoModality.updateVideoLayoutMode(layoutMode);
    }

    private void updateMode() {
        writeLog("updateMode() mVideoModality=" + (videoModality == null ? "null" : videoModality.toString()));
        // When any condition fails, the request stays pending in sceneManagerModeToSet and is
        // retried by the next setMode, setVideoModality or setup call.
        if (mIsSetupDone && videoModality != null && videoModality.isValid() && mRenderSource != null && mRenderSource.isValid()) {

            // Don't update it if it's not changed
            if (sceneManagerMode != null && sceneManagerMode.swigValue() == sceneManagerModeToSet.swigValue()) {
                writeLog("Will NOT updateMode because it has not changed " +
                        "(mSceneManagerMode=" + sceneManagerMode.name() +
                        " mSceneManagerModeToSet=" + sceneManagerModeToSet.name() + ")");
                return;
            }

            writeLog("Will update SceneManager updateMode to: " +
                    sceneManagerModeToSet.name() + " (from " + (sceneManagerMode != null ? sceneManagerMode.name() : "null")
                    + ")");
            videoModality.updateMode(sceneManagerModeToSet);
            // Recorded only after the modality call, so the next identical request is filtered
            // out.
            sceneManagerMode = sceneManagerModeToSet;
        } else {
            writeLog("Will NOT updateMode mIsSetupDone=" + Boolean.toString(mIsSetupDone)
                    + " mVideoModality=" + (videoModality == null ? "null" : videoModality.toString())
                    + " mRenderSource=" + (mRenderSource == null ? "null" : mRenderSource.toString()));
        }
    }

    public IVideoModality.SceneManagerVideoLayoutMode getSceneVideoLayoutMode() {
        return sceneVideoLayoutMode;
    }

    public void setMode(SceneManagerMode mode) {
        writeLog("setMode(" + mode.name() + ")");
        sceneManagerModeToSet = mode;
        updateMode();
    }

    public void setSceneVideoLayoutMode(SceneManagerVideoLayoutMode layoutMode) {
        writeLog("setMode(" + layoutMode.name() + ")");
        sceneVideoLayoutMode = layoutMode;
        // Stored first so the getter reports the mode even though it is applied immediately to the
        // current modality.
        applyVideoLayoutMode(layoutMode);
    }


    public void setVideoModality(VideoModality videoModality) {
        writeLog("setVideoModality(" + videoModality.toString() + ")");
        // Reference comparison: a different modality instance clears the applied mode, so it
        // receives the pending mode even when that value equals the old one.
        if (this.videoModality != videoModality) sceneManagerMode = null;
        this.videoModality = videoModality;
        updateMode();
    }

    @Override
    protected void setup() {
        super.setup();
        // Runs after the base setup so a mode requested earlier gets its chance to be applied.
        updateMode();
    }
}
