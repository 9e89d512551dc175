/*
 * Binds the preference_radio_button layout, whose root is a ConstraintLayout. inflate builds the
 * tree, then bind looks up five children by app ID and exposes them as final fields together with
 * the root. wrapper is not searched for; it is the root view itself, so wrapper and getRoot()
 * return the same object. A missing child makes bind throw, naming the resource that was not
 * found.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class PreferenceRadioButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final FuzeTextView summary;

  @NonNull
  public final FuzeTextView title;

  @NonNull
  public final LinearLayout titleWrapper;

  /**
   * Same instance as rootView, assigned from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  private PreferenceRadioButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoButton, @NonNull RadioButton radioButton,
      @NonNull FuzeTextView summary, @NonNull FuzeTextView title,
      @NonNull LinearLayout titleWrapper, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.radioButton = radioButton;
    this.summary = summary;
    this.title = title;
    this.titleWrapper = titleWrapper;
    this.wrapper = wrapper;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceRadioButtonBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched for; after a break out of missingId it identifies the
    // child that was absent.
    int id;
    missingId: {
      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // These two use the app's own summary and title IDs, not the android.R ones the
      // centered-icon and title preference layouts use, so the layout must declare them that way.
      id = R.id.summary;
      FuzeTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_wrapper;
      LinearLayout titleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (titleWrapper == null) {
        break missingId;
      }

      // There is no lookup here because findChildViewById only searches descendants and this view
      // is the root. The cast fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new PreferenceRadioButtonBinding((ConstraintLayout) rootView, infoButton, radioButton,
          summary, title, titleWrapper, wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
