/*
 * Holds per-user storage metadata as four long fields: creation time, head revision, last
 * notification time and owner user id. Every field is zero until set, and nothing checks the
 * values or their order.
 */
package com.valrivio.fuzeapp.domain.model.contactive;

public class Storage {
    private long created;
    private long headRevision;
    private long lastTimeNotified;
    private long userId;

    public final long getCreated() {
        return this.created;
    }

    public final long getHeadRevision() {
        return this.headRevision;
    }

    public final long getLastTimeNotified() {
        return this.lastTimeNotified;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setCreated(long created) {
        this.created = created;
    }

    public final void setHeadRevision(long headRevision) {
        this.headRevision = headRevision;
    }

    public final void setLastTimeNotified(long lastTimeNotified) {
        this.lastTimeNotified = lastTimeNotified;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
