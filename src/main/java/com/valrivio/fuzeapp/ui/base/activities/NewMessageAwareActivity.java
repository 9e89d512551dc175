/*
 * Shows a foreground notification when a chat message arrives on the Otto bus and it passes a set
 * of filters. The listener is built in onCreate. If persistent is true, it is registered from
 * onCreate to onDestroy; otherwise it is registered only from onResume to onPause. The setters
 * change which messages are shown and which author's messages are forced.
 */
package com.valrivio.fuzeapp.ui.base.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.controller.bus.ChatNewMessageEvent;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.statusreporting.FireMessagesNotification;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.UiUtil;
import com.squareup.otto.Subscribe;

/**
 * This activity listens for incoming new messages and shows a foreground notification for them.
 *
 */
public class NewMessageAwareActivity extends StateAwareActivity {

    protected Object busEventListener;
    private boolean showNewMessageNotification = true;
    private boolean persistent = false;
    /**
     * This is the author whose messages pass forceNotification = true; it is null by default, so
     * no message is forced.
     */
    private String forceNotificationForUse = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        busEventListener = new Object() {
            @Subscribe
            public void onNewMessageReceived(ChatNewMessageEvent event) {
                // All of these must hold: notifications are enabled, the activity counts as
                // visible or the app is in the background, the author is not an NG user entity,
                // and the message kind is one that gets foreground notifications.
                if (showNewMessageNotification && (isActivityVisible() || UiUtil.isAppIsInBackground(
                        FuzeApplication.getContext())) && !NGChatUtil.isNGUserEntityId(event.getItem().getAuthor()) && NGChatItem.MESSAGE_KINDS_FOR_FOREGROUND_NOTIFICATIONS.contains(
                        event.getItem().getMessageKind())) {
                    boolean forceNotification = TextUtils.equals(event.getItem().getAuthor(), forceNotificationForUse);
                    FireMessagesNotification.showForeground(event.getFuzeConversation(), event.getItem().getMessage(),
                            forceNotification);
                }
            }
        };
        // persistent has to be set before this point and left unchanged afterward, because each
        // register and unregister call reads the current value to choose its lifecycle pair.
        if (persistent) {
            BusProvider.getInstance().register(busEventListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (persistent) {
            BusProvider.getInstance().unregister(busEventListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!persistent) {
            BusProvider.getInstance().unregister(busEventListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!persistent) {
            // Any exception thrown by register is swallowed, so onResume still finishes.
            try {
                BusProvider.getInstance().register(busEventListener);
            } catch (Exception e) {
                //ignored
            }
        }
    }

    public void setForceNotificatioForUse(String forceNotificationForUse) {
        this.forceNotificationForUse = forceNotificationForUse;
    }

    @Override
    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void setShowNewMessageNotification(boolean showNewMessageNotification) {
        this.showNewMessageNotification = showNewMessageNotification;
    }
}
