/*
 * Shows the same attendee profile as the bottom sheet, but as a plain fragment placed by its
 * caller. It never closes itself; each close request goes to an OnDismissListener. newInstance
 * sets the listener, an optional background colour, the close-button choice and the
 * MeetingAttendeeDialog, and saves what it can as arguments. onCreate restores from those only on
 * recreation. Inflating, filling and bus handling follow the sheet, with delete events and action
 * callbacks going to the listener.
 */
package com.valrivio.fuzeapp.ui.meetings.roster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.AttendeeDeletedEvent
import com.valrivio.fuzeapp.data.bus.event.AttendeeUpdatedEvent
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee
import com.valrivio.fuzeapp.ui.meetings.bus.ChatAttendeeSelectedEvent
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.setAllOnClickListener
import com.valrivio.fuzemeeting.applayer.model.VideoModality
import com.squareup.otto.Subscribe

class MeetingAttendeeFragment : Fragment() {

    /**
     * Invoked by close, chat, deletion of the shown attendee and the action callback. Removing the
     * fragment is left to the implementer.
     */
    fun interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * Set in newInstance(), together with dialog, so the fragment has to be created through it. A
     * fragment the system recreates gets both in onCreate, from the arguments newInstance sets.
     */
    private lateinit var onDismiss: OnDismissListener
    /**
     * Null keeps the layout's own background. Any value, including 0, is applied in onViewCreated.
     */
    private var backgroundColor: Int? = null
    private var hideDismissButton: Boolean = false


    private lateinit var dialog: MeetingAttendeeDialog

    @Subscribe
    fun onAttendeeDeletedEvent(ev: AttendeeDeletedEvent) {
        if (ev.attendeeId == dialog.attendee.id) {
            onDismiss.onDismiss()
        }
    }

    /**
     * Both checks can apply. A self update shows promoted actions only for a presenter or host. An
     * update about the shown attendee replaces it and redraws info and actions.
     */
    @Subscribe
    fun onAttendeeEvent(ev: AttendeeUpdatedEvent) {
        if (ev.attendee.isSelf) {
            dialog.shouldShowPromotedActions = ev.attendee.isPresenter || ev.attendee.isHost
            dialog.prepareActions(requireContext()) {
                onDismiss.onDismiss()
            }
        }

        if (ev.attendeeId == dialog.attendee.id) {
            dialog.attendee = ev.attendee
            dialog.prepareActions(requireContext()) {
                onDismiss.onDismiss()
            }
            dialog.prepareAttendeeInfo(requireContext())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unset only when the system has recreated the fragment without newInstance.
        if (!::dialog.isInitialized) {
            // A recreated profile lies off screen (the roster slides one in only when it shows a
            // new one), so its dismissal has nothing to hide. The video modality, the active
            // meeting's, has no place in the arguments; it is taken again.
            val args = requireArguments()
            onDismiss = OnDismissListener { }
            // getInt returns 0 for a missing key, so containsKey separates a saved colour of 0,
            // restored as 0, from no colour, restored as null.
            backgroundColor = if (args.containsKey("backgroundColor")) args.getInt("backgroundColor") else null
            hideDismissButton = args.getBoolean("hideDismissButton")
            // Unlike newInstance, this can pass a null modality when no meeting is active.
            dialog = MeetingAttendeeDialog(args.getSerializable("attendee") as MeetingAttendee, args.getBoolean("shouldShowActions"),
                FuzeManager.getInstance().fuzeMeetingsManager.meetingsManager.activeMeeting?.videoModality, "roster")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return dialog.bind(inflater, container)
    }

    override fun onDestroyView() {
        BusProvider.getInstance().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog.prepareAttendeeInfo(requireContext())
        dialog.prepareActions(requireContext()) {
            onDismiss.onDismiss()
        }

        // A hidden close control gets no listener. Chat, deletion and action callbacks remain the
        // routes to onDismiss.
        if (hideDismissButton) {
            dialog.binding.closeWrapper.visibility = View.GONE
        } else {
            dialog.binding.closeWrapper.setAllOnClickListener {
                onDismiss.onDismiss()
            }
        }
        dialog.binding.chatWrapper.setAllOnClickListener {
            onDismiss.onDismiss()
            BusProvider.getInstance().post(
                ChatAttendeeSelectedEvent(
                    dialog.attendee.name
                )
            )
        }

        backgroundColor?.let {
            dialog.binding.meetingAttendeeContainer.setBackgroundColor(it)
        }

        UiUtil.hideInputMethod(requireActivity())

        // Registered only after setup; onDestroyView unregisters, so events reach only a live
        // view.
        BusProvider.getInstance().register(this)
    }


    companion object {
        fun newInstance(
            attendee: MeetingAttendee,
            shouldShowActions: Boolean,
            onDismiss: OnDismissListener,
            overrideBackgroundColor: Int? = null,
            hideDismissButton: Boolean = false,
            videoModality: VideoModality,
        ) = MeetingAttendeeFragment().apply {
            this.onDismiss = onDismiss
            backgroundColor = overrideBackgroundColor
            this.hideDismissButton = hideDismissButton

            dialog = MeetingAttendeeDialog(attendee, shouldShowActions, videoModality, "roster")
            // Neither the listener nor the modality is saved here; onCreate substitutes a no-op
            // listener and the active meeting's modality.
            arguments = Bundle().apply {
                putSerializable("attendee", attendee)
                putBoolean("shouldShowActions", shouldShowActions)
                overrideBackgroundColor?.let { putInt("backgroundColor", it) }
                putBoolean("hideDismissButton", hideDismissButton)
            }
        }

    }
}
