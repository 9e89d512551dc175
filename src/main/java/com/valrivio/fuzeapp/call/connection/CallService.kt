/*
 * Singleton helper that hands calls from the app to Android's TelecomManager under one phone
 * account handle bound to CallConnectionService. Incoming and outgoing calls go to Telecom with
 * the call subject and the handle in the extras, and CallConnectionService reads these back when
 * building a connection. Each Telecom operation runs only while phoneAccount is non-null, and the
 * handle is built lazily and cached.
 */
package com.valrivio.fuzeapp.call.connection

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.util.LogUtils

object CallService {

    private val TAG: String = LogUtils.makeLogTag(CallService::class.java)
    private val logUtils = LogUtils.getInstance()

    /**
     * When this is null, unregisterPhoneAccount and both add methods do nothing.
     */
    private var phoneAccount: PhoneAccount? = null
    private var phoneAccountHandle: PhoneAccountHandle? = null

    /**
     * Does nothing.
     */
    fun registerPhoneAccount(context: Context) {
    }

    /**
     * Unregisters the FuzeApp phone account, used when last self-managed connection is destroyed.
     */
    fun unregisterPhoneAccount(context: Context) {
        // Clearing the field after unregistering makes repeated calls do nothing, such as those
        // from both onDestroy and the last disconnect.
        phoneAccount?.let {
            (context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager)
                    ?.unregisterPhoneAccount(getPhoneAccountHandle(context))
            phoneAccount = null
        }
    }

    /**
     * Adds new incoming call to the phone account.
     */
    fun addIncomingCall(context: Context, uri: Uri, subject: String?) {
        phoneAccount?.let {
            val extras = Bundle().apply {
                putString(TelecomManager.EXTRA_CALL_SUBJECT, subject)
                // CallConnectionService turns the request address into the call id with toString.
                putParcelable(TelecomManager.EXTRA_INCOMING_CALL_ADDRESS, uri)
                putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, getPhoneAccountHandle(context))
            }
            // Any exception from Telecom is logged and swallowed, so the caller gets no failure
            // signal.
            try {
                (context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager)?.addNewIncomingCall(getPhoneAccountHandle(context), extras)
            } catch (e: Exception) {
                logUtils.warn(TAG, "Failed adding new incoming call to telecom manager: ", e)
            }
        }
    }

    /**
     * Adds new outgoing call to the phone account.
     */
    fun addOutgoingCall(context: Context, uri: Uri?, subject: String?) {
        phoneAccount?.let {
            // No incoming-address extra here, because placeCall takes the uri directly, even when
            // it is null.
            val extras = Bundle().apply {
                putString(TelecomManager.EXTRA_CALL_SUBJECT, subject)
                putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, getPhoneAccountHandle(context))
            }
            try {
                (context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager)?.placeCall(uri, extras)
            } catch (e: Exception) {
                logUtils.warn(TAG, "Failed placing call to telecom manager: ", e)
            }
        }
    }

    /**
     * Phone account handler used to register in phone account service.
     */
    fun getPhoneAccountHandle(context: Context): PhoneAccountHandle {
        // Built once from the service component and the user's configured phone number, then
        // reused. A later change of phone number does not alter the cached handle.
        if (phoneAccountHandle == null) {
            val component = ComponentName(context, CallConnectionService::class.java)
            phoneAccountHandle = PhoneAccountHandle(component, SettingManager.getInstance().userAccountConfig.phoneNumber)
        }
        return phoneAccountHandle!!
    }

    @SuppressLint("DefaultLocale")
    fun isSamsungDevice(): Boolean {
        // Matching ignores case, e.g. "Samsung" lowercases to "samsung" and matches.
        val manufacturer = Build.MANUFACTURER.lowercase()
        return manufacturer.contains("samsung")
    }
}
