/*
 * Pairs a conversation id with a list of Participant objects; the constructor stores the given
 * list reference as is, so later changes made by the caller show through getParticipants.
 */
package com.valrivio.fuzeapp.controller.bus;

import com.valrivio.fuzeapp.domain.model.chat.Participant;

import java.util.List;

public class ParticipantTypingEvent {

    private final String conversationId;
    private final List<Participant> participants;

    public ParticipantTypingEvent(String conversationId, List<Participant>nodes) {

        this.conversationId = conversationId;
        this.participants = nodes;
    }

    public final String getConversationId() {

        return conversationId;
    }

    public final List<Participant> getParticipants() {

        return participants;
    }
}
