/*
 * Binds call-log rows from a cursor into CallLogViewHolder rows, leaving view inflation and holder
 * creation to subclasses for the two row types. bindCallLogViewHolder first applies the shared
 * contact binding. It then rewrites the subtitle, title style and extra-info line, using either
 * the monitoring-call layout or the ordinary incoming/outgoing layout, plus search highlighting
 * and pickup-group or queue details. swap wraps every new cursor in CallLogCursor before handing
 * it to the parent and empties the small presence cache that visibleListContainsPresence queries.
 * The query string is kept here as well as passed to the parent, so binding can highlight matches.
 */
package com.valrivio.fuzeapp.ui.calllog.adapter.base;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.contacts.contactive.ContactiveCacheManager;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.data.util.PresenceFIFOCache;
import com.valrivio.fuzeapp.domain.model.chat.message.CallFlow;
import com.valrivio.fuzeapp.domain.model.chat.message.Monitoring;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallType;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.base.BaseContactItem;
import com.valrivio.fuzeapp.ui.base.rvadapters.ExtensibleCursorRecyclerAdapter;
import com.valrivio.fuzeapp.ui.calllog.model.CallLogCursor;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTextViewUtils;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTypefaceManager;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringHighlighter;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.ViewBinderUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

public abstract class  CallLogRecyclerAdapter extends ExtensibleCursorRecyclerAdapter<BaseContactItem, RecyclerView.ViewHolder> {

    /**
     * View-type ids for the two row kinds; subclasses receive a viewType in inflateView and
     * createViewHolder.
     */
    protected static final int ROW_TYPE_BUTTONS = 0;
    protected static final int ROW_TYPE_CONTACT = 1;
    /**
     * Read directly by bindCallLogViewHolder; when null or empty, no highlighting is applied.
     */
    protected String mQueryString;
    public String getQueryString() {
        return mQueryString;
    }

    @Override
    public void setQueryString(String queryString) {
        // Kept locally as well as forwarded, because the bind code reads mQueryString rather than
        // asking the parent.
        mQueryString = queryString;
        super.setQueryString(queryString);
    }

    private Context context;
    private NGPresenceCache presenceCache;
    private ImageLoader imageLoader;
    /**
     * Passed into every ViewBinderUtil bind call and emptied on every swap, so its entries come
     * from binds made since the current cursor was set.
     */
    private PresenceFIFOCache presenceFifoCache;

    protected final Context getContext() {
        return context;
    }

    protected abstract RecyclerView.ViewHolder createViewHolder(View itemView, int viewType);

    protected abstract View inflateView(ViewGroup parent, int viewType);

    public CallLogRecyclerAdapter(Context context) {
        // Set in the constructor because RecyclerView throws if stable ids are changed once the
        // adapter has registered observers.
        setHasStableIds(true);

        this.context = context;

        presenceCache = NGPresenceCache.getInstance();
        imageLoader = new ImageLoader(context);
        // Holds at most 10 entries.
        presenceFifoCache = new PresenceFIFOCache(10);
    }

    public void destroy() {
    }


    /**
     * Runs the shared ViewBinderUtil binding first, so everything set afterwards overrides it for
     * call-log rows. The item is then stored on the holder and cast to ContactsItem without a
     * check, so any other BaseContactItem subtype throws ClassCastException. Rows split on whether
     * the item carries Monitoring data.
     */
    protected final void bindCallLogViewHolder(final CallLogViewHolder holder, final BaseContactItem item) {
        ViewBinderUtil.bindViewHolder(context, holder, item, imageLoader, presenceCache, presenceFifoCache, false);
        holder.setCallLogItem(item);
        ContactsItem contactsItem = (ContactsItem) item;

        // Monitoring rows describe who the monitored call was with, instead of a call direction
        // and number.
        if (contactsItem.getMonitoring() != null) {
            //Monitoring call logs
            Monitoring monitoring = contactsItem.getMonitoring();
            String whoToCall = null;
            // The name is chosen in order: cached contact display name, else that contact's phone
            // number; with no cached contact, the participant's name, else the participant's
            // number. For example, an uncached participant with a blank name shows its number.
            CachedContactSummary cachedContactSummary = ContactiveCacheManager.getInstance().getContactByKey(monitoring.getParticipant().getEntityId());
            if (cachedContactSummary != null) {
                if (!StringUtils.isNullOrWhiteSpace(cachedContactSummary.getDisplayName())) {
                    whoToCall = cachedContactSummary.getDisplayName();
                } else {
                    whoToCall = cachedContactSummary.getPhoneNumber();
                }
            } else {
                if (!StringUtils.isNullOrWhiteSpace(monitoring.getParticipant().getName())) {
                    whoToCall = monitoring.getParticipant().getName();
                } else {
                    whoToCall = monitoring.getParticipant().getNumber();
                }
            }
            String message;
            // Outgoing monitored calls use the "called" string, and all others use "called by".
            if (monitoring.isOutgoingCall()) {
                message = StringUtils.getFormattedStringApplayer(R.string.call_monitor_logs_called, whoToCall);
            } else {
                message = StringUtils.getFormattedStringApplayer(R.string.call_monitor_logs_called_by, whoToCall);
            }
            holder.subtitleView.setText(message);
            holder.subtitleView.setTextColor(ResourceUtils.getColor(context, R.color.generic_description_color));
            // The direction icon is hidden for monitoring rows.
            holder.subtitleIcon.setVisibility(View.GONE);
            // With a queue name, the pre-subtitle line is shown and the extra-info top margin is
            // reset to 0. Without one, the pre-subtitle is hidden and a -10dp margin pulls the
            // extra-info line up. Both branches assign the margin because holders are reused
            // across rows.
            if (monitoring.getCallFlow() != null && !StringUtils.isNullOrWhiteSpace(monitoring.getCallFlow().getQueueName())){
                String queueText = StringUtils.getFormattedStringApplayer(R.string.call_monitor_logs_incoming_to_queue,monitoring.getCallFlow().getQueueName());
                holder.preSubtitleView.setText(queueText);
                holder.preSubtitleView.setVisibility(View.VISIBLE);
                ((LinearLayout.LayoutParams) holder.extraInfoTextView.getLayoutParams()).topMargin = 0;
            }else {
                int marginTop = (int) UiUtil.convertDpToPixel(-10f, getContext());
                ((LinearLayout.LayoutParams) holder.extraInfoTextView.getLayoutParams()).topMargin = marginTop;
                holder.preSubtitleView.setVisibility(View.GONE);
            }
            holder.extraInfoTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_monitored_call, 0, 0, 0);
            // The label lists the monitoring modes next to a monitored-call icon.
            holder.extraInfoTextView.setText(StringUtils.getFormattedStringApplayer(R.string.call_monitor_logs_label, monitoring.getModesStrings()));
            holder.extraInfoTextView.layout(0, Math.round(UiUtil.convertDpToPixel(-10f, getContext())), 0, 0);
            holder.extraInfoTextView.setVisibility(View.VISIBLE);

        } else {
            CharSequence subtitle;

            // Only missed incoming calls get the missed-call colour. A private number shows the
            // plain "missed call" text instead of "from <number>". Missed outgoing calls fall
            // through to the outgoing branch.
            if (CallState.missed == item.getCallState() && CallType.incoming == item.getCallType()) {
                if (PhoneUtils.isPrivateNumber(item.getPhoneNumber())) {
                    subtitle = getContext().getString(R.string.fuze_recents_call_status_missed_call);
                } else {
                    subtitle = StringUtils.getFormattedStringApplayer(R.string.chat_search_missed_call_from, item.getPhoneNumber());
                }
                holder.subtitleView.setTextColor(ResourceUtils.getColor(context, R.color.missed_call_description_color));
            } else if (CallType.incoming == item.getCallType()) {
                subtitle = StringUtils.getFormattedStringApplayer(R.string.chat_search_incoming_call_from, item.getPhoneNumber());
                holder.subtitleView.setTextColor(ResourceUtils.getColor(context, R.color.generic_description_color));
            } else {
                subtitle = StringUtils.getFormattedStringApplayer(R.string.chat_search_outgoing_call_to, item.getPhoneNumber());
                holder.subtitleView.setTextColor(ResourceUtils.getColor(context, R.color.generic_description_color));
            }

            holder.subtitleView.setText(subtitle);
            holder.subtitleIcon.setImageResource(item.getTextIconId());
            // Missed calls of either direction get a bold title.
            if (CallState.missed == item.getCallState()){
                FuzeTextViewUtils.setTypeface(holder.titleView, FuzeTypefaceManager.obtainTypeface(context, FuzeTypefaceManager.FuzeTypeface.ROBOTO_BOLD));
            }

            // Accents are stripped only to decide the query kind. A query that
            // PhoneUtils.isPhoneNumber rejects highlights the display name. Otherwise the phone
            // number is highlighted into subtitleView, replacing the "from/to" subtitle set above.
            if (!TextUtils.isEmpty(mQueryString)) {
                if (!PhoneUtils.isPhoneNumber(StringUtils.cleanStringAccents(mQueryString))) {
                    CharSequence highlightedText = StringHighlighter.highlight(
                            item.getDisplayText(),
                            mQueryString,
                            ResourceUtils.getColor(context, R.color.fuchsia),
                            StringHighlighter.HighlightType.ANY,
                            StringHighlighter.HighlightValidation.NAME
                    );

                    holder.displayNameView.setText(highlightedText);
                } else {
                    CharSequence highlightedText = StringHighlighter.highlight(
                            item.getPhoneNumber(),
                            mQueryString,
                            ResourceUtils.getColor(context, R.color.fuchsia),
                            StringHighlighter.HighlightType.ANY,
                            StringHighlighter.HighlightValidation.PHONE
                    );

                    holder.subtitleView.setText(highlightedText);
                }
            }
            // Extra-info priority: pickup-group call flow first, then a non-empty queue name,
            // otherwise the line is hidden.
            if (contactsItem.getPickupGroupCallFlow() != null){
                holder.extraInfoTextView.setVisibility(View.VISIBLE);
                CallFlow callFlow = contactsItem.getPickupGroupCallFlow();
                String answeredByName = null;
                // The target defaults to the "unknown" string. It becomes "you" when the entity id
                // is the NG user's own, or the cached contact's display name when one is found.
                String calledTo = ResourceUtils.getString(R.string.kunknown);
                if (callFlow.getTarget() != null){
                    if (NGChatUtil.isNGUserEntityId(callFlow.getTarget())){
                        calledTo = ResourceUtils.getString(R.string.you);
                    }else {
                        CachedContactSummary contactSummary = ContactsCacheManager.getInstance().getContactByKey(callFlow.getTarget());
                        if (contactSummary != null){
                            calledTo = contactSummary.getDisplayName();
                        }
                    }

                }
                String extraInfoText;
                // answeredByName stays null when there is no answering entity or it is not in the
                // contacts cache, and a null name produces the "unanswered" text below.
                if (callFlow.getAnsweredByEntity() != null){
                    if (NGChatUtil.isNGUserEntityId(callFlow.getAnsweredByEntity())){
                        answeredByName = ResourceUtils.getString(R.string.you);
                    }else {
                        CachedContactSummary contactSummary = ContactsCacheManager.getInstance().getContactByKey(callFlow.getAnsweredByEntity());
                        if (contactSummary != null) {
                            answeredByName = contactSummary.getDisplayName();
                        }
                    }
                }
                // Without a group name, the first line is the capitalised "to <target>"; with one,
                // it is "<target>" with the group name in brackets. A newline then separates the
                // answered-by or unanswered line.
                if (TextUtils.isEmpty(contactsItem.getPickupGroupCallFlow().getPickupGroupName())){
                    extraInfoText = StringUtils.capitalize(StringUtils.getFormattedStringApplayer(R.string.call_lwj_to_name, calledTo)) + "\n";
                    if (answeredByName != null){
                        extraInfoText += StringUtils.getFormattedStringApplayer(R.string.answered_by_x, answeredByName);
                    }else {
                        extraInfoText += ResourceUtils.getString(R.string.unanswered);
                    }

                }else {
                    extraInfoText = StringUtils.getFormattedStringApplayer(R.string.to_name_and_in_brackets_another_name, calledTo, contactsItem.getPickupGroupCallFlow().getPickupGroupName()) + "\n";
                    if (answeredByName != null){
                        extraInfoText += StringUtils.getFormattedStringApplayer(R.string.answered_by_x, answeredByName);
                    }else {
                        extraInfoText += ResourceUtils.getString(R.string.unanswered);
                    }
                }
                holder.extraInfoTextView.setText(extraInfoText);
            }else if (item.getQueueName() != null && !item.getQueueName().isEmpty()){
                holder.extraInfoTextView.setVisibility(View.VISIBLE);
                holder.extraInfoTextView.setText(StringUtils.getFormattedStringApplayer(R.string.to_name_and_in_brackets_another_name, ResourceUtils.getString(R.string.you).toLowerCase(), item.getQueueName()));
            }else {
                holder.extraInfoTextView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Does nothing when the layout has no date view (the binding is optional and may leave it
     * null) or when the item is null.
     */
    protected final void bindDateViewWithDateFormatted(CallLogViewHolder holder, BaseContactItem item) {
        if (holder.dateView != null && item != null) {
            String date = item.getDateFormatted();
            holder.dateView.setText(date);
            holder.dateView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every cursor is wrapped in CallLogCursor before the parent sees it. The presence cache is
     * cleared after the swap, so entries from the previous data do not survive.
     */
    public final void swap(Cursor cursor) {
        CallLogCursor nGCursor = new CallLogCursor(cursor);

        super.swapCursor(nGCursor);
        presenceFifoCache.clear();
    }

    /**
     * Looks the key up in the presence cache filled during binding since the last swap.
     */
    public final boolean visibleListContainsPresence(String key) {
        return presenceFifoCache.contains(key);
    }

}
