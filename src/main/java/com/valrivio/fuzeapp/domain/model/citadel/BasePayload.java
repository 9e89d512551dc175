/*
 * Common call payload fields: caller id in raw and E.164 forms, a date, a duration and a name,
 * plus two transient phone forms that are set locally and skipped by Java and default Gson
 * serialization.
 */
package com.valrivio.fuzeapp.domain.model.citadel;

public class BasePayload {

    private String callerId;
    /**
     * E.164 is the international number format with a leading plus and country code, held
     * separately from the raw caller id above.
     */
    private String callerIdE164;
    private long date;
    private long duration;
    private String name;
    /**
     * Transient, unlike the caller id fields, so any value set here or in phoneNormalized comes
     * back as null after a serialization round trip.
     */
    private transient String phoneMinMatch;
    private transient String phoneNormalized;

    public final String getCallerId() {
        return this.callerId;
    }

    public final String getCallerIdE164() {
        return this.callerIdE164;
    }

    public final long getDate() {
        return this.date;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoneMinMatch() {
        return this.phoneMinMatch;
    }

    public final String getPhoneNormalized() {
        return this.phoneNormalized;
    }

    public final void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public final void setCallerIdE164(String callerIdE164) {
        this.callerIdE164 = callerIdE164;
    }

    public final void setDate(long date) {
        this.date = date;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhoneMinMatch(String phoneMinMatch) {
        this.phoneMinMatch = phoneMinMatch;
    }

    public final void setPhoneNormalized(String phoneNormalized) {
        this.phoneNormalized = phoneNormalized;
    }
}
