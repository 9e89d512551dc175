/*
 * Data class that pairs an attendee id with its attendee.
 */
package com.valrivio.fuzeapp.data.bus.event

import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee

data class AttendeeUpdatedEvent(val attendeeId: Long, val attendee: MeetingAttendee)
