/*
 * Shows one meeting attendee's profile and actions in a bottom sheet that opens fully expanded.
 * show() builds the MeetingAttendeeDialog and saves its inputs as arguments, and onCreate rebuilds
 * it from them only when the field is still unset. onCreateView inflates through the dialog, and
 * onViewCreated fills it, wires the close and chat controls, then registers on the bus. From then
 * until onDestroyView unregisters, attendee update and delete events refresh or dismiss the sheet.
 */
package com.valrivio.fuzeapp.ui.meetings.roster

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.AttendeeDeletedEvent
import com.valrivio.fuzeapp.data.bus.event.AttendeeUpdatedEvent
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee
import com.valrivio.fuzeapp.ui.meetings.bus.ChatAttendeeSelectedEvent
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialogFragment
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.setAllOnClickListener
import com.valrivio.fuzemeeting.applayer.model.VideoModality
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.otto.Subscribe

class MeetingAttendeeDialogFragment : FuzeBottomSheetDialogFragment() {

    /**
     * Assigned in show(), or in onCreate from the arguments show() sets when the system recreates
     * the sheet. onCreateView reads it, so this fragment has to be created through show().
     */
    private lateinit var dialog: MeetingAttendeeDialog

    /**
     * Called from the show listener, when the sheet's container exists. Setting STATE_EXPANDED
     * opens the whole sheet at once instead of leaving it in the behavior's default state. If the
     * container is not found, nothing changes.
     */
    private fun expandBottomSheet(dialog: Dialog, di: DialogInterface) {
        dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Deletions of any other attendee are ignored.
     */
    @Subscribe
    fun onAttendeeDeletedEvent(ev: AttendeeDeletedEvent) {
        if (ev.attendeeId == dialog.attendee.id) {
            dismiss()
        }
    }


    /**
     * The two checks are separate and both can apply, as when the sheet shows the local user. A
     * self update recomputes the promoted actions, which show for a presenter or host, so being
     * made host rebuilds them. An update about the attendee shown replaces it and redraws both
     * info and actions.
     */
    @Subscribe
    fun onAttendeeEvent(ev: AttendeeUpdatedEvent) {
        if (ev.attendee.isSelf) {
            dialog.shouldShowPromotedActions = ev.attendee.isPresenter || ev.attendee.isHost
            dialog.prepareActions(requireContext()) {
                dismiss()
            }
        }

        if (ev.attendeeId == dialog.attendee.id) {
            dialog.attendee = ev.attendee
            dialog.prepareActions(requireContext()) {
                dismiss()
            }
            dialog.prepareAttendeeInfo(requireContext())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After show() the field is already set. Only a system recreation reaches here with it
        // unset.
        if (!::dialog.isInitialized) {
            // The video modality, the active meeting's, has no place in the arguments; it is
            // taken again.
            val args = requireArguments()
            // A false flag gives a null modality. A true flag can still give null when no meeting
            // is active.
            dialog = MeetingAttendeeDialog(
                args.getSerializable("attendee") as MeetingAttendee,
                args.getBoolean("shouldShowActions"),
                if (args.getBoolean("videoModality")) FuzeManager.getInstance().fuzeMeetingsManager.meetingsManager.activeMeeting?.videoModality else null,
                promotionSource = args.getString("promotionSource")
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            expandBottomSheet(dialog, it)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onViewCreated reads dialog.binding, so bind has to run here first.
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
            dismiss()
        }

        dialog.binding.closeWrapper.setAllOnClickListener {
            dismiss()
        }
        dialog.binding.chatWrapper.setAllOnClickListener {
            dismiss()
            BusProvider.getInstance().post(
                ChatAttendeeSelectedEvent(
                    dialog.attendee.name
                )
            )
        }

        UiUtil.hideInputMethod(requireActivity())

        // Registering last means events reach only a view that is already filled and wired.
        BusProvider.getInstance().register(this)
    }


    companion object {
        @JvmStatic
        fun show(
            attendee: MeetingAttendee,
            shouldShowActions: Boolean,
            fragmentManager: FragmentManager,
            modality: VideoModality?,
            promotionSource: String
        ) {
            MeetingAttendeeDialogFragment().apply {
                dialog = MeetingAttendeeDialog(
                    attendee,
                    shouldShowActions,
                    modality,
                    promotionSource = promotionSource
                )
                // Only the modality's presence is saved, not its value. putSerializable needs
                // MeetingAttendee to be Serializable.
                arguments = Bundle().apply {
                    putSerializable("attendee", attendee)
                    putBoolean("shouldShowActions", shouldShowActions)
                    putBoolean("videoModality", modality != null)
                    putString("promotionSource", promotionSource)
                }
            }.show(fragmentManager, MeetingAttendeeDialogFragment::class.java.name)
        }
    }

}
