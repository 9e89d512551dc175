/*
 * An Android service that is started but never bound. It receives the action strings sent by
 * FuzeCentralServiceProxy and forwards each one to ServiceDelegate objects. On each start command
 * it checks that the user is logged in and a Citadel device id exists. If so, it lazily creates
 * and starts the delegates; otherwise it stops and drops them. A refresh-network action also
 * compares the current call connection state with the last one seen and posts a
 * ConnectionStatusEvent when it changed. Delegates are stopped when the service is destroyed.
 */
package com.valrivio.fuzeapp.communication.connection;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.communication.CommunicationStatus;
import com.valrivio.fuzeapp.communication.bus.ConnectionStatusEvent;
import com.valrivio.fuzeapp.communication.command.FuzeServiceWatchdog;
import com.valrivio.fuzeapp.communication.command.MobileSessionCommandCenter;
import com.valrivio.fuzeapp.communication.interfaces.ServiceDelegate;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.NetworkUtils;

import java.util.HashSet;
import java.util.Set;

public final class FuzeCentralService extends Service {
    private static final LogUtils log = LogUtils.getInstance();
    private static final String TAG = LogUtils.makeLogTag(FuzeCentralService.class);
    /**
     * Last call connection state seen. It is null until the first refresh, so the first refresh
     * reports a change unless the new state is also null.
     */
    private CommunicationStatus communicationStatus;
    public static final String ACTION_REFRESH_NETWORK = "com.valrivio.action.network.refresh";
    public static final String ACTION_WATCHDOG = "com.valrivio.action.watchdog";
    public static final String ACTION_MOBILE_BACKEND_START_PING = "com.valrivio.action.mobilebackend.START_PING";
    public static final String ACTION_MOBILE_BACKEND_STOP_PING = "com.valrivio.action.mobilebackend.STOP_PING";
    public static final String ACTION_MOBILE_BACKEND_LOGOUT = "com.valrivio.action.mobilebackend.LOGOUT";
    /**
     * Null means the delegates are not running; startDelegates and stopDelegates use null as the
     * started flag.
     */
    private Set<ServiceDelegate> delegates;

    @Override
    public IBinder onBind(Intent intent) {
        // Null means binding is unsupported, so the service is driven only by startService
        // intents.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        log.debug(TAG, "[C] [Service] " + TAG + " created");
    }

    @Override
    public final void onDestroy() {
        log.info(TAG, "[Service] is about to be destroyed");
        stopDelegates();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        AccountHelper accountHelper = AccountHelper.getInstance();
        boolean accountConfigured = !accountHelper.isNotLoggedIn()
                && SettingManager.getInstance().getCitadelAccountConfig().getCitadelDeviceId() != null;

        if (accountConfigured) {
            startDelegates();
            // A null intent or empty action still starts the delegates but dispatches nothing.
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();

                log.debug(TAG, "[C] [Service] " + TAG + " command: " + action);
                if (ACTION_REFRESH_NETWORK.equalsIgnoreCase(action)) {
                    if (callConnectionStateChanged()) {
                        BusProvider.getInstance().post(new ConnectionStatusEvent(communicationStatus));
                    }
                }

                // Only the first delegate whose canHandleAction accepts the action handles it.
                // HashSet iteration order is unspecified, so if two delegates accepted one action,
                // which one runs would not be fixed.
                for (ServiceDelegate delegate : delegates)
                    if (delegate.canHandleAction(intent.getAction())) {
                        delegate.handleCommand(intent, flags, startId);
                        break;
                    }
            }
        } else {
            stopDelegates();
        }
        // With START_NOT_STICKY, the system does not recreate the service on its own after killing
        // the process; it runs again only on a new start intent.
        return START_NOT_STICKY;
    }

    private void startDelegates() {
        // Repeated start commands reuse the running delegates instead of creating and starting new
        // ones.
        if (delegates == null) {
            delegates = new HashSet<ServiceDelegate>();
            delegates.add(new FuzeServiceWatchdog(this));
            // Checked only when the set is built. A later change to the call feature flag takes
            // effect only after stopDelegates clears the set.
            if (CallUtil.isCallFeatureEnabled()) {
                delegates.add(new MobileSessionCommandCenter(this));
            }

            // Start delegates
            for (ServiceDelegate delegate : delegates)
                delegate.start();
        }
    }

    private void stopDelegates() {
        log.info(TAG, "[C] [Service] Stopping all of the service delegates");
        if (delegates != null) {
            for (ServiceDelegate delegate : delegates)
                delegate.stop();
            // Clearing the set lets the next configured start command build fresh delegates.
            delegates = null;
        }
    }

    private boolean callConnectionStateChanged() {
        CommunicationStatus newCommunicationState = NetworkUtils.getCallConnectionState();
        boolean stateHasChanged = communicationStatus != newCommunicationState;
        if (stateHasChanged) {
            communicationStatus = newCommunicationState;
        }
        return stateHasChanged;
    }
}
