/*
 * Maps video quality modes to integer codes and back. A static map, filled once when the class
 * loads, lets get(code) find a mode by its code.
 */
package com.valrivio.fuzeapp.domain.type;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Used to set meetings video resolution
 */
public enum VideoQualityMode {
    LOW(1),
    GOOD(2),
    HIGH(3),
    HIGHEST(4),
    AUDIO(6);

    private final int value;

    private static final Map<Integer, VideoQualityMode> lookup = new HashMap<>();

    static {
        for (VideoQualityMode s : EnumSet.allOf(
                VideoQualityMode.class))
            lookup.put(s.getValue(), s);
    }

    /**
     * Returns null for any code that no mode has, such as 0 or 5.
     */
    public static VideoQualityMode get(int code) {
        return  lookup.get(code);
    }

    private VideoQualityMode(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
