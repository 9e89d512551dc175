/*
 * Makes a conversation's search item open a search inside that conversation when tapped. canBind
 * allows the item only when the account config's chat search flag and the chat capability are both
 * on, and the conversation has a non-empty id.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.main.search.SearchUtils;
import com.valrivio.fuzeapp.ui.profile.details.ProfileRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderTypes;

public class SearchConversationViewHolderBinder implements ProfileBaseViewHolderBinder<FuzeConversation> {

    private Context context;
    private ProfileRecyclerViewAdapter adapter;
    private FuzeConversation conversation;

    public SearchConversationViewHolderBinder(Context context, ProfileRecyclerViewAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, FuzeConversation profileContact) {
        // The conversation is kept in a field that the listener reads at click time, so each click
        // opens the conversation most recently bound by this binder instance.
        conversation = profileContact;

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchUtils.openSearchInConversation(context, conversation);
            }
        });
    }

    @Override
    public boolean canBind(FuzeConversation conversation) {
        // All four checks must pass. The settings are read on every call, so toggling them changes
        // the result at once.
        return SettingManager.getInstance().getCitadelAccountConfig().isChatSearchEnabled() && UserCapabilities.isChatFeatureEnabled() && conversation != null &&
                !TextUtils.isEmpty(conversation.getId());
    }

    @Override
    public int getSupportedViewType() {
        return ProfileViewHolderTypes.SEARCH_CONVERSATION;
    }

}
