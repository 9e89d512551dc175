/*
 * Static commands that turn connection decisions into actions. SIP connect and disconnect go
 * through SipConnectionFacade, while mobile backend ping and logout are Intent actions sent to
 * FuzeCentralService via the proxy. Ping starts are skipped while Do Not Disturb is active.
 * Disconnecting VoIP first ends any connected SIP calls, showing a toast, and only then closes the
 * SIP connection. The two disconnect variants differ only in the flag passed to
 * SipConnectionFacade.disconnect.
 */
package com.valrivio.fuzeapp.communication.connection;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.communication.sipstack.SipConnectionFacade;
import com.valrivio.fuzeapp.communication.sipstack.factories.VoipInteractorFactory;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.statusreporting.Toaster;
import com.valrivio.fuzeapp.util.CallLogger;
import com.valrivio.fuzeapp.util.PresenceUtil;

class ConnectionCommands {
    private static final String TAG = LogUtils.makeLogTag(ConnectionCommands.class);

    private ConnectionCommands() {
    }

    static void stopMobileBackendPing() {
        FuzeCentralServiceProxy.getInstance().sendServiceAction(FuzeCentralService.ACTION_MOBILE_BACKEND_STOP_PING);
    }

    private static void stopVoipConnection() {
        CallLogger.info(TAG, "[SIP][Carrier] stopVoipConnection");

        //check the count to decide if we end all sip calls
        if (SipFacade.getNumOfConnectedCalls() <= 0) {
            return;
        }

        // The count is read before the end-all interactor is posted to the main thread, so the
        // toast decision reflects the calls that existed before teardown.
        int numOfCalls = SipFacade.getNumOfConnectedCalls();
        VoipInteractorFactory.createEndAllSipCallsInteractor().postInMain();

        if (numOfCalls > 0) {
            Toaster.toast(FuzeApplication.getContext().getString(R.string.call_ended_because_interruption));
        }
    }

    /**
     * Same effect as startVoipOnly, since both only call startVoipConnection.
     */
    static void startAll() {
        CallLogger.info(TAG, "[SIP][Carrier] startAll");
        startVoipConnection();
    }

    static void startMobileBackendPing() {
        CallLogger.info(TAG, "[Carrier] startMobileBackendPing");

        if (!PresenceUtil.isDoNotDisturbModeActive()) {
            FuzeCentralServiceProxy.getInstance().sendServiceAction(FuzeCentralService.ACTION_MOBILE_BACKEND_START_PING);
        }
    }

    static void startCarrierOnly() {
        CallLogger.info(TAG, "[SIP][Carrier] startCarrierOnly");

        disconnectVoip();
        startMobileBackendPing();
    }

    static void startVoipConnection() {
        CallLogger.info(TAG, "[SIP][Carrier] startVoipConnection");

        // SIP connects first, and the ping start is then sent unless Do Not Disturb is on.
        SipConnectionFacade.connect();
        if (!PresenceUtil.isDoNotDisturbModeActive()) {
            FuzeCentralServiceProxy.getInstance().sendServiceAction(FuzeCentralService.ACTION_MOBILE_BACKEND_START_PING);
        }
    }

    static void startVoipOnly() {
        CallLogger.info(TAG, "[SIP][Carrier] startVoipOnly");
        startVoipConnection();
    }

    static void stopCarrierConnection() {
        CallLogger.info(TAG, "[Carrier] stopCarrierConnection");
        FuzeCentralServiceProxy.getInstance().sendServiceAction(FuzeCentralService.ACTION_MOBILE_BACKEND_LOGOUT);
    }

    /**
     * Calls are ended before the connection is closed; disconnectVoipSilently does the same but
     * passes true.
     */
    static void disconnectVoip() {
        stopVoipConnection();
        SipConnectionFacade.disconnect(false);
    }

    static void disconnectVoipSilently() {
        stopVoipConnection();
        SipConnectionFacade.disconnect(true);
    }
}
