/*
 * Lists the members of a group conversation on its profile screen and lets allowed users remove
 * them. The constructor reads the participant ids, and loadContacts turns each id into a summary:
 * from account settings for the user's own id, from the contacts cache for others, or as an
 * unknown placeholder. It then sorts them by name. Rows may start with an add-member row and, when
 * only the first members are shown, end with a show-all row; toDataIndex turns a row position into
 * a summary index for binding, swipe keys and removal. Removal goes from the kick button through a
 * confirm dialog to removeMember, while refresh and onResult rebuild the summaries and rebind.
 */
package com.valrivio.fuzeapp.ui.profile.details.controllers;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.contacts.contactive.ContactiveCacheManager;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ngchat.ShowProfileRequestedEvent;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache;
import com.valrivio.fuzeapp.ui.profile.view.GroupMembersActivity;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.SwipeAwareAdapter;
import com.valrivio.fuzeapp.ui.widget.SwipeAwareHolder;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

public class MembersRecyclerAdapter extends SwipeAwareAdapter implements ContactiveCacheManager.ContactSummaryManagerCallback {
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(MembersRecyclerAdapter.class);
    /**
     * Accounts of members bound so far, each added at most once in onBindViewHolder;
     * LinkedList.contains scans the whole list on every bind.
     */
    public LinkedList<String> mPresenceCache;
    /**
     * Sorted by display name rather than in participant order, and replaced as a whole by each
     * loadContacts call.
     */
    private List<CachedContactSummary> contactSummaries;
    /**
     * loadContacts adds one summary per id, so after a load this list and contactSummaries have
     * the same size; row counts come from this list while binding reads contactSummaries.
     */
    private List<String> participantIds;
    private FuzeConversation conversation;
    /**
     * When false, a group of more than five shows five members followed by a show-all row.
     */
    private boolean showAllMembers;
    private GroupProfileRecyclerViewAdapter.Callbacks callbacks;
    private Context context;
    private final ImageLoader imageLoader;
    /**
     * True while loadContacts runs, whose lookups report found contacts back at once; those are
     * already in the list being built.
     */
    private boolean loadingContacts;

    public MembersRecyclerAdapter(Context context, FuzeConversation conversation, boolean showAllMembers, GroupProfileRecyclerViewAdapter.Callbacks callbacks) {
        participantIds = conversation.getParticipantsIds();

        imageLoader = new ImageLoader(context);
        mPresenceCache = new LinkedList<>();

        this.conversation = conversation;
        this.context = context;
        this.showAllMembers = showAllMembers;
        this.callbacks = callbacks;

        loadContacts();
    }

    /**
     * Shifts past the add-member row, which exists only when members can be managed and the group
     * is not large: row 3 maps to index 2, and row 0 maps to -1. Otherwise rows and indices are
     * the same.
     */
    private int toDataIndex(int index) {
        if (isLargeGroup()) {
            return index;
        } else {
            return canManageMembers() ? index - 1 : index;
        }
    }

    // Groups this large have no "add member" row
    private boolean isLargeGroup() {
        return participantIds.size() >= 1000;
    }

    /**
     * The index is computed when the dialog opens and is captured by the OK action, so confirming
     * removes that member.
     */
    private void showRemoveMemberDialog(int position) {
        final int itemIndex = toDataIndex(position);
        final String name = contactSummaries.get(itemIndex).getDisplayName();
        FuzeMaterialDialog.with(context)
                .setTitle(R.string.lkid_remove_member)
                .setMessage(StringUtils.getFormattedStringApplayer(R.string.lkid_remove_message, name))
                .setCancelText(R.string.lkid_cancel)
                .setOkText(R.string.lkid_remove)
                .setOnOkListener(() -> removeMember(itemIndex, position))
                .setOkTextColor(ContextCompat.getColor(context, R.color.profile_members_sign_out_bg))
                .show();
    }

    /**
     * The local removal and the notify both happen before the callbacks learn the removed account.
     */
    private void removeMember(int itemIndex, int position) {
        // Both lists must shrink before notifyItemRemoved so getItemCount already reports the new
        // size and later rows bind the right members.
        CachedContactSummary removed = contactSummaries.remove(itemIndex);
        participantIds.remove(removed.getNGAccount());
        resetOpenItems();
        notifyItemRemoved(position);
        callbacks.onKickMemberClicked(removed.getNGAccount());
    }

    /**
     * Returns null when the index lies outside the summaries, as for the add-member row with index
     * -1, so the swipe handlers skip that row.
     */
    private String swipeKeyAt(int position) {
        int index = toDataIndex(position);
        return index >= 0 && index < contactSummaries.size() ? contactSummaries.get(index).getNGAccount() : null;
    }

    private void onAddMemberClick(View v) {
        callbacks.onAddMemberClicked();
    }

    private void onShowAllClick(View v) {
        GroupMembersActivity.open(context, conversation.getId());
    }

    /**
     * Reads the row that the latest bind stored in the holder, at click time rather than when the
     * listener was set.
     */
    private void onKickClick(ChatGroupHolder holder, View v) {
        showRemoveMemberDialog(holder.position);
    }

    /**
     * A pure guest may manage only a conversation whose creator is the current user; every other
     * user may. The answer also decides whether the add-member row exists, and so shifts every
     * member row.
     */
    private boolean canManageMembers() {

        if (UserCapabilities.isPureGuest()) {
            return TextUtils.equals(conversation.getConversation().getCreator(), NGChatUtil.getNGUserEntityId());
        }

        return true;
    }

    // The last row links to the full member list when only the first members are shown
    private boolean isShowMoreItem(int position) {
        // With more than five participants, getItemCount returns 6 or 7 here, so this matches row
        // 5 or row 6.
        return !showAllMembers && participantIds.size() > 5
                && position == getItemCount() - 1;
    }

    /**
     * Rebuilds contactSummaries from scratch with one entry per participant id, duplicates
     * included, and then sorts it.
     */
    private void loadContacts() {
        loadingContacts = true;
        contactSummaries = new ArrayList<>();

        for (String id : participantIds) {
            CachedContactSummary cachedContactSummary;

            // The user's own entry comes from account settings; a null display name is replaced by
            // an empty string so the sort has a name to compare.
            if (NGChatUtil.isNGUserEntityId(id)) {
                cachedContactSummary = new CachedContactSummary();
                String displayName = SettingManager.getInstance().getUserAccountConfig().getDisplayName();
                cachedContactSummary.setDisplayName(displayName);
                cachedContactSummary.setNGAccount(NGChatUtil.getNGUserEntityId());
                if (cachedContactSummary.getDisplayName() == null) {
                    cachedContactSummary.setDisplayName("");
                }
                contactSummaries.add(cachedContactSummary);
            } else {
                // Passing this registers the adapter for the lookup's report. A miss yields a
                // placeholder named unknown, with the id as its account.
                cachedContactSummary = ContactsCacheManager.getInstance().getContactByKey(id, true, this);

                if (cachedContactSummary != null) {
                    // TextUtils.isEmpty is also true for null, so a null account becomes an empty
                    // string.
                    if (TextUtils.isEmpty(cachedContactSummary.getNGAccount())) {
                        cachedContactSummary.setNGAccount("");
                    }
                } else {
                    cachedContactSummary = new CachedContactSummary();
                    cachedContactSummary.setNGAccount(id);
                    cachedContactSummary.setDisplayName(ResourceUtils.getString(R.string.lkid_unknown));
                }
                contactSummaries.add(cachedContactSummary);
            }
        }

        Collections.sort(contactSummaries, new Comparator<CachedContactSummary>() {
            @Override
            public int compare(CachedContactSummary groupMember0, CachedContactSummary groupMember1) {
                // Names that are equal when case is ignored are ordered by the case-sensitive
                // compare, so Alice sorts before alice because 'A' has the lower code.
                int comparison = String.CASE_INSENSITIVE_ORDER.compare(groupMember0.getDisplayName(), groupMember1.getDisplayName());
                if (comparison == 0)
                    comparison = groupMember0.getDisplayName().compareTo(groupMember1.getDisplayName());
                return comparison;
            }
        });
        loadingContacts = false;
    }

    @Override
    public int getItemCount() {
        // Worked counts: with eight participants and managing allowed, the short form gives 7 rows
        // (the add row, five members and the show-all row) and the full form gives 9. A group of
        // 1200 in the full form gives 1200 rows, with no add row.
        int numMembers = showAllMembers ? participantIds.size() + (isLargeGroup() || !canManageMembers() ? 0 : 1)
                : participantIds.size() > 5
                ? canManageMembers() ? 7 :
                6 :
                participantIds.size() + (canManageMembers() ? 1 : 0);
        return numMembers;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ChatGroupHolder chatGroupHolder = (ChatGroupHolder) holder;
        // Holders are reused, so alpha, text colour, visibility and listeners are set again in
        // each branch rather than carried over from an earlier row.
        holder.itemView.setAlpha(1.0f);
        String name = "";
        String imgUrl = "";
        // Row 0 is the add-member row only under the same conditions that toDataIndex uses to skip
        // it.
        if (canManageMembers() && position == 0 && !isLargeGroup()) {
            chatGroupHolder.avatar.setImageResource(R.drawable.add_member_icon);
            chatGroupHolder.name.setText(R.string.lkid_add_member);
            chatGroupHolder.name.setTextColor(ResourceUtils.getColor(R.color.generic_description_color));
            chatGroupHolder.subtitle.setVisibility(View.GONE);
            chatGroupHolder.swipeLayout.setSwipeEnabled(false);
            chatGroupHolder.presence.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.row).setOnClickListener(v -> onAddMemberClick(v));
        } else if (isShowMoreItem(position)) {
            chatGroupHolder.avatar.setImageResource(R.drawable.show_more_members);
            chatGroupHolder.name.setText(R.string.lkid_xib_menubar_show_all);
            chatGroupHolder.name.setTextColor(ResourceUtils.getColor(R.color.generic_description_color));
            chatGroupHolder.swipeLayout.setSwipeEnabled(false);
            chatGroupHolder.subtitle.setVisibility(View.GONE);
            chatGroupHolder.presence.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.row).setOnClickListener(v -> onShowAllClick(v));
        } else {
            int index = toDataIndex(position);
            CachedContactSummary contactSummary = contactSummaries.get(index);
            chatGroupHolder.name.setTextColor(ResourceUtils.getColor(R.color.generic_text_color));

            // The user's own row shows the name with a suffix meaning you, plus the user's own
            // picture and presence, and it cannot be clicked or swiped.
            if (!TextUtils.isEmpty(contactSummary.getNGAccount()) && NGChatUtil.isNGUserEntityId(contactSummary.getNGAccount())) {
                String displayName = SettingManager.getInstance().getUserAccountConfig().getDisplayName();
                if (!TextUtils.isEmpty(displayName)) {
                    name = displayName + " (" + ResourceUtils.getString(R.string.you) + ")";
                } else {
                    name = ResourceUtils.getString(R.string.you);
                }
                chatGroupHolder.name.setText(name);
                imgUrl = SettingManager.getInstance().getUserAccountConfig().getPictureUriString();
                holder.itemView.setClickable(false);
                PresenceUtil.setPresenceIcon(PresenceUtil.getPresenceStatus(), chatGroupHolder.presence);
                chatGroupHolder.presence.setVisibility(View.VISIBLE);

                chatGroupHolder.swipeLayout.setSwipeEnabled(false);
                chatGroupHolder.itemView.findViewById(R.id.row).setOnClickListener(null);
                chatGroupHolder.subtitle.setVisibility(View.GONE);

            } else {

                // Without a display name, the account stands in as the name. Presence is hidden
                // but keeps its space, no profile opens, and a deleted contact is drawn at half
                // opacity.
                if (TextUtils.isEmpty(contactSummary.getDisplayName())) {
                    name = contactSummary.getNGAccount();
                    chatGroupHolder.name.setText(contactSummary.getNGAccount());

                    imgUrl = contactSummary.getPicture();

                    holder.itemView.setClickable(false);
                    chatGroupHolder.presence.setVisibility(View.INVISIBLE);
                    chatGroupHolder.itemView.findViewById(R.id.row).setOnClickListener(null);
                    chatGroupHolder.position = position;
                    // Swipe, which reveals the kick button, follows the same rule as
                    // canManageMembers: it is off only for a pure guest who is not the creator.
                    chatGroupHolder.swipeLayout.setSwipeEnabled(!UserCapabilities.isPureGuest() || NGChatUtil.isNGUserEntityId(conversation.getConversation().getCreator()));

                    chatGroupHolder.subtitle.setVisibility(View.GONE);
                    holder.itemView.setAlpha(contactSummary.getDeleted() ? 0.5f : 1.0f);
                } else {
                    name = contactSummary.getDisplayName();
                    chatGroupHolder.name.setText(contactSummary.getDisplayName());
                    String subtitle;
                    // Subtitle precedence is a guest's company, then inactive for a deleted
                    // contact, then a non-guest's group; otherwise the subtitle is hidden and
                    // emptied.
                    if (contactSummary.isGuest() && !TextUtils.isEmpty(contactSummary.getCompany())) {
                        subtitle = StringUtils.getFormattedStringApplayer(R.string.guest_inline_message_company, contactSummary.getCompany());
                        chatGroupHolder.subtitle.setVisibility(View.VISIBLE);

                    } else if (contactSummary.getDeleted()) {
                        subtitle = ResourceUtils.getString(R.string.inactive);
                        chatGroupHolder.subtitle.setVisibility(View.VISIBLE);

                    } else if (!contactSummary.isGuest() && !TextUtils.isEmpty(contactSummary.getGroup())) {
                        subtitle = contactSummary.getGroup();
                        chatGroupHolder.subtitle.setVisibility(View.VISIBLE);

                    } else {
                        chatGroupHolder.subtitle.setVisibility(View.GONE);
                        subtitle = "";
                    }
                    chatGroupHolder.subtitle.setText(subtitle);
                    imgUrl = contactSummary.getPicture();

                    if (!mPresenceCache.contains(contactSummary.getNGAccount())) {
                        mPresenceCache.add(contactSummary.getNGAccount());
                    }

                    chatGroupHolder.position = position;
                    chatGroupHolder.swipeLayout.setSwipeEnabled(!UserCapabilities.isPureGuest() || NGChatUtil.isNGUserEntityId(conversation.getConversation().getCreator()));

                    holder.itemView.findViewById(R.id.row).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Outside tablet landscape the callback gets the first chance, and the
                            // profile activity starts only when it returns false. In tablet
                            // landscape an event is posted on the bus instead.
                            if (!UiUtil.isTabletAndInLandscape(context)) {
                                 if (!callbacks.onMemberProfileClicked(contactSummary)) {
                                    context.startActivity(
                                            IntentUtils.buildIntentContactProfileView(contactSummary.getContactId(), contactSummary.getDisplayName(),
                                                    contactSummary.getPhoneNumber(), contactSummary.getNGAccount(), null, false));
                                }

                            } else {
                                BusProvider.getInstance().post(new ShowProfileRequestedEvent(contactSummary.getContactId(), contactSummary.getDisplayName(),
                                        contactSummary.getPhoneNumber(), null, contactSummary.getNGAccount(), null, false));
                            }
                        }
                    });

                    PresenceUtil.setPresenceIcon(NGPresenceCache.getInstance().getPresence(contactSummary.getNGAccount()), chatGroupHolder.presence);
                    chatGroupHolder.presence.setVisibility(View.VISIBLE);
                    // The listener reads chatGroupHolder.position at click time, which the bind
                    // above has just set.
                    chatGroupHolder.kickButton.setOnClickListener(v -> onKickClick(chatGroupHolder, v));
                    // A deleted contact with a name is dimmed to 0.4, slightly more than the 0.5
                    // used for an unnamed one.
                    holder.itemView.setAlpha(contactSummary.getDeleted() ? 0.4f : 1.0f);
                }
            }
            // Runs for both kinds of member row, with imgUrl and name taken from whichever branch
            // ran; the add-member and show-all rows keep their fixed icons.
            imageLoader.loadImageViewAvatar(chatGroupHolder.avatar, imgUrl, name, conversation.getId(), false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout whatever its role; viewType is not read.
        View convertView
                = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_group_participants_holder, parent, false);
        // An anonymous subclass is needed because ChatGroupHolder is abstract. Its swipe hooks
        // read position, the field set by the last member bind.
        ChatGroupHolder holder = new ChatGroupHolder(convertView) {
            @Override
            public void onSwipeClose() {
                // Swipe state is keyed by the account of the member shown at this position. The
                // checks skip rows that map to no member.
                String key = swipeKeyAt(position);
                if (key != null) {
                    MembersRecyclerAdapter.this.setSwipeClose(key);
                }
            }

            @Override
            public void onSwipeOpen() {
                String key = swipeKeyAt(position);
                if (key != null) {
                    MembersRecyclerAdapter.this.setSwipeOpen(key, (SwipeLayout) itemView.findViewById(R.id.swipe_layout));
                }
            }

            @Override
            public void onSwipeLayoutChange() {
                String key = swipeKeyAt(position);
                if (key != null) {
                    if (MembersRecyclerAdapter.this.isSwipeOpen(key)) {
                        // Reopens a recycled row whose member the base adapter records as swiped
                        // open.
                        open();
                    }
                }
            }
        };

        holder.startSwipeAwareness(holder.swipeLayout);
        convertView.setTag(holder);

        // This applies only at creation; onBindViewHolder sets swipe again for each row it binds.
        if (participantIds.size() == 1)
            holder.swipeLayout.setSwipeEnabled(false);
        return holder;
    }

    @Override
    public void onResult(CachedContactSummary cachedContactSummary) {
        // A null result causes no rebind; any found contact rebuilds the summaries and rebinds
        // every row.
        if (cachedContactSummary != null && !loadingContacts) {
            loadContacts();
            notifyDataSetChanged();
        }
    }

    /**
     * Reads the participant ids from the conversation again before rebuilding, so members added or
     * removed elsewhere appear.
     */
    public void refresh() {
        participantIds = conversation.getParticipantsIds();
        loadContacts();
        notifyDataSetChanged();
    }

    /**
     * The views are filled through ButterKnife.bind using the matching view binding class;
     * position is written only by member binds.
     */
    static abstract class ChatGroupHolder extends SwipeAwareHolder {
        @BindView(R.id.profile_picture)
        ImageView avatar;
        @BindView(R.id.presence_imageview)
        ImageView presence;
        @BindView(R.id.displayname_tpntextview)
        FuzeTextView name;
        @BindView(R.id.subtitle_textview)
        FuzeTextView subtitle;
        @BindView(R.id.swipe_layout)
        SwipeLayout swipeLayout;
        @BindView(R.id.kick)
        View kickButton;
        /**
         * Row of the latest member bind; the kick button and the swipe hooks turn it into a
         * summary index through toDataIndex.
         */
        int position;

        ChatGroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
