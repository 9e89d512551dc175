/*
 * Binds the new-phone-number input layout into a parent supplied by the caller, rather than
 * creating a standalone root. inflate attaches the layout's children directly to that parent and
 * then binds the parent itself, so the holder's root is that parent View. The phone field, the
 * code button and the code layout are then looked up beneath it in that order, and the first one
 * missing is reported by ID.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public final class AddNewPhoneNumberInputBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FuzeEditText welcomeWizardPhone;

  @NonNull
  public final FuzeButton wizardButtonCode;

  @NonNull
  public final LinearLayout wizardLayoutCode;

  private AddNewPhoneNumberInputBinding(@NonNull View rootView,
      @NonNull FuzeEditText welcomeWizardPhone, @NonNull FuzeButton wizardButtonCode,
      @NonNull LinearLayout wizardLayoutCode) {
    this.rootView = rootView;
    this.welcomeWizardPhone = welcomeWizardPhone;
    this.wizardButtonCode = wizardButtonCode;
    this.wizardLayoutCode = wizardLayoutCode;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewPhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an NPE named "parent" before inflation, since
    // the layout is added straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so nothing is added afterward. Binding parent,
    // not the returned view, means the lookups search everything parent holds, including children
    // it already had.
    inflater.inflate(R.layout.add_new_phone_number_input, parent);
    return bind(parent);
  }

  @NonNull
  public static AddNewPhoneNumberInputBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and report it.
    int id;
    missingId: {
      FuzeEditText welcomeWizardPhone = ViewBindings.findChildViewById(rootView, R.id.welcome_wizard_phone);
      if (welcomeWizardPhone == null) {
        id = R.id.welcome_wizard_phone;
        break missingId;
      }
      FuzeButton wizardButtonCode = ViewBindings.findChildViewById(rootView, R.id.wizard_button_code);
      if (wizardButtonCode == null) {
        id = R.id.wizard_button_code;
        break missingId;
      }
      LinearLayout wizardLayoutCode = ViewBindings.findChildViewById(rootView, R.id.wizard_layout_code);
      if (wizardLayoutCode == null) {
        id = R.id.wizard_layout_code;
        break missingId;
      }

      // rootView is stored uncast, so any View type can serve as the root here.
      return new AddNewPhoneNumberInputBinding(rootView, welcomeWizardPhone, wizardButtonCode,
          wizardLayoutCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
