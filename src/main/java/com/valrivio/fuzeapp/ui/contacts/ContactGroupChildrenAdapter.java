/*
 * Builds the cursor loaders for the contacts listed under one contact group. A default loader and
 * a search loader apply the same filter and differ only in the URI and the sort order.
 */
package com.valrivio.fuzeapp.ui.contacts;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;

import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

/**
 * A {@link BaseGroupsAdapter} whose children are the contacts of a contact group.
 */
class ContactGroupChildrenAdapter extends BaseGroupsAdapter {

  ContactGroupChildrenAdapter(Cursor cursor, Context context) {
    super(cursor, context);

  }

  @Override
  protected CursorLoader createDefaultChildrenLoader(Uri _URI, String groupFilter) {
    // Matches rows in the given group whose messaging account differs from the current user's.
    // Each row must have a phone count above zero, an undeleted flag of "0" and a contact type
    // other than "room".
    String selection = "( contact_group = ? ) AND " +
        "(contact_messaging_ng_account NOT LIKE ? AND contact_has_phone" +
        " > 0 AND contact_deleted = ? AND contact_type NOT LIKE ? )";

    String[] args = {groupFilter, NGChatUtil.getNGUserEntityId(),
        String.valueOf(0), "room"};
    // Queries the compose-message lookup URI built from an empty string, sorted by Name ascending.
    return new CursorLoader(getContext(),
        FuzeContract.ComposeMessageLookup.buildLookupUriForComposeMessage(""),
        null, selection, args, "Name" + " ASC");
  }

  @Override
  protected CursorLoader createSearchChildrenLoader(Uri uri, String groupFilter, String sortOrder) {
    String selection = " ( contact_group = ? ) AND " +
        "(contact_messaging_ng_account NOT LIKE ? AND contact_has_phone" +
        " > 0 AND contact_deleted = ? AND contact_type NOT LIKE ? )";

    String[] args = {groupFilter, NGChatUtil.getNGUserEntityId(),
        String.valueOf(0), "room"};

    // Uses the caller's URI and sort order with the same filter as the default loader.
    return new CursorLoader(getContext(), uri, null, selection, args, sortOrder);
  }

}
