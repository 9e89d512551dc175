package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.MedusaManagerEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.MedusaManagerEvent (see FuzeJni): empty
 * arrays where the stand-in knows nothing. Natives not listed here keep their type's default.
 */
@Implements(value = MedusaManagerEvent.class, isInAndroidSdk = false)
public class ShadowMedusaManagerEvent {

    @Implementation
    protected String[] getAddedMedusaEventItems(long self) {
        return new String[0];
    }

    @Implementation
    protected long[] getSubscribedPaths(long self) {
        return new long[0];
    }
}
