/*
 * Sets and clears the two extra view fields of ContactGroupViewHolder on top of the base contact
 * binding, which handles the inherited fields.
 */
package com.valrivio.fuzeapp.ui.contacts.viewholders;

import android.view.View;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseContactViewHolder_ViewBinding;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ContactGroupViewHolder_ViewBinding extends BaseContactViewHolder_ViewBinding {

    private ContactGroupViewHolder target;

    public ContactGroupViewHolder_ViewBinding(ContactGroupViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Both lookups leave their field null when the layout lacks that id, instead of failing.
        target.extraSpaceView = source.findViewById(R.id.contact_extra_space);
        target.groupTextView = Utils.findOptionalViewAsType(source, R.id.group_textview, "field 'groupTextView'", FuzeTextView.class);
    }

    @Override
    public void unbind() {
        ContactGroupViewHolder target = this.target;
        // Bindings can be cleared only once, and a second unbind throws. This class clears its own
        // fields before the base binding clears the inherited ones.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.extraSpaceView = null;
        target.groupTextView = null;

        super.unbind();
    }
}
