/*
 * Keeps the list of calls the current user can monitor, plus the monitor session that targets the
 * user's own call, in two LiveData holders for observers. Data arrives from synapseService
 * callbacks and from pushed events passed to handleEvents and handleQueueCallEvents, which filter,
 * patch or refetch activeCalls. Those events depend on medusaManager subscriptions that setCall,
 * getCalls and subscribeCallEventsIfNeed open and that clearCalls and unsubscribeEvents close.
 * Every branch compares ids against getWardenId to decide whether the current user is monitoring,
 * being monitored, or neither. fetch has to store report and supervisor ids first, or
 * isDirectReport and subscribeCallEventsIfNeed find nothing.
 */
package com.valrivio.fuzeapp.controller

import androidx.lifecycle.MutableLiveData
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.call_queues.QueueCaller
import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitor
import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitorStatus
import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitoringResponse
import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitoringUserIdsResponse
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls
import com.valrivio.fuzeapp.domain.model.chat.EventType
import com.valrivio.fuzeapp.domain.model.medusa.Event
import com.valrivio.fuzeapp.domain.model.medusa.type.Sender
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.domain.service.SynapseServiceInterface
import com.valrivio.fuzeapp.fcm.manager.FuzeNotificationsManagerV2
import com.valrivio.fuzeapp.util.FuzeGsonUtil
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MonitorModeManager {

    /**
     * Some methods replace the whole list, and others change attributes of its elements in place
     * and then post the same list again so observers are told.
     */
    var activeCalls: MutableLiveData<List<Calls>> = MutableLiveData()

    /**
     * Holds the session in which the current user is the monitored party (the event userId equals
     * the warden id). Start and status-change events set it, and any monitor-stop event clears it
     * to null.
     */
    var activeCallMonitor: MutableLiveData<CallMonitor> = MutableLiveData()

    private val synapseService: SynapseServiceInterface = NetworkManager.getInstance().synapseService

    private val medusaManager = FuzeManager.getInstance().medusaManager

    /**
     * New calls go to the front, so a list [B] becomes [A, B] after adding A. A call whose id is
     * already known is not added again, but the queue-caller subscription is still made on every
     * call.
     */
    fun setCall(call: Calls, queueId: String?) {
        if (!hasCall(call.id)) {
            val calls = mutableListOf<Calls>()
            calls.add(call)
            calls.addAll(activeCalls.value ?: emptyList())
            activeCalls.value = calls
        }

        medusaManager.subscribe(
            Sender.Synapse.toString(),
            "/tenants/mine/queues/$queueId/callers/${call.id};events=" +
                    "callerJoined,callerRingStart,callerRingStop,callerConnected,callerRemoved," +
                    "callerAbandoned,callerCompleted,callerUpdated,callerMonitorStart,callerMonitorStop," +
                    "callerMonitorStatusChange,callerRecordingStatusChange,callerOnHoldStatusChange"
        )
    }

    /**
     * Any string other than the LISTENING or JOINED names maps to CAll_WHISPER, unknown values
     * included. switchMonitorMode sends the result to the server as the mode, and not only to
     * analytics.
     */
    private fun toMixPanelEvent(monitorMode: String): String {
        return when {
            monitorMode == CallMonitorStatus.LISTENING.toString() -> MixPanelManager.CAll_LISTEN
            monitorMode == CallMonitorStatus.JOINED.toString() -> MixPanelManager.CAll_JOIN
            else -> MixPanelManager.CAll_WHISPER
        }
    }

    /**
     * Stores the warden's report and supervisor id lists in settings, where getDirectReports and
     * getSupervisors read them. A failed request changes nothing.
     */
    fun fetch() {
        val wardenID = getWardenId()
        synapseService.getDirectReportsIds(
            wardenID,
            object : Callback<FuzeResponse<CallMonitoringUserIdsResponse>> {
                override fun onFailure(
                    call: Call<FuzeResponse<CallMonitoringUserIdsResponse>>,
                    t: Throwable,
                ) {
                }

                override fun onResponse(
                    call: Call<FuzeResponse<CallMonitoringUserIdsResponse>>,
                    response: Response<FuzeResponse<CallMonitoringUserIdsResponse>>,
                ) {
                    if (response.isSuccessful) {
                        // A missing body leaves data null, so both stored lists become null
                        // through the safe calls.
                        val data = response.body()?.data
                        val synapse = SettingManager.getInstance().synapse
                        synapse.directReportsIds =
                            if (UserCapabilities.isLWJEnabled()) data?.monitoring else emptyList()
                        synapse.supervisorsIds = data?.monitoredBy
                    }
                }
            },
        )
    }

    private fun hasCall(callMonitorId: String): Boolean {
        val call = activeCalls.value?.find { it.id == callMonitorId }
        return call != null
    }

    /**
     * Removes a user's calls and that user's call-event subscription only for a direct report or
     * when forced. Without forceClear, a call the warden is monitoring is kept: a report's call
     * with monitoringUserId equal to the warden id is left alone.
     */
    fun clearCalls(userId: String?, forceClear: Boolean) {
        if (isDirectReport(userId) || forceClear) {
            val call = getCallByUser(userId)
            if (call?.attributes?.monitoringUserId.isNullOrEmpty() ||
                call?.attributes?.monitoringUserId != getWardenId() ||
                forceClear
            ) {
                // A null userId removes nothing, even when forced.
                if (userId != null) {
                    activeCalls.value = activeCalls.value?.filter {
                        (it.attributes.userId != userId)
                    }
                    medusaManager.unsubscribe("/tenants/mine/users/$userId/calls/*")
                }
            }
        }
    }

    fun getCallByCallMonitorId(callMonitorId: String?): Calls? {
        return activeCalls.value?.find { it.id == callMonitorId }
    }

    /**
     * Returns the first match only, because the list can hold several calls for one user.
     */
    fun getCallByUser(userId: String?): Calls? {
        return activeCalls.value?.find { it.attributes.userId == userId }
    }

    /**
     * Only a successful response updates the list or subscribes; failures are ignored.
     */
    fun getCalls(userId: String) {
        synapseService.getCalls(
            userId,
            object : Callback<FuzeResponse<List<Calls>>> {
                override fun onFailure(
                    call: Call<FuzeResponse<List<Calls>>>,
                    t: Throwable,
                ) {
                }

                override fun onResponse(
                    call: Call<FuzeResponse<List<Calls>>>,
                    response: Response<FuzeResponse<List<Calls>>>,
                ) {
                    if (response.isSuccessful) {
                        val calls = response.body()?.data
                        if (!calls.isNullOrEmpty()) {
                            // One call per user, merged with the known calls; calls no longer connected are dropped
                            val seenUserIds = HashSet<String?>()
                            // HashSet.add returns false for a repeated user id, so the first call
                            // per user wins: [c1(u1), c2(u1), c3(u2)] gives [c1, c3].
                            val uniqueCallsList =
                                calls.filter { seenUserIds.add(it.attributes.userId) }
                            val updatedCalls = ArrayList(uniqueCallsList)
                            // Known calls whose id is absent from the fresh list are appended
                            // after the fresh ones. They are not deduplicated by user.
                            activeCalls.value?.let { known ->
                                updatedCalls.addAll(known.filter { old -> uniqueCallsList.none { it.id == old.id } })
                            }
                            updatedCalls.removeAll { !it.attributes.isCallConnected() }
                            // postValue applies later, so reading activeCalls.value straight after
                            // still returns the old list.
                            activeCalls.postValue(updatedCalls)
                        }
                        // Subscribes even when the response had no calls, so later connect events
                        // for this user arrive.
                        medusaManager.subscribe(
                            Sender.Synapse.toString(),
                            "/tenants/mine/users/$userId" +
                                    "/calls/*;events=callConnect,callEnd,callMonitorStart," +
                                    "callMonitorStop,callMonitorStatusChange",
                        )
                    }
                }

            },
        )
    }

    fun getDirectReports(): List<String>? {
        return SettingManager.getInstance().synapse.directReportsIds
    }

    fun getSupervisors(): List<String>? {
        return SettingManager.getInstance().synapse.supervisorsIds
    }

    fun getWardenId(): String {
        return SettingManager.getInstance().wardenAccountConfig.wardenId.toString()
    }

    /**
     * Every branch uses the parsed CallMonitor. The cast throws if parsing yields null.
     */
    fun handleEvents(
        event: Event,
    ) {
        val callMonitor =
            FuzeGsonUtil.getInstance().fromJson(
                event.content,
                CallMonitor::class.java,
            ) as CallMonitor

        when (event.eventType) {
            EventType.CALL_END -> {
                // Only calls monitored by the event's user are kept
                activeCalls.value = activeCalls.value?.filter {
                    // A call stays when the event's user is either its monitorUserId or its
                    // monitoringUserId. All other calls are dropped.
                    it.attributes.monitorUserId == callMonitor.userId ||
                            it.attributes.monitoringUserId == callMonitor.userId
                }
            }

            EventType.CALL_CONNECT -> {
                // A call is patched in place only when it is already known and the warden is its
                // monitor or connected party. Otherwise the user's calls are refetched, which also
                // renews that user's subscription.
                if ((callMonitor.monitoringUserId == getWardenId() || callMonitor.connectedUserId == getWardenId()) &&
                    hasCall(callMonitor.id)
                ) {
                    updateCall(callMonitor)
                } else {
                    getCalls(callMonitor.userId)
                }
            }

            EventType.CALL_MONITOR_START -> {
                // The warden is the monitor here, so an unknown call is fetched and a known one is
                // patched.
                if (callMonitor.monitoringUserId == getWardenId()) {
                    if (!hasCall(callMonitor.id)) {
                        getCalls(callMonitor.userId)
                    } else {
                        updateCall(callMonitor)
                    }
                } else if (callMonitor.userId == getWardenId()) {
                    // Someone is monitoring the warden's own call.
                    activeCallMonitor.value = callMonitor
                } else {
                    // A third party is monitoring the call, so it is removed from the monitorable
                    // list.
                    activeCalls.value = activeCalls.value?.filter {
                        it.id != callMonitor.id
                    }
                }
            }

            EventType.CALL_MONITOR_STOP -> {
                activeCallMonitor.value = null
                activeCalls.value = activeCalls.value?.filter {
                    it.attributes.monitorUserId == callMonitor.userId ||
                            it.attributes.monitoringUserId == callMonitor.userId
                }
                // The refetch adds back calls that are still connected after the filter above.
                getCalls(callMonitor.userId)
            }

            EventType.CALL_MONITOR_STATUS_CHANGE -> {
                if (callMonitor.monitoringUserId == getWardenId()) {
                    // Unlike the start event, this does not check hasCall. For an unknown id,
                    // updateCall changes nothing and only reposts.
                    updateCall(callMonitor)
                } else if (callMonitor.userId == getWardenId()) {
                    activeCallMonitor.value = callMonitor
                } else {
                    activeCalls.value = activeCalls.value?.filter {
                        it.id != callMonitor.id
                    }
                }
            }

            else -> {
            }
        }
    }

    fun handleQueueCallEvents(event: Event) {
        val queueCallEvent =
            FuzeGsonUtil.getInstance().fromJson(
                event.content,
                QueueCaller::class.java,
            ) as QueueCaller
        // Events for call ids not in the list are ignored.
        if (hasCall(queueCallEvent.id)) {
            val monitorStatus = queueCallEvent.monitorStatus
            if (monitorStatus != null) {
                val attributes =
                    activeCalls.value?.find { it.id == queueCallEvent.id }?.attributes
                // valueOf throws IllegalArgumentException when the string is not an exact
                // CallMonitorStatus name.
                attributes?.monitorStatus = CallMonitorStatus.valueOf(queueCallEvent.monitorStatus!!)
                attributes?.monitorUserId = queueCallEvent.monitorUserId
                // The same list instance is posted again because only element attributes changed.
                // LiveData still dispatches it to observers.
                activeCalls.postValue(activeCalls.value)
            } else {
                // A caller event without a monitor status removes that caller's call.
                activeCalls.value = activeCalls.value?.filter {
                    it.id != queueCallEvent.id
                }
            }
        }
    }

    fun isDirectReport(userId: String?): Boolean {
        // False when the user id or the stored report list is null.
        return userId?.let { getDirectReports()?.contains(it) } == true
    }

    fun isUserMonitoringCall(): Boolean {
        val call = activeCalls.value?.find { it.attributes.monitoringUserId == getWardenId() }
        return call != null
    }

    fun startMonitoring(
        isCallQueue: Boolean,
        agent: Agent? = null,
        callId: String,
        mode: CallMonitorStatus,
        queueName: String?,
        mixpanelSource: String?,
    ) {
        // Both branches send the client id, a "sip:" URI built from the selected SIP account's
        // username, and the mode. Analytics are recorded right away, before the response and
        // whatever its outcome.
        if (!isCallQueue) {
            synapseService.startMonitoring(
                callId,
                FuzeNotificationsManagerV2.getClientId(),
                "sip:${SettingManager.getInstance().sipAccountConfig.selectedSipAccount.username}",
                mode.toString(),
                object : Callback<FuzeResponse<CallMonitoringResponse>> {
                    override fun onFailure(
                        call: Call<FuzeResponse<CallMonitoringResponse>>,
                        t: Throwable,
                    ) {
                    }

                    override fun onResponse(
                        call: Call<FuzeResponse<CallMonitoringResponse>>,
                        response: Response<FuzeResponse<CallMonitoringResponse>>,
                    ) {
                        if (response.isSuccessful && agent != null) {
                            // The refetch goes through the instance held by FuzeManager, so that
                            // instance's activeCalls is the one updated.
                            FuzeManager.getInstance().monitorModeManager.getCalls(agent.userId)
                        }
                    }
                },
            )
            MixPanelManager.getInstance().trackCallMonitoring(
                null,
                mode.toString(),
                MixPanelManager.CAll_NONQUEUE,
                mixpanelSource,
            )
        } else {
            // With no agent, the queue id is an empty string.
            val queueId = agent?.queueName ?: ""

            synapseService.startMonitoringOnQueue(
                queueId,
                callId,
                FuzeNotificationsManagerV2.getClientId(),
                "sip:${SettingManager.getInstance().sipAccountConfig.selectedSipAccount.username}",
                mode.toString(),
                object : Callback<FuzeResponse<CallMonitoringResponse>> {
                    override fun onFailure(
                        call: Call<FuzeResponse<CallMonitoringResponse>>,
                        t: Throwable,
                    ) {
                    }

                    override fun onResponse(
                        call: Call<FuzeResponse<CallMonitoringResponse>>,
                        response: Response<FuzeResponse<CallMonitoringResponse>>,
                    ) {
                        if (response.isSuccessful && agent != null) {
                            // Only the first call of the agent's first peer is used. It is marked
                            // as monitored by the warden in the given mode and added through
                            // setCall, which subscribes under queueName rather than queueId.
                            val call = agent.peers?.firstOrNull()?.calls?.firstOrNull()
                            call?.let { attributes ->
                                attributes.userId = agent.userId
                                attributes.monitorStatus = mode
                                attributes.monitoringUserId =
                                    SettingManager.getInstance().wardenAccountConfig.wardenId
                                        .toString()
                                val newCall = Calls(attributes.id, "", null, attributes)
                                setCall(newCall, queueName)
                            }
                        }
                    }
                },
            )
            MixPanelManager.getInstance().trackCallMonitoring(
                null,
                mode.toString(),
                MixPanelManager.CAll_QUEUE,
                mixpanelSource,
            )
        }
    }

    fun subscribeCallEventsIfNeed() {
        val supervisorsIds = getSupervisors()
        // Does nothing until fetch has stored at least one supervisor. The subscription covers the
        // warden's own calls, whose events set activeCallMonitor in handleEvents.
        if (supervisorsIds.isNullOrEmpty()) return
        medusaManager.subscribe(
            Sender.Synapse.toString(),
            "/tenants/mine/users/${getWardenId()}/calls/*;events=callConnect,callEnd," +
                    "callMonitorStart,callMonitorStop,callMonitorStatusChange",
        )
    }

    fun switchMonitorMode(
        queueName: String? = null,
        callId: String,
        userId: String?,
        monitorMode: String,
    ) {
        // A null or empty queueName picks the plain-call endpoint. Any other value picks the queue
        // endpoint.
        if (queueName.isNullOrEmpty()) {
            synapseService.switchMonitorMode(
                callId,
                toMixPanelEvent(monitorMode),
                FuzeNotificationsManagerV2.getClientId(),
                object : Callback<FuzeResponse<CallMonitoringResponse>> {
                    override fun onFailure(
                        call: Call<FuzeResponse<CallMonitoringResponse>>,
                        t: Throwable,
                    ) {
                        // Posting the unchanged list makes observers redraw from the state they
                        // had before the switch.
                        activeCalls.postValue(activeCalls.value)
                    }

                    override fun onResponse(
                        call: Call<FuzeResponse<CallMonitoringResponse>>,
                        response: Response<FuzeResponse<CallMonitoringResponse>>,
                    ) {
                        if (response.isSuccessful) {
                        }
                    }
                },
            )
            MixPanelManager.getInstance().trackCallMonitoring(
                userId,
                monitorMode,
                MixPanelManager.CAll_NONQUEUE,
                MixPanelManager.FROM_CALL,
            )
        } else {
            synapseService.switchQueueMonitorMode(
                queueName,
                callId,
                toMixPanelEvent(monitorMode),
                FuzeNotificationsManagerV2.getClientId(),
                object : Callback<FuzeResponse<CallMonitoringResponse>> {
                    override fun onFailure(
                        call: Call<FuzeResponse<CallMonitoringResponse>>,
                        t: Throwable,
                    ) {
                    }

                    override fun onResponse(
                        call: Call<FuzeResponse<CallMonitoringResponse>>,
                        response: Response<FuzeResponse<CallMonitoringResponse>>,
                    ) {
                    }
                },
            )
            MixPanelManager.getInstance().trackCallMonitoring(
                userId,
                monitorMode,
                MixPanelManager.CAll_QUEUE,
                MixPanelManager.FROM_CALL,
            )
        }
    }

    /**
     * Uses the same topic path that subscribeCallEventsIfNeed subscribes to.
     */
    fun unsubscribeEvents() {
        medusaManager.unsubscribe("/tenants/mine/users/${getWardenId()}/calls/*")
    }

    /**
     * When attributes is given, it is the source and callMonitor is ignored. Otherwise callMonitor
     * supplies the status and the monitoring user.
     */
    fun updateCall(
        callMonitor: CallMonitor?,
        attributes: Calls.Attributes? = null,
    ) {
        if (attributes != null) {
            val newAttributes = activeCalls.value?.find { it.id == attributes.id }?.attributes
            newAttributes?.monitorStatus = attributes.monitorStatus
            // An empty monitoringUserId falls back to monitorUserId: "" with monitorUserId "u7"
            // stores "u7".
            newAttributes?.monitoringUserId =
                if (attributes.monitoringUserId.isNullOrEmpty()) {
                    attributes.monitorUserId
                } else {
                    attributes.monitoringUserId
                }
        } else {
            val newAttributes = activeCalls.value?.find { it.id == callMonitor?.id }?.attributes
            newAttributes?.monitorStatus = callMonitor?.status
            newAttributes?.monitoringUserId = callMonitor?.monitoringUserId
        }

        // Elements were changed in place, so without this post observers would not see the update.
        // It also runs when no call matched.
        activeCalls.postValue(activeCalls.value)
    }
}
