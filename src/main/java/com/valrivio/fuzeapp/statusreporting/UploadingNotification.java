/*
 * Shows a single upload-progress notification under the fixed id 9826, so every instance and the
 * static cancel act on the same notification slot. The constructor posts an ongoing, indeterminate
 * notification at once. setCanceled or setComplete then rewrite this instance's builder into a
 * finished, swipeable state and repost it through show. The builder belongs to the instance, so
 * the final state should be set on the instance that posted the progress to keep its title.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;

public class UploadingNotification {
	private static final int NOTIFICATION_ID = 9826;
	private final NotificationCompat.Builder builder;
	private int uploadedCount;
	private int totalCount;

	public UploadingNotification(String message, int total, int uploaded) {
		totalCount = total;
		uploadedCount = uploaded;

		builder = NotificationUtil.createSilentNotificationBuilder(0);
		// With a total of 1 the text is the plain uploading string. Otherwise uploaded and total
		// are formatted in, for example 2 and 5. setProgress(100, 0, true) shows an indeterminate
		// bar rather than a percentage.
		builder.setContentText(totalCount == 1 ? ResourceUtils.getString(R.string.upload_notif_uploading) :
				  StringUtils.getFormattedStringApplayer(R.string.upload_notif_progress, uploadedCount, totalCount))
			   .setContentTitle(message)
			   .setContentIntent(null)
			   .setSmallIcon(android.R.drawable.stat_sys_upload)
			   .setProgress(100, 0, true)
			   .setOngoing(true);

		NotificationManager nm = (NotificationManager) FuzeApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting here means that constructing the object is enough to display the notification.
		nm.notify(NOTIFICATION_ID, builder.build());
	}

	public static void cancel() {
		NotificationManager nm = (NotificationManager) FuzeApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(NOTIFICATION_ID);
	}

	public void setCanceled() {
		// Clearing ongoing lets the user dismiss it, and setProgress(0, 0, false) removes the bar.
		builder.setOngoing(false)
			   .setSmallIcon(android.R.drawable.stat_sys_upload_done)
			   .setProgress(0, 0, false)
			   .setContentText(ResourceUtils.getString(R.string.chat_call_canceled));
		// The title changes to a file count only for more than one file; otherwise the original
		// message stays.
		if (totalCount > 1)
			builder.setContentTitle(StringUtils.getFormattedStringApplayer(R.string.upload_notif_files, totalCount));
		show();
	}

	public void setComplete(int failures) {
		// With 0 failures the plain complete string is shown; otherwise the count is formatted in,
		// for example 2.
		String title = failures == 0 ? ResourceUtils.getString(R.string.upload_notif_complete) :
				StringUtils.getFormattedStringApplayer(R.string.upload_notif_complete_failures, failures);
		builder.setOngoing(false)
			   .setSmallIcon(android.R.drawable.stat_sys_upload_done)
			   .setProgress(0, 0, false)
			   .setContentText(title);
		if (totalCount > 1)
			builder.setContentTitle(StringUtils.getFormattedStringApplayer(R.string.upload_notif_files, totalCount));
		show();
	}

	public void show() {
		NotificationManager nm = (NotificationManager) FuzeApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		// Reposting under the same id replaces the notification that is currently shown.
		nm.notify(NOTIFICATION_ID, builder.build());
	}
}
