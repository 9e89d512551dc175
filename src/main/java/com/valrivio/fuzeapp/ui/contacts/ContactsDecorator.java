package com.valrivio.fuzeapp.ui.contacts;

import android.graphics.drawable.Drawable;

import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator;

/**
 * Divider between search results, left out above the first row under each sticky header.
 */
class ContactsDecorator extends FuzeItemDecorator {

    private final ContactsFilteredRecyclerAdapter adapter;

    ContactsDecorator(Drawable divider, ContactsFilteredRecyclerAdapter adapter) {
        super(divider);
        this.adapter = adapter;
    }

    @Override
    public boolean shouldIgnore(int position) {
        return position <= 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }
}
