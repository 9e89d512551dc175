/*
 * Holds a contact picture as a small and a large URL plus a retrieval time, with pin time and
 * weight from WeightPinnableField. Identity is the raw small URL alone, while each getter falls
 * back to the other URL when its own is empty.
 */
package com.valrivio.fuzeapp.domain.model.contact.content;

import android.text.TextUtils;

import com.valrivio.fuzeapp.domain.model.contact.content.common.WeightPinnableField;

import java.io.Serializable;

import com.google.common.base.Objects;

public class Picture extends WeightPinnableField implements Comparable<Picture>, Serializable {

    private String smallUrl;
    private String largeUrl;
    private long retrieved = 0;

    /**
     * A null argument puts this picture first. Otherwise higher pin time, then lower weight, then
     * larger retrieval time come first. The raw small URLs decide last, and a null one on this
     * side sorts first.
     */
    @Override
    public final int compareTo(Picture another) {
        if (another == null) {
            return -1;
        }

        if (this.equals(another)) {
            return 0;
        }

        if (getPinTime() > another.getPinTime()) {
            return -1;
        } else if (getPinTime() < another.getPinTime()) {
            return 1;
        }

        if (getWeight() < another.getWeight()) {
            return -1;
        } else if (getWeight() > another.getWeight()) {
            return 1;
        }

        if (getRetrieved() > another.getRetrieved()) {
            return -1;
        } else if (getRetrieved() < another.getRetrieved()) {
            return 1;
        }

        return smallUrl == null ? -1 : another.smallUrl == null ? 1 : smallUrl.compareTo(another.smallUrl);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Picture picture = (Picture) o;
        return Objects.equal(smallUrl, picture.smallUrl);
    }

    /**
     * Returns the small URL when the large one is null or empty; getSmallUrl does the reverse.
     */
    public final String getLargeUrl() {
        return TextUtils.isEmpty(largeUrl) ? smallUrl : largeUrl;
    }

    public final long getRetrieved() {
        return retrieved;
    }

    public final String getSmallUrl() {
        return TextUtils.isEmpty(smallUrl) ? largeUrl : smallUrl;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(smallUrl);
    }

    public final void setLargeUrl(String largeUrl) {
        this.largeUrl = largeUrl;
    }

    public final void setRetrieved(long retrieved) {
        this.retrieved = retrieved;
    }

    public final void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

}
