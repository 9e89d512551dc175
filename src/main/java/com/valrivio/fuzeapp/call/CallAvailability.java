/*
 * Reports whether each call route can be used right now, so MakeCall and AddToACall know which
 * call makers to try.
 */
package com.valrivio.fuzeapp.call;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.communication.sipstack.connectors.SipConnectionInfo;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.network.NetworkInfoInterface;
import com.valrivio.fuzeapp.network.NetworkSettingsFacade;
import com.valrivio.fuzeapp.util.CallUtil;

class CallAvailability {
    static boolean isCarrierCallAvailable() {
        // is carrier call enabled
        NetworkSettingsFacade nsf = new NetworkSettingsFacade();

        return CallUtil.isDeviceAbleToMakeCalls(FuzeApplication.getContext()) &&
                nsf.isCarrierEnabled();
    }

    /**
     * A gateway call requires everything the carrier check requires, plus an active network
     * connection, so it is the stricter of the two.
     */
    static boolean isGatewayCallAvailable() {
        // allowed and is connected
        NetworkSettingsFacade nsf = new NetworkSettingsFacade();
        NetworkInfoInterface networkInfoInterface = new NetworkInfoFacade();

        return CallUtil.isDeviceAbleToMakeCalls(FuzeApplication.getContext()) &&
                nsf.isCarrierEnabled() && networkInfoInterface.isConnected();
    }

    /**
     * SIP availability is decided entirely by SipConnectionInfo, which checks both the settings
     * and the network.
     */
    static boolean isSipCallAvailable() {
        // allowed and connected
        return SipConnectionInfo.sipIsAllowedInSettingsAndInNetwork();
    }
}
