/*
 * Player-view variant of the audio output button that builds a plain AudioOutputsViewModel and
 * adds play and stop entry points. setPlayMode starts the view model and picks an output from the
 * Bluetooth state, the device type and the last choice stored by the base class. setStopMode
 * restores normal audio and stops the view model.
 */
package com.valrivio.fuzeapp.ui.widget.audio;

import android.content.Context;
import android.util.AttributeSet;

import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.audio.BluetoothHandler;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.util.UiUtil;

/**
 * A audio outputs UI widget for use in the media player view to choose from
 * bluetooth, speaker or earpiece for a specific media amplification.
 *
 */

public final class AudioOutputsForPlayerView extends AudioOutputsWidgetBase {
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(AudioOutputsForPlayerView.class);

    public AudioOutputsForPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    AudioOutputsViewModel createViewModel() {
        return new AudioOutputsViewModel(getContext());
    }

    public void setAudioBackToNormal() {
        logger.debug(logTag, "Setting Audio back to normal");
        getViewModel().setAudioBackToNormal();
    }

    public void setPlayMode() {
        ensureStarted();
        logger.info(logTag, "Is Bluetooth Connected? " + BluetoothHandler.getInstance(getContext()).isBTconnected());
        AudioOutputsViewModel.MediaSource mediaSrc = null;
        // Bluetooth is chosen only while it is connected and the last choice was Bluetooth;
        // getLastChosenMediaSrc reports UNKNOWN as EARPIECE.
        if(BluetoothHandler.getInstance(getContext()).isBTconnected() &&
                (AudioOutputsViewModel.MediaSource.UNKNOWN == getLastChosenMediaSrc() || getLastChosenMediaSrc() == AudioOutputsViewModel.MediaSource.BLUETOOTH)) {
            mediaSrc = AudioOutputsViewModel.MediaSource.BLUETOOTH;
        } else {
            if(UiUtil.isTablet(getContext())){
                mediaSrc = AudioOutputsViewModel.MediaSource.SPEAKER;
            } else {
                mediaSrc = AudioOutputsViewModel.MediaSource.EARPIECE;
            }

            // A stored non-Bluetooth choice overrides the device default, so the default applies
            // only when the last choice was Bluetooth; for example, a tablet whose headset
            // disconnected gets SPEAKER.
            if(getLastChosenMediaSrc() != null && getLastChosenMediaSrc() != AudioOutputsViewModel.MediaSource.BLUETOOTH) {
                mediaSrc = getLastChosenMediaSrc();
            }
        }
        setMediaSource(mediaSrc);
    }

    /**
     * Audio is restored before stop(), and nothing happens unless the view model was started, so
     * repeated calls do nothing.
     */
    public void setStopMode() {
        if (getViewModel().isStarted()) {
            setAudioBackToNormal();
            getViewModel().stop();
        }
    }
}
