package com.valrivio.fuzeapp.util

import a2.a_2
import a2.c_2
import a2.d_2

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
    private var referrerClient: a_2? = null

    @JvmStatic
    fun checkForMeetingInInstallLink(context: Context, listener: OnMeetingReferral) {
        // We only do it once.
        if (SettingManager.getInstance().globalSettings.referralChecked) return
        logger.info(logTag, "Connecting to the install referrer service")
        SettingManager.getInstance().globalSettings.referralChecked = true
        referrerClient = a_2.d(context).a()
        referrerClient?.e(object : c_2 {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    0 -> {
                        // Connection established.
                        // This info is available only via Google Play Store referral
                        // It uses an API to access the info.
                        val response: d_2? = referrerClient?.b()
                        val installReferrer: String? = response?.a()
                        if (installReferrer != null) {
                            // The referral contains the meeting id.
                            checkUrlForMeetingId(
                                installReferrer, listener
                            )
                            logger.info(
                                logTag, "Referral URL detected: $installReferrer"
                            ) // breakpoint this line to validate the referral url
                        }
                        referrerClient?.a()
                    }
                    2 -> {
                        // API not available in the current Play Store app.
                        logger.error(logTag, "Referral API not available")
                        referrerClient?.a()
                    }
                    1 -> {
                        // Connection couldn't be established.
                        logger.error(logTag, "Unable to connect to the install referrer service")
                        referrerClient?.a()
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                logger.error(logTag, "Unable to connect to the install referrer service")
                referrerClient?.a()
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
