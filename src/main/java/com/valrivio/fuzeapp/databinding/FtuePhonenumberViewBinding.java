/*
 * Binds the views of the phone-number first-run screen layout to typed fields, including a
 * PhoneNumberInputView and a ProgressBar. inflate creates the root and passes it to bind. bind
 * checks nine required children in a fixed order, throws naming the first one absent, and only
 * then builds the binding around the ConstraintLayout root.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.PhoneNumberInputView;

import androidx.viewbinding.ViewBindings;

public final class FtuePhonenumberViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final FuzeTextView changeLaterMessage;

  @NonNull
  public final FuzeButton nextButton;

  /**
   * Typed as PhoneNumberInputView, so the view bound under phone_number_input must be that type or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final PhoneNumberInputView phoneNumberInput;

  @NonNull
  public final FuzeTextView phoneTitle;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final FuzeTextView welcomeWizardLegend;

  /**
   * Private, with every argument already null-checked by bind; it only stores the references.
   */
  private FtuePhonenumberViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtons, @NonNull FuzeTextView changeLaterMessage,
      @NonNull FuzeButton nextButton, @NonNull PhoneNumberInputView phoneNumberInput,
      @NonNull FuzeTextView phoneTitle, @NonNull ProgressBar progressSpinner,
      @NonNull ScrollView scroll1, @NonNull Button skipButton,
      @NonNull FuzeTextView welcomeWizardLegend) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.changeLaterMessage = changeLaterMessage;
    this.nextButton = nextButton;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneTitle = phoneTitle;
    this.progressSpinner = progressSpinner;
    this.scroll1 = scroll1;
    this.skipButton = skipButton;
    this.welcomeWizardLegend = welcomeWizardLegend;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtuePhonenumberViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with its layout_ attributes unresolved because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtuePhonenumberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout root, not parent, is returned, while parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.ftue_phonenumber_view, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtuePhonenumberViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup that returns null breaks out to the throw below, and id then holds the id that
    // was not found.
    missingId: {
      // The order of these lookups is the reporting order; for example, if both next_button and
      // skip_button are absent, next_button is named.
      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.change_later_message;
      FuzeTextView changeLaterMessage = ViewBindings.findChildViewById(rootView, id);
      if (changeLaterMessage == null) {
        break missingId;
      }

      id = R.id.next_button;
      FuzeButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phone_number_input;
      PhoneNumberInputView phoneNumberInput =
          ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.phone_title;
      FuzeTextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.progress_spinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.scroll1;
      ScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.welcome_wizard_legend;
      FuzeTextView welcomeWizardLegend = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWizardLegend == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FtuePhonenumberViewBinding((ConstraintLayout) rootView, bottomButtons,
          changeLaterMessage, nextButton, phoneNumberInput, phoneTitle, progressSpinner, scroll1,
          skipButton, welcomeWizardLegend);
    }
    // Looks up the resource name of the failing id, for example one ending in id/progress_spinner,
    // and puts it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
