/*
 * BadgeEvent subtype whose distinct class lets subscribers tell conversation counts apart from
 * other badges.
 */
package com.valrivio.fuzeapp.data.bus.event;

public class ConversationsCountEvent extends BadgeEvent {

    public ConversationsCountEvent(int totalCount) {
        super(totalCount);
    }
}
