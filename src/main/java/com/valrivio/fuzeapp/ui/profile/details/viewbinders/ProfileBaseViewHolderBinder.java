/*
 * Adds the RecyclerView view type each profile binder produces to the base binder contract.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolderBinder;

public interface ProfileBaseViewHolderBinder<M> extends BaseViewHolderBinder<M> {
    int getSupportedViewType();
}
