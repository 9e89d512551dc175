/*
 * Person being invited, identified by a full name, a numeric id and a key string.
 */
package com.valrivio.fuzeapp.domain.model.invite.invite;

public class Invitee {
    private String fullName;
    /**
     * It has a getter but no setter, so it is filled only by parsing and reads 0 otherwise.
     */
    private long id;
    private String key;

    public final String getFullName() {
        return this.fullName;
    }

    public final long getId() {
        return this.id;
    }

    public final String getKey() {
        return this.key;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final void setKey(String key) {
        this.key = key;
    }
}
