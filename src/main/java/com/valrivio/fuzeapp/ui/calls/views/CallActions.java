/*
 * Callbacks a call screen's controls trigger for mic, pause, dial pad, hang-up, more and
 * add-to-call.
 */
package com.valrivio.fuzeapp.ui.calls.views;

public interface CallActions {
    void onMicClicked();
    void onPauseClicked();
    void onDialPadClicked();
    void onHangupClicked();
    void onMoreClicked();
    void addToCallClicked();
}
