/*
 * A badge event that adds no state; the total count goes straight to the BadgeEvent constructor.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

import com.valrivio.fuzeapp.data.bus.event.BadgeEvent;

public final class CallLogCountEvent extends BadgeEvent {

    public CallLogCountEvent(int totalCount) {
        super(totalCount);
    }

}
