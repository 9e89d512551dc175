/*
 * Turns AudioManager mode constants and MediaSource values into readable names for log lines. Both
 * methods are static, and the private constructor keeps the class from being instantiated.
 */
package com.valrivio.fuzeapp.util;

import android.media.AudioManager;

import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;

/**
 * Readable names of audio values for log lines.
 */
public final class LoggerUtil {

    private LoggerUtil() {
    }

    public static String valueOfAudioMode(int audioMode) {
        switch (audioMode) {
            case AudioManager.MODE_INVALID:
                return "MODE_INVALID";
            case AudioManager.MODE_CURRENT:
                return "MODE_CURRENT";
            case AudioManager.MODE_NORMAL:
                return "MODE_NORMAL";
            case AudioManager.MODE_RINGTONE:
                return "MODE_RINGTONE";
            case AudioManager.MODE_IN_CALL:
                return "MODE_IN_CALL";
            case AudioManager.MODE_IN_COMMUNICATION:
                return "MODE_IN_COMMUNICATION";
            default:
                // Any mode not listed above, for example 7, logs as UNKNOWN_MODE(7), so the number
                // still appears.
                return "UNKNOWN_MODE(" + audioMode + ")";
        }
    }

    public static String valueOfMediaSource(AudioOutputsViewModel.MediaSource mediaSource) {
        // A null source logs as the text null instead of throwing; otherwise the enum constant's
        // name is used.
        return mediaSource == null ? "null" : mediaSource.name();
    }
}
