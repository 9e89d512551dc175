/*
 * Header row holder that shows a section name in a RecyclerView list. The constructor is private,
 * so instances come only from newInstanceForMentions, which inflates the mentions header layout
 * and binds the name view.
 */
package com.valrivio.fuzeapp.ui.contacts.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ContactsHeaderSectionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.section_name)
    public FuzeTextView sectionName;

    private ContactsHeaderSectionViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public static ContactsHeaderSectionViewHolder newInstanceForMentions(ViewGroup parent) {
        // Inflates with attachToRoot set to false, because RecyclerView attaches the row itself.
        // The parent is still passed so that its layout params apply.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mentions_contacts_header_section, parent, false);

        return new ContactsHeaderSectionViewHolder(view);
    }
}
