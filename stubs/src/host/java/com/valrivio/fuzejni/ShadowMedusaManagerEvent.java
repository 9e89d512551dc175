package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.MedusaManagerEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.MedusaManagerEvent (see FuzeJni and
 * MedusaHub): the events a MedusaEventsCollectionChanged brings, and the paths an ActionCompletion
 * of a subscription subscribed; empty arrays otherwise. Natives not listed here keep their type's
 * default.
 */
@Implements(value = MedusaManagerEvent.class, isInAndroidSdk = false)
public class ShadowMedusaManagerEvent {

    @Implementation
    protected String[] getAddedMedusaEventItems(long self) {
        return FuzeJni.get(self, "AddedMedusaEventItems", new String[0]);
    }

    @Implementation
    protected long[] getSubscribedPaths(long self) {
        return FuzeJni.get(self, "SubscribedPaths", new long[0]);
    }
}
