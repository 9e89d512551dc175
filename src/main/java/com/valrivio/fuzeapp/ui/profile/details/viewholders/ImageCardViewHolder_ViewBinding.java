/*
 * Resolves and clears the photo, title and header views of an ImageCardViewHolder. The constructor
 * fills them from source; unbind resets them and the stored target, and throws if called again.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ImageCardViewHolder_ViewBinding implements Unbinder {
	private ImageCardViewHolder target;

	public ImageCardViewHolder_ViewBinding(ImageCardViewHolder target, View source) {
		this.target = target;

		target.cardPhoto = Utils.findOptionalViewAsType(source, R.id.card_photo, "field 'cardPhoto'", ImageView.class);
		// This id is also bound by the address card holder; lookups search only within the given
		// source view, so each card gets its own title view.
		target.titleTextView = Utils.findOptionalViewAsType(source, R.id.card_title_textview, "field 'titleTextView'", FuzeTextView.class);
		target.headerOne = Utils.findOptionalViewAsType(source, R.id.card_header_one_textview, "field 'headerOne'", FuzeTextView.class);
	}

	@Override
	public void unbind() {
		ImageCardViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields means a later unbind fails the null check above, even
		// if this call is interrupted.
		this.target = null;

		target.cardPhoto = null;
		target.titleTextView = null;
		target.headerOne = null;
	}
}
