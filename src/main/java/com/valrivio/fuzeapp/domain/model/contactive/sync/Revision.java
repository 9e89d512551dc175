/*
 * Pairs a list of raw contacts with a Storage value as a mutable holder; nothing is set on
 * construction, so both getters return null until their setters run.
 */
package com.valrivio.fuzeapp.domain.model.contactive.sync;

import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.domain.model.contactive.Storage;

import java.util.List;

public class Revision {

    private List<RawContact> items;
    private Storage storage;

    public final List<RawContact> getItems() {
        return this.items;
    }

    public final Storage getStorage() {
        return this.storage;
    }

    public final void setItems(List<RawContact> items) {
        this.items = items;
    }

    public final void setStorage(Storage storage) {
        this.storage = storage;
    }
}
