/*
 * Event carrying the name of a selected chat attendee.
 */
package com.valrivio.fuzeapp.ui.meetings.bus

data class ChatAttendeeSelectedEvent(val attendeeName: String)
