/*
 * Fills the address row holder's view fields from an inflated row view and clears them again
 * later. The constructor looks up eight views by id and casts each to its field's type. unbind
 * nulls those same fields and may be called only once per binding object.
 */
package com.valrivio.fuzeapp.ui.profile.details;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public class AddressContactInfoAdapter$ContactInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null here marks the binding as already cleared.
   */
  private AddressContactInfoAdapter.ContactInfoViewHolder target;

  public AddressContactInfoAdapter$ContactInfoViewHolder_ViewBinding(
      AddressContactInfoAdapter.ContactInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at construction if the layout lacks the id or the view has another type;
    // the quoted field name goes into that error message.
    target.mAddressImage = Utils.findRequiredViewAsType(source, R.id.address_info_image, "field 'mAddressImage'", ImageButton.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.address_info_layout, "field 'mAddressLayout'", LinearLayout.class);
    target.mStreetEditText = Utils.findRequiredViewAsType(source, R.id.street_edittext, "field 'mStreetEditText'", FuzeEditText.class);
    target.mAptEditText = Utils.findRequiredViewAsType(source, R.id.apt_edittext, "field 'mAptEditText'", FuzeEditText.class);
    target.mCityEditText = Utils.findRequiredViewAsType(source, R.id.city_edittext, "field 'mCityEditText'", FuzeEditText.class);
    target.mStateEditText = Utils.findRequiredViewAsType(source, R.id.state_edittext, "field 'mStateEditText'", FuzeEditText.class);
    target.mCountryEditText = Utils.findRequiredViewAsType(source, R.id.country_edittext, "field 'mCountryEditText'", FuzeEditText.class);
    target.mZipCodeEditText = Utils.findRequiredViewAsType(source, R.id.zipcode_edittext, "field 'mZipCodeEditText'", FuzeEditText.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing makes a second unbind throw instead
    // of silently clearing nothing.
    AddressContactInfoAdapter.ContactInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null drops the holder's references to the row's views.
    target.mAddressImage = null;
    target.mAddressLayout = null;
    target.mStreetEditText = null;
    target.mAptEditText = null;
    target.mCityEditText = null;
    target.mStateEditText = null;
    target.mCountryEditText = null;
    target.mZipCodeEditText = null;
  }
}
