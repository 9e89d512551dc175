/*
 * Callback that receives the clicked item of type T.
 */
package com.valrivio.fuzeapp.ui.base.rvadapters;

public interface ListAdapterListener<T> {
    void onItemClick(T item);
}
