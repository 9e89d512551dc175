/*
 * Binds the phone_number_input layout into a parent supplied by the caller. inflate attaches the
 * layout's content to that parent and then runs bind on the parent. The returned holder's root is
 * therefore the parent, and welcomeWizardPhone and wizardButtonCode are the FuzeEditText and
 * FuzeButton found beneath it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public final class PhoneNumberInputBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FuzeEditText welcomeWizardPhone;

  @NonNull
  public final FuzeButton wizardButtonCode;

  private PhoneNumberInputBinding(@NonNull View rootView,
      @NonNull FuzeEditText welcomeWizardPhone, @NonNull FuzeButton wizardButtonCode) {
    this.rootView = rootView;
    this.welcomeWizardPhone = welcomeWizardPhone;
    this.wizardButtonCode = wizardButtonCode;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.phone_number_input, parent);
    // The two-argument inflate returns parent itself, so binding the parent is what finds the
    // views just added.
    return bind(parent);
  }

  @NonNull
  public static PhoneNumberInputBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the first view not found, checking welcome_wizard_phone before
    // wizard_button_code.
    missingId: {
      id = R.id.welcome_wizard_phone;
      FuzeEditText welcomeWizardPhone = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWizardPhone == null) {
        break missingId;
      }

      id = R.id.wizard_button_code;
      FuzeButton wizardButtonCode = ViewBindings.findChildViewById(rootView, id);
      if (wizardButtonCode == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new PhoneNumberInputBinding(rootView, welcomeWizardPhone, wizardButtonCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
