/*
 * Turns participant lists into entity ids, using NGChatUtil to skip the current user.
 */
package com.valrivio.fuzeapp.ui.ngchat.util;

import com.valrivio.fuzeapp.domain.model.chat.Participant;

import java.util.ArrayList;
import java.util.List;

public class NGParticipantsUtils {

    /**
     * Returns the first id that is not the current user's. Returns null when the list is empty or
     * every participant is the user.
     */
    public static String getOneToOneParticipant(List<Participant> participantsList) {
        for (Participant p: participantsList) {
            if (!NGChatUtil.isNGUserEntityId(p.getEntityId())) {
                return p.getEntityId();
            }
        }
        return null;
    }

    public static ArrayList<String> getParticipantsIds(List<Participant> participants) {
        ArrayList<String> participantsIds = new ArrayList<>();

        // A null list yields an empty list. Ids are copied in order, nulls included.
        if (participants != null) {
            for (Participant p : participants) {
                participantsIds.add(p.getEntityId());
            }
        }
        return participantsIds;
    }
}
