/*
 * Gson model of an event item carried by meeting pushes, whose location, description and summary
 * feed the reminder. Equality uses only start time and item id, so a reminder and a later end push
 * for the same occurrence are treated as the same item.
 */
package com.valrivio.fuzeapp.fcm;

import com.google.gson.annotations.SerializedName;

import com.google.common.base.Objects;

public class RawEventItem {

    @SerializedName("itemId")
    private String itemId;

    @SerializedName("location")
    private String location;

    @SerializedName("description")
    private String description;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("summary")
    private String summary;

    // identity is the start time together with the item id
    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        RawEventItem that = (RawEventItem) obj;
        return Objects.equal(startTime, that.startTime)
                && Objects.equal(itemId, that.itemId);
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * The hash code doubles as the reminder's notification id. Guava's Objects.hashCode over the
     * same two fields keeps it consistent with equals.
     */
    @Override
    public final int hashCode() {
        return Objects.hashCode(startTime, itemId);
    }
}
