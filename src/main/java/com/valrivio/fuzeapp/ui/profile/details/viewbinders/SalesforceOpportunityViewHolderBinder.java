/*
 * Binds one opportunity, fixed at construction, into its own card. canBind checks the contact only
 * for null and requires a non-null opportunity with a non-empty name; bindViewHolder never reads
 * the contact. It then sets the name, an optional stage and amount, a background that depends on
 * the card context, and a click action.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.domain.model.contact.content.crm.Opportunity;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderTypes;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.SalesforceOpportunityCardViewHolder;
import com.valrivio.fuzeapp.ui.profile.helper.CardContext;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.ServiceUtils;

public class SalesforceOpportunityViewHolderBinder implements ProfileBaseViewHolderBinder<ProfileContact> {

    private Context context;
    private Opportunity opportunity;

    public SalesforceOpportunityViewHolderBinder(Context context, Opportunity opportunity) {
        this.context = context;
        this.opportunity = opportunity;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, ProfileContact profileContact) {
        SalesforceOpportunityCardViewHolder holder = (SalesforceOpportunityCardViewHolder) viewHolder;

        holder.mOpportunityName.setText(opportunity.getName());
        if (!TextUtils.isEmpty(opportunity.getStage())) {
            holder.mOpportunityLevel.setText(opportunity.getStage());
            holder.mOpportunityLevel.setVisibility(View.VISIBLE);
        }
        else {
            holder.mOpportunityLevel.setVisibility(View.GONE);
        }

        // The amount appears only when positive. An empty currency becomes "$", so the text is the
        // currency, a space, then String.valueOf of the amount.
        if (opportunity.getAmount() > 0) {
            String currency = TextUtils.isEmpty(opportunity.getCurrency()) ? "$" : opportunity.getCurrency();
            holder.mOpportunityAmount.setText(currency + " " + String.valueOf(opportunity.getAmount()));
            holder.mOpportunityAmount.setVisibility(View.VISIBLE);
        }
        else {
            holder.mOpportunityAmount.setVisibility(View.GONE);
        }

        // Cards in the RINGING context get purple4, and every other context gets grey13.
        holder.mCardView.setCardBackgroundColor(ResourceUtils.getColor(context, holder.getCardContext() == CardContext.RINGING ? R.color.purple4 : R.color.grey13));

        holder.mCardView.setClickable(true);
        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the binder's opportunity field and passes its origin field id
                // to ServiceUtils.openSalesforceView.
                ServiceUtils.openSalesforceView(context, opportunity.getOriginFieldId());
            }
        });
    }

    @Override
    public boolean canBind(ProfileContact profileContact) {
        // The name is the only required field; stage and amount may be empty because
        // bindViewHolder hides them.
        if (profileContact == null || opportunity == null || TextUtils.isEmpty(opportunity.getName())) {
            return false;
        }

        return true;
    }

    @Override
    public int getSupportedViewType() {
        return ProfileViewHolderTypes.SALESFORCE_OPPORTUNITY;
    }

}
