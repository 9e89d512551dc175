package com.valrivio.fuzeapp.ui.ngchat.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Package-private holder, so only classes in this package can subclass it.
 */
class AttachmentOutgoingViewHolder extends RecyclerView.ViewHolder {
    protected AttachmentOutgoingViewHolder() {
        super(null);
    }
}
