/*
 * Groups one user's capabilities, storage and user records into a single mutable holder that is
 * filled and read through plain accessors, with a string form that embeds all three parts.
 */
package com.valrivio.fuzeapp.domain.model.contactive;

import com.valrivio.fuzeapp.domain.model.contactive.capability.Capabilities;

public class ContactiveUserPresenter {
    private Capabilities capabilities;
    private Storage storage;
    private User user;

    public final Capabilities getCapabilities() {
        return capabilities;
    }

    public final Storage getStorage() {
        return storage;
    }

    public final User getUser() {
        return user;
    }

    public final void setCapabilities(Capabilities capabilities) {
        this.capabilities = capabilities;
    }

    public final void setStorage(Storage storage) {
        this.storage = storage;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    @Override
    public final String toString() {
        // Each part is printed through its own toString, so an unset part appears as "null", and
        // Capabilities expands its arrays.
        return "ContactiveUserPresenter{storage=" + this.storage + ", user=" + this.user + ", capabilities=" + this.capabilities + '}';
    }
}
