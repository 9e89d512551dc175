/*
 * Holds the name, level and amount text views and the card container of an opportunity card,
 * together with the CardContext supplied at construction. ButterKnife.bind fills the fields in the
 * constructor, so they can be read only once construction completes. getCardContext hands back the
 * stored context as given.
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

public class SalesforceOpportunityCardViewHolder extends BaseViewHolder {

    private CardContext cardContext;

    @BindView(R.id.opportunity_name)
    public FuzeTextView mOpportunityName;

    @BindView(R.id.opportunity_level)
    public FuzeTextView mOpportunityLevel;

    @BindView(R.id.opportunity_amount)
    public FuzeTextView mOpportunityAmount;

    @BindView(R.id.cardview)
    public CardView mCardView;

    public SalesforceOpportunityCardViewHolder(View itemView, CardContext context) {
        super(itemView);
        this.cardContext = context;
        ButterKnife.bind(this, itemView);
    }

    public CardContext getCardContext() {
        return cardContext;
    }

}
