package com.valrivio.fuzeapp.statusreporting;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.domain.model.chat.message.Meeting;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.statusreporting.helpers.DismissFallbackHelper;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.videocalls.VideoCallActivity;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

public class OnRingingVideoNotification extends BaseCallNotification {

    public static final String BRING_IT_UP = "bringitup";
    public static final String HANGUP_KEY = "hangup";

    public static final String DECLINE_KEY = "decline";
    public static final String ACCEPT_KEY = "accept";
    public static final String INTENT_MEETING_ID = "meeting_id";
    public static final String INTENT_INSTANCE_ID = "instance_id";

    public void clear() {
        BaseNotification.cancel(8);
    }

    @Override
    public void execute() {
        super.execute();
        DismissFallbackHelper.getInstance().add(8);
    }

    private OnRingingVideoNotification(final Meeting meeting, final boolean isGroup) {
        super(8, String.valueOf(meeting.getMeetingId()).hashCode());

        // Create the builders
        this.normalNotificationBuilder = NotificationUtil.createSilentNotificationBuilder(Notification.FLAG_INSISTENT);

        // Create the notifications
        String messageString = getNotificationText(meeting, isGroup);

        // Create the builders
        this.normalNotificationBuilder.setContentTitle(meeting.getTitle());
        this.normalNotificationBuilder.setContentText(messageString);
        this.normalNotificationBuilder.setTicker(messageString);
        this.normalNotificationBuilder.setAutoCancel(false);

        this.normalNotificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        this.normalNotificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        if (NGChatUtil.isNGUserEntityId((meeting.getStarterId()))) {
            this.normalNotificationBuilder.addAction(R.drawable.hangup, context.getString(R.string.call_notification_hang_up), createHangupIntent(meeting.getMeetingId(), meeting.getInstanceId()));
        } else {
            this.normalNotificationBuilder.addAction(R.drawable.hangup, context.getString(R.string.kdecline), createDeclineIntent(meeting.getMeetingId(), meeting.getInstanceId()));
            this.normalNotificationBuilder.addAction(R.drawable.call_answer_button, context.getString(R.string.kanswer), createAcceptIntent(meeting.getMeetingId(), meeting.getInstanceId()));
        }

        Intent callActivityIntent = new Intent(context, com.valrivio.fuzeapp.ui.videocalls.VideoCallActivity.class);
        callActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        callActivityIntent.putExtra(BRING_IT_UP, true);
        PendingIntent bringItUpIntent = PendingIntent.getActivity(context, 8, callActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        this.normalNotificationBuilder.setContentIntent(bringItUpIntent);
    }

    public static OnRingingVideoNotification getInstance(Meeting meeting, boolean isGroup) {
        return new OnRingingVideoNotification(meeting, isGroup);
    }

    private PendingIntent createHangupIntent(long meetingId, long instanceId) {
        Intent intent = new Intent(HANGUP_KEY);
        intent.putExtra(INTENT_MEETING_ID, meetingId);
        intent.putExtra(INTENT_INSTANCE_ID, instanceId);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent createAcceptIntent(long meetingId, long instanceId) {
        Intent intent = new Intent(ACCEPT_KEY);
        intent.putExtra(INTENT_MEETING_ID, meetingId);
        intent.putExtra(INTENT_INSTANCE_ID, instanceId);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent createDeclineIntent(long meetingId, long instanceId) {
        Intent intent = new Intent(DECLINE_KEY);
        intent.putExtra(INTENT_MEETING_ID, meetingId);
        intent.putExtra(INTENT_INSTANCE_ID, instanceId);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private String getNotificationText(final Meeting meeting, final boolean isGroup) {
        String messageString;
        if (!NGChatUtil.isNGUserEntityId(meeting.getStarterId())) {
            if (isGroup) {
                final String senderId = meeting.getStarterId();
                final CachedContactSummary cachedContact = ContactsCacheManager.getInstance().getContactByKey(senderId);
                final String senderName = (cachedContact != null) ? cachedContact.getDisplayName() : "";
                messageString = StringUtils.getFormattedStringApplayer(R.string.video_call_incoming_to_group,senderName);
            }
            else {
                messageString = ResourceUtils.getString(R.string.fuzeloc_videocall_oneononeincoming);
            }
        }
        else {
            messageString = ResourceUtils.getString(R.string.fuzeloc_videocall_outgoing);
        }
        return messageString;
    }
}
