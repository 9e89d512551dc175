/*
 * Builds the ordered list of profile section binders for a group conversation, and draws each
 * adapter position with the binder at the same index. Binders are offered in a fixed order:
 * resume, persistent meeting, conversation search, persistent notes, then members. Any binder
 * whose canBind rejects the conversation is dropped, so the sections after it move up. The members
 * binder is also kept in a field, so presence lookups and a targeted refresh of the members row
 * can reach it.
 */
package com.valrivio.fuzeapp.ui.profile.details.controllers;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.profile.details.ProfileRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.profile.details.viewbinders.GroupMembersViewHolderBinder;
import com.valrivio.fuzeapp.ui.profile.details.viewbinders.GroupResumeViewHolderBinder;
import com.valrivio.fuzeapp.ui.profile.details.viewbinders.PersistentMeetingViewHolderBinder;
import com.valrivio.fuzeapp.ui.profile.details.viewbinders.PersistentNotesViewHolderBinder;
import com.valrivio.fuzeapp.ui.profile.details.viewbinders.ProfileBaseViewHolderBinder;
import com.valrivio.fuzeapp.ui.profile.details.viewbinders.SearchConversationViewHolderBinder;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderFactory;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderTypes;
import com.valrivio.fuzeapp.ui.profile.helper.CardContext;

import java.util.ArrayList;
import java.util.List;

public class GroupProfileRecyclerViewAdapter extends ProfileRecyclerViewAdapter {

    private GroupMembersViewHolderBinder membersBinder;

    public GroupProfileRecyclerViewAdapter(
            FuzeConversation conversation,
            Context context,
            GroupProfileRecyclerViewAdapter.Callbacks callbacks
    ) {

        // Must be assigned before createBinders runs, because the collector built there reads
        // mFuzeConversation to decide which binders to keep.
        mFuzeConversation = conversation;
        mProfileViewBinders = createBinders(context, callbacks);
        mProfileViewHolderFactory = new ProfileViewHolderFactory(CardContext.PROFILE);
    }

    private List<ProfileBaseViewHolderBinder> createBinders(
            Context context,
            GroupProfileRecyclerViewAdapter.Callbacks callbacks
    ) {
        List<ProfileBaseViewHolderBinder> binders = new ArrayList<>();
        // The collector writes straight into binders, so the list returned below is the already
        // filtered result.
        BinderCollector collector = new BinderCollector(binders, mFuzeConversation);

        collector.addBinder(new GroupResumeViewHolderBinder(context, callbacks));

        collector.addBinder(new PersistentMeetingViewHolderBinder(context, this));

        // Search is offered only when the account config enables chat search and the user also has
        // the chat feature; if either is off, it is skipped.
        if (SettingManager.getInstance().getCitadelAccountConfig().isChatSearchEnabled()
                && UserCapabilities.isChatFeatureEnabled()) {
            collector.addBinder(new SearchConversationViewHolderBinder(context, this));
        }

        collector.addBinder(new PersistentNotesViewHolderBinder(context, this));
        // The field is assigned before addBinder filters, so containsPresenceUser still reaches
        // the members binder even when canBind rejected it and it never appears in the list.
        collector.addBinder(membersBinder = new GroupMembersViewHolderBinder(context, callbacks));

        return binders;
    }

    public boolean containsPresenceUser(String ngId) {
        return membersBinder.containPresenceUser(ngId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes the kept binders directly; for example, with search filtered out,
        // position 2 is the persistent notes binder.
        ProfileBaseViewHolderBinder binder = mProfileViewBinders.get(position);
        binder.bindViewHolder(holder, mFuzeConversation);
    }

    /**
     * Adds binders to the list only when they can bind the given conversation.
     */
    private static class BinderCollector {
        private List<ProfileBaseViewHolderBinder> binders;
        private FuzeConversation conversation;

        BinderCollector(List<ProfileBaseViewHolderBinder> binders, FuzeConversation conversation) {
            this.binders = binders;
            this.conversation = conversation;
        }

        /**
         * Binders failing canBind are discarded without notice, and the order of addBinder calls
         * sets the order of the list.
         */
        public void addBinder(ProfileBaseViewHolderBinder binder) {
            if (binder.canBind(conversation)) {
                binders.add(binder);
            }
        }
    }

    public void refreshGroupMembers() {
        // Nothing is notified when no binder has the group members view type, for example when the
        // members binder was filtered out. Only the first match is refreshed.
        for (int i = 0; i < mProfileViewBinders.size(); i++) {
            if (mProfileViewBinders.get(i).getSupportedViewType() == ProfileViewHolderTypes.GROUP_MEMBERS) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Handlers for member and group actions, passed to the resume and members binders; the other
     * binders receive the adapter itself.
     */
    public interface Callbacks {
        void onHandleConversationNameClicked();
        boolean onMemberProfileClicked(CachedContactSummary cachedContactSummary);
        void onAddMemberClicked();
        void onLeaveGroupClicked();
        void onKickMemberClicked(String ngId);
    }

}
