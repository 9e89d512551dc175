/*
 * Loads a meeting's attendees through three parallel requests (meeting, webinar, waiting) and
 * passes the merged list to a callback on the main thread. It also subscribes to and unsubscribes
 * from live attendee change topics on the medusa manager, and reposts incoming attendee events on
 * the bus as deleted or updated events. Before loading or subscribing, the floppy service's token
 * is checked, and FuzeManager.updateTokenFromApplayer is called when the token is blank or cannot
 * be read. One lazily created instance is reached through getInstance, and its constructor reads
 * medusaManager from FuzeManager.
 */
package com.valrivio.fuzeapp.controller

import com.valrivio.fuzeapp.controller.handlers.MedusaSubscritionHandler
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.AttendeeDeletedEvent
import com.valrivio.fuzeapp.data.bus.event.AttendeeUpdatedEvent
import com.valrivio.fuzeapp.data.service.BaseDataService
import com.valrivio.fuzeapp.data.service.FloppyDataServiceInterface
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.domain.model.medusa.type.Sender
import com.valrivio.fuzeapp.domain.model.meetings.attendees.AttendeeEvent
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendeeResponse
import com.valrivio.fuzeapp.util.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

public class FuzeFloppyManager {

    interface AttendeesLoadedCallback {
        fun onAttendeesLoaded(attendees: List<MeetingAttendee>)
    }

    /**
     * Set once in the private constructor and used for every subscribe and unsubscribe call below.
     */
    private val medusaManager: FuzeMedusaManager

    public fun getInitialAttendees(tenantName: String, instanceId: String, callback: AttendeesLoadedCallback ) {
        //Validate Token first
        val dataService = NetworkManager.getInstance().floppyService
        // Only a BaseDataService exposes a tokenProvider, so any other service type always
        // triggers the refresh call.
        if (dataService is BaseDataService<*>) {
            val token = dataService.tokenProvider?.getToken()
            if (token == null || token.isBlank()) {
                //Need to refresh token
                FuzeManager.getInstance().updateTokenFromApplayer()
            }
        } else {
            //Need to refresh token
            FuzeManager.getInstance().updateTokenFromApplayer()
        }

        // The count of 3 matches the three requests below, and each callback counts down exactly
        // once on success or failure, so the latch opens only after all three have answered.
        val loadLatch = CountDownLatch(3)

        // All three callbacks append to this one list in the order their responses arrive, so
        // meeting, webinar and waiting attendees can be interleaved, and no deduplication is done.
        var attendees = mutableListOf<MeetingAttendee>()

        //Load Meeting attendees
        NetworkManager.getInstance().getFloppyService().getMeetingParticipants(tenantName,
                instanceId, object : FloppyDataServiceInterface.FloppyRequestCallback<MeetingAttendeeResponse> {
            override fun onFailure(t: Throwable?) {
                loadLatch.countDown()
            }

            override fun onSuccess(response: MeetingAttendeeResponse?) {
                // A null response, or a null anywhere along data.value.values, adds nothing but
                // still counts the latch down.
                response?.data?.value?.values?.let {
                    attendees.addAll(it)
                }
                loadLatch.countDown()
            }

        })

        //Load Webinar attendees
        NetworkManager.getInstance().getFloppyService().getWebinarParticipants(tenantName,
                instanceId, object : FloppyDataServiceInterface.FloppyRequestCallback<MeetingAttendeeResponse> {
            override fun onFailure(t: Throwable?) {
                loadLatch.countDown()
            }

            override fun onSuccess(response: MeetingAttendeeResponse?) {
                response?.data?.value?.values?.let {
                    attendees.addAll(it)
                }
                loadLatch.countDown()
            }
        })

        //Load Waiting attendees
        NetworkManager.getInstance().getFloppyService().getWaitingParticipants(tenantName,
                instanceId, object : FloppyDataServiceInterface.FloppyRequestCallback<MeetingAttendeeResponse> {
            override fun onFailure(t: Throwable?) {
                loadLatch.countDown()
            }

            override fun onSuccess(response: MeetingAttendeeResponse?) {
                response?.data?.value?.values?.let {
                    attendees.addAll(it)
                }
                loadLatch.countDown()
            }
        })

        // The wait is capped at 2000 ms, so the callback fires even if a request never answers.
        // For example, if the webinar request is still pending at 2 seconds, the list holds only
        // the meeting and waiting attendees.
        GlobalScope.launch(Dispatchers.Default) {
            // Wait for all requests or the timeout
            withTimeoutOrNull(2000) {  // Wait for max 2 seconds
                loadLatch.await()  // Wait for the latch to open up
            }
            // The callback is switched to the main dispatcher, so the caller can update UI
            // directly from it.
            GlobalScope.launch(Dispatchers.Main) {
                callback.onAttendeesLoaded(attendees)
            }
        }
    }

    /**
     * isAttendeeDeletedEvent decides which bus event is posted, and both event types carry the
     * attendee's id and the attendee from event.item.value.
     */
    fun handleFloppyEvent(event: AttendeeEvent) {
        if (event.isAttendeeDeletedEvent()) {
            BusProvider.getInstance().post(AttendeeDeletedEvent(event.item.value.id, event.item.value))
        } else {
            BusProvider.getInstance().post(AttendeeUpdatedEvent(event.item.value.id, event.item.value))
        }
    }

    private constructor () {
        medusaManager = FuzeManager.getInstance().medusaManager
    }


    /**
     * Uses the same token check as getInitialAttendees, then subscribes to three topics.
     */
    fun subscribeToMeetingAttendeesEvents(tenantName: String, instanceId: String) {
        //Before subscribe validate Token first
        val dataService = NetworkManager.getInstance().floppyService
        if (dataService is BaseDataService<*>) {
            val token = dataService.tokenProvider?.getToken()
            if (token == null || token.isBlank()) {
                FuzeManager.getInstance().updateTokenFromApplayer()
            }
        } else {
            FuzeManager.getInstance().updateTokenFromApplayer()
        }
        val sender = Sender.Floppy.toString()
        // Each topic is the prefix, tenant and instance followed by one attendee category and a
        // trailing wildcard, and all three are subscribed with the Floppy sender.
        medusaManager.subscribe(sender, "${MedusaSubscritionHandler.FLOPPY_MEETING_PARTICIPANTS_EVENT_PREFIX}/${tenantName}/${instanceId}/Attendees/*")
        medusaManager.subscribe(sender, "${MedusaSubscritionHandler.FLOPPY_MEETING_PARTICIPANTS_EVENT_PREFIX}/${tenantName}/${instanceId}/WebinarAttendees/*")
        medusaManager.subscribe(sender, "${MedusaSubscritionHandler.FLOPPY_MEETING_PARTICIPANTS_EVENT_PREFIX}/${tenantName}/${instanceId}/WaitingAttendees/*")
    }

    /**
     * The topics are rebuilt from the arguments, so the same tenantName and instanceId used to
     * subscribe must be passed here, and no token check is done before unsubscribing.
     */
    fun unsubscribeFromMeetingAttendeesEvents(tenantName: String, instanceId: String) {
        medusaManager.unsubscribe("${MedusaSubscritionHandler.FLOPPY_MEETING_PARTICIPANTS_EVENT_PREFIX}/${tenantName}/${instanceId}/Attendees/*")
        medusaManager.unsubscribe("${MedusaSubscritionHandler.FLOPPY_MEETING_PARTICIPANTS_EVENT_PREFIX}/${tenantName}/${instanceId}/WebinarAttendees/*")
        medusaManager.unsubscribe("${MedusaSubscritionHandler.FLOPPY_MEETING_PARTICIPANTS_EVENT_PREFIX}/${tenantName}/${instanceId}/WaitingAttendees/*")
    }

    companion object {
        private var instance:  FuzeFloppyManager? = null
        @JvmStatic
        fun getInstance(): FuzeFloppyManager {
            // The instance is built on the first call and reused afterwards, and its construction
            // needs FuzeManager.getInstance().medusaManager to be available at that moment.
            if (instance == null) {
                //Create instance
                instance = FuzeFloppyManager()
            }
            return instance!!
        }
    }
}
