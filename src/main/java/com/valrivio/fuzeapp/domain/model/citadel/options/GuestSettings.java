/*
 * Guest invitation settings: an invite TTL number and an InvitePolicy, both readable but with no
 * setters.
 */
package com.valrivio.fuzeapp.domain.model.citadel.options;

public class GuestSettings {

    private int inviteTtl;

    private InvitePolicy invitePolicy;

    public InvitePolicy getInvitePolicy() {
        return this.invitePolicy;
    }

    public int getInviteTtl() {
        return this.inviteTtl;
    }
}
