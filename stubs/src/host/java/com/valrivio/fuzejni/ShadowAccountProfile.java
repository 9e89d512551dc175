/*
 * Stored values back the profile's natives in this stub: first name, last name and phone number
 * read back what their setters stored, while every other getter returns an empty string for any
 * handle.
 */
package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.AccountProfile;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.AccountProfile (see FuzeJni): values set on
 * it read back, event subscriptions kept; "" where the stand-in knows nothing. Natives not listed
 * here keep their type's default.
 */
@Implements(value = AccountProfile.class, isInAndroidSdk = false)
public class ShadowAccountProfile {

    @Implementation
    protected String getEmailAddress(long handle) {
        return "";
    }

    @Implementation
    protected String getFirstName(long handle) {
        return FuzeJni.get(handle, "FirstName", "");
    }

    @Implementation
    protected String getLargeAvatar(long handle) {
        return "";
    }

    @Implementation
    protected String getLastName(long handle) {
        return FuzeJni.get(handle, "LastName", "");
    }

    @Implementation
    protected String getModeratorPin(long handle) {
        return "";
    }

    @Implementation
    protected String getNumbersUrl(long handle) {
        return "";
    }

    @Implementation
    protected String getPhoneNumber(long handle) {
        return FuzeJni.get(handle, "PhoneNumber", "");
    }

    @Implementation
    protected String getTollFreeNumber(long handle) {
        return "";
    }

    @Implementation
    protected String getTollNumber(long handle) {
        return "";
    }

    @Implementation
    protected void setFirstName(long handle, String valStr) {
        FuzeJni.put(handle, "FirstName", valStr);
    }

    @Implementation
    protected void setLastName(long handle, String valStr) {
        FuzeJni.put(handle, "LastName", valStr);
    }

    @Implementation
    protected void setPhoneNumber(long handle, String valStr) {
        FuzeJni.put(handle, "PhoneNumber", valStr);
    }

    @Implementation
    protected long subscribeForEvents_(long handle, EventSink onEvent) {
        return FuzeJni.subscribe(handle, onEvent, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long subId) {
        FuzeJni.unsubscribe(subId);
    }
}
