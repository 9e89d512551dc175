/*
 * Shows one contact's profile as a list of cards, each drawn by its own view binder. Every public
 * constructor fills the arguments it lacks with defaults (a null fragment manager, false flags, a
 * null conversation or call model) and ends in the private one. The private constructor builds the
 * view-holder factory for the card context and asks ProfileViewBinderFactory for the binder list.
 * onBindViewHolder then hands each position to its binder together with the object that the
 * position's view type needs.
 */
package com.valrivio.fuzeapp.ui.profile.details.controllers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.profile.details.ProfileRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.profile.details.viewbinders.ProfileViewBinderFactory;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderFactory;
import com.valrivio.fuzeapp.ui.profile.helper.CardContext;
import com.valrivio.fuzeapp.ui.profile.helper.ProfileCallViewModel;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;

public class SingleProfileRecyclerViewAdapter extends ProfileRecyclerViewAdapter implements View.OnClickListener {

    private final ProfileContact profileContact;

    private CardContext cardContext;
    private ProfileCallViewModel callViewModel;

    public SingleProfileRecyclerViewAdapter(Context context, ProfileContact profileContact, CardContext cardContext) {
        // Chains through the fragment-manager constructor with no conversation, so the view types
        // that bind the conversation receive null.
        this(null, context, profileContact, cardContext, false, null);

    }

    /**
     * The only public path that supplies a call model; the other constructors leave callViewModel
     * null, so view type 17 then binds null.
     */
    public SingleProfileRecyclerViewAdapter(Context context, ProfileContact profileContact, CardContext cardContext, FuzeConversation mFuzeConversation, ProfileCallViewModel callViewModelInput) {
        this(null, context, profileContact, cardContext, false, mFuzeConversation, false, callViewModelInput);

    }

    public SingleProfileRecyclerViewAdapter(Context context, ProfileContact profileContact, CardContext cardContext, boolean isLandSplitScreen,
                                            FuzeConversation conversation) {
        this(null, context, profileContact, cardContext, isLandSplitScreen, conversation);
    }

    public SingleProfileRecyclerViewAdapter(Context context, ProfileContact profileContact, CardContext cardContext, boolean isLandSplitScreen,
                                            FuzeConversation conversation, boolean isCircularSystemeContacts) {
        this(null, context, profileContact, cardContext, isLandSplitScreen, conversation, isCircularSystemeContacts, null);
    }

    public SingleProfileRecyclerViewAdapter(FragmentManager fragmentManager, Context context, ProfileContact profileContact, CardContext cardContext, boolean isLandSplitScreen,
                                            FuzeConversation conversation) {
        this(fragmentManager, context, profileContact, cardContext, isLandSplitScreen, conversation, false, null);
    }

    private SingleProfileRecyclerViewAdapter(FragmentManager fragmentManager, Context context,
                                             ProfileContact profileContact, CardContext cardContext, boolean isLandSplitScreen,
                                             FuzeConversation conversation, boolean isCircularSystemeContacts, ProfileCallViewModel callViewModelInput) {
        super();
        this.cardContext = cardContext;
        this.profileContact = profileContact;
        this.mFuzeConversation = conversation;
        mProfileViewHolderFactory = new ProfileViewHolderFactory(cardContext);

        this.callViewModel = callViewModelInput;
        // Built once here; onBindViewHolder indexes it directly by adapter position. The adapter
        // itself is passed to the factory as the second argument.
        mProfileViewBinders = ProfileViewBinderFactory.createViewBinders(context, this, profileContact, cardContext, fragmentManager, isLandSplitScreen, conversation, isCircularSystemeContacts, callViewModel);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound when no contact was given.
        if (profileContact != null) {
            // Outside the PROFILE card context, each row is stretched to fill its parent in both
            // directions.
            if (cardContext != CardContext.PROFILE) {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // View types 12, 13 and 16 bind the conversation, 17 the call model, all others the contact
            mProfileViewBinders.get(position).bindViewHolder(holder, getItemViewType(position) == 12 ||
                    getItemViewType(position) == 13 || getItemViewType(position) == 16 ?
                    (mFuzeConversation) : (getItemViewType(position) == 17 ? (callViewModel) : (profileContact)));
        }

    }

    /**
     * Empty, so a click on any view that has this adapter as its listener does nothing.
     */
    @Override
    public final void onClick(View v) {

    }
}
