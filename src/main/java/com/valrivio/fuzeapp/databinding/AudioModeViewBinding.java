/*
 * Wraps the audio_mode_view layout: a LinearLayout root holding four option groups, each made of a
 * LinearLayout container, a RadioButton, a title FuzeTextView and a description FuzeTextView.
 * inflate builds the view tree from the layout resource and passes its root to bind, which looks
 * up all sixteen child views by id in a fixed order. bind either returns a binding whose public
 * final fields hold every view or throws a NullPointerException naming the first id it could not
 * find, so no field is null once a binding exists.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class AudioModeViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The option groups are held as unrelated fields; nothing in this class links a radio button to
   * its container or unchecks the others, so single-choice behaviour has to be wired up by whoever
   * uses the binding.
   */
  @NonNull
  public final FuzeTextView callMeDesc;

  @NonNull
  public final FuzeTextView callMeTitle;

  @NonNull
  public final LinearLayout callmeOption;

  @NonNull
  public final RadioButton callmeRadioButton;

  @NonNull
  public final FuzeTextView dialinDesc;

  @NonNull
  public final LinearLayout dialinOption;

  @NonNull
  public final RadioButton dialinRadioButton;

  @NonNull
  public final FuzeTextView dialinTitle;

  @NonNull
  public final FuzeTextView noVoiceDesc;

  @NonNull
  public final LinearLayout noVoiceOption;

  @NonNull
  public final RadioButton noVoiceRadioButton;

  @NonNull
  public final FuzeTextView noVoiceTitle;

  @NonNull
  public final FuzeTextView voipDesc;

  @NonNull
  public final LinearLayout voipOption;

  @NonNull
  public final RadioButton voipRadioButton;

  @NonNull
  public final FuzeTextView voipTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has succeeded.
   */
  private AudioModeViewBinding(@NonNull LinearLayout rootView, @NonNull FuzeTextView callMeDesc,
      @NonNull FuzeTextView callMeTitle, @NonNull LinearLayout callmeOption,
      @NonNull RadioButton callmeRadioButton, @NonNull FuzeTextView dialinDesc,
      @NonNull LinearLayout dialinOption, @NonNull RadioButton dialinRadioButton,
      @NonNull FuzeTextView dialinTitle, @NonNull FuzeTextView noVoiceDesc,
      @NonNull LinearLayout noVoiceOption, @NonNull RadioButton noVoiceRadioButton,
      @NonNull FuzeTextView noVoiceTitle, @NonNull FuzeTextView voipDesc,
      @NonNull LinearLayout voipOption, @NonNull RadioButton voipRadioButton,
      @NonNull FuzeTextView voipTitle) {
    this.rootView = rootView;
    this.callMeDesc = callMeDesc;
    this.callMeTitle = callMeTitle;
    this.callmeOption = callmeOption;
    this.callmeRadioButton = callmeRadioButton;
    this.dialinDesc = dialinDesc;
    this.dialinOption = dialinOption;
    this.dialinRadioButton = dialinRadioButton;
    this.dialinTitle = dialinTitle;
    this.noVoiceDesc = noVoiceDesc;
    this.noVoiceOption = noVoiceOption;
    this.noVoiceRadioButton = noVoiceRadioButton;
    this.noVoiceTitle = noVoiceTitle;
    this.voipDesc = voipDesc;
    this.voipOption = voipOption;
    this.voipRadioButton = voipRadioButton;
    this.voipTitle = voipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout root's layout parameters are not
   * resolved against any parent.
   */
  @NonNull
  public static AudioModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attaching, so the inflater uses parent only to build
    // layout parameters and returns the layout's own root instead of parent; attaching is done by
    // the addView call below.
    View root = inflater.inflate(R.layout.audio_mode_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view tree, not only one produced by inflate.
   */
  @NonNull
  public static AudioModeViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block to the lookup-and-throw code after it;
    // passing every check reaches the return, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in this order and stop at the first miss: if call_me_desc and call_me_title
      // are found but callme_option is not, id still holds R.id.callme_option when the block is
      // left, and that is the id reported.
      id = R.id.call_me_desc;
      FuzeTextView callMeDesc = ViewBindings.findChildViewById(rootView, id);
      if (callMeDesc == null) {
        break missingId;
      }

      id = R.id.call_me_title;
      FuzeTextView callMeTitle = ViewBindings.findChildViewById(rootView, id);
      if (callMeTitle == null) {
        break missingId;
      }

      id = R.id.callme_option;
      LinearLayout callmeOption = ViewBindings.findChildViewById(rootView, id);
      if (callmeOption == null) {
        break missingId;
      }

      id = R.id.callme_radio_button;
      RadioButton callmeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (callmeRadioButton == null) {
        break missingId;
      }

      id = R.id.dialin_desc;
      FuzeTextView dialinDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialinDesc == null) {
        break missingId;
      }

      id = R.id.dialin_option;
      LinearLayout dialinOption = ViewBindings.findChildViewById(rootView, id);
      if (dialinOption == null) {
        break missingId;
      }

      id = R.id.dialin_radio_button;
      RadioButton dialinRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dialinRadioButton == null) {
        break missingId;
      }

      id = R.id.dialin_title;
      FuzeTextView dialinTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialinTitle == null) {
        break missingId;
      }

      id = R.id.no_voice_desc;
      FuzeTextView noVoiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (noVoiceDesc == null) {
        break missingId;
      }

      id = R.id.no_voice_option;
      LinearLayout noVoiceOption = ViewBindings.findChildViewById(rootView, id);
      if (noVoiceOption == null) {
        break missingId;
      }

      id = R.id.no_voice_radio_button;
      RadioButton noVoiceRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (noVoiceRadioButton == null) {
        break missingId;
      }

      id = R.id.no_voice_title;
      FuzeTextView noVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (noVoiceTitle == null) {
        break missingId;
      }

      id = R.id.voip_desc;
      FuzeTextView voipDesc = ViewBindings.findChildViewById(rootView, id);
      if (voipDesc == null) {
        break missingId;
      }

      id = R.id.voip_option;
      LinearLayout voipOption = ViewBindings.findChildViewById(rootView, id);
      if (voipOption == null) {
        break missingId;
      }

      id = R.id.voip_radio_button;
      RadioButton voipRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (voipRadioButton == null) {
        break missingId;
      }

      id = R.id.voip_title;
      FuzeTextView voipTitle = ViewBindings.findChildViewById(rootView, id);
      if (voipTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, and only after all
      // sixteen lookups have succeeded.
      return new AudioModeViewBinding((LinearLayout) rootView, callMeDesc, callMeTitle,
          callmeOption, callmeRadioButton, dialinDesc, dialinOption, dialinRadioButton, dialinTitle,
          noVoiceDesc, noVoiceOption, noVoiceRadioButton, noVoiceTitle, voipDesc, voipOption,
          voipRadioButton, voipTitle);
    }
    // getResourceName turns the numeric id into readable package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
