package com.valrivio.fuzeapp.util

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

import android.content.Context

import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.util.LogUtils

import java.util.regex.Pattern

/**
 * This class used to check for a meeting in install referral
 */
object PlayStoreReferralHelper {
    private val logger = LogUtils.getInstance()
    private val logTag = LogUtils.makeLogTag(PlayStoreReferralHelper::class.java)
    private var referrerClient: InstallReferrerClient? = null

    @JvmStatic
    fun checkForMeetingInInstallLink(context: Context, listener: OnMeetingReferral) {
        // We only do it once.
        if (SettingManager.getInstance().globalSettings.referralChecked) return
        logger.info(logTag, "Connecting to the install referrer service")
        SettingManager.getInstance().globalSettings.referralChecked = true
        referrerClient = InstallReferrerClient.newBuilder(context).build()
        referrerClient?.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    0 -> {
                        // Connection established.
                        // This info is available only via Google Play Store referral
                        // It uses an API to access the info.
                        val response: ReferrerDetails? = referrerClient?.installReferrer
                        val installReferrer: String? = response?.installReferrer
                        if (installReferrer != null) {
                            // The referral contains the meeting id.
                            checkUrlForMeetingId(
                                installReferrer, listener
                            )
                            logger.info(
                                logTag, "Referral URL detected: $installReferrer"
                            ) // breakpoint this line to validate the referral url
                        }
                        referrerClient?.endConnection()
                    }
                    2 -> {
                        // API not available in the current Play Store app.
                        logger.error(logTag, "Referral API not available")
                        referrerClient?.endConnection()
                    }
                    1 -> {
                        // Connection couldn't be established.
                        logger.error(logTag, "Unable to connect to the install referrer service")
                        referrerClient?.endConnection()
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                logger.error(logTag, "Unable to connect to the install referrer service")
                referrerClient?.endConnection()
            }
        })
    }

    fun checkUrlForMeetingId(url: String, listener: OnMeetingReferral) {
        // Extract the meeting id
        if (url.isNotBlank()) {
            val pattern = Pattern.compile("meeting_id=([^&]*)")
            val matcher = pattern.matcher(url)
            if (matcher.find()) {
                val meetingId = matcher.group(1)
                if (meetingId != null) {
                    listener.onMeetingReferral(meetingId)
                }
            }
        }
    }

    interface OnMeetingReferral {
        fun onMeetingReferral(meetingId: String)
    }
}
