/*
 * Turns each row of a search result cursor into a ContactsItem. peek creates a new item and, while
 * the cursor is open, fills it through loadContactsItemAttributes. That method first binds the
 * shared contact data, then sets name, phone, conversation id and kind, group flag, last message,
 * company and guest flag. Phone, company and guest are read only when the query selected those
 * columns. CURSOR_PROJECTION lists the columns a query can select for this cursor.
 */
package com.valrivio.fuzeapp.ui.main.search.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.io.cursor.FluentCursorWrapper;
import com.valrivio.fuzeapp.data.io.query.ContactsQueries;
import com.valrivio.fuzeapp.data.io.query.InboxQueries;
import com.valrivio.fuzeapp.data.io.query.SearchQueries;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.ModelBinderUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;

public class SearchContactsCursor extends FluentCursorWrapper<ContactsItem> {

	/**
	 * The AS aliases keep the two _id columns apart and expose data1 under the column name Name.
	 */
	public static final String[] CURSOR_PROJECTION = new String[] {
		"contacts._id",
		"data_contacts._id AS data_contacts__id",
		"data1 AS Name",
		"data_type_id",
		"contact_picture",
		"contact_group",
		"contact_phone",
		"contact_messaging_account",
		"history_id",
		"history_info6",
	};

	public final void loadContactsItemAttributes(ContactsItem contactsItem, FluentCursorWrapper cursor) {
		ModelBinderUtil.bindCommonDataForContactsItem(contactsItem, cursor);

		contactsItem.setMimeType(cursor.getString(ContactsQueries.getMimeTypeColumnIndex(cursor)));

		String name = cursor.getString(SearchQueries.getNameColumnIndex(cursor));
		// An empty name falls back to "" for the "email.unknown" mime type and to the localized
		// unknown string otherwise, so an unnamed phone contact shows that string while an unnamed
		// email entry shows nothing.
		contactsItem.setDisplayName(!TextUtils.isEmpty(name) ? name : "email.unknown".equals(contactsItem.getMimeType()) ? "" : ResourceUtils.getString(R.string.kunknown));
		// Records whether a real name existed, since the display name may hold a placeholder.
		contactsItem.setHasName(!TextUtils.isEmpty(name));

		// An index of -1 means this query did not select the phone column, so the number is left
		// unset.
		if (SearchQueries.getPhoneColumnIndex(cursor) != -1) {
			contactsItem.setPhoneNumber(cursor.getString(SearchQueries.getPhoneColumnIndex(cursor)));
		}

		// Uses the raw name rather than the display name, so a placeholder never sets the first
		// letter.
		contactsItem.setFirstLetterNormalized(StringUtils.toUpperCaseSansAccent(name));
		// This value is replaced below from the wrapped cursor whenever the conversation kind is
		// supported.
		contactsItem.setConversationId(getString(InboxQueries.getConversationIdx(cursor), ""));

		String kind = getString(InboxQueries.getConversationKind(getWrappedCursor()), "");

		if (NGChatUtil.isKindConversationSupported(kind)) {
			contactsItem.setConversationId(getString(InboxQueries.getConversationIdx(getWrappedCursor()), ""));
			// Group conversations reuse the conversation id as the contact alias id.
			if ("group".equalsIgnoreCase(kind)) {
				contactsItem.setIsGroup(true);
				contactsItem.setContactAliasId(contactsItem.getConversationId());
			}
		}
		// Only rows of the "conversations" mime type get the last message as their description.
		if("conversations".equals(contactsItem.getMimeType())){
			contactsItem.setDescription(getString(InboxQueries.getConversationLastMessage(getWrappedCursor()), ""));
		}
		if(ContactsQueries.getCompanyColumnIndex(cursor) != -1) {
			contactsItem.setCompany(cursor.getString(ContactsQueries.getCompanyColumnIndex(cursor), ""));
		}
		if(ContactsQueries.getContactGuestIndex(cursor) != -1) {
			contactsItem.setIsGuest(cursor.getBoolean(ContactsQueries.getContactGuestIndex(cursor), false));
		}
	}

	public SearchContactsCursor(Cursor cursor) {
		super(cursor);
	}

	@Override
	public final ContactsItem peek() {
		ContactsItem contactsItem = new ContactsItem();
		// A closed cursor yields a blank ContactsItem instead of reading a row.
		if (!isClosed()) {
			loadContactsItemAttributes(contactsItem, this);
		}
		return contactsItem;
	}
}
