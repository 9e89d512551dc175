/*
 * Builds the ordered list of binders that make up a profile screen's rows, given the contact, the
 * card context and the current conversation. Each candidate binder is offered its model through a
 * small collector that keeps it only when its canBind check passes, so list order equals insertion
 * order here. A ringing card shows only Salesforce opportunity cards; every other context shows
 * the contact card, details and optional rows gated by user capabilities and settings.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.contact.content.crm.Opportunity;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.profile.details.ProfileRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.profile.helper.CardContext;
import com.valrivio.fuzeapp.ui.profile.helper.ProfileCallViewModel;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;

import java.util.ArrayList;
import java.util.List;

public final class ProfileViewBinderFactory {

    private ProfileViewBinderFactory() {
    }

    /**
     * Returns an empty list when profileContact is null; otherwise rows are added in a fixed
     * order.
     */
    public static List<ProfileBaseViewHolderBinder> createViewBinders(Context context, ProfileRecyclerViewAdapter adapter,
                                                                      ProfileContact profileContact, CardContext cardContext,
                                                                      FragmentManager fragmentManager,
                                                                      boolean hideManageContact,
                                                                      FuzeConversation conversation, boolean hideActionButtons,
                                                                      ProfileCallViewModel callViewModel) {
        List<ProfileBaseViewHolderBinder> binders = new ArrayList<>();
        // The collector uses a raw type, so the same instance accepts the contact, the call view
        // model and the conversation as models.
        BinderCollector contactCollector = new BinderCollector<>(binders);
        if (profileContact != null) {
            if (cardContext == CardContext.RINGING) {
                // With at least one opportunity the intro card comes first, then one card per
                // opportunity in list order; with none the ringing card shows no rows.
                if (getCardsCountForRingingProfile(profileContact) > 0) {
                    contactCollector.addIfBindable(new SalesforceIntroViewHolderBinder(context), profileContact);
                    for (Opportunity opportunity : profileContact.getOpportunities()) {
                        contactCollector.addIfBindable(new SalesforceOpportunityViewHolderBinder(context, opportunity), profileContact);
                    }
                }
            } else {
                // In a call the compact profile card is used; other contexts get the resume card,
                // which also receives the hide flags.
                contactCollector.addIfBindable(cardContext == CardContext.IN_CALL ? new ProfileCardViewHolderBinder(context, cardContext) :
                        new ResumeCardBinder(context, cardContext, hideManageContact, hideActionButtons), profileContact);
                if (profileContact.getOpportunities().size() > 0) {
                    contactCollector.addIfBindable(new SalesforceOpportunitiesViewHolderBinder(context), profileContact);
                }
                // The call row needs both multiple lines and a view model to bind.
                if (UserCapabilities.hasMultipleLines() && callViewModel != null) {
                    contactCollector.addIfBindable(new ProfileCallViewHolderBinder(), callViewModel);
                }
                contactCollector.addIfBindable(new ContactDetailsViewHolderBinder(context, hideActionButtons), profileContact);
                if (SettingManager.getInstance().getCitadelAccountConfig().isChatSearchEnabled() && UserCapabilities.isChatFeatureEnabled()) {
                    contactCollector.addIfBindable(new SearchConversationViewHolderBinder(context, adapter), conversation);
                }
                // && binds tighter than ||, so this needs the PROFILE context and either meetings
                // enabled or a non-null conversation with a created meeting.
                if (cardContext == CardContext.PROFILE && (MeetingUtils.isMeetingsEnabled() || conversation != null &&
                        conversation.isPersistentMeetingCreated())) {
                    // The meeting row is left out when video calling is enabled; the notes row is
                    // offered either way.
                    if (!UserCapabilities.isVideoCallEnabled()) {
                        contactCollector.addIfBindable(new PersistentMeetingViewHolderBinder(context, adapter), conversation);
                    }
                    contactCollector.addIfBindable(new PersistentNotesViewHolderBinder(context, adapter), conversation);
                }
            }
        }
        return binders;
    }

    public static int getCardsCountForRingingProfile(ProfileContact profileContact) {
        return profileContact.getOpportunities().size();
    }

    private static class BinderCollector<T> {
        private List<ProfileBaseViewHolderBinder> binders;

        BinderCollector(List<ProfileBaseViewHolderBinder> binders) {
            this.binders = binders;
        }

        /**
         * Binders that refuse their model are dropped silently, so the list holds no gaps or
         * placeholders.
         */
        public void addIfBindable(ProfileBaseViewHolderBinder binder, T object) {
            if (binder.canBind(object)) {
                binders.add(binder);
            }
        }
    }
}
