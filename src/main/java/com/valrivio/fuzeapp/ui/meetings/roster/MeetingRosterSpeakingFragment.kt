/*
 * Shows the meeting's active speakers in a list, with a "nobody speaking" group shown when the
 * list is empty. SpeakingParticipantsAdapter holds the list; newInstance and bindRoster fill it
 * from the roster, and bus events then patch it one attendee at a time. The fragment registers on
 * the bus once its views are bound and unregisters when the view is destroyed, because the
 * handlers touch those views. Mute and option taps from rows come back through the mute and
 * showMeetingAttendeeOptions callbacks given to the adapter.
 */
package com.valrivio.fuzeapp.ui.meetings.roster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.AttendeeDeletedEvent
import com.valrivio.fuzeapp.data.bus.event.AttendeeUpdatedEvent
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee
import com.valrivio.fuzeapp.ui.meetings.bus.ScreenSharerNameChanged
import com.squareup.otto.Subscribe

class MeetingRosterSpeakingFragment : Fragment() {
  @BindView(R.id.recyclerview) lateinit var recyclerView: RecyclerView
  @BindView(R.id.nobody_speaking) lateinit var nobodySpeaking : Group

  /**
   * Set by newInstance, and by bindRoster for a page the system restored.
   */
  private lateinit var onShowAttendeeDetails: MeetingRosterPagerAdapter.OnShowAttendeeDetails

  /**
   * Built with the fragment, so newInstance can fill it before any view exists; the bound
   * references route row taps back to this fragment.
   */
  private val adapter : SpeakingParticipantsAdapter = SpeakingParticipantsAdapter(::mute, ::showMeetingAttendeeOptions)

  internal fun showMeetingAttendeeOptions(attendee: MeetingAttendee) {
    // Taps that come before newInstance or bindRoster has set the listener are dropped instead of
    // throwing UninitializedPropertyAccessException; the adapter's promoted flag goes along so the
    // details screen knows the user's rights.
    if (::onShowAttendeeDetails.isInitialized) onShowAttendeeDetails.showAttendeeDetails(attendee, adapter.isUserPromoted)
  }

  override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
    val rootView = inflater.inflate(R.layout.meeting_roster_speaking, parent, false)

    rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.meeting_roster_background))

    ButterKnife.bind(this, rootView)

    return rootView
  }

  override fun onDestroyView() {
    // Pairs with the register call in onViewCreated, so no event reaches handlers that use
    // nobodySpeaking once the view is gone.
    BusProvider.getInstance().unregister(this)
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    recyclerView.adapter = adapter
    recyclerView.isNestedScrollingEnabled = false

    // The adapter may already hold speakers from newInstance, whose update skipped notifying, so
    // the empty state is set from that count here.
    updateNobodySpeakingVisibility()

    // Registered last, after the bindings and adapter are in place, because every handler reads
    // them.
    BusProvider.getInstance().register(this)
  }

  private fun updateNobodySpeakingVisibility() {
    // For example, 0 speakers shows the group and hides nothing else; 2 speakers hide it.
    nobodySpeaking.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
  }

  internal fun mute(attendeeId: String) {
    // The adapter builds attendeeId from the attendee's numeric id with toString.
    NetworkManager.getInstance().meetingsUCService.muteAttendee(attendeeId, true)
  }

  @Subscribe
  fun onAttendeeDeleted(ev: AttendeeDeletedEvent) {
    adapter.removeAttendee(ev.attendeeId)
    // Removing the last speaker drops the count to 0, so the empty state is checked again.
    updateNobodySpeakingVisibility()
  }

  @Subscribe
  fun onAttendeeSharingScren(ev: ScreenSharerNameChanged) {
    adapter.updateScreenSharer(ev.sharerName)
  }

  @Subscribe
  fun onAttendeeUpdated(ev: AttendeeUpdatedEvent) {
    // The adapter may add, replace or drop this attendee depending on isActiveSpeaker, so the
    // count can change either way.
    adapter.updateAttendee(ev.attendee)
    updateNobodySpeakingVisibility()
  }

  /**
   * Gives the page the roster's attendees and listener. The pager's adapter calls it for each page
   * it shows, so a page the system restored, which newInstance did not fill, gets them too.
   */
  fun bindRoster(attendees: List<MeetingAttendee>, onShowAttendeeDetails: MeetingRosterPagerAdapter.OnShowAttendeeDetails) {
    this.onShowAttendeeDetails = onShowAttendeeDetails
    adapter.update(attendees)
    // bindRoster can run before onCreateView has bound nobodySpeaking; in that case onViewCreated
    // sets the visibility later.
    if (view != null) {
      updateNobodySpeakingVisibility()
    }
  }

  companion object {
    fun newInstance(attendees : List<MeetingAttendee>, onShowAttendeeDetails: MeetingRosterPagerAdapter.OnShowAttendeeDetails) =
      MeetingRosterSpeakingFragment().also {
        it.onShowAttendeeDetails = onShowAttendeeDetails
        // No RecyclerView is attached yet, so notifying is skipped.
        it.adapter.update(attendees, false)
      }

  }
}
