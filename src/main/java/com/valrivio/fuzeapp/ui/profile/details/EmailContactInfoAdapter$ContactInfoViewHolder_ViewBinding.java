/*
 * Binds the six views of an email row holder by id into the holder's fields, checking each view's
 * type; Butterknife's findRequiredViewAsType throws if a required view is missing. unbind sets
 * those fields to null and drops the stored holder, so a second call to unbind throws
 * IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.profile.details;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class EmailContactInfoAdapter$ContactInfoViewHolder_ViewBinding implements Unbinder {

    /**
     * Held only so unbind can reach the holder's fields; it is null once the bindings are cleared.
     */
    private EmailContactInfoAdapter.ContactInfoViewHolder target;

    public EmailContactInfoAdapter$ContactInfoViewHolder_ViewBinding(EmailContactInfoAdapter.ContactInfoViewHolder target, View source) {
        this.target = target;

        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_info_text, "field 'mEmailEditText'", FuzeEditText.class);
        target.mEmailImage = Utils.findRequiredViewAsType(source, R.id.email_info_image, "field 'mEmailImage'", ImageButton.class);
        target.mEmailInfoLayout = Utils.findRequiredViewAsType(source, R.id.email_info_layout, "field 'mEmailInfoLayout'", LinearLayout.class);
        target.mEmailSpinner = Utils.findRequiredViewAsType(source, R.id.email_spinner, "field 'mEmailSpinner'", Spinner.class);
        target.mDropDownArrow = Utils.findRequiredViewAsType(source, R.id.dropdown_arrow, "field 'mDropDownArrow'", ImageView.class);
        target.mEmailSource = Utils.findRequiredViewAsType(source, R.id.email_source_text, "field 'mEmailSource'", FuzeTextView.class);
    }


    @Override
    public void unbind() {
        EmailContactInfoAdapter.ContactInfoViewHolder target = this.target;
        // The target is read into a local and the field is cleared before the views are nulled, so
        // any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmailEditText = null;
        target.mEmailImage = null;
        target.mEmailInfoLayout = null;
        target.mEmailSpinner = null;
        target.mDropDownArrow = null;
        target.mEmailSource = null;
    }
}
