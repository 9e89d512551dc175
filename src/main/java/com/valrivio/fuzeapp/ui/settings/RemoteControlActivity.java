/*
 * Lets the user drive a meeting from this screen by sending controller commands through the
 * notifications manager, and draws the state that comes back as push events. While resumed it
 * subscribes to remote-control pushes. Each RemoteControlEvent is parsed with Gson, and a present
 * state is rendered. An empty meeting id shows the entry form, where Next or the keyboard action
 * validates the id and sends a join. A non-empty id shows the controls, whose buttons send
 * commands chosen from the last rendered state.
 */
package com.valrivio.fuzeapp.ui.settings;

import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.FuzeMeetingsManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.meetings.RemoteControlEvent;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.base.activities.PresenceAwareActivity;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.welcome.FtueUiUtils;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.FuzeToggleImageButton;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

public final class RemoteControlActivity extends PresenceAwareActivity {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("RemoteControlActivity");

    /**
     * Views bound by ButterKnife in onCreate; they stay null until then.
     */
    @BindView(R.id.remote_control_meetingId) FuzeTextView mMeetingIdTextView;
    @BindView(R.id.remote_control_name) FuzeTextView mMeetingNameTextView;
    @BindView(R.id.remote_meeting_control_layout) LinearLayout mControlViewLayout;
    @BindView(R.id.remote_meeting_enter_id_layout) LinearLayout mJoinMeetingLayout;
    @BindView(R.id.remote_syncing_control_layout) LinearLayout mLoadingViewLayout;
    @BindView(R.id.remote_meeting_id_edittext) FuzeEditText mInputID;
    @BindView(R.id.remote_control_timer) FuzeTextView mTimer;
    @BindView(R.id.remote_control_mute_text) FuzeTextView mMuteText;
    @BindView(R.id.remote_control_audio_text) FuzeTextView mAudioText;
    @BindView(R.id.remote_control_video_text) FuzeTextView mVideoText;
    @BindView(R.id.remote_meeting_next_button) FuzeButton mNextButton;
    @BindView(R.id.remote_control_mute_btn) FuzeToggleImageButton mMuteButton;
    @BindView(R.id.remote_control_audio_btn) FuzeToggleImageButton mAudioButton;
    @BindView(R.id.remote_control_video_btn) FuzeToggleImageButton mVideoButton;
    @BindView(R.id.remote_control_mute_layout) LinearLayout mMuteLayout;
    @BindView(R.id.remote_control_video_layout) LinearLayout mVideoLayout;
    @BindView(R.id.remote_progress_bar) ProgressBar mProgressBar;


    /**
     * One shared Gson parses every push payload. The nested classes below mirror the JSON, so
     * their field names must match the keys that are sent.
     */
    private final static Gson gson = new Gson();
    /**
     * Starts with defaults (no meeting id, all flags false, startTime 0). It is replaced only when
     * a state with a meeting id is rendered, and the button handlers read it to choose which
     * command to send.
     */
    private RemoteControlState currentState = new RemoteControlState();

    /**
     * Top-level JSON object; only its state field is read.
     */
    private class RemoteControlPayload {

        RemoteControlState state;

    }

    /**
     * Snapshot of the controlled meeting. startTime is subtracted from System.currentTimeMillis,
     * so it is taken as epoch milliseconds, and 0 means no start time.
     */
    private class RemoteControlState {

        String meetingId;
        String meetingName;
        boolean muted;
        boolean audioOn;
        boolean videoOn;
        long startTime;
        int participantCount;

    }

    /**
     * Next is enabled only for a non-empty id. Callers pass trimmed text, so input of "  " becomes
     * empty and keeps the button disabled.
     */
    private void updateNextButton(CharSequence meetingIdEntered) {
        if (TextUtils.isEmpty(meetingIdEntered)) {
            FtueUiUtils.setNextButtonDisabled(mNextButton);
        } else {
            FtueUiUtils.setNextButtonEnabled(mNextButton);
        }
    }

    /**
     * Hides the loading view in both branches. An empty meetingId means no meeting is controlled:
     * the keyboard opens on the id field and currentState is left as it was.
     */
    private void renderState(final RemoteControlState remoteControlState) {
        mLoadingViewLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(remoteControlState.meetingId)) {
            UiUtil.showInputMethod(mInputID);
            mJoinMeetingLayout.setVisibility(View.VISIBLE);
            mControlViewLayout.setVisibility(View.GONE);
        } else {
            UiUtil.hideInputMethod(mInputID);
            currentState = remoteControlState;
            mControlViewLayout.setVisibility(View.VISIBLE);
            mJoinMeetingLayout.setVisibility(View.GONE);
            // The mute row is shown only while audio is on, the same rule audioClicked applies.
            mMuteLayout.setVisibility(remoteControlState.audioOn ? View.VISIBLE : View.GONE);
            mMuteButton.setChecked(remoteControlState.muted);
            mMuteText.setText(remoteControlState.muted ? R.string.lkid_unmute : R.string.lkid_mute);
            mAudioButton.setChecked(remoteControlState.audioOn);
            // The label names the action a tap would take, so audio off reads "Enable Audio".
            mAudioText.setText(!remoteControlState.audioOn ? "Enable Audio" : "Disable Audio");
            mVideoButton.setChecked(remoteControlState.videoOn);
            mVideoText.setText(!remoteControlState.videoOn ? "Enable Video" : "Disable Video");
            mVideoLayout.setVisibility(View.VISIBLE);
            // For id 123456 with 4 participants this shows "123456 (#" + the participants label +
            // ": 4)".
            mMeetingIdTextView.setText(remoteControlState.meetingId
                    + " (#"
                    + getString(R.string.lkid_participants)
                    + ": "
                    + remoteControlState.participantCount
                    + ")"
            );
            mMeetingNameTextView.setText(remoteControlState.meetingName);

            // A startTime of 0 hides the timer. Otherwise elapsed time is computed once per
            // render, so a start 90000 ms ago gives timeDiff 90000, and the text changes only when
            // the next state is rendered.
            if (currentState.startTime == 0L) {
                mTimer.setVisibility(View.GONE);
            } else {
                final long timeDiff = System.currentTimeMillis() - currentState.startTime;
                mTimer.setVisibility(View.VISIBLE);
                mTimer.setText(DateStringsUtil.formatDurationFromTimestamp(timeDiff));
            }
            // Clears the entry field so it is empty if the form is shown again.
            mInputID.setText("");
            // Ends the spinner shown when a join was started.
            UiUtil.hideView(mProgressBar);
        }
    }

    /**
     * Sends nothing when there is no meetings manager. The id is unformatted before both
     * validation and the join command; of a meeting link, the join command gets the link's id.
     */
    private void joinMeeting(final String meetingId) {
        if (FuzeManager.getInstance().getFuzeMeetingsManager() != null) {
            FuzeManager
                    .getInstance()
                    .getFuzeMeetingsManager()
                    .validateMeetingId(
                            RemoteControlActivity.this,
                            MeetingUtils.getUnformattedMeetingId(meetingId),
                            new FuzeMeetingsManager.MeetingValidationCallback() {
                                @Override
                                public void onMeetingValidation(final boolean validationSuccessful) {
                                    // On success the UI is left as is; the controls appear only
                                    // once a RemoteControlEvent carrying a meeting id is rendered.
                                    if (validationSuccessful) {
                                        FuzeManager.getInstance().getNotificationsManager().sendControllerCommand(
                                                "meetingJoin",
                                                MeetingUtils.getUnformattedMeetingId(MeetingUtils.isMeetingLink(meetingId)
                                                        ? Uri.parse(meetingId).getLastPathSegment() : meetingId),
                                                false
                                        );
                                    } else {
                                        // On failure the spinner stops and Next is re-enabled from
                                        // the current field text before the invalid-meeting dialog
                                        // opens.
                                        UiUtil.hideView(mProgressBar);
                                        updateNextButton(mInputID.getText().toString().trim());
                                        MeetingDialogs.showInvalidMeeting(RemoteControlActivity.this);
                                    }
                                }
                            }
                    );
        }
    }

    /**
     * Picks the command from currentState, which changes only when a pushed state is rendered. The
     * views below are updated at once, without waiting for that push.
     */
    @OnClick(R.id.remote_control_audio_btn)
    public void audioClicked() {
        if (currentState.audioOn) {
            FuzeManager
                    .getInstance()
                    .getNotificationsManager()
                    .sendControllerCommand("meetingAudioOff", null, false);
            mAudioButton.setChecked(false);
            mAudioText.setText("Enable Audio");
            // Hiding the mute row keeps renderState's rule that mute is offered only while audio
            // is on.
            mMuteLayout.setVisibility(View.GONE);
        } else {
            FuzeManager
                    .getInstance()
                    .getNotificationsManager()
                    .sendControllerCommand("meetingAudioOn", null, false);
            mAudioButton.setChecked(true);
            mMuteLayout.setVisibility(View.VISIBLE);
            mAudioText.setText("Disable Audio");
        }
    }

    @OnClick(R.id.remote_control_exit_btn)
    public void meetingExit() {
        FuzeManager
                .getInstance()
                .getNotificationsManager()
                .sendControllerCommand("meetingExit", null, false);
    }

    /**
     * Follows the same pattern as audioClicked for video, but the video row stays visible in both
     * cases.
     */
    @OnClick(R.id.remote_control_video_btn)
    public void meetingVideoOn() {
        if (currentState.videoOn) {
            FuzeManager
                    .getInstance()
                    .getNotificationsManager()
                    .sendControllerCommand("meetingVideoOff", null, false);
            mVideoButton.setChecked(false);
            mVideoText.setText("Enable Video");
        } else {
            FuzeManager
                    .getInstance()
                    .getNotificationsManager()
                    .sendControllerCommand("meetingVideoOn", null, false);
            mVideoButton.setChecked(true);
            mVideoText.setText("Disable Video");
        }
    }

    /**
     * Follows the same pattern for mute: the toggle and its label flip at once, while currentState
     * waits for the next push.
     */
    @OnClick(R.id.remote_control_mute_btn)
    public void muteClicked() {
        if (currentState.muted) {
            FuzeManager
                    .getInstance()
                    .getNotificationsManager()
                    .sendControllerCommand("meetingUnmute", null, false);
            mMuteButton.setChecked(false);
            mMuteText.setText(R.string.lkid_mute);
        } else {
            FuzeManager
                    .getInstance()
                    .getNotificationsManager()
                    .sendControllerCommand("meetingMute", null, false);
            mMuteButton.setChecked(true);
            mMuteText.setText(R.string.lkid_unmute);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control_labs);
        // Binding must come before the listeners below, which use the bound views. Registering on
        // the bus here pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        BusProvider.getInstance().register(this);
        mInputID.addTextChangedListener(new MeetingUtils.MeetingIdTextWatcher(mInputID));
        mInputID.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard action follows the same path as Next. Returning false for blank
                // input leaves the event unconsumed, so default handling runs.
                if (!TextUtils.isEmpty(mInputID.getText().toString().trim())) {
                    UiUtil.showView(mProgressBar);
                    FtueUiUtils.setNextButtonDisabled(mNextButton);
                    joinMeeting(mInputID.getText().toString().trim());
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Runs the text-change handler once, so Next starts enabled or disabled to match any text
        // already in the field.
        onMeetingIDTextChanged(mInputID.getText().toString());
        // mutate gives this bar its own drawable state, so the grey tint is not shared with other
        // users of the same drawable.
        mProgressBar.getIndeterminateDrawable().mutate();
        mProgressBar.getIndeterminateDrawable().setColorFilter(
                ResourceUtils.getColor(this, R.color.grey3),
                PorterDuff.Mode.MULTIPLY
        );
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the logs settings menu; its action_refresh item is handled below as a state
        // request.
        getMenuInflater().inflate(R.menu.logs_settings_menu, menu);

        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @OnClick(R.id.remote_meeting_controller_layout)
    public final void onLayoutClicked(View view) {
        UiUtil.hideInputMethod(mInputID);
    }

    /**
     * Runs after each edit, keeping Next in step with the trimmed text.
     */
    @OnTextChanged(value = R.id.remote_meeting_id_edittext, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public final void onMeetingIDTextChanged(CharSequence s) {
        updateNextButton(s.toString().trim());
    }

    @OnClick(R.id.remote_meeting_next_button)
    public final void onNextClicked(View view) {
        String meetingId = mInputID.getText().toString().trim();

        if (!TextUtils.isEmpty(meetingId)) {
            UiUtil.showView(mProgressBar);
            FtueUiUtils.setNextButtonDisabled(mNextButton);
            joinMeeting(meetingId);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Refresh asks for the current state. Nothing is drawn here; the screen changes only
            // when a pushed state is rendered.
            case R.id.action_refresh:
                FuzeManager
                        .getInstance()
                        .getNotificationsManager()
                        .sendControllerGetState();
                return true;
            // Home in the action bar closes the activity.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The push subscription is held only between onResume, which subscribes, and this
        // unsubscribe in onPause.
        FuzeManager
                .getInstance()
                .getNotificationsManager()
                .unsubscribeRemoteControlPush();
    }

    @Subscribe
    public void onRemoteControlEvent(RemoteControlEvent event) {
        // Any exception, from bad JSON or a null payload, is logged and the screen is left
        // unchanged.
        try {
            RemoteControlPayload payload = gson.fromJson(event.getRemoteControl(), RemoteControlPayload.class);

            // A payload without a state is ignored.
            if (payload.state != null) {
                renderState(payload.state);
            }
        } catch (Exception e) {
            logger.error(logTag, "[NGCHAT] [PUSH] Error in parser", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        FuzeManager
                .getInstance()
                .getNotificationsManager()
                .subscribeRemoteControlPush();
    }

}
