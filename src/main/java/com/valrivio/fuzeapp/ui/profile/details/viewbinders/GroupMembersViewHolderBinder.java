/*
 * Binds the group members card for a conversation. Each bind makes a fresh MembersRecyclerAdapter
 * for a nested, non-scrolling list, adds the shared divider decoration, writes the member count
 * and forwards leave-group taps to the callbacks. The adapter made by the last bind is kept in a
 * field so containPresenceUser can ask it about presence later.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator;
import com.valrivio.fuzeapp.ui.base.NonScrollLinearLayoutManager;
import com.valrivio.fuzeapp.ui.profile.details.controllers.GroupProfileRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.profile.details.controllers.MembersRecyclerAdapter;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.GroupMembersViewHolder;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderTypes;
import com.valrivio.fuzeapp.util.ResourceUtils;

public class GroupMembersViewHolderBinder implements ProfileBaseViewHolderBinder<FuzeConversation> {
    /**
     * Replaced on every bindViewHolder; it stays null until the first bind.
     */
    private MembersRecyclerAdapter membersAdapter;

    private FuzeItemDecorator.FuzeSimpleItemDecorator itemDecorator;
    private Context context;
    private GroupProfileRecyclerViewAdapter.Callbacks callbacks;

    public GroupMembersViewHolderBinder(Context context, GroupProfileRecyclerViewAdapter.Callbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;

        Drawable divider = ContextCompat.getDrawable(context, R.drawable.fuze_divider_list);
        // Created once and reused across binds, which lets the remove-then-add below find the same
        // instance.
        itemDecorator = new FuzeItemDecorator.FuzeSimpleItemDecorator(divider);
    }

    @Override
    public int getSupportedViewType() {
        return ProfileViewHolderTypes.GROUP_MEMBERS;
    }

    @Override
    public boolean canBind(FuzeConversation model) {
        return (model != null);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, FuzeConversation conversation) {
        GroupMembersViewHolder membersViewHolder = ((GroupMembersViewHolder) holder);

        membersViewHolder.participantListRecyclerView.setLayoutManager(new NonScrollLinearLayoutManager(context));
        membersViewHolder.participantListRecyclerView.setFocusable(false);
        // Each bind gets a new adapter over the given conversation; the false and the callbacks
        // pass straight into MembersRecyclerAdapter.
        membersAdapter = new MembersRecyclerAdapter(context, conversation, false, callbacks);
        membersViewHolder.participantListRecyclerView.invalidateItemDecorations();
        // Removing before adding keeps a rebound list at one decorator instead of stacking a new
        // set of dividers each time.
        membersViewHolder.participantListRecyclerView.removeItemDecoration(itemDecorator);
        membersViewHolder.participantListRecyclerView.addItemDecoration(itemDecorator);
        membersViewHolder.participantListRecyclerView.setAdapter(membersAdapter);

        // The count comes from the participant ids; 1 gives "1 " plus the singular label, and any
        // other number, 0 included, uses the plural.
        membersViewHolder.participantNumberTextView.setText(conversation.getParticipantsIds().size() + " " +
                ResourceUtils.getString(conversation.getParticipantsIds().size() == 1 ? R.string.lkid_member : R.string.lkid_members));

        membersViewHolder.leaveGroupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbacks.onLeaveGroupClicked();
            }
        });
    }

    /**
     * Checks the presence cache of the adapter from the latest bind; before any bind it answers
     * false.
     */
    public boolean containPresenceUser(String presenceAccName) {
        if (membersAdapter != null) {
            return membersAdapter.mPresenceCache.contains(presenceAccName);
        } else {
            return false;
        }
    }
}
