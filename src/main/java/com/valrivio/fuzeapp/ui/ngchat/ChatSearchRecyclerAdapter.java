package com.valrivio.fuzeapp.ui.ngchat;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.chatsearch.MessagesPresenterInterface;
import com.valrivio.fuzeapp.ui.ngchat.binder.ChatSearchMessageViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.binder.NGFileViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.holder.NGMessageViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.view.PlayerView;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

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
        View.OnClickListener open = v -> ChatPreviewActivity.startActivity((Activity) mContext,
                item.getConversationId(), item.getMessage().getId(), queryString);
        holder.itemView.setOnClickListener(open);
        // The message's words, long-clickable for its actions, take the touches on them: they open it too.
        if (holder instanceof NGMessageViewHolder) {
            List<View> texts = new ArrayList<>();
            UiUtil.addAllFuzeTextViewsRecursively(texts, ((NGMessageViewHolder) holder).mMessagesContainer);
            for (View text : texts) {
                text.setOnClickListener(open);
            }
        }
    }

    /**
     * Only valid after loadBinders has run.
     */
    public void setQueryString(String queryString) {
        this.queryString = queryString;
        chatSearchBinder.setQueryString(queryString);
    }
}
