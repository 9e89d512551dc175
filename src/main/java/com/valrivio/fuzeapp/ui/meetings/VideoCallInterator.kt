/*
 * Routes a video-call push for a conversation to one outcome: dropping it, rejecting it on the
 * server, showing a screenshare notification, opening the video call screen, or posting an accept,
 * end or update VideoCallEvent on the event bus. handleVideoCallPush is the entry point. It
 * resolves the conversation through FuzeManager and drops pushes that are not meant for this
 * device. It then branches on the meeting's entity status and meeting status. handleVideoCallEnded
 * is public and is also reused by the end branch. The object keeps no state besides its logger and
 * tag.
 */
package com.valrivio.fuzeapp.ui.meetings

import android.text.TextUtils

import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.controller.ConversationEventHandler
import com.valrivio.fuzeapp.controller.FuzeConversation
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.VideoCallEvent
import com.valrivio.fuzeapp.data.layer.voip.SipFacade
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.model.chat.message.Meeting
import com.valrivio.fuzeapp.domain.response.MeetingsUCResponse
import com.valrivio.fuzeapp.statusreporting.OnBackgroundRingingVideoNotification
import com.valrivio.fuzeapp.statusreporting.ScreenshareFromChatNotification
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.ui.videocalls.VideoCallActivity
import com.valrivio.fuzeapp.util.CallUtil

import retrofit2.Call
import retrofit2.Response

object VideoCallInterator {

    private val logger: LogUtils = LogUtils.getInstance()
    /**
     * The tag is built from ConversationEventHandler, so these entries are logged under that
     * class's tag, not this object's.
     */
    private val logTag = LogUtils.makeLogTag(ConversationEventHandler::class.java)

    /**
     * Posts an ACTION_ACCEPT event for bus subscribers to act on; a null meeting is passed through
     * unchanged.
     */
    private fun postStartVideoEvent(videoCall: Meeting?) {
        // starts the video
        val startVideoEvent = VideoCallEvent(videoCall, VideoCallEvent.ACTION_ACCEPT)
        BusProvider.getInstance().post(startVideoEvent)
    }

    /**
     * Opens the video call screen first and only then reports the ringing state to the meetings
     * service. Both callbacks are empty, so the reply and any failure have no effect here.
     */
    private fun startVideoCall(videoCall: Meeting, conversation: FuzeConversation) {
        CallUtil.invokeVideoCallActivity(videoCall, conversation, conversation.isGroup)

        NetworkManager.getInstance().meetingsUCService.ringingVideoCall(videoCall.meetingId, videoCall.instanceId, object : retrofit2.Callback<MeetingsUCResponse> {

            override fun onResponse(call: Call<MeetingsUCResponse>, response: Response<MeetingsUCResponse>) {

            }

            override fun onFailure(call: Call<MeetingsUCResponse>, t: Throwable) {

            }
        })
    }

    @JvmStatic
    fun handleVideoCallEnded(meeting: Meeting? = null, conversationId: String) {
        logger.info(logTag, "VideoCall end video event")
        // ends the video
        val endVideoCallEvent = VideoCallEvent(meeting, VideoCallEvent.ACTION_END_CALL)
        endVideoCallEvent.setConversationId(conversationId)
        BusProvider.getInstance().post(endVideoCallEvent)
        OnBackgroundRingingVideoNotification.clear()
    }

    @JvmStatic
    fun handleVideoCallPush(videoCall: Meeting, conversationId: String) {
        val conversationsManager = FuzeManager.getInstance().fuzeConversationsManager
        // A null conversations manager, or a conversation id it does not know, ends the method
        // without logging anything.
        if (conversationsManager != null) {
            val conversation = conversationsManager.getConversationById(conversationId) ?: return
            val isGroup = conversation.isGroup

            // NG events go everywhere independent on the alerts settings and mute conversation
            // In this section will be validated if the current user start the video call in NG hosted conversations
            // The check of the current user starter will be done using the starterAuthSession
            if ((NGChatUtil.isNGUserEntityId(videoCall.starterId) &&
                            !TextUtils.equals(videoCall.starterAuthSessionId, SettingManager.getInstance().wardenAccountConfig.sessionAuthId))
                    || !NGChatUtil.isNGUserEntityId(videoCall.starterId) && conversation.isMuted) {
                // Example: an NG starter whose starterAuthSessionId differs from this device's
                // sessionAuthId is skipped even in an unmuted conversation. A non-NG starter is
                // skipped only when the conversation is muted.
                logger.info(logTag, "VideoCall skip events. User didn't start video call in this device")
                return
            }

            // A WAITING push that arrives while a SIP call or the video screen is already ringing
            // skips this branch. Since WAITING is none of JOINED, EXITED or MISSED, it then either
            // takes the STARTED branch or ends in the not-ready branch.
            if (videoCall.entityStatus == Meeting.EntityStatus.WAITING && !SipFacade.hasSomeCallRinging() && !VideoCallActivity.IsVideoCallScreenRinging()) {
                // A room account that is busy with an active SIP call or meeting declines the new
                // call on the server, with empty callbacks. Nothing is shown to the user.
                if (UserCapabilities.isRoomAccount() &&
                        (SipFacade.hasAtLeastOneActiveCall() || MeetingUtils.isMeetingActive())) {
                    NetworkManager.getInstance().meetingsUCService.rejectVideoCall(videoCall.meetingId, videoCall.instanceId, object : retrofit2.Callback<MeetingsUCResponse> {

                        override fun onResponse(call: Call<MeetingsUCResponse>, response: Response<MeetingsUCResponse>) {

                        }

                        override fun onFailure(call: Call<MeetingsUCResponse>, t: Throwable) {

                        }
                    })
                } else {
                    // A screenshare-only call never opens the video screen. It shows a
                    // notification only while its meeting status is CREATED, and in any other
                    // status it is dropped.
                    if (videoCall.isScreenShareOnly) {
                        if (videoCall.meetingStatus == Meeting.MeetingStatus.CREATED) {
                            logger.info(logTag, "SSFC")
                            ScreenshareFromChatNotification.make(videoCall).show()
                        }
                        return
                    }
                    startVideoCall(videoCall, conversation)
                    logger.info(logTag, "VideoCall Invoke Video: " + videoCall.instanceId)
                }
            } else if (videoCall.meetingStatus == Meeting.MeetingStatus.STARTED &&
                    TextUtils.equals(videoCall.starterAuthSessionId, SettingManager.getInstance().wardenAccountConfig.sessionAuthId)) {
                // Only the session that started the call turns a STARTED push into an accept
                // event.
                postStartVideoEvent(videoCall)
                logger.info(logTag, "VideoCall Start Video: " + videoCall.instanceId)
            } else if (videoCall.entityStatus == Meeting.EntityStatus.JOINED ||
                    videoCall.entityStatus == Meeting.EntityStatus.EXITED ||
                    videoCall.entityStatus == Meeting.EntityStatus.MISSED) {
                // Uses the conversation's own id, not the conversationId argument, for the end
                // event.
                handleVideoCallEnded(videoCall, conversation.id)
                logger.info(logTag, "VideoCall End Video: " + videoCall.instanceId)
            } else {
                logger.info(logTag, "VideoCall error -  Participant is not ready - Instance " + videoCall.instanceId)
                // One-to-one calls in this state are only logged; group calls also post
                // ACTION_UPDATE.
                if (isGroup) {
                    // participant not ready
                    val errorVideoCall = VideoCallEvent(videoCall, VideoCallEvent.ACTION_UPDATE)
                    BusProvider.getInstance().post(errorVideoCall)
                }
            }
        }
    }

}
