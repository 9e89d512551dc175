/*
 * Lets callers that hold untyped adapter items use a ChatItemViewHolderBinder by casting each
 * Object to NGChatItem; any other item type throws ClassCastException before the binder runs.
 */
package com.valrivio.fuzeapp.ui.ngchat.binder;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;

public final class NGChatBinderUtils {

    public static void bindViewHolder(ChatItemViewHolderBinder binder, RecyclerView.ViewHolder holder,
                                   Object item) {
        binder.bindViewHolder(holder, (NGChatItem) item);
    }

    public static boolean canBind(ChatItemViewHolderBinder binder, Object item) {
        return binder.canBind((NGChatItem) item);
    }

}
