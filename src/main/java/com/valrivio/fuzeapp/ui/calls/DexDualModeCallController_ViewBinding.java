/*
 * Connects a DexDualModeCallController to the views inside a given root. The constructor looks up
 * each view by id, casts it into the controller's fields and attaches debounced click listeners
 * that forward to the controller's handler methods. unbind later clears those fields and
 * listeners. unbind may run only once after construction, and the six stored View references exist
 * so unbind can detach the listeners the constructor installed.
 */
package com.valrivio.fuzeapp.ui.calls;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.rooms.roomUX.RoomsCallDialpad;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.FuzeToggleImageButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DexDualModeCallController_ViewBinding implements Unbinder {
  /**
   * The controller receiving the views. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private DexDualModeCallController target;

  /**
   * Kept only so unbind can remove this view's click listener; the five View fields below follow
   * the same pattern.
   */
  private View audioView;

  private View holdView;

  private View videoView;

  private View micView;

  private View hangUpView;

  private View dialPadView;

  /**
   * Every lookup uses the required variant, which throws with the quoted field description if the
   * id is absent from source. A layout missing any of these views therefore fails here, at
   * construction, rather than later at a null field.
   */
  public DexDualModeCallController_ViewBinding(DexDualModeCallController target, View source) {
    this.target = target;

    target.roomsCallDialpad = Utils.findRequiredViewAsType(source, R.id.dialpad, "field 'roomsCallDialpad'", RoomsCallDialpad.class);
    // Reused for each clickable view in turn: the lookup result is cast into the controller field,
    // remembered in the matching View field, and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_audio, "field 'audioButton' and method 'onAudioClicked'");
    target.audioButton = Utils.castView(view, R.id.btn_audio, "field 'audioButton'", FloatingActionButton.class);
    audioView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap yields one onAudioClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hold, "field 'holdButton' and method 'onHoldClicked'");
    target.holdButton = Utils.castView(view, R.id.btn_hold, "field 'holdButton'", FuzeToggleImageButton.class);
    holdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHoldClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'videoButton' and method 'onCameraClicked'");
    target.videoButton = Utils.castView(view, R.id.btn_video, "field 'videoButton'", FuzeToggleImageButton.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mic, "field 'micButton' and method 'onMicClicked'");
    target.micButton = Utils.castView(view, R.id.btn_mic, "field 'micButton'", FuzeToggleImageButton.class);
    micView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicClicked();
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mMicTextView = Utils.findRequiredViewAsType(source, R.id.text_mic, "field 'mMicTextView'", FuzeTextView.class);
    target.mVidTextView = Utils.findRequiredViewAsType(source, R.id.text_video, "field 'mVidTextView'", FuzeTextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", FuzeTextView.class);
    target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitleTextView'", FuzeTextView.class);
    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarImageView'", ImageView.class);
    target.popupContainer = Utils.findRequiredViewAsType(source, R.id.popup_container, "field 'popupContainer'", FrameLayout.class);
    target.popupView = Utils.findRequiredViewAsType(source, R.id.popup_view, "field 'popupView'", FrameLayout.class);
    // The exit and dial pad buttons are never stored in controller fields; they are looked up only
    // to attach click handlers.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onHangUpClicked'");
    hangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHangUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialpad, "method 'onDialPadClicked'");
    dialPadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialPadClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DexDualModeCallController target = this.target;
    // A second unbind finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomsCallDialpad = null;
    target.audioButton = null;
    target.holdButton = null;
    target.videoButton = null;
    target.micButton = null;
    target.mDrawerLayout = null;
    target.mMicTextView = null;
    target.mVidTextView = null;
    target.mNameTextView = null;
    target.mSubtitleTextView = null;
    target.mAvatarImageView = null;
    target.popupContainer = null;
    target.popupView = null;

    // Each anonymous listener holds the controller, so detaching them keeps views that outlive the
    // binding from keeping the controller reachable.
    audioView.setOnClickListener(null);
    audioView = null;
    holdView.setOnClickListener(null);
    holdView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    micView.setOnClickListener(null);
    micView = null;
    hangUpView.setOnClickListener(null);
    hangUpView = null;
    dialPadView.setOnClickListener(null);
    dialPadView = null;
  }
}
