package com.valrivio.fuzeapp.ui.videocalls;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.VideoCallEvent;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.UriUtils;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.chat.message.Meeting;
import com.valrivio.fuzeapp.domain.response.MeetingsUCResponse;
import com.valrivio.fuzeapp.ui.base.activities.ProfileAwareActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingObject;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.profile.helper.ProfileContactViewModel;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen of a ringing video call from a conversation. It is started by CallUtil (incoming call in
 * the foreground), by the background ringing notification (with AUTO_START_CALL when the call was
 * answered from the notification) and by the ringing notification's content intent (BRING_IT_UP).
 * It shows {@link VideoCallRingingFragment}, outgoing to the one who started the call; answering,
 * or the call's start for its caller, joins the call's meeting through MeetingsActivity, declining
 * rejects it on the server.
 */
public class VideoCallActivity extends ProfileAwareActivity implements VideoCallRingingFragment.IncomingCallFragmentListener {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(VideoCallActivity.class);

    static final String EXTRA_CONTENT = "com.valrivio.fuzeapp.ui.videocall.CONTENT";
    static final String EXTRA_AUTO_START = "AUTO_START_CALL";
    static final String EXTRA_START_WITH_VIDEO = "START_WITH_VIDEO";
    static final String EXTRA_CONVERSATION = "profile.conversation";

    /** True while a video call screen is ringing, so a second call is not put on top of it. */
    private static boolean ringing;

    private Meeting meeting;
    private ProfileContact profileContact;
    private VideoCallRingingFragment ringingFragment;

    public static boolean IsVideoCallScreenRinging() {
        return ringing;
    }

    // The ringing screen plays the ring and routes audio like the call screen.
    @Override
    public boolean isAudioNeeded() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
        showCall(getIntent(), savedInstanceState == null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A notification tap only brings the screen back; a new call replaces the shown one.
        if (intent.hasExtra(EXTRA_CONTENT)) {
            showCall(intent, true);
        }
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        ringing = false;
        super.onDestroy();
    }

    private void showCall(Intent intent, boolean addFragment) {
        Meeting videoCall = (Meeting) intent.getSerializableExtra(EXTRA_CONTENT);
        if (videoCall == null) {
            // Nothing to ring for (for example the call ended before the notification was tapped).
            if (meeting == null) {
                finish();
            }
            return;
        }
        meeting = videoCall;

        // Answered from the notification already: join without showing the ringing screen.
        if (intent.getBooleanExtra(EXTRA_AUTO_START, false)) {
            acceptVideoCall(meeting.getMeetingId(), meeting.getInstanceId(), true, true,
                    intent.getBooleanExtra(EXTRA_START_WITH_VIDEO, false), false);
            return;
        }

        if (addFragment) {
            ringing = true;
            // Its conversation's uri is not looked up as a profile; the other one's chat account
            // is, so the screen names them.
            String other = intent.getStringExtra(ProfileContactViewModel.PROFILE_USER_FIREBASE_ID);
            if (NGChatUtil.isChatKey(other)) {
                updateParams(UriUtils.buildSelectUri(-1, null, other, null), null, null, null, null);
            }
            // The one who started the call waits on the outgoing screen until the call starts.
            ringingFragment = VideoCallRingingFragment.newInstance(meeting, intent.getStringExtra(EXTRA_CONVERSATION),
                    NGChatUtil.isNGUserEntityId(meeting.getStarterId()), true);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, ringingFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onProfileContactLoaded(Pair<Uri, ProfileContact> pair) {
        super.onProfileContactLoaded(pair);
        profileContact = pair != null ? pair.second : null;
        if (ringingFragment != null && ringingFragment.isAdded()) {
            ringingFragment.bindFromProfileContact(profileContact);
        }
    }

    @Override
    public void acceptVideoCall(long meetingId, long instanceId, boolean answer, boolean complete, boolean startVideo, boolean isGroup) {
        logger.info(logTag, "Accepting video call " + meetingId + " instance " + instanceId);
        ringing = false;
        MeetingObject meetingObject = MeetingObject.build(String.valueOf(meetingId), String.valueOf(instanceId), false, startVideo, false, "videoCall");
        MeetingsActivity.startMeeting(this, meetingObject);
        if (complete) {
            finish();
        }
    }

    @Override
    public void declineVideoCall(long meetingId, long instanceId) {
        logger.info(logTag, "Declining video call " + meetingId + " instance " + instanceId);
        ringing = false;
        NetworkManager.getInstance().getMeetingsUCService().rejectVideoCall(meetingId, instanceId, new Callback<MeetingsUCResponse>() {
            @Override
            public void onResponse(Call<MeetingsUCResponse> call, Response<MeetingsUCResponse> response) {
            }

            @Override
            public void onFailure(Call<MeetingsUCResponse> call, Throwable t) {
            }
        });
        finish();
    }

    @Override
    public void endVideoCall(boolean notify) {
        ringing = false;
        finish();
    }

    @Override
    public ProfileContact getProfileContact() {
        return profileContact;
    }

    /** The call started (the caller joins it), ended (answered elsewhere, cancelled or missed) or its participants changed. */
    @Subscribe
    public void onVideoCallEvent(VideoCallEvent event) {
        if (meeting == null || event.getVideoCall() == null || event.getVideoCall().getMeetingId() != meeting.getMeetingId()) {
            return;
        }
        if (event.getAction() == VideoCallEvent.ACTION_ACCEPT) {
            acceptVideoCall(meeting.getMeetingId(), meeting.getInstanceId(), true, true,
                    ringingFragment != null && ringingFragment.isCameraOn(), false);
        } else if (event.getAction() == VideoCallEvent.ACTION_END_CALL) {
            endVideoCall(false);
        } else if (event.getAction() == VideoCallEvent.ACTION_UPDATE && ringingFragment != null && ringingFragment.isAdded()) {
            ringingFragment.updateParticipantCount(event.getVideoCall());
        }
    }
}
