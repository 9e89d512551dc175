/*
 * Keeps the list of attendees who are active speakers, sorted by name, and binds each one to a
 * speaking row. It also tracks whether the local user holds a moderator, presenter or delegate
 * role, and which name is sharing the screen, so that rows can show the matching controls and
 * highlight. A full update replaces the list; single-attendee updates then add, replace or remove
 * entries. Every change refreshes the whole list with notifyDataSetChanged.
 */
package com.valrivio.fuzeapp.ui.meetings.roster

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.meetings.attendees.AttendeeRole
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee
import com.valrivio.fuzeapp.ui.meetings.roster.viewholders.AttendeeSpeakingViewHolder
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil

class SpeakingParticipantsAdapter(private val onMuteAttendee : (String) -> Unit, private val onShowAttendeeOptions : (MeetingAttendee) -> Unit) : RecyclerView.Adapter<AttendeeSpeakingViewHolder>() {
  /**
   * Holds only active speakers; update and inserts keep it sorted by name.
   */
  private var attendees = mutableListOf<MeetingAttendee>()

  private var screenSharerName : String? = null

  /**
   * Read by the fragment when opening attendee details, and passed to each row.
   */
  public var isUserPromoted = false

  override fun getItemCount(): Int {
    return attendees.size
  }

  override fun onBindViewHolder(holder: AttendeeSpeakingViewHolder, position: Int) {
    val attendee = attendees[position]
    // The sharer is matched by name, so any two speakers with the same name as the sharer are both
    // flagged.
    holder.bind(attendee, isUserPromoted, attendee.name == screenSharerName, { this.onMuteAttendee(attendee.id.toString()) }, onShowAttendeeOptions)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendeeSpeakingViewHolder =
      AttendeeSpeakingViewHolder(LayoutInflater.from(parent.context)
          .inflate(R.layout.meeting_participant_speaking_view, parent, false))

  fun removeAttendee(attendeeId : Long) {
    // Removes every entry with that id; an unknown id changes nothing but still refreshes.
    attendees.removeAll { it.id == attendeeId }
    notifyDataSetChanged()
  }

  fun update(attendees: List<MeetingAttendee>, notifyChanged: Boolean = true) {
    this.attendees = attendees.filter { it.isActiveSpeaker }.sortedBy { it.name }.toMutableList()
    // The role is looked up in the full roster, not the filtered list, so it is found even when
    // the user is not speaking; if the user is missing, role is null and isUserPromoted becomes
    // false.
    val role = attendees.firstOrNull { it.userId.toString() == NGChatUtil.getNGUserEntityIdWithoutPrefix() }?.role

    isUserPromoted = role == AttendeeRole.MODERATOR||
      role == AttendeeRole.PRESENTER ||
      role == AttendeeRole.DELEGATE

    if (notifyChanged) {
      notifyDataSetChanged()
    }
  }

  fun updateAttendee(attendee: MeetingAttendee) {
    // Only an update to the local user changes isUserPromoted; other attendees' updates leave it
    // as it is.
    if (attendee.userId.toString() == NGChatUtil.getNGUserEntityIdWithoutPrefix()) {
      isUserPromoted = attendee.role == AttendeeRole.MODERATOR ||
        attendee.role == AttendeeRole.PRESENTER ||
        attendee.role == AttendeeRole.DELEGATE
    }

    if (attendee.isActiveSpeaker) {
      val attendeeIndex = attendees.indexOfFirst { it.id == attendee.id }

      if (attendeeIndex != -1) {
        // Replaced in place without sorting again, so a changed name keeps its old position.
        attendees[attendeeIndex] = attendee
      } else {
        attendees.add(attendee)

        attendees.sortBy { it.name }
      }
    } else {
      // An attendee who stopped speaking is dropped.
      removeAttendee(attendee.id)
    }

    notifyDataSetChanged()
  }

  fun updateScreenSharer(sharerName : String?) {
    // Only a real change triggers a refresh; passing null clears the highlight from all rows.
    if (sharerName != screenSharerName) {
      screenSharerName = sharerName
      notifyDataSetChanged()
    }
  }
}
