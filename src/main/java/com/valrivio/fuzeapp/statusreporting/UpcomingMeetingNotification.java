/*
 * Builds a notification for a meeting that is about to start, with an ignore action, a join action
 * and a tap target that all use the meeting link or id. Callers create it through make, which
 * passes the id to the BaseNotification constructor and then sets title, text, icon and intents on
 * the inherited builder. The static cancelAll reads the stored list of meeting hash codes from
 * GlobalSettings, cancels each one through BaseNotification.cancel, and then erases the stored
 * list.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.StringUtils;

import java.util.List;

public class UpcomingMeetingNotification extends BaseNotification {

	private UpcomingMeetingNotification(String meetingLink, String meetingName, int meeketingHashCode) {
		super(FuzeApplication.getContext(), meeketingHashCode);

		final String contentTitle = StringUtils.getFormattedStringApplayer(R.string.lkid_is_about_to_start, meetingName);
		// Content text is the link, a space, then the formatted tap-to-join string in parentheses.
		final String contentTickerTitle = meetingLink + " (" + StringUtils
				.getFormattedStringApplayer(R.string.lkid_tap_to_join) + ")";

		getBuilder().setContentTitle(contentTitle);
		getBuilder().setTicker(contentTitle);
		getBuilder().setContentText(contentTickerTitle);
		getBuilder().setAutoCancel(true);
		getBuilder().setPriority(NotificationCompat.PRIORITY_DEFAULT);
		getBuilder().setSmallIcon(R.drawable.notification_newmessage);

		PendingIntent pendingIntent;

		final Intent intent = IntentUtils.buildIntentFromMeetingLink(getContext(), meetingLink);
		// The join action's request code is 0 for every meeting, while the content intent below
		// uses the meeting id as its request code.
		pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);


		getBuilder().addAction(0, getContext().getString(R.string.lkid_ignore), createDismissIntent(meeketingHashCode));
		getBuilder().addAction(R.drawable.join_meeting_arrow, getContext().getString(R.string.lkid_join), pendingIntent);

		// Using the meeting id as the request code gives each meeting its own content intent.
		// FLAG_UPDATE_CURRENT replaces the extras of an existing match with the same code.
		PendingIntent contentIntent = PendingIntent.getActivity(getContext(), meeketingHashCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		getBuilder().setContentIntent(contentIntent);
	}

	public static void cancelAll() {
		// Without GlobalSettings, nothing is cancelled and the stored list is left as it is.
		if (GlobalSettings.getInstance() == null)
			return;

		// clear all upcomming notifications
		List<Integer> eventItemHashCodes = GlobalSettings
				.getInstance()
				.getRawEventItemHashCode();

		if (eventItemHashCodes != null) {

			for (Integer meetingHashCode : eventItemHashCodes)
				BaseNotification.cancel(meetingHashCode);

			// The stored hash codes are erased only after each one has been cancelled, so a later
			// call does not cancel them again. A null list skips this step.
			SettingManager.getInstance().getGlobalSettings().erasedRawEventItemHashCode();
		}

	}

	private PendingIntent createDismissIntent(int notificationid) {
		// The request code is fixed at 1 for every notification id, unlike the per-meeting content
		// intent.
		Intent intent = IntentUtils.buildIntentToClearNotification(getContext(), notificationid);
		PendingIntent pendingIntent =
				PendingIntent.getBroadcast(getContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		return pendingIntent;
	}

	public static UpcomingMeetingNotification make(String meetingLink, String meetingName, int notificationId) {
		// notificationId becomes the base notification id, the content intent's request code and
		// the target of the ignore broadcast.
		return new UpcomingMeetingNotification(meetingLink, meetingName, notificationId);
	}
}
