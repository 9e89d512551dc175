/*
 * Holds the header views of one inbox section row, a title text view and its container, looked up
 * once from the row view.
 */
package com.valrivio.fuzeapp.ui.inbox.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class InboxSectionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.header_title)
    public FuzeTextView headerTextView;

    @BindView(R.id.header_container)
    public View headerContainer;


    public InboxSectionViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills both @BindView fields before the constructor returns.
        ButterKnife.bind(this, itemView);
    }
}
