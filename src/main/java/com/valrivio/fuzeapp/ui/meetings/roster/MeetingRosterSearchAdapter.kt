/*
 * Holds the full attendee list and shows only the subset the filter last published. The filter
 * matches names as a case-insensitive substring and publishes nothing for a blank query. Changes
 * to the full list do not notify the view, so the caller re-runs the filter. Moderator controls,
 * local-user and screen-sharing flags are worked out for each row when it binds.
 */
package com.valrivio.fuzeapp.ui.meetings.roster

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.CopyOnWriteArrayList

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.domain.model.meetings.attendees.AttendeeRole
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee
import com.valrivio.fuzeapp.ui.meetings.roster.viewholders.AttendeeViewHolder
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil

class MeetingRosterSearchAdapter(private val listener: MeetingParticipantsAdapter.Listener) : RecyclerView.Adapter<AttendeeViewHolder>(), Filterable {

    /**
     * A copy-on-write list, so the filter's worker-thread iteration sees a stable snapshot while
     * bus updates change the list on the main thread.
     */
    private var attendees: MutableList<MeetingAttendee> = CopyOnWriteArrayList()
    private var searchFilter: Filter? = null
    /**
     * Replaced as a whole in publishResults and never edited in place.
     */
    private var filteredAttendees: List<MeetingAttendee> = emptyList()
    private var screenSharerName: String? = null

    override fun getItemCount(): Int {
        return filteredAttendees.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AttendeeViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.meeting_participant_view, viewGroup, false)
        return AttendeeViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: AttendeeViewHolder, position: Int) {
        val attendee = filteredAttendees[position]
        val showModeratorToolbar = isUserPromoted()
        val localUser = isLocalAttendee(attendee)
        // Matched by display name, so every attendee with the sharer's name shows as sharing.
        val sharingScreen = attendee.name == screenSharerName
        viewHolder.bind(attendee, listener, false, showModeratorToolbar, localUser, sharingScreen)
    }

    fun init(attendees: List<MeetingAttendee>) {
        this.attendees = CopyOnWriteArrayList(attendees)
        filteredAttendees = emptyList()
        notifyDataSetChanged()
    }

    fun removeAttendee(attendeeId: Long) {
        // Does not notify. The caller re-filters.
        attendees.removeAll { it.id == attendeeId }
    }

    fun updateAttendee(attendee: MeetingAttendee) {
        val attendeeIndex = attendees.indexOfFirst { it.id == attendee.id }
        if (attendeeIndex != -1) {
            attendees[attendeeIndex] = attendee
        } else {
            attendees.add(attendee)
        }
    }

    fun updateScreenSharer(sharerName: String?) {
        if (sharerName != screenSharerName) {
            screenSharerName = sharerName
            notifyDataSetChanged()
        }
    }

    /*
     *  Helpers
     */

    fun isUserPromoted(): Boolean {
        // The local attendee is the entry whose userId string equals the chat user id without its
        // prefix. No match or a null role gives false, and only MODERATOR, PRESENTER or DELEGATE
        // give true.
        val localAttendee = attendees.firstOrNull { it.userId.toString() == NGChatUtil.getNGUserEntityIdWithoutPrefix() }
        val role = localAttendee?.role

        return role != null && (role === AttendeeRole.MODERATOR || role === AttendeeRole.PRESENTER || role === AttendeeRole.DELEGATE)
    }

    private fun isLocalAttendee(attendee: MeetingAttendee): Boolean {
        // Both the user id and the active meeting's local attendee name must match. Another entry
        // with the same userId but a different name is not marked local.
        return attendee.userId.toString() == NGChatUtil.getNGUserEntityIdWithoutPrefix() &&
                attendee.name == FuzeManager.getInstance().fuzeMeetingsManager.activeApplayerMeeting.localAttendee.name
    }

    /*
     *   Filterable
     */

    override fun getFilter(): Filter? {
        // Built on first call and cached in searchFilter, so every later call reuses the same
        // Filter.
        return searchFilter ?: object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                val filteredResult: List<MeetingAttendee> = if (constraint.isNullOrBlank()) {
                    emptyList()
                } else {
                    // A case-insensitive substring match: "an" matches both "Dana" and "ANNA".
                    val filteredList = attendees.filter { it?.name!!.contains(constraint.toString(), true)}
                    filteredList
                }
                val results = FilterResults()
                results.count = filteredResult.size
                results.values = filteredResult
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Results that are not a list become an empty list, so the view shows no rows.
                filteredAttendees = (results?.values as? List<MeetingAttendee>) ?: emptyList()
                notifyDataSetChanged()
            }
        }.also { searchFilter = it }
    }
}
