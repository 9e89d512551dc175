package com.valrivio.fuzeapp.data.layer;

import android.content.ContentValues;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.RefreshInboxBadgeEvent;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.util.DbAsyncHandler;
import com.valrivio.fuzeapp.data.util.DbAsyncListener;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;

import java.security.SecureRandom;

/**
 * Writes single columns of History rows by history_id through a fresh async handler per call.
 * Every update that touches at least one row posts a RefreshInboxBadgeEvent.
 */
public class ConversationDataLayer {

	/**
	 * A new handler and listener are built for each update, so concurrent updates never share
	 * callback state.
	 */
	private DbAsyncHandler<String> createUpdateHandler() {
		return new DbAsyncHandler<>(FuzeApplication.getContext().getContentResolver(), new DbAsyncListener<String>() {

			@Override
			public void onUpdateComplete(int token, String cookie, int result) {
				super.onUpdateComplete(token, cookie, result);
				// Only a positive row count posts the event, so an update matching no row never
				// triggers a badge refresh.
				if(result > 0) {
					BusProvider.getInstance().post(new RefreshInboxBadgeEvent(true));
				}
			}

		});
	}

	/**
	 * Marks the conversation item in DB as read as per the
	 * supplied parameters
	 * 
	 * @param convId
	 *            to identify the DB row to be updated
	 * @param onReadTimestamp
	 *            on read timestamp, stored only when positive
	 */
	public final void markAsRead(final String convId,
			final long onReadTimestamp) {

		// history_info13, history_info20 and history_info15 are always zeroed, whatever the
		// timestamp.
		final ContentValues readMessageValues = new ContentValues();
		readMessageValues.put("history_info13", 0);
		readMessageValues.put("history_info20", 0);
		readMessageValues.put("history_info15", 0);

		// A zero or negative timestamp leaves the stored history_info19 unchanged rather than
		// overwriting it.
		if(onReadTimestamp > 0) {

			
			readMessageValues.put("history_info19", onReadTimestamp);
		}

		DbAsyncHandler<String> updateHandler = createUpdateHandler();

		// The token is a fresh random int per call; the listener above does not branch on it.
		updateHandler.startUpdate(new SecureRandom().nextInt(), null,
				FuzeContract.History.CONTENT_URI, readMessageValues,
				"history_id = ? ",
				new String[] { convId });
	}//end: markAsRead(final String convId, final long onReadTimestamp) method
	
	/**
	 * Create an update transaction item for bookmark attribute in DB as per the
	 * supplied parameters
	 * 
	 * @param convId
	 *            to identify the DB row to be updated
	 * @param bookmarkValue
	 *            bookmark value
	 */
	public final void markBookmark(final String convId,
			final boolean bookmarkValue) {

		final ContentValues readMessageValues = new ContentValues();
		// Stored as 1 or 0 because ContentValues has no boolean column mapping used here.
		readMessageValues.put("history_info9", bookmarkValue ? 1 : 0);

		createUpdateHandler().startUpdate(new SecureRandom().nextInt(), null,
				FuzeContract.History.CONTENT_URI, readMessageValues,
				"history_id = ? ",
				new String[] { convId });
	}//end: markBookmark(final String convId, final boolean bookmarkValue) method
	
	/**
	 * Create an update transaction item for hide attribute in DB as per the
	 * supplied parameters
	 *
	 * @param callerId
	 *            to identify the DB row to be updated
	 * @param hideValue
	 *            on hide value
	 */
	public final void setHideValue(final String callerId,
			final boolean hideValue) {
		
		final ContentValues hideConvValues = new ContentValues();
		hideConvValues.put("history_info14", hideValue ? 1 : 0);

		createUpdateHandler().startUpdate(new SecureRandom().nextInt(), null,
				FuzeContract.History.CONTENT_URI, hideConvValues,
				"history_id = ? ",
				new String[] { callerId });
	}//end: setHideValue(final String callerId, final boolean hideValue) method
	
	/**
	 * Create an update transaction item for hide attribute in DB as per the
	 * supplied parameters
	 *
	 * @param callerId
	 *            to identify the DB row to be updated
	 * @param hideValue
	 *            on hide value
	 */
	public final void setHideValueVoicemail(final String callerId,
			final boolean hideValue) {
		
		// Same column as setHideValue, but rows are matched on history_info2 instead of
		// history_id, so several rows can change at once.
		final ContentValues hideConvValues = new ContentValues();
		hideConvValues.put("history_info14", hideValue ? 1 : 0);

		// String.valueOf turns a null callerId into the text "null", which is then used as the
		// match value.
		createUpdateHandler().startUpdate(new SecureRandom().nextInt(), null,
				FuzeContract.History.CONTENT_URI, hideConvValues,
				"history_info2 = ? ",
				new String[] { String.valueOf(callerId) });
	}//end: setHideValueVoicemail(final String callerId, final boolean hideValue) method

	/**
	 * Create an update transaction item for mute attribute in DB as per the
	 * supplied parameters
	 * 
	 * @param convId
	 *            to identify the DB row to be updated
	 * @param muteValue
	 *            on mute value
	 */
	public final void setMuteValue(final String convId, final long muteValue) {

		final ContentValues muteValues = new ContentValues();
		muteValues.put("history_info10", muteValue);

		createUpdateHandler().startUpdate(new SecureRandom().nextInt(), null,
				FuzeContract.History.CONTENT_URI, muteValues,
				"history_id = ? ",
				new String[] { convId });

	}
	
	public final void setNameValue(final String convId, final String convName) {

		final ContentValues nameValues = new ContentValues();
		nameValues.put("history_info11", convName);
		// history_info18 is set alongside the name; setParticipantsValue reads isNamed() before
		// renaming.
		nameValues.put("history_info18", true);
		createUpdateHandler().startUpdate(new SecureRandom().nextInt(), null,
				FuzeContract.History.CONTENT_URI, nameValues,
				"history_id = ? ",
				new String[] { convId });

	}

	public final void setReadAtValue(final String convId, final long readAtValue) {

		final ContentValues readAtValues = new ContentValues();
		// This overwrites history_timestamp itself, not a separate read-at column.
		readAtValues.put("history_timestamp", readAtValue);
		
		createUpdateHandler().startUpdate(new SecureRandom().nextInt(), null,
				FuzeContract.History.CONTENT_URI, readAtValues,
				"history_id = ? ",
				new String[] { convId });

	}
	
	/**
	 * Always rewrites the participants JSON; the name is replaced only for conversations that are
	 * not named.
	 */
	public final void setParticipantsValue(final Conversation conversation) {

		final ContentValues nameValues = new ContentValues();
		nameValues.put("history_info7", FuzeGsonUtil.getInstance().toJson(conversation.getParticipants()));

		// A named conversation keeps its stored history_info11, so a participant change never
		// replaces it.
		if (!conversation.isNamed()) {
			String convName = NGChatUtil.getConversationName(conversation);
			nameValues.put("history_info11", convName);
		}

		createUpdateHandler().startUpdate(new SecureRandom().nextInt(), null,
				FuzeContract.History.CONTENT_URI, nameValues,
				"history_id = ? ",
				new String[] { conversation.getId() });

	}

}
