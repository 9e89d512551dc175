/*
 * Sets and clears the selection image field of ContactSelectViewHolder, while the parent binding
 * handles the subtitle and base fields.
 */
package com.valrivio.fuzeapp.ui.contacts.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class ContactSelectViewHolder_ViewBinding extends ContactSubtitleViewHolder_ViewBinding {

    private ContactSelectViewHolder target;

    public ContactSelectViewHolder_ViewBinding(ContactSelectViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // The image is optional, so a layout without it leaves the field null.
        target.selectImage = Utils.findOptionalViewAsType(source, R.id.select_image, "field 'selectImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ContactSelectViewHolder target = this.target;
        // Clearing twice throws. The subclass field is nulled before the parent clears its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectImage = null;

        super.unbind();
    }
}
