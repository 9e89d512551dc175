/*
 * Singleton that chooses how to connect from whether the app is in the foreground. Background uses
 * the push-enabled behavior and foreground the push-disabled one; each is built once by
 * ConnectionBehaviorFactory. The connected flag holds the last behavior result and is cleared by
 * disconnect or by the proxy's stop through markDisconnected. The connect and disconnect paths
 * finish by asking the proxy for a network refresh, which it sends only in the foreground.
 */
package com.valrivio.fuzeapp.communication.connection;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.communication.interfaces.ConnectionBehavior;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.util.PresenceUtil;

public final class FuzeConnectionManager {
    /**
     * volatile, so isConnected on any thread sees the latest write. True means the last behavior's
     * connect returned true, which includes paths that started nothing, not that SIP is up.
     */
    private volatile boolean connected = false;
    private static final LogUtils log = LogUtils.getInstance();
    private static final String TAG = LogUtils.makeLogTag(FuzeConnectionManager.class);
    private final ConnectionBehavior pushEnabledBehavior = ConnectionBehaviorFactory.createConnectionBehavior(ConnectionMode.WITH_PUSH_ENABLED);
    private final ConnectionBehavior pushDisabledBehavior = ConnectionBehaviorFactory.createConnectionBehavior(ConnectionMode.WITH_PUSH_DISABLED);

    private FuzeConnectionManager() {}

    /**
     * Used only by disconnect; it sends the same stop-ping action as ConnectionCommands but also
     * logs.
     */
    private void stopMobileBackendPing() {
        log.info(TAG, "[Carrier] stopMobileBackendPing");

        FuzeCentralServiceProxy.getInstance().sendServiceAction(FuzeCentralService.ACTION_MOBILE_BACKEND_STOP_PING);
    }

    public static synchronized FuzeConnectionManager getInstance() {
        return InstanceHolder.get();
    }

    void markDisconnected() {
        connected = false;
    }

    public void connect() {
        if (!ActivityLifecycleMonitor.getInstance().isInForeground()) {
            connectWhenInBackground();
        } else {
            connectWhenInForeground();
        }
    }

    public void connectWhenInBackground() {
        log.info(TAG, "[C] [Service] [PUSH] App is now in background, subscribe for push in case needed");

        connected = pushEnabledBehavior.connect();
        // The proxy drops this refresh unless the app is in the foreground.
        FuzeCentralServiceProxy.getInstance().refreshNetworkNotification();
    }

    public void connectWhenInForeground() {
        // When logged out, connected keeps its previous value instead of becoming false.
        if (!AccountHelper.getInstance().isNotLoggedIn()) {
            this.connected = pushDisabledBehavior.connect();
        }

        FuzeCentralServiceProxy.getInstance().refreshNetworkNotification();
    }

    public void disconnect() {
        stopMobileBackendPing();
        ConnectionCommands.disconnectVoip();

        connected = false;
        FuzeCentralServiceProxy.getInstance().refreshNetworkNotification();
    }

    public boolean isConnected() {
        return connected;
    }

    public void reconnectVoIP() {
        log.info(TAG, "[SIP][Carrier] reconnectVoIP");

        // VoIP is torn down first and then reconnected. startVoipConnection already sends the ping
        // start unless Do Not Disturb is on, and the next line sends it again under the same
        // condition.
        ConnectionCommands.disconnectVoip();
        ConnectionCommands.startVoipConnection();
        startMobileBackendPing();
    }

    //if the user sends a logout that means we want to deactivate the device from the user perspective
    //so we also stop the mobile backend ping
    public void sendMobileBackendLogout() {
        // The logout action is sent before disconnect, which then stops the ping and tears down
        // VoIP.
        ConnectionCommands.stopCarrierConnection();
        disconnect();
    }

    public void startMobileBackendPing() {
        // ConnectionCommands.startMobileBackendPing repeats this Do Not Disturb check, so with DND
        // on no intent is sent.
        if (!PresenceUtil.isDoNotDisturbModeActive()) {
            ConnectionCommands.startMobileBackendPing();
        }
    }

    /**
     * Unlike disconnect, it leaves connected unchanged, sends no refresh, and ends VoIP with the
     * silent flag.
     */
    public void stopCallConnectionsSilently() {
        ConnectionCommands.disconnectVoipSilently();
        ConnectionCommands.stopMobileBackendPing();
    }

    private static class InstanceHolder {
        private static final FuzeConnectionManager INSTANCE;

        static {
            INSTANCE = new FuzeConnectionManager();
        }

        static FuzeConnectionManager get() {
            return INSTANCE;
        }
    }
}
