/*
 * Holds one chat identity of a contact: an IM username, an origin IM id and an origin name. It is
 * serializable and ordered so that the entry with the longer origin IM id comes first.
 */
package com.valrivio.fuzeapp.domain.model.contact.content;

import com.google.common.collect.ComparisonChain;

import java.io.Serializable;

public class Chat implements Comparable<Chat>, Serializable {

    private String imUsername;
    private String originImId;
    private String originName;

    @Override
    public final int compareTo(final Chat another) {
        // The arguments are swapped to get descending length. A null origin IM id on either side
        // throws here.
        return ComparisonChain.start()
                .compare(another.getOriginImId().length(), getOriginImId().length())
                .result();
    }

    public final String getOriginImId() {
        return originImId;
    }

    public final String getOriginName() {
        return originName;
    }

    public final String getUsername() {
        return imUsername;
    }

    public final void setOriginImId(String originImId) {
        this.originImId = originImId;
    }

    public final void setOriginName(String originName) {
        this.originName = originName;
    }

    public final void setUsername(String imUsername) {
        this.imUsername = imUsername;
    }
}
