/*
 * Groups an array of VoicemailItem entries with a Storage object, on top of what BaseItem holds.
 */
package com.valrivio.fuzeapp.domain.model.citadel.voicemail;

import com.valrivio.fuzeapp.domain.model.citadel.BaseItem;
import com.valrivio.fuzeapp.domain.model.contactive.Storage;

public class VoicemailsHistory extends BaseItem {

    private VoicemailItem[] items;

    private Storage storage;

    /**
     * Returns the stored array itself, so changes to its elements show through this object.
     */
    public final VoicemailItem[] getItems() {
        return this.items;
    }

    public final Storage getStorage() {
        return this.storage;
    }

    public final void setItems(VoicemailItem[] items) {
        this.items = items;
    }

    public final void setStorage(Storage storage) {
        this.storage = storage;
    }
}
