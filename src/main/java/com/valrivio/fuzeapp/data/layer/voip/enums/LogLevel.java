/*
 * Enumerates SIP log verbosity levels, each tied to an integer from 0 for fatal errors up to 6 for
 * very detailed events.
 */
package com.valrivio.fuzeapp.data.layer.voip.enums;

/**
 * SIP logs verbosity level
 */
public enum LogLevel {
    FATAL_ERROR(0),
    ERROR(1),
    WARNING(2),
    INFO(3),
    IMPORTANT_EVENTS(4),
    DETAILED_EVENTS(5),
    VERY_DETAILED_EVENTS(6);

    private int mValue = 0;

    private LogLevel(int value) {
        this.mValue = value;
    }

    /**
     * Scans every constant in turn and returns null, not an exception, for an unmatched number
     * such as 7 or -1.
     */
    public static LogLevel valueOf(int value) {
        for (LogLevel eType : LogLevel.values()) {
            if (eType.getValue() == value) return eType;
        }
        return null;
    }

    public int getValue() {
        return this.mValue;
    }
}
