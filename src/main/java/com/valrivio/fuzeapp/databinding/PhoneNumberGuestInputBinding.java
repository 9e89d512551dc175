/*
 * Binds the phone_number_guest_input layout into a parent supplied by the caller. inflate requires
 * that parent, adds the layout's content to it, and then binds the parent itself. As a result
 * getRoot returns the parent, and the FuzeEditText and FuzeButton are found beneath it.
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

public final class PhoneNumberGuestInputBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FuzeEditText welcomeWizardPhone;

  @NonNull
  public final FuzeButton wizardButtonCode;

  private PhoneNumberGuestInputBinding(@NonNull View rootView,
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
  public static PhoneNumberGuestInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, since the layout's content can only be
    // added into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns it, so each call adds the layout's
    // content to the parent again.
    inflater.inflate(R.layout.phone_number_guest_input, parent);
    return bind(parent);
  }

  @NonNull
  public static PhoneNumberGuestInputBinding bind(@NonNull View rootView) {
    int id;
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

      return new PhoneNumberGuestInputBinding(rootView, welcomeWizardPhone, wizardButtonCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
