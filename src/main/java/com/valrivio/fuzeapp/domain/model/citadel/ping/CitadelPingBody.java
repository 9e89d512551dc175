/*
 * Mutable holder for a ping body with five fields, each read and written through a plain getter
 * and setter, with no checks on any value passed in.
 */
package com.valrivio.fuzeapp.domain.model.citadel.ping;

public class CitadelPingBody {
    /**
     * Fields never set keep Java defaults: null for the three strings, 0 for expiration and false
     * for push.
     */
    private String callingMode;
    private String carrierDID;
    private long expiration;
    private String peerName;
    private boolean push;

    public String getCallingMode() {
        return this.callingMode;
    }

    public String getCarrierDID() {
        return this.carrierDID;
    }

    public long getExpiration() {
        return this.expiration;
    }

    public String getPeerName() {
        return this.peerName;
    }

    /**
     * The boolean getter uses the is prefix, so bean-style tools see the property as push.
     */
    public boolean isPush() {
        return this.push;
    }

    public void setCallingMode(String callingMode) {
        this.callingMode = callingMode;
    }

    public void setCarrierDID(String carrierDID) {
        this.carrierDID = carrierDID;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public void setPush(boolean push) {
        this.push = push;
    }
}
