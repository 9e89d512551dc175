/*
 * Carries the list of calls to merge. The final field fixes only the reference, so the list itself
 * is shared with the sender and can still change.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;

import java.util.List;

public class MergeCallsEvent {

    private final List<CallData> callsToMerge;

    public MergeCallsEvent(List<CallData> callsToMerge){
        this.callsToMerge = callsToMerge;
    }

    public List<CallData> getCallsToMerge(){
        return this.callsToMerge;
    }
}
