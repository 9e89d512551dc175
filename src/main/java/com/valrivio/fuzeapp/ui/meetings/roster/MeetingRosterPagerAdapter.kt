package com.valrivio.fuzeapp.ui.meetings.roster

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee
import com.valrivio.fuzeapp.util.ResourceUtils

class MeetingRosterPagerAdapter(fm: FragmentManager, 
                                private val attendees: List<MeetingAttendee>, 
                                private val onShowAttendeeDetails: OnShowAttendeeDetails
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    interface OnShowAttendeeDetails {

        fun showAttendeeDetails(attendee: MeetingAttendee, showModeratorToolbar: Boolean)
    }

    /**
     * Both pages are built once here, and getItem returns them on every call. A page the fragment
     * manager already holds (restored after a recreation) is shown instead, without getItem.
     */
    private var participantsFragment = MeetingParticipantsFragment.newInstance(attendees, onShowAttendeeDetails)
    private val speakingFragment = MeetingRosterSpeakingFragment.newInstance(attendees, onShowAttendeeDetails)

    override fun getCount(): Int {
        // Must stay in step with the two branches in getItem and getPageTitle.
        return 2 // always 2 (ALL and SPEAKING tabs)
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) participantsFragment else speakingFragment
    }

    /**
     * The fragment manager hands back the page it already holds under the pager's tag (one it
     * restored after a recreation) instead of asking getItem. That page is the one shown, so it
     * takes the roster's attendees and listener, and it is the participants page kept here. Its
     * view goes back into the pager if the pager dropped it: setting this adapter over one the
     * pager never laid out removes the restored views it holds.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        (fragment as Fragment).view?.takeIf { it.parent == null }?.let { container.addView(it) }
        if (fragment is MeetingParticipantsFragment) {
            fragment.bindRoster(attendees, onShowAttendeeDetails)
            participantsFragment = fragment
        } else if (fragment is MeetingRosterSpeakingFragment) {
            fragment.bindRoster(attendees, onShowAttendeeDetails)
        }
        return fragment
    }

    val meetingParticipantsFragment: MeetingParticipantsFragment
        get() = participantsFragment

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) {
            ResourceUtils.getString(R.string.lkid_all)
        } else {
            ResourceUtils.getString(R.string.fuzeloc_meeting_roster_speaking)
        }
    }

}
