/*
 * Sets and clears the section name field of ContactsHeaderSectionViewHolder. It implements
 * Unbinder directly, because the holder extends RecyclerView.ViewHolder and has no base binding to
 * chain to.
 */
package com.valrivio.fuzeapp.ui.contacts.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ContactsHeaderSectionViewHolder_ViewBinding implements Unbinder {

    private ContactsHeaderSectionViewHolder target;

    public ContactsHeaderSectionViewHolder_ViewBinding(ContactsHeaderSectionViewHolder target, View view) {
        this.target = target;

        // This lookup is required, unlike the optional lookups of the contact rows, so a header
        // layout without section_name fails at bind time instead of leaving a null field.
        target.sectionName = Utils.findRequiredViewAsType(view, R.id.section_name, "field 'sectionName'", FuzeTextView.class);
    }

    @Override
    public void unbind() {
        ContactsHeaderSectionViewHolder target = this.target;
        // Only the first unbind clears the field. Later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sectionName = null;
    }
}
