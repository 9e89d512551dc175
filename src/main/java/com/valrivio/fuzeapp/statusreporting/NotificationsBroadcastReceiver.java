/*
 * On a notification delete broadcast, cancels the notification whose id is in the
 * 'notification.id.to.clear' extra; a missing extra reads as 0.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class NotificationsBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_DELETE.equals(intent.getAction())){
			Bundle extras = intent.getExtras();			
			BaseNotification.cancel(extras.getInt("notification.id.to.clear"));
		}
	}

}
