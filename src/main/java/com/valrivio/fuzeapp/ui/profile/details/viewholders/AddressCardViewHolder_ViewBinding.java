/*
 * Fills and later clears the view fields of an AddressCardViewHolder. The constructor looks up
 * each view by id under source, checks its class and assigns it to the holder. unbind nulls the
 * same fields. The holder is kept in target between the two calls, and unbind can succeed only
 * once.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class AddressCardViewHolder_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until the first unbind; unbind uses it to tell a first call from
	 * a repeated one.
	 */
	private AddressCardViewHolder target;

	public AddressCardViewHolder_ViewBinding(AddressCardViewHolder target, View source) {
		this.target = target;

		// Each lookup is required, so a missing id, or a view of another class under it, throws
		// here with the quoted field name in the message.
		target.titleTextView = Utils.findRequiredViewAsType(source, R.id.card_title_textview, "field 'titleTextView'", FuzeTextView.class);
		target.addressTextView = Utils.findRequiredViewAsType(source, R.id.card_address_textview, "field 'addressTextView'", FuzeTextView.class);
		target.cityTextView = Utils.findRequiredViewAsType(source, R.id.card_city_textview, "field 'cityTextView'", FuzeTextView.class);
		target.countryTextView = Utils.findRequiredViewAsType(source, R.id.card_country_textview, "field 'countryTextView'", FuzeTextView.class);
		target.cardMapImageView = Utils.findRequiredViewAsType(source, R.id.card_map_imageview, "field 'cardMapImageView'", ImageView.class);
	}

	@Override
	public void unbind() {
		AddressCardViewHolder target = this.target;
		// A second unbind finds target already null and throws instead of quietly doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleTextView = null;
		target.addressTextView = null;
		target.cityTextView = null;
		target.countryTextView = null;
		target.cardMapImageView = null;
	}
}
