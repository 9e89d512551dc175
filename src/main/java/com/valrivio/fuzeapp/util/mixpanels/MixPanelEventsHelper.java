/*
 * Turns app state and user actions into analytics events and hands each one to the MixPanelManager
 * singleton. Most public methods build one event object from their arguments or from shared
 * singletons such as SettingManager, PresenceUtil, AudioHandler and BluetoothHandler, then call
 * the matching track method on MixPanelManager. A few methods only map values to event names or
 * compute a duration, and send nothing. Push-to-talk tracking goes through two private helpers
 * that differ only in whether a media duration is measured, and sign-in and sign-out share one
 * event builder. The class keeps no fields of its own; all state is read from those singletons at
 * call time.
 */
package com.valrivio.fuzeapp.util.mixpanels;

import android.os.Build;
import android.text.TextUtils;

import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.audio.BluetoothHandler;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.NameUtils;
import com.valrivio.fuzeapp.data.util.SystemUtils;
import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitorStatus;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.ui.calls.model.CallMixpanelEvent;
import com.valrivio.fuzeapp.ui.chatsearch.ChatSearchEvent;
import com.valrivio.fuzeapp.ui.meetings.ExitMeetingMixpanelEvent;
import com.valrivio.fuzeapp.ui.meetings.InMeetingMixpanelEvent;
import com.valrivio.fuzeapp.ui.ngchat.MessageSentMixpanelEvent;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.voicemail.VoicemailMixpanelEvent;
import com.valrivio.fuzeapp.ui.welcome.MixpanelProperties;
import com.valrivio.fuzeapp.ui.welcome.SignInMixpanelEvent;
import com.valrivio.fuzeapp.util.ControlSequencesUtils;
import com.valrivio.fuzeapp.util.FileExtensionsKt;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.mixpanels.Events.ActionSourceMixpanelEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.CallRatingEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.ContactMixpanelEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.ConversationMixpanelEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.MeetingRatingEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.NotesMixpanelEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.PresenceMixpanelEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.PttAction;
import com.valrivio.fuzeapp.util.mixpanels.Events.PttMixpanelEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.SearchMixpanelEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.SettingsMixpanelEvent;
import com.valrivio.fuzemeeting.applayer.model.ApplicationInformation;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.log.FuzeLogger;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/*
 * This class contains basic methods for sending mixpanels
 */
public class MixPanelEventsHelper {

    /**
     * Private constructor keeps the class from being instantiated; every member is static.
     */
    private MixPanelEventsHelper(){}

    /**
     * Maps a call-monitoring state change, given as the toString forms of CallMonitorStatus
     * values, to a MixPanelManager action name. Matching uses equals on the constant's string, so
     * a null toState simply fails every comparison instead of throwing.
     */
    public static String getCallMonitoringAction(String fromState, String toState)
    {
        // no previous state: report the initial monitoring action
        if (fromState == null) {
            // With no prior state, LISTENING and JOINED get their own names and any other toState,
            // including null, is reported as a whisper.
            if (CallMonitorStatus.LISTENING.toString().equals(toState)) {
                return MixPanelManager.CAll_LISTEN;
            } else if (CallMonitorStatus.JOINED.toString().equals(toState)) {
                return MixPanelManager.CAll_JOIN;
            } else
                return MixPanelManager.CAll_WHISPER;
      } else if (CallMonitorStatus.LISTENING.toString().equals(fromState) && CallMonitorStatus.JOINED.toString().equals(toState)) {
            return MixPanelManager.CAll_LISTEN_TO_JOIN;

      } else if (CallMonitorStatus.LISTENING.toString().equals(fromState) && CallMonitorStatus.WHISPERING.toString().equals(toState)) {
            return MixPanelManager.CAll_LISTEN_TO_WHISPER;

      } else if (CallMonitorStatus.JOINED.toString().equals(fromState) && CallMonitorStatus.WHISPERING.toString().equals(toState)) {
            return MixPanelManager.CAll_JOIN_TO_WHISPER;

      } else if (CallMonitorStatus.JOINED.toString().equals(fromState) && CallMonitorStatus.LISTENING.toString().equals(toState)) {
            return MixPanelManager.CAll_JOIN_TO_LISTEN;

        } else if (CallMonitorStatus.WHISPERING.toString().equals(fromState) && CallMonitorStatus.LISTENING.toString().equals(toState)) {
            return MixPanelManager.CAll_WHISPER_TO_LISTEN;

        }
        // Reached for every pair not matched above, such as WHISPERING to JOINED, and also for an
        // unchanged state like JOINED to JOINED or any string that is not a CallMonitorStatus
        // name.
        return MixPanelManager.CAll_WHISPER_TO_JOIN;
    }

    /**
     * Builds a push-to-talk event with -1 as its duration, for actions that have no recording,
     * such as toggling walkie-talkie. The conversation must be non-null, because its name, guest
     * count and participants are read directly.
     */
    private static void trackPttWithoutDuration(PttAction action, FuzeConversation conversation){
        // The two booleans record whether the conversation has a non-empty name and whether it has
        // at least one guest; the last argument is the participant count.
        PttMixpanelEvent pttMixpanelEvent = new PttMixpanelEvent(action,
                !TextUtils.isEmpty(conversation.getName()), -1,
                conversation.getGuestsCount() > 0, conversation.getParticipants().size());

        MixPanelManager.getInstance().trackPtt(pttMixpanelEvent);
    }

    /**
     * Same event as trackPttWithoutDuration, except the duration comes from the given recording
     * through FileExtensionsKt.getMediaDuration.
     */
    private static void trackPttWithDuration(PttAction action, File file, FuzeConversation conversation){
        PttMixpanelEvent pttMixpanelEvent = new PttMixpanelEvent(action,
                !TextUtils.isEmpty(conversation.getName()),
                FileExtensionsKt.getMediaDuration(file),
                conversation.getGuestsCount() > 0, conversation.getParticipants().size());

        MixPanelManager.getInstance().trackPtt(pttMixpanelEvent);
    }

    /**
     * Builds the identity payload shared by sign-in and sign-out. The display name is read three
     * times: NameUtils splits it into first and last names, and it is also stored whole. Email and
     * warden id are added alongside.
     */
    private static SignInMixpanelEvent createSignInEvent() {
        SignInMixpanelEvent event = new SignInMixpanelEvent();
        event.setWardenUserId(SettingManager.getInstance().getWardenAccountConfig().getWardenId());
        event.setFirstName(NameUtils.getFirstName(SettingManager.getInstance().getUserAccountConfig().getDisplayName()));
        event.setLastName(NameUtils.getLastName(SettingManager.getInstance().getUserAccountConfig().getDisplayName()));
        event.setName(SettingManager.getInstance().getUserAccountConfig().getDisplayName());
        event.setEmail(SettingManager.getInstance().getUserAccountConfig().getEmail());
        return event;
    }

    /**
     * Returns the time since the call connected, in milliseconds, or in whole seconds when
     * convertToMilis is false. The result is zero when the call is not connected or has no
     * positive connected timestamp. Example: connected at 1,000,000 and now 1,065,500 gives 65,500
     * ms, or 65 s, because integer division drops the remainder.
     */
    public static long getDuration(CallData callData, boolean convertToMilis) {
        long callDuration = 0;
        if (callData.isConnected() && (callData.getConnectedTimestamp() > 0)) {
            callDuration = callData.getConnectedTimestamp();
            // The stored timestamp is subtracted from System.currentTimeMillis, so it has to be in
            // epoch milliseconds for the difference to be meaningful.
            callDuration = (System.currentTimeMillis() - (callDuration));
            if(!convertToMilis) {
                callDuration = callDuration / 1000;
            }
        }
        return callDuration;
    }

    /**
     * Collects user, tenant, app and device details into one MixpanelProperties object and
     * registers them with MixPanelManager in a single call. Each value is read from SettingManager
     * or system sources when the method runs, so it reflects whatever account is configured at
     * that moment.
     */
    public static void registerProperties() {
        MixpanelProperties properties = new MixpanelProperties();

        String userCompany = SettingManager.getInstance().getUserAccountConfig().getCompany();
        properties.setCompany(userCompany);

        properties.setOsType("Android");

        String userTenant = SettingManager.getInstance().getWardenAccountConfig().getWardenTenantKey();
        properties.setTenant(userTenant);

        String name = SettingManager.getInstance().getUserAccountConfig().getUsername();
        properties.setUsername(name);

        // The app-layer version from ApplicationInformation is stored separately from the app
        // version name, which is set further down from SystemUtils.
        String appVersion = new ApplicationInformation().getAppVersion();
        properties.setAppLayerVersion(appVersion);

        // The created value is the current date and time, formatted in the device's default locale
        // and style, so it marks when this method ran.
        String createdDate = DateFormat.getDateTimeInstance().format(new Date());
        properties.setCreated(createdDate);

        String email = SettingManager.getInstance().getUserAccountConfig().getEmail();
        properties.setEmail(email);

        String osVersion = Build.VERSION.RELEASE;
        properties.setOsVersion(osVersion);

        long wardenId = SettingManager.getInstance().getWardenAccountConfig().getWardenId();
        properties.setWardenUserId(wardenId);

        String firstName = NameUtils.getFirstName(SettingManager.getInstance().getUserAccountConfig().getDisplayName());
        properties.setFirstName(firstName);

        String lastName = NameUtils.getLastName(SettingManager.getInstance().getUserAccountConfig().getDisplayName());
        properties.setLastName(lastName);

        String displayName = SettingManager.getInstance().getUserAccountConfig().getDisplayName();
        properties.setName(displayName);

        String version = SystemUtils.getVersionName();
        properties.setAppVersion(version);

        MixPanelManager.getInstance().registerProperties(properties);
    }

    /**
     * One of three public push-to-talk entry points that differ only in the PttAction they pass.
     * Each one needs the recorded file so its duration can be measured.
     */
    public static void trackAudioMessageSent(File file, FuzeConversation conversation) {
        trackPttWithDuration(PttAction.sendMsg, file, conversation);
    }

    public static void trackAutomaticPlaying(File file, FuzeConversation conversation) {
        trackPttWithDuration(PttAction.autoPlayMsg, file, conversation);
    }

    /**
     * Reports a call's direction, duration in seconds, connection status, call type, transfer and
     * insight details, media flags, audio route and emergency flags, then hands the event to
     * MixPanelManager.
     */
    public static void trackCall(CallData callData) {
        CallMixpanelEvent event = new CallMixpanelEvent();

        event.setDirection(callData.isIncoming() ? "incoming" : "outgoing");
        // Passing false gives whole seconds, and a call that never connected reports zero.
        long duration = getDuration(callData, false);
        event.setDuration(duration);

        String callStatus = callData.isConnected()
                ? "connected"
                : "notConnected";
        event.setStatus(callStatus);

        String callType;
        // A pickup group id above -1 marks a pickup-group call and takes precedence over the
        // conference check. An id of -1 or lower falls through to the choice between conference
        // and direct call.
        if (callData.getPickupGroupId() > -1) {
            callType = "pickupGroup";
            event.setPickupGroupId(callData.getPickupGroupId());
        } else {
            callType = callData.isAConferenceParticipant()
                    ? "conferenceCall"
                    : "directCall";
        }
        event.setType(callType);

        // The answered-from value is always "app", whatever the direction.
        event.setAnsweredFrom("app");

        // The transferred value is reported only when both the insight type and the transferred
        // field are non-empty. Otherwise "no" is sent, even if the transferred field has a value.
        String wasTransferred = !TextUtils.isEmpty(callData.getInsightType())
                && !TextUtils.isEmpty(callData.getTransferred())
                ? callData.getTransferred()
                : "no";
        event.setTransferred(wasTransferred);

        // A missing insight type is reported as "none", while a missing insight origin below
        // becomes an empty string.
        String insightType = !TextUtils.isEmpty(callData.getInsightType())
                ? callData.getInsightType()
                : "none";
        event.setInsightType(insightType);

        String insightOrigin = !TextUtils.isEmpty(callData.getInsightOrigin())
                ? callData.getInsightOrigin()
                : "";
        event.setInsightOrigin(insightOrigin);

        event.setPhoneNumber(callData.getNumber());
        event.setWasVideoEverOn(callData.wasVideoEverOn());
        event.setWasScreenshareEverOn(callData.wasScreenshareEverOn());
        event.setMediaCapable(callData.isMediaCapable());

        // The media source is held as an int and compared with enum ordinals, so this relies on
        // the declaration order of AudioOutputsViewModel.MediaSource. Bluetooth also records the
        // headset name from BluetoothHandler. A source that is neither speaker nor Bluetooth is
        // reported as a wired headset if one is plugged in when this runs, else as "phone".
        if (callData.getMediaSource() == AudioOutputsViewModel.MediaSource.BLUETOOTH.ordinal()) {
            event.setAudioOutput(MixPanelManager.WIRELESS_HEADSET);
            event.setHeadsetModel(BluetoothHandler.getInstance(FuzeApplication.getContext()).getHeadsetName());
        } else {
            event.setAudioOutput(callData.getMediaSource() == AudioOutputsViewModel.MediaSource.SPEAKER.ordinal()
                    ? MixPanelManager.SPEAKER
                    : AudioHandler.getInstance().isWiredHeadsetConnected()
                    ? MixPanelManager.WIRED_HEADSET
                    : "phone");
        }

        // The emergency test flag is true only for E911Type.TEST; the other two flags come
        // straight from the call data.
        event.setEmergencyCall(callData.isE911());
        event.setEmergencyTestCall(callData.getE911Type() == CallData.E911Type.TEST);
        event.setWasEmergencyGeoLocSent(callData.isE911CoordinatesSent());
        MixPanelManager.getInstance().trackCall(event);
    }

    /**
     * Pure pass-through: the arguments go into a CallRatingEvent unchanged.
     */
    public static void trackCallRating(String origin, String id, int rating, List<String> selectedCriteria, List<String> otherCriteria, String comment, long callDuration, String insightOrigin, boolean inCallVideo, boolean callVideoWasOn) {
        CallRatingEvent event = new CallRatingEvent(origin, id, rating, selectedCriteria, otherCriteria, comment, callDuration, insightOrigin, inCallVideo, callVideoWasOn);
        MixPanelManager.getInstance().trackCallRating(event);
    }

    public static void trackChatSearch(List<String> filterTypes, int resultsCount, int authorsCount, int termLength, int totalChatItems, String runLocation) {
        ChatSearchEvent event = new ChatSearchEvent(filterTypes, resultsCount, authorsCount, termLength, totalChatItems, runLocation);
        MixPanelManager.getInstance().trackChatSearch(event);
    }

    public static void trackContact(String action, String origin, String numbers) {
        ContactMixpanelEvent event = new ContactMixpanelEvent(action, origin, numbers);
        MixPanelManager.getInstance().trackContact(event);
    }

    public static void trackConversationAction(String quickAction) {
        ConversationMixpanelEvent event = new ConversationMixpanelEvent(quickAction);
        MixPanelManager.getInstance().trackConversation(event);
    }

    /**
     * Builds the exit-meeting event by turning the enum arguments into strings. joinMode,
     * meetingMode and mediaSource must be non-null, because a switch on a null enum throws
     * NullPointerException.
     */
    public static void trackExitMeeting(String meetingId, String webInstanceId, IMeeting.JoinMode joinMode, long duration, IMeeting.MeetingModes meetingMode, int participantsAtConnection, String connectInitiation, boolean videoOnAtConnection, AudioOutputsViewModel.MediaSource mediaSource, String organizerTenant, int activeVideoStreams) {
        ExitMeetingMixpanelEvent event = new ExitMeetingMixpanelEvent();

        String audioType;
        // Both dial-in modes report "dialIn", call-me reports "callMe", and every other join mode
        // counts as "joinAudio".
        switch (joinMode) {
            case JoinModeDialIn:
            case JoinModeAutoDialIn:
                audioType = "dialIn";
                break;
            case JoinModeCallMe:
                audioType = "callMe";
                break;
            default:
                audioType = "joinAudio";
        }
        event.setAudioType(audioType);

        event.setDuration(duration);
        event.setMeetingId(meetingId);
        event.setInstanceId(webInstanceId);

        String meetingType;
        // Webinar maps to "webinar" and MeetingModeEvent maps to "private"; any other mode is
        // reported as "open".
        switch(meetingMode) {
            case MeetingModeWebinar:
                meetingType = "webinar";
                break;
            case MeetingModeEvent:
                meetingType = "private";
                break;
            default:
                meetingType = "open";
        }
        event.setMeetingType(meetingType);

        event.setParticipants(participantsAtConnection);
        event.setJoinedBy(connectInitiation);
        event.setJoinedVideoStatus(videoOnAtConnection ? "on" : "off");

        String audioOutput;
        // Uses the same audio-route rule as trackCall, but switches on the enum directly.
        // Wired-headset state is read at exit time, not at join time.
        switch (mediaSource) {
            case BLUETOOTH:
                audioOutput = MixPanelManager.WIRELESS_HEADSET;
                event.setAudioOutput(audioOutput);
                event.setHeadsetModel(BluetoothHandler.getInstance(FuzeApplication.getContext()).getHeadsetName());
                break;
            case SPEAKER:
                audioOutput = MixPanelManager.SPEAKER;
                event.setAudioOutput(audioOutput);
                break;
            default:
                audioOutput = AudioHandler.getInstance().isWiredHeadsetConnected()
                        ? MixPanelManager.WIRED_HEADSET
                        : "phone";
                event.setAudioOutput(audioOutput);
        }
        event.setHostTenant(organizerTenant);
        event.setActiveVideoStreams(activeVideoStreams);

        FuzeLogger.info("[MixPanel] Track Exit Meeting");
        MixPanelManager.getInstance().trackExitMeeting(event);
    }


    /**
     * Wraps an action and its origin in the generic action/source event used for in-call actions.
     */
    public static void trackInCall(String action, String origin) {
        ActionSourceMixpanelEvent event = new ActionSourceMixpanelEvent(action, origin);
        MixPanelManager.getInstance().trackInCall(event);
    }

    /**
     * The strings are stored as given; mapping join mode, meeting mode and audio output to text is
     * left to the caller.
     */
    public static void trackInMeeting(String meetingId, String webInstanceId, String connectInitiation, String joinMode, String meetingMode, String organizerTenant, String inMeetingVideoStatus, String audioOutput) {
        InMeetingMixpanelEvent event = new InMeetingMixpanelEvent(meetingId, webInstanceId, connectInitiation, joinMode, meetingMode, organizerTenant, inMeetingVideoStatus, audioOutput);
        MixPanelManager.getInstance().trackInMeeting(event);
    }

    public static void trackManualPlaying(File file, FuzeConversation conversation) {
        trackPttWithDuration(PttAction.manualPlayMsg, file, conversation);
    }

    public static void trackMeetingList(String action, String source) {
        ActionSourceMixpanelEvent event = new ActionSourceMixpanelEvent(action, source);
        MixPanelManager.getInstance().trackMeetingList(event);
    }

    /**
     * The constant true is passed for every meeting rating; what it sets is decided inside
     * MeetingRatingEvent.
     */
    public static void trackMeetingRating(String origin, int rating, List<String> selectedCriteria, List<String> otherCriteria, String comment, String meetingId, String meetingDuration) {
        MeetingRatingEvent event = new MeetingRatingEvent(origin, rating, selectedCriteria, otherCriteria, comment, meetingId, meetingDuration, true);
        MixPanelManager.getInstance().trackMeetingRating(event);
    }

    /**
     * Records a sent chat or SMS message, with its visible length, participant count, mention
     * count and guest flag.
     */
    public static void trackMessageSent(boolean isSmsMessage, String text, FuzeConversation conversation, int atMentionsCount) {
        MessageSentMixpanelEvent event = new MessageSentMixpanelEvent();
        event.setSmsMessage(isSmsMessage);
        // For a non-SMS message the conversation is dereferenced here, so it must be non-null on
        // that path. For SMS the && short-circuits before getName is called.
        event.setNamedConversation(!isSmsMessage && !TextUtils.isEmpty(conversation.getName()));
        // The length is taken from the string returned by ControlSequencesUtils.parse, not from
        // the raw text.
        event.setMessageLength(ControlSequencesUtils.parse(text).length());
        // Falls back to 2 participants when the conversation or its participant id list is null.
        event.setParticipantsCount(conversation == null || conversation.getParticipantsIds() == null
                ? 2
                : conversation.getParticipantsIds().size());
        event.setMentionCount(atMentionsCount);
        event.setGuestConversation(NGChatUtil.isGuestConversation(conversation));

        MixPanelManager.getInstance().trackMessageSent(event);
    }

    public static void trackNotes(String meetingId, String meetingNumber, String meetingEventType) {
        NotesMixpanelEvent event = new NotesMixpanelEvent(meetingId, meetingNumber, meetingEventType);
        MixPanelManager.getInstance().trackNotes(event);
    }

    /**
     * Sends nothing when newStatus equals the status PresenceUtil currently reports.
     */
    public static void trackPresence(Status newStatus) {
        if (newStatus == PresenceUtil.getPresenceStatus()) {
            return;
        }
        PresenceMixpanelEvent event = new PresenceMixpanelEvent();
        // newStatus fills stateFrom and PresenceUtil's current status fills stateTo. A status
        // outside these four cases leaves its field unset. A null newStatus gets past the check
        // above whenever the current status is non-null, and then throws here.
        switch (newStatus) {
            case AVAILABLE:
                event.setStateFrom("available");
                break;
            case BUSY:
                event.setStateFrom("busy");
                break;
            case AWAY:
                event.setStateFrom("away");
                break;
            case OUT_OF_OFFICE:
                event.setStateFrom("out");
                break;
        }

        // PresenceUtil is read a second time here, so a status change between the check above and
        // this line would be reported.
        switch (PresenceUtil.getPresenceStatus()) {
            case AVAILABLE:
                event.setStateTo("available");
                break;
            case BUSY:
                event.setStateTo("busy");
                break;
            case AWAY:
                event.setStateTo("away");
                break;
            case OUT_OF_OFFICE:
                event.setStateTo("out");
                break;
        }

        // The custom message and do-not-disturb flag are also read from PresenceUtil at call time.
        // Do-not-disturb is sent as "on" or "off".
        event.setCustomMessage(PresenceUtil.getPresenceDescription());
        event.setDnd(PresenceUtil.isDoNotDisturbModeActive() ? "on" : "off");
        MixPanelManager.getInstance().trackPresence(event);
    }

    /**
     * Convenience overload that sends the quiet-mode action with a null origin.
     */
    public static void trackQuietMode(String action) {
        trackQuietMode(action, null);
    }

    public static void trackQuietMode(String action, String origin) {
        ActionSourceMixpanelEvent event = new ActionSourceMixpanelEvent(action, origin);
        MixPanelManager.getInstance().trackQuietMode(event);
    }

    public static void trackSearch(String type, int numberOfLetters, String layer, String runningLocation) {
        SearchMixpanelEvent event = new SearchMixpanelEvent(type, numberOfLetters, layer, runningLocation);
        MixPanelManager.getInstance().trackSearch(event);
    }

    public static void trackSetting(String activityName, String origin, String action) {
        SettingsMixpanelEvent event = new SettingsMixpanelEvent(activityName, origin, action);
        MixPanelManager.getInstance().trackSetting(event);
    }

    /**
     * Sign-in and sign-out send identical payloads from createSignInEvent; only the
     * MixPanelManager method differs.
     */
    public static void trackSignIn() {
        SignInMixpanelEvent event = createSignInEvent();
        MixPanelManager.getInstance().trackSignIn(event);
    }

    public static void trackSignOut() {
        SignInMixpanelEvent event = createSignInEvent();
        MixPanelManager.getInstance().trackSignOut(event);
    }

    /**
     * Walkie-talkie toggles have no recording, so they take the path that reports a duration of
     * -1.
     */
    public static void trackTurningOffWtt(FuzeConversation conversation){
        trackPttWithoutDuration(PttAction.disableWalkieTalkie,conversation);
    }

    public static void trackTurningOnWtt(FuzeConversation conversation){
        trackPttWithoutDuration(PttAction.enableWalkieTalkie,conversation);
    }

    /**
     * Wraps an action and its origin in a VoicemailMixpanelEvent without changing them.
     */
    public static void trackVoicemail(String action, String origin) {
        VoicemailMixpanelEvent event = new VoicemailMixpanelEvent(action, origin);
        MixPanelManager.getInstance().trackVoicemail(event);
    }

    /**
     * Maps the service an external meeting was joined through to a join event name. Null, or any
     * value not listed, returns the empty string. Matching is exact and case-sensitive, so "Zoom"
     * also yields an empty string. Example: "google_meet" returns "joinGoogle".
     */
    public static String getExternalJoinEvent(String connectedVia) {
        String assumption = "";
        if (connectedVia == null){
            return assumption;
        }
        switch (connectedVia) {
            case "webex":
                assumption = "joinWebex";
                break;
            case "google_meet":
                assumption = "joinGoogle";
                break;
            case "goto_meetings":
                assumption = "joinGTM";
                break;
            case "teams":
                assumption = "joinTeams";
                break;
            case "zoom":
                assumption = "joinZoom";
                break;
        }
        return assumption;
    }
}
