/*
 * Binds the car_mode_fragment layout, rooted in a RelativeLayout, so each of its controls and
 * labels can be used through a typed field. All nine children are required. bind looks each one up
 * in turn, storing its id first, and breaks out to throw a NullPointerException naming the first
 * one absent. Both inflate overloads end in bind, and the private constructor is reached only
 * after every lookup has succeeded, so no field of an instance is ever null.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CarModeFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnCarModeAudio;

  @NonNull
  public final FloatingActionButton btnCarModeHangup;

  /**
   * A LinearLayout, not a button widget; the value found under this id is cast to that type, so a
   * view of another type there would fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout btnExitCarMode;

  @NonNull
  public final FuzeTextView carModeTextAudio;

  @NonNull
  public final ImageView imageAudio;

  /**
   * Found by id under the root rather than being the root, even though it has the same
   * RelativeLayout type.
   */
  @NonNull
  public final RelativeLayout layoutActionButtons;

  @NonNull
  public final LinearLayout layoutCarModeAudio;

  @NonNull
  public final FuzeTextView textAudio;

  @NonNull
  public final FuzeTextView textviewIsSpeaking;

  private CarModeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnCarModeAudio,
      @NonNull FloatingActionButton btnCarModeHangup, @NonNull LinearLayout btnExitCarMode,
      @NonNull FuzeTextView carModeTextAudio, @NonNull ImageView imageAudio,
      @NonNull RelativeLayout layoutActionButtons, @NonNull LinearLayout layoutCarModeAudio,
      @NonNull FuzeTextView textAudio, @NonNull FuzeTextView textviewIsSpeaking) {
    this.rootView = rootView;
    this.btnCarModeAudio = btnCarModeAudio;
    this.btnCarModeHangup = btnCarModeHangup;
    this.btnExitCarMode = btnExitCarMode;
    this.carModeTextAudio = carModeTextAudio;
    this.imageAudio = imageAudio;
    this.layoutActionButtons = layoutActionButtons;
    this.layoutCarModeAudio = layoutCarModeAudio;
    this.textAudio = textAudio;
    this.textviewIsSpeaking = textviewIsSpeaking;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and always false for attaching; the root is added to
    // parent manually below when attachToParent is true.
    View root = inflater.inflate(R.layout.car_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if every view down to text_audio is found but textview_is_speaking is missing, id
   * is R.id.textview_is_speaking at the break, and the message ends with that view's name.
   */
  @NonNull
  public static CarModeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.btn_car_mode_audio;
      FloatingActionButton btnCarModeAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnCarModeAudio == null) {
        break missingId;
      }

      id = R.id.btn_car_mode_hangup;
      FloatingActionButton btnCarModeHangup = ViewBindings.findChildViewById(rootView, id);
      if (btnCarModeHangup == null) {
        break missingId;
      }

      id = R.id.btn_exit_car_mode;
      LinearLayout btnExitCarMode = ViewBindings.findChildViewById(rootView, id);
      if (btnExitCarMode == null) {
        break missingId;
      }

      id = R.id.car_mode_text_audio;
      FuzeTextView carModeTextAudio = ViewBindings.findChildViewById(rootView, id);
      if (carModeTextAudio == null) {
        break missingId;
      }

      id = R.id.image_audio;
      ImageView imageAudio = ViewBindings.findChildViewById(rootView, id);
      if (imageAudio == null) {
        break missingId;
      }

      id = R.id.layout_action_buttons;
      RelativeLayout layoutActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionButtons == null) {
        break missingId;
      }

      id = R.id.layout_car_mode_audio;
      LinearLayout layoutCarModeAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarModeAudio == null) {
        break missingId;
      }

      id = R.id.text_audio;
      FuzeTextView textAudio = ViewBindings.findChildViewById(rootView, id);
      if (textAudio == null) {
        break missingId;
      }

      id = R.id.textview_is_speaking;
      FuzeTextView textviewIsSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (textviewIsSpeaking == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all the lookups, so a root of another
      // type fails with ClassCastException instead of the missing-view message.
      return new CarModeFragmentBinding((RelativeLayout) rootView, btnCarModeAudio, btnCarModeHangup,
          btnExitCarMode, carModeTextAudio, imageAudio, layoutActionButtons, layoutCarModeAudio,
          textAudio, textviewIsSpeaking);
    }
    // Resolves the numeric id to a readable resource name, e.g. "com.valrivio.fuzeapp:id/image_audio".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
