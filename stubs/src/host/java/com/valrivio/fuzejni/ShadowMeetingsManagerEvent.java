package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.MeetingsManagerEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.MeetingsManagerEvent (see FuzeJni): one
 * handle for each object it holds, the meetings an event added or removed; "" and empty arrays where the
 * stand-in knows nothing. Natives not listed here keep their type's default.
 */
@Implements(value = MeetingsManagerEvent.class, isInAndroidSdk = false)
public class ShadowMeetingsManagerEvent {

    @Implementation
    protected long getValidateMeetingState(long handle) {
        return FuzeJni.child(handle, "validateMeetingState");
    }

    @Implementation
    protected String getOpenGreenRoomState(long handle) {
        return "";
    }

    @Implementation
    protected long[] getAddedMeetings(long handle) {
        return FuzeJni.get(handle, "addedMeetings", new long[0]);
    }

    @Implementation
    protected long[] getRemovedMeetings(long handle) {
        return FuzeJni.get(handle, "removedMeetings", new long[0]);
    }
}
