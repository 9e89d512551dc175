package com.valrivio.fuzeapp.statusreporting;

import android.content.Context;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.StringUtils;

/**
 * Tells what was missed while Do Not Disturb was on: the number of missed calls and of unread
 * messages. Tapping it opens the conversations tab, or the calls tab when only calls were missed.
 */
public class FireMissedInfoNotification extends BaseNotification {

    public static final int NOTIFICATION_ID = 6001;

    private FireMissedInfoNotification(Context context, int missedCalls, int missedMessages) {
        super(context, NOTIFICATION_ID);

        StringBuilder text = new StringBuilder();
        if (missedCalls > 0) {
            text.append(StringUtils.getPlurals(R.plurals.num_missed_calls, missedCalls, missedCalls));
        }
        if (missedMessages > 0) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(StringUtils.getPlurals(R.plurals.new_message_number_notification, missedMessages, missedMessages));
        }

        getBuilder().setContentTitle(context.getString(R.string.mobileapp_name));
        getBuilder().setContentText(text.toString());
        getBuilder().setSmallIcon(missedMessages > 0 ? R.drawable.notification_newmessage : R.drawable.notification_missed_call);
        getBuilder().setAutoCancel(true);
        getBuilder().setContentIntent(IntentUtils.openAppInTab(context,
                missedMessages > 0 ? "conversations" : "calls", NOTIFICATION_ID));
    }

    public static void cancel() {
        BaseNotification.cancel(NOTIFICATION_ID);
    }

    public static FireMissedInfoNotification with(Context context, int missedCalls, int missedMessages) {
        return new FireMissedInfoNotification(context, missedCalls, missedMessages);
    }
}
