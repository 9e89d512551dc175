/*
 * Pairs one raw contact with its source item id as a plain mutable holder; BatchRawContacts keeps
 * a list of these as its uploads.
 */
package com.valrivio.fuzeapp.domain.model.contactive.sync;

import com.valrivio.fuzeapp.domain.model.contact.RawContact;

public class ItemUpload {
    private RawContact item;
    private String sourceItemId;

    public final RawContact getItem() {
        return item;
    }

    public final String getSourceItemId() {
        return sourceItemId;
    }

    public final void setItem(RawContact rawContact) {
        this.item = rawContact;
    }

    public final void setSourceItemId(String sourceItemId) {
        this.sourceItemId = sourceItemId;
    }
}
