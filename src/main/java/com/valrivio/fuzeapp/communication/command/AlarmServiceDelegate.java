/*
 * Base for service delegates that drive themselves with alarms: each alarm, when it fires, starts
 * FuzeCentralService with an intent carrying the given action string, which the subclass then
 * handles. Alarms are keyed by action alone, so scheduling the same action again replaces its
 * pending alarm, and cancelling removes it.
 */
package com.valrivio.fuzeapp.communication.command;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valrivio.fuzeapp.communication.connection.FuzeCentralService;
import com.valrivio.fuzeapp.communication.interfaces.ServiceDelegate;

public abstract class AlarmServiceDelegate implements ServiceDelegate {
	private final Context context;
	private final AlarmManager alarmManager;


	AlarmServiceDelegate(Context context) {
		this.context = context;
		this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}


	/**
	 * Cancel and schedule both build the PendingIntent this way (request code 0, same service,
	 * same action), so a cancel matches the alarm set for that action.
	 */
	private PendingIntent createPendingIntent(Context context, String action) {
		return PendingIntent.getService(context.getApplicationContext(), 0,
				createServiceIntent(context, action),
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	private Intent createServiceIntent(Context context, String action) {
		Intent intent = new Intent(context.getApplicationContext(), FuzeCentralService.class);
		intent.setAction(action);
		return intent;
	}


	void cancelAlarm(String action) {
		alarmManager.cancel(createPendingIntent(context, action));
	}

	void scheduleAlarm(long delayMillis, String action) {
		// RTC_WAKEUP uses wall-clock time and wakes the device; set() lets the system defer
		// delivery somewhat, so the delay is a minimum, not an exact time.
		long triggerAtMillis = System.currentTimeMillis() + delayMillis;
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis,
				createPendingIntent(context, action));
	}


	protected Context getContext() {
		return context;
	}
}
