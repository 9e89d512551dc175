/*
 * Card holder like the simple card but with a date text view as well; the title and header use the
 * same ids as in SimpleCardViewHolder. ButterKnife.bind fills all three fields in the constructor.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class SimpleDatedCardViewHolder extends BaseViewHolder {

    @BindView(R.id.card_title_textview)
    public FuzeTextView titleTextView;

    @BindView(R.id.card_date_textview)
    public FuzeTextView dateTextView;

    @BindView(R.id.card_header_one_textview)
    public FuzeTextView headerOne;

    public SimpleDatedCardViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
