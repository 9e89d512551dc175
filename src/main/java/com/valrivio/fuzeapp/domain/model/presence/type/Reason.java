/*
 * Maps presence status reasons to wire names and back. MEETING and CALL carry Gson names, and the
 * other constants serialize under their Java names. getReasonByName returns NONE when no property
 * name matches.
 */
package com.valrivio.fuzeapp.domain.model.presence.type;

import com.google.gson.annotations.SerializedName;

/**
 * type for representing status reason
 */
public enum Reason {
    @SerializedName("meeting")
    MEETING("meeting"),
    @SerializedName("call")
    CALL("call"),
    IDLE("idle"),
    SCREENSHARE("screenShareFromChat"),
    NONE("none");

    private final String name;

    Reason(String name) {
        this.name = name;
    }

    /**
     * Matching against property names is exact and case-sensitive: "screenShareFromChat" gives
     * SCREENSHARE, but "SCREENSHARE" gives NONE. A null name throws NullPointerException.
     */
    public static Reason getReasonByName(String name) {
        Reason[] reasons = Reason.values();
        for (Reason reason : reasons) {
            if (name.equals(reason.getPropertyName())) {
                return reason;
            }
        }
        return Reason.NONE;
    }

    public String getPropertyName() {
        return name;
    }
}
