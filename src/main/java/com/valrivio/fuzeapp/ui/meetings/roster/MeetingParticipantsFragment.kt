/*
 * Shows the meeting roster's participants in a vertical list backed by MeetingParticipantsAdapter,
 * and acts as that adapter's Listener. Between onViewCreated and onDestroyView it is registered on
 * the event bus, so attendee updates, removals and screen sharer changes reach the adapter only
 * while a view exists. Attendee actions from the list become meetingsUCService requests, and
 * detail requests go to the OnShowAttendeeDetails callback set by newInstance or bindRoster.
 */
package com.valrivio.fuzeapp.ui.meetings.roster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.AttendeeDeletedEvent
import com.valrivio.fuzeapp.data.bus.event.AttendeeUpdatedEvent
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.databinding.MeetingRosterParticipantsBinding
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee
import com.valrivio.fuzeapp.ui.meetings.bus.ScreenSharerNameChanged
import com.squareup.otto.Subscribe

class MeetingParticipantsFragment : Fragment(), MeetingParticipantsAdapter.Listener {
    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws outside that window.
     */
    private var binding: MeetingRosterParticipantsBinding? = null
    /**
     * Created with the fragment, so it outlives each view and keeps its attendees when the view is
     * recreated.
     */
    private val adapter = MeetingParticipantsAdapter(this)

    /**
     * Set only by newInstance or bindRoster, so openAttendeeDetails checks it before use.
     */
    private lateinit var onShowAttendeeDetails: MeetingRosterPagerAdapter.OnShowAttendeeDetails


    private val requireBinding: MeetingRosterParticipantsBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MeetingRosterParticipantsBinding.inflate(inflater, container, false)
        requireBinding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.meeting_roster_background))
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.recyclerview.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireBinding.recyclerview.adapter = adapter
        requireBinding.recyclerview.isNestedScrollingEnabled = false

        requireBinding.searchView.setOnClickListener {
            openSearch(it)
        }

        // Paired with the unregister in onDestroyView, so each view registers once and unregisters
        // once.
        BusProvider.getInstance().register(this)
    }

    private fun openSearch(view: View) {
        // Passes a new list holding the current sorted attendees, separate from the adapter's own
        // list.
        MeetingRosterSearchActivity.show(requireContext(), ArrayList(adapter.attendees))
    }

    override fun onDestroyView() {
        // Stops bus events for this view before binding is cleared.
        BusProvider.getInstance().unregister(this)

        binding = null
        super.onDestroyView()
    }

    @Subscribe
    fun onAttendeeUpdated(ev: AttendeeUpdatedEvent) {
        adapter.updateAttendee(ev.attendee)
    }

    @Subscribe
    fun onAttendeeRemoved(ev: AttendeeDeletedEvent) {
        adapter.removeAttendee(ev.attendeeId)
    }

    @Subscribe
    fun onAttendeeSharingScren(ev: ScreenSharerNameChanged) {
        adapter.updateScreenSharer(ev.sharerName)
    }

    /**
     * Listeners
     */

    override fun openAttendeeDetails(attendee: MeetingAttendee) {
        // Does nothing until a callback has been set; the user's promotion flag is passed along
        // with the attendee.
        if (::onShowAttendeeDetails.isInitialized) onShowAttendeeDetails.showAttendeeDetails(attendee, adapter.isUserPromoted())
    }

    override fun muteAll() {
        NetworkManager.getInstance().meetingsUCService.muteAll()
    }

    override fun acceptWaitingToJoin(attendeeId: String) {
        // Accept and deny share handleWaitingAttendee, differing only in the flag, which is true
        // to accept.
        NetworkManager.getInstance().meetingsUCService.handleWaitingAttendee(attendeeId, true)
    }

    override fun denyWaitingToJoin(attendeeId: String) {
        NetworkManager.getInstance().meetingsUCService.handleWaitingAttendee(attendeeId, false)
    }

    override fun acceptAllWaitingToJoin() {
        NetworkManager.getInstance().meetingsUCService.acceptAllAttendees()
    }

    override fun dismissFlag(attendeeId: String) {
        NetworkManager.getInstance().meetingsUCService.lowerFlag(attendeeId)
    }

    override fun dismissAllRaisedFlags() {
        NetworkManager.getInstance().meetingsUCService.lowerAllFlags()
    }

    override fun unmute(attendeeId: String) {
        // Mute and unmute share muteAttendee, differing only in the flag, which is true to mute.
        NetworkManager.getInstance().meetingsUCService.muteAttendee(attendeeId, false)
    }

    override fun mute(attendeeId: String) {
        NetworkManager.getInstance().meetingsUCService.muteAttendee(attendeeId, true)
    }

    /**
     * Gives the page the roster's attendees and listener. The pager's adapter calls it for each
     * page it shows, so a page the system restored, which newInstance did not fill, gets them too.
     */
    fun bindRoster(attendees: List<MeetingAttendee>, onShowAttendeeDetails: MeetingRosterPagerAdapter.OnShowAttendeeDetails) {
        this.onShowAttendeeDetails = onShowAttendeeDetails
        // Unlike newInstance, this notifies the adapter, because a view may already be showing the
        // list.
        adapter.update(attendees)
    }

    fun close() {
        // Runs only while the fragment is added; it then calls close on the binding's root view.
        if (isAdded) {
            requireBinding.root.close()
        }
    }

    companion object {

        fun newInstance(
            attendees: List<MeetingAttendee>,
            onShowAttendeeDetails: MeetingRosterPagerAdapter.OnShowAttendeeDetails
        ): MeetingParticipantsFragment {
            return MeetingParticipantsFragment().apply {
                this.onShowAttendeeDetails = onShowAttendeeDetails
                // Passing reload as false fills the list without a notify, since no RecyclerView
                // is attached yet.
                adapter.update(attendees, false)
            }
        }
    }
}
