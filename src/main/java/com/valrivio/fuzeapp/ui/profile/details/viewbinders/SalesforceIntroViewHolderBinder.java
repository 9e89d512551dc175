/*
 * Binds the intro card shown ahead of the Salesforce opportunity cards: a count of opportunities
 * with a swipe hint, on a background chosen by the card context.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.content.Context;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderTypes;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.SalesforceIntroCardViewHolder;
import com.valrivio.fuzeapp.ui.profile.helper.CardContext;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.util.ResourceUtils;

public class SalesforceIntroViewHolderBinder implements
        ProfileBaseViewHolderBinder<ProfileContact> {
    private final Context context;
    public SalesforceIntroViewHolderBinder(Context context) {
        this.context = context;
    }

    @Override
    public int getSupportedViewType() {
        return ProfileViewHolderTypes.SALESFORCE_INTRO;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, ProfileContact object) {
        SalesforceIntroCardViewHolder salesForceIntroViewHolder = (SalesforceIntroCardViewHolder) viewHolder;
        // The count is always shown, with the singular word only for exactly one: 3 opportunities
        // gives "3 " plus the plural string, and 0 also takes the plural.
        String titleText = String.valueOf(object.getOpportunities().size())+ " ";
        if (object.getOpportunities().size() == 1)
        {
            titleText += context.getString(R.string.opportunity);
        }
        else
        {
            titleText += context.getString(R.string.opportunities);
        }
        salesForceIntroViewHolder.mTitleText.setText(titleText);
        salesForceIntroViewHolder.mSwipeText.setText(context.getString(R.string.swipe_to_view));
        CardView cv = salesForceIntroViewHolder.mCardView;
        // The card context comes from the view holder, not from this binder: ringing cards get a
        // purple background, all others grey.
        if (salesForceIntroViewHolder.getCardContext() == CardContext.RINGING)
        {
            cv.setCardBackgroundColor(ResourceUtils.getColor(context,R.color.purple4));
        }
        else
        {
            cv.setCardBackgroundColor(ResourceUtils.getColor(context,R.color.grey13));
        }
    }

    @Override
    public boolean canBind(ProfileContact object) {
        // Always show intro view, even if there are no opportunities to show
        return true;
    }

}
