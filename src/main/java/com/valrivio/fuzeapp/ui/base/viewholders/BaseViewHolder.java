/*
 * Wraps a RecyclerView row and keeps its own reference to the row's root view, returned by
 * getItemView.
 */
package com.valrivio.fuzeapp.ui.base.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final View itemView;

    public BaseViewHolder(View view) {
        super(view);
        itemView = view;
    }

    public View getItemView() {
        return itemView;
    }
}
