/*
 * Keeps the central service alive while a call flow still waits for a SIP invite, and shuts it
 * down once nothing needs it. start arms the watchdog alarm 10 seconds ahead. When the alarm's
 * intent reaches handleCommand, it does one of three things. If the service can be killed and
 * nothing is waited for, it stops the service, deregisters the call manager and resets the call
 * mode. While an invite is still awaited, it re-arms the alarm every 5 seconds.
 */
package com.valrivio.fuzeapp.communication.command;

import android.content.Context;
import android.content.Intent;

import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.communication.connection.FuzeCentralServiceProxy;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.util.LogUtils;

import java.util.concurrent.TimeUnit;

/**
 * The watchdog service will keep the service alive while there is a call management flow waiting.
 */
public class FuzeServiceWatchdog extends AlarmServiceDelegate {
	private static final LogUtils logger = LogUtils.getInstance();
	private static final String logTag = LogUtils.makeLogTag(FuzeServiceWatchdog.class);

	private static final long longRetryDelayMillis = TimeUnit.SECONDS.toMillis(10);

	private static final long shortRetryDelayMillis = TimeUnit.SECONDS.toMillis(5);


	public FuzeServiceWatchdog(Context context) {
		super(context);
	}


	/**
	 * Whether the service is waiting for an incoming SIP invite.
	 */
	private boolean isWaitingForSipInvite() {
		// Counts as waiting only while the call mode asks for an invite and no SIP call is active
		// yet; once a call is up, the watchdog stops re-arming.
		return FuzeManager.getInstance().getCallMode().shouldWaitForSipInvite() &&
				!SipFacade.hasAtLeastOneActiveCall();
	}

	/**
	 * Whether the service can be killed.
	 */
	private boolean canServiceBeKilled() {
		// All three must be false: any foreground activity, call, meeting or upload keeps the
		// service running.
		return (!ActivityLifecycleMonitor.getInstance().isInForeground() &&
				!ActivityLifecycleMonitor.getInstance().isOnCallOrMeeting() &&
				!ActivityLifecycleMonitor.getInstance().isOnUploading());
	}

	@Override
	public boolean canHandleAction(String action) {
		return "com.valrivio.action.watchdog".equals(action);
	}

	@Override
	public void handleCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return;
		}

		if (!"com.valrivio.action.watchdog".equals(intent.getAction())) {
			return;
		}

		boolean isWaitingForSipInvite = isWaitingForSipInvite();
		boolean serviceCanBeKilled = canServiceBeKilled();
		logger.info(logTag, "FuzeServiceWatchdog tryGoToBackground, isWaitingForSipInvite: " + isWaitingForSipInvite
				+ " serviceCanBeKilled: " + serviceCanBeKilled );

		// If nothing is awaited but the service cannot be killed, neither branch runs and nothing
		// here re-arms the alarm, so checks end until start is called again.
		if (!isWaitingForSipInvite && serviceCanBeKilled) {
			// Cancelling before stopping keeps an already scheduled watchdog alarm from starting
			// the service again after this stop.
			cancelAlarm("com.valrivio.action.watchdog");
			FuzeCentralServiceProxy.getInstance().stop();

            // Deregister fuze call manager
            FuzeManager.getInstance().getFuzeCallManager().deregister();

			// Reset call mode value
            FuzeManager.getInstance().setCallMode(false);
		} else if(isWaitingForSipInvite) {
			scheduleAlarm(shortRetryDelayMillis, "com.valrivio.action.watchdog");
		}
	}

	@Override
	public void start() {
		scheduleAlarm(longRetryDelayMillis, "com.valrivio.action.watchdog");
	}

	@Override
	public void stop() {
		cancelAlarm("com.valrivio.action.watchdog");
	}
}
