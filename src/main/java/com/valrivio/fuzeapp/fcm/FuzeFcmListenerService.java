/*
 * Receives Firebase push messages for a logged-in account, works out a type for each and sends it
 * to one handler. onMessageReceived parses the "content" JSON into a PushContent, then replaces
 * its type when the "sender" or "path" data field matches a known source; otherwise the type from
 * the JSON stays. The type then selects a handler for storage sync, voicemail, chat conversations,
 * do-not-disturb, incoming calls, meeting reminders, the active SIP device, remote control, config
 * reload or pickup groups. Chat events, whether inline or fetched from the postbox by retrieval
 * id, are posted to the main looper before handleChatEvent runs. Meeting reminders store the event
 * item's hash code in global settings so that a later end event can cancel the same notification.
 */
package com.valrivio.fuzeapp.fcm;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.communication.connection.FuzeConnectionManager;
import com.valrivio.fuzeapp.communication.sipstack.SipConnectionFacade;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeConversationsManager;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.meetings.RemoteControlEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.SipActiveFlagEvent;
import com.valrivio.fuzeapp.data.bus.event.voicemail.VoicemailAddedEvent;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.SipAccountConfig;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.UserUtils;
import com.valrivio.fuzeapp.domain.model.chat.ChatContent;
import com.valrivio.fuzeapp.domain.model.chat.Data;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Attachment;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.medusa.type.Sender;
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupCallEvent;
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupEvent;
import com.valrivio.fuzeapp.domain.model.postbox.PostboxNotification;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;
import com.valrivio.fuzeapp.fcm.manager.PostboxSender;
import com.valrivio.fuzeapp.fcm.manager.SubscriptionPaths;
import com.valrivio.fuzeapp.statusreporting.BaseNotification;
import com.valrivio.fuzeapp.statusreporting.FireMessagesNotification;
import com.valrivio.fuzeapp.statusreporting.FireMissedCallNotification;
import com.valrivio.fuzeapp.statusreporting.FireVoicemailNotification;
import com.valrivio.fuzeapp.statusreporting.ScreenshareFromChatNotification;
import com.valrivio.fuzeapp.statusreporting.UpcomingMeetingNotification;
import com.valrivio.fuzeapp.sync.RemoteCitadelDataFetcher;
import com.valrivio.fuzeapp.sync.SyncHelper;
import com.valrivio.fuzeapp.ui.meetings.VideoCallInterator;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.util.CallLogger;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.PushUtil;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class FuzeFcmListenerService extends FuzeFirebaseMessagingService {
    /**
     * Chat event name for a missed call, matched as a switch label in handleChatEvent.
     */
    public static final String CALL_MISSED_EVENT = "pushCallMessageMissed";
    /**
     * Chat event name whose attachments are checked for a meeting link, both in handleChatEvent
     * and in the do-not-disturb filter.
     */
    public static final String CONVERSATION_ATTACHED = "conversationAttached";
    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(FuzeFcmListenerService.class);

    /**
     * Cancels only a reminder whose hash code showMeetingReminder recorded; because the hash uses
     * just start time and item id, an end push for the same occurrence finds it even if other
     * fields changed.
     */
    private void cancelMeetingNotification(RawEventItem rawEventItem) {
        log.info(logTag, "[PUSH] Upcoming meeting notification title: " + rawEventItem.getSummary() + " link: " + rawEventItem.getLocation());

        List<Integer> hashCodesList = SettingManager.getInstance().getGlobalSettings().getRawEventItemHashCode();
        int hashcode = rawEventItem.hashCode();
        if (hashCodesList != null && hashCodesList.contains(hashcode)) {
            BaseNotification.cancel(hashcode);
        }
    }

    private void postRemoteControlEvent(String content) {
        BusProvider.getInstance().post(new RemoteControlEvent(content));
    }

    /**
     * A change to the "event" entity refreshes meetings at once in the foreground and only
     * schedules a refresh in the background. Whatever the entity, a manual sync then follows if an
     * account exists, no sync is running and the last session is under 600000 ms (10 minutes) old.
     * Example: a session 5 minutes ago gives 300000 < 600000 and a sync is requested; one 15
     * minutes ago gives 900000 and nothing happens.
     */
    private void handleStorageChanged(PushContent pushContent) {
        if ("event".equals(pushContent.getEntity())) {
            if (ActivityLifecycleMonitor.getInstance().isInForeground()) {
                FuzeManager.getInstance().getFuzeMeetingsManager().refreshMeetings();
            } else {
                FuzeManager.getInstance().getFuzeMeetingsManager().scheduleRefresh();
            }
        }
        Account account = AccountHelper.getInstance().getAccount();
        if (account != null) {
            if (ContentResolver.isSyncActive(account, "com.valrivio.fuzeapp.data")) {
                FuzeFcmListenerService.log.debug(FuzeFcmListenerService.logTag, "[PUSH] Ignoring manual sync request from GCM because a sync is already in progress.");
            } else {
                if (System.currentTimeMillis() - SettingManager.getInstance().getContactiveAccountConfig().getContactiveLastSession() < 600000) {
                    SyncHelper.requestManualSync(account);
                }
            }
        }
    }

    /**
     * Nothing is shown under do-not-disturb. The meeting link comes from the location, falling
     * back to the description, and the notification needs reminders enabled plus a non-empty link
     * and summary.
     */
    private void showMeetingReminder(RawEventItem rawEventItem) {
        if (PresenceUtil.isDoNotDisturbModeActive())
            return;

        String link = MeetingUtils.extractFirstMeetingUrl(rawEventItem.getLocation());

        if (TextUtils.isEmpty(link))
            link = MeetingUtils.extractFirstMeetingUrl(rawEventItem.getDescription());

        String meetingName = rawEventItem.getSummary();
        boolean isMeetingsReminderEnabled = SettingManager.getInstance().getGlobalSettings().isMeetingsReminderEnabled();

        FuzeFcmListenerService.log.info(FuzeFcmListenerService.logTag, "[PUSH] Upcoming meeting notification title: " + meetingName + " link: " + link + " is meetings reminders enabled in settings: " + isMeetingsReminderEnabled);
        if (isMeetingsReminderEnabled) {
            if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(meetingName)) {
                int hashCode = rawEventItem.hashCode();
                // remembered so the reminder can be cancelled when the meeting ends
                SettingManager.getInstance().getGlobalSettings().addRawEventItemHashCode(hashCode);
                UpcomingMeetingNotification.make(link, meetingName, hashCode).show();
            }
        }
    }

    /**
     * Voicemails are synced on the calling thread. Only a non-empty list in the pair's second
     * element raises the notification and the bus event.
     */
    private void handleVoicemailPush() {
        Account account = AccountHelper.getInstance().getAccount();
        if (account != null) {
            if (ContentResolver.isSyncActive(account, "com.valrivio.fuzeapp.data")) {
                FuzeFcmListenerService.log.info(FuzeFcmListenerService.logTag, "[PUSH] Ignoring manual sync request from GCM because a sync is already in progress.");
            } else {
                Context context = FuzeApplication.getContext();
                Pair voicemailResult = new RemoteCitadelDataFetcher(context).syncVoicemailsToHead();
                if (((List) voicemailResult.second).size() > 0) {
                    FireVoicemailNotification.with(context).show();
                    // The bus event is posted from the main looper, so subscribers receive it on
                    // the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            BusProvider.getInstance().post(new VoicemailAddedEvent((List) voicemailResult.second));
                        }
                    });
                }
            }
        }
    }

    /**
     * Every SIP account whose username occurs anywhere in the push path is connected, so a path
     * containing two usernames connects both. Example: a path containing "alice" with accounts
     * "alice" and "bob" connects only alice.
     */
    private void handleIncomingCall(String path) {
        CallLogger.info(FuzeFcmListenerService.logTag, "[PUSH] Received voip push");
        FuzeManager.getInstance().setCallMode();

        for (SipAccountConfig.SipAccount sipAccount : SettingManager.getInstance().getSipAccountConfig().getSipAccounts()) {
            if (path.contains(sipAccount.getUsername())) {
                FuzeManager.getInstance().setCallMode();
                SipConnectionFacade.INSTANCE.connect(sipAccount);
            }
        }
    }

    /**
     * With zero unread conversations the notification is cancelled; otherwise it is updated only
     * if it is already visible, so this never creates a new one.
     */
    private static void refreshMessagesNotification(FuzeConversationsManager manager) {
        int conversationsCount = manager.getUnreadConversationsCount();

        if (conversationsCount == 0)
            FireMessagesNotification.cancel();
        else if (FireMessagesNotification.isVisible)
            FireMessagesNotification.update();
    }

    /**
     * Runs on the main looper through postChatEvent.
     */
    private void handleChatEvent(ChatContent<Data> chatContent, String event, String path) {
        try {
            // Under do-not-disturb every event is dropped except a meeting attachment started by
            // this session.
            if(shouldRejectChatEvent(chatContent, event)) {
                FuzeFcmListenerService.log.info(FuzeFcmListenerService.logTag, "DND enabled. Rejected event: " + event);
                return;
            }

            // the conversation id is the fifth segment of the push path
            String conversationId = path.split("/")[4];
            FuzeFcmListenerService.log.info(FuzeFcmListenerService.logTag, "NGChat Push event: " + event);
            Data contentData;
            switch (event) {
                // Only the first meeting attachment is handed to the video call code, because the
                // loop breaks after it. With no meeting attachment, any video call for the
                // conversation is ended and the screenshare notification cleared.
                case CONVERSATION_ATTACHED:
                    contentData = chatContent.getData();
                    List<Attachment> attachments = contentData.getAttachments();
                    boolean meetingLinkPresent = false;
                    if (attachments != null) {
                        for (Attachment attachment : attachments) {
                            if ("meeting".equals(attachment.getKind())) {
                                meetingLinkPresent = true;
                                VideoCallInterator.handleVideoCallPush(attachment.getMeeting(), conversationId);
                                break;
                            }
                        }
                    }
                    if (!meetingLinkPresent) {
                        VideoCallInterator.handleVideoCallEnded(null, conversationId);
                        ScreenshareFromChatNotification.Companion.clear();
                    }

                    break;
                case CALL_MISSED_EVENT:
                    // The conversation id is set on the message, and room accounts get no missed
                    // call notification.
                    chatContent.getData().getMessage().setConversationId(conversationId);

                    if (!UserCapabilities.isRoomAccount())
                        FireMissedCallNotification.with(FuzeApplication.getContext()).show();

                    break;

                case "pushMessageRemoved":
                    // The message is removed from the conversation only if that conversation is
                    // already loaded in the manager.
                    Message deletedMessage = chatContent.getData().getMessage();
                    deletedMessage.setConversationId(conversationId);

                    FuzeConversation fuzeConversation = FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(conversationId);
                    if (fuzeConversation != null)
                        fuzeConversation.removeMessage(deletedMessage);

                    refreshMessagesNotificationIfHidden();
                    break;
                case "pushMessageAdded":

                    Message addedMessage = chatContent.getData().getMessage();
                    addedMessage.setConversationId(conversationId);
                    FireMessagesNotification.show(addedMessage);

                    break;
                case "pushMessageEdited":
                    Message editedMessage = chatContent.getData().getMessage();
                    editedMessage.setConversationId(conversationId);
                    FireMessagesNotification.update(editedMessage);

                    break;
                case "pushConversationRead":
                    // A read conversation may lower the unread count, so the background
                    // notification is rechecked.
                    refreshMessagesNotificationIfHidden();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            FuzeFcmListenerService.log.error(FuzeFcmListenerService.logTag, "Failed to parse Message notification", e);
        }
    }

    /**
     * Under do-not-disturb, a conversationAttached event whose first meeting attachment has a
     * starter session id equal to this account's session auth id passes; a first meeting
     * attachment from another session is rejected. Every other event returns a fresh read of the
     * do-not-disturb flag.
     */
    private boolean shouldRejectChatEvent(ChatContent<Data> contentData, String event) {
       if(PresenceUtil.isDoNotDisturbModeActive()) {
           if(CONVERSATION_ATTACHED.equals(event)) {
               List<Attachment> attachmentsList = contentData.getData().getAttachments();
               if (attachmentsList != null) {
                   for(Attachment attachment : attachmentsList) {
                       if("meeting".equals(attachment.getKind())) {
                           if(TextUtils.equals(attachment.getMeeting().getStarterAuthSessionId(), SettingManager.getInstance().getWardenAccountConfig().getSessionAuthId())) {
                               return false;
                           } else {
                               return true;
                           }
                       }
                   }
               }
           }
           return PresenceUtil.isDoNotDisturbModeActive();
       } else {
           return PresenceUtil.isDoNotDisturbModeActive();
       }
    }

    /**
     * The fifth segment of the path, index 4 after the split, names the active device.
     */
    private void handleActiveSipEvent(String pushMsg) {
        String activeDevice =pushMsg.split("/")[4];
        Context context = FuzeApplication.getContext();
        String thisDevice = UserUtils.getAndroidId(context);

        log.info(logTag, "[PUSH] handleActiveSipEvent activeDevice: "+activeDevice+ " thisDevice: " + thisDevice);
        // A different device id makes this device inactive for calls, drops its call connections
        // and tells subscribers. A matching id changes nothing and does not set this device
        // active.
        if(!thisDevice.equals(activeDevice)){
            log.info(logTag, "[PUSH] handleActiveSipEvent setAsActiveDeviceForCalls false");
            GlobalSettings.getInstance().setAsActiveDeviceForCalls(false);
            FuzeConnectionManager.getInstance().stopCallConnectionsSilently();
            BusProvider.getInstance().post(new SipActiveFlagEvent(false));
        }
    }

    private void forceUpdateCitadelOptions() {
        FuzeManager.getInstance().forceUpdateCitadelOptions();
    }

    /**
     * The refresh runs only while the notification is visible, the manager exists and the app is
     * in the background. The unread count is read on a background thread, away from the main
     * looper where chat events run.
     */
    private void refreshMessagesNotificationIfHidden() {
        FuzeConversationsManager fuzeConversationsManager = FuzeManager.getInstance().getFuzeConversationsManager();
        if (FireMessagesNotification.isVisible && fuzeConversationsManager != null && !ActivityLifecycleMonitor.getInstance().isInForeground())
            ExecuteUtils.execInBackgroundThread(() -> refreshMessagesNotification(fuzeConversationsManager));
    }

    private void postChatEvent(ChatContent<Data> content, String path, String eventName) {
        // Note the argument order: handleChatEvent takes event before path. Posting here puts
        // inline and postbox events on the main thread alike.
        new Handler(Looper.getMainLooper()).post(() -> handleChatEvent(content, eventName, path));
    }

    /**
     * Inline content takes precedence over a retrieval id. A push with neither does nothing, and
     * content that PushUtil marks as skippable is dropped before parsing.
     */
    private void handleConversationPush(RemoteMessage remoteMessage) {
        String content = remoteMessage.getData().get("content");
        String retrievalId = remoteMessage.getData().get("retrievalId");
        if (!TextUtils.isEmpty(content)) {
            String eventName = remoteMessage.getData().get("event");

            if (PushUtil.shouldSkipPushMessage(content, eventName)) {
                return;
            }
            ChatContent<Data> chatContent = FuzeGsonUtil.getInstance().fromJson(content, new TypeToken<ChatContent<Data>>() {
            }.getType());

            String path = remoteMessage.getData().get("path");
            postChatEvent(chatContent, path, eventName);
        } else if (!TextUtils.isEmpty(retrievalId)) {
            fetchPostboxPayload(retrievalId);
        }
    }

    /**
     * The fetch is asynchronous, so the payload arrives after onMessageReceived has returned. A
     * failure, an empty body or a notification without event or content is dropped.
     */
    private void fetchPostboxPayload(final String retrievalId) {
        NetworkManager.getInstance().getPostboxService()
                .getPayload(retrievalId, new Callback<FuzeResponse<PostboxNotification<ChatContent<Data>>>>() {
                    @Override
                    public void onFailure(Call<FuzeResponse<PostboxNotification<ChatContent<Data>>>> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<FuzeResponse<PostboxNotification<ChatContent<Data>>>> call, Response<FuzeResponse<PostboxNotification<ChatContent<Data>>>> response) {
                        FuzeResponse<PostboxNotification<ChatContent<Data>>> body = response.body();
                        if (body == null) {
                            return;
                        }
                        PostboxNotification<ChatContent<Data>> postboxNotification = body.getData();
                        if (postboxNotification != null && postboxNotification.getEvent() != null && postboxNotification.getContent() != null) {
                            postChatEvent(postboxNotification.getContent(), postboxNotification.getPath(), postboxNotification.getEvent());
                        }
                    }
                });
    }

    private void handleDndPush(String pushDndContent) {
        // Boolean.parseBoolean gives true only for "true" in any letter case; anything else, null
        // included, turns do-not-disturb off.
        boolean isDndMode = Boolean.parseBoolean(pushDndContent);
        FuzeFcmListenerService.log.info(FuzeFcmListenerService.logTag, "[PUSH] DND : "+isDndMode);
        PresenceUtil.setDoNotDisturbMode(isDndMode);
    }

    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();
        FuzeFcmListenerService.log.info(FuzeFcmListenerService.logTag, "[PUSH] from: " + from +"!");

        // Pushes for a logged-out account are ignored before any parsing.
        if (AccountHelper.getInstance().isNotLoggedIn())
            return;

        try {
            String content = data.get("content");
            PushContent pushContent = null;
            try {
                // A parse failure is logged and falls through to an empty PushContent, so routing
                // by sender and path still works.
                pushContent = FuzeGsonUtil.getInstance().fromJson(content, PushContent.class);
            } catch (Exception e) {
                FuzeFcmListenerService.log.error(FuzeFcmListenerService.logTag, "[PUSH] Error", e);
            }
            if(pushContent == null) {
                pushContent = new PushContent();
            }

            // Chat pushes are recognised by sender before any path checks. For other senders the
            // branches below run in order and the first match wins.
            if ("ngchat-v2-api".equals(data.get("sender"))) {
                pushContent.setType("conversation");
            } else {
                SubscriptionPaths subscriptionPaths = SubscriptionPaths.INSTANCE;
                if (subscriptionPaths.getVoicemailPushSubscriptionPath().equals(data.get("path"))) {
                    pushContent.setType("voicemail");
                } else if (subscriptionPaths.getStorageChangedPushSubscriptionPath().equals(data.get("path"))) {
                    pushContent.setType("storageChanged");
                } else if (Sender.NGPresenceAPI.toString().equals(data.get("sender")) && data.get("path").endsWith("dnd")) {
                    pushContent.setType("dnd");
                } else if (subscriptionPaths.getUpcomingMeetingPushSubscriptionPath().startsWith(data.get("path"))) {
                    pushContent.setType("eventItems");
                } else if (subscriptionPaths.getRemoteControllerPath().equals(data.get("path"))) {
                    pushContent.setType("remote_control");
                } else if (data.get("path").startsWith(subscriptionPaths.getActiveSipPushPrefixSubscriptionPath())) {
                    pushContent.setType("active_sip");
                } else if (subscriptionPaths.getAnnouncementsSubscriptionPath().equals(data.get("path"))) {
                    pushContent.setType("config_reload_needed");
                }else if (TextUtils.equals(PostboxSender.SYNAPSE.getCodeString(), data.get("sender"))) {
                    // Pickup group pushes return at once under do-not-disturb or when the feature
                    // is off, without the type log below.
                    if (PresenceUtil.isDoNotDisturbModeActive() || !UserCapabilities.isPickupGroupEnabledByUserAndFF()){
                        return;
                    }
                    // The path prefix separates changes to pickup groups from call events in them.
                    if(data.get("path").startsWith("/tenants/mine/pickupGroups")){
                        pushContent.setType("pickup_groups");
                    }else {
                        pushContent.setType("pickup_groups_call_event");
                    }

                }
            }

            FuzeFcmListenerService.log.info(FuzeFcmListenerService.logTag, "[PUSH] Content Type: " + pushContent.getType() + " - Sender FCM " + from + " path: " + data.get("path") + " Sender Push: " + data.get("sender"));

            // No type means no source matched and the content JSON gave none.
            if (TextUtils.isEmpty(pushContent.getType())) {
                return;
            }

            switch (pushContent.getType()) {
                case "storageChanged":
                    handleStorageChanged(pushContent);
                    break;
                case "voicemail":
                    handleVoicemailPush();
                    break;
                case "conversation":
                    handleConversationPush(remoteMessage);
                    break;
                case "dnd":
                    // The raw content string, not the parsed object, carries the do-not-disturb
                    // value.
                    handleDndPush(content);
                    break;
                // No branch above sets this type, so it can only come from the content JSON.
                case "incomingCall":
                    handleIncomingCall(data.get("path"));
                    break;
                case "eventItems":
                    // While screen sharing, any meeting push cancels the reminder instead of
                    // showing one.
                    if (MeetingUtils.isScreenSharing()){
                        cancelMeetingNotification(pushContent.getRawEventType());
                    } else if ("event_reminder".equalsIgnoreCase(pushContent.getNotificationType())) {
                        showMeetingReminder(pushContent.getRawEventType());
                    } else if ("event_end".equalsIgnoreCase(pushContent.getNotificationType())) {
                        cancelMeetingNotification(pushContent.getRawEventType());
                    }
                    break;
                case "active_sip":
                    handleActiveSipEvent(data.get("path"));
                    break;
                case "remote_control":
                    postRemoteControlEvent(content);
                    break;
                case "config_reload_needed":
                    forceUpdateCitadelOptions();
                    break;

                case "pickup_groups":
                    // The same content JSON is parsed again into the pickup group event type.
                    PickupGroupEvent event = FuzeGsonUtil.getInstance().fromJson(content, PickupGroupEvent.class);
                    FuzeManager.getInstance().getPickupGroupsManager().handleEvent(event);
                    break;

                case "pickup_groups_call_event":
                    PickupGroupCallEvent pickupGroupCallEvent = FuzeGsonUtil.getInstance().fromJson(content, PickupGroupCallEvent.class);
                    FuzeManager.getInstance().getPickupGroupsManager().handleEvent(pickupGroupCallEvent);
                    break;

                default:
                    FuzeFcmListenerService.log.info(FuzeFcmListenerService.logTag, "[PUSH] Content not supported: " + content);
                    break;
            }
        } catch (Exception e) {
            FuzeFcmListenerService.log.error(FuzeFcmListenerService.logTag, "[PUSH] Error", e);
        }
    }
}
