/*
 * Binds the dialog's title, subtitle, phone number input and yes/no button fields to views found
 * inside a source view, and clears them again. The constructor looks up each view by id with
 * findRequiredViewAsType, so a missing or wrongly typed view fails at bind time with a message
 * naming the field. unbind nulls the same five fields and may be called only once per binding.
 */
package com.valrivio.fuzeapp.ui.widget.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.PhoneNumberInputView;

public class FuzePhoneNumberInputDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private FuzePhoneNumberInputDialog target;

  public FuzePhoneNumberInputDialog_ViewBinding(FuzePhoneNumberInputDialog target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", FuzeTextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleTextView'", FuzeTextView.class);
    target.mPhoneNumberInput = Utils.findRequiredViewAsType(source, R.id.phone_number_input, "field 'mPhoneNumberInput'", PhoneNumberInputView.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.dialog_button_yes, "field 'mPositiveButton'", Button.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.dialog_button_no, "field 'mNegativeButton'", Button.class);
  }

  @Override
  public void unbind() {
    FuzePhoneNumberInputDialog target = this.target;
    // A second unbind fails here instead of quietly nulling fields on a dialog this binding no
    // longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subtitleTextView = null;
    target.mPhoneNumberInput = null;
    target.mPositiveButton = null;
    target.mNegativeButton = null;
  }
}
