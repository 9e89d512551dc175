package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.MeetingEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.MeetingEvent (see FuzeJni): empty arrays
 * where the stand-in knows nothing. Natives not listed here keep their type's default.
 */
@Implements(value = MeetingEvent.class, isInAndroidSdk = false)
public class ShadowMeetingEvent {

    @Implementation
    protected long[] getAddedAttendees(long self) {
        return new long[0];
    }

    @Implementation
    protected long[] getRemovedAttendees(long self) {
        return new long[0];
    }
}
