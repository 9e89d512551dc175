/*
 * Holds two text views and the card container of an intro card, plus the CardContext passed in by
 * whoever creates it. The constructor stores the context, then ButterKnife.bind fills the
 * annotated fields from itemView through the matching generated binding class. The fields stay
 * null until that call returns.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolder;
import com.valrivio.fuzeapp.ui.profile.helper.CardContext;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class SalesforceIntroCardViewHolder extends BaseViewHolder {

    private CardContext cardContext;

    @BindView(R.id.salesforce_title_text)
    public FuzeTextView mTitleText;

    @BindView(R.id.salesforce_swipe_text)
    public FuzeTextView mSwipeText;

    @BindView(R.id.cardview)
    public CardView mCardView;

    public SalesforceIntroCardViewHolder(View itemView, CardContext context) {
        super(itemView);
        this.cardContext = context;
        ButterKnife.bind(this, itemView);
    }

    public CardContext getCardContext() {
        return cardContext;
    }

}
