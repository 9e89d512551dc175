/*
 * Shows the inbox as a tabbed list of recent or favorite conversations. In the landscape layout a
 * profile/chat panel opens in place; otherwise a separate chat screen opens. onCreateView builds a
 * list delegate, an adapter and the tabs, then loads the current tab's items from the shared
 * conversations manager. Otto bus events, registered in onCreate, reload the list, refresh visible
 * rows, or show and hide a loading banner. Row clicks go through an item-click handler that opens
 * a chat, call or meeting, and row actions go through an inner handler that mutes, hides or
 * bookmarks conversations. The selected tab, selected id and selected item are saved with the
 * instance state and used again when the view is recreated.
 */
package com.valrivio.fuzeapp.ui.inbox;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeConversationsManager;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.bus.ParticipantRecordingEvent;
import com.valrivio.fuzeapp.controller.bus.ParticipantTypingEvent;
import com.valrivio.fuzeapp.controller.bus.QueryConversationStartEvent;
import com.valrivio.fuzeapp.controller.bus.QueryConversationsStateEvent;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.InboxCountEvent;
import com.valrivio.fuzeapp.data.bus.event.InboxUpdateEvent;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.ShowChatRequestedEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.ShowProfileRequestedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.SipActiveFlagEvent;
import com.valrivio.fuzeapp.data.layer.ConversationDataLayer;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.preference.LabFlags;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.domain.model.messaging.ChatProfileData;
import com.valrivio.fuzeapp.ui.base.fragments.RecyclerViewBaseFragment;
import com.valrivio.fuzeapp.ui.base.fragments.RecyclerViewItemClickHandlerDelegate;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.main.StatusBannerHelper;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.view.ProfileChatContainer;
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieInteractor;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.recyclerview.RecyclerViewNoDataDelegate;
import com.valrivio.fuzeapp.ui.widget.recyclerview.RichRecyclerViewNoDelegate;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTextViewUtils;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTypefaceManager;
import com.valrivio.fuzeapp.util.AnimUtils;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.ProfileContactUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class InboxFragment extends RecyclerViewBaseFragment implements InboxRecyclerAdapter.InboxVisibleItemsCallback {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(InboxFragment.class);

    /**
     * Only some layouts have this container; onViewCreated falls back to the fragment's root view
     * when it is null or the layout is not landscape.
     */
    @BindView(R.id.status_banner_container)
    ViewGroup mStatusBannerContainer;

    /**
     * showLoading gives this banner fresh layout params every time it is shown, because
     * hideLoading collapses it through AnimUtils.
     */
    @BindView(R.id.loading)
    public View loadingView;

    private LinearLayoutManager layoutManager;
    /**
     * setupAdapter creates the adapter, and both onDestroyView and onDestroy set it back to null.
     * Every bus handler checks it for null because events can still arrive after teardown.
     */
    private InboxRecyclerAdapter adapter;

    // Keep track of whether to show recent or favorite tab
    private boolean recentTabSelected = true;
    /**
     * Cached in onCreate and used for the loading state and for typing observation; most other
     * paths fetch the manager from FuzeManager again.
     */
    private FuzeConversationsManager conversationsManager;
    /**
     * Stays null until onViewCreated, so hideLoading, the timeout runnable and onResume must not
     * run before that point.
     */
    private StatusBannerHelper statusBannerHelper;
    /**
     * Bound to the looper of the thread that constructs the fragment; its only use is the loading
     * timeout.
     */
    private final Handler handler = new Handler();

    /**
     * The last clicked contact. It is saved under "inbox.item" and reopened in the landscape panel
     * after the view is restored.
     */
    private ContactsItem selectedItem;
    /**
     * Set to true in onCreate and cleared on the first onResume, so that resume does not refresh
     * data that onCreateView has just loaded.
     */
    private boolean firstLoad;
    /**
     * A new delegate is made in every onCreateView; it owns the tabs, the list and the empty and
     * no-data views.
     */
    private InboxRecyclerViewNoDelegate recyclerViewDelegate;
    /**
     * Starts as RECENTS and changes only through setInboxType; it is not written to the saved
     * state.
     */
    private InboxType inboxType = InboxType.RECENTS;

    /**
     * Reads the current tab's items from the conversations manager and shows them. It returns
     * early when there is no adapter or the activity is gone or finishing, because bus events can
     * call it after teardown.
     */
    private void loadInboxItems() {

        if (adapter == null || getActivity() == null || getActivity().isFinishing()) {
            return ;
        }

        List<ContactsItem> contacts = null;
        if (inboxType == InboxType.RECENTS) {
            contacts = FuzeManager.getInstance().getFuzeConversationsManager().getRecentItems();
        } else if (inboxType == InboxType.FAVORITES) {
            contacts = FuzeManager.getInstance().getFuzeConversationsManager().getFavoriteItems();
            // An empty favorites list brings up the favorite empty screen and returns before the
            // adapter is touched, so the adapter keeps the list it already held.
            if (contacts.size() == 0) {
                recyclerViewDelegate.showFavoriteEmptyScreen();
                return ;
            }
        } else {
            // Any other inbox type leaves the screen as it is.
            return ;
        }

        // Hides a favorites empty screen left by an earlier call before the list is shown again.
        recyclerViewDelegate.hideFavoriteEmptyScreen();
        recyclerViewDelegate.showTabbedContactsList();
        adapter.setInboxType(inboxType, contacts);
        thereIsData(contacts);
    }

    /**
     * Wires both tab buttons and applies the stored selection styling. After a restore, that
     * selection comes from the saved bundle.
     */
    protected void setupTabs() {
        recyclerViewDelegate.showTabs();
        View mTabRecent = recyclerViewDelegate.getTabs().findViewById(R.id.button_recent);
        View mTabFavorite = recyclerViewDelegate.getTabs().findViewById(R.id.button_favorite);
        mTabFavorite.setOnClickListener(this::onFavoriteTabClicked);
        mTabRecent.setOnClickListener(this::onRecentTabClicked);
        updateTabSelection(recentTabSelected);
    }

    private void adjustNoDataPadding() {
        // Adds 66 dp, converted to pixels by UiUtil, to the container's existing bottom padding
        // and keeps the other three sides. This runs once for each newly inflated layout.
        recyclerViewDelegate.getContainerNoData().setPadding(recyclerViewDelegate.getContainerNoData().getPaddingLeft(),
                                                             recyclerViewDelegate.getContainerNoData().getPaddingTop(),
                                                             recyclerViewDelegate.getContainerNoData().getPaddingRight(),
                                                             recyclerViewDelegate.getContainerNoData().getPaddingBottom() + (int) UiUtil.convertDpToPixel(66.0F));
    }

    /**
     * A new layout manager is made on every call because a layout manager can serve only one
     * RecyclerView. The adapter is reused if it still exists, and only its selected id is updated;
     * that id is null on a fresh start.
     */
    private void setupAdapter(String selectedId) {

        layoutManager = new LinearLayoutManager(getAppCompatActivity());

        if (adapter == null) {
            logger.info(logTag, "InboxRecyclerAdapter is null, creating it here");

            adapter = new InboxRecyclerAdapter(getAppCompatActivity());
            // Must be set before the adapter gets observers, that is before setAdapter in
            // setupRecyclerView; RecyclerView throws if stable ids change after that.
            adapter.setHasStableIds(true);
            adapter.setItemClickHandler(itemClickHandler);
            adapter.setActionsCallback(new InboxActionsHandler(getAppCompatActivity()));
            adapter.setVisibleItemsCallback(this);
        }

        adapter.setSelectedAliasId(selectedId);
    }

    /**
     * Depends on setupAdapter having run first, because it attaches both the layout manager and
     * the adapter made there.
     */
    private void setupRecyclerView() {

        recyclerViewDelegate.getRecyclerView().setHasFixedSize(true);
        recyclerViewDelegate.getRecyclerView().setLayoutManager(layoutManager);
        recyclerViewDelegate.getRecyclerView().setAdapter(adapter);
        // With no item animator, row updates from typing, presence or reloads are applied without
        // change animations.
        recyclerViewDelegate.getRecyclerView().setItemAnimator(null);

        adjustNoDataPadding();

        Drawable mDivider = ContextCompat.getDrawable(getActivity(), R.drawable.fuze_divider_list);
        InboxDecorator mDecorator = new InboxDecorator(mDivider, adapter);
        recyclerViewDelegate.getRecyclerView().addItemDecoration(mDecorator);
        recyclerViewDelegate.getRecyclerView().setContentDescription("hf_scroll_vertical");
    }

    // region Layout Part Implementation
    private ViewGroup getEmptyRecentScreen() {
        // Returns null before the view is created or after it is destroyed. The same holds for
        // getProfileChatContainer.
        if (getView() != null) {
            return getView().findViewById(R.id.empty_recent_screen);
        }
        return null;
    }

    public ProfileChatContainer getProfileChatContainer(){
        if (getView() != null) {
            return getView().findViewById(R.id.profile_chat_container);
        }
        return null;
    }

    /**
     * showProfileChat and showEmptyScreen switch the right-hand pane between the profile panel and
     * the empty screen. Each does nothing unless the landscape layout holds the view it shows.
     */
    private void showProfileChat() {
        if (this.getProfileChatContainer() != null) {
            this.getProfileChatContainer().setVisibility(View.VISIBLE);

            // hide the empty screen while a profile is shown
            if (this.getEmptyRecentScreen() != null) {
                this.getEmptyRecentScreen().setVisibility(View.GONE);
            }
        }
    }

    private void showEmptyScreen() {
        if (getEmptyRecentScreen() != null) {
            getEmptyRecentScreen().setVisibility(View.VISIBLE);
            if (this.getProfileChatContainer() != null) {
                this.getProfileChatContainer().setVisibility(View.GONE);
            }
        }
    }

    // region Loading
    private void showLoading() {
        // The height is reset from the dimension resource on every show, so a banner collapsed by
        // hideLoading reappears at full size.
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ResourceUtils.getDimensionPixelSize(R.dimen.loading_banner_default_height)));
        UiUtil.showView(loadingView);

        // Set timeout, in case the loading screen persists forever
        handler.postDelayed(loadingTimeoutRunnable, TimeUnit.SECONDS.toMillis(30));
    }

    private void hideLoading() {
        // removeCallbacks drops every pending copy of the timeout. Repeated showLoading calls post
        // one copy each, so all of them are cancelled together here.
        handler.removeCallbacks(loadingTimeoutRunnable);
        // Banners are checked again as the loading banner collapses.
        statusBannerHelper.checkAll();
        AnimUtils.collapse(loadingView);
    }

    private void refreshLoadingState() {
        // For example, while the offline banner is shown the loading banner is hidden even if the
        // query is still running. It appears only when no offline banner is displayed and the
        // query has not completed.
        boolean showLoading = !statusBannerHelper.isOffBannerBeingDisplayed()
                && !conversationsManager.isConversationsQueryCompleted();
        if (showLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * If no completion event hides the banner first, it is hidden after 30 seconds, as though the
     * query had finished.
     */
    private final Runnable loadingTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            hideLoading();
            statusBannerHelper.checkAll();
        }
    };
    // endregion

    private void updateTabSelection(final boolean selectRecentTab) {
        // Records the choice for onSaveInstanceState, then styles the tabs. The active tab is
        // selected, bold and in the active colour; the other is semibold and in the inactive
        // colour.
        recentTabSelected = selectRecentTab;

        View mTabRecent = recyclerViewDelegate.getTabs().findViewById(R.id.button_recent);
        // The recent tab is a container whose text is in a child label, while the favorite tab
        // view is itself the text view, so the two are styled through different views.
        FuzeTextView mTabRecentText = mTabRecent.findViewById(R.id.label);
        FuzeTextView mTabFavorite = recyclerViewDelegate.getTabs().findViewById(R.id.button_favorite);
        if (selectRecentTab) {
            mTabRecent.setSelected(true);
            mTabFavorite.setSelected(false);
            FuzeTextViewUtils.setTypeface(mTabRecentText, FuzeTypefaceManager.obtainTypeface(getAppCompatActivity(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_BOLD));
            FuzeTextViewUtils.setTypeface(mTabFavorite, FuzeTypefaceManager.obtainTypeface(getAppCompatActivity(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_SEMIBOLD));
            mTabRecentText.setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.active_tab_text));
            mTabFavorite.setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.inactive_tab_text));
        } else {
            mTabFavorite.setSelected(true);
            mTabRecent.setSelected(false);
            FuzeTextViewUtils.setTypeface(mTabRecentText, FuzeTypefaceManager.obtainTypeface(getAppCompatActivity(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_SEMIBOLD));
            FuzeTextViewUtils.setTypeface(mTabFavorite, FuzeTypefaceManager.obtainTypeface(getAppCompatActivity(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_BOLD));
            mTabFavorite.setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.active_tab_text));
            mTabRecentText.setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.inactive_tab_text));
        }
    }
    // endregion


    public static InboxFragment newInstance() {
        return new InboxFragment();
    }


    // region InboxItemClickHandlerDelegate
    private final RecyclerViewItemClickHandlerDelegate itemClickHandler = new RecyclerViewItemClickHandlerDelegate() {

        // The clicked item is recorded as selected before any check, so it is set even when the
        // click goes no further.
        @Override
        public void handleContactItemClicked(ContactsItem item, Bundle bundle) {

            selectedItem = item;
            ProfileChatContainer mProfileChatContainer = getProfileChatContainer();

            // Group items do nothing unless NGChatUtil.containsUser accepts their conversation.
            if (item.isGroup()&&!NGChatUtil.containsUser(FuzeManager.getInstance().getFuzeConversationsManager()
                    .getConversationById(item.getConversationId()))){
                return;
            }
            // In landscape with a profile panel, the chat opens in place with index 0 and the
            // item's message. In any other case a chat activity is started.
            if (UiUtil.shouldShowLandscapeLayout(getAppCompatActivity()) && mProfileChatContainer != null) {
                openProfile(item, 0, item.getNgMessageModel());
            } else {
                // Only groups are addressed by conversation id; one-to-one chats go by contact id,
                // name, phone number and account.
                final String conversationId = item.isGroup() ? item.getConversationId() : null;
                Intent ngIntent = IntentUtils.buildIntentContactChatView(item.getContactId(), item.getDisplayName(),
                        item.getPhoneNumber(), item.getNGAccount(), conversationId, item.isGroup());
                Message ngMessage = item.getNgMessageModel();
                if (ngMessage != null) {
                    // This is the same extras key openProfile uses when it puts the message into
                    // the panel's bundle.
                    ngIntent.putExtra("NGChatFragment.NgMessageModel", ngMessage.toJson());
                }
                getAppCompatActivity().startActivity(ngIntent); 
            }
        }

        @Override
        public void handleCallItemClicked(CallData call) {
            // Meeting audio is stopped before the null check, so it stops even when no call is
            // passed.
            if (FuzeManager.getInstance().getFuzeMeetingsManager() != null) {
                FuzeManager.getInstance().getFuzeMeetingsManager().stopAudio();
            }
            if (call == null) {
                return;
            }
            // An outgoing or already answered call brings its existing call screen to the front.
            // An incoming unanswered call goes to invokeCallActivity instead.
            if (!call.isIncoming() || call.isAnswered()) {
                CallUtil.bringCallActivityToForeground(getAppCompatActivity(), call.getId());
            } else {
                CallUtil.invokeCallActivity(call);
            }
        }

        @Override
        public void handleMeetingClicked(Meeting meeting) {
            // Acts only when a meeting is active: call audio is stopped and the meetings screen is
            // brought forward. The clicked meeting object itself is not used.
            if (FuzeManager.getInstance().getFuzeMeetingsManager().getActiveMeeting() != null){
                FuzeManager.getInstance().getFuzeCallManager().stopAudio();
                MeetingsActivity.bringMeetingsActivityToForeground(getAppCompatActivity());
            }
        }
    };
    // endregion

    // region InboxActionsHandler
    private class InboxActionsHandler implements InboxRecyclerAdapter.InboxActionsCallback {

        /**
         * Used for the hide-warning dialog; the mute dialog is built on getActivity() instead.
         */
        private final Context context;

        InboxActionsHandler(Context context) {
            this.context = context;
        }

        @Override
        public void muteConversation(final ContactsItem item, InboxActionCallBackReply inboxActionCallBackReply) {

            final FuzeConversationsManager manager = FuzeManager.getInstance().getFuzeConversationsManager();
            final FuzeConversation conversation = FuzeManager.getInstance().getFuzeConversationsManager()
                    .getConversationById(item.getConversationId());

            // When the muted-until time has not yet passed, a tap unmutes the conversation;
            // otherwise the duration dialog opens.
            if (!DateStringsUtil.alreadyPassed(item.getMutedUntil())) {
                // Unmute runs only if the manager knows the conversation, but the reply is closed
                // either way.
                if (conversation != null) {
                    manager.unmute(item.getConversationId());
                }

                if (inboxActionCallBackReply != null) {
                    inboxActionCallBackReply.close();
                }
            } else {
                // The chosen option's position goes to applyMuteOption. Cancelling just dismisses
                // the dialog and leaves the reply open.
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.lkid_mute_notifications)
                        .items(R.array.muteConversationOptions)
                        .itemsCallback((dialog, itemView, which, text) -> applyMuteOption(manager, item, inboxActionCallBackReply, dialog, itemView, which, text))
                        .contentColor(getResources().getColor(R.color.generic_text_color))
                        .negativeColor(getResources().getColor(R.color.generic_description_color))
                        .backgroundColor(getResources().getColor(R.color.pop_up_color))
                        .negativeText(R.string.lkid_cancel)
                        .show();
            }
        }

        /**
         * Maps the chosen position to a duration in milliseconds, stored in an int. Position 1 is
         * the time left until midnight, 2 is one week, 3 is 0, and 0 or any other position is one
         * hour. With the lab override, 0 or any other position is one minute instead: 60,000 ms,
         * which schedules a refresh at 65,000 ms.
         */
        private static void applyMuteOption(FuzeConversationsManager manager, ContactsItem item, InboxActionCallBackReply inboxActionCallBackReply, MaterialDialog _dialog, View itemView, int position, CharSequence text) {
            int duration;
            switch (position) {
                case 1:
                    duration = (int) DateStringsUtil.getLeftTimeUntilMidnight();
                    break;
                case 2:
                    duration = (int) DateStringsUtil.getOneWeekTime();
                    break;
                case 3:
                    duration = 0;
                    break;
                default:
                case 0:
                    duration = (int) (LabFlags.getInstance().shouldOverrideMuteTime() ?
                            TimeUnit.MINUTES.toMillis(1) : DateStringsUtil.getOneHour());
                    break;
            }

            // The duration goes to the manager unchanged, including 0 for position 3.
            manager.mute(item.getConversationId(), duration);

            if (duration > 0) {
                // Conversations are refreshed 5 seconds after the mute should end so that the list
                // can catch up. No refresh is scheduled for a zero duration.
                ExecuteUtils.exec(InboxActionsHandler::refreshConversations, duration + (int) TimeUnit.SECONDS.toMillis(5));
            }

            if (inboxActionCallBackReply != null) {
                inboxActionCallBackReply.close();
            }
        }

        private static void refreshConversations() {
            FuzeManager.getInstance().getFuzeConversationsManager().refreshData();
        }

        @Override
        public void hideConversation(ContactsItem item) {
            // While the global setting asks for a warning, the hide waits for confirmation. Once
            // confirmed, the warning is switched off, so later hides skip the dialog.
            if (SettingManager.getInstance().getGlobalSettings().shouldDisplayHideConversationWarning()) {
                new MaterialDialog.Builder(context).title(R.string.lkid_hide_conversation).content(R.string.lkid_hide_conversation_alert)
                        .backgroundColor(getResources().getColor(R.color.pop_up_color))
                        .positiveText(R.string.lkid_confirm)
                        .negativeText(R.string.lkid_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                new HideConversationRunnable(item).run();
                                SettingManager.getInstance().getGlobalSettings().setDisplayHideConversationWarning(false);
                                dialog.dismiss();

                                // Records a "hide" action with MixPanel, and only on the
                                // confirmed-dialog path.
                                MixPanelEventsHelper.trackConversationAction("hide");
                            }
                        }).show();
            } else {
                new HideConversationRunnable(item).run();
            }
        }

        @Override
        public void toggleFavorite(ContactsItem item, InboxActionCallBackReply inboxActionCallBackReply) {
            FuzeManager.getInstance().getFuzeConversationsManager().toggleBookmark(item.getConversationId());
            if (inboxActionCallBackReply != null) {
                inboxActionCallBackReply.close();
            }
        }

        /**
         * Called directly with run() on the caller's thread; it is never posted.
         */
        class HideConversationRunnable implements Runnable {

            ContactsItem item;

            HideConversationRunnable(ContactsItem item) {
                this.item = item;
            }

            @Override
            public void run() {


                final FuzeConversationsManager _conversationsManager =
                        FuzeManager.getInstance().getFuzeConversationsManager();
                final ConversationDataLayer convDL = new ConversationDataLayer();

                // The clicked conversation is hidden first, whatever happens in the lookup below.
                _conversationsManager.hide(item.getConversationId());

                // For one-to-one and voicemail items, the contact's profile is looked up. In the
                // result callback, any conversation reached by one of the contact's phone numbers
                // is hidden too, so that person's other threads disappear as well.
                if (!item.isGroup() || item.getMimeType().equals("voicemail")) {
                    ProfileContactUtil.getProfileContact(getActivity(), item, 0,
                            new ProfileContactUtil.ProfileContactResultCallback() {
                        @Override
                        public void onResult(ProfileContact profileContact) {

                            if (profileContact != null) {
                                for (Phone phone : profileContact.getPhones()) {
                                    FuzeConversation conversation = FuzeManager.getInstance()
                                            .getFuzeConversationsManager()
                                            .getConversationByPhone(phone.getOriginal());

                                    if (conversation != null) {
                                        _conversationsManager.hide(conversation.getId());
                                    }
                                }
                            }
                        }
                    });
                }

                // Voicemail items are also marked hidden in the data layer, keyed by their phone
                // number.
                if (item.getMimeType().equals("voicemail")) {
                    convDL.setHideValueVoicemail(item.getPhoneNumber(), true);
                }
            }
        }
    }
    // endregion

    // region RecyclerView Methods
    @Override
    protected RecyclerViewNoDataDelegate getRecyclerViewNoDataDelegate() {
        // Returns null until onCreateView creates the delegate.
        return recyclerViewDelegate;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving while the view is
        // destroyed and rebuilt; that is why the handlers check the adapter for null.
        BusProvider.getInstance().register(this);
        setRecyclerViewItemClickHandlerDelegate(itemClickHandler);
        conversationsManager = FuzeManager.getInstance().getFuzeConversationsManager();
        firstLoad = true;
    }

    /**
     * A non-static inner class, so every instance needs an enclosing fragment. It adds the
     * favorites empty screen to the base delegate's views.
     */
    abstract class InboxRecyclerViewNoDelegate extends RichRecyclerViewNoDelegate {

        @BindView(R.id.favorite_empty_screen)
        View mFavoriteEmptyScreen;

        public void bindViews(View view) {
            // Binds this class's own field first, then lets the base class bind its views from the
            // same root.
            ButterKnife.bind(this, view);
            super.bind(view, false);
        }

        /**
         * Keeps the tabs visible and hides the tabbed list, the filtered list, the expandable list
         * and the no-data container, so that only the empty screen shows under the tabs.
         */
        final void showFavoriteEmptyScreen() {
            if (mFavoriteEmptyScreen != null) {
                mFavoriteEmptyScreen.setVisibility(View.VISIBLE);
            }

            showTabs();
            hideTabbedContactsList();
            hideFilteredContactsList();
            hideExpandableListView();
            hideContainerNoData();
        }

        public final void hideFavoriteEmptyScreen() {
            if (mFavoriteEmptyScreen != null) {
                mFavoriteEmptyScreen.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState) {

        // The delegate must exist and be bound before setupRecyclerView and setupTabs, which both
        // reach views through it.
        recyclerViewDelegate = new InboxNoDataDelegate(this);
        // The landscape layout is the one that holds the profile/chat panel and the separate
        // status banner container.
        int res = (UiUtil.shouldShowLandscapeLayout(getAppCompatActivity())) ? R.layout.recent_list_fragment_landscape : R.layout.recent_list_fragment;
        View view = inflater.inflate(res, parent, false);
        recyclerViewDelegate.bindViews(view);

        ButterKnife.bind(this, view);
        if (savedInstanceState != null) {
            // Keep track of the current tab
            recentTabSelected = savedInstanceState.getBoolean("recent.tab.selected", true);
        }

        // The saved selected id is applied to a reused or new adapter; on a fresh start it is
        // null.
        setupAdapter(savedInstanceState != null ? savedInstanceState.getString("selected.contact.id") : null);

        setupRecyclerView();
        setupTabs();

        loadInboxItems();

        // Loading panel
        if (!conversationsManager.isConversationsQueryCompleted()) {
            // The loading banner is shown only while the conversations query is still incomplete.
            showLoading();
        }

        // The observer is tied to the view lifecycle owner, so it follows this view instance
        // rather than the fragment.
        WalkieTalkieInteractor.Companion.getPlayingMessage().observe(getViewLifecycleOwner(),
                this::onPlayingMessageChanged);
        return view;
    }

    @Override
    public void onDestroy() {
        // Exceptions from unregistering are swallowed so that the rest of the teardown still runs.
        try {
            BusProvider.getInstance().unregister(this);
        } catch (Exception ignored) {
        }

        // The adapter may already be null, because onDestroyView also destroys it.
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }

        layoutManager = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached from the RecyclerView before it is destroyed and cleared. The
        // next onCreateView then builds a new one through setupAdapter.
        if (recyclerViewDelegate.getRecyclerView() != null) {
            recyclerViewDelegate.getRecyclerView().setItemAnimator(null);
            recyclerViewDelegate.getRecyclerView().setAdapter(null);
            adapter.destroy();
            adapter = null;
        }
        // The banner helper belongs to this view; onViewCreated creates a new one for the next
        // view.
        statusBannerHelper.destroy();
        super.onDestroyView();
    }
    // endregion

    // region Observers
    private void onPlayingMessageChanged(Message message) {
        // Any change to the playing message makes the adapter refresh presence; the message value
        // itself is not used.
        if (adapter != null) {
            adapter.refreshPresence();
        }
    }

    // region Otto Bus
    public final void onShowChatRequestedEvent(final ShowChatRequestedEvent event) {
        // Acts only in landscape with a profile panel, opening the requested chat at index 0 with
        // no message.
        ProfileChatContainer mProfileChatContainer = getProfileChatContainer();
        ChatProfileData data = event.getChatProfileData();
        if (UiUtil.shouldShowLandscapeLayout(getAppCompatActivity()) && mProfileChatContainer != null) {
            openProfileWithoutMessage(data, 0);
        }
    }

    public final void onShowProfileRequestedEvent(final ShowProfileRequestedEvent event) {
        // Clears the adapter's selected id and redraws every row, then opens the profile at index
        // 1, in landscape with a panel only.
        ProfileChatContainer mProfileChatContainer = getProfileChatContainer();
        ChatProfileData data = event.getChatProfileData();
        if (UiUtil.shouldShowLandscapeLayout(getAppCompatActivity()) && mProfileChatContainer != null) {
            adapter.setSelectedAliasId("");
            adapter.notifyDataSetChanged();
            openProfileWithoutMessage(data, 1);
        }
    }

    private void openProfileWithoutMessage(ChatProfileData chatProfileData, int selectedItem) {
        openProfile(chatProfileData, selectedItem, null);
    }

    private void openProfile(ChatProfileData chatProfileData, int selectedItem, Message ngMessageModel) {
        // For groups, the bundle uses contact id -1 and the id of the conversation found in the
        // manager. If no conversation is found, the bundle stays empty but the panel is still
        // shown and given it.
        ProfileChatContainer mProfileChatContainer = getProfileChatContainer();
        if (mProfileChatContainer != null) {
            Bundle args = new Bundle();
            if (chatProfileData.isGroup()) {
                FuzeConversation conversation = FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(chatProfileData.getConversationId());
                if (conversation != null) {
                    args = IntentUtils.buildBundleContact(-1L, chatProfileData.getDisplayName(), null, null,
                            conversation.getConversation().getId(), selectedItem, chatProfileData.isGroup());
                }
            } else {
                args = IntentUtils.buildBundleContact(chatProfileData.getContactId(), chatProfileData.getDisplayName(),
                        chatProfileData.getPhoneNumber(), chatProfileData.getNGAccount(), chatProfileData.getConversationId(), selectedItem,
                        chatProfileData.isGroup());
            }
            if (ngMessageModel != null) {
                args.putString("NGChatFragment.NgMessageModel", ngMessageModel.toJson());
            }
            // The panel is made visible, hiding the empty screen, before it receives the new
            // arguments.
            showProfileChat();
            mProfileChatContainer.updateArgsAndFetchData(args);
        }
    }

    // region Sip Events
    @Subscribe
    public void onSipActiveflagEvent(final SipActiveFlagEvent event) {
        // A change in the SIP active flag makes the banner helper check every banner again.
        statusBannerHelper.checkAll();
    }
    // endregion

    @Subscribe
    public void onUnreadItemsChanged(final InboxCountEvent event) {
        // The unread dot sits in the tab bar and follows the total count: shown when it is above
        // 0, made invisible at 0.
        View mUnreadDot = recyclerViewDelegate.getTabs().findViewById(R.id.unread_dot);

        if (event.getTotalCount() > 0) {
            UiUtil.showView(mUnreadDot);
        } else {
            UiUtil.setViewsInvisible(mUnreadDot);
        }
    }

    /**
     * The adapter returns true only when the typing event affects one of its rows. In that case
     * only the visible items are refreshed.
     */
    @Subscribe
    public final void onParticipantIsTyping(final ParticipantTypingEvent participantTypingEvent) {
        if (adapter != null && adapter.onParticipantTyping(participantTypingEvent)) {
            recyclerViewDelegate.notifyVisibleItems();
        }
    }

    @Subscribe
    public final void onParticipantIsRecording(final ParticipantRecordingEvent event) {
        if (adapter != null && adapter.onParticipantRecording(event)) {
            recyclerViewDelegate.notifyVisibleItems();
        }
    }

    /**
     * Visible rows are refreshed only when the changed presence user is among them.
     */
    @Subscribe
    public void onPresenceChangedEvent(final PresenceChangedEvent event) {
        if (adapter != null && adapter.visibleListContainsPresence(event.getPresenceUser())) {
            recyclerViewDelegate.notifyVisibleItems();
        }
    }

    /**
     * Hides the loading banner one second after the query reports done. Through hideLoading, this
     * also cancels any pending 30-second timeout.
     */
    @Subscribe
    public void onQueryConversationsDoneEvent(QueryConversationsStateEvent queryConversationsDoneEvent) {
        ExecuteUtils.exec(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 1000);
    }

    /**
     * Each start event posts another timeout; hideLoading removes all of them at once.
     */
    @Subscribe
    public void onQueryConversationsStartEvent(QueryConversationStartEvent queryConversationsStartEvent) {
        showLoading();
    }

    @Subscribe
    public void onInboxUpdated(final InboxUpdateEvent event) {
        // Reloads whichever tab is current, recents or favorites.
        loadInboxItems();
    }
    // endregion

    @Override
    public void onResume() {
        super.onResume();

        // Refresh contacts data
        if (adapter != null && !firstLoad) {
            // This refresh is skipped on the first resume after onCreate, because onCreateView has
            // just loaded the list.
            FuzeManager.getInstance().getFuzeConversationsManager().refreshData();
        }
        firstLoad = false;

        // Banners and the loading state are checked again, since the query or connection may have
        // changed while the fragment was paused.
        statusBannerHelper.checkAll();
        refreshLoadingState();
        WalkieTalkieInteractor.setShowToast(false);
    }
    // endregion

    @Override
    public void onSaveInstanceState(final Bundle outState) {

        // Saves three keys: "recent.tab.selected", "selected.contact.id" (null without an adapter)
        // and "inbox.item" (null when nothing was clicked). onCreateView and onViewStateRestored
        // read them back.
        final ProfileChatContainer mProfileChatContainer = getProfileChatContainer();
        if (mProfileChatContainer != null) {
            mProfileChatContainer.saveState(outState);
        }
        // Save selected tab
        outState.putBoolean("recent.tab.selected", recentTabSelected);
        outState.putString("selected.contact.id", adapter != null ? adapter.getSelectedAliasId() : null);
        outState.putParcelable("inbox.item", selectedItem);

        super.onSaveInstanceState(outState);
    }

    // region Favorites Tab Action
    private void onFavoriteTabClicked(final View v) {
        // Each tab click restyles the tabs first, then switches the inbox type, which reloads the
        // list.
        updateTabSelection(false);
        setInboxType(InboxType.FAVORITES);
    }

    private void onRecentTabClicked(final View v) {
        updateTabSelection(true);
        setInboxType(InboxType.RECENTS);
    }

    private void setInboxType(InboxType inboxType) {
        // Any value other than FAVORITES falls back to RECENTS.
        switch (inboxType) {
            case FAVORITES:
                this.inboxType = InboxType.FAVORITES;
                break;
            default:
                this.inboxType = InboxType.RECENTS;
                break;
        }
        loadInboxItems();
    }
    // endregion

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        // The panel restores its own state first. In landscape, a saved item reopens in the panel
        // once the container has processed its posted work; without one the empty screen is shown.
        // In portrait the selection is cleared.
        super.onViewStateRestored(savedInstanceState);

        final ProfileChatContainer mProfileChatContainer = getProfileChatContainer();
        if (mProfileChatContainer != null) {
            mProfileChatContainer.restoreState(savedInstanceState);
        }

        if (UiUtil.shouldShowLandscapeLayout(getAppCompatActivity())) {
            if (savedInstanceState != null) {
                selectedItem = savedInstanceState.getParcelable("inbox.item");
            }
            if (savedInstanceState == null || selectedItem == null) {
                showEmptyScreen();
            } else {
                getProfileChatContainer().post(this::showSelectedContact);
            }
        } else {
            selectedItem = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Creates the banner helper that hideLoading, onResume and the bus handlers rely on.
        // Landscape layouts with their own container host it there; otherwise it uses the root
        // view.
        final AppCompatActivity activity = getAppCompatActivity();
        final ViewGroup statusBarContainer = UiUtil.shouldShowLandscapeLayout(getActivity()) && mStatusBannerContainer != null
                ? mStatusBannerContainer : (ViewGroup) view;

        statusBannerHelper = new StatusBannerHelper(activity, statusBarContainer);
    }

    /**
     * show selected list item on the right side.
     * ATTENTION! This method must be called after the view is completely restored
     */
    private void showSelectedContact() {
        this.showProfileChat();
        // Reopens the restored item at index 0 with its message, then applies the tab styling
        // again.
        this.openProfile(this.selectedItem, 0, this.selectedItem.getNgMessageModel());
        this.updateTabSelection(recentTabSelected);
    }

    @Override
    public void onVisibleItemsChanged(List<String> visibleItemIds) {
        // The adapter reports the ids of its visible rows, and the manager observes typing state
        // for just those ids.
        conversationsManager.observeIsWriting(visibleItemIds);
    }
}
