/*
 * Abstract base for count events; it stores the total given at construction and exposes it through
 * a final getter.
 */
package com.valrivio.fuzeapp.data.bus.event;

public abstract class BadgeEvent {

    private int totalCount;

    public BadgeEvent(int totalCount) {
        this.totalCount = totalCount;
    }

    public final int getTotalCount() {
        return totalCount;
    }
}
