/*
 * Keeps the user's presence session on the server in step with the app and subscribes to presence
 * notifications over the Medusa channel. Setters change the shared session under the instance
 * lock. They then call postSync, which posts syncRunnable to the main handler. That runnable
 * starts a SessionTask, which sends a create, refresh or delete request chosen by the shared
 * operationType. A successful result is saved in settings and reported to the registered
 * listeners. A self-rescheduling heartbeat refreshes the session while the app is in the
 * foreground, and preference changes go straight to patchPreference.
 */
package com.valrivio.fuzeapp.communication.presence;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.PresenceUpdateFailEvent;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.SystemUtils;
import com.valrivio.fuzeapp.domain.exception.UnauthorizedException;
import com.valrivio.fuzeapp.domain.model.presence.Meeting;
import com.valrivio.fuzeapp.domain.model.presence.NGChat;
import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.domain.model.presence.QuietMode;
import com.valrivio.fuzeapp.domain.model.presence.Session;
import com.valrivio.fuzeapp.domain.model.presence.type.Kind;
import com.valrivio.fuzeapp.domain.model.presence.type.Reason;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;
import com.valrivio.fuzeapp.domain.response.PresenceResponse;
import com.valrivio.fuzeapp.domain.service.PresenceServiceInterface;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.FuzeDispatcher;
import com.valrivio.fuzeapp.util.LimitedFIFOQueue;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.QuietModeUtils;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.MedusaManager;
import com.valrivio.fuzemeeting.applayer.model.Notification;
import com.valrivio.fuzemeeting.jni.application.IMedusaManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single shared instance, so the session, operation type and subscription queues are common to
 * every caller.
 */
public final class PresenceManager {

	/**
	 * Kept for the timezone updates made from refreshPreference's callbacks.
	 */
	private Context context;
	private final PresenceServiceInterface presenceService;
	private static PresenceManager instance;
	private static final LogUtils logUtils = LogUtils.getInstance();
	private static final String logTag = LogUtils.makeLogTag(PresenceManager.class);
	/**
	 * Created with no looper argument, so it runs posted work on the thread that built the
	 * instance; every SessionTask is started from it.
	 */
	private final Handler handler;

	private MedusaManager medusaManager;
	/**
	 * Ids confirmed by onMedusaSubscribedEvent; they are never queued again until onMedusaStopped
	 * clears this list.
	 */
	private List<String> subscribedIds;
	private boolean medusaStarted;
	private FuzeDispatcher dispatcher;
	/**
	 * Ids waiting for a Medusa subscription; the constructor gives it a limit of 20.
	 */
	private LimitedFIFOQueue<String> pendingQueue;

	private PresenceSessionDeleted sessionDeletedListener;
	private SessionTask sessionTask;
	private HashMap<String, NGPresenceManagerListener> listeners;
	/**
	 * Read by SessionTask when it runs, not when it is created, so a setter that runs before the
	 * task starts changes which request is sent; null makes onPostExecute do nothing.
	 */
	private OperationType operationType;
	private Runnable heartbeatRunnable;
	private Handler heartbeatHandler = new Handler();
	/**
	 * Local session; its id stays empty until a create request succeeds and the server copy or its
	 * id is taken.
	 */
	private Session session;

	/**
	 * Shared by both setPreference overloads; a failure restores the last valid presence and posts
	 * PresenceUpdateFailEvent.
	 */
	private Callback<PresenceResponse<Presence>> presenceCallback = new Callback<PresenceResponse<Presence>>() {
		@Override
		public void onResponse(Call<PresenceResponse<Presence>> call, Response<PresenceResponse<Presence>> response) {
		}

		@Override
		public void onFailure(Call<PresenceResponse<Presence>> call, Throwable t) {
			logUtils.error(logTag, "[PRESENCE] Preference request error", t);
			PresenceUtil.setPresence(PresenceUtil.getLastValidPresence());
			BusProvider.getInstance().post(new PresenceUpdateFailEvent());
		}
	};

	/**
	 * Interrupts any running task, then starts a new one; the task reads the session field rather
	 * than the argument passed here.
	 */
	private final Runnable syncRunnable = new Runnable() {
		@Override
		public void run() {
			if (PresenceManager.this.sessionTask != null) {
				PresenceManager.this.sessionTask.cancel(true);
			}
			PresenceManager.this.sessionTask = new SessionTask();
			PresenceManager.this.sessionTask
					.execute(PresenceManager.this.session);
		}
	};

	/**
	 * The context is used only on the first call, because later calls return the existing
	 * instance.
	 */
	public static synchronized PresenceManager getInstance(Context context) {
		if (instance == null) {
			instance = new PresenceManager(context);
		}
		return instance;
	}

	private PresenceManager(Context context) {
		this.context = context;

		handler = new Handler();
		presenceService = NetworkManager.getInstance().getPresenceService();
		listeners = new HashMap<String, NGPresenceManagerListener>();

		Application applicationContext = new Application();
		this.medusaManager = applicationContext.getMedusaManager_();

		// Its runnable flushes pendingQueue, so each addToDispacher call leads to a batched
		// subscribePending.
		this.dispatcher = new FuzeDispatcher(100);
		this.dispatcher.setRunnable(new Runnable() {
			@Override
			public void run() {
				subscribePending();
			}
		});
		this.pendingQueue = new LimitedFIFOQueue<>(20);
		subscribedIds = new ArrayList<String>();

		// Reschedules itself before sending, so pings repeat until stopHeartbeatPing removes it;
		// the interval is read again on each run, so a new heartbeat value applies from the next
		// cycle.
		heartbeatRunnable = new Runnable() {
			@Override
			public void run() {
				heartbeatHandler.postDelayed(heartbeatRunnable, (TimeUnit.SECONDS.toMillis(getHeartbeat())));
				sendHeartbeat();
			}
		};
	}

	/**
	 * Register a listener for session events under the given id
	 */
	public final void addListener(String id, NGPresenceManagerListener listener) {
		// A second listener under an id that is already used is ignored and the first one is kept.
		if (!this.listeners.containsKey(id)) {
			this.listeners.put(id, listener);
		}
	}

	/**
	 * Remove the listener registered under the given id
	 */
	public final void removeListener(String id, NGPresenceManagerListener listener) {
		// Removal goes by id alone.
		if (this.listeners.containsKey(id)) {
			this.listeners.remove(id);
		}
	}

	/**
	 * The user's own entity goes through the queue, while the preference path is subscribed to
	 * directly.
	 */
	private void subscribeOwnPresence() {
		this.subscribeMedusa(NGChatUtil.getNGUserEntityId());
		this.medusaManager.subscribe(IMedusaManager.Sender.SenderPresenceApi, "/users/me/preference");
	}

	/**
	 * Subscribe to medusa notifications for the provided id.
	 */
	public synchronized boolean subscribeMedusa(String id) {
		// Returns true only when the id is newly queued; before Medusa starts, ids wait in the
		// queue until onMedusaStarted flushes them.
		if (!this.subscribedIds.contains(id) && !this.pendingQueue.contains(id)) {
			this.pendingQueue.add(id);
			if (this.medusaStarted) {
				this.dispatcher.addToDispacher();
			}
			return true;
		}
		return false;
	}

	public void onMedusaStarted() {
		// Set first so that subscribeOwnPresence's call to subscribeMedusa already triggers the
		// dispatcher.
		this.medusaStarted = true;
		subscribeOwnPresence();
		subscribePending();
	}

	public void onMedusaStopped() {
		this.medusaStarted = false;
		// Both lists are emptied so that after a restart every id counts as new and can be queued
		// again.
		this.subscribedIds.clear();
		this.pendingQueue.clear();
	}

	public void onMedusaSubscribedEvent(Notification notification) {
		// For a path such as "/tenants/t/entities/abc/presence" the leading slash gives an empty
		// first element, so element 4 is "abc".
		String[] result = notification.getPath().split("/");
		String id = result[4];
		if (!"me".equals(id)) {
			this.subscribedIds.add(id);
			this.pendingQueue.remove(id);
		}
	}

	/**
	 * Chooses CREATE only when there is neither an in-memory nor a stored session; a stored
	 * session is reused and refreshed. For example, the first call after login with nothing stored
	 * builds a device session with a heartbeat of 30.
	 */
	private synchronized Session prepareSession() {
		if (this.session == null) {
			if (getStoredSession() != null) {
				this.session = getStoredSession();
				this.operationType = OperationType.OPERATION_REFRESH;
			} else {
				session = new Session();
				session.setKind(Kind.DEVICE);
				session.setOriginRequester("android");
				session.setOriginVersion(SystemUtils.getVersionNameWithCode());
				session.setHeartbeat(30L);
				session.setInativityDuration(432000L);
				this.operationType = OperationType.OPERATION_CREATE;
			}
		} else {
			this.operationType = OperationType.OPERATION_REFRESH;
		}
		return session;
	}

	/**
	 * Get the heartbeat interval of the current session in seconds
	 *
	 * @return heartbeat interval, 30 when there is no session
	 */
	public long getHeartbeat() {
		// The fallback matches the default heartbeat given to new sessions.
		if (this.session != null) {
			return session.getHeartbeat();
		} else {
			return 30L;
		}
	}

	/**
	 * Update current presence
	 *
	 * @param status Status
	 * @param reason Reason
	 */
	public synchronized void setPresence(Status status, Reason reason) {
		// When no one is logged in, nothing is changed or sent.
		if (AccountHelper.getInstance().isNotLoggedIn()) {
			return;
		}

		// Sets operationType as well, so the following sync creates or refreshes as needed.
		prepareSession();

		Presence presence = new Presence();
		presence.setStatus(status);
		presence.setReason(reason);
		session.setPresence(presence);
		this.postSync();
	}

	/**
	 * Update preference
	 * 
	 * @param presence Presence
	 */
	public synchronized void setPreference(Presence presence) {
		if (AccountHelper.getInstance().isNotLoggedIn()) {
			return;
		}

		PresenceUtil.setDrivingMode(false);

		this.presenceService.patchPreference(presence, presenceCallback);
	}

	/**
	 * Clear the existing NGSession and all its contents
	 */
	public synchronized void deleteSession(PresenceSessionDeleted listener) {
		// Stored before any branch so that notifySessionDeleted can reach it, either now or later
		// from SessionTask.
		this.sessionDeletedListener = listener;
		if (AccountHelper.getInstance().isNotLoggedIn()) {
			notifySessionDeleted();
		} else {
			// Only a session that already has a server id needs a DELETE request; otherwise it is
			// cleared locally and the listener is called at once.
			if (this.session != null && !TextUtils.isEmpty(this.session.getId())) {
				this.operationType = OperationType.OPERATION_DELETE;
				this.postSync();
			} else {
				this.session = null;
				clearStoredSession();
				notifySessionDeleted();
			}
		}
	}

	/**
	 * Indicate that we want to indicate that we are in meeting (or screen sharing)
	 */
	public synchronized void setMeeting(String meetingId, boolean screenShare) {
		if (AccountHelper.getInstance().isNotLoggedIn()) {
			return;
		}

		this.prepareSession();

		Meeting meeting = new Meeting();
		meeting.setId(meetingId);
		this.session.setMeeting(meeting);

		// A meeting always reports BUSY with the MEETING reason, and SCREENSHARE is added on top
		// when sharing.
		Presence presence = new Presence();
		presence.setStatus(Status.BUSY);
		presence.setReason(Reason.MEETING);
		if (screenShare) {
			presence.addReason(Reason.SCREENSHARE);
		}
		this.session.setPresence(presence);

		this.postSync();

	}

	/**
	 * Indicate if we are in chat screen
	 */
	public synchronized void setNGChat(String writingTo) {
		if (AccountHelper.getInstance().isNotLoggedIn()) {
			return;
		}

		// Skips the sync when nothing changed: no chat and an empty target, or the same target as
		// now. For example, setNGChat("a") twice sends only once. With no session yet, it always
		// goes on.
		if (this.session != null && (this.session.getNGChat() == null && TextUtils.isEmpty(writingTo) ||
				(this.session.getNGChat() != null && this.session.getNGChat().getWritingTo() != null && this.session.getNGChat().getWritingTo().equals(writingTo)))) {
			return;
		}

		this.prepareSession();

		NGChat ngChat = new NGChat();
		ngChat.setWritingTo(writingTo);
		this.session.setNGChat(ngChat);

		this.postSync();
	}

	/**
	 * Called when we go back foreground
	 */
	public void setForeground() {
		// Queues the AVAILABLE sync, sends an immediate heartbeat, then schedules the next ping.
		this.setPresence(Status.AVAILABLE, null);
		this.sendHeartbeat();
		this.scheduleNextHeartbeatPing();
	}

	/**
	 * Called when we go background
	 */
	public void setBackground() {
		// Driving mode leaves both the presence and the heartbeat as they are.
		if (PresenceUtil.isDrivingMode()) {
			return;
		}

		// Stops the ping first so that no refresh is sent after the app reports AWAY.
		this.stopHeartbeatPing();
		this.setPresence(Status.AWAY, Reason.IDLE);
	}

	/**
	 * Update user's setting
	 */
	public synchronized void setPreference(Presence presence, int heartbeat) {
		if (AccountHelper.getInstance().isNotLoggedIn()) {
			return;
		}

		// The new heartbeat is stored before setPresence queues the sync, so that sync carries it.
		// The presence placed on the session here is replaced by AVAILABLE, while the patch
		// request sends the presence that was passed in.
		prepareSession();
		this.session.setHeartbeat(heartbeat);
		this.session.setPresence(presence);

		this.setPresence(Status.AVAILABLE, null);
		this.presenceService.patchPreference(presence, presenceCallback);
	}

	/**
	 * Fetch the preference from the server and store it locally
	 */
	public void refreshPreference() {
		this.presenceService.getPreference(new Callback<PresenceResponse<Presence>>() {
			@Override
			public void onResponse(Call<PresenceResponse<Presence>> call, Response<PresenceResponse<Presence>> response) {
				// An empty body is ignored; otherwise quiet mode, timezone and the last valid
				// presence are all stored.
				if (response.body() == null) {
					return;
				}
				Presence presence = response.body().getData();
				PresenceUtil.setQuietMode(presence.getQuietMode());
				PresenceUtil.setTimezone(presence.getTimezone());
				PresenceUtil.saveValidPresence(presence);
				QuietModeUtils.updateTimezoneIfNeeded(context);
			}

			private void updateTimezone() {
				QuietModeUtils.updateTimezoneIfNeeded(context);
			}

			@Override
			public void onFailure(Call<PresenceResponse<Presence>> call, Throwable t) {
				logUtils.error(logTag, "[PRESENCE] Preference request error", t);
				// On failure the timezone check is still run, posted to the handler thread.
				handler.post(() -> updateTimezone());
				
				BusProvider.getInstance().post(new PresenceUpdateFailEvent());
			}
		});
	}

	/**
	 * Fetch the presence from the server and store it locally
	 */
	public void refreshPresence() {
		this.presenceService.getPresence(new Callback<PresenceResponse<Presence>>() {
			@Override
			public void onResponse(Call<PresenceResponse<Presence>> call, Response<PresenceResponse<Presence>> response) {
				if (response.body() == null) {
					return;
				}
				Presence presence = response.body().getData();
				// The fetched presence becomes both the current and the last valid presence, and
				// onFailure falls back to that value.
				PresenceUtil.setPresence(presence);
				PresenceUtil.saveValidPresence(presence);
			}

			@Override
			public void onFailure(Call<PresenceResponse<Presence>> call, Throwable t) {
				logUtils.error(logTag, "[PRESENCE] Presence request error", t);
				PresenceUtil.setPresence(PresenceUtil.getLastValidPresence());
				BusProvider.getInstance().post(new PresenceUpdateFailEvent());
			}
		});
	}

	public void setTimezone(String timezone) {
		// Stored locally first, then a preference carrying only the timezone is patched.
		PresenceUtil.setTimezone(timezone);

		Presence presence = new Presence();
		presence.setTimezone(timezone);

		this.setPreference(presence);
	}

	/**
	 * Refresh the current session on the server, if there is one
	 */
	public void sendHeartbeat() {
		// A heartbeat is possible only after the server has given the session an id.
		if (this.session == null || TextUtils.isEmpty(this.session.getId())) {
			return;
		}
		logUtils.debug(logTag, "send heartbeat");
		this.operationType = OperationType.OPERATION_REFRESH;
		// Posts syncRunnable directly rather than through postSync, so a queued sync is not
		// removed first.
		this.handler.post(this.syncRunnable);
	}

	/**
	 * Reset the heartbeat and reapply the foreground or background presence
	 */
	public void refreshMode() {
		if (this.session != null) {
			// Resets the heartbeat to the default before the mode is applied again.
			this.session.setHeartbeat(30L);
		}

		if (ActivityLifecycleMonitor.getInstance().isInForeground()) {
			this.setForeground();
		} else {
			this.setBackground();
		}
	}

	public void scheduleNextHeartbeatPing() {
		// Pings run only in the foreground; removing any pending ping first keeps at most one
		// scheduled.
		if (!ActivityLifecycleMonitor.getInstance().isInForeground()) {
			return;
		}
		logUtils.debug(logTag, "startHeartbeatPing with: " + getHeartbeat() + "s");
		stopHeartbeatPing();
		heartbeatHandler.postDelayed(heartbeatRunnable, (TimeUnit.SECONDS.toMillis(getHeartbeat())));
	}

	public void stopHeartbeatPing() {
		if (heartbeatHandler != null) {
			heartbeatHandler.removeCallbacks(heartbeatRunnable);
		}
	}

	public void setQuietMode(QuietMode quietMode) {
		PresenceUtil.setQuietMode(quietMode);

		Presence presence = new Presence();
		presence.setQuietMode(quietMode);

		this.setPreference(presence);
	}

	public void setDoNotDisturbMode(boolean doNotDisturbMode) {
		PresenceUtil.setDoNotDisturbMode(doNotDisturbMode);

		final Presence presence = new Presence();
		// Sends the value from isDoNotDisturbModeActive rather than the raw argument.
		presence.setDoNotDisturb(PresenceUtil.isDoNotDisturbModeActive());

		this.setPreference(presence);
	}

	private void clearStoredSession() {
		// Skipped when there is no messaging account config.
		if (SettingManager.getInstance().getMessagingAccountConfig() != null) {
			SettingManager.getInstance().getMessagingAccountConfig().setNGPresenceSession(null);
		}
	}

	private void notifySessionDeleted() {
		PresenceSessionDeleted sessionDeletedListener = this.sessionDeletedListener;
		if (sessionDeletedListener != null) {
			sessionDeletedListener.onDeleted();
		}
	}

	private void storeSession() {
		SettingManager.getInstance().getMessagingAccountConfig().setNGPresenceSession(this.session);
	}

	private Session getStoredSession() {
		return SettingManager.getInstance().getMessagingAccountConfig().getNGPresenceSession();
	}

	private void postSync() {
		// Removing a sync that is queued but has not run yet merges a burst of changes into one
		// request.
		handler.removeCallbacks(syncRunnable);
		// A task still running sent the session as it was before this change, so it must not put
		// the server's copy of that older state in place of the changed session.
		if (this.sessionTask != null) {
			// cancel(false) only marks the task; its request goes on, and its synchronized blocks
			// check the mark.
			this.sessionTask.cancel(false);
		}
		handler.post(syncRunnable);
	}

	private void subscribePending() {
		if (this.pendingQueue.isEmpty()) {
			return;
		}
		String filter = TextUtils.join(",", this.pendingQueue.getItems());
		String path = "/tenants/*/entities/[" + filter + "]/presence?loadPresences=true";
		this.medusaManager.subscribe(IMedusaManager.Sender.SenderPresenceApi, path);
	}

	private enum OperationType {
		OPERATION_CREATE, OPERATION_REFRESH, OPERATION_DELETE
	}

	/**
	 * AsyncTask for NGSession create/remove/update
	 */
	private class SessionTask extends AsyncTask<Session, Void, Session> {

		/**
		 * Set only when the server answers with status 200; onPostExecute stores and reports only
		 * in that case.
		 */
		private boolean succeeded;

		@Override
		protected Session doInBackground(Session... sessions) {
			// A task cancelled before it starts sends nothing.
			if (isCancelled()) {
				return null;
			}

			try {
				FuzeResponse<Session> sessionFuzeResponse;
				Presence presence;

				switch (operationType) {
					case OPERATION_CREATE:
						sessionFuzeResponse = presenceService.createSession(session);
						// Only status 200 replaces the local session with the server copy, and only
						// while no newer change cancelled this task. Any other status keeps the local
						// one unchanged.
						if (sessionFuzeResponse.getStatus() == 200) {
							synchronized (PresenceManager.this) {
								// Changed meanwhile: the changed session is kept and only takes the new id.
								if (isCancelled()) {
									session.setId(sessionFuzeResponse.getData().getId());
								} else {
									session = sessionFuzeResponse.getData();
								}
							}
							succeeded = true;
							presence = session.getPresence();
							logUtils.info(logTag, "[PRESENCE] Session created " + session.getId() + "  " + presence.getStatus().toString());
						}
						break;
					case OPERATION_DELETE:
						// The data is read from the response and not used; the local session is
						// dropped once the call returns.
						presenceService.deleteSession(session.getId()).getData();
						logUtils.info(logTag, "[PRESENCE] Session removed " + session.getId());
						session = null;
						break;
					case OPERATION_REFRESH:
						sessionFuzeResponse = presenceService.updateSession(session.getId(), session);
						if (sessionFuzeResponse.getStatus() == 200) {
							synchronized (PresenceManager.this) {
								if (!isCancelled()) {
									session = sessionFuzeResponse.getData();
								}
							}
							succeeded = true;
							presence = session.getPresence();
							logUtils.info(logTag, "[PRESENCE] Session refreshed " + session.getId() + "  " + ((presence == null || presence.getStatus() == null) ? "undefined" : presence.getStatus().toString()));
						}
						break;
				}
			} catch (Exception e) {
				logUtils.error(logTag, "[PRESENCE] Request error. Action: " + operationType + "  ", e);

				// A failed create (no id yet) or an unauthorized reply drops the session and
				// starts over. setPresence then builds a new session with CREATE and calls
				// postSync. If this task is still the current one, postSync cancels it, so its
				// onPostExecute does not run. When no one is logged in, setPresence returns and
				// the session stays null.
				if ((session != null && TextUtils.isEmpty(session.getId())) || e instanceof UnauthorizedException) {
					session = null;
					operationType = null;
					clearStoredSession();
					setPresence(com.valrivio.fuzeapp.domain.model.presence.type.Status.AVAILABLE, null);
				}
				// A failed delete still completes the deletion for the caller; clearing
				// operationType makes onPostExecute skip it.
				if (operationType == OperationType.OPERATION_DELETE) {
					notifySessionDeleted();
					stopHeartbeatPing();
					operationType = null;
				}
			}

			// onPostExecute ignores this value and reads the session field instead.
			return session;
		}

		@Override
		protected void onPostExecute(Session session) {
			// Null here means a failure handler already dealt with the outcome.
			if (operationType != null) {
				switch (operationType) {
					case OPERATION_CREATE:
						// Only the refresh branch reschedules the heartbeat; a new session begins
						// pinging after its first successful refresh.
						if (succeeded && PresenceManager.this.session != null) {
							storeSession();
							for (NGPresenceManagerListener listener : listeners.values()) {
								if (listener != null) {
									listener.onPresenceSessionCreated(PresenceManager.this.session);
								}
							}
						}
						break;
					case OPERATION_REFRESH:
						if (succeeded && PresenceManager.this.session != null) {
							// A successful refresh schedules the next one, which keeps the
							// heartbeat chain going even when it is started by a single
							// sendHeartbeat.
							scheduleNextHeartbeatPing();
							storeSession();
							for (NGPresenceManagerListener listener : listeners.values()) {
								if (listener != null) {
									listener.onPresenceSessionRefreshed(PresenceManager.this.session);
								}
							}
						}
						break;

					case OPERATION_DELETE:
						// This runs without checking succeeded, because a failed delete has
						// already set operationType to null.
						clearStoredSession();
						stopHeartbeatPing();
						notifySessionDeleted();
						for (NGPresenceManagerListener listener : listeners.values()) {
							if (listener != null) {
								listener.onPresenceSessionsRemoved();
							}
						}
						break;
				}
			}
		}
	}

	/**
	 * Callback for session deletion
	 */
	public interface PresenceSessionDeleted {
		/**
		 * Called when the session is removed
		 */
		void onDeleted();
	}

	/**
	 * Receives the results of SessionTask on the handler thread, for every listener registered
	 * through addListener.
	 */
	public interface NGPresenceManagerListener {
		void onPresenceSessionCreated(Session session);

		void onPresenceSessionsRemoved();

		void onPresenceSessionRefreshed(Session session);
	}
}
