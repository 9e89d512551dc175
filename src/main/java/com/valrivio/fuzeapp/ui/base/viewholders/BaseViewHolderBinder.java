package com.valrivio.fuzeapp.ui.base.viewholders;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Interface to determine if certain object can be bound to RecyclerView.ViewHolder.
 */
public interface BaseViewHolderBinder<M> {

    /**
     * Returns if this object can be bound to view holder.
     * @param data targeted data
     * @return true if binder can bind to view holder, false otherwise
     */
    boolean canBind(M data);

    /**
     * Bind to view holder.
     * @param holder target holder
     * @param data targeted data
     */
    void bindViewHolder(RecyclerView.ViewHolder holder, M data);
}
