package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ConversationAudioCallEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ConversationAudioCallEvent (see FuzeJni):
 * one handle for each object it holds. Natives not listed here keep their type's default.
 */
@Implements(value = ConversationAudioCallEvent.class, isInAndroidSdk = false)
public class ShadowConversationAudioCallEvent {

    @Implementation
    protected long getCall(long handle) {
        return FuzeJni.child(handle, "call");
    }
}
