/*
 * Turns the current row of a wrapped database cursor into a ContactsItem. peek fills a new item
 * through the two-argument loader, which reads the shared contact fields, a display name with
 * fallbacks, some optional columns and the conversation columns. peekGroups uses the
 * three-argument loader, which reads only the shared fields and a name from the column index it is
 * given. Both return an item left at its defaults when the cursor is closed. Column positions come
 * from the query helper classes, and an optional column is read only when its helper returns an
 * index other than -1.
 */
package com.valrivio.fuzeapp.ui.contacts.model;

import android.database.Cursor;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.io.cursor.FluentCursorWrapper;
import com.valrivio.fuzeapp.data.io.query.ContactsQueries;
import com.valrivio.fuzeapp.data.io.query.InboxQueries;
import com.valrivio.fuzeapp.data.io.query.SearchQueries;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.ContactsItemUtil;
import com.valrivio.fuzeapp.util.ModelBinderUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;

public class ContactsCursor extends FluentCursorWrapper<ContactsItem> {

    public ContactsCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public final ContactsItem peek() {
        // A new item is built on each call, so callers never share one instance between rows, and
        // a closed cursor still yields a non-null item.
        ContactsItem item = new ContactsItem();

        if (!isClosed()) {
            loadContactsItemAttributes(item, this);
        }

        return item;
    }

    public final void loadContactsItemAttributes(ContactsItem item, final FluentCursorWrapper cursor) {
        // Load common data
        ModelBinderUtil.bindCommonDataForContactsItem(item, cursor);

        // Find item name
        int nameIdx = ContactsQueries.getNameColumnIndex(cursor);
        // When the projection has no name column, the name alias column is used instead.
        nameIdx = nameIdx != -1 ? nameIdx : ContactsQueries.getNameAliasColumnIndex(this);
        String displayName = cursor.getString(nameIdx, null);

        // A null name, either the stored value or the null default, becomes the localized unknown
        // label, and hasName is set to false so callers can tell a real name from the placeholder.
        if (displayName == null) {
            displayName = ResourceUtils.getString(R.string.kunknown);
            item.setHasName(false);
        } else {
            item.setHasName(true);
        }

        item.setDisplayName(displayName);

        // Optional company data
        if (ContactsQueries.getCompanyColumnIndex(cursor) != -1) {
            item.setCompany(cursor.getString(ContactsQueries.getCompanyColumnIndex(cursor), ""));
        }

        if (ContactsQueries.getContactGuestIndex(cursor) != -1) {
            item.setIsGuest(cursor.getBoolean(ContactsQueries.getContactGuestIndex(cursor), false));
        }

        // The normalized first letter is derived after the fallback, so an unnamed row is sorted
        // under its placeholder label.
        item.setFirstLetterNormalized(StringUtils.toUpperCaseSansAccent(displayName));

        if (SearchQueries.getPhoneColumnIndex(cursor) != -1) {
            item.setPhoneNumber(cursor.getString(SearchQueries.getPhoneColumnIndex(cursor)));
        }

        // This first value is replaced below when the conversation kind is supported.
        item.setConversationId(getString(InboxQueries.getConversationIdx(cursor), ""));

        // Load conversation data
        String kind = getString(InboxQueries.getConversationKind(getWrappedCursor()), "");
        // The kind picks the branch. A supported kind sets the conversation id, and a kind equal
        // to "group" in any case also marks the item as a group whose alias id is its conversation
        // id. Any other kind, including the empty default, reads the NG chat account with a null
        // default.
        if (NGChatUtil.isKindConversationSupported(kind)) {
            item.setConversationId(getString(InboxQueries.getConversationIdx(getWrappedCursor()), ""));
            if ("group".equalsIgnoreCase(kind)) {
                item.setIsGroup(true);
                item.setContactAliasId(item.getConversationId());
            }
        } else {
            item.setNGAccount(getString(ContactsQueries.getNGChatAccountColumnIndex(getWrappedCursor()), null));
        }

        // These columns default to the empty string, except city, which defaults to null.
        item.setDescription(getString(InboxQueries.getConversationLastMessage(getWrappedCursor()), ""));
        item.setOriginName(getString(ContactsQueries.getOriginNameIndex(getWrappedCursor()), ""));
        item.setSource(ContactsItemUtil.getSource(getString(ContactsQueries.getSourcesIndex(getWrappedCursor()), "")));
        item.setMimeType(getString(InboxQueries.getMimeTypeIdx(getWrappedCursor()), ""));
        item.setOriginItemId(getString(ContactsQueries.getOriginItemId(getWrappedCursor()), ""));
        item.setCity(getString(ContactsQueries.getCityColumnIndex(getWrappedCursor()), null));
    }

    // Reads the display name from the name alias column
    public final ContactsItem peekGroups() {
        ContactsItem item = new ContactsItem();

        if (!isClosed()) {
            // The name is taken from the name alias column.
            loadContactsItemAttributes(item, this, ContactsQueries.getNameAliasColumnIndex(this));
        }

        return item;
    }

    /**
     * Unlike the two-argument loader, a missing name becomes the unknown label here without
     * touching hasName.
     */
    public final void loadContactsItemAttributes(ContactsItem item, final FluentCursorWrapper cursor, int nameIndex) {
        // Load common data
        ModelBinderUtil.bindCommonDataForContactsItem(item, cursor);

        //Find groupName
        String displayName = cursor.getString(nameIndex, ResourceUtils.getString(R.string.kunknown));
        item.setDisplayName(displayName);
        item.setFirstLetterNormalized(StringUtils.toUpperCaseSansAccent(displayName));
    }

}
