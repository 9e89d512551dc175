/*
 * Shows the in-call screen while a pickup group call is being answered. On view creation it
 * registers on the bus, sets a connecting status, hands the event to the single-call profile view,
 * asks the pickup groups manager to answer, and picks Bluetooth or earpiece output. When a
 * PickupGroupCallFailedEvent arrives, a counter shared by all instances decides, after a
 * one-second delay, between a retry dialog and a report-a-problem dialog. The report dialog's
 * callback resets that counter.
 */
package com.valrivio.fuzeapp.ui.calls.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel
import com.valrivio.fuzeapp.audio.BluetoothHandler
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.PickupGroupCallFailedEvent
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupEvent
import com.valrivio.fuzeapp.ui.calls.model.ActiveCallViewModel
import com.valrivio.fuzeapp.ui.calls.model.SingleCallViewModel
import com.valrivio.fuzeapp.ui.calls.views.base.ActiveCallFragment
import com.valrivio.fuzeapp.ui.calls.views.base.ProfileViewInCall
import com.valrivio.fuzeapp.ui.calls.views.profileview.ProfileViewInSingleCall
import com.valrivio.fuzeapp.util.ExecuteUtils
import com.squareup.otto.Subscribe

class PickupGroupConnectingCallFragment : ActiveCallFragment() {

    /**
     * Read from the arguments in onCreateView and used when the view is set up and when a failure
     * arrives.
     */
    private var pickupGroupEvent: PickupGroupEvent? = null

    override fun createProfileViewInCall(profileViewInCallListener: ProfileViewInCall.ProfileViewInCallListener?, args: Bundle?, view: View?): ProfileViewInCall = ProfileViewInSingleCall(activity, this, args)

    override fun createActiveCallViewModel(callId: Int): ActiveCallViewModel = SingleCallViewModel(callId)

    @Subscribe
    fun onCallConnectingFailed(pickupGroupCallFailedEvent: PickupGroupCallFailedEvent) {
        // Uses the same hashed call ID that newPickupGroupInstance stores, or 0 when there is no
        // event.
        val profile = getProfileContactByCallId(pickupGroupEvent?.callId?.hashCode() ?: 0)
        // Takes the large URL of the first picture, or null when the profile has no pictures.
        val avatarUrl = if (profile != null && profile.pictures != null && profile.pictures.isNotEmpty()) profile.pictures.first().largeUrl else null
        // Nothing is shown without an event; otherwise the dialog decision runs on the main thread
        // after 1000 ms.
        pickupGroupEvent?.let { event ->
            ExecuteUtils.execInMainThread({ retryOrReportFailure(event, avatarUrl) }, 1000)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            // Set before super.onCreateView so the field is ready by onViewCreated.
            pickupGroupEvent = it.getSerializable(PICKUP_GROUP) as PickupGroupEvent?
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onViewCreated.
        BusProvider.getInstance().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BusProvider.getInstance().register(this)
        setCallStatusText(getString(R.string.fuzeloc_calling_pickup_group_connecting), R.color.green2)
        (getProfileViewInCall() as? ProfileViewInSingleCall)?.setPickupGroup(pickupGroupEvent)
        pickupGroupEvent?.let {
            // The answer is requested only after the bus registration above, so a failure event
            // posted during answering can be received.
            FuzeManager.getInstance().pickupGroupsManager.answer(it)
        }
        // Output starts on Bluetooth when a headset is connected and on the earpiece otherwise,
        // never on the speaker.
        mButtonSpeaker.setMediaSource(when {
            BluetoothHandler.getInstance(activity).isBTconnected -> AudioOutputsViewModel.MediaSource.BLUETOOTH
            else -> AudioOutputsViewModel.MediaSource.EARPIECE
        })
    }

    companion object {
        const val PICKUP_GROUP = "pickup_group"

        /**
         * Lives in the companion, so it is shared by all instances for the life of the process. A
         * second failure of any pickup call, not necessarily the same one, reaches the report
         * branch until the counter is reset.
         */
        private var failedAttemptCount = 0

        /**
         * Public accessor for the counter, used by the report dialog callback to reset it.
         */
        var numberOfTimesFailed
            get() = failedAttemptCount
            set(value) {
                failedAttemptCount = value
            }

        @JvmStatic
        fun newPickupGroupInstance(pickupGroupEvent: PickupGroupEvent): PickupGroupConnectingCallFragment {
            val fragment = PickupGroupConnectingCallFragment()
            val args = Bundle()
            // The call ID is the event's callId hashed to an Int, matching the lookup in
            // onCallConnectingFailed.
            args.putInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", pickupGroupEvent.callId.hashCode())
            args.putString("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER", pickupGroupEvent.callerIdNumber)
            args.putString("call.display", pickupGroupEvent.callerIdName)
            args.putBoolean("profile.create", true)
            args.putSerializable(PICKUP_GROUP, pickupGroupEvent)
            fragment.arguments = args
            return fragment
        }

        /**
         * Example: with the counter at 0, it becomes 1 and the retry dialog shows. The next
         * failure sees 1 and shows the report dialog, whose callback sets the counter back to 0.
         */
        private fun retryOrReportFailure(pickupGroupEvent: PickupGroupEvent, avatar: String?) {
            when {
                failedAttemptCount == 0 -> {
                    failedAttemptCount++
                    PickupGroupRetryDialog.tryAgain(pickupGroupEvent, avatar)
                }
                else -> {
                    PickupGroupRetryDialog.reportAProblem(pickupGroupEvent, avatar) {
                        numberOfTimesFailed = 0
                    }
                }
            }
        }
    }
}
