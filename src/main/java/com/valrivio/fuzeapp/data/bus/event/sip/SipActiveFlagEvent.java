/*
 * Carries one flag saying whether SIP is active. It is set in the constructor, and the field is
 * package-visible.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

public class SipActiveFlagEvent {

    boolean sipActive;

    public SipActiveFlagEvent(boolean sipActive){
        this.sipActive = sipActive;
    }

    public boolean isSipActive(){
        return this.sipActive;
    }
}
