/*
 * Shows a contact's CRM opportunities in a simple list card as up to three clickable rows. canBind
 * copies the contact's opportunities into a field, and bindViewHolder later reads that copy, so
 * canBind must succeed first on the same binder. Each row gets its own holder whose fields
 * ButterKnife looks up, and bindOpportunity fills it. Thin separator views divide the rows.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.domain.model.contact.content.crm.Opportunity;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderTypes;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.SimpleListCardViewHolder;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.ServiceUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class SalesforceOpportunitiesViewHolderBinder implements ProfileBaseViewHolderBinder<ProfileContact> {

    private final Context context;
    /**
     * Written by every successful canBind and read by bindViewHolder; it stays null until canBind
     * first succeeds.
     */
    private List<Opportunity> opportunities;


    public SalesforceOpportunitiesViewHolderBinder(Context context) {
        this.context = context;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, ProfileContact contact) {
        SimpleListCardViewHolder holder = (SimpleListCardViewHolder) viewHolder;

        holder.titleTextView.setText(context.getResources().getText(R.string.opportunities));
        // Holders are reused, so rows and separators from an earlier bind are removed before new
        // ones are added.
        holder.listView.removeAllViews();
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Highest list index to show: with more than three items it shows indexes 0 to 2,
        // otherwise all of them. For example, five items give 2 and two items give 1.
        int max = opportunities.size() > 3 ? 2 : opportunities.size() - 1;

        for (int i = max; i >= 0; i--) {
            // Casts the context to Activity, so this binder needs an Activity context.
            View v = vi.inflate(R.layout.salesforce_opportunity_card, UiUtil.getParent((Activity) context), false);
            OpportunityViewHolder opportunityViewHolder = new OpportunityViewHolder(v);
            bindOpportunity(v, opportunityViewHolder, opportunities.get(i));
            v.setClickable(true);
            //set ripple effect according to the theme attribute
            int[] attrs = new int[]{R.attr.selectableItemBackground};
            // Resolves the theme's selectable background so taps show feedback; the TypedArray is
            // recycled once the resource id is read.
            TypedArray typedArray = context.obtainStyledAttributes(attrs);
            int backgroundResource = typedArray.getResourceId(0, 0);
            v.setBackgroundResource(backgroundResource);
            typedArray.recycle();
            // Rows are visited from the highest index down and each is inserted at position 0, so
            // in the end item 0 sits at the top.
            holder.listView.addView(v, 0);

            // A separator is inserted above every row except item 0. With the reverse insertion
            // this puts one between each pair of rows and none at the ends, so three rows end as
            // row 0, line, row 1, line, row 2.
            if (i != 0) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) UiUtil.convertDpToPixel(1.0F, context));
                params.setMargins(0, 0, 0, (int) UiUtil.convertDpToPixel(16.f));
                imageView.setLayoutParams(params);

                imageView.setBackgroundColor(context.getResources().getColor(R.color.mutable_separator));
                imageView.requestLayout();
                holder.listView.addView(imageView, 0);
            }
        }
    }

    @Override
    public boolean canBind(ProfileContact profileContact) {
        // A null contact or an empty list returns false and leaves any earlier copy in place.
        if (profileContact == null || profileContact.getOpportunities().isEmpty()) {
            return false;
        }

        opportunities = new ArrayList<>();
        for (Opportunity opportunity : profileContact.getOpportunities()) {
            opportunities.add(opportunity);
        }

        return true;
    }

    /**
     * Stage is shown only when non-empty and amount only when positive. A missing currency falls
     * back to "$", so the amount text is the currency, a space, then String.valueOf of the amount.
     */
    private void bindOpportunity(View viewToSet, OpportunityViewHolder viewHolder, final Opportunity opportunity) {
        viewHolder.mOpportunityName.setText(opportunity.getName());
        viewHolder.mOpportunityDate.setText(DateStringsUtil.formatHumanTabs(context, opportunity.getCreationDate()));

        if (!TextUtils.isEmpty(opportunity.getStage())) {
            viewHolder.mOpportunityStage.setText(opportunity.getStage());
            viewHolder.mOpportunityStage.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.mOpportunityStage.setVisibility(View.GONE);
        }

        if (opportunity.getAmount() > 0) {
            String currency = TextUtils.isEmpty(opportunity.getCurrency()) ? "$" : opportunity.getCurrency();
            viewHolder.mOpportunityAmount.setText(currency + " " + String.valueOf(opportunity.getAmount()));
            viewHolder.mOpportunityAmount.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.mOpportunityAmount.setVisibility(View.GONE);
        }

        // Clicking the row passes the opportunity's origin field id to
        // ServiceUtils.openSalesforceView.
        viewToSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceUtils.openSalesforceView(context, opportunity.getOriginFieldId());
            }
        });
    }

    @Override
    public int getSupportedViewType() {
        return ProfileViewHolderTypes.SIMPLE_LIST;
    }

    public static class OpportunityViewHolder {

        @BindView(R.id.opportunity_date)
        FuzeTextView mOpportunityDate;

        @BindView(R.id.opportunity_name)
        FuzeTextView mOpportunityName;

        @BindView(R.id.opportunity_level)
        FuzeTextView mOpportunityStage;

        @BindView(R.id.opportunity_amount)
        FuzeTextView mOpportunityAmount;


        public OpportunityViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
