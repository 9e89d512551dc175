/*
 * Pairs an event string with one meeting attendee and flags deletion events.
 */
package com.valrivio.fuzeapp.domain.model.meetings.attendees

data class AttendeeEvent(
        val event: String,
        val item: AttendeeEventItem) {

    data class AttendeeEventItem(
            val value: MeetingAttendee
    )

    companion object {
        private const val DELETED = "deleted"
    }

    fun isAttendeeDeletedEvent(): Boolean {
        // Because case is ignored, "Deleted" or "DELETED" also count, and any other text returns
        // false.
        return event.equals(DELETED, ignoreCase = true)
    }
}
