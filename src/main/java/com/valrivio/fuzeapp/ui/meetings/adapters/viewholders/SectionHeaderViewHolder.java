/*
 * Base holder for header rows. Its constructor binds the annotated fields, and ButterKnife picks
 * the binding for the runtime subclass of this holder.
 */
package com.valrivio.fuzeapp.ui.meetings.adapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    SectionHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
