/*
 * Chooses the AudioManager mode and stream for calls: in-communication mode with the voice-call
 * stream, or the music stream for brands matched by prefix.
 */
package com.valrivio.fuzeapp.audio;

import android.media.AudioManager;
import android.os.Build;

import java.util.Locale;

public class CallAudioMode
{
    private static final String[] models = new String[] {"GT-I9000", "SHW-M110S", "C6603", "SM-N900W8"};

    private static final String[] brands = new String[] {"ARCHOS"};

    private int audioMode;

    private int audioStream;

    public CallAudioMode()
    {
        final Locale locale = Locale.ENGLISH;
        audioMode = AudioManager.MODE_IN_COMMUNICATION;
        audioStream = AudioManager.STREAM_VOICE_CALL;

        for (final String brand : brands)
        {
            // Upper-casing with an English locale makes the prefix match independent of the user's
            // locale; for example, "Archos" matches.
            if (Build.BRAND.toUpperCase(locale).startsWith(brand))
            {
                audioStream = AudioManager.STREAM_MUSIC;
                break;
            }
        }
    }

    public final int getAudioMode()
    {
        return audioMode;
    }

    public final int getAudioStream()
    {
        return audioStream;
    }
}
