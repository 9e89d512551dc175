/*
 * Drives the meeting controls overlay in the dual-screen mode. It binds the mic, video, audio and
 * exit buttons and the meeting info views, mirrors mute and screen-share state into them, and
 * hosts one pop-up panel. Views are bound in onViewBinded. The audio icon id is kept in a field,
 * so a value set before binding is applied once the views exist. The pop-up is shown by adding a
 * view to popupView and revealing popupContainer, and hidden by the reverse, with isPopupShowing
 * tracking which state holds.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.BaseDexDualModeController;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.FuzeToggleImageButton;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DexDualModeMeetingController extends BaseDexDualModeController {

    @BindView(R.id.btn_audio)
    public FloatingActionButton mBtnAudio;

    @BindView(R.id.btn_mic)
    public FuzeToggleImageButton mBtnMic;

    @BindView(R.id.btn_video)
    public FuzeToggleImageButton mBtnVideo;

    @BindView(R.id.btn_exit)
    public FloatingActionButton mBtnExit;

    @BindView(R.id.text_mic)
    public FuzeTextView mTextMic;

    @BindView(R.id.text_video)
    public FuzeTextView mTextVid;

    @BindView(R.id.text_audio)
    public FuzeTextView mTextAudio;

    @BindView(R.id.text_exit)
    public FuzeTextView mTextExit;

    @BindView(R.id.remote_control_name)
    FuzeTextView meetingNameTextView;

    @BindView(R.id.remote_control_meetingId)
    FuzeTextView meetingIdTextView;

    @BindView(R.id.speaking_user)
    FuzeTextView speakingTextView;

    @BindView(R.id.popup_container)
    public FrameLayout popupContainer;

    @BindView(R.id.popup_view)
    public FrameLayout popupView;

    @BindView(R.id.close)
    public View closeBtn;

    @BindView(R.id.stop_ss)
    public View stopSSBtn;

    /**
     * True between showPopupContent and hideControllersPopup; read by isShowingDialog.
     */
    private boolean isPopupShowing;
    /**
     * The last icon requested through changeAudioButtonIcon, reapplied on each bind.
     */
    private int audioIconRes = R.drawable.no_audio_no_background;

    DexDualModeMeetingController(Context context) {
        super(context);
    }

    @Override
    public void onViewBinded(View view) {
        // With no view there is nothing to bind, so the fields stay as they were.
        if (view == null) {
            return;
        }
        ButterKnife.bind(this, view);

        // A tap on the container closes the pop-up.
        popupContainer.setOnClickListener(this::onPopupContainerClick);
        changeAudioButtonIcon(audioIconRes);
    }

    private void onPopupContainerClick(View view) {
        hideControllersPopup();
    }

    void setMeetingInfo(Meeting meeting){
        // Ignored while disabled: the views are bound only while the overlay is shown.
        if (!isEnabled()) { return; }
        meetingNameTextView.setText(meeting.getSubject());
        meetingIdTextView.setText(meeting.getId());
    }

    /**
     * Builds a vertical list from the given adapter inside a freshly inflated sheet layout. When
     * no inflater is available, nothing is shown and the showing flag is left unchanged.
     */
    void showControllersPopup(BottomSheetAdapter controllersListAdapter) {
        if (getLayoutInflater() == null) {
            return;
        }

        View dialogView = getLayoutInflater().inflate(R.layout.bottom_sheet_round, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(controllersListAdapter);

        showPopupContent(dialogView);
    }

    void hideControllersPopup() {
        isPopupShowing = false;
        popupContainer.setVisibility(View.GONE);
        // Removing the children keeps later show calls from stacking panels on top of old ones.
        popupView.removeAllViews();
    }

    boolean isShowingDialog() {
        return isPopupShowing;
    }

    private void showPopupContent(View contentView) {
        isPopupShowing = true;
        popupView.addView(contentView);
        popupContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the id even while mBtnAudio is not bound yet, so onViewBinded can apply it later.
     */
    void changeAudioButtonIcon(int resourseId) {
        audioIconRes = resourseId;
        if (mBtnAudio != null) {
            mBtnAudio.setImageResource(resourseId);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dex_dual_meeting_control;
    }

    public void setSpeaking(String speakingUser) {
        if (!isEnabled()) { return; }

        // An empty or null name hides the label instead of showing blank text.
        if (TextUtils.isEmpty(speakingUser)) {
            speakingTextView.setVisibility(View.GONE);
        } else {
            speakingTextView.setText(speakingUser);
            speakingTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each toggle's checked state is the matching muted flag, and its label string is picked from
     * that same flag. The stop-share button is shown only while screen share is on.
     */
    public void update(boolean isMuted, boolean isVideoMuted, boolean isScreenShareEnabled) {
        mBtnMic.setChecked(isMuted);
        mBtnVideo.setChecked(isVideoMuted);

        mTextMic.setText((isMuted) ? R.string.lkid_mic_on : R.string.lkid_mic_off);
        mTextVid.setText((isVideoMuted) ? R.string.lkid_video_on : R.string.lkid_video_off);

        stopSSBtn.setVisibility(isScreenShareEnabled ? View.VISIBLE : View.GONE);
    }
}
