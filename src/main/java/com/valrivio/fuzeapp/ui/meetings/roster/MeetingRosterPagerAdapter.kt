package com.valrivio.fuzeapp.ui.meetings.roster

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee
import com.valrivio.fuzeapp.util.ResourceUtils

class MeetingRosterPagerAdapter(fm: FragmentManager, 
                                attendees: List<MeetingAttendee>, 
                                onShowAttendeeDetails: OnShowAttendeeDetails
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    interface OnShowAttendeeDetails {

        fun showAttendeeDetails(attendee: MeetingAttendee, showModeratorToolbar: Boolean)
    }

    /**
     * Both pages are built once here, and getItem returns them on every call, so each position
     * keeps one fragment instance for the adapter's lifetime.
     */
    private val participantsFragment = MeetingParticipantsFragment.newInstance(attendees, onShowAttendeeDetails)
    private val speakingFragment = MeetingRosterSpeakingFragment.newInstance(attendees, onShowAttendeeDetails)

    override fun getCount(): Int {
        // Must stay in step with the two branches in getItem and getPageTitle.
        return 2 // always 2 (ALL and SPEAKING tabs)
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) participantsFragment else speakingFragment
    }

    /**
     * Position 0 always maps to participantsFragment, so this cast cannot fail.
     */
    val meetingParticipantsFragment: MeetingParticipantsFragment
        get() = getItem(0) as MeetingParticipantsFragment

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) {
            ResourceUtils.getString(R.string.lkid_all)
        } else {
            ResourceUtils.getString(R.string.fuzeloc_meeting_roster_speaking)
        }
    }

}
