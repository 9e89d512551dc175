/*
 * Lists the meeting roles; each constant carries text matching the Gson name it is read from in
 * JSON.
 */
package com.valrivio.fuzeapp.domain.model.meetings.attendees

import com.google.gson.annotations.SerializedName

/**
 * The role the user is assigned on the meeting.
 */
enum class AttendeeRole(val value: String) {

    @SerializedName("Moderator")
    MODERATOR("Moderator"),

    @SerializedName("Delegate")
    DELEGATE("Delegate"),

    @SerializedName("Presenter")
    PRESENTER("Presenter"),

    @SerializedName("Attending")
    ATTENDING("Attending"),

    /**
     * This is a separate role from ATTENDING, even though the two names are close.
     */
    @SerializedName("Attendee")
    ATTENDEE("Attendee")
}
