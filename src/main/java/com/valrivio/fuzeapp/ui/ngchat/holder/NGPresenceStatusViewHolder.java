/*
 * Holds the title and description text views of a presence status row, bound from the item view by
 * ButterKnife when the holder is created.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * ViewHolder for presence status updates.
 */
public class NGPresenceStatusViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    public FuzeTextView title;

    @BindView(R.id.description)
    public FuzeTextView description;

    public NGPresenceStatusViewHolder(View view) {
        super(view);
        // Binding in the constructor means both fields are set before any adapter code reads them.
        ButterKnife.bind(this, view);
    }
}
