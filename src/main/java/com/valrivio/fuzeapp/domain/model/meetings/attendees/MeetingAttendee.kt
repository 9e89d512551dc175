package com.valrivio.fuzeapp.domain.model.meetings.attendees

import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzemeeting.applayer.model.Attendee
import com.valrivio.fuzemeeting.applayer.model.Meeting
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Represents an attendee that is currently in the meeting.
 *
 * @property role The [AttendeeRole] of the user in the meeting.
 * @property muteLocked Represents if the user's microphone is currently locked.
 * @property audioState The [AudioState] of the attendee in the meeting.
 * @property avatar The user's avatar [Map].
 * @property avatarColor The user's avatar color.
 * @property attendeeType The [AttendeeType]
 * @property userId The user id.
 * @property flagRaised Represents if the user's hand is raised.
 * @property isActiveSpeaker Represents if the user is currently the active speaker in the meeting.
 * @property name The user's name.
 * @property id The user's id within the meeting.
 * @property state The [AttendeeState] of the user in the meeting.
 * @property videoState The user's [AttendeeVideoState] in the meeting.
 *
 */
data class MeetingAttendee(
    val role: AttendeeRole = AttendeeRole.ATTENDING,
    val muteLocked: Boolean = false,
    val audioState: AudioState = AudioState.OFFLINE,
    val avatar: Map<String, String> = emptyMap(),
    val avatarColor: String = "",
    val attendeeType: AttendeeType = AttendeeType.STANDARD,
    val userId: Long = 0L,
    val flagRaised: Boolean = false,
    val isActiveSpeaker: Boolean = false,
    val name: String = "",
    val id: Long = 0L,
    val state: AttendeeState = AttendeeState.ATTENDING,
    val videoState: AttendeeVideoState = AttendeeVideoState.OFFLINE
) : Serializable {

    /**
     * Gson reads and writes the annotated strings, including the mixed-case "UnMuted". An
     * unrecognised string is read as null even though the properties are non-null.
     */
    enum class AudioState {
        @SerializedName("Offline")
        OFFLINE,

        @SerializedName("Muted")
        MUTED,

        @SerializedName("UnMuted")
        UNMUTED
    }

    enum class AttendeeState {
        @SerializedName("Waiting")
        WAITING,

        @SerializedName("Connecting")
        CONNECTING,

        @SerializedName("Disconnected")
        DISCONNECTED,

        @SerializedName("Attending")
        ATTENDING
    }

    enum class AttendeeVideoState {
        @SerializedName("Offline")
        OFFLINE,

        @SerializedName("Viewing")
        VIEWING,

        @SerializedName("Streaming")
        STREAMING
    }

    /**
     * The type of attendee that has joined the meeting.
     */
    enum class AttendeeType {
        /**
         * Wire names like "DialOut" drop the constant's underscore, so renaming constants is
         * harmless but the annotations must stay.
         */
        @SerializedName("Standard")
        STANDARD,

        @SerializedName("DialOut")
        DIAL_OUT,

        @SerializedName("DialIn")
        DIAL_IN,

        @SerializedName("Telepresence")
        TELEPRESENCE,

        @SerializedName("Room")
        ROOM
    }

    /**
     * Indicates if the user is a host (moderator or delegate) of the meeting.
     */
    @Suppress("unused")
    val isHost: Boolean
        get() = role == AttendeeRole.MODERATOR || role == AttendeeRole.DELEGATE

    /**
     * Indicates if the user has the presenter role.
     */
    @Suppress("unused")
    val isPresenter: Boolean
        get() = role == AttendeeRole.PRESENTER

    /**
     * Indicates if the user is the local self referent in the meeting.
     *
     * Note: The self referent is determined in two steps.
     * 1. The [MeetingAttendee.userId] matches the user id that is obtained via
     * [NGChatUtil.getNGUserEntityIdWithoutPrefix]
     * AND
     * 2. The [MeetingAttendee.name] matches the local [Attendee] name in the applayer [Meeting]
     */
    @Suppress("unused")
    val isSelf: Boolean
        get() {
            // userId is compared as decimal text, so a helper value with a prefix or leading zeros
            // never matches.
            return if (userId.toString() == NGChatUtil.getNGUserEntityIdWithoutPrefix()
            ) {
                // Only reached when the user id matches. With no active applayer meeting or no
                // local attendee the right side is null, which the non-null name never equals, so
                // the result is false.
                name == FuzeManager.getInstance().fuzeMeetingsManager.activeApplayerMeeting?.localAttendee?.name
            } else {
                false
            }
        }
}
