/*
 * Writes a message's media preview or attachment, serialized to JSON, into the history row whose
 * history_id matches, using an asynchronous content-provider update. Each call builds a fresh
 * DbAsyncHandler from the Context given to the constructor, and its listener posts a
 * RefreshInboxBadgeEvent on the bus once the update reports at least one changed row.
 */
package com.valrivio.fuzeapp.data.layer;

import android.content.ContentValues;
import android.content.Context;

import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.RefreshInboxBadgeEvent;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.util.DbAsyncHandler;
import com.valrivio.fuzeapp.data.util.DbAsyncListener;
import com.valrivio.fuzeapp.domain.model.chat.message.Attachment;
import com.valrivio.fuzeapp.domain.model.chat.message.MediaPreview;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;

import java.util.Arrays;
import java.util.Random;

public class NGMessageDataLayer {

	private Context context;

	public NGMessageDataLayer(Context context) {
		this.context = context;
	}

	private DbAsyncHandler<String> createUpdateHandler() {
		return new DbAsyncHandler<>(context.getContentResolver(), new DbAsyncListener<String>() {

			@Override
			public void onUpdateComplete(int token, String cookie, int result) {
				super.onUpdateComplete(token, cookie, result);
				// A result of 0 means no row had the given history_id, so no badge refresh is
				// posted.
				if(result > 0) {
					BusProvider.getInstance().post(new RefreshInboxBadgeEvent(true));
				}
			}

		});
	}

	/**
	 * Persists the specified media preview.
	 */
	public final void setMediaPreview(String messageHistoryId, MediaPreview mediaPreview) {
		ContentValues mediaPreviewValue = new ContentValues();
		// A null preview stores an empty string, which clears the column rather than writing JSON.
		String mediaPreviewInfo = mediaPreview == null ? "" : FuzeGsonUtil.getInstance().toJson(mediaPreview);
		mediaPreviewValue.put("history_info8", mediaPreviewInfo);

		// Each update gets a random token and a null cookie.
		createUpdateHandler().startUpdate(new Random().nextInt(), null,
				FuzeContract.History.CONTENT_URI, mediaPreviewValue, "history_id = ? ",
				new String[] { messageHistoryId });
	}

	/**
	 * Persists the specified attachment.
	 */
	public final void setAttachment(String messageHistoryId, Attachment attachment) {
		ContentValues attachmentValue = new ContentValues();
		// The single attachment is wrapped in a one-element list, so Gson stores a JSON array
		// rather than a bare object.
		String attachmentsInfo = attachment == null ? "" : FuzeGsonUtil.getInstance().toJson(Arrays.asList(attachment));
		attachmentValue.put("history_info10", attachmentsInfo);

		createUpdateHandler().startUpdate(new Random().nextInt(), null,
				FuzeContract.History.CONTENT_URI, attachmentValue, "history_id = ? ",
				new String[] { messageHistoryId });
	}
}
