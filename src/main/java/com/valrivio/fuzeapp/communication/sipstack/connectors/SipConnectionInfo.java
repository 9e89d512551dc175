package com.valrivio.fuzeapp.communication.sipstack.connectors;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.network.NetworkSettingsFacade;

/**
 * Whether the settings and the network let the app use its SIP (VoIP) connection.
 */
public final class SipConnectionInfo {

    private SipConnectionInfo() {
    }

    /**
     * VoIP is enabled in the call settings and the current network may carry it (see
     * NetworkInfoFacade.isAllowedToConnectToVoip).
     */
    public static boolean sipIsAllowedInSettingsAndInNetwork() {
        return new NetworkSettingsFacade().isVoipEnabled()
                && new NetworkInfoFacade().isAllowedToConnectToVoip();
    }

    /**
     * A SIP registration can be attempted: the user is logged in, has a SIP account, and VoIP is
     * allowed in the settings and on the network.
     */
    public static boolean canMakeSipRegistration() {
        return !AccountHelper.getInstance().isNotLoggedIn()
                && SettingManager.getInstance().getSipAccountConfig().getSelectedSipAccount() != null
                && sipIsAllowedInSettingsAndInNetwork();
    }
}
