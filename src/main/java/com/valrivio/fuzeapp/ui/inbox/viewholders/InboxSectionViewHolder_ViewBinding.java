/*
 * Fills the two view fields of an InboxSectionViewHolder from its row view, and clears them again
 * on unbind; each binding object can be unbound once.
 */
package com.valrivio.fuzeapp.ui.inbox.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class InboxSectionViewHolder_ViewBinding implements Unbinder {
    private InboxSectionViewHolder holder;

    public InboxSectionViewHolder_ViewBinding(InboxSectionViewHolder holder, View source) {
        this.holder = holder;

        // A required lookup throws if the row has no header_title view of type FuzeTextView, while
        // the container below uses plain findViewById and stays null when absent.
        holder.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTextView'", FuzeTextView.class);
        holder.headerContainer = source.findViewById(R.id.header_container);
    }

    @Override
    public void unbind() {
        InboxSectionViewHolder holder = this.holder;
        // A second unbind throws, since the first one already cleared the stored holder.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.headerTextView = null;
        holder.headerContainer = null;

    }

}
