/*
 * Turns the global call-routing settings into yes/no questions. The two "enabled" checks are also
 * true in the mixed VoIP-or-carrier mode, while the two "only" checks read the single-mode flags
 * alone. The settings object is fetched once, when the facade is constructed.
 */
package com.valrivio.fuzeapp.network;

import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;

public class NetworkSettingsFacade
{
    private final GlobalSettings globalSettings;

    public NetworkSettingsFacade()
    {
        this.globalSettings = SettingManager.getInstance().getGlobalSettings();
    }

    /**
     * Example: with the VoIP-or-carrier mode set, isCarrierEnabled and isVoipEnabled are true,
     * while isCarrierOnly and isVoipOnly are false.
     */
    public final boolean isCarrierEnabled()
    {
        return globalSettings.isCallUsingCarrier() || globalSettings.isCallUsingVOIPOrCarrier();
    }

    public final boolean isCarrierOnly()
    {
        return globalSettings.isCallUsingCarrier();
    }

    public final boolean isVoipEnabled()
    {
        return globalSettings.isCallUsingVOIP() || globalSettings.isCallUsingVOIPOrCarrier();
    }

    public final boolean isVoipOnCarrier()
    {
        return globalSettings.isVoipOnCarrier();
    }

    public final boolean isVoipOnly()
    {
        return globalSettings.isCallUsingVOIP();
    }
}
