/*
 * Lets headset and media buttons answer or end a call through a MediaSessionCompat whose playback
 * state stands for the call: STATE_NONE means idle or ringing, STATE_PLAYING means answered.
 * start() builds and activates a fresh session; stop() sets it idle, deactivates it and releases
 * it. applyPlaybackState needs that session, so it must follow start(). A play or play/pause press
 * switches the state; only below Oreo does the switch also reach the listener.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.PlaybackState;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.valrivio.fuzeapp.util.SdkUtils;

import androidx.media.session.MediaButtonReceiver;

public class MediaKeysDelegate {

    private Context context;
    private MediaSessionCompat mediaSession;
    private MediaKeyCallListener callListener;
    private PlaybackStateCompat playbackState;

    /**
     * Reads the cached playbackState field, so that field must match the state last pushed to the
     * session.
     */
    private MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            boolean handled = false;

            // Only key-down events act, so one button press is handled once; other actions return
            // false.
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        handled = true;
                        // Toggles the call: playing goes to onPause (hang up), none goes to onPlay
                        // (answer); any other state is consumed without action.
                        if (playbackState != null
                                && playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
                            onPause();
                        } else if (playbackState != null
                                && playbackState.getState() == PlaybackStateCompat.STATE_NONE) {
                            onPlay();
                        }
                        break;
                    // Pause alone is consumed without changing state.
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        handled = true;
                        break;
                    default:
                        // Other keys go to the default handling, whose result is returned.
                        handled = super.onMediaButtonEvent(mediaButtonEvent);
                        break;
                }
            }

            return handled;
        }

        // Switches back to the idle state and hangs up the call on pre-Oreo devices.
        @Override
        public void onPause() {
            super.onPause();

            applyPlaybackState(PlaybackStateCompat.STATE_NONE);

            if (!SdkUtils.hasOreo()) {
                if (callListener != null) {
                    callListener.hangupCall();
                }
            }

        }

        // Switches to the playing state and accepts the call on pre-Oreo devices.
        @Override
        public void onPlay() {
            super.onPlay();

            applyPlaybackState(PlaybackStateCompat.STATE_PLAYING);

            if (!SdkUtils.hasOreo()) {
                if (callListener != null) {
                    callListener.acceptCall();
                }
            }
        }
    };

    public MediaKeysDelegate(Context context, MediaKeyCallListener callListener) {
        this.context = context;
        this.callListener = callListener;
    }

    private PlaybackStateCompat buildPlaybackState(int state) {
        // Advertises play, pause and play/pause, with position 0 and speed 0, since no media
        // really plays.
        return new PlaybackStateCompat.Builder()
                .setActions(PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY)
                .setState(state, 0L, 0.0f)
                .build();
    }

    private void setupMediaSession() {
        // Routes media-button intents to the androidx MediaButtonReceiver for this session.
        final ComponentName mediaButtonReceiver = new ComponentName(context, MediaButtonReceiver.class);

        mediaSession = new MediaSessionCompat(context, "MediaSessionCompatTAG", mediaButtonReceiver, null);
        mediaSession.setCallback(mediaSessionCallback);

        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // Every new session starts idle, so the first play press answers.
        applyPlaybackState(PlaybackStateCompat.STATE_NONE);

        mediaSession.setActive(true);
    }

    private void applyPlaybackState(int state) {
        // Keeps the cached field and the session in step for onMediaButtonEvent.
        playbackState = buildPlaybackState(state);
        mediaSession.setPlaybackState(playbackState);
    }

    public void start() {
        setupMediaSession();
    }

    /**
     * Example: forcePlay true starts in STATE_PLAYING, so the next press hangs up instead of
     * answering.
     */
    public void start(boolean forcePlay) {
        start();
        applyPlaybackState(forcePlay ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_NONE);
    }

    public void stop() {
        applyPlaybackState(PlaybackStateCompat.STATE_NONE);
        mediaSession.setActive(false);
        mediaSession.release();
    }

    public interface MediaKeyCallListener {

        void acceptCall();

        void hangupCall();
    }

}
