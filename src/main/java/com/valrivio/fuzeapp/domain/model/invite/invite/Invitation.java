/*
 * Read-only view of an invitation: ids, dates, host tenant, signup URL, status, type and the
 * invitee. With no setters, values arrive only through reflection-based parsing, so a missing key
 * leaves a reference field null and a long field 0.
 */
package com.valrivio.fuzeapp.domain.model.invite.invite;

import java.util.Date;

public class Invitation {
    private Date creationDate;
    private Date expirationDate;
    private String hostTenant;
    private long id;
    private Invitee invitee;
    private long inviter;
    private Date sentDate;
    private String signupUrl;
    /**
     * Status constants are lowercase so that the JSON strings match them by constant name.
     */
    private Status status;
    private String type;

    public final Date getCreationDate() {
        return this.creationDate;
    }

    public final Date getExpirationDate() {
        return this.expirationDate;
    }

    public final String getHostTenant() {
        return this.hostTenant;
    }

    public final long getId() {
        return this.id;
    }

    public final Invitee getInvitee() {
        return this.invitee;
    }

    public final long getInviter() {
        return this.inviter;
    }

    public final Date getSentDate() {
        return this.sentDate;
    }

    public final String getSignupUrl() {
        return this.signupUrl;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final String getType() {
        return this.type;
    }
}
