/*
 * Finds the phone number input and the toolbar in the inflated view and assigns them to the dialog
 * fragment's fields. unbind sets both fields and the stored target to null, and the fragment calls
 * it from onDestroyView.
 */
package com.valrivio.fuzeapp.ui.settings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.PhoneNumberInputView;

public class AddNewNumberDialogFragment_ViewBinding implements Unbinder {
    private AddNewNumberDialogFragment target;

    public AddNewNumberDialogFragment_ViewBinding(AddNewNumberDialogFragment target, View source) {
        this.target = target;

        target.mPhoneNumberInputView = Utils.findRequiredViewAsType(source, R.id.phone_number_input, "field 'mPhoneNumberInputView'", PhoneNumberInputView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.new_number_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        AddNewNumberDialogFragment target = this.target;
        // A second unbind on the same binding throws, so each bind must be matched by exactly one
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneNumberInputView = null;
        target.mToolbar = null;
    }
}
