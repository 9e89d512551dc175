/*
 * Adapts the message row binder for chat search results. Every row is highlighted against the
 * current query, and the header can be forced on and the sent stamp hidden. Each row gets 11dp of
 * vertical padding. setQueryString and setChatSearchValues should be called before binding; until
 * then the flags are false and the query is null.
 */
package com.valrivio.fuzeapp.ui.ngchat.binder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.contacts.contactive.ContactLoaderHelper;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.ngchat.NGChatRecyclerAdapter;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.UiUtil;

public class ChatSearchMessageViewHolderBinder extends NGMessageViewHolderBinder {
    private String queryString;
    private boolean alwaysShowHeader;
    /**
     * While false, which is the default, every sent stamp is hidden after the base logic runs.
     */
    private boolean showSentStamp;
    private boolean showSearchSender;


    public ChatSearchMessageViewHolderBinder(Context context, NGChatRecyclerAdapter adapter, NGBaseViewHolderBinder.NGBinderListener listener, ContactLoaderHelper contactLoaderHelper, FuzeConversation conversation) {
        super(context, adapter, listener, contactLoaderHelper, conversation);
    }

    @Override
    protected void bindSentStamp(int position, NGChatItem item, FuzeTextView sentStamp, FuzeTextView failedMessageView) {
        super.bindSentStamp(position, item, sentStamp, failedMessageView);

        // Runs after the base method, so it overrides any visibility the base logic chose for the
        // stamp.
        if (!showSentStamp) {
            sentStamp.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean showHeaderInfo(NGChatItem item, int position) {
        // When forced, the base grouping check (same author, type and time window) is skipped
        // entirely.
        if(alwaysShowHeader)
            return true;
        return super.showHeaderInfo(item, position);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, NGChatItem item) {
        super.bindViewHolder(holder, item);

        // Applied after the base binding so this 11dp top and bottom padding is the last padding
        // set on the row here.
        int padding = (int) UiUtil.convertDpToPixel(11);
        holder.itemView.setPadding(0, padding, 0, padding);
    }


    @Override
    protected boolean shouldHighlight() {
        return true;
    }

    @Override
    protected String getQueryString() {
        return queryString;
    }

    /**
     * The first argument is stored as alwaysShowHeader, which showHeaderInfo reads.
     */
    public void setChatSearchValues(boolean alwaysShowSender, boolean showSentStamp, boolean showSearchSender) {
        this.alwaysShowHeader = alwaysShowSender;
        this.showSentStamp = showSentStamp;
        this.showSearchSender = showSearchSender;
    }

    /**
     * Returned by getQueryString to the base binder as the text to highlight.
     */
    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }
}
