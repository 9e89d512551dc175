/*
 * Wraps the active call controller layout so callers get its buttons, labels and rows as typed
 * fields instead of repeated ID lookups. Either inflate overload creates the layout, optionally
 * adds it to a parent, and passes the root to bind. bind looks up each child by ID and throws a
 * NullPointerException naming the first missing required view; otherwise it hands every result to
 * the private constructor. The fields never change after construction, and any optional view that
 * was absent stays null.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.FuzeToggleImageButton;
import com.valrivio.fuzeapp.ui.widget.audio.AutomaticAudioOutputsWidget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ActiveCallControllerBinding {
  /**
   * Required: bind throws before construction if it is absent, so this field is never null.
   */
  public final AutomaticAudioOutputsWidget activeCallAudioOutputBtn;

  /**
   * Optional: bind stores null here when the label is absent, so check before use; the same holds
   * for every label, row, btnCall2 and textCall2.
   */
  public final FuzeTextView activeCallAudioOutputBtnLabel;

  public final FuzeToggleImageButton activeCallDialerBtn;

  public final FuzeTextView activeCallDialerBtnLabel;

  public final FuzeToggleImageButton activeCallHoldBtn;

  public final FuzeTextView activeCallHoldBtnLabel;

  public final FuzeToggleImageButton activeCallMuteBtn;

  public final FuzeTextView activeCallMuteBtnLabel;

  public final FuzeToggleImageButton activeCallOverflowBtn;

  public final FuzeTextView activeCallOverflowBtnLabel;

  public final FuzeToggleImageButton activeCallVideo;

  public final FuzeTextView activeCallVideoLabel;

  public final LinearLayout bottomRow;

  /**
   * Required, and the last required lookup in bind; every view found after it is optional.
   */
  public final FloatingActionButton btnCall;

  public final FloatingActionButton btnCall2;

  public final FuzeTextView btnCallLabel;

  public final LinearLayout buttonRow2;

  public final FuzeTextView textCall2;

  public final LinearLayout topRow;

  /**
   * Holds exactly the view given to bind; for the inflate paths that is the inflated layout root,
   * never the parent.
   */
  private final View rootView;

  /**
   * Private, so instances come only from bind, after every required view has been checked.
   */
  private ActiveCallControllerBinding(View rootView,
      AutomaticAudioOutputsWidget activeCallAudioOutputBtn,
      FuzeTextView activeCallAudioOutputBtnLabel, FuzeToggleImageButton activeCallDialerBtn,
      FuzeTextView activeCallDialerBtnLabel, FuzeToggleImageButton activeCallHoldBtn,
      FuzeTextView activeCallHoldBtnLabel, FuzeToggleImageButton activeCallMuteBtn,
      FuzeTextView activeCallMuteBtnLabel, FuzeToggleImageButton activeCallOverflowBtn,
      FuzeTextView activeCallOverflowBtnLabel, FuzeToggleImageButton activeCallVideo,
      FuzeTextView activeCallVideoLabel, LinearLayout bottomRow, FloatingActionButton btnCall,
      FloatingActionButton btnCall2, FuzeTextView btnCallLabel, LinearLayout buttonRow2,
      FuzeTextView textCall2, LinearLayout topRow) {
    this.rootView = rootView;
    this.activeCallAudioOutputBtn = activeCallAudioOutputBtn;
    this.activeCallAudioOutputBtnLabel = activeCallAudioOutputBtnLabel;
    this.activeCallDialerBtn = activeCallDialerBtn;
    this.activeCallDialerBtnLabel = activeCallDialerBtnLabel;
    this.activeCallHoldBtn = activeCallHoldBtn;
    this.activeCallHoldBtnLabel = activeCallHoldBtnLabel;
    this.activeCallMuteBtn = activeCallMuteBtn;
    this.activeCallMuteBtnLabel = activeCallMuteBtnLabel;
    this.activeCallOverflowBtn = activeCallOverflowBtn;
    this.activeCallOverflowBtnLabel = activeCallOverflowBtnLabel;
    this.activeCallVideo = activeCallVideo;
    this.activeCallVideoLabel = activeCallVideoLabel;
    this.bottomRow = bottomRow;
    this.btnCall = btnCall;
    this.btnCall2 = btnCall2;
    this.btnCallLabel = btnCallLabel;
    this.buttonRow2 = buttonRow2;
    this.textCall2 = textCall2;
    this.topRow = topRow;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveCallControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveCallControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false even when attaching returns the layout root itself; with true,
    // LayoutInflater would return the parent and bind would search the wrong view. The parent is
    // still passed so the root gets its layout params.
    View root = inflater.inflate(R.layout.active_call_controller, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveCallControllerBinding bind(@NonNull View rootView) {
    // Labels and rows may be absent from the layout; only the buttons are required.
    int id;
    // Every break jumps to the code after this block, with id still holding the ID that was just
    // looked up and found missing.
    missingId: {
      // id is set before each lookup so that a failed lookup can report exactly which view was
      // absent.
      id = R.id.active_call_audio_output_btn;
      AutomaticAudioOutputsWidget activeCallAudioOutputBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeCallAudioOutputBtn == null) {
        break missingId;
      }

      // A null label is kept rather than reported; the next required lookup overwrites id, so an
      // absent optional view never reaches the error message.
      id = R.id.active_call_audio_output_btn_label;
      FuzeTextView activeCallAudioOutputBtnLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.active_call_dialer_btn;
      FuzeToggleImageButton activeCallDialerBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeCallDialerBtn == null) {
        break missingId;
      }

      id = R.id.active_call_dialer_btn_label;
      FuzeTextView activeCallDialerBtnLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.active_call_hold_btn;
      FuzeToggleImageButton activeCallHoldBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeCallHoldBtn == null) {
        break missingId;
      }

      id = R.id.active_call_hold_btn_label;
      FuzeTextView activeCallHoldBtnLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.active_call_mute_btn;
      FuzeToggleImageButton activeCallMuteBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeCallMuteBtn == null) {
        break missingId;
      }

      id = R.id.active_call_mute_btn_label;
      FuzeTextView activeCallMuteBtnLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.active_call_overflow_btn;
      FuzeToggleImageButton activeCallOverflowBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeCallOverflowBtn == null) {
        break missingId;
      }

      id = R.id.active_call_overflow_btn_label;
      FuzeTextView activeCallOverflowBtnLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.active_call_video;
      FuzeToggleImageButton activeCallVideo = ViewBindings.findChildViewById(rootView, id);
      if (activeCallVideo == null) {
        break missingId;
      }

      id = R.id.active_call_video_label;
      FuzeTextView activeCallVideoLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_call;
      FloatingActionButton btnCall = ViewBindings.findChildViewById(rootView, id);
      // Once this passes, nothing below can break out, so bind is certain to return a binding.
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_call_2;
      FloatingActionButton btnCall2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_call_label;
      FuzeTextView btnCallLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_row_2;
      LinearLayout buttonRow2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.text_call_2;
      FuzeTextView textCall2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.top_row;
      LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);

      return new ActiveCallControllerBinding(rootView, activeCallAudioOutputBtn,
          activeCallAudioOutputBtnLabel, activeCallDialerBtn, activeCallDialerBtnLabel,
          activeCallHoldBtn, activeCallHoldBtnLabel, activeCallMuteBtn, activeCallMuteBtnLabel,
          activeCallOverflowBtn, activeCallOverflowBtnLabel, activeCallVideo, activeCallVideoLabel,
          bottomRow, btnCall, btnCall2, btnCallLabel, buttonRow2, textCall2, topRow);
    }
    // For example, if the dialer button is absent, the hold, mute and later checks never run, id
    // is R.id.active_call_dialer_btn, and the message ends with its full name in
    // package:id/active_call_dialer_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
