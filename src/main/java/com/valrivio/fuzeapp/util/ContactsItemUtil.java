/*
 * Builds and selects ContactsItem objects: one built from the contacts cache by chat account key,
 * the most recent one-to-one chat or group from the conversations manager's recent list, and the
 * origin or source label of a remote contact. The recent-item lookups return null when nothing
 * matches.
 */
package com.valrivio.fuzeapp.util;

import android.text.TextUtils;

import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

import java.util.List;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

public class ContactsItemUtil {
    private ContactsItemUtil() {
    }


    /**
     * Always returns an item with the account set; the id, name, number and picture are filled
     * only when the cache has an entry for that key.
     */
    public static ContactsItem getContactsItemFromNgAccount(String ngAccount) {
        CachedContactSummary summary = ContactsCacheManager.getInstance().getContactByKey(ngAccount);
        ContactsItem item = new ContactsItem();
        item.setNGAccount(ngAccount);
        if (summary != null) {
            item.setContactId(summary.getContactId());
            item.setDisplayName(summary.getDisplayName());
            item.setPhoneNumber(summary.getPhoneNumber());
            item.setPicture(summary.getPicture());
        }
        return item;
    }


    /**
     * Scans the recent list in its stored order and returns the first non-group item whose account
     * is a chat key.
     */
    public final static ContactsItem getRecentContact() {
        List<ContactsItem> recentItem = FuzeManager.getInstance().getFuzeConversationsManager().getRecentItems();

        for (int i = 0; i < recentItem.size(); i++) {
            ContactsItem item = recentItem.get(i);
            if (item.isGroup()) {
                continue;
            }

            if (NGChatUtil.isChatKey(item.getNGAccount())) {
                return item;
            }
        }

        return null;
    }

    public final static ContactsItem getRecentGroup() {
        List<ContactsItem> recentItem = FuzeManager.getInstance().getFuzeConversationsManager().getRecentItems();

        for (int i = 0; i < recentItem.size(); i++) {
            ContactsItem item = recentItem.get(i);
            if (item.isGroup()) {
                return item;
            }
        }

        return null;
    }

    /**
     * Only remote contacts get a name, preferring the origin name and falling back to the source;
     * all others yield null.
     */
    public final static String getRemoteOriginName(ContactsItem contact) {
        String originName = null;
        if (contact.getMimeType().equals("remote_contact")) {
            originName = !TextUtils.isEmpty(contact.getOriginName()) ? contact.getOriginName() : contact.getSource();
        }
        return originName;
    }

    public static final String getSource(String source) {
        String returnedSource = "";
        if (TextUtils.isEmpty(source)) {
            return returnedSource;
        }
        // Drops the outer delimiters, then the quotes around each comma-separated tag, and returns
        // the first tag, so ["web","crm"] gives web. If the first tag is one character or shorter
        // it is never decoded, and null is returned.
        String remoteSource = source.substring(1, source.length() - 1);
        String[] tagSources = remoteSource.split(",");
        String[] tagSourcesDecoded = new String[tagSources.length];
        for (int i = 0; i < tagSources.length; i += 1) {
            if (tagSources[i].length() > 1) {
                tagSourcesDecoded[i] = tagSources[i].substring(1, tagSources[i].length() - 1);
            }
        }
        returnedSource = tagSourcesDecoded[0];

        return returnedSource;
    }
}
