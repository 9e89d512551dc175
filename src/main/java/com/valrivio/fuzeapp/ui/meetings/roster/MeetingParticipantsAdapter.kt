/*
 * Lays out a meeting's attendees as one flat RecyclerView list with up to three sections: raised
 * flags, waiting to join (shown only to promoted users) and in meeting. Each section opens with a
 * header, and the first two close with a separator. No positions are stored: every call works out
 * section bounds again by re-filtering the sorted attendees list. So update, updateAttendee and
 * removeAttendee only change the list, re-sort and notify, and updateScreenSharer only swaps a
 * name. getItemViewType and onBindViewHolder share the same position helpers, and getAttendeeAt
 * maps an attendee row back to its section's list.
 */
package com.valrivio.fuzeapp.ui.meetings.roster

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.domain.model.meetings.attendees.AttendeeRole
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee
import com.valrivio.fuzeapp.ui.meetings.roster.viewholders.AttendeeHeaderViewHolder
import com.valrivio.fuzeapp.ui.meetings.roster.viewholders.AttendeeViewHolder
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import kotlin.math.max

class MeetingParticipantsAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Compared with each attendee's name, not id, when binding rows; stays null until
     * updateScreenSharer sets it.
     */
    private var screenSharerName: String? = null
    /**
     * Kept sorted by compareAttendees after every change; readable from outside but replaced or
     * edited only by the methods below.
     */
    var attendees = mutableListOf<MeetingAttendee>()
        private set

    /**
     * Only called for attendee rows. Each check tests whether position lies strictly between a
     * section's header and separator. An absent section has both at -1, so every position counts
     * as outside it. Subtracting the header position alone would leave index + 1, so offset
     * removes the extra 1. When the header is at 0 (nothing above it), coerceAtLeast(1) does that
     * job instead and offset is 0. Example with 2 raised, 3 waiting and 5 in meeting: the
     * in-meeting header is 9, so position 10 gives 10 - 9 - 1 = 0.
     */
    private fun getAttendeeAt(position: Int): MeetingAttendee {
        val attendee: MeetingAttendee
        if (position >= getRaisedSeparatorPosition() || position <= getRaisedHeaderPosition()) {
            // Outside the raised flags section
            if (position >= getWaitingSeparatorPosition() || position <= getWaitingHeaderPosition()) {
                val offset = if(getWaitingAttendees().isNotEmpty() || getRaisedFlagAttendees().isNotEmpty()) 1 else 0
                attendee = getNonWaitingAttendees()[(position - getInMeetingHeaderPosition().coerceAtLeast(1)) - offset]
            } else {
                val offset = if(getRaisedFlagAttendees().isNotEmpty()) 1 else 0
                attendee = getWaitingAttendees()[(position - getWaitingHeaderPosition().coerceAtLeast(1)) - offset]
            }

        } else {
            // Raised rows start right after the header at 0, so position 1 maps to index 0.
            attendee = getRaisedFlagAttendees()[(position - 1) - getRaisedHeaderPosition()];
        }
        return attendee
    }

    /**
     * Raised-flag attendees are not excluded, so someone with a raised flag appears both in the
     * raised section and in the waiting or in-meeting section.
     */
    private fun getNonWaitingAttendees(): List<MeetingAttendee> {
        return attendees.filter { it.state != MeetingAttendee.AttendeeState.WAITING }
    }

    /**
     * The raised section always comes first, so its header is at 0 when it exists and at -1, which
     * matches no row, otherwise.
     */
    private fun getRaisedHeaderPosition(): Int {
        return if (getRaisedFlagAttendees().isNotEmpty()) {
            0
        } else {
            -1
        }
    }

    /**
     * One past the last raised row; for example, 2 raised gives 0 + 2 + 1 = 3.
     */
    private fun getRaisedSeparatorPosition(): Int {
        return if (getRaisedFlagAttendees().isNotEmpty()) {
            getRaisedHeaderPosition() + getRaisedFlagAttendees().size + 1
        } else {
            -1
        }
    }

    /**
     * One header and one separator plus a row per raised attendee.
     */
    private fun getRaisedSectionSize(): Int {
        return if(getRaisedFlagAttendees().isNotEmpty()) {
            (getRaisedFlagAttendees().size + 2)
        } else {
            0
        }
    }

    /**
     * Only promoted attendees can handle waiting to join, single header and separator
     */
    private fun getWaitingAttendees(): List<MeetingAttendee> {
        // Because this depends on isUserPromoted, a role change for the current user adds or drops
        // the whole waiting section and shifts every position after it.
        return if (isUserPromoted()) {
            attendees.filter { it.state == MeetingAttendee.AttendeeState.WAITING }
        } else {
            emptyList()
        }
    }

    private fun getWaitingHeaderPosition(): Int {
        return if (getWaitingAttendees().isNotEmpty()) {
            // Follows the raised separator when there is one; with 2 raised (separator 3), the
            // header is at 4.
            if(getRaisedSeparatorPosition() > 0) {
                getRaisedSeparatorPosition() + 1
            } else {
                0
            }
        } else {
            -1
        }
    }

    private fun getWaitingSeparatorPosition(): Int {
        return if (getWaitingAttendees().isNotEmpty()) {
            // For example, header 4 with 3 waiting gives separator 8.
            getWaitingHeaderPosition() + getWaitingAttendees().size + 1
        } else {
            -1
        }
    }

    private fun getWaitingSectionSize(): Int {
        return if(getWaitingAttendees().isNotEmpty()) {
            (getWaitingAttendees().size + 2)
        } else {
            0
        }
    }

    private fun getInMeetingHeaderPosition(): Int {
        // Starts right after whichever separator is present. With both absent, every term is 0 and
        // the header is the first row; with separators at 3 and 8, it is 9.
        return max(getRaisedSeparatorPosition() + 1, max(getWaitingSeparatorPosition() + 1, 0))
    }

    private fun getInMeetingSectionSize(): Int {
        // Header plus rows, with no separator after this last section; the header is counted even
        // when there are no attendees.
        return (getNonWaitingAttendees().size + 1)
    }

    /**
     * @return raised flags
     */
    private fun getRaisedFlagAttendees(): List<MeetingAttendee> {
        // Taken from all attendees, so waiting attendees with a flag show here even when the user
        // is not promoted.
        return attendees.filter { it.flagRaised }
    }

    private fun isCurrentUser(attendee: MeetingAttendee): Boolean{
       // Both the user id and the name must match the active meeting's local attendee. With no
       // active meeting the right side is null, so any attendee with a name fails the check.
       return attendee.userId.toString() == NGChatUtil.getNGUserEntityIdWithoutPrefix()
               && attendee.name == FuzeManager.getInstance().fuzeMeetingsManager.activeApplayerMeeting?.localAttendee?.name
    }

    private fun sortAttendees() {
        attendees.sortWith { o1: MeetingAttendee?, o2: MeetingAttendee? -> compareAttendees(o1, o2) }
    }

    /**
     * Hosts get a "1" prefix and presenters a "2" before a plain, case-sensitive String.compareTo.
     * This puts them ahead of names that start with a letter, hosts before presenters, each group
     * ordered by name. A null on either side compares as equal.
     */
    private fun compareAttendees(lhs: MeetingAttendee?, rhs: MeetingAttendee?): Int {
        var ret = 0
        if (lhs != null && rhs != null) {
            var a = lhs.name
            if (lhs.isHost) {
                a = "1$a"
            } else if (lhs.role == AttendeeRole.PRESENTER) {
                a = "2$a"
            }
            var b = rhs.name
            if (rhs.isHost) {
                b = "1$b"
            } else if (rhs.role == AttendeeRole.PRESENTER) {
                b = "2$b"
            }
            ret = a.compareTo(b)
        }
        return ret
    }

    override fun getItemCount() : Int
    {
        // Example: 2 raised, 3 waiting and 5 in meeting gives 4 + 5 + 6 = 15 rows.
        return getRaisedSectionSize() + getWaitingSectionSize() + getInMeetingSectionSize()
    }

    override fun getItemViewType(position: Int): Int {
        val viewType: Int
        // Absent sections put their header and separator at -1, which no position equals, so they
        // produce no header or separator rows.
        if (position == getWaitingHeaderPosition() ||
            position == getInMeetingHeaderPosition() ||
            position == getRaisedHeaderPosition()) {
            viewType = TYPE_HEADER
        }
        else if (position == getWaitingSeparatorPosition() || position == getRaisedSeparatorPosition()) {
            viewType = TYPE_SEPARATOR;
        } else {
            viewType = TYPE_ATTENDEE;
        }
        return viewType;
    }

    fun isUserPromoted(): Boolean {
        // The first attendee whose userId text equals the signed-in user's entity id decides the
        // result; if none matches, the result is false.
        val user = attendees.find {
            it.userId.toString() == NGChatUtil.getNGUserEntityIdWithoutPrefix()
        }
        return user?.role == AttendeeRole.MODERATOR || user?.role == AttendeeRole.PRESENTER || user?.role == AttendeeRole.DELEGATE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header checks run in the same order as getItemViewType; each as? cast returns without
        // binding when the holder's type does not match the row.
        if (position == getRaisedHeaderPosition()) {
            val h = holder as? AttendeeHeaderViewHolder ?: return;
            h.bind(
                R.string.fuzeloc_meeting_roster_raised_flags,
                R.string.lkid_notification_action_dismiss_all,
                listener::dismissAllRaisedFlags
            )
        } else  if ((position == getWaitingHeaderPosition())) {
            val h = holder as? AttendeeHeaderViewHolder ?: return;
            h.bind(
                R.string.fuzeloc_meeting_roster_waiting_to_join,
                R.string.lkid_notification_action_accept_all,
                listener::acceptAllWaitingToJoin
            )
        } else if (position == getInMeetingHeaderPosition()) {
            val isWebinar = MeetingUtils.isCurrentApplayerMeetingWebinar()
            val h = holder as? AttendeeHeaderViewHolder ?: return
           h.bind(
                R.string.fuzeloc_meeting_roster_in_meeting,
                if(isWebinar || !isUserPromoted()) null else R.string.lkid_mute_all,
                listener::muteAll
            )
        } else if (
                position == getRaisedSeparatorPosition() ||
                position == getWaitingSeparatorPosition()) {
            // Do nothing, just separators
        } else {
            val attendee = getAttendeeAt(position)
            val h = holder as? AttendeeViewHolder ?: return
            // The third argument is true only for rows in the raised section. With 2 raised, rows
            // 1 and 2 give 1 <= 4 and 2 <= 4, while the first waiting row, 5, gives 5 <= 4. With
            // no raised section it reads position + 1 <= 0, which is always false.
            h.bind(
                attendee,
                listener,
                position - getRaisedHeaderPosition() <= getRaisedSectionSize(),
                isUserPromoted(),
                isCurrentUser(attendee),
                attendee.name == screenSharerName
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            TYPE_HEADER -> {
                val headerView = LayoutInflater.from(parent.context).inflate(R.layout.meeting_participants_header, parent,false )
                return AttendeeHeaderViewHolder(headerView)
            }
            TYPE_SEPARATOR -> {
                val separatorView = LayoutInflater.from(parent.context).inflate(R.layout.meeting_participants_separator, parent,false )
                // Nothing is bound to separators, so a bare anonymous holder is enough.
                return object: RecyclerView.ViewHolder(separatorView) {}
            }
            else -> {
                val participantView = LayoutInflater.from(parent.context).inflate(R.layout.meeting_participant_view, parent,false )
                return AttendeeViewHolder(participantView)
            }
        }
    }

    fun removeAttendee(attendeeId: Long) {
        // Removes every entry with that id; an unknown id leaves the list unchanged but still
        // triggers a full refresh.
        attendees.removeAll { it.id == attendeeId }
        sortAttendees()
        notifyDataSetChanged()
    }

    fun update(participants: List<MeetingAttendee>, reload: Boolean = true) {
        // Copies the caller's list, so later edits here do not touch it. With reload false the
        // list changes without a notify, which newInstance relies on before any view exists.
        attendees = participants.toMutableList()
        sortAttendees()
        if (reload) {
            notifyDataSetChanged()
        }
    }

    fun updateAttendee(attendee: MeetingAttendee) {
        // Replaces the entry by id or appends it, then re-sorts, so its row may move. The whole
        // list is redrawn because the positions of every section can shift.
        val index = attendees.indexOfFirst { it.id == attendee.id }
        if (index != -1) {
            attendees[index] = attendee
        } else {
            attendees.add(attendee)
        }
        sortAttendees()
        notifyDataSetChanged()
    }

    fun updateScreenSharer(screenSharer: String?) {
        // Skips the redraw when the name is unchanged, including null to null.
        if (screenSharer != screenSharerName) {
            screenSharerName = screenSharer
            notifyDataSetChanged()
        }
    }


    /**
     * Implemented by MeetingParticipantsFragment, which turns each call into a meetings service
     * request.
     */
    interface Listener {
        fun openAttendeeDetails(meetingAttendee: MeetingAttendee)
        fun acceptWaitingToJoin(attendeeId: String)
        fun denyWaitingToJoin(attendeeId: String)
        fun acceptAllWaitingToJoin()
        fun dismissFlag(attendeeId: String)
        fun dismissAllRaisedFlags()
        fun muteAll()
        fun unmute(attendeeId: String)
        fun mute(attendeeId: String)
    }

    companion object {
        /**
         * Values returned by getItemViewType and switched on in onCreateViewHolder; any other
         * value builds an attendee row.
         */
        private val TYPE_HEADER = 0
        private val TYPE_SEPARATOR = 1;
        private val TYPE_ATTENDEE = 2;
    }
}
