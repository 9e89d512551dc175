package com.valrivio.fuzeapp.ui.ngchat;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.chatsearch.MessagesPresenterInterface;
import com.valrivio.fuzeapp.ui.ngchat.binder.ChatSearchMessageViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.binder.NGFileViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.view.PlayerView;
import com.valrivio.fuzeapp.util.image.ImageLoader;

/**
 * Lists the messages found by a chat search. The results come from many conversations, so every
 * row shows its sender and no sent stamp, the query is highlighted in the text, and the rows are
 * grouped under day headers only: read state plays no part here.
 */
public abstract class ChatSearchRecyclerAdapter extends NGChatRecyclerAdapter {

    private final MessagesPresenterInterface presenter;
    private ChatSearchMessageViewHolderBinder chatSearchBinder;
    private String queryString;

    public ChatSearchRecyclerAdapter(Activity activity, MessagesPresenterInterface presenter,
                                     RecyclerView recyclerView,
                                     PlayerView.ProximitySensorListener proximitySensorListener,
                                     NGAdapterListener listener, ImageLoader imageLoader) {
        super(activity, recyclerView, proximitySensorListener, listener, imageLoader);
        this.presenter = presenter;
        disableUnreadTracking();
    }

    /**
     * The search binder comes before the file binder, so text results are bound as search rows.
     */
    @Override
    public void loadBinders(FuzeConversation conversation) {
        chatSearchBinder = new ChatSearchMessageViewHolderBinder(mContext, this, this, contactLoaderHelper, conversation);
        chatSearchBinder.setChatSearchValues(true, false, true);
        binders.add(chatSearchBinder);
        binders.add(new NGFileViewHolderBinder(mContext, this, this, contactLoaderHelper, mImageLoader));
    }

    /**
     * A result opens its message in context: the preview of the messages around it, with the
     * query that found it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NGChatItem item = getItem(position);
        holder.itemView.setOnClickListener(v -> ChatPreviewActivity.startActivity((Activity) mContext,
                item.getConversationId(), item.getMessage().getId(), queryString));
    }

    /**
     * Only valid after loadBinders has run.
     */
    public void setQueryString(String queryString) {
        this.queryString = queryString;
        chatSearchBinder.setQueryString(queryString);
    }
}
