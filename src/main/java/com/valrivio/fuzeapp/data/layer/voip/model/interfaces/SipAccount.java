/*
 * SIP registration that owns calls. It looks calls up by id, adds incoming and outgoing calls, and
 * merges calls into SipConferenceCall objects.
 */
package com.valrivio.fuzeapp.data.layer.voip.model.interfaces;

import android.util.Pair;

import java.util.List;

public interface SipAccount {
    void create() throws Exception;
    void delete();
    boolean isRegistered();
    int getNumOfConnectedCalls();
    void addIncomingCall(SipCall call);
    void addOutgoingCall(String number);
    void addOutgoingCall(String number, String customHeader);
    List<SipCall> getAllCalls();
    List<CallData> getListOfActiveCallData();
    List<CallData> getListOfIncomingCallData();
    CallData getActiveCallData(int id);
    /**
     * Used by the transfer interactor to resolve a target call from CallData.getId().
     */
    SipCall getCall(int id);
    Pair<SipConferenceCall, SipCall> addCallToACall(int existingCallId, String number);
    SipConferenceCall merge(SipCall callDataAnchor, List<SipCall> callDataPassives);
    String getHost();
}
