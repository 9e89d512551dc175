package com.valrivio.fuzeapp.util;

import android.text.TextUtils;

import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;

public final class PushUtil {

    private PushUtil() {
    }

    /**
     * PUSH messages are skipped if the app is in the foreground or the conversationId is empty,
     * unless the event is empty or is one of:
     * <p/>
     * - conversationAttached
     * - pushCallMessageMissed
     */
    public static boolean shouldSkipPushMessage(String conversationId, String event) {
        // A message is skipped only when both hold: the app is in the foreground or has no
        // conversation, and the event is non-empty and not one of the two listed. For example, a
        // backgrounded app with a conversation id never skips.
        return (ActivityLifecycleMonitor.getInstance().isInForeground() || TextUtils.isEmpty(conversationId)) &&
                (!TextUtils.isEmpty(event) && !"conversationAttached".equals(event)
                        && !"pushCallMessageMissed".equals(event));
    }

}
