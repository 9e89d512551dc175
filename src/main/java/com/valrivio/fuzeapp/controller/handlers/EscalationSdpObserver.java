/*
 * Logs the outcome of WebRTC session description create and set operations at debug level, tagging
 * each line with the connection id given at construction. It keeps no other state and does not
 * apply or forward the created description.
 */
package com.valrivio.fuzeapp.controller.handlers;

import com.valrivio.fuzeapp.data.util.LogUtils;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class EscalationSdpObserver implements SdpObserver {

    private static final LogUtils log = LogUtils.getInstance();
    private String logTag = LogUtils.makeLogTag(EscalationSdpObserver.class);

    public EscalationSdpObserver(String connId) {
        // Appended once here, so every line from this instance names its connection.
        logTag = logTag + " " + connId;
    }

    @Override
    public void onCreateFailure(String s) {
        log.debug(logTag, "Escalation - onCreateFailure() called with: s = [" + s + "]");
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        log.debug(logTag, "Escalation - onCreateSuccess() called with: sessionDescription = [" + sessionDescription + "]");
    }

    @Override
    public void onSetFailure(String s) {
        log.debug(logTag, "Escalation - onSetFailure() called with: s = [" + s + "]");
    }

    @Override
    public void onSetSuccess() {
        log.debug(logTag, "Escalation - onSetSuccess() called");
    }
}
