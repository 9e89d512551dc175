package com.valrivio.fuzeapp.domain.model.meetings.attendees

/**
 * Represents the attendees currently in the meeting.
 * @property value The [Map] of string keys to [MeetingAttendee].
 */
data class MeetingAttendees(
    val value: Map<String, MeetingAttendee>
)
