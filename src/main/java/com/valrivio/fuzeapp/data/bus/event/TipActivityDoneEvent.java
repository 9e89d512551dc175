/*
 * Carries the tip type string given at construction, read-only afterwards.
 */
package com.valrivio.fuzeapp.data.bus.event;

public final class TipActivityDoneEvent {

    private String tipType;

    public TipActivityDoneEvent(String tipType) {
        this.tipType = tipType;
    }

    public String getTipType() {
        return tipType;
    }
}
