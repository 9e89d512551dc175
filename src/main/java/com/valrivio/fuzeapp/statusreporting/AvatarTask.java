/*
 * Runnable that FireMessagesNotification posts to the main looper, and that decides how the
 * prepared builder gets posted. A non-empty text (the conversation picture passed in) starts an
 * avatar load, and its AvatarTarget posts later. An empty or null text posts the builder at once,
 * with the large icon already set.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

class AvatarTask implements Runnable {

    final FireMessagesNotification notification;

    final String text;

    final NotificationCompat.Builder builder;

    final int notificationId;

    final int iconRes;

    AvatarTask(
            FireMessagesNotification notification, String text, NotificationCompat.Builder builder, int notificationId, int iconRes
    ) {
        this.notification = notification;
        this.text = text;
        this.builder = builder;
        this.notificationId = notificationId;
        this.iconRes = iconRes;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(text)) {
            FireMessagesNotification.getImageLoader(notification).loadNotificationAvatarBitmap(text, new AvatarTarget(this));
        } else {
            FireMessagesNotification.getNotificationManager(notification).notify(notificationId, builder.build());
        }
    }
}
