/*
 * Abstract chat list adapter for a preview or search result setting, built on
 * NGChatRecyclerAdapter. loadBinders fills the inherited binders list with four view-holder
 * binders, a search-message binder first, then event, file and notification binders. The search
 * binder is also kept in a field so setQueryString can forward the query to it. That field is set
 * only in loadBinders, so setQueryString relies on loadBinders having run first.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.ngchat.binder.ChatNotificationViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.binder.ChatSearchMessageViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.binder.NGChatEventViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.binder.NGFileViewHolderBinder;
import com.valrivio.fuzeapp.ui.ngchat.view.PlayerView;
import com.valrivio.fuzeapp.util.image.ImageLoader;

abstract public class NGChatPreviewRecyclerAdapter extends NGChatRecyclerAdapter {
    private ChatSearchMessageViewHolderBinder chatSearchBinder;
    /**
     * Passes every argument unchanged to the parent; the class is abstract, so only subclasses are
     * created.
     */
    public NGChatPreviewRecyclerAdapter(Activity activity, RecyclerView recyclerView, PlayerView.ProximitySensorListener proximitySensorListener, NGAdapterListener listener, ImageLoader imageLoader) {
        super(activity, recyclerView, proximitySensorListener, listener, imageLoader);
    }

    @Override
    public void loadBinders(FuzeConversation fuzeConversation) {
        // Each binder gets this adapter twice, as two separate constructor arguments, plus the
        // shared contact helper and conversation inherited from the parent.
        chatSearchBinder = new ChatSearchMessageViewHolderBinder(mContext, this, this, contactLoaderHelper, fuzeConversation);
        // The three search flags are fixed here, identical for every instance of this adapter.
        chatSearchBinder.setChatSearchValues(false, true, false);
        binders.add(chatSearchBinder);
        binders.add(new NGChatEventViewHolderBinder(mContext, this, this, fuzeConversation, contactLoaderHelper));
        binders.add(new NGFileViewHolderBinder(mContext, this, this, contactLoaderHelper, mImageLoader));
        binders.add(new ChatNotificationViewHolderBinder(mContext, this, this, fuzeConversation, mImageLoader));
    }

    /**
     * Forwards the query to the search binder only; the other three binders never receive it.
     */
    public void setQueryString(String queryString) {
        chatSearchBinder.setQueryString(queryString);
    }
}
