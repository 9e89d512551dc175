/*
 * Connection logic used by FuzeConnectionManager while the app is in the background and relies on
 * push. After the login and network guard, it stops VoIP unless a call exists or the in-call
 * screen is up. It then decides whether to start carrier-only mode, which runs the mobile backend
 * ping. It returns false only when the account is logged out or there is no network; every other
 * path returns true, even when nothing is started.
 */
package com.valrivio.fuzeapp.communication.connection;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.communication.AppLayerFacade;
import com.valrivio.fuzeapp.communication.interfaces.ConnectionBehavior;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.network.NetworkConnectionStateListener;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.network.NetworkSettingsFacade;

final class ConnectionBehaviorWithPush implements ConnectionBehavior {
    private static final LogUtils log = LogUtils.getInstance();
    private static final String TAG = LogUtils.makeLogTag(ConnectionBehaviorWithPush.class);

    @Override
    public boolean connect() {
        NetworkInfoFacade networkInfoFacade = new NetworkInfoFacade();
        NetworkSettingsFacade networkSettingsFacade = new NetworkSettingsFacade();

        boolean isConnectedToNetwork = networkInfoFacade.isNetworkConnected();

        //1. Check Carrier only
        boolean isCarrierOnly = networkSettingsFacade.isCarrierOnly();

        if (AccountHelper.getInstance().isNotLoggedIn() || !isConnectedToNetwork) {
            log.warn(TAG, "[SIP][Carrier] Can NOT connect - isConnectedToNetwork : " + isConnectedToNetwork +
                    "is account logged in: " + !AccountHelper.getInstance().isNotLoggedIn());
            return false;
        }

        log.info(TAG, "[SIP][Carrier] ConnectionBehaviorWithPush can connect: " + true);

        // The receiver is enabled on every path past the login and network guard, including the
        // early return for a non-active device below.
        NetworkConnectionStateListener.enableNetworkReceiver();

        boolean stillControlledByThePage = FuzeManager.getInstance().isInCallMode();
        // True only when both the incoming and active call lists are empty, so VoIP is stopped
        // only when no call would be dropped.
        boolean inactiveVoipCallPresent = SipFacade.getListOfIncomingCallData().isEmpty() &&
                SipFacade.getListOfActiveCallData().isEmpty();
        if (!stillControlledByThePage && inactiveVoipCallPresent) {
            log.info(TAG, "[SIP][Carrier] we're in push enabled mode, we will stop voip");
            ConnectionCommands.disconnectVoip();
        } else {
            log.warn(TAG, "[SIP][Carrier] we're in push enabled mode but we cannot stop voip because currently " +
                    "there's one or more voip call present");
        }

        //if the device is not active why try to start anything, we
        //just miss the incoming push
        if (!SettingManager.getInstance().getGlobalSettings().isActiveDeviceForCalls()) {
            log.warn(TAG, "[SIP][Carrier] exiting early in connect behavior with push because it's " +
                    "not the active device for calls");
            return true;
        }


        //carrier mode is started when carrier only is set, the app layer is not loaded,
        //or VoIP cannot be used and VoIP only is not set
        if (!isCarrierOnly && AppLayerFacade.isLoaded()) {
            // onCarrier is true when the current network does not allow VoIP.
            boolean onCarrier = !networkInfoFacade.isAllowedToConnectToVoip();
            // Returns without starting carrier mode when VoIP is usable or VoIP-only is set.
            // Example: not carrier-only, app layer loaded, VoIP allowed, so it returns true with
            // nothing started. With VoIP disallowed and VoIP-only unset, control falls through to
            // startCarrierOnly.
            if (!onCarrier || networkSettingsFacade.isVoipOnly()) {
                return true;
            }
        }

        log.info(TAG, "[SIP][Carrier] Is CarrierOnly " + isCarrierOnly);

        // startCarrierOnly calls disconnectVoip again before sending the ping start, and this
        // happens even when VoIP was already stopped above.
        ConnectionCommands.startCarrierOnly();

        return true;
    }
}
