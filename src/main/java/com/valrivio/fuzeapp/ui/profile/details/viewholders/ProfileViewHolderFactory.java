/*
 * Turns an integer view type from ProfileViewHolderTypes into a card layout and the holder class
 * that reads it, for a RecyclerView adapter. createViewHolder inflates the layout into the parent,
 * wraps it in the chosen holder, tags the view with that holder and returns it. The CardContext
 * given at construction is used only by the simple-list branch and by the two Salesforce holders.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import static com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderTypes.*;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolder;
import com.valrivio.fuzeapp.ui.base.viewholders.ViewHolderFactory;
import com.valrivio.fuzeapp.ui.profile.details.ProfileCardsViewHelper;
import com.valrivio.fuzeapp.ui.profile.helper.CardContext;

public class ProfileViewHolderFactory extends ViewHolderFactory {

    /**
     * Passed to ProfileCardsViewHelper.getView for simple-list cards and to the Salesforce intro
     * and opportunity holders.
     */
    private CardContext cardContext;

    public ProfileViewHolderFactory(CardContext cardContext) {
        this.cardContext = cardContext;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        BaseViewHolder viewHolder;
        switch (viewType) {
            // Case labels come from the static import of ProfileViewHolderTypes; they compile only
            // while the constants stay distinct and final.
            case SIMPLE_DATED:
                view = inflateView(viewGroup, R.layout.simple_dated_card);
                viewHolder = new SimpleDatedCardViewHolder(view);
                break;
            case IMAGE:
                view = inflateView(viewGroup, R.layout.image_card);
                viewHolder = new ImageCardViewHolder(view);
                break;
            case SIMPLE_LIST:
                // The only card built through ProfileCardsViewHelper with the card context instead
                // of inflateView.
                view = ProfileCardsViewHelper.getView(cardContext, viewGroup, R.layout.simple_list_card);
                viewHolder = new SimpleListCardViewHolder(view);
                break;
            case MAP:
                view = inflateView(viewGroup, R.layout.map_card);
                viewHolder = new AddressCardViewHolder(view);
                break;
            case RESUME:
                view = inflateView(viewGroup, R.layout.resume_card);
                viewHolder = new ResumeCardViewHolder(view);
                break;
            case PAGER:
                view = inflateView(viewGroup, R.layout.pager_card);
                viewHolder = new PagerCardViewHolder(view);
                break;
            case GROUP_RESUME:
                view = inflateView(viewGroup, R.layout.group_resume_card);
                viewHolder = new GroupResumeViewHolder(view);
                break;
            case GROUP_MEMBERS:
                view = inflateView(viewGroup, R.layout.group_members_card);
                viewHolder = new GroupMembersViewHolder(view);
                break;
            // The in-call variants reuse the resume and address holders with different layouts, so
            // those layouts must carry the ids these holders bind.
            case RESUME_IN_CALL:
                view = inflateView(viewGroup, R.layout.resume_card_in_call);
                viewHolder = new ResumeCardViewHolder(view);
                break;
            case MAP_IN_CALL:
                view = inflateView(viewGroup, R.layout.map_card_in_call);
                viewHolder = new AddressCardViewHolder(view);
                break;
            case SALESFORCE_INTRO:
                view = inflateView(viewGroup, R.layout.salesforce_intro_card);
                // Unlike the other holders, both Salesforce holders also receive the card context.
                viewHolder = new SalesforceIntroCardViewHolder(view, cardContext);
                break;
            case SALESFORCE_OPPORTUNITY:
                view = inflateView(viewGroup, R.layout.salesforce_incoming_opportunity_card);
                viewHolder = new SalesforceOpportunityCardViewHolder(view, cardContext);
                break;
            case CALL_LOG:
                view = inflateView(viewGroup, R.layout.profile_call_log_card);
                viewHolder = new ProfileCallViewHolder(view);
                break;
            case PERSISTENT_MEETING:
                view = inflateView(viewGroup, R.layout.persistent_meeting_card);
                viewHolder = new PersistentMeetingViewHolder(view);
                break;
            case PERSISTENT_NOTES:
                view = inflateView(viewGroup, R.layout.persistent_notes_card);
                // Notes and search cards get a plain BaseViewHolder with no bound fields, so their
                // content is reached through the view itself.
                viewHolder = new BaseViewHolder(view);
                break;
            case SEARCH_CONVERSATION:
                view = inflateView(viewGroup, R.layout.search_conversation_card);
                viewHolder = new BaseViewHolder(view);
                break;
            case SIMPLE:
            // SIMPLE and any unlisted value land here; for example viewType 7, which no constant
            // uses, yields a simple card.
            default: // Treat as simple card by default
                view = inflateView(viewGroup, R.layout.simple_card);
                viewHolder = new SimpleCardViewHolder(view);
                break;
        }

        // Tagging the view with its holder lets code that has only the view get the holder back
        // with getTag.
        view.setTag(viewHolder);

        return viewHolder;
    }
}
