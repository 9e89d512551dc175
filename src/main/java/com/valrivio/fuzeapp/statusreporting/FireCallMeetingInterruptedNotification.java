/*
 * Notification saying calls and meetings were interrupted; tapping it brings MainActivity to the
 * front. The literal 8 serves as the notification id here and in cancel(), and is also passed to
 * bringActivityToTheFront, so these uses must change together.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.content.Context;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.util.IntentUtils;

public class FireCallMeetingInterruptedNotification extends BaseNotification
{

    FireCallMeetingInterruptedNotification(Context context)
    {
        // Uses the non-quiet builder, so show() goes through the shouldShow() check.
        super(context, 8);

        this.getBuilder().setContentTitle(context.getString(R.string.mobileapp_name));
        this.getBuilder().setContentText(context.getString(R.string.lkid_calls_meetings_interrupted_message));
        this.getBuilder().setContentIntent(IntentUtils.bringActivityToTheFront(context, MainActivity.class, 8));
    }

    public static void cancel()
    {
        BaseNotification.cancel(8);
    }

    public static FireCallMeetingInterruptedNotification with(Context context)
    {
        return new FireCallMeetingInterruptedNotification(context);
    }
}
