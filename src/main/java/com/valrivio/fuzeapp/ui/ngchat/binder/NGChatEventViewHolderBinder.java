/*
 * Renders chat items for meetings, calls and meeting-invite links as event rows: it chooses an
 * icon, background tint, title, subtitle and action text, then hands them to
 * ViewBinderUtil.bindChatEvent. bindViewHolder branches on the message kind and, for meetings and
 * calls, on the state the model reports. In-progress items start a one-second timer, kept on the
 * holder, that keeps updating the elapsed-time subtitle. When the action text is non-null,
 * setOnClickListener adds a click handler that rejoins a meeting, starts a video call, redials or
 * opens a meeting link, and it sets up an NGChatActionsController for the row. Inline star ratings
 * come back through onStarRatingClicked, which either opens a full-screen rating screen or records
 * the rating through the holder bound most recently. The conversation field is shared by binding,
 * click handling and video-call starts, and setMasterConversation can replace it.
 */
package com.valrivio.fuzeapp.ui.ngchat.binder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.CallRatingsCached;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.contacts.contactive.ContactLoaderHelper;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.chat.message.Call;
import com.valrivio.fuzeapp.domain.model.chat.message.CallRating;
import com.valrivio.fuzeapp.domain.model.chat.message.FromToPhoneNumber;
import com.valrivio.fuzeapp.domain.model.chat.message.Meeting;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.MessageKind;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallType;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.domain.model.postbox.PostboxFeedbackNotification;
import com.valrivio.fuzeapp.statusreporting.Toaster;
import com.valrivio.fuzeapp.ui.calls.views.ratings.CallRatingFullScreenActivity;
import com.valrivio.fuzeapp.ui.calls.views.ratings.StarRatingAdapter;
import com.valrivio.fuzeapp.ui.meetings.MeetingObject;
import com.valrivio.fuzeapp.ui.meetings.MeetingsController;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.ngchat.NGChatActionsController;
import com.valrivio.fuzeapp.ui.ngchat.NGChatRecyclerAdapter;
import com.valrivio.fuzeapp.ui.ngchat.holder.NGChatEventViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.util.ChatStringUtils;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.AppRatingUtils;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.FuzeTimerExecutor;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.ThemeUtils;
import com.valrivio.fuzeapp.util.ViewBinderUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

import java.util.Collections;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

import org.joda.time.DateTime;

public class NGChatEventViewHolderBinder extends NGBaseViewHolderBinder implements ChatItemViewHolderBinder, StarRatingAdapter.Callback {

    /**
     * The conversation shown by this binder. It decides group versus one-to-one wording, supplies
     * the read timestamp for missed meetings, and is the target when a meeting or video call is
     * started. setMasterConversation can replace it after construction.
     */
    private FuzeConversation conversation;

    /**
     * Overwritten each time a CALL item is bound, so they hold the flags of the call row bound
     * most recently. The rating callbacks read them when they open the rating screen or report a
     * rating.
     */
    private boolean videoCall;
    private boolean screenShare;
    private final ContactLoaderHelper contactLoader;
    /**
     * The holder last passed to bindViewHolder. submitInlineCallRating updates its rating views
     * directly before the adapter refresh.
     */
    private NGChatEventViewHolder currentHolder;

    /**
     * The contact loader is used only for rows that show header info, where it fills in the author
     * name and avatar from the contact cache.
     */
    public NGChatEventViewHolderBinder(Context context, NGChatRecyclerAdapter adapter, NGBaseViewHolderBinder.NGBinderListener listener,
                                       FuzeConversation conversation, ContactLoaderHelper contactLoader) {
        super(context, adapter, listener);

        this.conversation = conversation;
        this.contactLoader = contactLoader;
    }

    /**
     * Returns the text after the last '/'. When there is no slash, lastIndexOf gives -1, so
     * substring(0) returns the whole string. Null or empty input gives null. For example
     * "a/b/12345" gives "12345", while "a/b/" gives an empty string, which the caller treats as no
     * id.
     */
    private String lastPathSegment(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            return url.substring(url.lastIndexOf('/') + 1);
        }
    }

    /**
     * If a different meeting is already active, the user must confirm the switch first: the
     * positive button starts this meeting and the negative button does nothing. With no active
     * meeting, or one with the same id, the meeting starts directly.
     */
    private void joinMeeting(final Meeting meeting) {
        com.valrivio.fuzeapp.domain.model.meetings.Meeting activeMeeting = MeetingUtils.getActiveMeeting();
        if (activeMeeting != null && meeting.getMeetingId() != activeMeeting.getId()) {
            // mContext is cast to Activity here and in the other start paths, so the binder must
            // be built with an Activity context or the cast throws ClassCastException.
            MeetingDialogs.showMeetingSwitchDialog((Activity) mContext, activeMeeting.getSubject(),
                    String.valueOf(activeMeeting.getId()),
                    new MeetingDialogs.PositiveListener() {
                        @Override
                        public void onPositiveClicked() {
                            startMeetingWithObject(meeting);
                        }
                    }, new MeetingDialogs.NegativeListener() {
                        @Override
                        public void onNegativeClicked() {

                        }
                    });
        } else {
            startMeetingWithObject(meeting);
        }
    }

    /**
     * The url must be non-null, because String.contains throws on null. The click handler checks
     * the item content for null first.
     */
    private boolean isWebinarUrl(String url) {
        return url.contains("/webinars/");
    }

    /**
     * Screen-share-only meetings are built with buildSSFC and the conversation's one-to-one
     * participant. Other meetings use MeetingObject.build with flags derived from the conversation
     * kind. Both tag the origin as "list" and pass false as the second argument of
     * startMeetingInternal.
     */
    private void startMeetingWithObject(Meeting meeting) {
        if (!meeting.isScreenShareOnly()) {
            // True when the conversation kind is one-to-one. The three flags passed to build are
            // its inverse, the value itself, and its inverse again.
            boolean isNew = NGChatUtil.isOneToOneConversation(conversation.getConversation().getKind());
            MeetingsController.startMeetingInternal((Activity) mContext, false, MeetingObject.build(
                                String.valueOf(meeting.getMeetingId()), String.valueOf(meeting.getInstanceId()),
                                !isNew, isNew, !isNew, "list"));
        } else {
            MeetingsController.startMeetingInternal((Activity) mContext, false,MeetingObject.buildSSFC(
                    String.valueOf(meeting.getMeetingId()), String.valueOf(meeting.getInstanceId()),
                    conversation.getOneToOneParticipant(), "list"));
        }
    }

    /**
     * The rating row is hidden when there is no call id, or when the message is older than the
     * cached threshold time and also shorter than the account's minimum rated call duration. Both
     * conditions must hold to hide it. So a message from before the threshold whose duration
     * reaches the minimum still goes on to bindCallRating.
     */
    private void showCallRatingIfEligible(String id, long timestamp, long callDuration, NGChatEventViewHolder holder) {
        if (TextUtils.isEmpty(id) || (timestamp < CallRatingsCached.getInstance().getThresholdTime() && callDuration < SettingManager.getInstance().getCitadelAccountConfig().getCallQualityRatingMinCallDuration())) {
            holder.callRatingsLayout.setVisibility(View.GONE);
        } else {
            bindCallRating(id, timestamp, holder);
        }
    }

    /**
     * Looks up the cached rating for the call id. With no cached entry the whole row is hidden. A
     * rating of 0 shows a horizontal star list with a please-rate prompt. A positive rating hides
     * the list and shows text with the number of stars given.
     */
    private void bindCallRating(String id, long callTime, NGChatEventViewHolder holder) {
        CallRating callRating = CallRatingsCached.getInstance().getCallRating(id);
        if (holder != null && callRating != null) {
            holder.callRatingsLayout.setVisibility(View.VISIBLE);
            if (callRating.getRating() == 0) {
                holder.callRatingsList.setVisibility(View.VISIBLE);
                holder.callRatingsText.setText(mContext.getString(R.string.rating_call_inline_please_rate));
                // The adapter gets this binder as its callback, together with the call id and call
                // time, so a tapped star arrives in onStarRatingClicked with the matching id.
                StarRatingAdapter callRatingsAdapter = new StarRatingAdapter(mContext, this, id, callRating.getRating(), callTime);
                holder.callRatingsList.setAdapter(callRatingsAdapter);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.callRatingsList.setLayoutManager(mLayoutManager);
            } else if (callRating.getRating() > 0) {
                holder.callRatingsList.setVisibility(View.GONE);
                holder.callRatingsText.setText(StringUtils.getFormattedStringApplayer(R.string.rating_call_inline_rated_stars, callRating.getRating()));
            }
        } else {
            holder.callRatingsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Works out the display values for one item in four steps: reset the recycled holder, pick
     * values by message kind and state, bind them with bindChatEvent, and show or hide the author
     * header. A click listener is attached only when the action text is non-null, so an empty
     * action string still leaves the row clickable.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, final NGChatItem chatItem) {

        final NGChatEventViewHolder holder = (NGChatEventViewHolder) viewHolder;

        // Holders are recycled, so the rating row and the second subtitle are hidden first. Only
        // the call branches that need them make them visible again.
        holder.callRatingsLayout.setVisibility(View.GONE);
        holder.mChatEventSubtitle2Text.setVisibility(View.GONE);

        // Stored so that an inline rating submitted later can update this row's views.
        currentHolder = holder;
        final Message message = chatItem.getMessage();

        // The defaults give a gray row with a white video icon, empty texts and an empty action.
        // Each branch below overrides only what differs.
        String title = "";
        String subtitle = "";
        int leftBackground = R.drawable.chat_event_left_rounded_gray_square;
        int background = R.drawable.chat_event_rounded_gray_square;
        int button = R.drawable.video_call_white;
        String actionMessage = "";

        // A recycled holder may still own the ticking timer of an earlier in-progress item.
        // Stopping it keeps that timer from overwriting this row's subtitle.
        if (holder.fuzeTimerExecutor != null) {
            holder.fuzeTimerExecutor.stop();
        }

        // When video calls are disabled, items of NG chat type 11 are switched to MESSAGE and fall
        // into the default branch below. The message object itself is changed, so its kind stays
        // MESSAGE on later reads.
        if (chatItem.getNGChatType() == 11 && !UserCapabilities.isVideoCallEnabled()) {
            message.setKind(MessageKind.MESSAGE);
        }

        switch (message.getKind()) {
            case MEETING: {

                final Meeting meeting = message.getMeeting();
                int meetingInstanceCount = 0;

                // The theme-based icon chosen here is a base value: the in-progress state below
                // replaces it with the white variant, and the one-to-one missed branch sets its
                // own.
                if (meeting.isScreenShareOnly()) {
                    if (ThemeUtils.isNightMode(getContext())) {
                        button = R.drawable.ssfc_white;
                    } else {
                        button = R.drawable.ssfc_gray;
                    }

                } else {
                    if (ThemeUtils.isNightMode(getContext())) {
                        button = R.drawable.video_call_white;
                    } else {
                        button = R.drawable.video_call_dark_gray;
                    }
                }

                // Any non-group conversation counts as one-to-one here. It gets one-to-one titles,
                // a timer in progress and callback actions.
                final boolean isNew = !conversation.isGroup();
                title = ChatStringUtils.getTitleForChatMeeting(message, isNew, conversation);

                // One-to-one meetings use a fixed count of 2; group meetings use the number of
                // participants who joined. The count is shown only in the completed subtitle of
                // group meetings.
                if (!isNew) {
                    meetingInstanceCount = meeting.getParticipantJoinedCount();
                } else {
                    meetingInstanceCount = 2;
                }

                switch (meeting.getMeetingState(chatItem.getAuthor())) {
                    case inprogress: {
                        if (meeting.isScreenShareOnly()) {
                            button = R.drawable.ssfc_white;
                        } else {
                            button = R.drawable.video_call_white;
                        }

                        // One-to-one in progress: the subtitle shows the time since the meeting
                        // started, and the action reads watch-now for screen share or back-to-call
                        // otherwise.
                        if (isNew) {
                            actionMessage = StringUtils.get(meeting.isScreenShareOnly() ? R.string.ssfc_watch_now : R.string.fuzeloc_meetinginvite_backtocall);
                            subtitle = DateStringsUtil.formatDuration(meeting.getStartTime().getTime());
                            // On each tick the runnable reads the start time again from the
                            // message and rewrites only the subtitle view. The timer is kept on
                            // the holder so the next bind of this holder can stop it.
                            holder.fuzeTimerExecutor = new FuzeTimerExecutor(new Runnable() {
                                @Override
                                public void run() {
                                    String sub = DateStringsUtil.formatDuration(message.getMeeting().getStartTime().getTime());
                                    holder.mChatEventSubtitleText.setText(sub);
                                }
                            }, 1000);
                            holder.fuzeTimerExecutor.start();
                        } else {
                            // Group in progress: the subtitle gives the number of participants
                            // currently in the meeting. The action reads back-to-meeting only when
                            // a meeting is active and its id matches this meeting's id; otherwise
                            // it reads join-now.
                            subtitle = meeting.getParticipantInMeetingCount() + " " + StringUtils.get(R.string.participants_text);
                            String inMeeting = StringUtils.get(MeetingUtils.isMeetingActive() && MeetingUtils.getActiveMeeting().getId() == meeting.getMeetingId()
                                    ? R.string.fuzeloc_generic_backtomeeting : R.string.fuzeloc_generic_joinnow);
                            actionMessage = inMeeting;
                        }

                        // Every in-progress meeting, one-to-one or group, is drawn with the green
                        // backgrounds.
                        leftBackground = R.drawable.chat_event_left_rounded_green_square;
                        background = R.drawable.chat_event_rounded_green_square;

                        break;
                    }

                    // Only the try-again action is set here; icon, backgrounds and the empty
                    // subtitle keep the values chosen above.
                    case rejected:
                        actionMessage = StringUtils.get(R.string.fuzeloc_generic_tryagain);
                        break;

                    // One-to-one missed meetings are red with a white icon when posted after the
                    // conversation's read timestamp. Otherwise they are gray with a red icon.
                    // Group missed meetings instead get the chat time header as their subtitle and
                    // no action text.
                    case missed:
                        if (isNew) {
                            actionMessage = StringUtils.get(R.string.fuzeloc_meetinginvite_callback);

                            if (message.getPostedAt() > conversation.getReadTimestampInMillis()) {
                                button = R.drawable.video_call_white;
                                leftBackground = R.drawable.chat_event_left_rounded_red_square;
                                background = R.drawable.chat_event_rounded_red_square;
                            } else {
                                button = R.drawable.video_call_red;
                                leftBackground = R.drawable.chat_event_left_rounded_gray_square;
                                background = R.drawable.chat_event_rounded_gray_square;
                            }

                            // Pure guests get an empty string rather than null, so the row still
                            // gets a click listener; the click handler then checks the same
                            // capability again.
                            if (UserCapabilities.isPureGuest()) {
                                actionMessage = "";
                            }
                        } else {
                            subtitle = DateStringsUtil.formatChatTimeHeader(FuzeApplication.getContext(), chatItem.getTimestamp());
                        }
                        break;
                    // The subtitle is the formatted duration. Group meetings add the joined count,
                    // so a group meeting with 4 joined reads as the duration, " - 4 " and the
                    // participants text.
                    case completed: {
                        long duration = meeting.getDuration();
                        subtitle = DateStringsUtil.formatDurationFromTimestamp(duration);
                        if (!isNew) {
                            subtitle += " - " + meetingInstanceCount + " " + StringUtils.get(R.string.participants_text);
                        }
                        break;
                    }
                }

                break;
            }

            // The video and screen-share flags go into fields read later by the rating callbacks.
            // The display then depends first on whether the call counts as missed for the message
            // author, and otherwise on its state.
            case CALL: {
                final Call call = message.getCall();
                videoCall = call.isVideo();
                screenShare = call.isScreenshare();
                title = ChatStringUtils.getTitleForChatCall(message);
                boolean isMissedCall = call.isMissed(message.getAuthorId());

                // Kept as a local so several branches below can pick the white icon when the night
                // theme is on or the call is in progress.
                button = R.drawable.incoming_call_dark_gray;
                int white = R.drawable.incoming_call_white;

                if (isMissedCall) {
                    // A missed call is red only when the conversation has a read timestamp above
                    // zero and the message was posted after the adapter's last read time. A
                    // conversation with a read timestamp of 0 therefore shows the gray form.
                    if (conversation.getReadTimestampInMillis() > 0 && message.getPostedAt() > mAdapter.getLastReadTime()) {
                        button = R.drawable.incoming_call_white;
                        leftBackground = R.drawable.chat_event_left_rounded_red_square;
                        background = R.drawable.chat_event_rounded_red_square;
                    } else {
                        // The background is not set here, so it keeps the gray default from the
                        // top of the method.
                        button = ThemeUtils.isNightMode(getContext()) ? white : R.drawable.incoming_call_red;
                        leftBackground = R.drawable.chat_event_left_rounded_gray_square;
                    }

                    // A missed call answered elsewhere gets no subtitle and an empty action.
                    // Otherwise the subtitle is the queue name for a queue call whose name is not
                    // blank, or else time-and-number wording, and the action is callback.
                    if (!call.getAnsweredElsewhere()) {
                        if (call.getCallFlow() != null && call.getCallFlow().isQueueCall() && !StringUtils.isNullOrWhiteSpace(call.getCallFlow().getQueueName())) {
                            subtitle = call.getCallFlow().getQueueName();
                        } else {
                            // With multiple lines the subtitle names both the calling and the
                            // called number, formatted through PhoneUtils; with one line only the
                            // caller is named.
                            boolean multipleLines = UserCapabilities.hasMultipleLines();
                            if (multipleLines) {
                                subtitle = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_voice_call_missed_from_to_description,
                                        DateStringsUtil.formatChatTimeHeader(FuzeApplication.getContext(), message.getCall().getLatestUpdateDate().getTime()), PhoneUtils.formatPhoneNumber(call.getFrom().getNumber()), PhoneUtils.formatPhoneNumber(call.getTo().getNumber()));

                            } else {
                                subtitle = StringUtils.getFormattedStringApplayer(R.string.voice_call_incoming_with_phone_number_description,
                                        DateStringsUtil.formatChatTimeHeader(FuzeApplication.getContext(), message.getCall().getLatestUpdateDate().getTime()), PhoneUtils.formatPhoneNumber(call.getFrom().getNumber()));

                            }
                        }
                        actionMessage = StringUtils.get(R.string.fuzeloc_meetinginvite_callback);
                    } else {
                        actionMessage = "";
                    }
                } else {
                    // Calls that are not missed are split by the state reported for the message
                    // author.
                    switch (call.getCallState(message.getAuthorId())) {
                        case transferred: {
                            String userName;

                            // The transferred name is preferred. When it is empty, the formatted
                            // transferred number is used. This replaces title, which is passed to
                            // bindChatEvent below.
                            if (!TextUtils.isEmpty(call.getTransferredName())) {
                                userName = call.getTransferredName();
                            } else {
                                userName = PhoneUtils.formatPhoneNumber(call.getTransferredNumber());
                            }
                            title = StringUtils.getFormattedStringApplayer(R.string.chat_transferred, userName);
                            break;
                        }
                        // The elapsed time is measured from the call's latest update date and
                        // refreshed each second, like in-progress meetings. The row is green with
                        // a white icon and keeps an empty action.
                        case inprogress: {
                            subtitle = DateStringsUtil.formatDuration(message.getCall().getLatestUpdateDate().getTime());
                            holder.fuzeTimerExecutor = new FuzeTimerExecutor(new Runnable() {
                                @Override
                                public void run() {
                                    holder.mChatEventSubtitleText.setText(DateStringsUtil.formatDuration(message.getCall().getLatestUpdateDate().getTime()));
                                }
                            }, 1000);
                            holder.fuzeTimerExecutor.start();
                            leftBackground = R.drawable.chat_event_left_rounded_green_square;
                            background = R.drawable.chat_event_rounded_green_square;

                            button = white;

                            break;
                        }
                        // Every other state: the icon depends on the video flag and the theme,
                        // then the wording splits into incoming versus other call types.
                        default: {
                            if (videoCall) {
                                button = ThemeUtils.isNightMode(getContext()) ? R.drawable.video_call_white : R.drawable.video_call_dark_gray;
                            } else {
                                button = ThemeUtils.isNightMode(getContext()) ? white : R.drawable.incoming_call_dark_gray;
                            }
                            if (CallType.incoming.equals(call.getCallType(message.getAuthorId()))) {
                                // An incoming call answered elsewhere shows the time header, plus
                                // a screen-share note when one applies, and a callback action. The
                                // break leaves the switch before the subtitle, answered-by and
                                // rating steps below.
                                if (CallState.callAnsweredElsewhere.equals(call.getCallState(message.getAuthorId()))) {
                                    subtitle = DateStringsUtil.formatChatTimeHeader(FuzeApplication.getContext(), message.getCall().getLatestUpdateDate().getTime()) + (screenShare ? " " + mContext.getString(R.string.lkid_with_screenshare) : "");
                                    actionMessage = StringUtils.get(R.string.fuzeloc_meetinginvite_callback);
                                    break;
                                }
                                // Screen-share calls show only the duration and the screen-share
                                // note, without phone numbers.
                                if (screenShare) {
                                    subtitle = DateStringsUtil.formatDurationFromTimestamp(call.getDuration()) + " - " + mContext.getString(R.string.lkid_with_screenshare);
                                } else {
                                    boolean multipleLines = UserCapabilities.hasMultipleLines();
                                    if (multipleLines) {
                                        subtitle = StringUtils.getFormattedStringApplayer(R.string.voice_call_incoming_with_phone_number_description_and_to,
                                                DateStringsUtil.formatDurationFromTimestamp(call.getDuration()), PhoneUtils.formatPhoneNumber(call.getFrom().getNumber()), PhoneUtils.formatPhoneNumber(call.getTo().getNumber()));

                                    } else {
                                        subtitle = StringUtils.getFormattedStringApplayer(R.string.voice_call_incoming_with_phone_number_description,
                                                DateStringsUtil.formatDurationFromTimestamp(call.getDuration()), PhoneUtils.formatPhoneNumber(call.getFrom().getNumber()));
                                    }
                                }

                                // When the call flow records who answered, a second subtitle line
                                // names them: "you" when the entity id is the user's own, or else
                                // the cached contact's display name. If neither gives a name, the
                                // line stays hidden as set at the top.
                                if (call.getCallFlow() != null && call.getCallFlow().getAnsweredByEntity() != null) {
                                    String answeredUser = null;
                                    if (NGChatUtil.isNGUserEntityId(call.getCallFlow().getAnsweredByEntity())) {
                                        answeredUser = ResourceUtils.getString(R.string.you);
                                    } else {
                                        CachedContactSummary answeredByUser = ContactsCacheManager.getInstance()
                                                .getContactByKey(call.getCallFlow().getAnsweredByEntity());
                                        if (answeredByUser != null) {
                                            answeredUser = answeredByUser.getDisplayName();
                                        }
                                    }
                                    if (!TextUtils.isEmpty(answeredUser)) {
                                        holder.mChatEventSubtitle2Text.setVisibility(View.VISIBLE);
                                        holder.mChatEventSubtitle2Text.setText(StringUtils.getFormattedStringApplayer(R.string.answered_by_x, answeredUser));
                                    }
                                }
                                // Rating eligibility uses the post time of the message and the
                                // duration of the call.
                                showCallRatingIfEligible(chatItem.getCallId(), chatItem.getMessage().getPostedAt(), chatItem.getMessage().getCall().getDuration(), holder);
                            } else {
                                // A call that is not incoming and has zero duration shows the time
                                // header and a try-again action, with no rating row. With a
                                // duration, the subtitle gives the duration and called number, and
                                // the rating row may show.
                                if (call.getDuration() == 0) {
                                    subtitle = DateStringsUtil.formatChatTimeHeader(FuzeApplication.getContext(), message.getCall().getLatestUpdateDate().getTime()) + (screenShare ? " " + mContext.getString(R.string.lkid_with_screenshare) : "");
                                    actionMessage = StringUtils.get(R.string.fuzeloc_generic_tryagain);
                                } else {
                                    if (screenShare) {
                                        subtitle = DateStringsUtil.formatDurationFromTimestamp(call.getDuration()) + " - " + mContext.getString(R.string.lkid_with_screenshare);
                                    } else {
                                        boolean multipleLines = UserCapabilities.hasMultipleLines();
                                        if (multipleLines) {
                                            subtitle = StringUtils.getFormattedStringApplayer(R.string.voice_call_outgoing_with_phone_number_description_and_from, DateStringsUtil.formatDurationFromTimestamp(call.getDuration()), PhoneUtils.formatPhoneNumber(call.getTo().getNumber()), PhoneUtils.formatPhoneNumber(call.getFrom().getNumber()));

                                        } else {
                                            subtitle = StringUtils.getFormattedStringApplayer(R.string.voice_call_outgoing_with_phone_number_description, DateStringsUtil.formatDurationFromTimestamp(call.getDuration()), PhoneUtils.formatPhoneNumber(call.getTo().getNumber()));
                                        }
                                    }
                                    showCallRatingIfEligible(chatItem.getCallId(), chatItem.getMessage().getPostedAt(), chatItem.getMessage().getCall().getDuration(), holder);
                                }
                            }
                        }
                    }
                }

                // A call from a private number gets null action text. This makes the step at the
                // end remove the row's click listener, so the number cannot be redialled from the
                // row.
                if (call.getFrom() != null && PhoneUtils.isPrivateNumber(call.getFrom().getNumber())) {
                    actionMessage = null;
                }

                break;
            }

            // Every other kind, including MESSAGE items and type-11 items switched above, becomes
            // a green meeting-invite row. Its subtitle is the raw item content and its action is
            // join-now.
            default: {
                title = StringUtils.get(R.string.chat_meeting_invite);
                subtitle = chatItem.getContent();
                actionMessage = StringUtils.get(R.string.fuzeloc_generic_joinnow);
                button = R.drawable.video_call_white;
                leftBackground = R.drawable.chat_event_left_rounded_green_square;
                background = R.drawable.chat_event_rounded_green_square;
            }
        }

        // Running timers started above keep rewriting the subtitle view after this call sets its
        // first text.
        ViewBinderUtil.bindChatEvent(holder, button, leftBackground, background, title, subtitle, actionMessage);

        // The base class decides from the item and its adapter position whether the author header
        // shows. When it does, the contact loader fills the name and avatar from the cache and
        // wires the avatar click.
        if (showHeaderInfo(chatItem, holder.getAdapterPosition())) {
            holder.mUserNameView.setVisibility(View.VISIBLE);
            holder.mProfilePictureImageView.setVisibility(View.VISIBLE);

            contactLoader.searchContactCachedByKey(
                    chatItem, holder.mUserNameView, holder.mProfilePictureImageView);

            contactLoader.setProfileClick(
                    mContext, holder.mProfilePictureImageView, chatItem);
        } else {
            holder.mUserNameView.setVisibility(View.GONE);
            holder.mProfilePictureImageView.setVisibility(View.GONE);
        }

        // Only null removes the click; an empty string still attaches the listener. For example, a
        // pure guest's missed meeting row stays clickable even though it shows no action.
        if (actionMessage == null) {
            holder.getItemView().setOnClickListener(null);
        } else {
            setOnClickListener(viewHolder, chatItem);
        }
    }

    /**
     * Claims items whose NG chat type is one of four fixed values. Type 11 is also the type
     * bindViewHolder switches to MESSAGE when video calls are off.
     */
    @Override
    public final boolean canBind(NGChatItem item) {
        return item.getNGChatType() == 11 || item.getNGChatType() == 7
                || item.getNGChatType() == 8 || item.getNGChatType() == 10;
    }

    /**
     * Ratings that have feedback categories open the full-screen rating activity, tagged "inline"
     * and given the binder's current video and screen-share flags. Other ratings are recorded
     * inline.
     */
    @Override
    public void onStarRatingClicked(String callId, int rating, long callTime) {
        if (MeetingUtils.doCategoriesExistForRating(rating)) {
            CallRatingFullScreenActivity.open(mContext, callId, rating, callTime, "inline", videoCall, screenShare);
        } else {
            submitInlineCallRating(callId, rating);
        }
    }

    /**
     * Caches the rating with the current time so that bindCallRating shows the rated text when
     * rows are bound again. It then updates the current holder, passes the rating to the
     * app-rating logic, refreshes the adapter, reports to MixPanel and, when the id is non-null,
     * to Postbox, and ends with a thank-you toast.
     */
    private void submitInlineCallRating(final String callId, final int rating) {
        CallRating callRating = new CallRating(callId, rating, new DateTime().getMillis());
        CallRatingsCached.getInstance().addCallRating(callRating);
        // These views belong to currentHolder, the holder bound last. notifyDataSetChanged then
        // rebinds the rows from the updated cache.
        currentHolder.callRatingsList.setVisibility(View.GONE);
        currentHolder.callRatingsText.setText(StringUtils.getFormattedStringApplayer(R.string.rating_call_inline_rated_stars, rating));
        AppRatingUtils.onCallRatingSubmitted(rating);
        mAdapter.notifyDataSetChanged();

        // Send MixPanel event
        MixPanelEventsHelper.trackCallRating("starred", "inline", rating, null, null, "",
                Long.parseLong(SettingManager.getInstance().getCitadelAccountConfig().getCitadelDeviceId()), callId, videoCall, screenShare);

        // Send to Postbox
        if (callId != null) {
            PostboxFeedbackNotification.getInstance().sendCallFeedbackData(new PostboxFeedbackNotification.FeedbackItem("starred",
                    "inline", rating, Collections.emptyList(), Collections.emptyList(),
                    "", videoCall, screenShare, null, null, callId));
        }

        Toaster.successToast(mContext.getString(R.string.lkid_send_feedback_thank_you));
    }

    /**
     * Takes the new conversation when none is set yet, or when the new one is not a phone
     * conversation. Once a conversation is set, a phone conversation passed here does not replace
     * it.
     */
    public void setMasterConversation(FuzeConversation masterConversation) {
        if (conversation == null || !NGChatUtil.isPhoneConversation(masterConversation)) {
            conversation = masterConversation;
        }
    }

    /**
     * The click handler picks its action from the kind and state at click time, not at bind time.
     * A new NGChatActionsController is then built for the row, with edit and delete turned off,
     * and copy and mark-unread turned off for calls.
     */
    public void setOnClickListener(RecyclerView.ViewHolder viewHolder, final NGChatItem chatItem) {
        final NGChatEventViewHolder holder = (NGChatEventViewHolder) viewHolder;
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click first runs the name view's time animation, even when the branch
                // below then does nothing.
                holder.mUserNameView.showTimeAnimation();
                switch (chatItem.getMessageKind()) {
                    case MEETING:
                        final Meeting meeting = chatItem.getMessage().getMeeting();
                        // Only three meeting states act on a click. In progress falls through to
                        // joining the meeting. Rejected or missed starts a video call when video
                        // calling is enabled and the user is not a pure guest, asking for
                        // confirmation in groups; otherwise it also joins. Any other state
                        // returns.
                        switch (meeting.getMeetingState(chatItem.getAuthor())) {
                            case inprogress:
                                break;

                            case rejected:
                            case missed:
                                if (UserCapabilities.isVideoCallEnabled() && !UserCapabilities.isPureGuest()) {
                                    if (conversation != null && conversation.isGroup()) {
                                        sendVideoCallConfirmation();
                                        return;
                                    }
                                    startVideoCallWithNotification();
                                    return;
                                }
                                break;
                            default:
                                return;
                        }
                        joinMeeting(meeting);
                        break;

                    case CALL:
                        final Call call = chatItem.getMessage().getCall();
                        CallState callState = call.getCallState(chatItem.getAuthor());

                        // An in-progress call only brings the call screen forward, and only when
                        // SIP reports at least one active call; otherwise the click does nothing.
                        if (callState == CallState.inprogress) {
                            if (SipFacade.getListOfActiveCallData() != null && SipFacade.getListOfActiveCallData().size() > 0) {
                                CallUtil.bringCallActivityToForeground(mContext);
                            }
                        } else {
                            final FromToPhoneNumber to;

                            // Outgoing calls redial the called number only when their duration is
                            // zero, and missed calls call the caller back. Any other call does
                            // nothing on click.
                            if (call.getCallType(chatItem.getAuthor()) == CallType.outgoing) {
                                if (call.getDuration() != 0) {
                                    return;
                                }
                                to = call.getTo();
                            } else if (call.isMissed(chatItem.getAuthor())) {
                                to = call.getFrom();
                            } else {
                                return;
                            }

                            // The origin tag passed with the dialled number; the call starts
                            // immediately, without a switch dialog.
                            String calledFromStr = "conversation";
                            CallUtil.call(to.getNumber(), calledFromStr);
                        }

                        break;
                    case MESSAGE:
                        // MESSAGE content holding "/webinars/" opens in the browser. Any other
                        // content is read as a link whose last segment is a meeting id, so
                        // "x/y/987" gives "987". Content with no segment does nothing.
                        if (chatItem.getContent() != null && isWebinarUrl(chatItem.getContent())) {
                            IntentUtils.openUrlOnBrowser(getContext(), chatItem.getContent());
                        } else {
                            final String meetingId = lastPathSegment(chatItem.getContent());
                            if (!TextUtils.isEmpty(meetingId)) {
                                // The active meeting id is compared as a string with the parsed
                                // segment. A different active meeting leads to a switch dialog;
                                // otherwise the meeting starts directly with origin "chat".
                                if (MeetingUtils.isMeetingActive() && !String.valueOf(MeetingUtils.getActiveMeeting().getId()).equals(meetingId)) {
                                    MeetingDialogs.showMeetingSwitchDialog((Activity) mContext, null, meetingId,
                                            new MeetingDialogs.PositiveListener() {
                                                @Override
                                                public void onPositiveClicked() {
                                                    MeetingsController.startMeeting((Activity) mContext,
                                                            MeetingObject.build(meetingId, "chat"));
                                                }
                                            }, new MeetingDialogs.NegativeListener() {
                                                @Override
                                                public void onNegativeClicked() {

                                                }
                                            });
                                } else {
                                    MeetingsController.startMeeting((Activity) mContext,
                                            MeetingObject.build(meetingId, "chat"));
                                }
                            }
                        }
                        break;
                }
            }
        });

        // Stored in the inherited mNGChatActionsController field and rebuilt on every call, so it
        // always refers to the item and row bound most recently.
        mNGChatActionsController = new NGChatActionsController(mContext, mAdapter, chatItem, this, holder.getItemView());
        mNGChatActionsController.setOptionCopy(chatItem.getMessageKind() != MessageKind.CALL);
        mNGChatActionsController.setOptionEdit(false);
        mNGChatActionsController.setOptionDelete(false);
        mNGChatActionsController.setOptionMarkUnread(chatItem.getMessageKind() != MessageKind.CALL);
    }

    /**
     * The adapter's allowVideoCall flag guards against duplicate starts. It is cleared before the
     * start and set again on success or failure, so taps made while a start is pending are
     * ignored.
     */
    private void startVideoCallWithNotification() {
        if (mAdapter.allowVideoCall()) {
            mAdapter.setAllowVideoCall(false);

            MeetingUtils.startVideoCallNotification((Activity) mContext, conversation, new MeetingUtils.VideoCallNotificationCallback() {
                @Override
                public void onFailure() {
                    Toast.makeText(mContext, R.string.fuzeloc_video_call_error_starting, Toast.LENGTH_SHORT).show();
                    mAdapter.setAllowVideoCall(true);
                }

                @Override
                public void onSuccess() {
                    mAdapter.setAllowVideoCall(true);
                }
            });
        }
    }

    /**
     * Lets the user choose how a group video call starts. Cancel sets the adapter flag again, the
     * direct choice starts the conversation's meeting with origin "chat", and the video-call
     * choice goes through startVideoCallWithNotification. This method does not clear the flag
     * itself; only that later path does.
     */
    private void sendVideoCallConfirmation() {
        if (mAdapter.allowVideoCall()) {
            MeetingUtils.sendVideoCall(mContext, conversation, new MeetingUtils.VideoCallConfirmationCallback() {
                @Override
                public void cancel() {
                    mAdapter.setAllowVideoCall(true);
                }

                @Override
                public void sendDirectMeeting() {
                    MeetingsController.startMeeting((Activity) mContext,
                            MeetingObject.build(conversation.getMeetingId(), "chat"));
                }

                @Override
                public void sendVideoCall() {
                    startVideoCallWithNotification();
                }
            });
        }
    }
}
