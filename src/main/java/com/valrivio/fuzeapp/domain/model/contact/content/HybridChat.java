/*
 * Picks from a contact's chat list the entry whose origin name is ngchat, ignoring case, and keeps
 * that entry's account id, username and origin name. Instances are ordered by account id,
 * descending.
 */
package com.valrivio.fuzeapp.domain.model.contact.content;

import com.google.common.collect.ComparisonChain;

import java.util.List;

public class HybridChat implements Comparable<HybridChat> {

    public static final String NGCHAT = "ngchat";
    public static final String XMPP = "tpnXmpp";

    private String mChatAccountID;
    private String mUsername;
    private String mOriginName;

    /**
     * Takes the account of the chat instance whose origin_name is ngchat; stays empty otherwise
     */
    public HybridChat(List<Chat> chats) {
        if (chats != null) {
            // The loop does not stop at a match, so with several ngchat entries the last one wins.
            // A null list or a list with no match leaves all fields null.
            for (Chat chat : chats) {
                if (NGCHAT.equalsIgnoreCase(chat.getOriginName())) {
                    mChatAccountID = chat.getOriginImId();
                    mUsername = chat.getUsername();
                    mOriginName = chat.getOriginName();
                }
            }
        }
    }

    @Override
    public final int compareTo(final HybridChat another) {
        return ComparisonChain.start()
                .compare(another.getChatAccountID(), getChatAccountID())
                .result();
    }

    public final String getChatAccountID() {
        return mChatAccountID;
    }

    public final String getUsername() {
        return mUsername;
    }

    public final String getOriginName() {
        return mOriginName;
    }

}
