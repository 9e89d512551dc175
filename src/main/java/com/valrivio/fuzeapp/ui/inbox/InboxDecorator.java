/*
 * Skips item decorations for the adapter positions that the inbox adapter reports as header types,
 * and decorates every other row with the given drawable.
 */
package com.valrivio.fuzeapp.ui.inbox;

import android.graphics.drawable.Drawable;

import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator;

public class InboxDecorator extends FuzeItemDecorator {

    public InboxRecyclerAdapter mAdapter;

    InboxDecorator(Drawable d, InboxRecyclerAdapter adapter) {
        super(d);
        mAdapter = adapter;
    }

    @Override
    public boolean shouldIgnore(int position) {
        return mAdapter.isHeaderType(position);
    }
}
