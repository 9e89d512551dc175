/*
 * Maps a phone number to the formatted display name of the first SIP account that
 * PhoneNumberUtils.compare matches, or formats the number itself when none matches.
 */
package com.valrivio.fuzeapp.util

import android.telephony.PhoneNumberUtils
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.util.PhoneUtils

object SipAccountUtils {

    @JvmStatic
    fun getSipAccountByNumber(number: String): String{
        val sipAccountConfig = SettingManager.getInstance().getSipAccountConfig()
        return PhoneUtils.formatPhoneNumber(sipAccountConfig.sipAccounts.find {
            PhoneNumberUtils.compare(it.displayName, number)
        }?.displayName ?: number)
    }
}
