/*
 * A silent, alert-once notification for dual mode. Tapping it broadcasts the DUAL_MODE_KEY action.
 * Instances come only from with(), and the overridden show() always bypasses the shouldShow()
 * check.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.util.ResourceUtils;

public class DexDualModeNotification extends BaseNotification
{
    public static final int NOTIFICATION_ID = 98;
    public static final String DUAL_MODE_KEY = "dual_mode";

    private DexDualModeNotification(Context context)
    {
        super(context, NOTIFICATION_ID, true);

        getBuilder().setContentTitle(ResourceUtils.getString(R.string.notif_dual_mode_controller));
        getBuilder().setContentText(ResourceUtils.getString(R.string.notif_dual_mode_controller_subtitle));
        getBuilder().setContentIntent(createDualModePendingIntent());
        getBuilder().setSmallIcon(R.drawable.logo_white);
        // Repeated posts under NOTIFICATION_ID update the notification without alerting again.
        setAlertOnce(true);
    }

    public static void clear()
    {
        BaseNotification.cancel(NOTIFICATION_ID);
    }

    private PendingIntent createDualModePendingIntent()
    {
        Intent intent = new Intent(DUAL_MODE_KEY);
        // With request code 0 and only the immutable flag, a matching existing PendingIntent is returned as is.
        return PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public static DexDualModeNotification with(Context context)
    {
        return new DexDualModeNotification(context);
    }

    @Override
    public void show()
    {
        // Always forced, unlike the base show(), which checks shouldShow() first.
        super.show(true);
    }
}
