package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.MeetingContentItemEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.MeetingContentItemEvent (see FuzeJni): ""
 * and empty arrays where the stand-in knows nothing. Natives not listed here keep their type's
 * default.
 */
@Implements(value = MeetingContentItemEvent.class, isInAndroidSdk = false)
public class ShadowMeetingContentItemEvent {

    @Implementation
    protected String getAddEditMarkupState(long self) {
        return "";
    }

    @Implementation
    protected String[] getAddedVCards(long self) {
        return new String[0];
    }

    @Implementation
    protected String getDeleteMarkupState(long self) {
        return "";
    }

    @Implementation
    protected String[] getRemovedVCards(long self) {
        return new String[0];
    }
}
