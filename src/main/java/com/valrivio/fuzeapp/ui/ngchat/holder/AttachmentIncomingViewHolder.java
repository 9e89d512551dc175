/*
 * Minimal RecyclerView row holder that only passes its item view up to RecyclerView.ViewHolder and
 * keeps no state of its own.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class AttachmentIncomingViewHolder extends RecyclerView.ViewHolder {
    protected AttachmentIncomingViewHolder(View itemView) {
        super(itemView);
    }
}
