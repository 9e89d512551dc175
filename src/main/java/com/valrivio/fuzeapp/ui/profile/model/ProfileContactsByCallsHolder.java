package com.valrivio.fuzeapp.ui.profile.model;

import com.valrivio.fuzeapp.ui.calls.views.base.ProfileContactProvider;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Singleton, stores contacts, associated with calls
 */
public final class ProfileContactsByCallsHolder implements ProfileContactProvider {

    private final Map<Integer, ProfileContact> profileContactsByCallId;

    private ProfileContactsByCallsHolder() {
        // Weak keys: an entry can be dropped once its Integer key is no longer strongly reachable
        // elsewhere. Boxed ids from -128 to 127 are cached by Integer.valueOf and stay reachable.
        // The map is not synchronized.
        profileContactsByCallId = new WeakHashMap<>();
    }

    public static ProfileContactsByCallsHolder getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public ProfileContact getProfileContactByCallId(int callId) {
        return profileContactsByCallId.get(callId);
    }

    public Map<Integer, ProfileContact> getProfileContactsMap() {
        // Returns the live map, so callers add and remove entries directly.
        return profileContactsByCallId;
    }

    /**
     * Created on the first getInstance call; JVM class initialization makes this thread-safe
     * without locking.
     */
    private static class InstanceHolder {
        private static final ProfileContactsByCallsHolder INSTANCE = new ProfileContactsByCallsHolder();

        static ProfileContactsByCallsHolder getInstance() {
            return INSTANCE;
        }
    }
}
