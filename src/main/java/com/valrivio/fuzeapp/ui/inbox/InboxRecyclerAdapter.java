/*
 * Drives the inbox list, which shows an optional active section (section type 1) of answered
 * calls, the current meeting and the active walkie-talkie conversation, followed by the
 * conversation list (section type 2). setInboxType sorts the incoming contacts and calls
 * rebuildSections, and rebuildSections fills the active section through updateActiveSection before
 * it decides how the conversation section looks. getItemViewType picks a row layout for each item,
 * and bindViewHolderForSectionItem sends each row to its binder. Bus events, and changes to the
 * walkie-talkie conversation id, ask the conversations manager to refresh. Row clicks, swipe
 * buttons and bottom sheets hand their actions to the click handler and the actions callback,
 * which a host must set. Visible conversation ids are tracked as rows attach and detach, and are
 * reported through a dispatcher.
 */
package com.valrivio.fuzeapp.ui.inbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.bus.ParticipantRecordingEvent;
import com.valrivio.fuzeapp.controller.bus.ParticipantTypingEvent;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.RefreshInboxBadgeEvent;
import com.valrivio.fuzeapp.data.bus.event.meetings.MeetingBusEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallEndedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.MergedCallsDoneEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.OnCallEvent;
import com.valrivio.fuzeapp.data.layer.messaging.MessagingDataLayer;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.data.util.PresenceFIFOCache;
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.ui.base.bottomsheets.BottomSheetIconAdapter;
import com.valrivio.fuzeapp.ui.base.fragments.RecyclerViewItemClickHandlerDelegate;
import com.valrivio.fuzeapp.ui.base.rvadapters.GroupsRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.base.rvadapters.sections.ListSection;
import com.valrivio.fuzeapp.ui.base.rvadapters.sections.Section;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.inbox.viewholders.InboxSectionViewHolder;
import com.valrivio.fuzeapp.ui.inbox.viewholders.InboxViewHolder;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingsController;
import com.valrivio.fuzeapp.ui.meetings.SSfCMapping;
import com.valrivio.fuzeapp.ui.meetings.adapters.viewholders.ActiveItemHolder;
import com.valrivio.fuzeapp.ui.meetings.adapters.viewholders.MeetingItemViewHolder;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapterItem;
import com.valrivio.fuzeapp.ui.ngchat.helper.TextFormatter;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatActivePeople;
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContactsByCallsHolder;
import com.valrivio.fuzeapp.ui.rooms.QuickRoomLauncherDialog;
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieInteractor;
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieViewHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.ExtensionsKt;
import com.valrivio.fuzeapp.util.FuzeDispatcher;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.ThemeUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.ViewBinderUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.google.common.collect.ComparisonChain;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

/**
 * Items are plain Objects because the two sections mix CallData, Meeting and ContactsItem values,
 * and the row layout for each is chosen by its runtime type in getItemViewType.
 */
final class InboxRecyclerAdapter extends GroupsRecyclerViewAdapter<Object, RecyclerView.ViewHolder, InboxSectionViewHolder> {

    /**
     * This callback is optional. visibleItemsRunnable checks it for null before using it, so
     * visibility changes are simply dropped until a callback is set.
     */
    private InboxVisibleItemsCallback visibleItemsCallback;

    private final AppCompatActivity activity;

    private final ImageLoader imageLoader;

    /**
     * Rebuilt by updateActiveSection on every rebuild, and this same list object is handed to the
     * section 1 ListSection. Its indexes are used by refreshPresence and onCallUpdate to work out
     * row positions.
     */
    private final List<Object> activeItems;

    /**
     * True only while setInboxType was last given InboxType.FAVORITES. It suppresses the active
     * section and switches rows to the compact layout with call and video icons.
     */
    private boolean favoritesOnly = false;

    /**
     * Used only to format a meeting id for the meeting bottom sheet.
     */
    private final Application meetingApplication = new Application();

    /**
     * Holds the typing and recording participants for each conversation id. rebuildSections adds
     * entries but never removes them, and the participant events update them by conversation id.
     */
    private final Map<String, NGChatActivePeople> chatPeopleByConversation;

    /**
     * Collects the conversation ids of the inbox rows currently attached to the window. It is fed
     * by onViewAttachedToWindow and onViewDetachedFromWindow and read by visibleItemsRunnable.
     */
    private final VisibleConversations visibleConversations;

    /**
     * Runs through the dispatcher after attach or detach changes, and reports the current visible
     * list.
     */
    Runnable visibleItemsRunnable = new Runnable() {
        @Override
        public void run() {
            // changed() gates the report, so repeated runs with no change in the visible set do
            // not call the callback again.
            if (visibleConversations.changed() && visibleItemsCallback != null) {
                visibleItemsCallback.onVisibleItemsChanged(visibleConversations.getVisibleConversationsList());
            }
        }
    };

    /**
     * Its runnable is set in the constructor, and the attach and detach hooks call addToDispacher
     * on it.
     */
    private final FuzeDispatcher dispatcher;

    /**
     * Created on first use by showProgressDialog and then reused for every video call start.
     */
    private ProgressDialog progressDialog;

    private final TextFormatter textFormatter;

    private final WalkieTalkieInteractor walkieTalkieInteractor;

    /**
     * Called without a null check by the swipe buttons and the contact bottom sheet, so it must be
     * set before those controls can be tapped.
     */
    private InboxActionsCallback actionsCallback;

    /**
     * Only onContactItemClicked checks this for null. Call, meeting and meeting-sheet clicks call
     * it directly, so it must be set before those rows are shown.
     */
    private RecyclerViewItemClickHandlerDelegate itemClickHandler;

    /**
     * A single dialog shared by every contact overflow sheet. showContactBottomSheet replaces its
     * content, and onWalkieSheetItemClicked dismisses it.
     */
    private FuzeBottomSheetDialog bottomSheetDialog;

    /**
     * The last item whose contact sheet was opened. onConversationSyncEvent uses it to rebuild the
     * sheet while it is still showing.
     */
    private ContactsItem selectedItem;

    /**
     * The contact alias id of the highlighted row. It is compared in bindInboxItem and
     * updateBadge, and a selected row shows no unread badge.
     */
    private String selectedAliasId;

    private final NGPresenceCache presenceCache = NGPresenceCache.getInstance();

    /**
     * Cleared on every setInboxType call, and queried through visibleListContainsPresence.
     */
    private final PresenceFIFOCache presenceFifoCache;

    /**
     * Must be built with a lifecycle owner activity, because the walkie-talkie LiveData observer
     * is tied to it. It registers on the bus, which destroy undoes.
     */
    InboxRecyclerAdapter(AppCompatActivity activity) {
        super(activity);

        imageLoader = new ImageLoader(activity);
        presenceFifoCache = new PresenceFIFOCache(50);
        // active items: answered calls, the active meeting and the active walkie talkie conversation
        activeItems = new ArrayList<>();
        this.activity = activity;
        chatPeopleByConversation = new HashMap<>();
        visibleConversations = new VisibleConversations();
        // The dispatcher is wired to visibleItemsRunnable here, before any row can attach and call
        // addToDispacher.
        dispatcher = new FuzeDispatcher(200);
        dispatcher.setRunnable(visibleItemsRunnable);
        textFormatter = new TextFormatter(activity);

        // view types: -1 meeting, -3 screen share only meeting, -2 call, -4 walkie talkie
        mSectionItemViewTypes.add(-1);
        mSectionItemViewTypes.add(-3);
        mSectionItemViewTypes.add(-2);
        mSectionItemViewTypes.add(-4);

        walkieTalkieInteractor = new WalkieTalkieInteractor();

        // When the walkie-talkie conversation changes, a refresh is requested rather than
        // rebinding here, because the active section and the inbox filtering both depend on that
        // id.
        Observer<String> conversationIdObserver =
            conversationId -> onConversationIdChanged(conversationId);

        walkieTalkieInteractor.getConversationIdLiveData().observe(activity, conversationIdObserver);

        bottomSheetDialog = new FuzeBottomSheetDialog(getContext());
        // Registration comes last, so bus events reach an adapter that is already fully set up.
        // destroy must be called to unregister.
        BusProvider.getInstance().register(this);
    }

    /**
     * Reuses a single dialog, and show is skipped when it is already visible, so repeated starts
     * do not stack dialogs.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity, R.style.FuzeProgressDialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(ResourceUtils.getString(R.string.lkid_loading));
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Decides how to enter a conversation's meeting. If that meeting is already the active one,
     * MeetingsActivity is brought forward. Otherwise a video call or a direct meeting start is
     * chosen from the video-call capability and an optional confirmation.
     */
    private void joinConversationMeeting(final FuzeConversation fuzeConversation) {
        Meeting activeMeeting = MeetingUtils.getActiveMeeting();

        // Meeting ids are compared as strings, because the conversation stores its meeting id as a
        // String while the Meeting gives a numeric id. A null active meeting also counts as a
        // different meeting.
        if (activeMeeting == null || !TextUtils.equals(String.valueOf(activeMeeting.getId()),
                fuzeConversation.getMeetingId())) {

            if(UserCapabilities.isVideoCallEnabled()) {

                // With confirmation, the user chooses between a video call and a direct meeting.
                // Without it, a video call is started straight away.
                boolean showConfirmation = MeetingUtils.showVideoCallConfirmation(fuzeConversation);

                if (showConfirmation) {
                    MeetingUtils.sendVideoCall(activity, fuzeConversation, new MeetingUtils.VideoCallConfirmationCallback() {
                        @Override
                        public void sendVideoCall() {
                            startVideoCall(fuzeConversation);
                        }

                        @Override
                        public void sendDirectMeeting() {
                            startFavoriteMeeting(fuzeConversation);
                        }

                        @Override
                        public void cancel() {
                            // Cancel only dismisses the progress dialog, and that is guarded, so
                            // it is harmless when no dialog was shown.
                            dismissProgressDialog();
                        }
                    });
                } else {
                    startVideoCall(fuzeConversation);
                }
            } else {
               // Without the video-call capability, the conversation's persistent meeting is
               // started directly, with no confirmation.
               startFavoriteMeeting(fuzeConversation);
            }
        } else {
            MeetingsActivity.bringMeetingsActivityToForeground(activity);
        }
    }

    /**
     * Safe to call whether or not the dialog was ever created, so both callbacks of startVideoCall
     * and the confirmation cancel can call it freely.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Rebuilds every section from scratch. The active section has to be built before the
     * conversation section, because the size of activeItems decides whether the conversation
     * section gets a header and whether it leaves out the active walkie-talkie item.
     */
    private void rebuildSections(@NonNull List<ContactsItem> contactsList) {
        mSections.clear();

        // This must run before displayItems and inboxList are computed, since both read the
        // activeItems it fills.
        updateActiveSection(contactsList);

        // items for the inbox section without the active walkie talkie conversation, used when there are active items
        List<ContactsItem> displayItems = new ArrayList<>();

        for (int i = 0; i < contactsList.size(); i++) {
            ContactsItem item = contactsList.get(i);
            if (!isWalkieTalkieActive(item)) {
                displayItems.add(item);
            }
        }
        // Section type 2 is the conversation list. Type 1 is used by updateActiveSection for
        // active items.
        int section = 2;

        // With no active items, the full list is shown with no header. Otherwise a people header
        // is added, and the walkie-talkie conversation already shown in the active section is left
        // out, so it does not appear twice.
        ListSection<ContactsItem> inboxList =activeItems.size() == 0 ? new ListSection<ContactsItem>(section, contactsList) :
                new ListSection<ContactsItem>(section, StringUtils.get(R.string.fuze_recents_people_people_table_header), displayItems);
        addSection(section, inboxList);

        // Makes sure each listed conversation has a participant tracker, so the typing and
        // recording events return true and the presence binding gets a non-null value for it.
        for (ContactsItem item : contactsList) {
            if (chatPeopleByConversation.get(item.getConversationId()) == null) {
                chatPeopleByConversation.put(item.getConversationId(), new NGChatActivePeople(item.getConversationId()));
            }
        }

        // The whole dataset is redrawn, because sections may have been added or removed and item
        // counts can shift.
        notifyDataSetChanged();

        // A row highlight survives a rebuild only in the landscape layout. In portrait the
        // selection is cleared, so no row stays highlighted.
        if (!UiUtil.shouldShowLandscapeLayout(getContext())) {
            selectedAliasId = null;
        }
    }

    /**
     * Resolves a display name and avatar for an answered call, then shows either an on-hold status
     * or a running duration. A tap on the row goes to the click handler.
     */
    private void bindActiveCall(@NonNull ActiveItemHolder holder, @NonNull CallData callData) {
        Context context = getContext();
        String displayName = context.getString(R.string.kunknown);
        String avatarUrl = null;

        // Conference calls use a fixed title and no avatar, so the profile lookup is skipped.
        if (callData.isConferenceCall()) {
            displayName = StringUtils.getFormattedStringApplayer(R.string.conference_call);
        } else {
            // A monitored call needs both a monitoring call id and a mode. If the monitored call
            // is not found, the name stays the generic unknown string and no avatar URL is set.
            if (!TextUtils.isEmpty(callData.getMonitoringCallId()) && !TextUtils.isEmpty(callData.getMonitoringMode())) {
                Calls call = FuzeManager.getInstance().getMonitorModeManager().getCallByCallMonitorId(callData.getMonitoringCallId());
                if (call != null) {
                    displayName = call.getAttributes().getDirectReportName();
                    // A non-blank direct report name is kept, and only the picture comes from the
                    // direct report contact. A blank name falls back to the same profile and
                    // number lookup used for ordinary calls.
                    if (!StringUtils.isNullOrWhiteSpace(displayName)) {
                        CachedContactSummary contactSummary = call.getAttributes().getDirectReportContact();
                        if (contactSummary!=null) {
                            avatarUrl = contactSummary.getPicture();
                        }
                    } else {
                        ProfileContact profileContact = ProfileContactsByCallsHolder.getInstance().getProfileContactByCallId(callData.getId());
                        if (profileContact!=null) {
                            if (profileContact.getNames().size() > 0) {
                                displayName = profileContact.getNames().get(0).getFullName();
                            }
                            if (profileContact.getPictures().size() > 0) {
                                avatarUrl = profileContact.getPictures().get(0).getLargeUrl();
                            }
                        } else {
                            displayName = StringUtils.returnUnknownIfEmpty(callData.getNameOrNumber(), context);
                        }
                    }
                }
            } else { // not monitor mode call
                // The first profile name and the first picture are used when present. Without a
                // profile, the call's name or number is shown, with the unknown string used when
                // that is empty.
                ProfileContact profileContact = ProfileContactsByCallsHolder.getInstance().getProfileContactByCallId(callData.getId());
                if (profileContact!=null) {
                    if (profileContact.getNames().size() > 0) {
                        displayName = profileContact.getNames().get(0).getFullName();
                    }
                    if (profileContact.getPictures().size() > 0) {
                        avatarUrl = profileContact.getPictures().get(0).getLargeUrl();
                    }
                } else {
                    displayName = StringUtils.returnUnknownIfEmpty(callData.getNameOrNumber(), context);
                }
            }
        }

        holder.title.setText(displayName);

        // On hold, the duration view shows a status text instead of a timer, and both texts use
        // the on-hold color.
        if (callData.isOnHold()) {
            holder.title.setTextColor(ResourceUtils.getColor(R.color.onhold_text_color));
            holder.duration.setTextColor(ResourceUtils.getColor(R.color.onhold_text_color));
            holder.duration.setText(getContext().getString(R.string.fuze_recents_active_call_status_on_hold));
        } else {
            holder.title.setTextColor(ResourceUtils.getColor(R.color.ongoing_text_color));
            holder.duration.setTextColor(ResourceUtils.getColor(R.color.ongoing_text_color));
            // This converts the wall-clock connect time into the elapsedRealtime timebase. For
            // example, with elapsedRealtime 50000, a connect time of 940000 and a current time of
            // 1000000, the base is -10000, which is 60000 ms before now.
            holder.duration.setBase(SystemClock.elapsedRealtime() + callData.getConnectedTimestamp() - System.currentTimeMillis());
            holder.duration.post(() -> {
                startCallDuration(holder);
            });
        }

        // A null avatar URL is passed through, and the display name is also handed to the loader
        // alongside it.
        imageLoader.loadImageViewAvatar(holder.avatar, avatarUrl, displayName, null, false);

        holder.itemView.setOnClickListener(v -> onCallItemClicked(callData, v));
    }

    /**
     * Binds a conversation row. Swipe controls, the selection highlight, badges and presence state
     * are set, and the favorites mode swaps the subtitle and right-side details for call and video
     * shortcut icons.
     */
    @SuppressLint("SetTextI18n")
    private void bindInboxItem(@NonNull InboxViewHolder holder, @NonNull ContactsItem item, int sectionType) {

        holder.displayNameView.setTextColor(item.getDisplayNameTextColor());

        // Every bind sets selection explicitly, so a recycled view never keeps the highlight from
        // a previous row.
        if (!TextUtils.isEmpty(selectedAliasId)) {
            holder.inboxItemContainer.setSelected(selectedAliasId.equals(item.getContactAliasId()));
        } else {
            holder.inboxItemContainer.setSelected(false);
        }

        holder.badgeView.setEnabled(true);
        // Swipe controls depend on the section, and rows in section 1 get no swipe.
        bindSwipeControls(sectionType, holder, item);
        holder.setConversationId(item.getConversationId());
        ViewBinderUtil.bindViewHolder(getContext(), holder, item, imageLoader, presenceCache, presenceFifoCache, item.isGroup(), textFormatter);
        if (favoritesOnly) {
            holder.hideSubtitleLayout();
            holder.hideRightDetails();

            // The video icon needs meetings enabled and a user who is not a pure guest. It also
            // needs a group, or a one-to-one contact with a non-empty account.
            if (MeetingUtils.isMeetingsEnabled() && !UserCapabilities.isPureGuest() && (item.isGroup() || !TextUtils.isEmpty(item.getNGAccount()))) {
                holder.mVideoIconLayout.setVisibility(View.VISIBLE);
                holder.mVideoIconLayout.setOnClickListener(v -> onVideoIconClicked(item, v));
            } else {
                holder.mVideoIconLayout.setVisibility(View.GONE);
            }

            // The call icon is for one-to-one contacts only. It needs calling enabled and either
            // an account or a phone number that is not private.
            if (!item.isGroup() && CallUtil.isCallFeatureEnabled() &&
                    (item.getNGAccount() != null || !PhoneUtils.isPrivateNumber(item.getPhoneNumber()))) {

                holder.mCallIconLayout.setVisibility(View.VISIBLE);
                holder.mCallIconLayout.setOnClickListener(v -> onCallIconClicked(item, v));
            } else {
                holder.mCallIconLayout.setVisibility(View.GONE);
            }

        } else {
            holder.showSubtitleLayout();
            holder.showRightDetails();
            holder.mCallIconLayout.setVisibility(View.GONE);
            holder.mVideoIconLayout.setVisibility(View.GONE);
        }

        // The subtitle and date are hidden in favorites mode, matching the compact layout set
        // above.
        holder.subtitleView.setVisibility(favoritesOnly ? View.GONE : View.VISIBLE);
        holder.dateView.setTextColor(ResourceUtils.getColor(activity, R.color.generic_time_text));
        holder.dateView.setVisibility(favoritesOnly ? View.GONE : View.VISIBLE);
        holder.dateView.setText(item.getDateFormatted());

        // The badge is updated after the generic binding, so its visibility and colors win over
        // anything set there.
        updateBadge(holder.badgeView, holder.state, holder.displayNameView, item);

        bindItemClick(holder.inboxItemContainer, item, sectionType);

        // The presence-aware binding gets the conversation's participant tracker. That can be null
        // for a conversation that was not in the last rebuild.
        ViewBinderUtil.binderPresenceAware(holder, item, chatPeopleByConversation.get(item.getConversationId()), textFormatter);

        // In favorites mode, rows outside section 1 also lose the subtitle and badge that the
        // presence and badge steps may have just shown.
        if (sectionType != 1 && favoritesOnly) {
            holder.hideSubtitleLayout();
            holder.badgeView.setVisibility(View.GONE);
        }

        // Favorites rows allow two lines for the name, because the subtitle is gone. Other rows
        // keep one line.
        holder.displayNameView.setMaxLines(favoritesOnly ? 2 : 1);
    }

    /**
     * Chooses between an unread badge and a state icon. Unread, unselected rows show a count that
     * is styled muted or active. Otherwise the row may show a favorite star or a muted bell,
     * except in favorites mode.
     */
    private void updateBadge(@NonNull final FuzeTextView badgeView, final ImageView stateImageView,
                             final FuzeTextView fuzeTextView, @NonNull ContactsItem item) {
        // A selected row never shows a badge, even with unread messages, since that conversation
        // is the one being viewed.
        if (!isSelected(item) && item.getUnreadCount() > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(getUnreadBadgeCount(item)));

        } else {
            fuzeTextView.setTextColor(ResourceUtils.getColor(activity, R.color.generic_text_color));
            badgeView.setVisibility(View.GONE);
        }


        // Unread rows hide the state icon, so the badge and the icon never show together.
        if (!isSelected(item) && item.getUnreadCount() > 0) {
            UiUtil.hideView(stateImageView);
            // The badge is styled as active when there are mentions, or when mutedUntil has
            // already passed (not muted). So a muted group with 3 unread messages and 1 mention
            // still gets the active styling.
            if (item.getUnreadMentionsCount() > 0 || DateStringsUtil.alreadyPassed(item.getMutedUntil())) {
                badgeView.setEnabled(true);
                badgeView.setBackgroundResource(getBadgeBackground(item));
                badgeView.setTextColor(getBadgeTextColor(item));
            } else {
                // A muted row with no mentions keeps its count, but the badge is disabled and
                // drawn on the app background in the description color.
                badgeView.setEnabled(false);
                if (!DateStringsUtil.alreadyPassed(item.getMutedUntil())) {
                    badgeView.setText(String.valueOf(getUnreadBadgeCount(item)));
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setBackgroundResource(R.color.app_bg);
                    badgeView.setTextColor(ResourceUtils.getColor(activity, R.color.generic_description_color));
                }
            }
        } else if (!favoritesOnly) {

            // The favorite star wins only when the row is not muted. A muted favorite shows the
            // bell instead.
            if (item.isBookmarked() && DateStringsUtil.alreadyPassed(item.getMutedUntil())) {
                stateImageView.setImageResource(R.drawable.favorite_active);
                UiUtil.showView(stateImageView);
            } else if (!DateStringsUtil.alreadyPassed(item.getMutedUntil())) {
                stateImageView.setImageResource(R.drawable.bell_hidden_light_gray_no_bound);
                UiUtil.showView(stateImageView);
            } else {
                UiUtil.hideView(stateImageView);
            }
        } else {
            UiUtil.hideView(stateImageView);
        }
    }

    /**
     * Binds a meeting row as an ongoing meeting, showing the subject (or a generic title), the
     * start time only, and an ongoing label with a video icon. The overflow opens the meeting
     * sheet and a tap goes to the click handler.
     */
    private void bindMeetingItem(@NonNull MeetingItemViewHolder holder, @NonNull final Meeting meeting) {
        if (!TextUtils.isEmpty(meeting.getSubject())) {
            holder.titleTextView.setText(meeting.getSubject());
        } else {
            holder.titleTextView.setText(getContext().getResources().getString(R.string.conference_meeting));
        }

        holder.itemContainer.setBackgroundColor(ResourceUtils.getColor(holder.itemView.getContext(), R.color.app_bg));
        // FORMAT_SHOW_TIME gives only the time of day, with no date.
        holder.starttimeTextView.setText(DateUtils.formatDateTime(getContext(),
            meeting.getStartTime().getTime(), DateUtils.FORMAT_SHOW_TIME));
        // INVISIBLE, not GONE, keeps the duration's space in the layout while hiding it.
        holder.durationTextView.setVisibility(View.INVISIBLE);
        holder.subtitleTextView.setTextColor(ResourceUtils.getColor(holder.itemView.getContext(), R.color.generic_description_color));
        holder.titleTextView.setTextColor(ResourceUtils.getColor(R.color.generic_text_color));
        holder.itemContainer.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.app_bg));
        holder.subtitleTextView.setVisibility(View.VISIBLE);
        holder.adjSubtitleTextView.setVisibility(View.VISIBLE);
        holder.subtitleTextView.setText(R.string.ongoing);
        holder.subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_video_teal_no_margin, 0, 0, 0);
        // This is the final state of the adjacent subtitle for the row, because it is set after
        // the earlier VISIBLE.
        holder.adjSubtitleTextView.setVisibility(View.GONE);
        holder.subtitleTextView.setTextColor(ResourceUtils.getColor(getContext(), R.color.generic_text_action_color));

        holder.overflowButton.setOnClickListener(v -> onMeetingOverflowClicked(meeting, v));

        holder.itemContainer.setOnClickListener(v -> onMeetingItemClicked(meeting, v));
    }

    /**
     * The click listener captures the section type, which onContactItemClicked passes on to the
     * handler in a bundle.
     */
    private void bindItemClick(final ViewGroup inboxItemContainer, @NonNull final ContactsItem item, final int sectionType) {
        inboxItemContainer.setOnClickListener(v -> onContactItemClicked(sectionType, item, inboxItemContainer, v));
    }

    /**
     * Binds the active screen-share meeting row. The title comes from the meeting's contact, the
     * avatar from the chat linked to the meeting id, and a timer runs from the meeting start.
     */
    private void bindActiveMeeting(@NonNull ActiveItemHolder holder, @NonNull Meeting item) {
        // The chat id is looked up by the meeting id as a string. It may be null, in which case
        // the contact lookup can find nothing.
        String chatId = SSfCMapping.INSTANCE.getMeetingChatMapping().get(String.valueOf(item.getId()));

        holder.title.setText(item.getSSFCContact().getDisplayName());
        CachedContactSummary contact = ContactsCacheManager.getInstance().getContactByKey(chatId);

        String avatarUrl = null;
        String avatarName = null;

        // Without a cached contact, both the avatar URL and the name stay null for the image
        // loader.
        if (contact != null) {
            avatarUrl = contact.getPicture();
            avatarName = contact.getDisplayName();
        }

        imageLoader.loadImageViewAvatar(holder.avatar, avatarUrl, avatarName, null, false);

        // This uses the same wall-clock to elapsedRealtime conversion as active calls, based on
        // the meeting's start time.
        holder.duration.setBase(SystemClock.elapsedRealtime() + item.getStartTime().getTime() - System.currentTimeMillis());
        holder.duration.post(() -> {
            startMeetingDuration(holder);
        });

        holder.itemView.setOnClickListener(v -> onMeetingRowClicked(item, v));
    }

    /**
     * Binds the active walkie-talkie conversation row. The status line names the current speaker
     * when a message is playing and its author is cached with a name. Otherwise it shows the
     * mode-on text.
     */
    private void bindWalkieTalkieItem(@NonNull final WalkieTalkieViewHolder holder, final ContactsItem item, final int sectionType) {
        holder.setConversationId(item.getConversationId());
        ViewBinderUtil.bindViewHolder(getContext(), holder, item, imageLoader, presenceCache, presenceFifoCache, item.isGroup());
        holder.displayGroupMessageView.setText(R.string.ptt_wt_mode_on);

        // The playing message is read once at bind time. The status text changes only when the row
        // is rebound, for example through refreshPresence.
        LiveData<Message> playingMessageLiveData = WalkieTalkieInteractor.Companion.getPlayingMessage();
        Message message = playingMessageLiveData.getValue();

        if (message != null) {
            CachedContactSummary contact = ContactsCacheManager.getInstance().getContactByKey(message.getAuthorId());
            if (contact != null && contact.getDisplayName() != null) {
                holder.displayGroupMessageView.setText(StringUtils.getFormattedStringApplayer(R.string.lkid_meeting_speaking,
                        ExtensionsKt.firstAndLastWord(contact.getDisplayName())));
            } else {
                holder.displayGroupMessageView.setText(R.string.ptt_wt_mode_on);
            }
        } else {
            holder.displayGroupMessageView.setText(R.string.ptt_wt_mode_on);
        }

        // Badge and state icon logic is shared with the inbox rows.
        updateBadge(holder.badgeView, holder.state, holder.displayNameView, item);

        holder.displayGroupMessageView.setTextColor(ResourceUtils.getColor(activity, R.color.base_teal_080));
        bindItemClick(holder.inboxItemContainer, item, sectionType);
        // The overflow button opens the contact sheet with the walkie-talkie on and off options.
        holder.overflowButton.setOnClickListener(v -> onContactOverflowClicked(item, v));

        holder.displayNameView.setMaxLines(1);
    }

    /**
     * Joins when the conversation already has a persistent meeting. Otherwise it creates one first
     * and joins from the success callback, showing a toast if creation fails.
     */
    private void joinOrCreateMeeting(final FuzeConversation fuzeConversation) {
        if (fuzeConversation != null && fuzeConversation.isPersistentMeetingCreated()) {
            joinConversationMeeting(fuzeConversation);
        } else {
            MeetingUtils.createPersistentMeeting(fuzeConversation, new MeetingUtils.PersistentMeetingCallback() {
                @Override
                public void onMeetingCreated() {
                    joinConversationMeeting(fuzeConversation);
                }

                @Override
                public void onMeetingCreationFailed() {
                    Toast.makeText(activity, R.string.create_meeting_failed, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    /**
     * Groups with no mentions use the group badge. Everything else, including groups with
     * mentions, uses the row badge.
     */
    private int getBadgeBackground(ContactsItem item) {
        return item.isGroup() && item.getUnreadMentionsCount() == 0 ? R.drawable.badge_group : R.drawable.badge_row;
    }

    /**
     * Groups count mentions when there are any. Otherwise they count unread messages. A group with
     * 7 unread messages and 2 mentions shows 2, while a one-to-one chat with the same numbers
     * shows 7.
     */
    private int getUnreadBadgeCount(ContactsItem item) {
        return item.isGroup() ? item.getUnreadMentionsCount() > 0
                ? item.getUnreadMentionsCount() : item.getUnreadCount() : item.getUnreadCount();
    }

    /**
     * The color follows the same group-without-mentions rule as getBadgeBackground, so the badge
     * background and text colors stay paired.
     */
    private int getBadgeTextColor(ContactsItem item) {
        return ResourceUtils.getColor((item.isGroup() && item.getUnreadMentionsCount() == 0) ?
                (R.color.new_message_text) : R.color.new_mention_text);
    }

    /**
     * Nothing is copied or tracked when the clipboard service is not available. The meeting access
     * URL is placed on the clipboard as a raw URI.
     */
    private void copyMeetingLink(Meeting meeting) {
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            MixPanelEventsHelper.trackMeetingList("copyLink", null);
            String label = getContext().getResources().getString(R.string.lkid_meeting_url);
            ClipData myClip = ClipData.newRawUri(label, Uri.parse(meeting.getAccessUrl()));
            clipboardManager.setPrimaryClip(myClip);
        }
    }

    /**
     * True only when a walkie-talkie conversation id is set, it equals this item's conversation
     * id, and the walkie-talkie capability is enabled. With the capability off, no item is treated
     * as active.
     */
    private boolean isWalkieTalkieActive(final ContactsItem item) {
        String conversationId = walkieTalkieInteractor.getConversationIdLiveData().getValue();
        String inboxConversationId = item.getConversationId();
        return conversationId != null && TextUtils.equals(conversationId, inboxConversationId) && UserCapabilities.isWalkieTalkieEnabled();
    }

    /**
     * This is null-safe. With no selection, no item is selected.
     */
    private boolean isSelected(ContactsItem item) {
        return selectedAliasId != null && selectedAliasId.equals(item.getContactAliasId());
    }

    /**
     * The timer is started from a posted runnable after the base has been set in bindActiveCall.
     */
    private static void startCallDuration(ActiveItemHolder callHolder) {
        callHolder.duration.start();
    }

    private void onCallItemClicked(CallData callData, View view) {
        itemClickHandler.handleCallItemClicked(callData);
    }

    private void onVideoIconClicked(ContactsItem item, View view) {
        handleConversationJoin(item);
    }

    private void onCallIconClicked(ContactsItem item, View view) {
        CallUtil.callOrShowChoice(activity, item, "favorites");
    }

    private void onMeetingOverflowClicked(Meeting item, View view) {
        showMeetingBottomSheet(item);
        MixPanelEventsHelper.trackMeetingList(MixPanelManager.MENU, null);
    }

    private void onMeetingItemClicked(Meeting meeting, View view) {
        itemClickHandler.handleMeetingClicked(meeting);
    }

    /**
     * For private numbers outside the active section, messages are marked read straight away by
     * contact alias id. Then the handler opens the conversation and the row becomes the selected
     * one.
     */
    private void onContactItemClicked(int sectionType, ContactsItem item, ViewGroup inboxItemContainer, View view) {
        if (sectionType != 1 && (PhoneUtils.isPrivateNumber(item.getPhoneNumber()))) {
            MessagingDataLayer messagingDataLayer = new MessagingDataLayer(FuzeApplication.getContext());
            messagingDataLayer.markReadMessagesByContact(item.getContactAliasId());
        }

        // Without a handler, nothing else happens, so the selection does not change either.
        if (itemClickHandler != null) {
            Bundle data = new Bundle();
            data.putInt("section.key", sectionType);
            itemClickHandler.handleContactItemClicked(item, data);
            selectedAliasId = item.getContactAliasId();
            // The whole list is redrawn, so the previously selected row loses its highlight. The
            // tapped container is then marked selected at once.
            notifyDataSetChanged();
            inboxItemContainer.setSelected(true);
        }
    }

    private static void startMeetingDuration(ActiveItemHolder callHolder) {
        callHolder.duration.start();
    }

    private void onMeetingRowClicked(Meeting item, View view) {
        itemClickHandler.handleMeetingClicked(item);
    }

    private void onContactOverflowClicked(ContactsItem item, View view) {
        showContactBottomSheet(item);
    }

    /**
     * The new id itself is not used. A refresh is requested, and a later setInboxType rebuilds the
     * sections from the new data.
     */
    private void onConversationIdChanged(String conversationId) {
        refreshConversations();
    }

    private void joinMeetingAfterSwitch(FuzeConversation fuzeConversation) {
        joinOrCreateMeeting(fuzeConversation);
    }

    /**
     * Used as the decline action of the meeting switch dialog.
     */
    private static void noOp() {/* No operation */}

    /**
     * The swipe layout is closed and its stored open state cleared before the conversation is
     * hidden, so no open state stays recorded for a row that is going away. A hidden selected row
     * also drops the selection.
     */
    private void onHideSwipeClicked(@NonNull final InboxViewHolder holder, @NonNull final ContactsItem item, View view) {
        holder.inboxSwipeLayout.close();
        setSwipeClose(item.getConversationId());
        actionsCallback.hideConversation(item);
        if (isSelected(item)) {
            selectedAliasId = null;
        }
    }

    /**
     * The reply lets the callback close this row's swipe layout when it is done. The bottom sheet
     * path passes null instead.
     */
    private void onMuteClicked(ContactsItem item, @NonNull final InboxViewHolder holder, View view) {
        actionsCallback.muteConversation(item, new SwipeLayoutReply(holder.inboxSwipeLayout));
    }

    private void onFavoriteClicked(ContactsItem item, @NonNull final InboxViewHolder holder, View view) {
        actionsCallback.toggleFavorite(item, new SwipeLayoutReply(holder.inboxSwipeLayout));
    }

    /**
     * The item types match the ids assigned in showMeetingBottomSheet. Types 0 and 1 are the
     * subject and meeting id rows and do nothing but close the sheet.
     */
    private void onMeetingSheetItemClicked(List<BottomSheetAdapterItem> list, Meeting item,
                                           FuzeBottomSheetDialog fuzeBottomSheetDialog, BottomSheetAdapter.ItemHolder itemHolder, int position) {
        String lkid;
        int itemType = list.get(position).getType();
        switch (itemType) {
            case 2: // join
                itemClickHandler.handleMeetingClicked(item);
                break;

            case 3: // copy link
                copyMeetingLink(item);
                break;

            case 4: // launch in room
                QuickRoomLauncherDialog.with(getContext(), item.getId())
                    .show();
                lkid = MixPanelManager.LAUNCH_IN_ROOM;
                MixPanelEventsHelper.trackMeetingList(lkid, null);
                break;

            case 5: // exit meeting
                MeetingsController.exitActiveMeeting();
                break;
        }
        // The sheet is dismissed after any tap, including taps on the rows that have no action.
        fuzeBottomSheetDialog.dismiss();
    }

    /**
     * The ids match those given to the icon items in showContactBottomSheet. Each action needs the
     * conversation to have been found, and the shared dialog is dismissed afterwards either way.
     */
    private void onWalkieSheetItemClicked(FuzeConversation fuzeConversation, Context context, ContactsItem contactsItem, BottomSheetIconAdapter.BottomSheetIconItem bottomSheetItem) {
        switch (bottomSheetItem.getId()) {
            case 1: // turn on walkie talkie
                if (walkieTalkieInteractor != null && fuzeConversation != null) {
                    MixPanelEventsHelper.trackTurningOnWtt(fuzeConversation);
                    walkieTalkieInteractor.turnOnWalkieTalkieFor(context, fuzeConversation.getId(), contactsItem.getDisplayName());
                }
                break;

            case 2: // turn off walkie talkie
                if (walkieTalkieInteractor != null && fuzeConversation != null) {
                    MixPanelEventsHelper.trackTurningOffWtt(fuzeConversation);
                    walkieTalkieInteractor.turnOffWalkieTalkie(context, fuzeConversation.getId());
                }
                break;

            case 3: // favorite
                if (fuzeConversation != null) {
                    actionsCallback.toggleFavorite(contactsItem, null);
                }
                break;

            case 4: // mute
                if (fuzeConversation != null) {
                    actionsCallback.muteConversation(contactsItem, null);
                }
                break;
        }
        bottomSheetDialog.dismiss();
    }

    /**
     * When a different meeting is already active, the user is asked to switch before joining.
     * Otherwise it goes straight to joining or creating the conversation's meeting.
     */
    private void handleConversationJoin(ContactsItem item) {
        FuzeConversation fuzeConversation = FuzeManager.getInstance().getFuzeConversationsManager()
            .getConversationById(item.getConversationId());

        // The switch dialog appears only when a meeting is active and its id, as a string, differs
        // from the conversation's meeting id.
        if (MeetingUtils.isMeetingActive() && !TextUtils.equals(fuzeConversation.getMeetingId(),
            String.valueOf(MeetingUtils.getActiveMeeting().getId()))) {
            // The dialog gets the conversation meeting's title when there is one, and null
            // otherwise.
            String meetingSubject = fuzeConversation.getMeeting() != null ? fuzeConversation.getMeeting().getTitle() : null;
            MeetingDialogs.showMeetingSwitchDialog(activity, meetingSubject, fuzeConversation.getMeetingId(),
                () -> {
                    joinMeetingAfterSwitch(fuzeConversation);
                }, () -> {
                    noOp();
                });
        } else {
            joinOrCreateMeeting(fuzeConversation);
        }
    }

    /**
     * Fills activeItems and adds section 1 when any are found. The order is answered calls, then
     * the current meeting, then at most one walkie-talkie conversation.
     */
    private void updateActiveSection(@NonNull List<ContactsItem> contactsList) {

        // Section 1 is removed before the favorites check, so favorites mode never shows an active
        // section. It also leaves activeItems empty, which makes rebuildSections show the full
        // list with no header.
        activeItems.clear();
        removeSection(1);

        if (favoritesOnly) {
            return;
        }

        for (CallData call : SipFacade.getListOfActiveCallData()) {
            // Conference participants and unanswered calls are skipped, so only answered calls of
            // this user appear as rows.
            if (!call.isAConferenceParticipant() && call.isAnswered()) {
                activeItems.add(call);
            }
        }

        FuzeManager fuze = FuzeManager.getInstance();

        // The meetings manager may be null, and that case is checked before the active meeting is
        // read.
        if (fuze.getFuzeMeetingsManager() != null && fuze.getFuzeMeetingsManager().getActiveMeeting() != null) {
            activeItems.add(fuze.getFuzeMeetingsManager().getActiveMeeting());
        }

        for (int i = 0; i < contactsList.size(); i++) {
            ContactsItem contacts = contactsList.get(i);
            if (isWalkieTalkieActive(contacts)) {
                // at most one walkie talkie conversation is added
                activeItems.add(contacts);
                break;
            }
        }

        int sectionType = 1;
        // With no active items, section 1 is not added at all, so no empty header is shown.
        if (activeItems.size() > 0) {
            String activeCallsHeaderName = StringUtils.get(R.string.fuze_recents_active_call_status_active);
            addSection(sectionType, new ListSection<>(sectionType, activeCallsHeaderName, activeItems));
        }
    }

    /**
     * This only asks the conversations manager to refresh, and does nothing when that manager is
     * null. Within this adapter, sections are rebuilt only through setInboxType.
     */
    private void refreshConversations() {
        if (FuzeManager.getInstance().getFuzeConversationsManager() != null) {
            FuzeManager.getInstance().getFuzeConversationsManager().refreshData();
        }
    }


    /**
     * Starts the conversation's meeting by its stored meeting id, with "favorite" as the source
     * tag.
     */
    private void startFavoriteMeeting(FuzeConversation fuzeConversation) {
        MeetingsController.startMeeting(activity, fuzeConversation.getMeetingId(), "favorite");
    }

    /**
     * The progress dialog is shown before the request and dismissed on both outcomes. A failure
     * also shows a short error toast.
     */
    private void startVideoCall(final FuzeConversation fuzeConversation) {
        showProgressDialog();
        MeetingUtils.startVideoCallNotification(activity, fuzeConversation, new MeetingUtils.VideoCallNotificationCallback() {
            @Override
            public void onSuccess() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure() {
                dismissProgressDialog();
                Toast.makeText(activity, R.string.fuzeloc_video_call_error_starting, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets up the hide, mute and favorite swipe buttons for a row. Their labels and icons reflect
     * the current mute and favorite state.
     */
    private void bindSwipeControls(int sectionType, @NonNull final InboxViewHolder holder, @NonNull final ContactsItem item) {
        // Rows in the active section get swipe turned off and no button listeners.
        if (sectionType == 1) {
            holder.setInboxSwipe(false);
            return;
        }

        holder.setInboxSwipe(true);
        // The mute button's visibility follows item.isGroup(), so only group rows can be muted by
        // swipe.
        UiUtil.setVisibility(item.isGroup(), holder.muteButton);

        holder.hideButton.setOnClickListener(view -> onHideSwipeClicked(holder, item, view));

        ImageView muteIcon = holder.muteButton.findViewById(R.id.mute_icon);
        FuzeTextView muteLabel = holder.muteButton.findViewById(R.id.mute_label);
        muteIcon.setImageResource(R.drawable.ic_bell_hidden);
        // The label reads mute when mutedUntil has passed and unmute otherwise, matching the bell
        // icon rule in updateBadge.
        muteLabel.setText(DateStringsUtil.alreadyPassed(item.getMutedUntil()) ? R.string.lkid_podcontrollabelmute : R.string.lkid_podcontrollabelunmute);

        holder.muteButton.setOnClickListener(v -> onMuteClicked(item, holder, v));

        ImageView favoriteIcon = holder.favoriteButton.findViewById(R.id.favorite_icon);
        FuzeTextView favoriteLabel = holder.favoriteButton.findViewById(R.id.favorite_label);
        favoriteIcon.setImageResource(item.isBookmarked() ? R.drawable.favorite_active : R.drawable.icon_star);
        favoriteLabel.setText(item.isBookmarked() ? R.string.lkid_unfavorite : R.string.lkid_favorite);

        holder.favoriteButton.setOnClickListener(v -> onFavoriteClicked(item, holder, v));
    }

    /**
     * Builds a new dialog for each call. The items are the subject header (0), the formatted
     * meeting id (1), join (2), copy link (3), launch in room (4), and exit (5) when this is the
     * active meeting.
     */
    private void showMeetingBottomSheet(final Meeting item) {
        FuzeBottomSheetDialog dialog = new FuzeBottomSheetDialog(getContext());

        List<BottomSheetAdapterItem> list = new ArrayList<>();
        list.add(new BottomSheetAdapterItem(
            0,
            item.getSubject(),
            true,
            R.color.generic_text_color,
            0,
            R.color.app_bg,
            false));

        list.add(new BottomSheetAdapterItem(
            1,
            getContext().getString(R.string.lkid_meeting_id) + ": " + meetingApplication.fetchFormattedMeeting(String.valueOf(item.getId())),
            R.color.generic_text_color,
            0,
            R.color.app_bg,
            false));

        BottomSheetAdapterItem joinItem = new BottomSheetAdapterItem(
            2,
            getContext().getString(R.string.lkid_join_meeting),
            R.color.generic_text_action_color,
            R.drawable.join_meeting_purple,
            R.color.app_bg,
            false);
        joinItem.setTintIconColor(R.color.generic_text_action_color);
        list.add(joinItem);

        BottomSheetAdapterItem copyItem = new BottomSheetAdapterItem(
            3,
            getContext().getString(R.string.lkid_copy_meeting_url),
            R.color.generic_text_color,
            R.drawable.link_purple,
            R.color.app_bg,
            false);
        copyItem.setTintIconColor(R.color.bottom_sheet_generic_icon);
        list.add(copyItem);

        BottomSheetAdapterItem launchRoomItem = new BottomSheetAdapterItem(
            4,
            getContext().getString(R.string.fuzeloc_room_join_menu_item),
            R.color.generic_text_color,
            R.drawable.launch_room_purple,
            R.color.app_bg,
            false);
        launchRoomItem.setTintIconColor(R.color.bottom_sheet_generic_icon);
        list.add(launchRoomItem);

        // Exit is offered only when the tapped meeting's id equals the active meeting's id.
        if (MeetingUtils.getActiveMeeting() != null && item.getId() == MeetingUtils.getActiveMeeting().getId()) {
            list.add(new BottomSheetAdapterItem(5,
                    getContext().getString(R.string.lkid_exit_meeting),
                    R.color.generic_text_color,
                    R.drawable.icon_exit,
                    R.color.app_bg,
                    false));
        }

        BottomSheetAdapter adapter = new BottomSheetAdapter(getContext(), list);
        // The click listener captures this dialog and list, so the tapped position maps back to
        // the item type in onMeetingSheetItemClicked.
        adapter.setOnItemClickListener((itemHolder, position) -> onMeetingSheetItemClicked(list, item, dialog, itemHolder, position));

        View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_main, null);
        RecyclerView view_list = (RecyclerView) view.findViewById(R.id.recyclerView);
        view_list.setHasFixedSize(true);
        view_list.setLayoutManager(new LinearLayoutManager(getContext()));
        view_list.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Shows walkie-talkie, favorite and mute options in the shared dialog. The options are built
     * only when the walkie-talkie capability is on and the conversation is found. Otherwise the
     * sheet is shown with an empty list.
     */
    private void showContactBottomSheet(final ContactsItem item) {
        // This is remembered so onConversationSyncEvent can rebuild the sheet with fresh labels
        // while it is open.
        selectedItem = item;
        final Context context = getContext();
        List<BottomSheetIconAdapter.BottomSheetIconItem> list = new ArrayList<>();
        String conversationId = item.getConversationId();
        final FuzeConversation fuzeConversation = FuzeManager.getInstance().getFuzeConversationsManager()
                .getConversationById(conversationId);
        if (UserCapabilities.isWalkieTalkieEnabled()) {
            if (fuzeConversation != null && walkieTalkieInteractor != null) {
                String currentWTConversationId = walkieTalkieInteractor.getConversationIdLiveData().getValue();
                int activeMemberCount = fuzeConversation.getActiveWalkieTalkieMembers().size();
                // The member count text uses the singular string only for exactly one active
                // member. 0 or 2 members use the plural string.
                String groupText = activeMemberCount == 1 ?
                        StringUtils.getFormattedStringApplayer(R.string.ptt_member_in_wt, activeMemberCount) :
                        StringUtils.getFormattedStringApplayer(R.string.ptt_members_in_wt, activeMemberCount);

                // The current walkie-talkie conversation gets the turn-off option (id 2). Any
                // other conversation gets turn-on (id 1).
                if (conversationId != null && TextUtils.equals(conversationId, currentWTConversationId)) {
                    list.add(new BottomSheetIconAdapter.BottomSheetIconItem(
                            R.drawable.walkie_talkie_off,
                            getContext().getText(R.string.ptt_turn_off_wt_mode).toString(),
                            2,
                            R.color.base_red_080,
                            groupText
                    ));
                } else {
                    list.add(new BottomSheetIconAdapter.BottomSheetIconItem(
                            R.drawable.walkie_talkie_on,
                            getContext().getText(R.string.ptt_turn_on_wt_mode).toString(),
                            1,
                            groupText
                    ));
                }

                //hiding favorite option if walkie is on.
                if (!TextUtils.equals(conversationId, currentWTConversationId)) {
                    list.add(new BottomSheetIconAdapter.BottomSheetIconItem(
                            item.isBookmarked() ? R.drawable.favorite_active : R.drawable.icon_star,
                            getContext().getText(item.isBookmarked() ? R.string.lkid_unfavorite :
                                    R.string.lkid_favorite).toString(),
                            3
                    ));
                }

                // Mute is offered only for groups, and only when the group is not the current
                // walkie-talkie conversation.
                if (item.isGroup() && !TextUtils.equals(conversationId, currentWTConversationId)) {
                    list.add(new BottomSheetIconAdapter.BottomSheetIconItem(
                            R.drawable.ic_bell_hidden,
                            getContext().getText(DateStringsUtil.alreadyPassed(item.getMutedUntil()) ? R.string.lkid_podcontrollabelmute :
                                    R.string.lkid_podcontrollabelunmute).toString(),
                            4
                    ));
                }
            }
        }

        BottomSheetIconAdapter.ClickListener clickListener = bottomSheetItem -> onWalkieSheetItemClicked(fuzeConversation, context, item, bottomSheetItem);

        // The light style flag for the adapter is the opposite of night mode.
        BottomSheetIconAdapter adapter = new BottomSheetIconAdapter(list, clickListener, !ThemeUtils.isNightMode(context));

        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_main, null);
        RecyclerView viewList = (RecyclerView) view.findViewById(R.id.recyclerView);
        viewList.setHasFixedSize(true);
        viewList.setLayoutManager(new LinearLayoutManager(context));
        viewList.setAdapter(adapter);

        // Setting new content on the shared dialog lets a refresh replace the options in place.
        // show is skipped when the sheet is already visible.
        bottomSheetDialog.setContentView(view);

        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Entry point for new data. It switches the mode, clears the presence cache, sorts the
     * caller's list in place unless showing recents, and rebuilds all sections.
     */
    public void setInboxType(InboxType inboxType, @NonNull List<ContactsItem> contactsList) {

        // Open swipe rows are reset only when the mode flips between favorites and non-favorites,
        // not on every data refresh.
        if (favoritesOnly != inboxType.equals(InboxType.FAVORITES)) {
            resetOpenItems();
        }
        favoritesOnly = inboxType.equals(InboxType.FAVORITES);

        presenceFifoCache.clear();

        if (!InboxType.RECENTS.equals(inboxType)) {
            // sort by name unless showing recents
            Collections.sort(contactsList, new ContactNameComparator());
        }

        rebuildSections(contactsList);
    }

    /**
     * Returns false when the conversation has no tracker yet, that is, when it was not in any
     * rebuild. Otherwise the recording participants are replaced and true is returned.
     */
    final boolean onParticipantRecording(ParticipantRecordingEvent event) {
        NGChatActivePeople people = chatPeopleByConversation.get(event.getConversationId());
        if (people == null) {
            return false;
        }

        people.swapRecording(event.getParticipants());
        return true;
    }

    /**
     * Same lookup rule as onParticipantRecording, but it replaces the typing participants.
     */
    final boolean onParticipantTyping(ParticipantTypingEvent event) {
        NGChatActivePeople people = chatPeopleByConversation.get(event.getConversationId());
        if (people == null) {
            return false;
        }

        people.swapWriting(event.getParticipants());
        return true;
    }

    String getSelectedAliasId() {
        return selectedAliasId;
    }

    /**
     * Header titles are converted to proper case. Selectable headers get only a bottom border, and
     * others get top and bottom borders.
     */
    @Override
    public void bindViewHolderForSectionHeader(InboxSectionViewHolder holder, Section.SectionHeader header, boolean isSelectable) {
        String text = header.getHeaderTitle();
        String titleCase = StringUtils.wordToProperCase(text);

        holder.headerTextView.setText(titleCase);

        holder.headerContainer.setBackgroundResource(isSelectable ? R.drawable.header_bottom_border : R.drawable.header_top_bottom_borders);
    }

    /**
     * A null item leaves the holder unbound. Otherwise the view type chosen in getItemViewType
     * decides which binder runs and which casts apply.
     */
    @Override
    public void bindViewHolderForSectionItem(RecyclerView.ViewHolder holder, Object object, int sectionType) {
        if (object == null) {
            return;
        }

        switch (holder.getItemViewType()) {
            default:
                // Any view type not listed below is bound as a regular conversation row, which
                // needs an InboxViewHolder and a ContactsItem.
                bindInboxItem((InboxViewHolder) holder, (ContactsItem) object, sectionType);
                break;
            case -1: // meeting
                bindMeetingItem((MeetingItemViewHolder) holder, (Meeting) object);
                break;
            case -2: // call
                bindActiveCall((ActiveItemHolder) holder, (CallData) object);
                break;
            case -3: // screen share only meeting
                bindActiveMeeting((ActiveItemHolder) holder, (Meeting) object);
                break;
            case -4: // walkie talkie
                bindWalkieTalkieItem((WalkieTalkieViewHolder) holder, (ContactsItem) object, sectionType);
                break;
        }
    }

    @Override
    public InboxSectionViewHolder createViewHolderForSectionHeader(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_item_header, parent, false);
        InboxSectionViewHolder holder = new InboxSectionViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    /**
     * Call rows and screen-share meeting rows share the active_item layout. Unknown view types
     * fall through to the swipeable inbox row.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolderForSectionItem(ViewGroup parent, int viewType) {
        if (viewType == -3 || viewType == -2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.active_item, parent, false);
            return new ActiveItemHolder(view);
        } else if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_item, parent, false);
            MeetingItemViewHolder holder = new MeetingItemViewHolder(view);
            view.setTag(holder);
            return holder;
        } else if (viewType == -4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.walkie_talkie_item, parent, false);
            WalkieTalkieViewHolder holder = new WalkieTalkieViewHolder(view);
            view.setTag(holder);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_item_material, parent, false);
            // The anonymous holder keeps swipe state keyed by conversation id, so a recycled view
            // reopens or closes to match the row it now shows.
            final InboxViewHolder holder = new InboxViewHolder(view) {
                @Override
                public void onSwipeClose() {
                    // Looks up the row's current item by adapter position at the time of the swipe
                    // callback, not the item it was first bound with.
                    ContactsItem item = (ContactsItem) getItem(getAdapterPosition());
                    if (item != null) {
                        setSwipeClose(item.getConversationId());
                    }
                }

                @Override
                public void onSwipeLayoutChange() {
                    ContactsItem item = (ContactsItem) getItem(getAdapterPosition());
                    // Reopens the layout when a change happens on a row whose conversation is
                    // recorded as open.
                    if (item != null &&  isSwipeOpen(item.getConversationId())) {
                        open();
                    }
                }

                @Override
                public void onSwipeOpen() {
                    ContactsItem item = (ContactsItem) getItem(getAdapterPosition());
                    if (item != null) {
                        // The row's own swipe layout is stored together with the conversation id,
                        // for the base adapter's open item bookkeeping.
                        SwipeLayout swipeLayout = itemView.findViewById(R.id.inbox_item_swipe_layout);
                        setSwipeOpen(item.getConversationId(), swipeLayout);
                    }
                }
            };
            holder.startSwipeAwareness(holder.inboxSwipeLayout);
            view.setTag(holder);
            return holder;
        }
    }

    /**
     * This undoes the bus registration made in the constructor. Without it, the bus keeps
     * delivering events to this adapter.
     */
    public void destroy() {
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Calls and meetings use their own ids. Conversation rows use the hash of the conversation id,
     * or the contact id when there is none. Null items and any other types get -1.
     */
    @Override
    public long getItemId(int position) {
        long id = -1;
        Object item = getItem(position);
        if(item != null) {
            if (item instanceof CallData) {
                id = ((CallData)item).getId();
            } else if (item instanceof Meeting) {
                id = ((Meeting)item).getId();
            } else if (item instanceof ContactsItem) {
                id = ((ContactsItem)item).getConversationId() != null ?
                   ((ContactsItem)item).getConversationId().hashCode() :
                   ((ContactsItem)item).getContactId();
            }
        }
        return id;
    }

    /**
     * A Meeting becomes -3 when screen-share only and -1 otherwise. In favorites mode the active
     * walkie-talkie conversation stays in the main list, and it still gets -4 here.
     */
    @Override
    public int getItemViewType(int position) {
        final Object item = getItem(position);

        if (item instanceof Meeting) {
            // The item is fetched again by position and cast, after the instanceof check on the
            // same position.
            return ((Meeting) getItem(position)).isScreenShareOnly() ? -3 : -1;
        } else if (item instanceof CallData) {
            return -2;
        } else if (item instanceof ContactsItem && isWalkieTalkieActive((ContactsItem) item)) {
            return -4;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Ended calls change the active section, so a refresh is requested.
     */
    @Subscribe
    public void onCallEndedEvent(CallEndedEvent event) {
        refreshConversations();
    }

    @Subscribe
    public void onCallUpdate(OnCallEvent event) {
        // Refreshes the activeItems.size() positions starting at 1, the range the active items
        // take when the active section comes first behind its header. With 3 active items,
        // positions 1, 2 and 3 are redrawn.
        if (!activeItems.isEmpty()) {
            notifyItemRangeChanged(1, activeItems.size());
        }
    }

    /**
     * The contact sheet is rebuilt only while it is showing and an item was opened, so its
     * favorite and mute labels reflect the synced state.
     */
    @Subscribe
    public final void onConversationSyncEvent(RefreshInboxBadgeEvent event) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing() && selectedItem != null) {
            showContactBottomSheet(selectedItem);
        }
    }

    @Subscribe
    public void onMeetingEvent(MeetingBusEvent event) {
        // Only ENDED and UPDATED meeting events request a refresh. Other types are ignored.
        switch (event.getType()) {
            case ENDED:
            case UPDATED:
                refreshConversations();
                break;
        }
    }

    @Subscribe
    public void onMergedCallsDoneEvent(MergedCallsDoneEvent event) {
        refreshConversations();
    }

    /**
     * Only inbox rows are tracked. The dispatcher is notified on each attach so the visible list
     * can be reported.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof InboxViewHolder) {
            visibleConversations.addId(((InboxViewHolder)holder).getConversationId());
            dispatcher.addToDispacher();
        }
    }

    /**
     * Mirrors the attach hook and removes the row's conversation id from the visible set.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof InboxViewHolder) {
            visibleConversations.removeId(((InboxViewHolder)holder).getConversationId());
            dispatcher.addToDispacher();
        }
    }

    /**
     * Redraws the active walkie-talkie row so its speaker text is read again. The +1 assumes the
     * active section's items follow a single header row at position 0.
     */
    public void refreshPresence() {
        for (int i=0; i<activeItems.size();i++) {
            Object item = activeItems.get(i);
            if (item instanceof ContactsItem && isWalkieTalkieActive((ContactsItem) item)) {
                notifyItemChanged(i+1);
            }
        }
    }

    final void setActionsCallback(InboxActionsCallback actionsCallback) {
        this.actionsCallback = actionsCallback;
    }

    final void setItemClickHandler(RecyclerViewItemClickHandlerDelegate itemClickHandler) {
        this.itemClickHandler = itemClickHandler;
    }

    /**
     * Can be set at any time. Reports are skipped while it is null.
     */
    public void setVisibleItemsCallback(InboxVisibleItemsCallback visibleItemsCallback) {
        this.visibleItemsCallback = visibleItemsCallback;
    }

    /**
     * Returns true only for aliases recorded in the presence cache since the last setInboxType
     * cleared it.
     */
    final boolean visibleListContainsPresence(String contactAliasId) {
        return presenceFifoCache.contains(contactAliasId);
    }

    /**
     * Setting this does not redraw rows. The highlight changes on the next bind or rebuild.
     */
    void setSelectedAliasId(String selectedAliasId) {
        this.selectedAliasId = selectedAliasId;
    }

    /**
     * Orders contacts by display name, ignoring case by lowercasing both names. Collections.sort
     * is stable, so names that compare equal keep their previous relative order.
     */
    private static class ContactNameComparator implements Comparator<ContactsItem> {
        @Override
        public int compare(ContactsItem lhs, ContactsItem rhs) {
            return ComparisonChain.start()
                    .compare(lhs.getDisplayName().toLowerCase(),
                            rhs.getDisplayName().toLowerCase())
                    .result();
        }
    }

    /**
     * Actions that the inbox host carries out. The reply is a SwipeLayoutReply when started from a
     * swipe button, and null when started from the contact bottom sheet.
     */
    interface InboxActionsCallback {
        void muteConversation(ContactsItem contactsItem, @Nullable InboxActionCallBackReply reply);
        void hideConversation(ContactsItem contactsItem);
        void toggleFavorite(ContactsItem contactsItem, @Nullable InboxActionCallBackReply reply);

        interface InboxActionCallBackReply {
            void close();
        }
    }

    /**
     * Receives the conversation ids that are currently visible, only after the set has changed.
     */
    public interface InboxVisibleItemsCallback {
        void onVisibleItemsChanged(List<String> list);
    }

    /**
     * Wraps one row's swipe layout, so the actions callback can close it once its action
     * completes.
     */
    private class SwipeLayoutReply implements InboxActionsCallback.InboxActionCallBackReply {
        SwipeLayout swipeLayout;

        SwipeLayoutReply (SwipeLayout swipeLayout) {
            this.swipeLayout = swipeLayout;
        }

        @Override
        public void close() {
            swipeLayout.close();
        }
    }

}
