/*
 * Keeps one process-wide map from call id to ProfileContact; getProfileContactByCallId reads it,
 * and getProfileContactsMap exposes the same map for adding and removing entries.
 */
package com.valrivio.fuzeapp.ui.profile.model;

import com.valrivio.fuzeapp.ui.calls.views.base.ProfileContactProvider;

import java.util.Map;
import java.util.HashMap;

/**
 * Singleton, stores contacts, associated with calls
 */
public final class ProfileContactsByCallsHolder implements ProfileContactProvider {

    private final Map<Integer, ProfileContact> profileContactsByCallId;

    private ProfileContactsByCallsHolder() {
        // Entries stay until a caller removes them through the live map.
        // The map is not synchronized.
        profileContactsByCallId = new HashMap<>();
    }

    public static ProfileContactsByCallsHolder getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public ProfileContact getProfileContactByCallId(int callId) {
        // Returns null for a call id with no entry; the int is boxed for the lookup.
        return profileContactsByCallId.get(callId);
    }

    public Map<Integer, ProfileContact> getProfileContactsMap() {
        // Returns the live map, not a copy, so changes made through it are what
        // getProfileContactByCallId sees.
        return profileContactsByCallId;
    }

    /**
     * The nested holder class is initialized on the first getInstance call, and the JVM runs class
     * initialization once, so exactly one instance is created without locking.
     */
    private static class InstanceHolder {
        private static final ProfileContactsByCallsHolder INSTANCE = new ProfileContactsByCallsHolder();

        static ProfileContactsByCallsHolder getInstance() {
            return INSTANCE;
        }
    }
}
