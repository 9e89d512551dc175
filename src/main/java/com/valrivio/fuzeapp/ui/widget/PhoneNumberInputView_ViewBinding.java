/*
 * Binds PhoneNumberInputView's two child views by id and routes debounced clicks on the code
 * button to onClickButtonCode. unbind clears both fields and the click listener, and throws if
 * called twice.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class PhoneNumberInputView_ViewBinding implements Unbinder {
  private PhoneNumberInputView target;

  private View buttonCodeView;

  @UiThread
  public PhoneNumberInputView_ViewBinding(PhoneNumberInputView target) {
    // The view is its own source, so ids are searched within its own hierarchy.
    this(target, target);
  }

  @UiThread
  public PhoneNumberInputView_ViewBinding(final PhoneNumberInputView target, View source) {
    this.target = target;

    View view;
    target.mPhoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.welcome_wizard_phone, "field 'mPhoneNumberTextView'", FuzeEditText.class);
    // findRequiredView throws if the id is absent, so every layout the view inflates must contain
    // this button.
    view = Utils.findRequiredView(source, R.id.wizard_button_code, "field 'mButtonCode' and method 'onClickButtonCode'");
    target.mButtonCode = Utils.castView(view, R.id.wizard_button_code, "field 'mButtonCode'", FuzeButton.class);
    // Kept so unbind can remove the click listener it installs.
    buttonCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButtonCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberInputView target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumberTextView = null;
    target.mButtonCode = null;

    buttonCodeView.setOnClickListener(null);
    buttonCodeView = null;
  }
}
