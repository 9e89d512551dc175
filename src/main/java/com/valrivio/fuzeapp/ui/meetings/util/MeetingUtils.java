/*
 * Static helpers for the meetings feature. They recognise meeting links, vanity names and numeric
 * ids, and read active-meeting state through FuzeManager and the applayer. They also dial in,
 * build invitation labels, confirm and start video calls, create persistent meetings and build
 * note editor URLs. Network work goes through Retrofit callbacks and is reported back through the
 * small callback interfaces declared here. Note fetching takes two steps: FetchNoteItemTask gets a
 * session token on a worker thread, then requests the editor base URL and appends the note
 * parameters to it.
 */
package com.valrivio.fuzeapp.ui.meetings.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.FuzeScope;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.call.callmaker.impl.DirectCallMaker;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.NameUtils;
import com.valrivio.fuzeapp.data.util.UriUtils;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Attachment;
import com.valrivio.fuzeapp.domain.model.citadel.options.RatingCategory;
import com.valrivio.fuzeapp.domain.model.meetings.Editor;
import com.valrivio.fuzeapp.domain.model.meetings.User;
import com.valrivio.fuzeapp.domain.model.meetingsUC.StartConversationMeetingResponse;
import com.valrivio.fuzeapp.domain.response.ChatResponse;
import com.valrivio.fuzeapp.domain.response.MeetingsResponse;
import com.valrivio.fuzeapp.ui.meetings.InviteContact;
import com.valrivio.fuzeapp.ui.meetings.MeetingObject;
import com.valrivio.fuzeapp.ui.meetings.MeetingsController;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.profile.details.bus.RefreshProfileBusEvent;
import com.valrivio.fuzeapp.ui.welcome.connector.SocialConnectorFactory;
import com.valrivio.fuzeapp.ui.welcome.connector.SocialConnectorPresenter;
import com.valrivio.fuzeapp.ui.welcome.connector.SupportedServiceType;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every method is static and keeps no state of its own. Helpers read shared singletons such as
 * FuzeManager, SettingManager and NetworkManager at call time, so each result reflects their state
 * at that moment.
 */
public final class MeetingUtils {

    /**
     * These are pattern strings in java.text date-format syntax: a full month name, a two-digit
     * day and a four-digit year, plus a 12-hour time with an AM/PM marker.
     */
    public static final String DATE_FORMAT = "MMMM dd, yyyy";
    public static final String TIME_FORMAT = "hh:mm a";
    /**
     * This is the participant threshold used by showVideoCallConfirmation; the comparison there is
     * strict.
     */
    public static final int NUM_PARTICIPANTS_VIDEO_CALL_CONFIRMATION_DIALOG = 12;

    /**
     * This method checks if the specified text contains a meeting link
     *
     * @param text the text to search against
     */
    public static boolean containsMeetingLink(String text) {
        // Null and empty text return false before any regex work.
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        // The loop body runs only when Patterns.WEB_URL finds at least one URL-shaped part. The
        // inner check then searches the whole text, not only the match, for any
        // FUZE_MEETING_URL_LIST entry. So text with no URL-shaped part is always false.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            for (String fuzeMeetingUrl : FuzeScope.FUZE_MEETING_URL_LIST) {
                if (text.contains(fuzeMeetingUrl)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * This method extracts the first URL from the text that contains a {@link FuzeScope#FUZE_MEETING_URL_LIST} value.
     */
    public static String extractFirstMeetingUrl(String url) {
        // URLs are scanned in the order UriUtils.extractUrls returns them. The first one
        // containing any FUZE_MEETING_URL_LIST entry is returned.
        for (String urlFromList : UriUtils.extractUrls(url)) {
            for (String fuzeMeetingLink : FuzeScope.FUZE_MEETING_URL_LIST) {
                if (urlFromList.contains(fuzeMeetingLink)) {
                    return urlFromList;
                }
            }
        }
        // Returns an empty string rather than null when nothing matches.
        // getMeetingIdFromExternalUrl relies on getMeetingIdFromMeetingUrl turning that empty
        // string into null.
        return "";
    }

    /**
     * This method generates a meeting link using its meeting id
     *
     * @param meetingId the meeting id
     * @return string containing the meeting link
     */
    public static String generateMeetingLink(String meetingId) {
        // Plain concatenation with no separator or encoding, so meetingId is appended exactly as
        // given.
        return FuzeScope.FUZE_FULL_URL + meetingId;
    }

    /**
     * Builds the note editor URL in an async way
     */
    public static void fetchNoteItem(String meetingId, String noteId, String conversationId, NoteItemCallback callback) {
        // Returns at once. The callback fires later from FetchNoteItemTask's network callback,
        // with either the editor URL or a failure.
        new FetchNoteItemTask(meetingId, noteId, conversationId, callback).execute();
    }

    /**
     * Returns the active meeting, or null if the applayer has not been initialized
     */
    public static com.valrivio.fuzeapp.domain.model.meetings.Meeting getActiveMeeting() {
        com.valrivio.fuzeapp.domain.model.meetings.Meeting ret = null;
        // A missing meetings manager or an uninitialised applayer both give null. isMeetingActive
        // and isScreenSharing therefore treat either case as no meeting.
        if (FuzeManager.getInstance().getFuzeMeetingsManager() != null && FuzeManager.getInstance().getFuzeMeetingsManager().isApplayerBeenInitialized()) {
            ret = FuzeManager.getInstance().getFuzeMeetingsManager().getActiveMeeting();
        }
        return ret;
    }

    public static String getMeetingIdFromMeetingUrl(String meetingUrl) {
        if (TextUtils.isEmpty(meetingUrl)) {
            return null;
        }
        // Keeps everything after the last slash, so "host/join/987" gives "987". With no slash,
        // lastIndexOf is -1, so the whole string comes back. A query string after the last slash
        // stays in the result.
        return meetingUrl.substring(meetingUrl.lastIndexOf('/') + 1);
    }

    public static String getMeetingLaunchAttemptTokenFromUrl(String meetingUrl) {
        // Uri.getQueryParameter returns null when launch_attempt_token is not present.
        return Uri.parse(meetingUrl).getQueryParameter("launch_attempt_token");
    }

    public static Meeting getCurrentApplayerMeeting() {
        // Unlike getActiveMeeting, this does no null or initialisation check on the meetings
        // manager.
        return FuzeManager.getInstance().getFuzeMeetingsManager().getActiveApplayerMeeting();
    }

    public static boolean isScreenSharing() {
        boolean ret = false;
        // getActiveMeeting acts as the guard. The sharing flag itself is read from the applayer
        // MeetingsManager's active meeting.
        if (MeetingUtils.getActiveMeeting() != null) {
            ret = FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager().getActiveMeeting().getScreenSharingModality().isSharing();
        }
        return ret;
    }

    /**
     * This method extract the meeting id from the meeting link
     *
     * @return if a valid meeting id exists, return it, other wise, return null
     */
    public static String getMeetingIdFromExternalUrl(String url) {
        // extractFirstMeetingUrl gives an empty string when no meeting URL is found, and
        // getMeetingIdFromMeetingUrl maps that to null. So the result is null or the text after
        // the last slash of the first meeting URL.
        return getMeetingIdFromMeetingUrl(extractFirstMeetingUrl(url));
    }

    /**
     * This method removes any added dash/white space from the given meeting id
     *
     * @param meetingId
     * @return unformatted meeting id
     */
    public static String getUnformattedMeetingId(String meetingId) {
        if (meetingId == null) return null;
        // Removes every dash and whitespace character anywhere in the id, not only at the ends.
        // For example, " 123-456 789 " becomes "123456789".
        return meetingId.trim().replaceAll("-|\\s", "");
    }

    /**
     * This method checks if there is an active meeting or not
     *
     * @return true if {@link #getActiveMeeting()} returns value otherwise false
     */
    public static boolean isMeetingActive() {
        return getActiveMeeting() != null;
    }

    /**
     * This method checks if Meetings are enabled and the user is allowed to use it
     *
     * @return true if the Meetings are enabled and the user is allowed to use it
     */
    public static boolean isMeetingsEnabled() {
        return UserCapabilities.isMeetingFeatureEnabled();
    }

    /**
     * This method checks if the specified text is a valid meeting id
     *
     * @param meetingIdText the meeting id to validate
     * @return true if {@code meetingIdText} is a valid meeting id otherwise false
     */
    public static boolean isBasicMeetingId(String meetingIdText) {
        if (TextUtils.isEmpty(meetingIdText)) {
            return false;
        }

        // Only pure digits pass, so a formatted id such as "123-456" returns false. Callers strip
        // the dashes first, through getUnformattedMeetingId or a replace.
        return TextUtils.isDigitsOnly(meetingIdText);
    }

    /**
     * This method checks if the text is a vanity name
     * - is not a basic meeting id
     * - is not a meeting link
     * - printable ascii
     *
     * @param vanityIdText
     * @return true if {@code meetingIdText} is a vanity name otherwise false
     */
    public static boolean isVanityName(String vanityIdText) {
        // Dashes and spaces are removed only for the digit test, so "123 456" is not a vanity
        // name. The link check and the printable-ASCII check both see the raw text.
        return !isBasicMeetingId(getUnformattedMeetingId(vanityIdText))
                && !isMeetingLink(vanityIdText)
                && StringUtils.isPrintableAsciiOnly(vanityIdText);
    }

    /**
     * This method checks if the specified text contains a basic meeting link or a Vanity name
     *
     * @param meetingLinkText the meeting link to validate
     * @return true if {@code meetingLinkText} is a valid basic meeting link or a Vanity name otherwise false
     */
    public static boolean isMeetingLink(String meetingLinkText) {
        if (TextUtils.isEmpty(meetingLinkText)) {
            return false;
        }

        boolean result = false;

        String meetingLinkWithoutSpaces = meetingLinkText.trim();
        // The whole trimmed text must match WEB_URL. It then counts as a link if it contains any
        // FUZE_MEETING_URL_LIST entry, and the loop stops at the first hit.
        if (Patterns.WEB_URL.matcher(meetingLinkWithoutSpaces).matches()) {
            for (String fuzeMeetingUrl : FuzeScope.FUZE_MEETING_URL_LIST) {
                if (meetingLinkText.contains(fuzeMeetingUrl)) {
                    result = true;
                    break;
                }
            }
        } else {
            // Text that is not a full web URL counts only if it starts with the meetapp scheme
            // prefix. This test uses the untrimmed text.
            result = meetingLinkText.startsWith("meetapp://www.meetings.example");
        }

        return result;
    }

    public static void copyMeetingUrl(Context context, Meeting meeting) {
        boolean needsRelease = false;
        // A null meeting means use the active one, fetched through a new MeetingsManager. If there
        // is no active meeting, nothing is copied.
        if (meeting == null) {
            MeetingsManager meetingsManager = new MeetingsManager();
            meeting = meetingsManager.getActiveMeeting();
            if (meeting == null) {
                return;
            }
            // Only a meeting obtained here is released after copying. A meeting passed in by the
            // caller is left for the caller to release.
            needsRelease = true;
        }

        String url = meeting.getUrl();

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label comes from the lkid_meeting_url string, and the clip content is the
        // meeting's URL.
        ClipData clip = ClipData.newPlainText(ResourceUtils.getString(R.string.lkid_meeting_url), url);
        clipboard.setPrimaryClip(clip);
        if (needsRelease) {
            meeting.release();
        }
    }

    public static String getDefaultMeetingName(Context context) {
        // The name is built from the first name of the account display name, filled into the
        // lkid_meeting_with_x format.
        String firstName = NameUtils.getFirstName(SettingManager.getInstance().getUserAccountConfig().getDisplayName());
        return StringUtils.getFormattedStringApplayer(R.string.lkid_meeting_with_x, firstName);
    }

    public static boolean isMeetingValid(Meeting meeting) {
        // Null-safe: a null meeting is invalid without calling isValid.
        return meeting != null && meeting.isValid();
    }

    public static void dialInTollFree(String meetingId) {
        User user = FuzeManager.getInstance().getFuzeMeetingsManager().getUserPreferences();
        // The cached user audio context is used first. Without it, the meeting info is fetched and
        // the toll-free number is taken from the response.
        if (user != null && user.getAudioContext() != null) {
            // The dial string is the number, a comma pause, the meeting id and a pound sign, for
            // example "<number>,12345#".
            DirectCallMaker.makeDirectCall(user.getAudioContext().getTollFreeNumber() + "," + meetingId + "#");
        } else {
            // Long.parseLong needs a purely numeric meetingId. An id with dashes throws
            // NumberFormatException here, before any request is sent.
            NetworkManager.getInstance().getMeetingsService().getMeetingInfo(Long.parseLong(meetingId), new Callback<MeetingsResponse<com.valrivio.fuzeapp.domain.model.meetings.Meeting>>() {
                @Override
                public void onResponse(Call<MeetingsResponse<com.valrivio.fuzeapp.domain.model.meetings.Meeting>> call, Response<MeetingsResponse<com.valrivio.fuzeapp.domain.model.meetings.Meeting>> response) {
                    com.valrivio.fuzeapp.domain.model.meetings.Meeting meeting = response.body() != null ? response.body().getData() : null;
                    // No call is placed when the body, its data or the toll-free number is
                    // missing. Network failures are also ignored, so the caller gets no signal
                    // either way.
                    if (meeting != null && !TextUtils.isEmpty(meeting.getTollFreeNumber())) {
                        DirectCallMaker.makeDirectCall(meeting.getTollFreeNumber() + "," + meetingId + "#");
                    }
                }

                @Override
                public void onFailure(Call<MeetingsResponse<com.valrivio.fuzeapp.domain.model.meetings.Meeting>> call, Throwable t) {
                    // fail silently
                }
            });
        }
    }

    public static void dialIn(String meetingId) {
        User user = FuzeManager.getInstance().getFuzeMeetingsManager().getUserPreferences();
        // Same flow as dialInTollFree, but it dials the regular toll number from the audio context
        // or from the fetched meeting.
        if (user != null && user.getAudioContext() != null) {
            DirectCallMaker.makeDirectCall(user.getAudioContext().getTollNumber() + "," + meetingId + "#");
        } else {
            // As in dialInTollFree, meetingId must parse as a long, or NumberFormatException is
            // thrown before the request.
            NetworkManager.getInstance().getMeetingsService().getMeetingInfo(Long.parseLong(meetingId), new Callback<MeetingsResponse<com.valrivio.fuzeapp.domain.model.meetings.Meeting>>() {
                @Override
                public void onResponse(Call<MeetingsResponse<com.valrivio.fuzeapp.domain.model.meetings.Meeting>> call, Response<MeetingsResponse<com.valrivio.fuzeapp.domain.model.meetings.Meeting>> response) {
                    com.valrivio.fuzeapp.domain.model.meetings.Meeting meeting = response.body() != null ? response.body().getData() : null;
                    if (meeting != null && !TextUtils.isEmpty(meeting.getTollNumber())) {
                        DirectCallMaker.makeDirectCall(meeting.getTollNumber() + "," + meetingId + "#");
                    }
                }

                @Override
                public void onFailure(Call<MeetingsResponse<com.valrivio.fuzeapp.domain.model.meetings.Meeting>> call, Throwable t) {
                    // fail silently
                }
            });
        }
    }

    public static void callMe(String meetingId, String meetingPassword) {
        // Joins by id through the applayer MeetingsManager, with fixed flag values and
        // JoinModeUnknown.
        FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager().joinMeeting(meetingId, true, false, meetingPassword, false, IMeeting.JoinMode.JoinModeUnknown, null);
    }

    public static Boolean isCurrentApplayerMeetingWebinar() {
        Meeting activeApplayerMeeting = MeetingUtils.getCurrentApplayerMeeting();
        // The return type is a boxed Boolean, but both branches return a non-null value.
        if (activeApplayerMeeting != null) {
            return activeApplayerMeeting.getMode() == IMeeting.MeetingModes.MeetingModeWebinar;
        } else {
            return false;
        }
    }

    public static InviteContact[] converSetToArray(LinkedHashSet<InviteContact> inviteContacts) {
        // The array follows the set's insertion order, because a LinkedHashSet iterates in that
        // order.
        InviteContact[] inviteContactsArray = new InviteContact[inviteContacts.size()];
        int i = 0;
        for (InviteContact inviteContact : inviteContacts) {
            inviteContactsArray[i++] = inviteContact;
        }
        return inviteContactsArray;
    }

    public static String getCalculatedNameFromInvitations(InviteContact[] inviteContacts) {

        String loginUserDisplayName = SettingManager.getInstance().getUserAccountConfig().getDisplayName();
        StringBuilder sb = new StringBuilder();

        String loginUserFirstName = StringUtils.getFirstWord(loginUserDisplayName);
        // The logged-in user's first word always comes first. This also guarantees a comma exists
        // for the trailing-comma deletion below, even when inviteContacts is empty.
        sb.append(loginUserFirstName + ", ");

        for (InviteContact inviteContact : inviteContacts) {
            String fullName = inviteContact.getName();
            String first = StringUtils.getFirstWord(fullName);
            sb.append(first);
            sb.append(", ");
        }
        // delete last ,
        sb.delete(sb.lastIndexOf(","), sb.length());

        // Only first words are kept, joined with ", ". For example, display name "A B" with
        // contacts "C D" and "E F" gives "A, C, E".
        return sb.toString();
    }

    public static SpannableString getInvitationsText(Context context, LinkedHashSet<InviteContact> invitations) {
        final int MAX_NUMBER_TO_SHOW_COLLAPSED = 6;
        Iterator<InviteContact> iterator = invitations.iterator();

        StringBuilder sb = new StringBuilder();
        int i = 0;
        // Takes at most the first six names, in insertion order, each followed by ", ".
        while (iterator.hasNext() && i < MAX_NUMBER_TO_SHOW_COLLAPSED) {
            InviteContact inviteContact = iterator.next();
            sb.append(inviteContact.getName() + ", ");
            i++;
        }

        // delete last ,
        sb.delete(sb.lastIndexOf(","), sb.length());

        // With more than six invitations, an and_x_more suffix with the overflow count is added;
        // ten invitations show six names, then the text for 4. An empty set leaves no comma for
        // the deletion above, so at least one invitation is expected.
        if (invitations.size() > MAX_NUMBER_TO_SHOW_COLLAPSED) {
            String andNoOfMoreFmt = StringUtils.getFormattedStringApplayer(R.string.and_x_more, invitations.size() - MAX_NUMBER_TO_SHOW_COLLAPSED);
            sb.append(" " + andNoOfMoreFmt);
        }

        String result = sb.toString();
        SpannableString spannableString = new SpannableString(result);

        if (invitations.size() > MAX_NUMBER_TO_SHOW_COLLAPSED) {
            String and = context.getString(R.string.lkid_amp);
            // The colour span runs from the last occurrence of the lkid_amp string to the end of
            // the text. This shows the trailing part of the overflow suffix in
            // generic_description_color.
            int start = result.lastIndexOf(and);
            int end = result.length();
            spannableString.setSpan(
                    new ForegroundColorSpan(ResourceUtils.getColor(context, R.color.generic_description_color)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return spannableString;
    }

    public static boolean doCategoriesExistForRating(int rating) {
        boolean ret = false;
        RatingCategory[] categories = SettingManager.getInstance().getCitadelAccountConfig().getMeetingQualityRatingCategories();
        if (categories != null && categories.length != 0) {
            // Ratings are 1-based, so rating 1 reads categories[0]. rating must lie between 1 and
            // categories.length, or the array access throws.
            int index = rating - 1;
            // True when any of the audio, Ss or video arrays at that index is non-null and
            // non-empty. Because && binds tighter than ||, each null check pairs with its own
            // length check.
            if (categories[index].getAudio() != null && categories[index].getAudio().length > 0 ||
                    categories[index].getSs() != null && categories[index].getSs().length > 0 ||
                    categories[index].getVideo() != null && categories[index].getVideo().length > 0) {
                ret = true;
            }
        }
        return ret;
    }

    public static boolean isAnonymousGuestMode() {
        // Guest mode here simply means AccountHelper reports no logged-in account.
        return AccountHelper.getInstance().isNotLoggedIn();
    }

    /**
     * *** VIDEO CALL SDK ***
     */

    public interface VideoCallConfirmationCallback {
        /**
         * Called from the dialog's positive "call now" button.
         */
        void sendVideoCall();

        /**
         * Called from the negative button, which joins the meeting without calling participants.
         */
        void sendDirectMeeting();

        /**
         * Called from the neutral button and also from the dialog's dismiss listener.
         */
        void cancel();
    }

    public interface VideoCallNotificationCallback {
        /**
         * Also fired when the server reports that the meeting or video call had already started.
         */
        void onSuccess();

        void onFailure();
    }

    public static boolean showVideoCallConfirmation(FuzeConversation conversation) {
        // Strictly greater than the threshold, so 13 participants get the confirmation dialog and
        // 12 do not.
        return conversation.getParticipants().size() > NUM_PARTICIPANTS_VIDEO_CALL_CONFIRMATION_DIALOG;
    }

    public static void sendVideoCall(Context context, FuzeConversation conversation, VideoCallConfirmationCallback callback) {
        // Button mapping: positive calls sendVideoCall, negative calls sendDirectMeeting, neutral
        // calls cancel. The dismiss listener also calls cancel, and it fires on any dismissal of
        // the dialog. Implementers may therefore see cancel after another button's callback.
        new MaterialDialog.Builder(context)
                .content(StringUtils.getFormattedStringApplayer(R.string.videocalldialog_namedgroupmodaltitle,
                        conversation.getParticipants().size(),
                        StringUtils.ellipsize(NGChatUtil.getGroupTitle(false, conversation), 28, 0)))
                .positiveText(R.string.fuzeloc_videocalldialog_callnow)
                .negativeText(R.string.fuzeloc_video_call_join_without_calling)
                .neutralText(R.string.lkid_cancel)
                .dismissListener(dialog -> onDialogCancelled(callback, dialog))
                .onPositive((dialog, which) -> onCallNowClicked(callback, dialog, which))
                .onNegative((dialog, which) -> onJoinWithoutCallingClicked(callback, dialog, which))
                .onNeutral((dialog, which) -> onCancelClicked(callback, dialog, which))
                .backgroundColor(ResourceUtils.getColor(context, R.color.pop_up_color))
                .show();
    }

    private static void onDialogCancelled(VideoCallConfirmationCallback callback, DialogInterface dialog) {
        callback.cancel();
    }

    private static void onCallNowClicked(VideoCallConfirmationCallback callback, MaterialDialog dialog, DialogAction which) {
        callback.sendVideoCall();
    }

    private static void onJoinWithoutCallingClicked(VideoCallConfirmationCallback callback, MaterialDialog dialog, DialogAction which) {
        callback.sendDirectMeeting();
    }

    private static void onCancelClicked(VideoCallConfirmationCallback callback, MaterialDialog dialog, DialogAction which) {
        callback.cancel();
    }

    public static void startVideoCallNotification(final Activity activity, FuzeConversation conversation, VideoCallNotificationCallback callback) {
        // Without a meeting id, no request is sent and failure is reported at once.
        if (conversation.getMeetingId() == null) {
            callback.onFailure();
            return;
        }

        // The meeting id must parse as a long, and the account display name is sent with the
        // request.
        NetworkManager.getInstance().getMeetingsUCService().startVideoCall(Long.parseLong(conversation.getMeetingId()), SettingManager.getInstance().getUserAccountConfig().getDisplayName(), new Callback<StartConversationMeetingResponse>() {
            @Override
            public void onResponse(Call<StartConversationMeetingResponse> call, Response<StartConversationMeetingResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess();
                } else if (response.errorBody() != null && response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    try {
                        // The error body is read once and parsed as JSON. Any I/O or parse
                        // exception, including a null parse result, ends in the catch block and
                        // reports failure.
                        StartConversationMeetingResponse responseError = FuzeGsonUtil.getInstance().fromJson(response.errorBody().string(), StartConversationMeetingResponse.class);
                        // A meeting or video call that has already started counts as success. The
                        // client then joins the running instance, using the meeting and instance
                        // ids from the error body instead of starting a new call.
                        if (StringUtils.equalsToAtLeastOne(responseError.getKey(), "MeetingAlreadyStarted", "VideoCallAlreadyStarted")) {
                            long meetingId = responseError.getMeetingId();
                            long instanceId = responseError.getInstanceId();

                            // onSuccess runs before the join is started, so the caller is notified
                            // before MeetingsController opens the meeting.
                            callback.onSuccess();
                            MeetingsController.startMeetingInternal(activity, true, MeetingObject.build(String.valueOf(meetingId), String.valueOf(instanceId), true, false, true, "join"));
                        } else {
                            callback.onFailure();
                        }
                    } catch (Exception e) {
                        callback.onFailure();
                    }
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<StartConversationMeetingResponse> call, Throwable t) {
                callback.onFailure();
            }
        });
    }

    /**
     * *** PERSISTENT MEETING ***
     */

    public interface PersistentMeetingCallback {
        void onMeetingCreated();

        void onMeetingCreationFailed();
    }

    public static void createPersistentMeeting(FuzeConversation conversation, PersistentMeetingCallback callback) {
        NetworkManager.getInstance().getChatService().createMeeting(conversation.getId(), new Callback<ChatResponse<ChatResponse.Results<Attachment>>>() {
            @Override
            public void onResponse(Call<ChatResponse<ChatResponse.Results<Attachment>>> call, Response<ChatResponse<ChatResponse.Results<Attachment>>> response) {
                if (response.isSuccessful()) {
                    // A successful response's body is assumed present. The returned attachments
                    // are appended to the conversation's own attachment list before the callback,
                    // so the callback sees the new meeting attachment.
                    for (Attachment attachment : response.body().getData().getResults()) {
                        conversation.getConversation().getAttachments().add(attachment);
                    }

                    callback.onMeetingCreated();

                    // The refresh event is posted after the callback, keyed by the conversation
                    // id.
                    BusProvider.getInstance().post(new RefreshProfileBusEvent(conversation.getId()));
                } else {
                    callback.onMeetingCreationFailed();
                }
            }

            @Override
            public void onFailure(Call<ChatResponse<ChatResponse.Results<Attachment>>> call, Throwable t) {
                callback.onMeetingCreationFailed();
            }
        });
    }

    /**
     * Callback object that will be called when the {@link #fetchNoteItem(String, String, String, NoteItemCallback)} method
     * finished its execution
     */
    public interface NoteItemCallback {
        /**
         * This method will be called when the {@link #fetchNoteItem(String, String, String, NoteItemCallback)} method
         * finished its execution
         *
         * @param url url of the note editor.
         */
        void onNoteItemResult(String url);

        /**
         * This method will be called if {@link #fetchNoteItem(String, String, String, NoteItemCallback)} method fails
         */
        void onNoteFetchFailed();
    }

    /**
     * This is a {@link TextWatcher} implementation that formats a dial in meeting id when the user enters text in an {@link EditText} object
     */
    public static class MeetingIdTextWatcher implements TextWatcher {

        /**
         * This is the field being watched. The watcher detaches and reattaches itself on it around
         * its own edit.
         */
        private EditText editText;

        /**
         * Constructor of this object
         */
        public MeetingIdTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Formatting relies on the applayer; before it is initialised, the text is left as
            // typed.
            if (!AppLayer.getInstance().isInitialized()) return;

            String meetingId = s.toString();
            String dash = "-";

            // Dashes are removed only for the digit test. Spaces are not stripped, so text
            // containing a space is left unformatted.
            if (MeetingUtils.isBasicMeetingId(meetingId.replace(dash, ""))) {
                Application application = new Application();
                // The applayer's fetchFormattedMeeting produces the display form from the raw
                // input, dashes included.
                String flattenedMeetingId = application.fetchFormattedMeeting(meetingId);
                // The watcher is removed before the replace, because editing inside
                // afterTextChanged would trigger this method again and recurse. It is re-added
                // right after.
                editText.removeTextChangedListener(this);
                // Replaces the whole content with the formatted id, not just the changed range.
                editText.getText().replace(0, editText.getText().length(), flattenedMeetingId, 0, flattenedMeetingId.length());
                editText.addTextChangedListener(this);
            }
        }
    }

    /**
     * Async task that fetches a session token and builds the note editor URL
     */
    private static class FetchNoteItemTask extends AsyncTask<Void, Void, String> {
        /**
         * These values are captured at construction and read later in the editor callback on the
         * main thread.
         */
        private String conversationId, meetingId, noteId;
        private NoteItemCallback callback;

        /**
         * Constructor of this object
         *
         * @param meetingId      meeting id associated with the note
         * @param noteId         note id
         * @param conversationId conversation (chat) id associated with the note
         * @param callback       {@link NoteItemCallback} that will be called after building the editor URL
         */
        public FetchNoteItemTask(String meetingId, String noteId, String conversationId, NoteItemCallback callback) {
            this.callback = callback;
            this.meetingId = meetingId;
            this.noteId = noteId;
            this.conversationId = conversationId;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on AsyncTask's worker thread. The token it returns is passed to onPostExecute.
            return AccountHelper.getInstance().getTokenAndSaveItInForeground();
        }

        @Override
        protected void onPostExecute(final String token) {
            super.onPostExecute(token);
            // onPostExecute runs on the main thread, so the editor request starts only after the
            // token has been obtained.
            NetworkManager.getInstance().getMeetingsService().getEditor(new Callback<Editor>() {
                @Override
                public void onResponse(Call<Editor> call, Response<Editor> response) {
                    Editor editor = response.body();
                    // A missing body reports failure. Retrofit's body() is null for unsuccessful
                    // responses, so HTTP errors end up here too.
                    if (editor == null) {
                        callback.onNoteFetchFailed();
                        return;
                    }
                    // The note parameters are appended to the editor base URL and encoded by
                    // Uri.Builder, with the role fixed as writer.
                    Uri.Builder url = Uri.parse(editor.getUrl()).buildUpon();
                    url.appendQueryParameter("meetingid", meetingId)
                            .appendQueryParameter("sessiontoken", token)
                            .appendQueryParameter("noteid", noteId)
                            .appendQueryParameter("role", "writer")
                            .appendQueryParameter("ucapi", FuzeScope.MEETINGS_UC_URL);

                    // conversationid is added only when it is non-empty, so meeting notes outside
                    // a chat omit it.
                    if (!TextUtils.isEmpty(conversationId))
                        url.appendQueryParameter("conversationid", conversationId);

                    callback.onNoteItemResult(url.build().toString());
                }

                @Override
                public void onFailure(Call<Editor> call, Throwable t) {
                    callback.onNoteFetchFailed();
                }
            });
        }
    }

    public static boolean isMeetingsConnectedToCalendar() {
        HashMap<String, SocialConnectorPresenter> map = SocialConnectorFactory.buildMap();
        // True if either the googleCalendar or the office365Calendar connector is in the freshly
        // built map and reports active. containsKey is checked first, so map.get never returns
        // null at this point.
        boolean ret = map.containsKey(SupportedServiceType.googleCalendar.name()) && map.get(SupportedServiceType.googleCalendar.name()).isActive() ||
                map.containsKey(SupportedServiceType.office365Calendar.name()) && map.get(SupportedServiceType.office365Calendar.name()).isActive();
        return ret;
    }
}
