/*
 * Adds a phone number to an existing call, identified by its call id, through SIP. The constructor
 * strips separators from the number. execute starts a maximum-priority thread running addToCall.
 * That method does nothing when the number is null or SIP is unavailable. Otherwise it runs a
 * SIPCallMaker bound to the call id and records an "addParticipant" in-call analytics event.
 */
package com.valrivio.fuzeapp.call;

import android.telephony.PhoneNumberUtils;

import com.valrivio.fuzeapp.call.callmaker.impl.SIPCallMaker;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

public class AddToACall {
    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("AddToACall");

    private String phoneNumber;
    private int callId;

    public AddToACall(String phoneNumber, int callId, String displayName) {
        this.phoneNumber = PhoneNumberUtils.stripSeparators(phoneNumber);
        this.callId = callId;
    }

    public final void execute() {
        // execute returns at once, and the SIP work and its outcome stay on the new thread.
        Thread placeCalls = new Thread(this::addToCall);
        placeCalls.setPriority(Thread.MAX_PRIORITY);
        placeCalls.start();
    }

    private void addToCall() {
        log.debug(logTag, "Trying to add " + phoneNumber + " into this call of id: " + callId);

        if (phoneNumber == null) return;

        if (CallAvailability.isSipCallAvailable()) {
            SIPCallMaker sipCallMaker = new SIPCallMaker(phoneNumber, false, callId, "");
            sipCallMaker.execute();
            MixPanelEventsHelper.trackInCall("addParticipant", "app");
        }
    }
}
