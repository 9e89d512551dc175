/*
 * A car-mode screen for an active meeting, showing a large mic-state image, the current speaker
 * text, an audio button and a hang-up button. Its starting speaker text and mute flag come from
 * the arguments set by newInstance. The mic state itself is always read from the host through
 * Callback, and every button tap is forwarded to that Callback. The host must call setCallback
 * before the view can be tapped or back is pressed, since those paths use callback without a null
 * check. Layout sizes and the exit button's position are recomputed on creation, on configuration
 * change and when the audio row's visibility changes.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.UiUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CarModeFragment extends Fragment {
  private Callback callback;
  @BindView(R.id.textview_is_speaking) FuzeTextView mTextCarModeSpeaking;
  @BindView(R.id.btn_exit_car_mode) LinearLayout mBtnExitCarMode;
  @BindView(R.id.car_mode_text_audio) FuzeTextView mCarModeTextAudio;
  @BindView(R.id.text_audio) FuzeTextView mTextAudio;
  @BindView(R.id.layout_car_mode_audio) LinearLayout mLayoutCarModeAudio;
  @BindView(R.id.btn_car_mode_audio) FloatingActionButton mBtnAudio;
  @BindView(R.id.btn_car_mode_hangup) FloatingActionButton mBtnExit;
  @BindView(R.id.image_audio) ImageView mImageMicState;
  private String speakingText;
  private boolean isMuted;
  private MicState micState;

  /**
   * The exit button moves to the right edge when the audio row is shown or on a phone in
   * landscape, and otherwise it is centered. The opposite rule is removed first because
   * RelativeLayout rules build up on the same params object, and having both would conflict.
   */
  private void updateExitButtonLayout() {
    RelativeLayout.LayoutParams exitButtonParams = (RelativeLayout.LayoutParams) mBtnExit.getLayoutParams();
    if ((mLayoutCarModeAudio.getVisibility() != View.GONE) || (UiUtil.isInLandscape(getActivity()) && !UiUtil.isTablet(getActivity()))) {
      exitButtonParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
      exitButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    } else {
      exitButtonParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      exitButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    }
    mBtnExit.setLayoutParams(exitButtonParams);
  }

  /**
   * Reapplies the stored mute flag and speaker text to the freshly bound views, then asks the host
   * to push its audio state. The views must already be bound.
   */
  private void refreshState() {
    updateMicState(isMuted);
    updateSpeakingText(speakingText);
    if (callback != null) {
      callback.updateAudioState();
    }
  }

  /**
   * Phone landscape (landscape and not a tablet) gets a fixed 130dp square mic image, no top
   * margin on the speaker text, and a 5dp top margin on the exit-car-mode button. Every other case
   * gets wrap-content sizing and a 20dp margin for both views. The exit button is then
   * repositioned, since the same landscape test also affects where it goes.
   */
  private void updateLayoutForOrientation() {
    ViewGroup.LayoutParams imageViewParams = mImageMicState.getLayoutParams();
    RelativeLayout.LayoutParams textViewSpeakingParams = (RelativeLayout.LayoutParams)
        mTextCarModeSpeaking.getLayoutParams();
    RelativeLayout.LayoutParams exitButtonParams = (RelativeLayout.LayoutParams)
        mBtnExitCarMode.getLayoutParams();
    float dp;
    if (UiUtil.isInLandscape(getActivity()) && !UiUtil.isTablet(getActivity())) {
      imageViewParams.width = (int) UiUtil.convertDpToPixel(130);
      imageViewParams.height = (int) UiUtil.convertDpToPixel(130);
      textViewSpeakingParams.setMargins(0, 0, 0, 0);
      dp = 5;
    } else {
      imageViewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      imageViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      textViewSpeakingParams.setMargins(0, (int) UiUtil.convertDpToPixel(20), 0, 0);
      dp = 20;
    }
    exitButtonParams.setMargins(0, (int) UiUtil.convertDpToPixel(dp), 0, 0);

    mImageMicState.setLayoutParams(imageViewParams);
    mTextCarModeSpeaking.setLayoutParams(textViewSpeakingParams);
    mBtnExitCarMode.setLayoutParams(exitButtonParams);

    updateExitButtonLayout();
  }

  /**
   * The argument keys written here must match the ones read in onCreateView exactly, or the values
   * fall back to the defaults there.
   */
  public static CarModeFragment newInstance(String speaking, boolean isMuted) {
    CarModeFragment fragment = new CarModeFragment();
    Bundle args = new Bundle();
    args.putString("speaking.text", speaking);
    args.putBoolean("speakin.mode", isMuted);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Does nothing if the fragment is not attached to an activity.
   */
  public void onBackPressed() {
    if (getActivity() == null) {
      return;
    }
    callback.exitCarMode();
  }

  @OnClick(R.id.btn_car_mode_audio) void onCarModeAudio() {
    callback.onCarModeAudio();
  }

  @OnClick(R.id.btn_car_mode_hangup) void onCarModeHangup() {
    callback.onCarModeHangup();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    updateLayoutForOrientation();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // ButterKnife.bind has to run before refreshState, because that call writes to the bound
    // views. Without arguments, speakingText stays null and isMuted stays false.
    View view = inflater.inflate(R.layout.car_mode_fragment, container, false);
    ButterKnife.bind(this, view);
    if (getArguments() != null) {
      speakingText = getArguments().getString("speaking.text", "");
      isMuted = getArguments().getBoolean("speakin.mode", false);
    }
    refreshState();
    updateLayoutForOrientation();
    return view;
  }

  @OnClick(R.id.btn_exit_car_mode) void onExitCarModeClick() {
    callback.exitCarMode();
  }

  @OnClick(R.id.image_audio) void onImageAudioClick() {
    callback.toggleMicState(micState);
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  /**
   * Changing the audio row's visibility changes where the exit button belongs, so its layout is
   * recomputed right after.
   */
  public void updateCarModeAudioButton(int drawable, int visibility, int stringRes) {
    if (getActivity() == null) {
      return;
    }
    mBtnAudio.setImageResource(drawable);
    mLayoutCarModeAudio.setVisibility(visibility);
    mCarModeTextAudio.setText(stringRes);
    updateExitButtonLayout();
  }

  /**
   * The mute flag is saved even when callback is null, so a later refreshState can apply it. The
   * host's mic state picks the image and text: HANG_UP shows the no-audio image, DISCONNECTED
   * shows mic off, and CONNECTED shows mic on, with a muted or active image depending on isMuted.
   * The state read here is also what onImageAudioClick sends back to the host.
   */
  public void updateMicState(boolean isMuted) {
    if (getActivity() == null) {
      return;
    }
    this.isMuted = isMuted;
    if (callback != null) {
      micState = callback.getMicState();
      switch (micState) {
        case HANG_UP:
          mImageMicState.setImageDrawable(getActivity().getDrawable(R.drawable.no_audio_large));
          mTextAudio.setText(R.string.lkid_tap_to_connect_audio);
          break;
        case DISCONNECTED:
          mImageMicState.setImageDrawable(getActivity().getDrawable(R.drawable.btn_car_mode_mute));
          mTextAudio.setText(R.string.lkid_your_mic_is_off);
          break;
        case CONNECTED:
          mImageMicState.setImageDrawable(getActivity().getDrawable(this.isMuted ? R.drawable.mute_big_green :
              R.drawable.btn_car_mode_mic_active));
          mTextAudio.setText(R.string.lkid_your_mic_is_on);
          break;
        default:
          break;
      }
    }
  }

  /**
   * The text is stored even before the view is bound, and the null check skips the UI update until
   * then.
   */
  public void updateSpeakingText(String speakingString) {
    this.speakingText = speakingString;
    if (mTextCarModeSpeaking != null) {
      mTextCarModeSpeaking.setText(speakingString);
    }
  }

  public enum AudioState {
    CARRIER,
    SPEAKER,
    BLUETOOTH,
    NO_AUDIO
  }

  /**
   * Each value maps to one image and text pair in updateMicState.
   */
  public enum MicState {
    HANG_UP,
    CONNECTED,
    DISCONNECTED
  }

  /**
   * Supplied by the host through setCallback. getMicState is the source of mic state, and the
   * other methods receive the user's taps on this screen.
   */
  public interface Callback {
    void toggleMicState(MicState micState);
    void exitCarMode();
    void onCarModeAudio();
    void onCarModeHangup();
    void updateAudioState();
    MicState getMicState();
  }
}
