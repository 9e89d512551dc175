/*
 * BadgeEvent subtype whose class marks the count as an inbox total.
 */
package com.valrivio.fuzeapp.data.bus.event;

public class InboxCountEvent extends BadgeEvent {

    public InboxCountEvent(int totalCount) {
        super(totalCount);
    }
}
