/*
 * Base for simple app notifications. It holds an id, a context and a builder chosen at
 * construction: silent when showInQuiteMode is set, chat style otherwise. Subclasses fill the
 * builder, and show() posts it, honouring the inherited shouldShow() check unless the caller
 * forces it. The static cancel removes both the posted notification and its DismissFallbackHelper
 * entry.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.statusreporting.helpers.DismissFallbackHelper;

public class BaseNotification extends NotificationsConditions {

    public static final String NOTIFICATION_ID_TO_CLEAR_EXTRA_KEY = "notification.id.to.clear";

    private final Context context;
    private final int notificationId;
    private final NotificationCompat.Builder builder;

    BaseNotification(final Context context, final int notificationId) {
        this(context, notificationId, false);
    }

    BaseNotification(final Context context, final int notificationId, final boolean showInQuiteMode) {
        this.builder = showInQuiteMode
                ? NotificationUtil.createSilentNotificationBuilder(0)
                : NotificationUtil.createChatNotificationBuilder();
        this.context = context;
        this.notificationId = notificationId;
    }

    /**
     * Static and uses the application context, so any id can be cleared without an instance.
     */
    public static void cancel(final int notificationId) {
        NotificationManager manager = (NotificationManager) FuzeApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
        DismissFallbackHelper.getInstance().remove(notificationId);
    }

    final Context getContext() {
        return this.context;
    }

    final NotificationCompat.Builder getBuilder() {
        return this.builder;
    }

    /**
     * When true, posting again under the same id does not alert again.
     */
    final void setAlertOnce(boolean alert) {
        this.builder.setOnlyAlertOnce(alert);
    }

    /**
     * Builds a new Notification from the builder's current state on each call.
     */
    public Notification getNotification() {
        return this.builder.build();
    }

    public void show() {
        show(false);
    }

    /**
     * showNow true skips shouldShow(); otherwise shouldShow() is checked again on every call.
     */
    public final void show(final boolean showNow) {
        if (!showNow && !this.shouldShow()) {
            return;
        }
        final NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(this.notificationId, this.getNotification());
    }
}
