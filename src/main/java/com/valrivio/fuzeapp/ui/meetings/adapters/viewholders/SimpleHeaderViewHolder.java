/*
 * Header row with a single title text. The base constructor binds headerTextView, so construction
 * fails if the view lacks the header_title id.
 */
package com.valrivio.fuzeapp.ui.meetings.adapters.viewholders;

import android.view.View;

import butterknife.BindView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class SimpleHeaderViewHolder extends SectionHeaderViewHolder {

    @BindView(R.id.header_title)
    public FuzeTextView headerTextView;

    public SimpleHeaderViewHolder(View view) {
        super(view);
    }
}
