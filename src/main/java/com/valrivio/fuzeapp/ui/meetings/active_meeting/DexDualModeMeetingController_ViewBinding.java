/*
 * Binds and clears the view fields of DexDualModeMeetingController. The constructor looks up each
 * view by id in the source view and assigns it to the matching field. unbind nulls the same
 * fields, so the controller no longer holds the views. The quoted field names appear in the errors
 * raised when a view is missing or has the wrong type.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.FuzeToggleImageButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DexDualModeMeetingController_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind; a null value afterwards marks the bindings as cleared.
   */
  private DexDualModeMeetingController binding;

  public DexDualModeMeetingController_ViewBinding(DexDualModeMeetingController target,
      View source) {
    binding = target;

    // Every lookup is required, so a layout lacking any of these ids makes construction fail
    // rather than leave a field null.
    target.mBtnAudio = Utils.findRequiredViewAsType(source, R.id.btn_audio, "field 'mBtnAudio'", FloatingActionButton.class);
    target.mBtnMic = Utils.findRequiredViewAsType(source, R.id.btn_mic, "field 'mBtnMic'", FuzeToggleImageButton.class);
    target.mBtnVideo = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'mBtnVideo'", FuzeToggleImageButton.class);
    target.mBtnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'mBtnExit'", FloatingActionButton.class);
    target.mTextMic = Utils.findRequiredViewAsType(source, R.id.text_mic, "field 'mTextMic'", FuzeTextView.class);
    target.mTextVid = Utils.findRequiredViewAsType(source, R.id.text_video, "field 'mTextVid'", FuzeTextView.class);
    target.mTextAudio = Utils.findRequiredViewAsType(source, R.id.text_audio, "field 'mTextAudio'", FuzeTextView.class);
    target.mTextExit = Utils.findRequiredViewAsType(source, R.id.text_exit, "field 'mTextExit'", FuzeTextView.class);
    target.meetingNameTextView = Utils.findRequiredViewAsType(source, R.id.remote_control_name, "field 'meetingNameTextView'", FuzeTextView.class);
    target.meetingIdTextView = Utils.findRequiredViewAsType(source, R.id.remote_control_meetingId, "field 'meetingIdTextView'", FuzeTextView.class);
    target.speakingTextView = Utils.findRequiredViewAsType(source, R.id.speaking_user, "field 'speakingTextView'", FuzeTextView.class);
    target.popupContainer = Utils.findRequiredViewAsType(source, R.id.popup_container, "field 'popupContainer'", FrameLayout.class);
    target.popupView = Utils.findRequiredViewAsType(source, R.id.popup_view, "field 'popupView'", FrameLayout.class);
    // These two fields are kept as plain View, so no type check is done on them.
    target.closeBtn = Utils.findRequiredView(source, R.id.close, "field 'closeBtn'");
    target.stopSSBtn = Utils.findRequiredView(source, R.id.stop_ss, "field 'stopSSBtn'");
  }

  @Override
  public void unbind() {
    DexDualModeMeetingController target = binding;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    binding = null;

    target.mBtnAudio = null;
    target.mBtnMic = null;
    target.mBtnVideo = null;
    target.mBtnExit = null;
    target.mTextMic = null;
    target.mTextVid = null;
    target.mTextAudio = null;
    target.mTextExit = null;
    target.meetingNameTextView = null;
    target.meetingIdTextView = null;
    target.speakingTextView = null;
    target.popupContainer = null;
    target.popupView = null;
    target.closeBtn = null;
    target.stopSSBtn = null;
  }
}
