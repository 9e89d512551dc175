/*
 * Binds the seven view fields of ContactDetailsViewHolderBinder.ContactViewHolder to views found
 * by id inside one inflated row, and clears them again in unbind. The constructor runs one lookup
 * per field, each checked against the expected widget class. The held target is what ties the two
 * phases together: unbind works once, then refuses.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ContactDetailsViewHolderBinder$ContactViewHolder_ViewBinding implements Unbinder {
  private ContactDetailsViewHolderBinder.ContactViewHolder target;

  public ContactDetailsViewHolderBinder$ContactViewHolder_ViewBinding(
      ContactDetailsViewHolderBinder.ContactViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at construction if the id is missing from the row layout or the view is
    // not of the given class; the quoted string names the field in that failure.
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", FuzeTextView.class);
    target.addressValue = Utils.findRequiredViewAsType(source, R.id.address_value, "field 'addressValue'", FuzeTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", FuzeTextView.class);
    target.valueSub = Utils.findRequiredViewAsType(source, R.id.value_sub, "field 'valueSub'", FuzeTextView.class);
    target.smsIconImageView = Utils.findRequiredViewAsType(source, R.id.sms_image, "field 'smsIconImageView'", ImageView.class);
    target.cardMapImageView = Utils.findRequiredViewAsType(source, R.id.card_map_imageview, "field 'cardMapImageView'", ImageView.class);
    target.callImageView = Utils.findRequiredViewAsType(source, R.id.call_image, "field 'callImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before being nulled, so the fields can still be cleared
    // below.
    ContactDetailsViewHolderBinder.ContactViewHolder target = this.target;
    // A second unbind on the same instance lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value = null;
    target.addressValue = null;
    target.type = null;
    target.valueSub = null;
    target.smsIconImageView = null;
    target.cardMapImageView = null;
    // Only the fields are cleared; the views themselves stay in the row layout untouched.
    target.callImageView = null;
  }
}
