/*
 * Controls a single SIP call: dialing, answering, hold, mute, DTMF, transfer and teardown. It also
 * exposes the call's CallData.
 */
package com.valrivio.fuzeapp.data.layer.voip.model.interfaces;

public interface SipCall {
    CallData getSipCallData();
    boolean dial(String number);
    void hangup();
    void transferTo(String number);
    void transferReplaces(SipCall sipCall);
    void setMute(boolean isMuted);
    void setHold(boolean isOnHold);
    void sendDtmf(String dtmf);
    void answer();
    void delete();
    void dismiss();
}
