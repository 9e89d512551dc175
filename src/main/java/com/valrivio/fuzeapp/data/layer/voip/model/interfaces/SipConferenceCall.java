/*
 * SipCall whose participants are other SipCall objects, added one at a time or replaced as a list.
 */
package com.valrivio.fuzeapp.data.layer.voip.model.interfaces;

import java.util.List;

public interface SipConferenceCall extends SipCall {
    void addParticipant(SipCall sipCall);
    void setParticipants(List<SipCall> participants);
}
