/*
 * Turns the current row of a voicemail query cursor into a VoicemailHistoryItem. peek reads the
 * fields from column indexes looked up on the wrapped cursor, using empty strings or zeros where a
 * value is absent. It fills in a display name when the row has none. Nothing is cached between
 * calls, so each call builds a new item from whatever row the cursor is on.
 */
package com.valrivio.fuzeapp.ui.voicemail.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.io.cursor.FluentCursorWrapper;
import com.valrivio.fuzeapp.data.io.query.ContactsQueries;
import com.valrivio.fuzeapp.data.io.query.InboxQueries;
import com.valrivio.fuzeapp.data.io.query.VoicemailQueries;
import com.valrivio.fuzeapp.ui.calllog.model.CNamCache;
import com.valrivio.fuzeapp.ui.ngchat.model.VoicemailHistoryItem;
import com.valrivio.fuzeapp.util.ModelBinderUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;

public class VoicemailCursor extends FluentCursorWrapper<VoicemailHistoryItem> {

	public VoicemailCursor(Cursor cursor)
	{
		super(cursor);
	}

	@Override
	public final VoicemailHistoryItem peek()
	{
		// The row id is read first and stored at the end as the history item id.
		long id = getLong(VoicemailQueries.getIdColumnIndex(getWrappedCursor()));
		VoicemailHistoryItem voicemailHistoryItem = new VoicemailHistoryItem();
		// Fills the base-item fields shared with other history rows from this cursor before the
		// voicemail-specific fields are set.
		ModelBinderUtil.bindCommonDataForBaseItem(voicemailHistoryItem, this);
		voicemailHistoryItem.setContactId(getLong(VoicemailQueries.getContactIdx(getWrappedCursor()), 0));
		String phoneNumber = getString(VoicemailQueries.getPhoneNumberColumnIndex(getWrappedCursor()), "");
		voicemailHistoryItem.setPhoneNumber(phoneNumber);
		String displayname = getString(VoicemailQueries.getDisplayNameColumnIndex(getWrappedCursor()));
		// The fallback runs only when the row has no display name but does have a number. Example:
		// an empty name with number 5551234 takes the cached caller name for that number if there
		// is one, and otherwise the unknown label. With no number, the stored name is kept even if
		// it is empty.
		if(TextUtils.isEmpty(displayname) && !TextUtils.isEmpty(phoneNumber)) {
			String cnam = CNamCache.INSTANCE.cnamFor(phoneNumber);
			if (TextUtils.isEmpty(displayname)) {
				if (!TextUtils.isEmpty(cnam)) {
					displayname = cnam;
				} else {
					displayname = ResourceUtils.getString(R.string.kunknown);
				}
			}
		}
		voicemailHistoryItem.setDisplayName(displayname);
		voicemailHistoryItem.setPhoneNumberFormatted(getString(ContactsQueries.getPhoneContactFormattedColumIndex(getWrappedCursor()), ""));
		voicemailHistoryItem.setPicture(getString(VoicemailQueries.getPictureColumnIndex(getWrappedCursor()), ""));
		voicemailHistoryItem.setImAccount(getString(InboxQueries.getMessageUserNameIdx(getWrappedCursor()), ""));
		voicemailHistoryItem.setNGAccount(getString(InboxQueries.getMessageNGChatIdx(getWrappedCursor()), ""));
		voicemailHistoryItem.setHistoryItemId(id);
		voicemailHistoryItem.setDatetime(getLong(VoicemailQueries.getDateTimeColumnIndex(getWrappedCursor()), 0));
		voicemailHistoryItem.setUnreadCount(getInteger(VoicemailQueries.getUnreadCountTotal(getWrappedCursor()), 0));
		// A stored value of 1 means unlistened. With 1 as the fallback, a row without a value is
		// also treated as unlistened.
		voicemailHistoryItem.setUnlistened(getInteger(VoicemailQueries.getUnlistenedColumnIndex(getWrappedCursor()), 1) == 1);
		voicemailHistoryItem.setDuration(getInteger(VoicemailQueries.getDurationIndex(getWrappedCursor()), 0));
		voicemailHistoryItem.setUserPhoneNumber(getString(VoicemailQueries.getUserPhoneNumberColumnIndex(getWrappedCursor()), ""));
		return voicemailHistoryItem;
	}
}
