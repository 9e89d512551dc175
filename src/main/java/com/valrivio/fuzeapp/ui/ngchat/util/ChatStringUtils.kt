/*
 * Builds the localized titles shown in chat for call and meeting events, and a map search link for
 * a shared location. The call and meeting functions read an event's state and direction relative
 * to the message author and choose a string resource through StringUtils. When a person's name
 * belongs in the title, they look it up in the ContactsCacheManager instance by entity id. If no
 * contact is found or its display name is empty, they fall back to a generic resource. No state is
 * kept between calls, so the functions can be called in any order.
 */
package com.valrivio.fuzeapp.ui.ngchat.util

import android.location.Location
import android.text.TextUtils

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.controller.FuzeConversation
import com.valrivio.fuzeapp.data.util.PhoneUtils
import com.valrivio.fuzeapp.domain.model.chat.message.Message
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallType
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils

/**
 * Utility class for common chat operations.
 */

object ChatStringUtils {
    @JvmStatic
    fun getGoogleMapsLocationUrl(location: Location) : String {
        val mapUrl = "https://www.google.com/maps/search/?api=1&query="
        // Latitude and longitude are concatenated as Double text with a comma between them, so a
        // location at 48.85, 2.35 yields the base URL followed by 48.85,2.35.
        return mapUrl + location.latitude + "," + location.longitude
    }

    @JvmStatic
    fun getTitleForChatCall(message: Message): String {
        val call = message.call
        // A pickup group name takes priority over a queue name as the parenthesized suffix, so
        // group Sales gives " (Sales)", and with neither the suffix is empty.
        var pickUpGroup = call.callFlow?.getPickupGroupName()

        pickUpGroup = if (!pickUpGroup.isNullOrEmpty()) {
            " (" + call.callFlow?.getPickupGroupName() + ")"
        } else {
            val queueName = call.channelData?.getQueueName()

            if (queueName.isNullOrEmpty()) ""
            else " (" + call.channelData?.getQueueName() + ")"
        }

        // Call state, type and missed status are all evaluated relative to the author's entity id,
        // so the same call can read differently for each side.
        val entityId = message.authorId
        // The missed check runs before the state switch, so a missed call never reaches the when
        // below, and answered-elsewhere in this case gets no pickup suffix.
        return if (call.isMissed(entityId)) {
            if (CallState.callAnsweredElsewhere == call.getCallState(entityId)) {
                StringUtils.get(R.string.fuzeloc_messagecallevent_answeredelsewhere)
            } else {
                StringUtils.get(R.string.fuzeloc_voice_call_you_missed_a_call) + pickUpGroup
            }
        } else {
            when (call.getCallState(entityId)) {
                CallState.inprogress -> StringUtils.get(R.string.fuzeloc_voice_call_in_progress)
                CallState.missed -> StringUtils.get(R.string.fuzeloc_voice_call_you_missed_a_call)
                // Rejected, cancelled and answered-elsewhere share one branch in which the call
                // direction decides whose name appears, and no pickup suffix is added anywhere in
                // it.
                CallState.rejected, CallState.cancelled, CallState.callAnsweredElsewhere -> {
                    if (CallType.incoming == call.getCallType(entityId)) {
                        // incoming call
                        if (CallState.callAnsweredElsewhere == call.getCallState(entityId)) {
                            StringUtils.get(R.string.chat_call_answeredelsewhere)
                        } else {
                            (ContactsCacheManager.getInstance()
                                .getContactByKey(entityId)?.let {
                                    if (!TextUtils.isEmpty(it.displayName)) {
                                        StringUtils.getFormattedStringApplayer(
                                            R.string.call_incoming_ended_single,
                                            StringUtils.getFirstWord(it.displayName)
                                        )
                                    } else {
                                        StringUtils.get(R.string.fuzeloc_voice_call_called_you)
                                    }
                                } ?: StringUtils.get(R.string.fuzeloc_voice_call_called_you))
                        }
                    } else {
                        // An outgoing call with zero duration counts as not answered; otherwise
                        // the callee, taken from call.to rather than the author, is named.
                        if (call.duration == 0L) {
                            StringUtils.get(R.string.fuzeloc_voice_call_not_answered)
                        } else {
                            ContactsCacheManager.getInstance()
                                .getContactByKey(message.call.to.entityId)?.let {
                                    if (!TextUtils.isEmpty(it.displayName)) {
                                        StringUtils.getFormattedStringApplayer(
                                            R.string.call_outgoing_ended_single,
                                            StringUtils.getFirstWord(it.displayName)
                                        )
                                    } else {
                                        StringUtils.get(R.string.fuzeloc_voice_call_you_called)
                                    }
                                } ?: StringUtils.get(R.string.fuzeloc_voice_call_you_called)
                        }
                    }
                }

                // The transfer title prefers transferredName and formats transferredNumber as a
                // phone number only when the name is empty.
                CallState.transferred -> StringUtils.getFormattedStringApplayer(
                    R.string.chat_transferred,
                    if (!TextUtils.isEmpty(call.transferredName)) call.transferredName
                    else PhoneUtils.formatPhoneNumber(call.transferredNumber)
                )

                else -> if (CallType.incoming == call.getCallType(entityId)) {
                    if (CallState.callAnsweredElsewhere == call.getCallState(entityId)) {
                        StringUtils.get(R.string.chat_call_answeredelsewhere)
                    } else {
                        ContactsCacheManager.getInstance()
                            .getContactByKey(entityId)?.let { contact ->
                                if (!TextUtils.isEmpty(contact.displayName)) {
                                    // Without a call flow the plain incoming text is used; with
                                    // one, pg_called_x receives the caller's first word and the
                                    // flow target.
                                    if (call.callFlow == null) {
                                        StringUtils.getFormattedStringApplayer(
                                            R.string.call_incoming_ended_single,
                                            StringUtils.getFirstWord(contact.displayName)
                                        )
                                    } else {
                                        StringUtils.getFormattedStringApplayer(
                                            R.string.pg_called_x,
                                            StringUtils.getFirstWord(
                                                contact.displayName
                                            ),
                                            call.callFlow?.getTarget()?.let {
                                                // The target reads as the you string when it is an
                                                // NG user entity id, otherwise as its cached
                                                // contact's display name, and as the unknown string
                                                // when there is no target or no contact.
                                                if (NGChatUtil.isNGUserEntityId(it)) ResourceUtils.getString(
                                                    R.string.you
                                                )
                                                else ContactsCacheManager.getInstance()
                                                    .getContactByKey(it)?.displayName
                                                    ?: ResourceUtils.getString(R.string.kunknown)
                                            } ?: ResourceUtils.getString(R.string.kunknown)
                                        )
                                    } + pickUpGroup
                                } else {
                                    // A contact without a display name, or no contact at all,
                                    // gives the generic called-you text with the pickup suffix.
                                    StringUtils.get(R.string.fuzeloc_voice_call_called_you) + pickUpGroup
                                }
                            } ?: (StringUtils.get(R.string.fuzeloc_voice_call_called_you) + pickUpGroup)
                    }
                } else {
                    // Outgoing calls with a nonzero duration name the callee from call.to; zero
                    // duration means not answered and, unlike the rejected or cancelled outgoing
                    // text, adds the pickup suffix.
                    if (call.duration != 0L) {
                        ContactsCacheManager.getInstance()
                            .getContactByKey(message.call.to.entityId)?.let {
                                if (!TextUtils.isEmpty(it.displayName)) {
                                    StringUtils.getFormattedStringApplayer(
                                        R.string.call_outgoing_ended_single,
                                        StringUtils.getFirstWord(it.displayName)
                                    )
                                } else {
                                    StringUtils.get(R.string.fuzeloc_voice_call_you_called)
                                }
                            } ?: StringUtils.get(R.string.fuzeloc_voice_call_you_called)
                    } else {
                        StringUtils.get(R.string.fuzeloc_voice_call_not_answered) + pickUpGroup
                    }
                }
            }
        }
    }

    @JvmStatic
    fun getTitleForChatMeeting(
        message: Message,
        isVideoCall: Boolean,
        fuzeConversation: FuzeConversation?
    ): String {
        val meeting = message.meeting
        // The meeting state is read relative to the author; states other than in progress, missed,
        // completed and rejected produce an empty string.
        return when (meeting.getMeetingState(message.authorId)) {
            CallState.inprogress -> {
                // A screen-share-only meeting in progress names the author by getFirstWord of the
                // name NGChatUtil returns, whether or not isVideoCall is set.
                if (meeting.isScreenShareOnly) {
                    StringUtils.getFormattedStringApplayer(
                        R.string.ssfc_ongoing,
                        StringUtils.getFirstWord(NGChatUtil.getUserDisplayName(message.authorId))
                    )
                } else {
                    StringUtils.get(if (isVideoCall) R.string.fuzeloc_meetinginvite_videocallinprogress else R.string.fuzeloc_meetinginvite_inprogress)
                }
            }
            // A missed video call gets fixed text, while a missed meeting reuses the meeting-ended
            // text filled with the meeting title.
            CallState.missed ->
                if (isVideoCall) StringUtils.get(R.string.fuzeloc_meetinginvite_videocallmissed)
                else StringUtils.getFormattedStringApplayer(
                    R.string.video_call_meeting_ended,
                    meeting.title
                )
            CallState.completed -> if (isVideoCall) {
                // For an incoming completed video call the author is named, using the viewer
                // variant when the meeting was screen-share only.
                if (CallType.incoming == meeting.getMeetingType(message.authorId)) {
                    ContactsCacheManager.getInstance()
                        .getContactByKey(message.authorId)?.let { contact ->
                        if (!TextUtils.isEmpty(contact.displayName)) {
                            StringUtils.getFormattedStringApplayer(
                                if (meeting.isScreenShareOnly) R.string.ssfc_ended_viewer else R.string.videocall_incoming_ended_single,
                                StringUtils.getFirstWord(contact.displayName)
                            )
                        } else {
                            (StringUtils.get(R.string.fuzeloc_meetinginvite_videocallincomingended))
                        }
                    } ?: (StringUtils.get(R.string.fuzeloc_meetinginvite_videocallincomingended))
                } else {
                    // For the outgoing side the named person is the conversation's one-to-one
                    // participant; a null conversation, a missing contact or an empty name all
                    // give the generic outgoing-ended text.
                    fuzeConversation?.let { conversation ->
                        val participant = NGParticipantsUtils.getOneToOneParticipant(conversation.participants)
                        ContactsCacheManager.getInstance().getContactByKey(participant)
                            ?.let { contact ->
                                if (!TextUtils.isEmpty(contact.displayName)) {
                                    StringUtils.getFormattedStringApplayer(
                                        R.string.videocall_outgoing_ended_single,
                                        StringUtils.getFirstWord(contact.displayName)
                                    )
                                } else (StringUtils.get(R.string.fuzeloc_meetinginvite_videocalloutgoingended))
                            } ?: (StringUtils.get(R.string.fuzeloc_meetinginvite_videocalloutgoingended))
                    } ?: (StringUtils.get(R.string.fuzeloc_meetinginvite_videocalloutgoingended))
                }
            } else {
                // Completed non-video meetings show the meeting title in the ended text, the same
                // resource used for missed ones.
                StringUtils.getFormattedStringApplayer(
                    R.string.video_call_meeting_ended,
                    meeting.title
                )
            }
            // Rejected meetings read as no answer, with separate video and non-video resources.
            CallState.rejected -> if (isVideoCall) StringUtils.get(R.string.fuzeloc_meetinginvite_videocallnoanswer)
            else StringUtils.get(R.string.fuzeloc_meetinginvite_noanswer)
            else -> ""
        }
    }
}
