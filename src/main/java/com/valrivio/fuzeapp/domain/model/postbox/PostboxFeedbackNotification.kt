/*
 * Builds feedback notifications for calls or meetings and posts them asynchronously through the
 * Postbox service. A public entry point picks the URL path from the call id or the meeting
 * instance id. sendFeedbackData then adds user, app and OS details from the settings singletons,
 * fills in the item's fields and chooses the event name. Finally sendFeedbackNotification enqueues
 * the request and only logs the outcome. No state is shared between calls.
 */
package com.valrivio.fuzeapp.domain.model.postbox

import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.data.util.SystemUtils
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostboxFeedbackNotification {

    private val LOGGER = LogUtils.getInstance()
    private val TAG = "PostboxFeedbackNotification"
    private val FEEDBACK_DISMISS = "feedbackDismissed"
    private val FEEDBACK_SUBMITTED = "feedbackSubmitted"
    private val FEEDBACK_TIMEOUT = "feedbackTimeout"

    data class FeedbackItem(
        val action: String,
        val source: String,
        val stars: Int,
        val selectedCategories: List<String>,
        val allCategories: List<String>,
        val freeform: String,
        val wasVideoEverOn: Boolean,
        val wasScreenshareEverOn: Boolean,
        val meetingId: String? = null,
        val meetingInstanceId: String? = null,
        val callId: String? = null,
    )

    /**
     * Maps the item's action onto a wire action name, for example "timedOut" to "feedbackTimeout";
     * any other value gives an empty string.
     */
    private fun getAction(feedbackItem : FeedbackItem) = when (feedbackItem.action) {
        "dismissed" -> FEEDBACK_DISMISS
        "submitted" -> FEEDBACK_SUBMITTED
        "timedOut" -> FEEDBACK_TIMEOUT
        else -> ""
    }

    private fun sendFeedbackData(path: String, item : FeedbackItem) {
        val username = SettingManager.getInstance().getUserAccountConfig().username
        val osVersion = SystemUtils.getAndroidVersion()
        val appVersion = SettingManager.getInstance().getGlobalSettings().appVersionCode.toString()
        val isGuest = UserCapabilities.isPureGuest()

        val postboxNotification = PostboxNotification<Any>()
        postboxNotification.path = path
        val content = hashMapOf<String, Any?>(
            "osVersion" to osVersion,
            "osType" to "android",
            "appVersion" to appVersion,
            "isGuest" to isGuest,
            "isWeb" to false,
            "source" to item.source,
            "action" to getAction(item),
            "selectedCategories" to item.selectedCategories,
            "allCategories" to item.allCategories,
            "freeform" to item.freeform,
            "isWebAudio" to false,
            "isVideoEnabled" to item.wasVideoEverOn,
            "isScreenshareEnabled" to item.wasScreenshareEverOn,
        )
        // Without a call id the feedback is keyed by the meeting ids
        if (item.callId.isNullOrEmpty()) {
            // The map takes nullable values, so missing meeting ids are stored as explicit null
            // entries.
            content["meetingId"] = item.meetingId
            content["meetingInstanceId"] = item.meetingInstanceId
        } else {
            content["callId"] = item.callId
        }
        // The username entry is added only when the account config has one.
        username?.let { content["username"] = username }
        // Only "dismissed" leaves out the rating. Every other action, "timedOut" included, goes
        // out as the submitted event with the star count, while content "action" still holds
        // getAction's result.
        if (item.action == "dismissed") {
            postboxNotification.event = FEEDBACK_DISMISS
            content["ratedAt"] = System.currentTimeMillis()
        } else {
            postboxNotification.event = FEEDBACK_SUBMITTED
            content["rating"] = item.stars
            content["ratedAt"] = System.currentTimeMillis()
        }
        postboxNotification.content = content
        // Addresses the notification to applications, using the "*" wildcard as the only entry in
        // the list.
        postboxNotification.target = hashMapOf(
            "type" to "application",
            "applications" to listOf("*"),
        )

        sendFeedbackNotification(postboxNotification)
    }

    private fun sendFeedbackNotification(body : Any) {
        val postboxService = NetworkManager.getInstance().postboxService
        // The request is enqueued, and both callbacks only log the body. Nothing is retried or
        // reported back to the caller.
        postboxService.sendNotification(body, object : Callback<FuzeResponse<Any?>> {
            override fun onResponse(call: Call<FuzeResponse<Any?>>, response: Response<FuzeResponse<Any?>>) {
                LOGGER.info(TAG, "sendFeedbackNotification succeed: $body")
            }
            override fun onFailure(call: Call<FuzeResponse<Any?>>, t: Throwable) {
                LOGGER.error(TAG, "sendFeedbackNotification failed: $body")
            }
        })
    }

    fun sendCallFeedbackData(feedbackItem: FeedbackItem) {
        // The call id is put straight into the path. When it is non-empty, sendFeedbackData keys
        // the content by it instead of by the meeting ids.
        val path = "/users/me/calls/${feedbackItem.callId}/feedback"
        sendFeedbackData(path, feedbackItem)
    }

    fun sendMeetingFeedbackData(feedbackItem: FeedbackItem) {
        // The content gets the meeting ids only when callId is null or empty. Otherwise callId is
        // sent with this meeting path.
        val path = "/users/me/meetings/${feedbackItem.meetingInstanceId}/feedback"
        sendFeedbackData(path, feedbackItem)
    }

    companion object {
        /**
         * Exposes the factory as a static method to Java callers. Each call returns a new
         * instance, which holds no state of its own.
         */
        @JvmStatic
        fun getInstance(): PostboxFeedbackNotification {
            return PostboxFeedbackNotification()
        }
    }
}
