package com.valrivio.fuzejni;

import com.google.gson.JsonObject;
import com.valrivio.fuzemeeting.applayer.model.AudioPermissions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.AudioPermissions (see FuzeJni): whether the
 * user may have the meeting call their phone, as the meetings service's user preferences say
 * ("call_me"). Natives not listed here keep their type's default.
 */
@Implements(value = AudioPermissions.class, isInAndroidSdk = false)
public class ShadowAudioPermissions {

    @Implementation
    protected boolean getCanCallMe(long handle) {
        JsonObject reply = MeetingServers.reachable() ? MeetingServers.call("GET", "/meetings/v1/users/me", null) : null;
        JsonObject user = reply == null || !reply.has("data") ? null : reply.getAsJsonObject("data");
        JsonObject preferences = user == null || !user.has("preferences") ? null : user.getAsJsonObject("preferences");
        return preferences != null && preferences.has("call_me") && preferences.get("call_me").getAsBoolean();
    }
}
