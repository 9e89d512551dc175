/*
 * Pairs a numeric source id with the id of the item within that source, as a plain serializable
 * holder with no equality or ordering.
 */
package com.valrivio.fuzeapp.domain.model.contact.content;

import java.io.Serializable;

public class Source implements Serializable {

    private long sourceId;
    private String sourceItemId; //ID of the source item

    public final long getSourceId() {
        return sourceId;
    }

    public final String getSourceItemId() {
        return sourceItemId;
    }

    public final void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public final void setSourceItemId(String sourceItemId) {
        this.sourceItemId = sourceItemId;
    }
}
