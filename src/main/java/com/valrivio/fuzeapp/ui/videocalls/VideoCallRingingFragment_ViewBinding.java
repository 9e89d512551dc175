/*
 * Connects the ringing fragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the matching fragment field, and attaches listeners that call
 * onVideoCallReject, onVideoCallAccept and onCameraSwitch. The three views with listeners are also
 * kept here so that unbind can detach them. unbind clears every view field and listener, and it
 * can succeed only once per binding.
 */
package com.valrivio.fuzeapp.ui.videocalls;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.widget.RippleBackground;
import com.valrivio.fuzeapp.ui.videocalls.views.CameraSurfaceView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class VideoCallRingingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VideoCallRingingFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View rejectButtonView;

  private View acceptButtonView;

  private View cameraSwitchView;

  /**
   * Each lookup fails with a message naming the field and method when the id is missing or the
   * view has the wrong type, so the layout must contain every id used here.
   */
  public VideoCallRingingFragment_ViewBinding(final VideoCallRingingFragment finder,
      View source) {
    this.target = finder;

    finder.mVideoCallContainer = Utils.findRequiredViewAsType(source, R.id.videocall_container, "field 'mVideoCallContainer'", RelativeLayout.class);
    View rejectButton = Utils.findRequiredView(source, R.id.videocall_reject, "field 'mButtonRejectVideoCall' and method 'onVideoCallReject'");
    finder.mButtonRejectVideoCall = Utils.castView(rejectButton, R.id.videocall_reject, "field 'mButtonRejectVideoCall'", ImageView.class);
    rejectButtonView = rejectButton;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not decline twice.
    rejectButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        finder.onVideoCallReject();
      }
    });
    View acceptButton = Utils.findRequiredView(source, R.id.videocall_accept, "field 'mButtonAcceptVideoCall' and method 'onVideoCallAccept'");
    finder.mButtonAcceptVideoCall = Utils.castView(acceptButton, R.id.videocall_accept, "field 'mButtonAcceptVideoCall'", ImageView.class);
    acceptButtonView = acceptButton;
    // Debounced the same way, so accept is not sent twice from one double tap.
    acceptButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        finder.onVideoCallAccept();
      }
    });
    finder.mRippleWave = Utils.findRequiredViewAsType(source, R.id.ripple_wave, "field 'mRippleWave'", RippleBackground.class);
    finder.mIncomingCallInfo = Utils.findRequiredViewAsType(source, R.id.incoming_call_info, "field 'mIncomingCallInfo'", LinearLayout.class);
    finder.mCameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.camera_surface_view, "field 'mCameraSurfaceView'", CameraSurfaceView.class);
    finder.mTextCamera = Utils.findRequiredViewAsType(source, R.id.text_camera, "field 'mTextCamera'", FuzeTextView.class);
    View cameraSwitch = Utils.findRequiredView(source, R.id.switch_camera, "field 'mCameraSwitch' and method 'onCameraSwitch'");
    finder.mCameraSwitch = Utils.castView(cameraSwitch, R.id.switch_camera, "field 'mCameraSwitch'", SwitchCompat.class);
    cameraSwitchView = cameraSwitch;
    ((CompoundButton) cameraSwitch).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        finder.onCameraSwitch(button, isChecked);
      }
    });
    finder.mVideoCallInfoType = Utils.findRequiredViewAsType(source, R.id.video_call_info_type, "field 'mVideoCallInfoType'", FuzeTextView.class);
    finder.mRippleContainer = Utils.findRequiredViewAsType(source, R.id.ripple_container, "field 'mRippleContainer'", LinearLayout.class);
    finder.mControlsContainer = Utils.findRequiredViewAsType(source, R.id.controls_container, "field 'mControlsContainer'", LinearLayout.class);
    finder.mTextShowNoAnswer = Utils.findRequiredViewAsType(source, R.id.text_no_answer, "field 'mTextShowNoAnswer'", FuzeTextView.class);
  }

  /**
   * Fields are cleared before the listeners are detached, and the fragment reference is dropped
   * first so a repeated call fails at once.
   */
  @Override
  public void unbind() {
    VideoCallRingingFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoCallContainer = null;
    target.mButtonRejectVideoCall = null;
    target.mButtonAcceptVideoCall = null;
    target.mRippleWave = null;
    target.mIncomingCallInfo = null;
    target.mCameraSurfaceView = null;
    target.mTextCamera = null;
    target.mCameraSwitch = null;
    target.mVideoCallInfoType = null;
    target.mRippleContainer = null;
    target.mControlsContainer = null;
    target.mTextShowNoAnswer = null;

    // Detaching the listeners stops later taps from calling into a fragment whose view fields are
    // now null.
    rejectButtonView.setOnClickListener(null);
    rejectButtonView = null;
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    ((CompoundButton) cameraSwitchView).setOnCheckedChangeListener(null);
    cameraSwitchView = null;
  }
}
