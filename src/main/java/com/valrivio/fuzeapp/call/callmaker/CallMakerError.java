package com.valrivio.fuzeapp.call.callmaker;

/**
 * The error a call maker reports: a message plus a severity that MakeCall compares, where the
 * higher value wins. Levels step by 100 from 200 to 500, and the no-argument constructor gives an
 * empty, negligible error.
 */
public class CallMakerError {
    public static final int NEGLIGIBLE_LEVEL = 200;
    public static final int WARNING_LEVEL = 300;
    public static final int ERROR_LEVEL = 400;
    public static final int SEVERE_LEVEL = 500;

    private String errorMessage;
    private int severity;

    public CallMakerError() {
        this("", NEGLIGIBLE_LEVEL);
    }

    public CallMakerError(String errorMessage, int severity) {
        this.errorMessage = errorMessage;
        this.severity = severity;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final int getSeverity() {
        return severity;
    }

    public final void setErrorMessage(String msg) {
        this.errorMessage = msg;
    }

    public final void setSeverity(int sev) {
        this.severity = sev;
    }
}
