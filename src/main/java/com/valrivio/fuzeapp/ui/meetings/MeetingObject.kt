/*
 * Parcelable holder for the parameters of one meeting join, passed between activities in intents
 * and saved-state bundles. writeToParcel and the Parcel constructor move the fields in one fixed
 * order. The companion factories fill different subsets, and every other field keeps its declared
 * default.
 */
package com.valrivio.fuzeapp.ui.meetings

import android.os.Parcel
import android.os.Parcelable
import com.valrivio.fuzeapp.util.readBooleanCompat
import com.valrivio.fuzeapp.util.writeBooleanCompat

class MeetingObject : Parcelable {
    var meetingId: String? = null
    var instanceId: String? = null
    var joinedBy: String? = null
    var autoJoinDisabled = false
    var withVideo = false
    /**
     * This is the only field whose default is true, so every factory that doesn't set it produces
     * a muted start.
     */
    var startAudioMuted = true
    var launchAttemptToken: String? = null
    var isScreenshareFromChat = false
    var meetingName: String? = null
    var userId: String? = null

    constructor() {}
    /**
     * Reads must match writeToParcel exactly. userId comes before meetingName here and there,
     * unlike the declaration order, and a new field must sit at the same position in both.
     */
    constructor(`in`: Parcel) {
        meetingId = `in`.readString()
        instanceId = `in`.readString()
        joinedBy = `in`.readString()
        autoJoinDisabled = `in`.readBooleanCompat()
        withVideo = `in`.readBooleanCompat()
        startAudioMuted = `in`.readBooleanCompat()
        launchAttemptToken = `in`.readString()
        isScreenshareFromChat = `in`.readBooleanCompat()
        userId = `in`.readString()
        meetingName = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (dest != null) {
            dest.writeString(meetingId)
            dest.writeString(instanceId)
            dest.writeString(joinedBy)
            dest.writeBooleanCompat(autoJoinDisabled)
            dest.writeBooleanCompat(withVideo)
            dest.writeBooleanCompat(startAudioMuted)
            dest.writeString(launchAttemptToken)
            dest.writeBooleanCompat(isScreenshareFromChat)
            dest.writeString(userId)
            dest.writeString(meetingName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<MeetingObject?> {
            override fun createFromParcel(`in`: Parcel): MeetingObject {
                return MeetingObject(`in`)
            }

            override fun newArray(size: Int): Array<MeetingObject?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Sets only the id and joinedBy. autoJoinDisabled and withVideo stay false,
         * startAudioMuted stays true, and the rest stay null.
         */
        @JvmStatic
        fun build(meetingId: String?, joinedBy: String?): MeetingObject {
            val meetingObject = MeetingObject()
            meetingObject.joinedBy = joinedBy
            meetingObject.meetingId = meetingId
            return meetingObject
        }

        @JvmStatic
        fun build(meetingId: String?, instanceId: String?, autoJoinDisabled: Boolean, withVideo: Boolean, startAudioMuted: Boolean, joinedBy: String?): MeetingObject {
            val meetingObject = MeetingObject()
            meetingObject.joinedBy = joinedBy
            meetingObject.meetingId = meetingId
            meetingObject.instanceId = instanceId
            meetingObject.autoJoinDisabled = autoJoinDisabled
            meetingObject.withVideo = withVideo
            meetingObject.startAudioMuted = startAudioMuted
            return meetingObject
        }

        @JvmStatic
        fun buildSSFC(meetingId: String?, instanceId: String?, userId: String?, joinedBy: String?): MeetingObject {
            val meetingObject = MeetingObject()
            meetingObject.joinedBy = joinedBy
            meetingObject.meetingId = meetingId
            meetingObject.instanceId = instanceId
            meetingObject.autoJoinDisabled = true
            meetingObject.withVideo = false
            meetingObject.startAudioMuted = true
            meetingObject.isScreenshareFromChat = true
            meetingObject.userId = userId
            return meetingObject
        }
    }
}
