/*
 * Supplies the contact loaders for the message-compose picker and the selection they filter by.
 * The selection keeps contacts that have a messaging account not matching "jid_%" and not matching
 * the current user's entity id, or, outside SMS mode, contacts with a phone. It also requires
 * contacts that are not deleted, that belong to the group given by the query, and whose type is
 * not "room". The SMS flag is set by swapGroups and controls both the selection and its arguments.
 */
package com.valrivio.fuzeapp.ui.contacts;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;

import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

public class ComposeGroupAdapter extends BaseGroupsAdapter {
    /**
     * False until swapGroups sets it.
     */
    private boolean isSms = false;

    public ComposeGroupAdapter(Cursor cursor, Context context) {
        super(cursor, context);
    }

    @Override
    protected CursorLoader createDefaultChildrenLoader(Uri uri, String query) {
        // The uri parameter is ignored and a fixed compose lookup uri is used instead. The query
        // is passed in as the contact_group value, and results are sorted by Name, ignoring case,
        // in ascending order.
        return new CursorLoader(getContext(),
                FuzeContract.ComposeMessageLookup.buildLookupUriForComposeMessage(""),
                null,
                getLoaderSelection(),
                getLoaderSelectionArgs(query),
                "Name COLLATE NOCASE  ASC");
    }

    @Override
    protected CursorLoader createSearchChildrenLoader(Uri uri, String query, String order) {
        // Uses the given uri and sort order with the same filter.
        return new CursorLoader(getContext(),
                uri,
                null,
                getLoaderSelection(),
                getLoaderSelectionArgs(query),
                order);
    }


    protected String getLoaderSelection() {
        // The trailing ")" closes the "( " opened in the return line, which keeps the parentheses
        // balanced in both modes.
        String ngAccountSelection = "contact_messaging_ng_account IS NOT NULL AND contact_messaging_ng_account NOT LIKE ? )";
        String phoneSelection = isSms? "" : "contact_has_phone > ? OR ";
        return "( "+ phoneSelection + "(" + ngAccountSelection + ") AND " +
                //we don't want the logged user to appear in the list.
                "contact_messaging_ng_account NOT LIKE ? AND " +
                "contact_deleted = ? AND " +
                "contact_group = ? AND " +
                "contact_type NOT LIKE ? ";
    }

    protected String[] getLoaderSelectionArgs(String query) {
        // Arguments match placeholders by position. SMS mode has 5 placeholders, while the other
        // mode adds contact_has_phone > 0 at the front for 6 in total.
        return isSms? new String[]{ "jid_%",
                NGChatUtil.getNGUserEntityId(),
                String.valueOf(0),
                 query,
                "room" }:

                new String[] { String.valueOf(0),
                "jid_%",
                NGChatUtil.getNGUserEntityId(),
                String.valueOf(0),
                query,
                    "room" };
    }

    public void swapGroups(Cursor cursor, String query, boolean isSms) {
        // The flag is set before delegating, so loaders built afterwards use the matching
        // selection.
        this.isSms = isSms;
        super.swapGroupCursor(cursor,query);
    }
}
