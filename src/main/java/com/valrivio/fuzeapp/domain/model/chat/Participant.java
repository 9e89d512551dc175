/*
 * Serializable, Gson-mapped chat participant with an attendee id, an entity id, a tenant key, and
 * a nested States object of optional joined, exited, missed, ringing and waiting timestamps.
 * Equality, hashing and toString use only entity id and tenant key. Two records for the same
 * entity in the same tenant therefore compare equal even when attendee id or states differ. This
 * lets list operations such as contains and containsAll match participants across separately
 * parsed copies.
 */
package com.valrivio.fuzeapp.domain.model.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class Participant implements Serializable {

    @SerializedName("attendeeId")
    private String mAttendeeId;

    @SerializedName("entityId")
    private String mEntityId;

    @SerializedName("tenantKey")
    private String mTenantKey;

    @SerializedName("states")
    private States mStates;

    public final String getAttendeeId()
    {
        return mAttendeeId;
    }

    public final void setAttendeeId(String attendeeId)
    {
        mAttendeeId = attendeeId;
    }

    public final String getEntityId()
    {
        return mEntityId;
    }

    public final void setEntityId(String entityId)
    {
        mEntityId = entityId;
    }

    public final String getTenantKey()
    {
        return mTenantKey;
    }

    public final void setTenantKey(String tenantKey)
    {
        mTenantKey = tenantKey;
    }

    public final States getStates() {
        return mStates;
    }

    public final void setStates(States states) {
        this.mStates = states;
    }

    /**
     * Non-static inner class, so each States instance keeps a reference to an enclosing
     * Participant; each Date stays null when its key is absent from the JSON.
     */
    public class States implements Serializable {

        @SerializedName("joined")
        private Date mJoined;

        @SerializedName("exited")
        private Date mExited;

        @SerializedName("missed")
        private Date mMissed;

        @SerializedName("ringing")
        private Date mRinging;

        @SerializedName("waiting")
        private Date mWaiting;

        public final Date getExited() {
            return mExited;
        }

        public final Date getJoined() {
            return mJoined;
        }

        public final Date getMissed() {
            return mMissed;
        }

        public final Date getRinging() {
            return mRinging;
        }

        public final Date getWaiting() {
            return mWaiting;
        }

        public final void setExited(Date exited) {
            this.mExited = exited;
        }

        public final void setJoined(Date joined) {
            this.mJoined = joined;
        }

        public final void setMissed(Date missed) {
            this.mMissed = missed;
        }

        public final void setRinging(Date ringing) {
            this.mRinging = ringing;
        }

        public final void setWaiting(Date waiting) {
            this.mWaiting = waiting;
        }

    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Comparing getClass means a subclass instance never equals a plain Participant, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        Participant that = (Participant) o;
        return Objects.equals(mEntityId, that.mEntityId) &&
                Objects.equals(mTenantKey, that.mTenantKey);
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the two fields equals compares, so equal participants share a hash code;
        // null fields are accepted by Objects.hash.
        return Objects.hash(mEntityId, mTenantKey);
    }

    @Override
    public String toString()
    {
        // Prints only the identity fields, so attendee id and states never appear in this text.
        return "Participant{" +
                "mEntityId='" + mEntityId + '\'' +
                ", mTenantKey='" + mTenantKey + '\'' +
                '}';
    }
}
