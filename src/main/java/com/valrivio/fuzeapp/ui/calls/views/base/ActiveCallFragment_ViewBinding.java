/*
 * Binds ActiveCallFragment's layout to its fields and click handlers. The constructor resolves
 * each id under the given source view, stores the views in the fragment, and attaches debounced
 * listeners for mute, hold, video, dial pad, overflow and back; unbind clears every field and
 * those six listeners. Lookups differ in strictness: required ones fail when the id is missing or
 * has the wrong type, while optional lookups and plain findViewById calls leave the field null.
 * The fragment must therefore null-check the optional containers and labels, mButton2,
 * mCallingWithInfo, mButtonRow2, mProfileDrawer and mDrawerProfileContainer before using them.
 */
package com.valrivio.fuzeapp.ui.calls.views.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.views.WarmTransferToolbarView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.FuzeToggleImageButton;
import com.valrivio.fuzeapp.ui.widget.audio.AutomaticAudioOutputsWidget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ActiveCallFragment_ViewBinding implements Unbinder {
  private ActiveCallFragment target;

  private View muteButtonView;

  private View holdButtonView;

  private View videoButtonView;

  private View dialerButtonView;

  private View overflowButtonView;

  private View backButtonView;

  /**
   * This is the only constructor, because a fragment is not a View; the caller passes the inflated
   * root view as source.
   */
  public ActiveCallFragment_ViewBinding(final ActiveCallFragment target, View source) {
    this.target = target;

    View view;
    // This is an optional lookup, so mCallInfoContainer stays null when the layout has no
    // call_info_container, whereas the required lookups below fail.
    target.mCallInfoContainer = Utils.findOptionalViewAsType(source, R.id.call_info_container, "field 'mCallInfoContainer'", LinearLayout.class);
    target.mActiveCallControllerContainer = Utils.findOptionalViewAsType(source, R.id.active_call_controller_container, "field 'mActiveCallControllerContainer'", LinearLayout.class);
    target.mProfileContainerInCall = Utils.findRequiredViewAsType(source, R.id.profile_view_container_in_call, "field 'mProfileContainerInCall'", FrameLayout.class);
    // A view that has both a field and a handler is found once, cast into the field, and kept in a
    // private field here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.active_call_mute_btn, "field 'mButtonMute' and method 'toggleMute'");
    target.mButtonMute = Utils.castView(view, R.id.active_call_mute_btn, "field 'mButtonMute'", FuzeToggleImageButton.class);
    muteButtonView = view;
    // Repeat taps in quick succession reach toggleMute only once; the same applies to every
    // listener set below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMute();
      }
    });
    view = Utils.findRequiredView(source, R.id.active_call_hold_btn, "field 'mButtonHold' and method 'toggleHold'");
    target.mButtonHold = Utils.castView(view, R.id.active_call_hold_btn, "field 'mButtonHold'", FuzeToggleImageButton.class);
    holdButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleHold();
      }
    });
    // Both labels are optional and stay null when they are absent from the layout.
    target.mButtonHoldLabel = Utils.findOptionalViewAsType(source, R.id.active_call_hold_btn_label, "field 'mButtonHoldLabel'", FuzeTextView.class);
    target.mButtonMuteLabel = Utils.findOptionalViewAsType(source, R.id.active_call_mute_btn_label, "field 'mButtonMuteLabel'", FuzeTextView.class);
    // The speaker widget is required but gets no click listener from this binding.
    target.mButtonSpeaker = Utils.findRequiredViewAsType(source, R.id.active_call_audio_output_btn, "field 'mButtonSpeaker'", AutomaticAudioOutputsWidget.class);
    view = Utils.findRequiredView(source, R.id.active_call_video, "field 'mButtonVideo' and method 'onVideoCallClicked'");
    target.mButtonVideo = Utils.castView(view, R.id.active_call_video, "field 'mButtonVideo'", FuzeToggleImageButton.class);
    videoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoCallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.active_call_dialer_btn, "field 'mButtonDialer' and method 'onDialPadClicked'");
    target.mButtonDialer = Utils.castView(view, R.id.active_call_dialer_btn, "field 'mButtonDialer'", FuzeToggleImageButton.class);
    dialerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialPadClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.active_call_overflow_btn, "field 'mButtonOverflow' and method 'moreCallOptions'");
    target.mButtonOverflow = Utils.castView(view, R.id.active_call_overflow_btn, "field 'mButtonOverflow'", FuzeToggleImageButton.class);
    overflowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreCallOptions();
      }
    });
    target.mOverFlowLabel = Utils.findOptionalViewAsType(source, R.id.active_call_overflow_btn_label, "field 'mOverFlowLabel'", FuzeTextView.class);
    target.mCallNetwork = Utils.findRequiredViewAsType(source, R.id.call_network, "field 'mCallNetwork'", TextView.class);
    target.mCallStatusContainer = Utils.findRequiredViewAsType(source, R.id.call_status_container, "field 'mCallStatusContainer'", FrameLayout.class);
    target.mActiveCallList = Utils.findRequiredViewAsType(source, R.id.active_calls_recyclerview, "field 'mActiveCallList'", RecyclerView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'mButton'", FloatingActionButton.class);
    target.mButton2 = Utils.findOptionalViewAsType(source, R.id.btn_call_2, "field 'mButton2'", FloatingActionButton.class);
    // Plain findViewById does no type check and does not fail, so mButtonRow2 is null when the
    // layout lacks button_row_2.
    target.mButtonRow2 = source.findViewById(R.id.button_row_2);
    target.mFrameLayoutContainer = Utils.findRequiredViewAsType(source, R.id.framelayout_container, "field 'mFrameLayoutContainer'", FrameLayout.class);
    target.mActiveCallContainer = Utils.findRequiredView(source, R.id.active_call_container, "field 'mActiveCallContainer'");
    target.mEscalationFragmentLayout = Utils.findRequiredViewAsType(source, R.id.escalation_fragment_layout, "field 'mEscalationFragmentLayout'", FrameLayout.class);
    // Every layout bound here must contain warm_transfer_toolbar as a WarmTransferToolbarView. The
    // toolbar's own children are bound by that view itself when it inflates.
    target.mWarmTransferToolbar = Utils.findRequiredViewAsType(source, R.id.warm_transfer_toolbar, "field 'mWarmTransferToolbar'", WarmTransferToolbarView.class);
    // These two also use plain findViewById and may be null.
    target.mProfileDrawer = source.findViewById(R.id.profile_drawer);
    target.mDrawerProfileContainer = source.findViewById(R.id.drawer_profile_container);
    target.mCallingWithInfo = Utils.findOptionalViewAsType(source, R.id.calling_with_info, "field 'mCallingWithInfo'", FuzeTextView.class);
    // The back button is stored untyped as mBackButton, and also kept as backButtonView so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'mBackButton' and method 'onBackArrowPressed'");
    target.mBackButton = view;
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowPressed();
      }
    });
    target.mWhisperModeBanner = Utils.findRequiredView(source, R.id.whisper_mode_banner, "field 'mWhisperModeBanner'");
    target.mWhisperModeTitle = Utils.findRequiredViewAsType(source, R.id.whisper_mode_title_textview, "field 'mWhisperModeTitle'", FuzeTextView.class);
    target.mWhisperModeSubtitle = Utils.findRequiredViewAsType(source, R.id.whisper_mode_subtitle_textview, "field 'mWhisperModeSubtitle'", FuzeTextView.class);
    target.mWhisperModeProfilePicture = Utils.findRequiredViewAsType(source, R.id.whisper_mode_profile_picture, "field 'mWhisperModeProfilePicture'", ImageView.class);
    target.mWhisperModeBadge = Utils.findRequiredViewAsType(source, R.id.whisper_mode_badge, "field 'mWhisperModeBadge'", FuzeTextView.class);
    // mChatButton is required but gets no listener from this binding.
    target.mChatButton = Utils.findRequiredView(source, R.id.chat_button, "field 'mChatButton'");
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled before any fields are cleared.
    ActiveCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, including optional ones that may already be null.
    target.mCallInfoContainer = null;
    target.mActiveCallControllerContainer = null;
    target.mProfileContainerInCall = null;
    target.mButtonMute = null;
    target.mButtonHold = null;
    target.mButtonHoldLabel = null;
    target.mButtonMuteLabel = null;
    target.mButtonSpeaker = null;
    target.mButtonVideo = null;
    target.mButtonDialer = null;
    target.mButtonOverflow = null;
    target.mOverFlowLabel = null;
    target.mCallNetwork = null;
    target.mCallStatusContainer = null;
    target.mActiveCallList = null;
    target.mButton = null;
    target.mButton2 = null;
    target.mButtonRow2 = null;
    target.mFrameLayoutContainer = null;
    target.mActiveCallContainer = null;
    target.mEscalationFragmentLayout = null;
    target.mWarmTransferToolbar = null;
    target.mProfileDrawer = null;
    target.mDrawerProfileContainer = null;
    target.mCallingWithInfo = null;
    target.mBackButton = null;
    target.mWhisperModeBanner = null;
    target.mWhisperModeTitle = null;
    target.mWhisperModeSubtitle = null;
    target.mWhisperModeProfilePicture = null;
    target.mWhisperModeBadge = null;
    target.mChatButton = null;

    // Each listener holds the fragment, so it is detached before the view reference is dropped.
    muteButtonView.setOnClickListener(null);
    muteButtonView = null;
    holdButtonView.setOnClickListener(null);
    holdButtonView = null;
    videoButtonView.setOnClickListener(null);
    videoButtonView = null;
    dialerButtonView.setOnClickListener(null);
    dialerButtonView = null;
    overflowButtonView.setOnClickListener(null);
    overflowButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
