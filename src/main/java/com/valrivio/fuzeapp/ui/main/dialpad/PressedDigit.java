package com.valrivio.fuzeapp.ui.main.dialpad;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * A dialpad key: the character it adds to the number and the DTMF tone it plays. Each key keeps
 * its tone generator from the first {@link #playTone()} until {@link #releaseTone()}.
 */
public enum PressedDigit {
    ONE("1", ToneGenerator.TONE_DTMF_1),
    TWO("2", ToneGenerator.TONE_DTMF_2),
    THREE("3", ToneGenerator.TONE_DTMF_3),
    FOUR("4", ToneGenerator.TONE_DTMF_4),
    FIVE("5", ToneGenerator.TONE_DTMF_5),
    SIX("6", ToneGenerator.TONE_DTMF_6),
    SEVEN("7", ToneGenerator.TONE_DTMF_7),
    EIGHT("8", ToneGenerator.TONE_DTMF_8),
    NINE("9", ToneGenerator.TONE_DTMF_9),
    ZERO("0", ToneGenerator.TONE_DTMF_0),
    STAR("*", ToneGenerator.TONE_DTMF_S),
    POUND("#", ToneGenerator.TONE_DTMF_P),
    // "+" is entered with a long press on zero and sounds like it.
    PLUS("+", ToneGenerator.TONE_DTMF_0);

    private static final int TONE_VOLUME = 80;
    private static final int TONE_DURATION_MS = 150;

    private final String label;
    private final int tone;
    private ToneGenerator toneGenerator;

    PressedDigit(String label, int tone) {
        this.label = label;
        this.tone = tone;
    }

    /**
     * The character this key adds to the number, e.g. "5", "*" or "+".
     */
    public String getLabel() {
        return label;
    }

    /**
     * Plays the key's DTMF tone briefly. A device that cannot create the tone stays silent.
     */
    public synchronized void playTone() {
        if (toneGenerator == null) {
            try {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, TONE_VOLUME);
            } catch (RuntimeException e) {
                return;
            }
        }
        toneGenerator.startTone(tone, TONE_DURATION_MS);
    }

    public synchronized void releaseTone() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
