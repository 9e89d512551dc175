/*
 * Conference form of CallData that adds a setter for the participant list.
 */
package com.valrivio.fuzeapp.data.layer.voip.model.interfaces;

import java.util.List;

public interface ConferenceCallData extends CallData {
    void setParticipants(List<CallData> participants);
}
