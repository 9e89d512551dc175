package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ChatItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ChatItem (see FuzeJni): a meeting chat message
 * as MeetingState keeps it (sender, recipient, text, time); "" where the stand-in knows nothing.
 * Natives not listed here keep their type's default.
 */
@Implements(value = ChatItem.class, isInAndroidSdk = false)
public class ShadowChatItem {

    @Implementation
    protected String getFrom(long handle) {
        return FuzeJni.get(handle, "From", "");
    }

    @Implementation
    protected String getMessage(long handle) {
        return FuzeJni.get(handle, "Message", "");
    }

    @Implementation
    protected long getTimeStamp(long handle) {
        return FuzeJni.get(handle, "TimeStamp", 0L);
    }

    @Implementation
    protected String getTo(long handle) {
        return FuzeJni.get(handle, "To", "");
    }
}
