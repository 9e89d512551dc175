/*
 * Lists what the account may use: the notification types it accepts, one capability entry per
 * service, and a virality setting. The arrays are stored and returned as given, so callers share
 * them with this object.
 */
package com.valrivio.fuzeapp.domain.model.contactive.capability;

import com.valrivio.fuzeapp.domain.type.capability.NotificationType;

import java.util.Arrays;

public class Capabilities {
    private NotificationType[] notifications;
    private ServiceCapability[] services;
    private Virality virality;

    public final NotificationType[] getNotifications() {
        return this.notifications;
    }

    public final ServiceCapability[] getServices() {
        return this.services;
    }

    public final Virality getVirality() {
        return this.virality;
    }

    public final void setNotifications(NotificationType[] notifications) {
        this.notifications = notifications;
    }

    public final void setServices(ServiceCapability[] services) {
        this.services = services;
    }

    public final void setVirality(Virality virality) {
        this.virality = virality;
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the contents of each array rather than its identity hash, and
        // prints "null" for an unset array.
        return "Capabilities{notifications=" + Arrays.toString(this.notifications) + ", services=" + Arrays.toString(this.services) + ", virality=" + this.virality + '}';
    }
}
