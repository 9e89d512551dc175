/*
 * Contact row holder that adds a spacing view and a group label to the base contact views.
 * ButterKnife fills both fields in the constructor, after the base class has set up its part.
 */
package com.valrivio.fuzeapp.ui.contacts.viewholders;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseContactViewHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ContactGroupViewHolder extends BaseContactViewHolder {

    @BindView(R.id.contact_extra_space)
    public View extraSpaceView;

    @BindView(R.id.group_textview)
    public FuzeTextView groupTextView;

    public ContactGroupViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
