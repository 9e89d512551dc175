/*
 * Card holder with a title text view and one header text view, both filled from itemView by
 * ButterKnife.bind during construction through the generated binding class.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class SimpleCardViewHolder extends BaseViewHolder {

    @BindView(R.id.card_title_textview)
    public FuzeTextView titleTextView;

    @BindView(R.id.card_header_one_textview)
    public FuzeTextView headerOne;

    public SimpleCardViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
