/*
 * Handles the actions fired from chat message notifications: a dismissal, a mute button and an
 * inline direct reply. Each action reads the conversation and notification ids from the intent
 * extras. It then acts on the shared conversations manager or the singleton send controller, and
 * removes the notification by id. Dismissal and mute also reset the static
 * FireMessagesNotification.isVisible flag, and actions other than the three constants are only
 * logged.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.RemoteInput;

import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.ngchat.NGSendMessageController;
import com.valrivio.fuzeapp.util.ControlSequencesUtils;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    private static final LogUtils logger = LogUtils.getInstance();

    public static final String CONVERSATION_ID = "conversation.id";

    public static final String NOTIFICATION_ID = "notification.id";

    public static final String ACTION_DIRECT_REPLY = "direct_reply";
    public static final String ACTION_CONVERSATION_MUTED = "conversation_muted";
    public static final String ACTION_NOTIFICATION_CANCELED = "notification_cancelled";

    public static final String KEY_REPLY = "conversation.reply";

    /**
     * Reads the inline reply typed into the notification, or returns null when the intent carries
     * no RemoteInput results, so callers must null-check it.
     */
    private CharSequence getReplyText(Intent intent) {
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput != null) {
            return remoteInput.getCharSequence(KEY_REPLY);
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        final String action = intent.getAction();

        logger.info("NotificationBroadcastReceiver", "received action " + action);

        if (ACTION_NOTIFICATION_CANCELED.equals(action)) {
            FireMessagesNotification.isVisible = false;
        } else if (ACTION_CONVERSATION_MUTED.equals(action)) {
            FireMessagesNotification.isVisible = false;
            String conversationId = intent.getStringExtra(CONVERSATION_ID);
            // A missing or empty conversation id ends handling here, before the mute and before
            // the notification is cancelled.
            if (TextUtils.isEmpty(conversationId)) {
                return;
            }

            FuzeManager.getInstance().getFuzeConversationsManager().mute(conversationId, 0);
            int notificationId = intent.getIntExtra(NOTIFICATION_ID, 0);
            // A missing extra defaults to 0, and non-positive ids are treated as absent, so the
            // notification is left in place.
            if (notificationId <= 0) {
                return;
            }
            notificationManager.cancel(notificationId);

        } else if (ACTION_DIRECT_REPLY.equals(action)) {
            String conversationId = intent.getStringExtra(CONVERSATION_ID);
            CharSequence reply = getReplyText(intent);

            // Blank replies are not sent, but the notification below is still cancelled. The
            // master conversation must be set before sendMessage, because the controller is a
            // shared singleton that sends to whichever conversation was set last.
            if (reply != null && !TextUtils.isEmpty(reply.toString())) {
                String text = ControlSequencesUtils.encodeSpecialCharacters(reply.toString());
                NGSendMessageController controller = NGSendMessageController.getInstance();
                controller.setMasterConversation(FuzeManager.getInstance().getFuzeConversationsManager()
                        .getConversationById(conversationId));
                controller.sendMessage(text);
            }

            int notificationId = intent.getIntExtra(NOTIFICATION_ID, 0);
            if (notificationId <= 0) {
                return;
            }
            notificationManager.cancel(notificationId);
        }
    }
}
