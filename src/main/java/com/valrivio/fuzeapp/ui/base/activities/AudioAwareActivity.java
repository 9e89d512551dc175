package com.valrivio.fuzeapp.ui.base.activities;

import android.os.Bundle;

import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.CallAudio;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.data.util.LogUtils;

/**
 * Activity that may work with call audio. When it is destroyed while there is no call or meeting,
 * it makes sure ringtones are stopped and audio is set back to normal.
 */
public abstract class AudioAwareActivity extends PresenceAwareActivity {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(AudioAwareActivity.class);

    private AudioHandler audioHandler;
    private CallAudio callAudio;

    /**
     * Should return true if your activity is working with audio and you might sometimes close it and still want to hear the ringtones/audio
     *
     * @return true, if audio is needed for your activity
     */
    public abstract boolean isAudioNeeded();

    /**
     * Can be null if isAudioNeeded() returned FALSE.
     *
     * @return the {@link CallAudio} instance that was initialised after {@link #onCreate(Bundle)}.
     */
    protected final CallAudio getCallAudio() {
        return callAudio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both fields stay null when this is false, so getCallAudio() returns null and onDestroy
        // must see the same answer.
        if (isAudioNeeded()) {
            audioHandler = AudioHandler.getInstance();
            callAudio = CallAudio.INSTANCE;
        }
    }

    @Override
    protected void onDestroy() {
        // isAudioNeeded() must return the same value as in onCreate, since callAudio and
        // audioHandler are used here without null checks.
        if (isAudioNeeded()) {
            // stop ringtones and reset audio unless a call or meeting is still going on
            if (!ActivityLifecycleMonitor.getInstance().isOnCallOrMeeting()) {
                logger.info(logTag, "[CallAudio] Stop ringtones just in case in AudioAwareActivity#onDestroy");
                // Ringtones are stopped before the audio is released and routing is reset, all
                // before super.onDestroy while this activity is still usable as a context.
                callAudio.stopRingtones();
                callAudio.release();
                audioHandler.setAudioToNormal(this);
            }
        }

        super.onDestroy();
    }
}
