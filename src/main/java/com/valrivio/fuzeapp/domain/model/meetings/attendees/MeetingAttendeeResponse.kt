/*
 * Holds a MeetingAttendees value under a single data property.
 */
package com.valrivio.fuzeapp.domain.model.meetings.attendees

class MeetingAttendeeResponse(
        val data: MeetingAttendees
)
