/*
 * Marks a contact's unread history rows as read by setting history_info13 to 0 through an
 * asynchronous content-provider update. The Context passed to the constructor supplies the
 * ContentResolver, and a ContactSyncDoneEvent is posted on the bus only when the update changed
 * some rows.
 */
package com.valrivio.fuzeapp.data.layer.messaging;

import android.content.ContentValues;
import android.content.Context;

import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ContactSyncDoneEvent;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.util.DbAsyncHandler;
import com.valrivio.fuzeapp.data.util.DbAsyncListener;
import com.valrivio.fuzeapp.data.util.LogUtils;

import java.security.SecureRandom;

public class MessagingDataLayer {
	public static final String SPECIFY_CONFLICT_IGNORE = "__sql_conflict_ignore__";

	private static final LogUtils logger = LogUtils.getInstance();
	private static final String logTag = LogUtils.makeLogTag("MessagingDataLayer");

	private final Context context;

	public MessagingDataLayer(Context context) {
		this.context = context;
	}

	/**
	 * Marks all the unread chat messages for a specific contact as read
	 * 
	 * @param contactLookup
	 *            matched against either the contact lookup or the contact ID
	 */
	public final void markReadMessagesByContact(final String contactLookup) {

		DbAsyncHandler<String> asyncHandler = new DbAsyncHandler<>(context.getContentResolver(), new DbAsyncListener<String>() {

			@Override
			public void onUpdateComplete(int token, String cookie, int result) {
				super.onUpdateComplete(token, cookie, result);
				// Zero changed rows means the contact had nothing unread, so no event is posted.
				if(result > 0) {
					BusProvider.getInstance().post(new ContactSyncDoneEvent());
				}
			}
		});

		ContentValues selectedValues = new ContentValues();
		selectedValues.put("history_info13", 0);

		// The subquery picks _id values from history_contacts where either contact_lookup or
		// contactId equals the argument, so the same string is bound twice. The extra
		// history_info13 > 0 test skips rows already at 0, so the result count only includes rows
		// that actually changed.
		asyncHandler.startUpdate(new SecureRandom().nextInt(), null,
				FuzeContract.History.CONTENT_URI, selectedValues,
		"_id IN (SELECT _id FROM history_contacts WHERE (contact_lookup = ? OR contactId = ? ) AND history_info13 > ?)",
				new String[] { contactLookup, contactLookup, String.valueOf(0) });

	}

}
