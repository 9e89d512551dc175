package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.MeetingInvitation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.MeetingInvitation (see FuzeJni): "" where
 * the stand-in knows nothing. Natives not listed here keep their type's default.
 */
@Implements(value = MeetingInvitation.class, isInAndroidSdk = false)
public class ShadowMeetingInvitation {

    @Implementation
    protected String getEmailAddress(long handle) {
        return "";
    }

    @Implementation
    protected String getName(long handle) {
        return "";
    }
}
