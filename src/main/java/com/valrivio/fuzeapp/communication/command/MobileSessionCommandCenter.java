/*
 * Runs the mobile session keep-alive and logout against the backend through alarms. Each
 * START_PING or LOGOUT intent clears the pending alarms and triggers the pinger, whose callbacks
 * schedule the next attempt. A successful ping re-arms the ping one day later, while a failed ping
 * or logout retries after one minute; a successful logout posts CitadelLogoutSucceded on the bus.
 * STOP_PING only clears the alarms, so the cycle halts until the next START_PING arrives. start
 * and stop do nothing, so only incoming intents drive the cycle.
 */
package com.valrivio.fuzeapp.communication.command;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.CitadelLogoutSucceded;
import com.valrivio.fuzeapp.data.util.LogUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class MobileSessionCommandCenter extends AlarmServiceDelegate
		implements MobileSessionPinger.PingListener, MobileSessionPinger.LogoutListener {
	private static final LogUtils LOG = LogUtils.getInstance();
	private static final String logTag = LogUtils.makeLogTag(MobileSessionCommandCenter.class);

	private static final long dayMillis = TimeUnit.DAYS.toMillis(1);
	private static final long minuteMillis = TimeUnit.MINUTES.toMillis(1);
	/**
	 * The actions this delegate accepts; canHandleAction is a plain membership test, so any other
	 * action string is left to other delegates.
	 */
	private static final Set<String> handledActions = new HashSet<>(Arrays.asList(
			"com.valrivio.action.mobilebackend.START_PING",
			"com.valrivio.action.mobilebackend.STOP_PING",
			"com.valrivio.action.mobilebackend.LOGOUT"));

	private MobileSessionPinger pinger;

	public MobileSessionCommandCenter(Context context) {
		super(context);
		LOG.debug(logTag, "[C] [MobileSession] ServiceDelegate for MobileSession created");

		// This object is both the ping and the logout listener, so every pinger result comes back
		// here and becomes the next alarm.
		pinger = new MobileSessionPinger(context);
		pinger.setPingListener(this);
		pinger.setLogoutListener(this);
	}


	@Override
	public final boolean canHandleAction(String action) {
		return handledActions.contains(action);
	}

	@Override
	public final void handleCommand(Intent intent, int flags, int startId) {
		if (intent == null || TextUtils.isEmpty(intent.getAction()))
		{
			return;
		}
		final String action = intent.getAction();
		LOG.debug(logTag, "[C] [MobileSession] Service onStartCommand " + action);
		// Clearing both alarms first leaves at most one pending retry; for example, a LOGOUT
		// arriving while the daily ping alarm is pending drops that ping before logging out.
		cancelPendingAlarms();

		// Unknown actions match no case and end here, after the alarms have already been cleared.
		switch (action) {
			case "com.valrivio.action.mobilebackend.START_PING":
				pinger.sendPing();
				break;
			case "com.valrivio.action.mobilebackend.LOGOUT":
				pinger.sendLogout();
				break;
			case "com.valrivio.action.mobilebackend.STOP_PING":
				cancelPendingAlarms();
				break;
		}
	}

	@Override
	public void onLogoutFailed() {
		LOG.warn(logTag, "[C] [MobileSession] onLogoutFailed - Set retry by Alarm for DelayTime " + minuteMillis);
		// The retry fires LOGOUT again, which clears alarms and calls sendLogout, repeating every
		// minute until it succeeds.
		scheduleAlarm(minuteMillis, "com.valrivio.action.mobilebackend.LOGOUT");
	}

	@Override
	public void onLogoutSucceeded() {
		BusProvider.getInstance().post(new CitadelLogoutSucceded());
	}

	@Override
	public void onPingFailed() {
		LOG.warn(logTag, "[C] [MobileSession] onPingFailed - Set retry by Alarm for DelayTime " + minuteMillis);
		// A failed ping at time T fires START_PING at T + 60,000 ms, which pings again; this
		// repeats each minute until one succeeds.
		scheduleAlarm(minuteMillis, "com.valrivio.action.mobilebackend.START_PING");
	}

	@Override
	public void onPingSucceeded() {
		LOG.debug(logTag, "[C] [MobileSession] onPingSucceeded - Set retry by Alarm for DelayTime " + dayMillis);
		// After success the next ping runs 86,400,000 ms (one day) later, refreshing the session
		// before the expiration sent in the body.
		scheduleAlarm(dayMillis, "com.valrivio.action.mobilebackend.START_PING");
	}

	@Override
	public final void start() {
		// no-op
	}

	@Override
	public final void stop() {
		// no-op
	}

	/**
	 * Cancel pending ping and logout alarms
	 */
	private void cancelPendingAlarms() {
		cancelAlarm("com.valrivio.action.mobilebackend.START_PING");
		cancelAlarm("com.valrivio.action.mobilebackend.LOGOUT");
	}
}
