/*
 * Process-wide singleton that starts and stops the connection machinery and sends action intents
 * to FuzeCentralService. start clears the reset flag, connects through FuzeConnectionManager and
 * enables the network receiver. stop stops the service, disables the receiver and marks the
 * manager disconnected. reset stops once and then ignores further calls until start runs again.
 */
package com.valrivio.fuzeapp.communication.connection;

import android.content.Context;
import android.content.Intent;

import com.valrivio.fuzeapp.base.Controllable;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.network.NetworkConnectionStateListener;

public final class FuzeCentralServiceProxy implements Controllable {
    /**
     * volatile, so a value written by reset or start on one thread is seen by the other methods on
     * any thread.
     */
    private volatile boolean resetPending = false;
    private static final LogUtils log = LogUtils.getInstance();
    private static final String TAG = LogUtils.makeLogTag(FuzeCentralServiceProxy.class);

    /**
     * The instance is created once, when InstanceHolder is first loaded on the first call.
     */
    public static synchronized FuzeCentralServiceProxy getInstance() {
        return FuzeCentralServiceProxy.InstanceHolder.get();
    }

    void sendServiceAction(String action) {
        Context ctx = FuzeApplication.getContext();
        Intent commandIntent = new Intent(ctx, FuzeCentralService.class);
        commandIntent.setAction(action);

        // Any exception from startService is logged and swallowed, so callers sending ping, logout
        // or refresh actions carry on without knowing whether the intent was delivered.
        try {
            ctx.startService(commandIntent);
        } catch (Exception e) {
            log.error(TAG, "Failed to send action to service", e);
        }
    }

    public void refreshNetworkNotification() {
        // Refresh is sent only in the foreground, so background connects and disconnects never
        // reach the service's state comparison or bus event.
        if (ActivityLifecycleMonitor.getInstance().isInForeground()) {
            sendServiceAction(FuzeCentralService.ACTION_REFRESH_NETWORK);
        }
    }

    public void reset() {
        if (resetPending) {
            return;
        }

        log.info(TAG, "FuzeCentralServiceProxy reset called");
        stop();
        // The flag is set after stop, so a second reset before start returns at once without
        // stopping again.
        resetPending = true;
    }

    @Override
    public void start() {
        log.info(TAG, "[Service] Calling start()");

        resetPending = false;
        FuzeConnectionManager.getInstance().connect();
        NetworkConnectionStateListener.enableNetworkReceiver();
    }

    @Override
    public void stop() {
        log.info(TAG, "[Service] stopping the service and disabling the network receiver");
        FuzeApplication.stopService();
        NetworkConnectionStateListener.disableNetworkReceiver();
        FuzeConnectionManager.getInstance().markDisconnected();
    }

    private static class InstanceHolder {
        private static final FuzeCentralServiceProxy INSTANCE;

        static {
            INSTANCE = new FuzeCentralServiceProxy();
        }

        static FuzeCentralServiceProxy get() {
            return INSTANCE;
        }
    }
}
