/*
 * Connection logic for the foreground case. After the same login and network guard as the push
 * variant, it picks one path in priority order. If carrier-only is set, carrier mode starts.
 * Otherwise, if the network allows VoIP, the global CallUsing preference chooses between starting
 * everything and VoIP only. Otherwise VoIP is stopped and, if carrier is enabled, the backend ping
 * starts. It returns false only when the account is logged out or there is no network.
 */
package com.valrivio.fuzeapp.communication.connection;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.communication.interfaces.ConnectionBehavior;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.type.CallUsing;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.network.NetworkSettingsFacade;

final class ConnectionBehaviorWithoutPush implements ConnectionBehavior {
    private static final LogUtils log = LogUtils.getInstance();
    private static final String TAG = LogUtils.makeLogTag(ConnectionBehaviorWithoutPush.class);

    @Override
    public boolean connect() {
        NetworkInfoFacade networkInfoFacade = new NetworkInfoFacade();
        NetworkSettingsFacade networkSettingsFacade = new NetworkSettingsFacade();
        boolean isConnectedToNetwork = networkInfoFacade.isNetworkConnected();
        boolean isCarrierOnlySet = networkSettingsFacade.isCarrierOnly();

        if (AccountHelper.getInstance().isNotLoggedIn() || !isConnectedToNetwork) {
            log.warn(TAG, "[SIP][Carrier] Can NOT connect - Network : " + isConnectedToNetwork);
            return false;
        }
        log.info(TAG, "[SIP][Carrier] ConnectionBehaviorWithoutPush can connect: " + true);

        //if the device is not active why try to start anything
        if(!SettingManager.getInstance().getGlobalSettings().isActiveDeviceForCalls()) {
            log.warn(TAG, "[SIP][Carrier] exiting early in connect behavior without push because it's " +
                    "not the active device for calls");
            return true;
        }

        log.info(TAG, "[SIP][Carrier] Is CarrierOnly " + isCarrierOnlySet);

        // if carrier only is set we ignore everything else and just start the carrier conn
        if (isCarrierOnlySet) {
            log.info(TAG, "[SIP][Carrier] Have network connection but user sets it to use carrier only for call, " +
                    "so we will start carrier mode");
            ConnectionCommands.startCarrierOnly();
            return true;
        }

        // Checked only after the carrier-only setting, so carrier-only wins even on a network that
        // allows VoIP.
        boolean voipAllowed = networkInfoFacade.isAllowedToConnectToVoip();

        //if we are allowed to connect to VoIP and we are actually connected
        if (voipAllowed) {
            log.info(TAG, "[SIP][Carrier] We have connection to do VOIP, and are allowed to use it " +
                    "so we will start voip mode");
            CallUsing callUsingPreference = SettingManager.getInstance().getGlobalSettings().getCallUsing();
            decideVoipOrCarrier(callUsingPreference);
            return true;
        }

        //Cannot use VoIP but we have some connection so we will use the carrier
        log.debug(TAG, "[SIP][Carrier] we have network connection but voip is not allowed to be used, " +
                "so we make sure to stop voip");
        // Runs even when carrier is disabled. That path ends with neither VoIP nor the ping
        // started, yet still returns true.
        ConnectionCommands.disconnectVoip();
        if (networkSettingsFacade.isCarrierEnabled()) {
            log.info(TAG, "[SIP][Carrier] We have network connection but we are not allowed to use it, " +
                    "but we can use carrier, so we use carrier");
            ConnectionCommands.startMobileBackendPing();
        }

        return true;
    }

    /**
     * Only VOIP_OR_CARRIER and VOIP_ONLY start anything, and any other CallUsing value leaves
     * connections as they are. Both cases end in startVoipConnection. A null preference throws
     * NullPointerException at the switch.
     */
    private void decideVoipOrCarrier(CallUsing callUsingPreference) {
        switch (callUsingPreference) {
            case VOIP_OR_CARRIER:
                //VoIP or mobile sip connection
                ConnectionCommands.startAll();
                break;
            case VOIP_ONLY:
                ConnectionCommands.startVoipOnly();
                break;
            default:
                break;
        }
    }
}
