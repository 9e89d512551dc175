package com.valrivio.fuzeapp.fcm

import android.annotation.SuppressLint
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.util.ExecuteUtils
import com.google.firebase.messaging.FirebaseMessagingService

@SuppressLint("Registered")
/**
 * Service that receives a new FCM token, stores it and subscribes for notifications
 */
open class FuzeFirebaseMessagingService : FirebaseMessagingService() {

    companion object {

        /**
         * The token is saved first because subscribe() reads it back from settings; subscribing is
         * skipped while no notifications manager exists yet.
         */
        private fun saveTokenAndSubscribe(token: String) {
            val postBoxConfig = SettingManager.getInstance().postBoxAccountConfig
            postBoxConfig.postBoxFCMToken = token

            if (FuzeManager.getInstance().notificationsManager != null) {
                FuzeManager.getInstance().notificationsManager.subscribe()
            }
        }
    }

    /**
     * New FCM token received
     *
     * @param token New FCM token
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        updateTokenInMainThread(token)
    }

    /**
     * Wrap [saveTokenAndSubscribe] in to main thread operation
     */
    private fun updateTokenInMainThread(token: String) {
        // onNewToken may run off the main thread, so settings and the manager are only touched
        // from the main thread here.
        ExecuteUtils.execInMainThread {
            saveTokenAndSubscribe(token)
        }
    }
}
