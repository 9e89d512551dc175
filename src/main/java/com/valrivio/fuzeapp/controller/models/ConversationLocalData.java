/*
 * Holds per-conversation local flags and converts them to and from JSON through the shared
 * FuzeGsonUtil instance, so toJson and getFromJson round-trip both fields.
 */
package com.valrivio.fuzeapp.controller.models;

import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.google.gson.Gson;

import com.google.common.base.Objects;

public class ConversationLocalData {

    boolean guestWarningShown;
    long stableLastTimestamp;


    public static ConversationLocalData getFromJson(String json) {
        FuzeGsonUtil gson = FuzeGsonUtil.getInstance();
        return gson.fromJson(json, ConversationLocalData.class);
    }

    /**
     * Equality looks only at guestWarningShown, so two instances with different
     * stableLastTimestamp values compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConversationLocalData that = (ConversationLocalData) o;

        return guestWarningShown == that.guestWarningShown;
    }

    public long getStableLastTimestamp() {
        return stableLastTimestamp;
    }

    @Override
    public int hashCode() {
        // This hashes the same single field that equals compares, which keeps equal objects on
        // equal hash codes.
        return Objects.hashCode(guestWarningShown);
    }

    public boolean isGuestWarningShown() {
        return guestWarningShown;
    }

    public void setGuestWarningShown(boolean guestWarningShown) {
        this.guestWarningShown = guestWarningShown;
    }

    public void setStableLastTimestamp(long stableLastTimestamp) {
        this.stableLastTimestamp = stableLastTimestamp;
    }

    public String toJson() {
        FuzeGsonUtil gson = FuzeGsonUtil.getInstance();
        return gson.toJson(this);
    }

}
