/*
 * Wires an ActiveMeetingFragment to the views of an inflated layout and later releases that
 * wiring, using Butter Knife's helper calls. The constructor looks up each view by resource id in
 * the given source view, casts it where the fragment field has a specific widget type, and stores
 * it on the fragment. For views that react to taps, it also keeps its own reference and installs a
 * debouncing click listener that forwards to a fragment method. The object must be constructed
 * before use, and unbind may succeed only once: it nulls every fragment field it set and detaches
 * every listener it installed.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements Unbinder so whoever created this binding can release it through unbind when the
 * fragment's views go away.
 */
public class ActiveMeetingFragment_ViewBinding implements Unbinder {
	/**
	 * Target of the binding; set to null by unbind and used there as the marker that bindings were
	 * already cleared.
	 */
	private ActiveMeetingFragment fragment;

	/**
	 * These ten fields exist only so unbind can remove click listeners; three of the clicked views
	 * (btn_ssfc, btn_ssfc2, stop_sharing_btn) have no fragment field, so the fragment alone could
	 * not reach them.
	 */
	private View imageShowHideBottomPodsView;
	private View flipperLayoutView;
	private View meetingMenuLayoutView;
	private View meetingTitleView;
	private View newLegacyMessagesView;
	private View carModeButtonView;
	private View backButtonView;
	private View ssfcButtonView;
	private View ssfcButton2View;
	private View stopSharingButtonView;

	/**
	 * Every id looked up with findRequiredView or findRequiredViewAsType must exist in source,
	 * otherwise Butter Knife throws, quoting the description string; only ssfc_banner may be
	 * absent. Listeners capture the final fragment parameter, not this.fragment.
	 */
	public ActiveMeetingFragment_ViewBinding(final ActiveMeetingFragment fragment, View source) {
		this.fragment = fragment;

		View view;
		// The description names both the field and the handler method so a missing-view error
		// points at both uses of this id.
		view = Utils.findRequiredView(source, R.id.image_show_hide_bottom_pods, "field 'mImageShowHideBottomPods' and method 'onUpDownArrow'");
		// castView checks the found view against ImageView and fails with the same field
		// description if the layout uses another widget type.
		fragment.mImageShowHideBottomPods = Utils.castView(view, R.id.image_show_hide_bottom_pods, "field 'mImageShowHideBottomPods'", ImageView.class);
		// Kept separately so unbind can clear this listener after the fragment field has already
		// been nulled.
		imageShowHideBottomPodsView = view;
		// The debouncing listener drops rapid repeated taps, so onUpDownArrow is not re-entered by
		// a double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				fragment.onUpDownArrow();
			}
		});
		// findRequiredViewAsType is the lookup and the cast of the two lines above in one call,
		// used where no click handler is attached.
		fragment.mContentActiveMeeting = Utils.findRequiredViewAsType(source, R.id.content_active_meeting, "field 'mContentActiveMeeting'", LinearLayout.class);
		fragment.mUnreadBadge = Utils.findRequiredViewAsType(source, R.id.badge_circle, "field 'mUnreadBadge'", FuzeTextView.class);
		fragment.mActiveMeetingFragmentLayout = Utils.findRequiredViewAsType(source, R.id.active_meeting_layout, "field 'mActiveMeetingFragmentLayout'", RelativeLayout.class);
		fragment.mActiveMeetingFragmentContainer = Utils.findRequiredViewAsType(source, R.id.active_meeting_fragment_container, "field 'mActiveMeetingFragmentContainer'", FrameLayout.class);
		fragment.mBtnAudio = Utils.findRequiredViewAsType(source, R.id.btn_audio, "field 'mBtnAudio'", FloatingActionButton.class);
		fragment.mBtnMic = Utils.findRequiredViewAsType(source, R.id.btn_mic, "field 'mBtnMic'", FloatingActionButton.class);
		fragment.mBtnVideo = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'mBtnVideo'", FloatingActionButton.class);
		fragment.mBtnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'mBtnExit'", FloatingActionButton.class);
		fragment.mBtnAudio2 = Utils.findRequiredViewAsType(source, R.id.btn_audio2, "field 'mBtnAudio2'", FloatingActionButton.class);
		fragment.mBtnMic2 = Utils.findRequiredViewAsType(source, R.id.btn_mic2, "field 'mBtnMic2'", FloatingActionButton.class);
		fragment.mBtnVideo2 = Utils.findRequiredViewAsType(source, R.id.btn_video2, "field 'mBtnVideo2'", FloatingActionButton.class);
		fragment.mBtnExit2 = Utils.findRequiredViewAsType(source, R.id.btn_exit2, "field 'mBtnExit2'", FloatingActionButton.class);
		fragment.mTextAudio2 = Utils.findRequiredViewAsType(source, R.id.text_audio2, "field 'mTextAudio2'", FuzeTextView.class);
		fragment.mTextMic2 = Utils.findRequiredViewAsType(source, R.id.text_mic2, "field 'mTextMic2'", FuzeTextView.class);
		fragment.mTextVideo2 = Utils.findRequiredViewAsType(source, R.id.text_video2, "field 'mTextVideo2'", FuzeTextView.class);
		// Both chat wrappers are stored as plain View, so no type check is made and any widget
		// class in the layout is accepted.
		fragment.mChatSSFC = Utils.findRequiredView(source, R.id.btn_ssfc_wrapper, "field 'mChatSSFC'");
		fragment.mChatSSFC2 = Utils.findRequiredView(source, R.id.btn_ssfc_wrapper2, "field 'mChatSSFC2'");
		fragment.mChatSSFCBadge = Utils.findRequiredViewAsType(source, R.id.ssfc_badge_circle, "field 'mChatSSFCBadge'", FuzeTextView.class);
		fragment.mChatSSFCBadge2 = Utils.findRequiredViewAsType(source, R.id.ssfc_badge_circle2, "field 'mChatSSFCBadge2'", FuzeTextView.class);
		// mLayoutMic is a plain View while the sibling layouts below are cast to LinearLayout;
		// changing those layouts' root widget type breaks only the cast ones.
		fragment.mLayoutMic = Utils.findRequiredView(source, R.id.layout_mic, "field 'mLayoutMic'");
		fragment.mLayoutVid = Utils.findRequiredViewAsType(source, R.id.layout_vid, "field 'mLayoutVid'", LinearLayout.class);
		fragment.mLayoutExit = Utils.findRequiredViewAsType(source, R.id.layout_exit, "field 'mLayoutExit'", LinearLayout.class);
		fragment.mLayoutAudio = Utils.findRequiredViewAsType(source, R.id.layout_audio, "field 'mLayoutAudio'", LinearLayout.class);
		// Tapping the recording flipper area invokes onRecordTitleClick, not a handler of the
		// flipper itself.
		view = Utils.findRequiredView(source, R.id.flipper_layout, "field 'mFlipperLayout' and method 'onRecordTitleClick'");
		fragment.mFlipperLayout = Utils.castView(view, R.id.flipper_layout, "field 'mFlipperLayout'", LinearLayout.class);
		flipperLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				fragment.onRecordTitleClick();
			}
		});
		fragment.mLayoutLandscapeRecording = Utils.findRequiredViewAsType(source, R.id.layout_landscape_recording, "field 'mLayoutLandscapeRecording'", LinearLayout.class);
		fragment.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.recording_flipper, "field 'mViewFlipper'", ViewFlipper.class);
		// The meeting menu layout serves both as a field for the fragment and as the tap target
		// that opens the menu through onMenu.
		view = Utils.findRequiredView(source, R.id.active_meeting_meeting_menu_layout, "field 'mMeetingMenuLayout' and method 'onMenu'");
		fragment.mMeetingMenuLayout = Utils.castView(view, R.id.active_meeting_meeting_menu_layout, "field 'mMeetingMenuLayout'", LinearLayout.class);
		meetingMenuLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				fragment.onMenu();
			}
		});
		fragment.mBottomFloatingButtonLayout = Utils.findRequiredView(source, R.id.bottom_floating_button_layout, "field 'mBottomFloatingButtonLayout'");
		fragment.mRightFloatingButtonLayout = Utils.findRequiredViewAsType(source, R.id.right_floating_button_layout, "field 'mRightFloatingButtonLayout'", LinearLayout.class);
		fragment.mFrameLayoutGap = Utils.findRequiredViewAsType(source, R.id.framelayout_gap, "field 'mFrameLayoutGap'", FrameLayout.class);
		fragment.mFullScreenFrameLayout = Utils.findRequiredViewAsType(source, R.id.full_screen_framelayout, "field 'mFullScreenFrameLayout'", FrameLayout.class);
		view = Utils.findRequiredView(source, R.id.meeting_title, "field 'mTextMeetingTitle' and method 'onTitleClick'");
		fragment.mTextMeetingTitle = Utils.castView(view, R.id.meeting_title, "field 'mTextMeetingTitle'", TextView.class);
		meetingTitleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				fragment.onTitleClick();
			}
		});
		// ssfc_time is bound to the field named duration and must be a Chronometer in the layout.
		fragment.duration = Utils.findRequiredViewAsType(source, R.id.ssfc_time, "field 'duration'", Chronometer.class);
		// The field is a plain View, so the found view is assigned directly without castView.
		view = Utils.findRequiredView(source, R.id.new_messages, "field 'mNewLegacyMessagesView' and method 'onLegacyChatNotificationClick'");
		fragment.mNewLegacyMessagesView = view;
		newLegacyMessagesView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				fragment.onLegacyChatNotificationClick();
			}
		});
		// The car mode layout is stored uncast and its taps go to onCarMenuButton.
		view = Utils.findRequiredView(source, R.id.active_meeting_car_mode_layout, "field 'mCarModeButton' and method 'onCarMenuButton'");
		fragment.mCarModeButton = view;
		carModeButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				fragment.onCarMenuButton();
			}
		});
		// Taps on the toolbar back button call the fragment's own onBackPressed method.
		view = Utils.findRequiredView(source, R.id.backButton, "field 'mBackButton' and method 'onBackPressed'");
		fragment.mBackButton = Utils.castView(view, R.id.backButton, "field 'mBackButton'", ImageButton.class);
		backButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				fragment.onBackPressed();
			}
		});
		fragment.mTitleToolbarLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleToolbarLayout'", RelativeLayout.class);
		fragment.mPortraitGap = Utils.findRequiredView(source, R.id.portrait_gap, "field 'mPortraitGap'");
		fragment.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
		fragment.mImageNetworkProblem = Utils.findRequiredViewAsType(source, R.id.image_network_problem, "field 'mImageNetworkProblem'", ImageView.class);
		fragment.mScreenShareView = Utils.findRequiredView(source, R.id.screenshare_view, "field 'mScreenShareView'");
		// Plain findViewById is used here, so a layout without ssfc_banner leaves the field null
		// instead of throwing.
		fragment.mSSFCBanner = source.findViewById(R.id.ssfc_banner);
		// This view and btn_ssfc2 are bound only for clicks; both route to the same
		// onSSFChatButtonClicked handler.
		view = Utils.findRequiredView(source, R.id.btn_ssfc, "method 'onSSFChatButtonClicked'");
		ssfcButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				fragment.onSSFChatButtonClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_ssfc2, "method 'onSSFChatButtonClicked'");
		ssfcButton2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				fragment.onSSFChatButtonClicked();
			}
		});
		// The stop-sharing button has no field; its only binding is the tap that calls
		// stopScreenShare.
		view = Utils.findRequiredView(source, R.id.stop_sharing_btn, "method 'stopScreenShare'");
		stopSharingButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				fragment.stopScreenShare();
			}
		});
	}

	@Override
	public void unbind() {
		// Reading into a local and nulling the field before any other work means a second unbind
		// call reaches the check below and fails fast.
		ActiveMeetingFragment fragment = this.fragment;
		// Calling unbind twice throws IllegalStateException rather than silently doing nothing.
		if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
		this.fragment = null;

		// Nulling the fragment's view fields drops its references to the old view hierarchy, so
		// fragment code that runs after unbind sees null instead of detached views.
		fragment.mImageShowHideBottomPods = null;
		fragment.mContentActiveMeeting = null;
		fragment.mUnreadBadge = null;
		fragment.mActiveMeetingFragmentLayout = null;
		fragment.mActiveMeetingFragmentContainer = null;
		fragment.mBtnAudio = null;
		fragment.mBtnMic = null;
		fragment.mBtnVideo = null;
		fragment.mBtnExit = null;
		fragment.mBtnAudio2 = null;
		fragment.mBtnMic2 = null;
		fragment.mBtnVideo2 = null;
		fragment.mBtnExit2 = null;
		fragment.mTextAudio2 = null;
		fragment.mTextMic2 = null;
		fragment.mTextVideo2 = null;
		fragment.mChatSSFC = null;
		fragment.mChatSSFC2 = null;
		fragment.mChatSSFCBadge = null;
		fragment.mChatSSFCBadge2 = null;
		fragment.mLayoutMic = null;
		fragment.mLayoutVid = null;
		fragment.mLayoutExit = null;
		fragment.mLayoutAudio = null;
		fragment.mFlipperLayout = null;
		fragment.mLayoutLandscapeRecording = null;
		fragment.mViewFlipper = null;
		fragment.mMeetingMenuLayout = null;
		fragment.mBottomFloatingButtonLayout = null;
		fragment.mRightFloatingButtonLayout = null;
		fragment.mFrameLayoutGap = null;
		fragment.mFullScreenFrameLayout = null;
		fragment.mTextMeetingTitle = null;
		fragment.duration = null;
		fragment.mNewLegacyMessagesView = null;
		fragment.mCarModeButton = null;
		fragment.mBackButton = null;
		fragment.mTitleToolbarLayout = null;
		fragment.mPortraitGap = null;
		fragment.mViewTop = null;
		fragment.mImageNetworkProblem = null;
		fragment.mScreenShareView = null;
		fragment.mSSFCBanner = null;

		// Each listener holds the fragment, so removing the listeners stops later taps from
		// reaching the fragment and keeps the views from holding it.
		imageShowHideBottomPodsView.setOnClickListener(null);
		imageShowHideBottomPodsView = null;
		flipperLayoutView.setOnClickListener(null);
		flipperLayoutView = null;
		meetingMenuLayoutView.setOnClickListener(null);
		meetingMenuLayoutView = null;
		meetingTitleView.setOnClickListener(null);
		meetingTitleView = null;
		newLegacyMessagesView.setOnClickListener(null);
		newLegacyMessagesView = null;
		carModeButtonView.setOnClickListener(null);
		carModeButtonView = null;
		backButtonView.setOnClickListener(null);
		backButtonView = null;
		ssfcButtonView.setOnClickListener(null);
		ssfcButtonView = null;
		ssfcButton2View.setOnClickListener(null);
		ssfcButton2View = null;
		stopSharingButtonView.setOnClickListener(null);
		stopSharingButtonView = null;
	}
}
