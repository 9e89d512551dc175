/*
 * Shows an ongoing, max-priority call-category notification for an incoming video meeting. Its
 * custom layout has three buttons that fire package-scoped broadcasts ("hangup", "accept",
 * "ACCEPT_VIDEO"). The constructor builds the views, registers an inner receiver for those
 * actions, pauses the walkie-talkie service and subscribes to the event bus. dismiss undoes each
 * of those steps, and the static clear runs it on the current instance and cancels notification id
 * 9. Accepting opens the video call screen with auto-start, while declining asks the server to
 * reject the call and then clears. An end-call event for an unjoined meeting, arriving while id 9
 * is still active, posts a missed-call notification.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.VideoCallEvent;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.chat.message.Meeting;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.domain.response.MeetingsUCResponse;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieInteractor;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.squareup.otto.Subscribe;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnBackgroundRingingVideoNotification extends BaseCallNotification {

    private static final String TAG = OnBackgroundRingingNotification.class
            .getName();

    private static final LogUtils LOG = LogUtils.getInstance();
    private FuzeConversation conversation;
    private CallActionReceiver receiver;
    private Meeting meeting;
    /**
     * Set by getInstance and reset to null by clear, so a repeated clear only cancels id 9 and
     * never dismisses the same instance twice.
     */
    private static OnBackgroundRingingVideoNotification sInstance;

    /**
     * Dismisses the current instance (unregistering its receiver, stopping the ringtone, resuming
     * walkie-talkie, leaving the bus) before cancelling id 9; the null check lets this be called
     * more than once.
     */
    public static void clear() {
        if (sInstance != null) {
            sInstance.dismiss();
            sInstance = null;
        }

        BaseNotification.cancel(9);
    }

    @Override
    public void execute() {
        // Posts through the inherited icon loader, keyed by the meeting's starter id so the
        // caller's avatar can be shown.
        loadIconAndShow(meeting.getStarterId());
    }

    /**
     * Handles the button broadcasts by reading the enclosing instance's meeting and conversation,
     * so it acts for the instance that registered it.
     */
    private class CallActionReceiver extends BroadcastReceiver {
        /**
         * Clearing first stops the ringtone and unregisters this receiver before the call screen
         * opens; the content intent here carries autoStart true and an explicit video flag, unlike
         * the full-screen intent.
         */
        public void acceptCall(long meetingId, long instanceId, boolean isVideo) {
            OnBackgroundRingingVideoNotification.clear();
            LOG.info(TAG,
                     "Joining meetingId: " + meetingId + " InstanceId: " + instanceId);

            try {
                PendingIntent pendingIntent = createContentIntent(meeting, conversation.isGroup(), conversation, true,
                                                                  Boolean.valueOf(isVideo));
                // If the PendingIntent has been cancelled, send throws and the failure is only
                // logged; the notification is already gone by then.
                pendingIntent.send();
            }
            catch (PendingIntent.CanceledException exception) {
                LOG.info(TAG, "Failed to join meeting: " + meetingId +
                                      " InstanceId: " + instanceId);
            }
        }

        /**
         * Walkie-talkie resumes at once, but the notification stays until the reject request
         * completes; both callbacks clear it, so a network failure still removes it, and Retrofit
         * calls onResponse for HTTP error codes too.
         */
        public void declineCall(long meetingId, long instanceId) {
            LOG.info(TAG, "Declining meetingId: " + meetingId + " InstanceId: " +
                    instanceId);
            WalkieTalkieInteractor.resumeService(FuzeApplication.getContext());

            NetworkManager.getInstance()
                    .getMeetingsUCService()
                    .rejectVideoCall(Long.valueOf(meetingId),
                                     Long.valueOf(instanceId), new Callback<MeetingsUCResponse>() {

                        @Override
                        public void onFailure(Call<MeetingsUCResponse> call,
                                              Throwable throwable) {
                            OnBackgroundRingingVideoNotification.clear();
                        }

                        @Override
                        public void onResponse(
                                Call<MeetingsUCResponse> call,
                                Response<MeetingsUCResponse> result) {
                            OnBackgroundRingingVideoNotification.clear();
                        }
                    });
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts are ignored while meeting is null, and an action other than the three
            // known strings does nothing.
            if (meeting != null) {
                long meetingId = meeting.getMeetingId();
                long instanceId = meeting.getInstanceId();

                if (TextUtils.equals(intent.getAction(), "hangup")) {
                    declineCall(meetingId, instanceId);
                }
                else if (TextUtils.equals(intent.getAction(), "accept")) {
                    // "accept" joins without video; "ACCEPT_VIDEO" below joins with video.
                    acceptCall(meetingId, instanceId, false);
                }
                else if (TextUtils.equals(intent.getAction(), "ACCEPT_VIDEO")) {
                    acceptCall(meetingId, instanceId, true);
                }
            }
        }
    }

    private OnBackgroundRingingVideoNotification(Meeting meeting,
                                                 FuzeConversation conversation) {
        // Uses notification id 9 and a call id taken from the hash of the meeting id's decimal
        // text; for meeting 42, "42".hashCode() is 52*31+50 = 1662.
        super(9,
              String.valueOf(meeting.getMeetingId()).hashCode());
        this.meeting = meeting;
        this.conversation = conversation;

        // Create the notificaiton data
        boolean isGroup = conversation.isGroup();
        String messageString = OnBackgroundRingingVideoNotification.this.getNotificationText(meeting, isGroup);


        // Add buttons
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.call_ringing_notification);
        remoteViews.setTextViewText(R.id.content_title, getPhoneNumberDisplay());
        remoteViews.setTextViewText(R.id.content_text, messageString);
        // Negative declines, positive accepts without video, neutral accepts with video; each maps
        // to one of the actions the receiver registered below handles.
        remoteViews.setOnClickPendingIntent(R.id.button_negative, createHangupIntent(
                meeting.getMeetingId(), meeting.getInstanceId()));
        remoteViews.setOnClickPendingIntent(R.id.button_positive, createAcceptIntent(
                meeting.getMeetingId(), meeting.getInstanceId(), false));
        remoteViews.setOnClickPendingIntent(R.id.button_neutral, createAcceptIntent(
                meeting.getMeetingId(), meeting.getInstanceId(), true));

        // Build the notification
        normalNotificationBuilder = NotificationUtil.createBackgroundNotificationBuilder();
        normalNotificationBuilder.setSmallIcon(R.drawable.notification_call);
        normalNotificationBuilder.setTicker(messageString);
        normalNotificationBuilder.setAutoCancel(false);
        normalNotificationBuilder.setCategory(NotificationCompat.CATEGORY_CALL);
        normalNotificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        normalNotificationBuilder.setCustomContentView(remoteViews);
        normalNotificationBuilder.setCustomBigContentView(remoteViews);
        normalNotificationBuilder.setOngoing(true);
        // The full-screen intent opens the call screen without auto-start and without
        // START_WITH_VIDEO, since withVideo is null.
        normalNotificationBuilder.setFullScreenIntent(createContentIntent(meeting, isGroup, conversation, false, null), true);

        // Set up receiver for button pushes
        IntentFilter intentFilters = new IntentFilter();
        // IntentFilter matching requires only that each category on the intent is in the filter;
        // the button intents carry none, so they still match.
        intentFilters.addCategory(NotificationCompat.CATEGORY_CALL);
        intentFilters.addAction("hangup");
        intentFilters.addAction("accept");
        intentFilters.addAction("ACCEPT_VIDEO");

        receiver = new CallActionReceiver();
        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilters, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilters);
        }

        // Paused here and resumed in dismiss or declineCall, so each construction should be
        // followed by clear.
        WalkieTalkieInteractor.pauseService(FuzeApplication.getContext());

        // Subscribes onVideoCallEvent; dismiss unregisters it.
        BusProvider.getInstance().register(this);
    }

    /**
     * Each call constructs a fresh instance, with its own receiver and bus subscription, and makes
     * it the one clear will dismiss.
     */
    public static OnBackgroundRingingVideoNotification getInstance(
            Meeting meeting, FuzeConversation conversation) {

        sInstance = new OnBackgroundRingingVideoNotification(meeting, conversation);
        return sInstance;
    }

    private PendingIntent createAcceptIntent(long meetingId, long instanceId, boolean withVideo) {
        // The two accept intents differ only by action, so with request code 0 they still resolve
        // to distinct PendingIntents; hangup likewise.
        Intent intent = new Intent(withVideo ? "ACCEPT_VIDEO" : "accept");
        // An explicit package limits delivery to this app's receivers.
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent createHangupIntent(long meetingId, long instanceId) {
        Intent intent = new Intent("hangup");
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent createContentIntent(Meeting meeting, boolean isGroup, FuzeConversation conversation, boolean autoStart, Boolean withVideo) {
        String contactIdString = String.valueOf(meeting.getMeetingId());

        // Group calls pass the meeting id text as the contact id, one-to-one calls the other
        // participant.
        Intent intent = IntentUtils.buildIntentContactVideoCall(isGroup ? contactIdString : conversation.getOneToOneParticipant(), conversation.getId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When the app is in the background, CLEAR_TASK makes the call screen start a fresh task;
        // in the foreground the existing stack is kept.
        if (!ActivityLifecycleMonitor.getInstance().isInForeground()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra("com.valrivio.fuzeapp.ui.videocall.CONTENT", meeting);
        intent.putExtra("AUTO_START_CALL", autoStart);
        if (withVideo != null) {
            intent.putExtra("START_WITH_VIDEO", withVideo);
        }

        // Request code 9 with FLAG_UPDATE_CURRENT: extras are not part of PendingIntent identity,
        // so building the accept intent later replaces the extras of a matching existing one,
        // carrying autoStart and START_WITH_VIDEO.
        return PendingIntent.getActivity(context, 9, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }

    /**
     * Undoes the constructor's registrations; unregistering a receiver that is no longer
     * registered throws IllegalArgumentException, which is why clear drops sInstance afterwards.
     */
    private void dismiss() {
        context.unregisterReceiver(receiver);
        stopRingtone();
        WalkieTalkieInteractor.resumeService(FuzeApplication.getContext());

        BusProvider.getInstance().unregister(this);
    }

    /**
     * For a starter id that is not an NG user entity id, uses the cached contact's display name in
     * the formatted string, or a generic one-on-one incoming string if the contact is not cached;
     * NG entity ids get the outgoing string.
     */
    private String getNotificationText(Meeting meeting, boolean isGroup) {
        String messageString;
        if (!NGChatUtil.isNGUserEntityId(meeting.getStarterId())) {
            CachedContactSummary cachedContact = ContactsCacheManager.getInstance().getContactByKey(meeting.getStarterId());
            if (cachedContact != null) {
                messageString = StringUtils.getFormattedStringApplayer(R.string.video_call_incoming_to_group, cachedContact.getDisplayName());
            } else {
                messageString = ResourceUtils.getString(R.string.fuzeloc_videocall_oneononeincoming);
            }
        } else {
            messageString = ResourceUtils.getString(R.string.fuzeloc_videocall_outgoing);
        }
        return messageString;
    }


    /**
     * Scans the app's active notifications for id 9; getActiveNotifications needs API 23, and the
     * caller only runs on Oreo and later.
     */
    private static boolean isNotificationShowing() {
        NotificationManager manager = (NotificationManager) FuzeApplication.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] notifications = manager.getActiveNotifications();

        for (StatusBarNotification notification : notifications) {
            if (notification.getId() == 9) {
                return true;
            }
        }
        return false;
    }

    // Shows a missed call notification when the call ends unjoined while still ringing
    @Subscribe
    @SuppressLint("NewApi")
    public void onVideoCallEvent(VideoCallEvent event) {
        if (SdkUtils.hasOreo()) {
            if (event.getAction() == VideoCallEvent.ACTION_END_CALL && event.getVideoCall() != null) {
                // Accepting or declining clears id 9 first, so a call that ends after being
                // answered or declined posts no missed-call entry.
                if (event.getVideoCall().getEntityStatus() != Meeting.EntityStatus.JOINED && isNotificationShowing()) {
                    OnMissedVideoCallNotification.with(context).show(conversation);
                }
            }
        }
    }

}
