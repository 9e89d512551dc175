/*
 * Fills the six child-view fields of a ContactInfoViewHolder from one inflated phone row, and
 * clears them on unbind. The holder's constructor calls ButterKnife.bind, which finds this class
 * by the holder's class name. No click listeners are attached here, so unbind only nulls fields.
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

public class PhoneContactInfoAdapter$ContactInfoViewHolder_ViewBinding implements Unbinder {
  private PhoneContactInfoAdapter.ContactInfoViewHolder target;

  public PhoneContactInfoAdapter$ContactInfoViewHolder_ViewBinding(
      PhoneContactInfoAdapter.ContactInfoViewHolder target, View source) {
    // Kept so that unbind can clear the holder's fields; null after unbind.
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, so the row layout must
    // contain all six views.
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_info_layout, "field 'mPhoneLayout'", LinearLayout.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_info_text, "field 'mPhoneEditText'", FuzeEditText.class);
    target.mPhoneInfoImage = Utils.findRequiredViewAsType(source, R.id.phone_info_image, "field 'mPhoneInfoImage'", ImageButton.class);
    target.mPhoneSpinner = Utils.findRequiredViewAsType(source, R.id.phone_spinner, "field 'mPhoneSpinner'", Spinner.class);
    target.mDropDownArrow = Utils.findRequiredViewAsType(source, R.id.dropdown_arrow, "field 'mDropDownArrow'", ImageView.class);
    target.mPhoneSource = Utils.findRequiredViewAsType(source, R.id.phone_source_text, "field 'mPhoneSource'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    PhoneContactInfoAdapter.ContactInfoViewHolder target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneLayout = null;
    target.mPhoneEditText = null;
    target.mPhoneInfoImage = null;
    target.mPhoneSpinner = null;
    target.mDropDownArrow = null;
    target.mPhoneSource = null;
  }
}
