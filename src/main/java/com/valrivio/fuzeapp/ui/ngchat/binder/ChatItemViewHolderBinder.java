/*
 * Contract for a chat-item view-holder binder: canBind decides whether it handles an item, and
 * bindViewHolder fills the holder from that item.
 */
package com.valrivio.fuzeapp.ui.ngchat.binder;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;

interface ChatItemViewHolderBinder extends BaseViewHolderBinder<NGChatItem> {

    void bindViewHolder(RecyclerView.ViewHolder holder,
                        NGChatItem item);

    boolean canBind(NGChatItem item);

}
