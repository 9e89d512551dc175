package com.valrivio.fuzeapp.ui.ngchat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.contacts.contactive.ContactLoaderHelper;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolderBinder;
import com.valrivio.fuzeapp.ui.base.viewholders.ViewHolderFactory;
import com.valrivio.fuzeapp.ui.ngchat.binder.AudioMessageViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.binder.ChatNotificationViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.binder.NGBaseViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.binder.NGChatEventViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.binder.NGFileViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.binder.NGMessageViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.binder.NGVoicemailViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.holder.NGChatItemSubscription;
import com.valrivio.fuzeapp.ui.ngchat.holder.NGChatViewHolderFactory;
import com.valrivio.fuzeapp.ui.ngchat.holder.NGPresenceStatusViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.ngchat.view.PlayerView;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat list adapter that keeps items newest-first and attaches sticky headers for day changes and
 * the "new messages" separator. Subclasses bind the presence row.
 */
public abstract class NGChatRecyclerAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, NGBaseViewHolderBinder.NGBinderListener {

    private final ViewHolderFactory viewHolderFactory;
    final List<BaseViewHolderBinder<NGChatItem>> binders;
    final ContactLoaderHelper contactLoaderHelper;
    protected final Context mContext;
    protected final ImageLoader mImageLoader;
    private final RecyclerView recyclerView;
    private final NGAdapterListener listener;
    private final NGChatEventViewHolderBinder eventBinder;

    private final SortedList<NGChatItem> items;
    private long newMessagesSeparatorTime = -1;
    private int newMessagesPosition = -1;

    private boolean unreadTrackingEnabled = true;

    private long lastReadTime;
    private String lastSentId;
    private boolean videoCallAllowed = true;
    private String playingAudioId = null;

    public NGChatRecyclerAdapter(Activity activity, RecyclerView recyclerView,
                                 PlayerView.ProximitySensorListener proximitySensorListener,
                                 NGAdapterListener listener,
                                 ImageLoader imageLoader) {
        mContext = activity;
        mImageLoader = imageLoader;
        contactLoaderHelper = new ContactLoaderHelper(activity, mImageLoader);
        viewHolderFactory = new NGChatViewHolderFactory();
        this.recyclerView = recyclerView;
        this.listener = listener;
        binders = new ArrayList<>();

        binders.add(new NGVoicemailViewHolderBinder(activity, NGChatRecyclerAdapter.this,
                this, proximitySensorListener,
                contactLoaderHelper));

        binders.add(new AudioMessageViewHolderBinder(activity, NGChatRecyclerAdapter.this,
                this, proximitySensorListener, contactLoaderHelper));

        eventBinder = new NGChatEventViewHolderBinder(activity, NGChatRecyclerAdapter.this,
                this,
                null,
                contactLoaderHelper);
        items = new SortedList<>(NGChatItem.class, new SortedListAdapterCallback<NGChatItem>(this) {

            // Sorts by descending timestamp, so position 0 is the newest item and position + 1 is
            // always the older neighbour. For example, timestamps 200 and 100 give 200 at position
            // 0. Equal timestamps compare as 0.
            @Override
            public int compare(NGChatItem x, NGChatItem y) {
                if (x.getTimestamp() < y.getTimestamp()) {
                    return 1;
                } else if (x.getTimestamp() > y.getTimestamp()) {
                    return -1;
                }

                return 0;
            }

            @Override
            public boolean areItemsTheSame(NGChatItem oldItem, NGChatItem newItem) {
                // Items match only when both ids are non-null and equal. An item with a null id
                // never matches anything, not even itself.
                if (oldItem.getId() != null && newItem.getId() != null) {
                    return oldItem.getId().equals(newItem.getId());
                }

                return false;
            }

            @Override
            public boolean areContentsTheSame(NGChatItem oldItem, NGChatItem newItem) {
                return true;
            }

            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    /**
     * Sets the id of the newest non-fake message sent by the current user.
     */
    private void updateLastSentId() {
        // Scans from the newest item and stops at the first match. If nothing matches, lastSentId
        // keeps its previous value.
        for (int i = 0; i < getItemCount(); i++) {
            NGChatItem item = getItem(i);
            if (item != null && NGChatUtil.isNGUserEntityId(item.getAuthor()) && !item.isFake()) {
                lastSentId = item.getId();

                break;
            }
        }
    }

    private void notifyUnreadCount() {
        // Reports zero while the separator is absent or on screen. Otherwise it counts every
        // unread item in the list.
        if (newMessagesPosition >= 0 && !isNewMessagesSeparatorVisible()) {
            int unread = 0;
            for (int i = 0; i < items.size(); i++) {
                if (isUnread(items.get(i))) {
                    unread++;
                }
            }

            listener.onUnreadMessages(unread);
        } else {
            listener.onUnreadMessages(0);
        }
    }

    private void updateNewMessagesPosition() {
        // Reset first so an empty list, or no match, leaves no separator.
        newMessagesPosition = -1;
        if (items == null || items.size() == 0) {
            return;
        }

        // Stops at the separator or at the first read item. Because of the sort order, everything
        // after a read item is older and cannot be unread.
        for (int i = 0; i < items.size(); i++) {
            if (shouldShowNewMessagesSeparator(i)) {
                newMessagesPosition = i;
                break;
            }

            if (!isUnread(getItem(i))) {
                break;
            }
        }
    }

    private boolean isNewMessagesSeparatorVisible() {
        if (newMessagesPosition < 0) {
            return false;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Needs a LinearLayoutManager. Returns false when none is set.
        return layoutManager != null && newMessagesPosition < layoutManager.findLastCompletelyVisibleItemPosition();
    }

    private boolean isUnread(NGChatItem item) {
        // Unread means strictly newer than lastReadTime. Null items, and all items once tracking
        // is disabled, are never unread.
        return item != null && unreadTrackingEnabled && item.getTimestamp() > lastReadTime;
    }

    /**
     * Scrolls the conversation recycler view to top.
     */
    private void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Scroll the conversation recycler view to the "new messages" separator.
     */
    private void scrollToNewMessages() {
        if (newMessagesPosition >= 0) {
            scrollToPositionDeferred(newMessagesPosition);
        }
    }

    /**
     * Scrolls the conversation recycler view smoothly to given position.
     *
     * @param position - the position to scroll to.
     */
    private void smoothScrollTo(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    /**
     * An out-of-range position leaves the header text untouched.
     */
    private void bindDateHeader(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NGChatItem item = getItem(position);
        if (item != null) {
            LinearLayout header = (LinearLayout) holder.itemView;
            TextView textView = header.findViewById(R.id.chatDateText);
            String sDateHeader = DateStringsUtil
                    .formatHumanChatDateHeader(FuzeApplication.getContext(), item.getTimestamp());
            textView.setText(sDateHeader);
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void bindHeaderPadding(@NonNull RecyclerView.ViewHolder holder, int position) {
        NGChatItem item1 = getItem(position);
        NGChatItem item2 = getItem(position + 1);

        // Compact padding is used when the older neighbour has the same author (ignoring case),
        // the same type, and falls within fifteen minutes. Otherwise the header gets wider
        // padding. Callers must pass an in-range position, because item1 is not null-checked.
        if (item2 != null &&
                item1.getAuthor().equalsIgnoreCase(item2.getAuthor()) &&
                item1.getType().equals(item2.getType()) &&
                DateStringsUtil.isLessFifteenMinutes(item2.getTimestamp(), item1.getTimestamp())) {

            holder.itemView.setPadding((int) UiUtil.convertDpToPixel(20F),
                    (int) UiUtil.convertDpToPixel(12F), 0,
                    (int) UiUtil.convertDpToPixel(12F));
        } else {
            holder.itemView.setPadding((int) UiUtil.convertDpToPixel(27F),
                    (int) UiUtil.convertDpToPixel(25F), 0, 0);
        }

        // Binding a separator header always reports zero unread.
        listener.onUnreadMessages(0);
    }

    private boolean isLastItemOfDay(int position) {
        // The last position is the oldest item, so it always ends its day.
        if (getItemCount() - 1 == position) {
            return true;
        }

        boolean isLast = false;
        if (getItemCount() > position + 1) {
            NGChatItem item = getItem(position);
            NGChatItem nextItem = getItem(position + 1);

            // A position ends its day when the next, older item falls on a different day.
            isLast = item != null && (nextItem == null || DateStringsUtil
                    .isDifferentDay(item.getTimestamp(), nextItem.getTimestamp()));
        }

        return isLast;
    }

    public void addAll(List<NGChatItem> itemList) {
        if (itemList == null || itemList.size() == 0) {
            return;
        }

        items.beginBatchedUpdates();
        items.addAll(itemList);
        items.endBatchedUpdates();
    }

    public boolean allowVideoCall() {
        return videoCallAllowed;
    }

    public void clear() {
        items.clear();
    }

    public void clearIdPlayingAudio() {
        playingAudioId = null;
    }

    /**
     * Disables unread message tracking.
     */
    void disableUnreadTracking() {
        unreadTrackingEnabled = false;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions that are neither the separator nor the last item of a day get -1. Calling this
        // may set the stored separator time.
        if (shouldShowNewMessagesSeparator(position)) {
            if (NGChatUtil.isGuest(getItem(position))) {
                return getItem(position).getTimestamp();
            }
            return -1;
        }

        if (!isLastItemOfDay(position)) {
            return -1;
        }

        return DateStringsUtil.getDayAbs(getItem(position).getTimestamp());
    }

    public String getIdPlayingAudio() {
        return playingAudioId;
    }

    public NGChatItem getItem(int position) {
        // Out-of-range positions return null instead of throwing. Lookups at position + 1 rely on
        // this.
        if (position < 0 || position > items.size() - 1) {
            return null;
        }

        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(final int position) {
        final NGChatItem item = getItem(position);

        // Items with no id fall back to the default id. Two different ids with the same String
        // hash get the same item id.
        if (item == null || TextUtils.isEmpty(item.getId())) {
            return super.getItemId(position);
        }

        return item.getId().hashCode();
    }

    @Override
    public final int getItemViewType(int position) {
        final NGChatItem item = getItem(position);
        if (item != null) {
            return item.getNGChatType();
        }

        // Positions without an item report view type 0.
        return 0;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public String getLastSentId() {
        return lastSentId;
    }

    public int getRowPlayingAudio() {
        for (int i = 0; i < getItemCount(); i++) {
            NGChatItem item = getItem(i);
            // TextUtils.equals treats two nulls as equal. With no audio playing, this returns the
            // first item whose id is null.
            if (item != null && TextUtils.equals(item.getId(), getIdPlayingAudio())) {
                return i;
            }
        }

        return -1;
    }

    boolean hasNewMessagesSeparator() {
        return newMessagesPosition > -1;
    }

    public boolean isInTheBeginning() {
        // Needs a LinearLayoutManager. Position 0 is the newest item.
        return ((LinearLayoutManager) recyclerView.getLayoutManager())
                .findFirstVisibleItemPosition() == 0;
    }

    public void loadBinders(FuzeConversation conversation) {
        // The event binder is removed first so it is not listed twice, then re-added after the
        // file and message binders. The voicemail and audio binders from the constructor stay
        // ahead of all of these. Calling this again adds the file, message and notification
        // binders a second time.
        if (eventBinder != null) {
            binders.remove(eventBinder);
        }

        binders.add(new NGFileViewHolderBinder(mContext,
                this,
                this,
                contactLoaderHelper,
                mImageLoader));

        binders.add(new NGMessageViewHolderBinder(mContext,
                this,
                this,
                contactLoaderHelper,
                conversation));

        eventBinder.setMasterConversation(conversation);
        binders.add(eventBinder);

        binders.add(new ChatNotificationViewHolderBinder(mContext,
                this,
                this,
                conversation, mImageLoader));
    }

    /**
     * Replace the notifyDataSetChanged
     */
    public void ngChatNotifyDataSetChanged() {
        updateNewMessagesPosition();
        refreshAndNotifyUnread();
    }

    /**
     * Adds without removing, so after loadBinders the event binder appears twice. Only its first
     * occurrence is ever reached.
     */
    void addEventBinder(FuzeConversation conversation) {
        eventBinder.setMasterConversation(conversation);
        binders.add(eventBinder);
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemCount() <= position) {
            return;
        }

        LinearLayout headerLayout = (LinearLayout) holder.itemView;
        View timeHeaderLayout = headerLayout
                .findViewById(R.id.time_header_layout);
        View newMessageHeaderLayout = headerLayout
                .findViewById(R.id.new_message_layout);

        final boolean isLastItemOfDay = isLastItemOfDay(position);
        final boolean isNewMessagePosition = newMessagesPosition == position;

        // When neither case applies, a recycled header keeps the visibility it had before.
        if (isLastItemOfDay && isNewMessagePosition) {
            bindDateHeader(holder, position);
            bindHeaderPadding(holder, position);
            UiUtil.showView(timeHeaderLayout, newMessageHeaderLayout);
        } else if (isNewMessagePosition) {
            bindHeaderPadding(holder, position);
            UiUtil.showView(newMessageHeaderLayout);
            UiUtil.hideView(timeHeaderLayout);
        } else if (isLastItemOfDay) {
            bindDateHeader(holder, position);
            UiUtil.hideView(newMessageHeaderLayout);
            UiUtil.showView(timeHeaderLayout);
        }
    }

    public abstract void onBindPresenceStatus(NGPresenceStatusViewHolder presenceHolder);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NGPresenceStatusViewHolder) {
            onBindPresenceStatus((NGPresenceStatusViewHolder) holder);
            return;
        }

        final NGChatItem item = getItem(position);

        // List order sets precedence: the first binder that accepts the item binds it. If none
        // accepts it, the holder is left as it was.
        for (BaseViewHolderBinder<NGChatItem> binder : binders) {
            if (binder.canBind(item)) {
                binder.bindViewHolder(holder, item);
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_sticky_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolderFactory.createViewHolder(parent, viewType);
    }

    @Override
    public void onOptionsShown() {
        listener.onOptionsShown();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Attach and detach are paired so each subscription is released when its view leaves the
        // window.
        if (holder instanceof NGChatItemSubscription) {
            ((NGChatItemSubscription) holder).subscribe();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof NGChatItemSubscription) {
            ((NGChatItemSubscription) holder).unsubscribe();
        }
    }

    /**
     * Recomputes the new messages position and refreshes the list.
     */
    void refreshSeparatorState() {
        updateNewMessagesPosition();
        refreshAndNotifyUnread();
    }

    /**
     * Notifies only the inserted range at the top and does not report an unread count.
     */
    void onItemsPrepended(int count) {
        updateLastSentId();
        updateNewMessagesPosition();
        notifyItemRangeInserted(0, count);
    }

    /**
     * Updates the last sent id, notifies that the data set has changed and reports the unread count.
     */
    void refreshAndNotifyUnread() {
        updateLastSentId();
        notifyDataSetChanged();
        // Run through post rather than inline, because it reads the layout manager's visible
        // positions.
        recyclerView.post(this::notifyUnreadCount);
    }

    public int removeItem(NGChatItem item) {
        // Only a non-negative index from items.indexOf removes anything. That index is returned as is.
        int position = items.indexOf(item);
        if (position >= 0) {
            items.removeItemAt(position);
        }

        return position;
    }

    public void removeItemById(String clientId) {
        for (int i = 0; i < items.size(); i++) {
            // Expects every item checked before the match to have a non-null id. Only the first
            // match is removed.
            if (items.get(i).getId().equals(clientId)) {
                items.removeItemAt(i);
                break;
            }
        }
    }

    /**
     * Sets whether the video call is allowed
     *
     * @param allowVideoCall the allow video call boolean value
     */
    public void setAllowVideoCall(boolean allowVideoCall) {
        this.videoCallAllowed = allowVideoCall;
    }

    public void setIdPlayingAudio(String mIdPlayingAudio) {
        this.playingAudioId = mIdPlayingAudio;
    }

    /**
     * Returns whether the "new messages" separator belongs at the given position.
     */
    protected boolean shouldShowNewMessagesSeparator(int position) {
        // Has a side effect: the first position that qualifies stores its timestamp in
        // newMessagesSeparatorTime. After that, only items with exactly that timestamp return
        // true, until updateLastReadTime clears it. So what this returns depends on which
        // positions were asked about first.
        final NGChatItem item = getItem(position);
        if (item == null) {
            return false;
        }

        // Non-guest items and completed calls never carry the separator.
        if (!NGChatUtil.isGuest(item) || (NGChatUtil.isKindCall(item.getMessageKind()) && NGChatUtil
                .isCallComplete(item))) {
            return false;
        }

        if (item.getTimestamp() == newMessagesSeparatorTime) {
            return true;
        }

        // The separator sits on the oldest unread item. That is an unread item whose older
        // neighbour is read, or the last position if it is unread.
        if (position + 1 < items.size()) {
            if (newMessagesSeparatorTime == -1) {
                if (!isUnread(getItem(position + 1)) && isUnread(item)) {
                    newMessagesSeparatorTime = item.getTimestamp();

                    return true;
                }
            }
        } else if (position + 1 >= items.size() && newMessagesSeparatorTime == -1) {
            if (isUnread(item)) {
                newMessagesSeparatorTime = item.getTimestamp();

                return true;
            }
        }

        return false;
    }

    void scrollToTopDeferred() {
        recyclerView.post(this::scrollToTop);
    }

    void scrollToNewMessagesDeferred() {
        recyclerView.post(this::scrollToNewMessages);
    }

    private void scrollToPositionDeferred(int position) {
        // Position 0 is skipped, so a separator on the newest item never scrolls.
        if (position > 0) {
            recyclerView.post(() -> smoothScrollTo(position));
        }
    }

    /**
     * Never lowers an already stored read time.
     */
    void setLastReadTime(long time) {
        updateLastReadTime(time, false);
    }

    /**
     * Updates the last read time, if necessary
     *
     * @param time    The time of the last read.
     * @param refresh Whether to store the time regardless of the current value.
     */
    void updateLastReadTime(long time, boolean refresh) {
        // Always clears the stored separator time, so the next separator check picks a new
        // boundary. The stored time only moves forward unless refresh is set or no time is stored
        // yet. For example, with 500 stored, time 400 keeps 500, but refresh stores 400. Time 0
        // never replaces a stored nonzero time without refresh.
        newMessagesSeparatorTime = -1;
        if (refresh || lastReadTime == 0 || (time != 0 && time > lastReadTime)) {
            lastReadTime = time;
        }
    }

    public interface NGAdapterListener {

        void onOptionsShown();

        void onUnreadMessages(int unread);
    }
}
