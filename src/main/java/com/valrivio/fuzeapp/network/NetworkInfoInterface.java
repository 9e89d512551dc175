/*
 * Contract for network-state and VoIP-eligibility queries; NetworkInfoFacade implements it and the
 * connectivity listener reads it.
 */
package com.valrivio.fuzeapp.network;

public interface NetworkInfoInterface
{
    public boolean isAirplaneModeOn();
    public boolean isAllowedToConnectToVoip();
    public boolean isConnected();
    public boolean isMobileConnection();
    boolean isNetworkConnected();
    public boolean isWifiConnection();
}
