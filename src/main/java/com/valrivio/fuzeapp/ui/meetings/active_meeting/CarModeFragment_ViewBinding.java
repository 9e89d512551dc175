/*
 * Binds the car-mode fragment's views and click handlers from an inflated view tree, then releases
 * them on unbind. The constructor looks up each required view by id, casts it into the matching
 * field on the target fragment, and for four of those views attaches a click listener that calls a
 * handler method on the fragment. Those four views are also kept in this object's own fields, so
 * unbind can remove their listeners after it has nulled the fragment's fields. Unbind may run only
 * once for each binding.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CarModeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings have already been
   * cleared.
   */
  private CarModeFragment target;

  /**
   * Kept separately from the fragment's field so unbind can still reach the view to detach its
   * listener after the fragment's field is nulled.
   */
  private View viewExitCarMode;

  private View viewImageAudio;

  private View viewCarModeAudio;

  private View viewCarModeHangup;

  public CarModeFragment_ViewBinding(final CarModeFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so an error about a missing view
    // points to both; findRequiredView throws instead of returning null.
    view = Utils.findRequiredView(source, R.id.btn_exit_car_mode, "field 'mBtnExitCarMode' and method 'onExitCarModeClick'");
    target.mBtnExitCarMode = Utils.castView(view, R.id.btn_exit_car_mode, "field 'mBtnExitCarMode'", LinearLayout.class);
    viewExitCarMode = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitCarModeClick();
      }
    });
    // These views get no listener, so only the fragment field holds them and unbind has nothing
    // extra to detach.
    target.mTextCarModeSpeaking = Utils.findRequiredViewAsType(source, R.id.textview_is_speaking, "field 'mTextCarModeSpeaking'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.image_audio, "field 'mImageMicState' and method 'onImageAudioClick'");
    target.mImageMicState = Utils.castView(view, R.id.image_audio, "field 'mImageMicState'", ImageView.class);
    viewImageAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageAudioClick();
      }
    });
    target.mTextAudio = Utils.findRequiredViewAsType(source, R.id.text_audio, "field 'mTextAudio'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_car_mode_audio, "field 'mBtnAudio' and method 'onCarModeAudio'");
    target.mBtnAudio = Utils.castView(view, R.id.btn_car_mode_audio, "field 'mBtnAudio'", FloatingActionButton.class);
    viewCarModeAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarModeAudio();
      }
    });
    target.mCarModeTextAudio = Utils.findRequiredViewAsType(source, R.id.car_mode_text_audio, "field 'mCarModeTextAudio'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_car_mode_hangup, "field 'mBtnExit' and method 'onCarModeHangup'");
    target.mBtnExit = Utils.castView(view, R.id.btn_car_mode_hangup, "field 'mBtnExit'", FloatingActionButton.class);
    viewCarModeHangup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarModeHangup();
      }
    });
    target.mLayoutCarModeAudio = Utils.findRequiredViewAsType(source, R.id.layout_car_mode_audio, "field 'mLayoutCarModeAudio'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarModeFragment target = this.target;
    // A second call fails here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExitCarMode = null;
    target.mTextCarModeSpeaking = null;
    target.mImageMicState = null;
    target.mTextAudio = null;
    target.mBtnAudio = null;
    target.mCarModeTextAudio = null;
    target.mBtnExit = null;
    target.mLayoutCarModeAudio = null;

    // Each listener captures the fragment, so removing it drops the view's reference back to the
    // fragment.
    viewExitCarMode.setOnClickListener(null);
    viewExitCarMode = null;
    viewImageAudio.setOnClickListener(null);
    viewImageAudio = null;
    viewCarModeAudio.setOnClickListener(null);
    viewCarModeAudio = null;
    viewCarModeHangup.setOnClickListener(null);
    viewCarModeHangup = null;
  }
}
