/*
 * Shows a profile screen in a RecyclerView whose adapter is swapped between a single-contact card
 * list and a group-conversation card list. The host supplies the contact and conversation through
 * Listener or the arguments bundle. onCreateView picks the first content, and onResume switches to
 * the group adapter when the listener's conversation is a group. While resumed, the fragment
 * listens on the Otto bus and refreshes visible items or group members for events that match its
 * conversation. Group actions from the group adapter go to MembersController or to the rename
 * dialog, and tapping a member swaps in that member's single profile.
 */
package com.valrivio.fuzeapp.ui.profile.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ConversationUpdatedEvent;
import com.valrivio.fuzeapp.data.bus.event.ParticipantsUpdatedEvent;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.base.activities.ProfileAwareActivity;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.profile.details.bus.RefreshProfileBusEvent;
import com.valrivio.fuzeapp.ui.profile.details.controllers.GroupProfileRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.profile.details.controllers.MembersController;
import com.valrivio.fuzeapp.ui.profile.details.controllers.SingleProfileRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.profile.helper.CardContext;
import com.valrivio.fuzeapp.ui.profile.helper.ProfileCallViewModel;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;
import com.valrivio.fuzeapp.ui.widget.VerticalSpaceItemDecoration;
import com.valrivio.fuzeapp.ui.widget.recyclerview.RecyclerViewNoDataDelegate;
import com.valrivio.fuzeapp.util.ContactsItemUtil;
import com.valrivio.fuzeapp.util.NetworkUtils;
import com.valrivio.fuzeapp.util.ProfileContactUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.squareup.otto.Subscribe;

public class ProfileFragment extends Fragment implements GroupProfileRecyclerViewAdapter.Callbacks {
    /**
     * Argument flag read in onCreateView: when it is set and the listener already has a contact,
     * that contact is shown instead of the one stored under PROFILE_CONTACT.
     */
    public static final String PROFILE_ONCREATE = "profile.create";
    public static final String PROFILE_CONTACT = "ProfileFragment.ProfileContact";
    /**
     * Holds the second newInstance argument, which is later passed to the single-profile adapter
     * as its manage-contact flag.
     */
    public static final String MANAGE_CONTACT_HIDDEN = "ProfileFragment.IsManageContacVisible";
    public static final String CONTACT_ACTIONS_HIDDEN = "ProfileFragment.ContactActionsHidden";
    private RecyclerViewNoDataDelegate noDataDelegate;
    private Unbinder unbinder;
    private Context context;
    private ProfileContact profileContact;
    private FuzeConversation conversation;
    private Listener listener;
    private MembersController membersController;
    /**
     * Whichever adapter was installed last, single or group; onActivityResult updates its
     * conversation.
     */
    private ProfileRecyclerViewAdapter adapter;

    public ProfileFragment() {
    }

    /**
     * Shorthand that keeps contact actions shown, since the third flag is false.
     */
    public static ProfileFragment newInstance(ProfileContact profileContact, boolean isManageContactVisible) {
        return newInstance(profileContact, isManageContactVisible, false);
    }

    public static ProfileFragment newInstance(ProfileContact profileContact, boolean isManageContactVisible, boolean isContactActionsHided) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable(PROFILE_CONTACT, profileContact);
        args.putBoolean(MANAGE_CONTACT_HIDDEN, isManageContactVisible);
        args.putBoolean(CONTACT_ACTIONS_HIDDEN, isContactActionsHided);
        fragment.setArguments(args);
        return fragment;
    }

    public FuzeConversation getConversation() {
        return conversation;
    }

    public ProfileContact getProfileContact() {
        return profileContact;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the delegate's RecyclerView is already bound. In landscape
        // the list is narrowed to a fixed card width; otherwise the width set in the next branch
        // is restored, so rotating back undoes the landscape size.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams params = noDataDelegate.getRecyclerView().getLayoutParams();
            float scale = getResources().getDimension(R.dimen.profile_card_width_landscape);
            params.width = (int) scale;
            noDataDelegate.getRecyclerView().setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = noDataDelegate.getRecyclerView().getLayoutParams();
            params.width = -1;
            noDataDelegate.getRecyclerView().setLayoutParams(params);
        }
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads assign the same two fields, so whichever runs last decides which
        // MembersController is kept.
        this.context = activity;
        this.membersController = new MembersController(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.membersController = new MembersController(context);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The delegate toggles between the list and an empty-state view; its empty state shows the
        // loading text rather than a "no results" message.
        noDataDelegate = new RecyclerViewNoDataDelegate() {
            @Override
            protected void setTextNoDataView() {
                getIconNoData().setImageDrawable(ContextCompat.getDrawable(ProfileFragment.this.context, R.drawable.empty_image_recent));
                getTitleNoData().setText(ProfileFragment.this.getString(R.string.main_no_data_loading));
            }
        };
        View view = inflater.inflate(R.layout.profile_fragment, container, false);
        // Views are bound into the delegate rather than the fragment, and the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(noDataDelegate, view);

        noDataDelegate.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        int spacingInPixels = (int) context.getResources().getDimension(R.dimen.list_item_margin);
        noDataDelegate.getRecyclerView().addItemDecoration(new VerticalSpaceItemDecoration(spacingInPixels));
        Bundle args = getArguments();
        // Priority of the initial content: first the listener's contact when the PROFILE_ONCREATE
        // flag is set, then the serialized contact from the arguments, otherwise the empty state.
        // profileContact is cleared first, so no earlier member selection lingers.
        if (args != null && args.getBoolean(PROFILE_ONCREATE) && listener != null && listener.getProfileContact() != null) {
            profileContact = null;
            updateDataFragment(listener.getProfileContact());
            return view;
        }

        if (args != null && args.getSerializable(PROFILE_CONTACT) != null) {
            updateDataFragment((ProfileContact) args.getSerializable(PROFILE_CONTACT), args.getBoolean(MANAGE_CONTACT_HIDDEN));
        } else {
            noDataDelegate.showNoData();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means the @Subscribe handlers only run
        // while the fragment is resumed.
        BusProvider.getInstance().register(this);
        // The group check uses the listener's conversation, not the conversation field, so a group
        // is shown on each resume even if a member profile was open.
        if (isGroup()) {
            UiUtil.setStatusBarColor(getActivity(), ResourceUtils.getColor(getActivity(), R.color.statusbar_bg));
            showGroupDetails();
        }
    }

    /**
     * Installs a fresh group adapter, refreshes what is on screen and drops any member profile
     * chosen earlier.
     */
    public void showGroupDetails() {
        setGroupDetails();
        noDataDelegate.notifyVisibleItems();
        this.profileContact = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    public void setGroupDetails() {
        showGroupProfileAdapter();
    }

    public void setConversation(FuzeConversation conversation) {
        this.conversation = conversation;
        // Only a conversation that wraps a backing conversation reaches the members controller.
        // For a one-to-one chat, the single profile is rebuilt from the listener's contact, which
        // needs a listener to be set.
        if (conversation != null && conversation.getConversation() != null) {
            membersController.setConversation(conversation);
            if (!isGroup()) {
                this.profileContact = null;

                updateDataFragment(listener.getProfileContact());
            }
        }
    }

    @Subscribe
    public void onConversationUpdated(ConversationUpdatedEvent event) {
        if (this.conversation != null && this.noDataDelegate != null && this.conversation.getConversation() != null) {
            // Events for other conversations are ignored; only currently visible rows are rebound.
            if (event.getId().equals(this.conversation.getConversation().getId())) {
                this.noDataDelegate.notifyVisibleItems();
            }
        }
    }

    @Subscribe
    public void onPresenceChangedEvent(PresenceChangedEvent event) {
        // Presence changes matter only while the group adapter is installed and one of its members
        // is the user in the event.
        if (this.noDataDelegate != null && this.noDataDelegate.getRecyclerView().getAdapter() instanceof GroupProfileRecyclerViewAdapter) {
            if (((GroupProfileRecyclerViewAdapter) this.noDataDelegate.getRecyclerView().

                    getAdapter()).containsPresenceUser(event.getPresenceUser())) {
                this.noDataDelegate.notifyVisibleItems();
            }
        }
    }

    @Subscribe
    public void onParticipantsUpdated(ParticipantsUpdatedEvent event) {
        if (this.conversation != null && this.noDataDelegate != null && this.noDataDelegate.getRecyclerView().getAdapter() instanceof GroupProfileRecyclerViewAdapter && this.conversation.getConversation() != null) {
            // A matching participants change reloads the member list itself, not just the visible
            // rows.
            if (event.getConversationId().equals(this.conversation.getConversation().getId())) {
                ((GroupProfileRecyclerViewAdapter) this.noDataDelegate.getRecyclerView().getAdapter()).refreshGroupMembers();
            }
        }
    }

    @Subscribe
    public void onRefreshProfileAdapter(RefreshProfileBusEvent event) {
        if (this.conversation != null && this.conversation.getConversation() != null && event.getConversationId().equals(this.conversation.getConversation().getId())) {
            this.noDataDelegate.notifyVisibleItems();
        }
    }

    private boolean isGroup() {
        // Group-ness is judged from the conversation's kind; any missing listener or conversation
        // counts as not a group.
        return getListenerConversation() != null && getListenerConversation().getConversation() != null
                && NGChatUtil.isGroupConversation(getListenerConversation().getConversation().getKind());
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // isVisible is read after the hidden state changes, so the keyboard is hidden only when
        // the fragment becomes visible again.
        if (isVisible()) {
            if (context instanceof Activity) {
                UiUtil.hideInputMethod((Activity) context);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned conversation id replaces the conversation shown by the current adapter
        if (requestCode == 2526 && data != null && !TextUtils.isEmpty(data.getStringExtra("conversationId"))) {
            String conversationId = data.getStringExtra("conversationId");
            adapter.setConversation(FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(conversationId));
            adapter.notifyDataSetChanged();
        }
        // Every result, whatever its request code, is also handed to the members controller.
        this.membersController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAddMemberClicked() {
        this.membersController.addMember();
    }

    @Override
    public void onKickMemberClicked(String memberFuzeId) {
        this.membersController.kickUser(memberFuzeId);
    }

    @Override
    public void onHandleConversationNameClicked() {
        showEditGroupNameIfAllowed();
    }

    @Override
    public void onLeaveGroupClicked() {
        this.membersController.leaveGroup();
    }

    @Override
    public boolean onMemberProfileClicked(CachedContactSummary contact) {
        ContactsItem contactsItem = ContactsItemUtil.getContactsItemFromNgAccount(contact.getNGAccount());
        // The profile is built asynchronously and delivered to the lambda. Returning true tells
        // the adapter the click was handled.
        ProfileContactUtil.getProfileContact(getActivity(), contactsItem, (int) contactsItem.getContactId(), profileContact -> applyMemberProfile(contact, profileContact));
        return true;
    }

    private void applyMemberProfile(CachedContactSummary contact, ProfileContact profileContact) {
        this.profileContact = profileContact;
        updateDataFragment(profileContact);
        // Besides showing the member's card, the member's existing one-to-one conversation, if
        // any, is given to the ProfileActivity host's compose presenter so a message goes to that
        // member.
        FuzeConversation oneToOneConversation = FuzeManager.getInstance().getFuzeConversationsManager().getConversationByEntityId(contact.getNGAccount());
        if (oneToOneConversation != null) {
            if (context instanceof ProfileActivity) {
                ((ProfileActivity) context).getProfileChatComposePresenter().setConversation(oneToOneConversation);
            }
        }
    }

    public final void updateDataFragment(ProfileContact profileContact) {
        // Does nothing before onCreateView has created the delegate.
        if (noDataDelegate == null)
            return;
        ProfileCallViewModel profileCallViewModel = null;
        // The call view model comes from the host only when it is a ProfileAwareActivity with a
        // contact view model; otherwise the adapter gets null.
        if (context instanceof ProfileAwareActivity
                && ((ProfileAwareActivity) this.context).getProfileContactViewModel() != null) {
            profileCallViewModel = ((ProfileAwareActivity) this.context).getProfileContactViewModel().getCallViewModel();
        }
        adapter = new SingleProfileRecyclerViewAdapter(context, profileContact, CardContext.PROFILE, conversation, profileCallViewModel);
        if (this.noDataDelegate.getRecyclerView() != null) {
            this.noDataDelegate.getRecyclerView().setAdapter(adapter);
            this.noDataDelegate.showDataList();
        }
    }

    public final void updateDataFragment(ProfileContact profileContact, boolean isMaganageContactHided) {
        if (noDataDelegate == null)
            return;
        // Reads CONTACT_ACTIONS_HIDDEN from the arguments with a default of false, so this
        // overload needs the fragment to have arguments.
        adapter = new SingleProfileRecyclerViewAdapter(context, profileContact, CardContext.PROFILE, isMaganageContactHided, conversation, getArguments().getBoolean(CONTACT_ACTIONS_HIDDEN, false));
        this.noDataDelegate.getRecyclerView().setAdapter(adapter);
        this.noDataDelegate.showDataList();
    }

    private void showGroupProfileAdapter() {
        if (noDataDelegate != null) {
            // The fragment passes itself as the adapter's Callbacks, which routes add, kick,
            // rename, leave and member taps back here.
            adapter = new GroupProfileRecyclerViewAdapter(conversation, getActivity(), this);
            this.noDataDelegate.getRecyclerView().setAdapter(adapter);
            this.noDataDelegate.showDataList();
        }
    }

    private FuzeConversation getListenerConversation() {
        return this.listener == null ? null : this.listener.getConversationForThisProfile();
    }

    private void showEditGroupNameIfAllowed() {
        // Non-guests may always rename. A pure guest may rename only when the conversation's
        // creator is an NG user entity id. This reads the conversation field, so it must be set.
        if (!UserCapabilities.isPureGuest() || NGChatUtil.isNGUserEntityId(conversation.getConversation().getCreator())) {
            showEditGroupNameDialog();
        }
    }

    private void renameGroup(Object object) {
        // The dialog's result arrives as an Object and is cast to the new name. Only failures are
        // reported, choosing the no-network dialog when offline and the generic error otherwise.
        getListenerConversation().rename((String) object, new FuzeConversation.NameCallback() {
            @Override
            public void onNamed() {

            }

            @Override
            public void onFailed() {
                if (!NetworkUtils.isNetworkConnected()) {
                    UiUtil.showNoNetworkDialog(context);
                } else {
                    UiUtil.showGenericErrorDialog(context);
                }
            }
        });
        // Runs right after the rename request is issued, before either callback fires, re-applying
        // the listener's conversation to the members controller.
        setConversation(getListenerConversation());
    }

    private void showEditGroupNameDialog() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction
                .setTransition(4097);

        // Any earlier dialog with the same tag is removed in the same transaction, so two rename
        // dialogs are never stacked.
        Fragment prev = getFragmentManager().findFragmentByTag("dialogfrag");
        if (prev != null) {
            transaction.remove(prev);
        }
        // Putting the transaction on the back stack lets Back reverse it and close the dialog.
        transaction.addToBackStack(null);

        EditGroupNameDialogFragment editDialog = EditGroupNameDialogFragment.newInstance();
        editDialog.setMaximumCharacterNumber(25);
        // The dialog opens pre-filled with the current group name and caps input at 25 characters;
        // its result goes to renameGroup.
        editDialog.setInitalMessage(getListenerConversation().getName());
        editDialog.setCallback(this::renameGroup);

        editDialog.show(transaction, "dialogfrag");

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to supply the contact and conversation this profile shows;
     * getConversationForThisProfile also decides group versus single mode.
     */
    public interface Listener {
        ProfileContact getProfileContact();

        FuzeConversation getConversationForThisProfile();
    }
}
