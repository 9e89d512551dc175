/*
 * Builds one voicemail notification from the unread voicemails and posts it. with() creates an
 * instance whose builder is filled step by step. show() checks shouldShow() and asks
 * UnreadVoicemailsHelper for the unread list, which arrives in showUnread. showUnread sets the
 * title, text or inbox lines, and loadAvatarAndNotify then sets the color and a default large icon
 * and starts the avatar load. Nothing is posted until that load ends. Every post and cancel() use
 * NOTIFICATION_ID, so a later post replaces the earlier one.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.statusreporting.helpers.UnreadVoicemailsHelper;
import com.valrivio.fuzeapp.statusreporting.models.UnreadVoicemail;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.List;

/**
 * Posts the unread voicemails under their own id. One voicemail shows its caller and duration;
 * several list one line each. Tapping it opens the calls tab, where voicemails are listed.
 */
public class FireVoicemailNotification extends NotificationsConditions {

    /**
     * Group key set on the builder in showUnread, shared by any notification posted with the same
     * group.
     */
    public static final String NOTIFICATION_GROUP = "voicemails";

    /**
     * The same id is used for posting, for cancel() and for the tap intent from openAppInTab.
     */
    public static final int NOTIFICATION_ID = 6002;

    private final Context context;

    private final ImageLoader imageLoader;

    private final NotificationCompat.Builder builder;

    private FireVoicemailNotification(Context context) {
        this.context = context;
        // Kept in a field because showUnread fills it and the image load callback later builds and
        // posts from it.
        this.builder = NotificationUtil.createChatNotificationBuilder();
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        imageLoader = new ImageLoader(this.context);
    }

    /**
     * Nothing is read or posted when shouldShow() is false, and nothing is posted without unread
     * voicemails.
     */
    public final void show() {
        if (shouldShow()) {
            // showUnread receives the list through this method reference; posting happens later,
            // from the avatar load.
            UnreadVoicemailsHelper.getInstance(context).getUnreadVoicemails(this::showUnread);
        }
    }

    public static void cancel() {
        // Uses the application context, so it works without an instance.
        NotificationManager manager = (NotificationManager) FuzeApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }

    private void showUnread(List<UnreadVoicemail> voicemails) {
        // An empty list posts nothing and leaves any earlier voicemail notification as it is.
        if (voicemails.isEmpty()) {
            return;
        }
        // The first voicemail supplies the caller name for the title, the text and the avatar.
        UnreadVoicemail first = voicemails.get(0);
        // title is used for a single voicemail, and also for several when all come from one
        // contact.
        String title = StringUtils.getFormattedStringApplayer(R.string.voicemail_from, first.getContactName());
        builder.setSmallIcon(R.drawable.notification_voicemail)
                .setAutoCancel(true)
                .setGroup(NOTIFICATION_GROUP)
                .setContentIntent(IntentUtils.openAppInTab(context, "calls", NOTIFICATION_ID));

        if (voicemails.size() == 1) {
            builder.setContentTitle(title)
                    .setContentText(first.getDuration());
        } else {
            // With several voicemails, each becomes one line "name (duration)"; for example three
            // voicemails give three lines and setNumber(3).
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            for (UnreadVoicemail voicemail : voicemails) {
                style.addLine(voicemail.getContactName() + " (" + voicemail.getDuration() + ")");
            }
            // The voicemail label followed by the count, for example the label and " (4)" for four
            // voicemails; it heads the expanded list.
            String summary = context.getString(R.string.kvoicemail) + " (" + voicemails.size() + ")";
            style.setBigContentTitle(summary);
            // The collapsed title names the caller only when every voicemail is from the same
            // contact, otherwise it is the count summary; the text still names the first caller.
            builder.setStyle(style)
                    .setContentTitle(UnreadVoicemailsHelper.isAllVoicemailsFromOneContact(voicemails) ? title : summary)
                    .setContentText(first.getContactName())
                    .setNumber(voicemails.size());
        }
        // Nothing has been posted yet; posting waits for the avatar load.
        loadAvatarAndNotify(first.getContactPicture());
    }

    /**
     * Posted once the avatar load ends; a failed load posts with the default icon.
     */
    private void loadAvatarAndNotify(String contactPicture) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Color and default large icon are set before the load starts, so the failure path posts
        // with them.
        builder.setColor(context.getResources().getColor(R.color.fuze_darker_purple_plus));
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_contact_icon_bg));
        // Each outcome posts once: onResourceReady with the avatar, onLoadFailed with the default
        // icon.
        imageLoader.loadNotificationAvatarBitmap(contactPicture, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                builder.setLargeIcon(resource);
                manager.notify(NOTIFICATION_ID, builder.build());
            }

            // A cleared load posts nothing.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                manager.notify(NOTIFICATION_ID, builder.build());
            }
        });
    }

    public static FireVoicemailNotification with(Context context) {
        return new FireVoicemailNotification(context);
    }
}
