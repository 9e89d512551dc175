/*
 * Adapter for the searchable contacts list that inflates a single row layout for every item and
 * binds it through the shared bindViewHolders helper. Row clicks go to the adapter itself, which
 * the base class resolves back to a contact.
 */
package com.valrivio.fuzeapp.ui.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder;

public class ContactsRecyclerAdapter extends SearchableContactsRecyclerAdapter<ContactSubtitleViewHolder> {

    public ContactsRecyclerAdapter(Context context, boolean hasHeaders) {
        super(context, hasHeaders);
    }

    @Override
    public ContactSubtitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactenhancedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item, parent, false);

        contactenhancedView.setOnClickListener(this);
        ContactSubtitleViewHolder viewHolder = new ContactSubtitleViewHolder(contactenhancedView);
        // The holder is stored as the view's tag because the base onClick reads it back to find
        // the clicked adapter position.
        contactenhancedView.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    protected final ContactsItem getSelectedContact(int position) {
        return getItem(position);
    }

    @Override
    public void onBindViewHolder(ContactSubtitleViewHolder holder, ContactsItem item, int position) {
        // Rows with no holder or no item are left unbound.
        if (holder != null && item != null) {
            bindViewHolders(holder, item);
        }
    }
}
