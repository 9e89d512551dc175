/*
 * Lets a chat row holder be told to subscribe and unsubscribe; callers decide when each is called.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

public interface NGChatItemSubscription {

    public void subscribe();
    public void unsubscribe();

}
