/*
 * Registers and deregisters the app's SIP account with the call manager. Connecting reads the
 * selected account and the user settings, packs them into a SipConfig, and sends it as JSON to the
 * call manager. On success it stores the app-layer account in the shared accounts map and posts a
 * connected event on the bus. Connect and disconnect both bracket their work with the manager's
 * registering-mode flag, and every branch that completes sets that flag back to false.
 */
package com.valrivio.fuzeapp.communication.sipstack

import android.text.TextUtils
import com.valrivio.fuzeapp.authenticator.AccountHelper
import com.valrivio.fuzeapp.communication.sipstack.applayersip.model.ApplayerSipAccount
import com.valrivio.fuzeapp.communication.sipstack.connectors.SipConnectionInfo
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.sip.SipAccountConnectedEvent
import com.valrivio.fuzeapp.data.layer.voip.instanceholder.interfaces.SipAccountsHolder
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.preference.SipAccountConfig
import com.valrivio.fuzeapp.util.CallLogger
import com.valrivio.fuzeapp.util.FuzeGsonUtil
import com.valrivio.fuzemeeting.applayer.model.SipConfig

object SipConnectionFacade {

    const val TAG = "SipConnectionFacade"

    @JvmStatic
    fun connect() {
        val sipAccountConfig = SettingManager.getInstance().sipAccountConfig
        // Does nothing when no SIP account is selected, so callers need not check for one first.
        sipAccountConfig.selectedSipAccount?.let { sipAccount ->
            connect(sipAccount)
        }
    }

    fun connect(sipAccount: SipAccountConfig.SipAccount = SettingManager.getInstance().sipAccountConfig.selectedSipAccount) {
        // When registration is not allowed the method only logs; the registering flag is left
        // untouched and no event is posted.
        val canMakeSipRegistration = SipConnectionInfo.canMakeSipRegistration()
        CallLogger.warn(TAG, "Trying to connect VOIP - canMakeSipRegistration? $canMakeSipRegistration")
        if (canMakeSipRegistration) {
            // Set before the config is built, so a registration shows as in progress until one of
            // the two outcome branches below clears the flag.
            FuzeManager.getInstance().setIsInSipRegisteringMode(true)
            val sipAccountConfig = SettingManager.getInstance().sipAccountConfig
            val userAccountConfig = SettingManager.getInstance().userAccountConfig
            val sipConfig = SipConfig()
            // fullName carries the user's display name, while displayName below carries the
            // extension number.
            sipConfig.fullName = userAccountConfig.displayName
            sipConfig.username = sipAccount.completeUsername
            sipConfig.sipDomain = sipAccount.sipDomain
            sipConfig.setEnableSRTP(sipAccount.isEnableSRTP)
            sipConfig.displayName = userAccountConfig.extensionPhoneNumber
            sipConfig.keepAliveInterval = sipAccountConfig.keepAlive
            sipConfig.keepAliveMethod = sipAccountConfig.keepAliveMethod
            sipConfig.subscriptionExpiration = sipAccountConfig.subscriptionExpiration
            sipConfig.setDisableTLS(sipAccountConfig.isTLSDisabled)
            // With no extension, accountIndex is never assigned here.
            if (!TextUtils.isEmpty(userAccountConfig.extensionPhoneNumber)) {
                var extensionPhoneNumber = userAccountConfig.extensionPhoneNumber
                // Keep only the digits of the extension as the account index
                extensionPhoneNumber = extensionPhoneNumber.replace("\\D+".toRegex(), "")
                // For example, an extension of "+1 (555) 010-2030" is stripped to "15550102030"
                // and becomes that Long index.
                sipConfig.accountIndex = java.lang.Long.valueOf(extensionPhoneNumber).toLong()
            }
            // The password is looked up by the plain username, not by the completeUsername sent as
            // the SIP user.
            sipConfig.password = AccountHelper.getInstance().getSipPassword(sipAccount.username)
            val sipConfigJSON = FuzeGsonUtil.getInstance().toJson(sipConfig)
            // The whole SipConfig goes across as one JSON string, and only the Boolean result
            // decides which branch below runs.
            val successfullyUpdated = FuzeManager.getInstance().fuzeCallManager.updateAudioConfiguration(sipConfigJSON)
            if (successfullyUpdated) {
                CallLogger.info(TAG, "[SIP] ApplayerSip configurations are OK")
                val applayerSipAccount = ApplayerSipAccount.getInstance()
                val applayerSipAccountMap = SipAccountsHolder.getInstance().getSipAccounts()
                // The account is stored under a fixed key, so reconnecting replaces the earlier
                // entry instead of adding another.
                applayerSipAccountMap.put("applayer.sip.key", applayerSipAccount)
                FuzeManager.getInstance().setIsInSipRegisteringMode(false)
                // The event is posted after the flag is cleared, so subscribers already see
                // registering mode off.
                BusProvider.getInstance().post(SipAccountConnectedEvent())
            } else {
                CallLogger.error(TAG, "[SIP] ApplayerSip failed to connect")
                FuzeManager.getInstance().setIsInSipRegisteringMode(false)
            }
        }
    }

    @JvmStatic
    fun disconnect(removeBackAudioAccount: Boolean) {
        // true deregisters through deregisterSilently and false through the regular deregister.
        // Either way the registering flag is cleared afterwards, and success is logged without
        // checking any result.
        if (removeBackAudioAccount) {
            FuzeManager.getInstance().fuzeCallManager.deregisterSilently()
        } else {
            FuzeManager.getInstance().fuzeCallManager.deregister()
        }
        FuzeManager.getInstance().setIsInSipRegisteringMode(false)
        CallLogger.info(TAG, "[SIP] ApplayerSip is successfully disconnected")
    }
}
