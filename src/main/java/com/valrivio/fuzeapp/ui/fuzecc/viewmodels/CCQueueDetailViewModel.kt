/*
 * Keeps a live view of one call queue for a supervisor screen: its agents, the callers waiting in
 * it, its stats and its alerts, all exposed as LiveData. Agents are paged in over the Synapse REST
 * service at construction and on refresh, then sorted by the last chosen order. Waiting callers
 * come from a separate fetch that also attaches each connected call to its agent's first peer.
 * After that, Medusa push events arriving through onEvent edit the same queue object in place and
 * reassign it to the LiveData, so observers re-render from the mutated object. The Medusa
 * listener, connection observer and coroutine scope are all registered or created at construction
 * and released in onCleared.
 */
package com.valrivio.fuzeapp.ui.fuzecc.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.controller.FuzeMedusaManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueueAgent
import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitoringResponse
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls
import com.valrivio.fuzeapp.domain.model.chat.EventType
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert
import com.valrivio.fuzeapp.domain.model.medusa.MedusaEvent
import com.valrivio.fuzeapp.domain.model.medusa.type.Sender
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.domain.service.SynapseServiceInterface
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCQueueDetailsFragment
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.util.FuzeGsonUtil
import com.valrivio.fuzemeeting.jni.application.IMedusaManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

/**
 * Acts as its own CoroutineScope, backed by a Main-dispatcher scope, so launch calls here run on
 * the main thread until onCleared cancels them.
 */
class CCQueueDetailViewModel(val callQueue: CallQueue, private val alerts: List<CCAlert>) : ViewModel(), FuzeMedusaManager.EventListener, CoroutineScope {

    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    val ID = 3001
    /**
     * Callers currently waiting in the queue; the fetch and every event handler replace the whole
     * list rather than editing it.
     */
    val supervisedQueueCalls by lazy { MutableLiveData<List<Calls.Attributes>>() }
    /**
     * Paging in fetchAgentsForQueue continues only while the collected agent list has at most this
     * many entries.
     */
    val AGENT_LIMIT = 500

    val synapseService: SynapseServiceInterface = NetworkManager.getInstance().synapseService
    val medusaManager: FuzeMedusaManager = FuzeManager.getInstance().medusaManager

    /**
     * Last sort applied to the agent list, saved so that agent status events and finished agent
     * loads re-sort the same way; it starts as status, DESC.
     */
    var agentListOrder = Pair(CCQueueDetailsFragment.OrderBy.STATUS, Order.DESC)

    val queue = MutableLiveData(callQueue)
    val queueAlerts = MutableLiveData(alerts)

    enum class Order {
        ASC,
        DESC
    }

    /**
     * A positive connection id means Medusa is connected, so the caller subscription is sent again
     * on each new connection.
     */
    val medusaObserver = Observer<Long> {
        if (it > 0) {
            subscribeToCallers()
        }
    }

    /**
     * Order matters: the listener and observer must be in place before refresh starts loading
     * agents, and observeForever has no lifecycle, so onCleared must remove it.
     */
    init {
        medusaManager.addListener(ID, this)
        medusaManager.mConnectionId.observeForever(medusaObserver)
        refresh()
    }

    private fun subscribeToCallers() {
        // Subscribes only to the named caller events for this queue, built from whatever queue
        // name the LiveData holds at call time.
        val path =
            "/tenants/mine/queues/${queue.value?.attributes?.queueName}/callers;events=callerJoined,callerConnected,callerAbandoned,callerCompleted,callerRemoved,callerRecordingStatusChange"
        medusaManager.subscribe(IMedusaManager.Sender.SenderSynapse, path)
    }

    fun cherryPickCall(queueName: String, callId: String) {
        // The target is the selected SIP account's username prefixed with "sip:", so the picked
        // call is sent to this user's own line.
        val sip = SettingManager.getInstance().sipAccountConfig.selectedSipAccount.username
        val targetSipAddress = "sip:$sip"

        synapseService.cherryPickCall(queueName, callId, targetSipAddress, object : Callback<FuzeResponse<CallMonitoringResponse>> {
            override fun onResponse(call: Call<FuzeResponse<CallMonitoringResponse>>, response: Response<FuzeResponse<CallMonitoringResponse>>) {
                response.isSuccessful
            }

            override fun onFailure(call: Call<FuzeResponse<CallMonitoringResponse>>, t: Throwable) {
            }
        })
    }

    /**
     * Loads the queue's waiting and connected calls, links each one to its agent, then publishes
     * the calls sorted longest-in-state first.
     */
    fun fetchSupervisedQueuesCalls() {
        synapseService.getSupervisedQueueCalls(callQueue.attributes.queueName,
            object : Callback<FuzeResponse<List<Calls>>> {
                override fun onResponse(call: Call<FuzeResponse<List<Calls>>>, response: Response<FuzeResponse<List<Calls>>>) {
                    if (response.isSuccessful) {
                        response.body()?.data.let {
                            if (it != null) {
                                run {
                                    for (call in it) {
                                        val agent = queue.value?.attributes?.agents?.find { agent ->
                                            agent.id == call.attributes.connectedAgentId
                                        }
                                        // The call id lives on the outer object, so it is copied
                                        // into the attributes; later events match calls by
                                        // attributes.id.
                                        call.attributes.id = call.id
                                        // A connected call replaces the agent's first peer's call
                                        // list outright; a call whose connectedAgentId matches no
                                        // agent is only kept in supervisedQueueCalls.
                                        agent?.peers?.firstOrNull()?.calls = listOf(call.attributes)
                                        // Reassigning the same object still notifies LiveData
                                        // observers, which is how in-place edits to the queue
                                        // reach the UI.
                                        queue.value = queue.value
                                    }
                                    supervisedQueueCalls.value = it.map { call ->
                                        call.attributes
                                    }.sortedByDescending { attributes ->
                                        attributes.getTimeInCurrentState()
                                    }
                                }
                            }
                        }
                    }

                    // Runs after every response, successful or not, so the caller subscription is
                    // renewed each time calls are fetched.
                    subscribeToCallers()
                }

                override fun onFailure(call: Call<FuzeResponse<List<Calls>>>, t: Throwable) {
                }
            })
    }

    val completedCalls get() = queue.value?.attributes?.queueStats?.callsCompleted ?: 0
    val waitingCalls get() = queue.value?.attributes?.queueStats?.callsWaiting ?: 0
    val abandonedCalls get() = queue.value?.attributes?.queueStats?.callsAbandoned ?: 0
    /**
     * Waiting calls are left out of the total: with 30 completed, 10 abandoned and 5 waiting the
     * total is 40, so the percentages are taken from 30 of 40 and 10 of 40.
     */
    val totalCalls get() = completedCalls + abandonedCalls
    val completedInServiceLevel get() = queue.value?.attributes?.queueStats?.completedInServiceLevel ?: 0

    val completedCallsPercentage get() = SITHelpers.getPercentageText(completedCalls, totalCalls)
    val abandonedCallsPercentage get() = SITHelpers.getPercentageText(abandonedCalls, totalCalls)
    /**
     * Null when the queue has no service level configured, "-" when nothing has completed yet,
     * otherwise the performance value rounded to a whole number, for example 87.6 becomes 88,
     * passed against 100.
     */
    val serviceLevel
        get() = if (queue.value?.attributes?.serviceLevel != null) {
            if (completedCalls == 0) {
                "-"
            } else {
                SITHelpers.getSLAPercentageText(queue.value?.attributes?.queueStats?.serviceLevelPerf?.roundToInt() ?: 0, 100)
            }
        } else null

    /**
     * Undoes everything init set up; the unsubscribe uses the callers path without the events list
     * that subscribeToCallers added.
     */
    override fun onCleared() {
        super.onCleared()
        val path = "/tenants/mine/queues/${queue.value?.attributes?.queueName}/callers"
        medusaManager.unsubscribe(path)
        medusaManager.removeListener(ID)
        medusaManager.mConnectionId.removeObserver(medusaObserver)
        coroutineScope.cancel()
    }

    override fun onEvent(event: MedusaEvent) {
        // Events from any other sender are ignored entirely, including the callers block at the
        // end.
        if (event.event.sender == Sender.Synapse.toString()) {
            when (event.event.eventType) {
                EventType.QUEUE_CALLER_JOINED -> {
                    val callAttrs = FuzeGsonUtil.getInstance().fromJson<Calls.Attributes>(event.event.content, Calls.Attributes::class.java)

                    // A waiting caller goes to the front of the list, ahead of the existing
                    // entries; a joined caller in any other state is instead removed by id.
                    if (callAttrs.currentState == Calls.CurrentState.WAITING) {
                        val calls = mutableListOf<Calls.Attributes>()
                        calls.add(callAttrs)
                        if (!supervisedQueueCalls.value.isNullOrEmpty())
                            calls.addAll(supervisedQueueCalls.value as MutableList<Calls.Attributes>)
                        supervisedQueueCalls.value = calls
                    } else
                        supervisedQueueCalls.value = supervisedQueueCalls.value?.filter { attrs ->
                            attrs.id != callAttrs.id
                        }
                }
                EventType.QUEUE_CALLER_COMPLETED,
                EventType.QUEUE_CALLER_ABANDONED,
                EventType.QUEUE_CALLER_REMOVED,
                EventType.QUEUE_CALLER_CONNECTED -> {
                    val callAttrs = FuzeGsonUtil.getInstance().fromJson<Calls.Attributes>(event.event.content, Calls.Attributes::class.java)

                    // Each of these events ends the caller's wait, so it leaves the waiting list
                    // whatever the event type.
                    supervisedQueueCalls.value = supervisedQueueCalls.value?.filter { attrs ->
                        attrs.id != callAttrs.id
                    }

                    val agent = queue.value?.attributes?.agents?.find { agent ->
                        agent.id == callAttrs.connectedAgentId
                    }

                    // Wraps the attributes so the call id can be compared against the calls held
                    // on the agent's peer.
                    val call = Calls(callAttrs.id, "", null, callAttrs)

                    if (event.event.eventType == EventType.QUEUE_CALLER_CONNECTED) {
                        agent?.peers?.firstOrNull()?.calls = listOf(call.attributes)
                        queue.value = queue.value
                    } else {
                        // On completion, abandonment or removal the call is dropped from the
                        // agent's first peer; when the agent or peer is missing nothing is
                        // changed.
                        agent?.peers?.firstOrNull()?.calls = agent?.peers?.get(0)?.calls?.toMutableList()?.filter {
                            it.id != call.id
                        } ?: arrayListOf()
                    }
                }
                EventType.QUEUE_STATS_UPDATED -> {
                    val stats = FuzeGsonUtil.getInstance().fromJson<CallQueue.Attributes.QueueStats>(event.event.content, CallQueue.Attributes.QueueStats::class.java)

                    queue.value?.attributes?.let {
                        // Stats for another queue are ignored, yet the LiveData is still
                        // reassigned below.
                        if (it.queueName == stats.queueName) {
                            it.queueStats = stats
                        }
                    }
                    queue.value = queue.value
                }
                EventType.QUEUE_AGENT_STATUS_UPDATED -> {
                    val agentPeer =
                        FuzeGsonUtil.getInstance().fromJson<Agent.Peer>(event.event.content, Agent.Peer::class.java)

                    val agent = queue.value?.attributes?.agents?.find { agent ->
                        agent.id == agentPeer.id
                    }
                    // The agent's peer list is replaced by the incoming peer alone, but the calls
                    // from the old first peer are carried over because status events do not
                    // include them.
                    if (agent != null) {
                        val currentCalls = agent.peers.firstOrNull()?.calls
                        (agent.peers as ArrayList<Agent.Peer>).clear()
                        if (currentCalls != null) {
                            agentPeer.calls = currentCalls
                        }
                        (agent.peers as ArrayList<Agent.Peer>).add(agentPeer)
                    }

                    // Re-sorts with the saved order since a status change can move the agent under
                    // a status or time sort.
                    orderAgentsBy(agentListOrder)
                }
                EventType.QUEUE_AGENT_ADDED,
                EventType.QUEUE_AGENT_REMOVED -> queue.value?.let {
                    fetchAgentsForQueue(it.attributes.queueName)
                }
                else -> {
                    if (event.event.path.contains("alert")) {
                        val alert =
                            FuzeGsonUtil.getInstance().fromJson<CCAlert>(event.event.content, CCAlert::class.java)
                        when (alert.type) {
                            CCAlert.CCAlertType.CALL_WAIT_TIME,
                            CCAlert.CCAlertType.AGENT_TALK_TIME,
                            CCAlert.CCAlertType.AGENT_IDLE_TIME,
                            CCAlert.CCAlertType.AGENT_PAUSE_TIME,
                            CCAlert.CCAlertType.SERVICE_LEVEL,
                            CCAlert.CCAlertType.ABANDONED_CALLS,
                            CCAlert.CCAlertType.CALLS_WAITING,
                            CCAlert.CCAlertType.AVERAGE_CALL_WAIT,
                            CCAlert.CCAlertType.LONGEST_CALL_WAIT_TIME,
                            CCAlert.CCAlertType.ACTIVE_AGENTS -> {
                                // Alerts for other queues are ignored; for this queue, an alert
                                // with the same type and entity identifiers is dropped first, then
                                // the new one is added unless it is marked cleared, so a cleared
                                // alert simply removes its predecessor.
                                if (alert.entityIdentifiers.queueName == queue.value?.attributes?.queueName) {
                                    queueAlerts.value = (queueAlerts.value?.filter {
                                        !(it.type == alert.type && it.entityIdentifiers == alert.entityIdentifiers)
                                    } as MutableList<CCAlert>).apply {
                                        if (!alert.cleared) {
                                            add(alert)
                                        }
                                    }
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
            }

            // Runs after the when for any Synapse event whose path mentions callers, including the
            // events handled above, and refreshes the matching call already held by an agent.
            if (event.event.path.contains("callers")) {
                val updatedCall = FuzeGsonUtil.getInstance().fromJson<Calls.Attributes>(event.event.content, Calls.Attributes::class.java)
                val agent = queue.value?.attributes?.agents?.find {
                    it.id == updatedCall.connectedAgentId
                }

                if (agent != null) {
                    agent.peers.firstOrNull()?.let { currentPeer ->
                        updatedCall.let {
                            // The call is only updated when it names the agent's first peer and
                            // the agent's queue; otherwise the chain yields null and nothing
                            // changes.
                            if (it.connectedAgentPeerName == currentPeer.peerName && it.queueName == agent.queueName) {
                                currentPeer
                            } else null
                        }

                    }?.calls?.find {
                        it.id == updatedCall.id
                    }?.apply {
                        // Only these four fields are copied, so the call object the UI already
                        // holds keeps its identity.
                        this.callRecordStatus = updatedCall.callRecordStatus
                        this.currentStateTime = updatedCall.currentStateTime
                        this.currentState = updatedCall.currentState
                        this.onHold = updatedCall.onHold
                    }
                }
                queue.value = queue.value
            }
        }
    }

    /**
     * Sorts the agent list in place on the queue and saves the order for later re-sorts.
     */
    fun orderAgentsBy(order: Pair<CCQueueDetailsFragment.OrderBy, Order>) {
        launch {
            withContext(Dispatchers.Main) {
                // Sort time for an agent: on a call, its first call's connect time, or the current
                // state time while connect time is 0; otherwise the first peer's idle start time.
                fun getSortedAgentTimeInStatus(agent: Agent): Long? {
                    val latestCall = agent.isOnCall
                    val latestPeer = agent.peers.firstOrNull()
                    return if (latestCall)
                        latestPeer?.calls?.firstOrNull()?.let {
                            if (it.connectTime == 0L) it.currentStateTime else it.connectTime
                        } else latestPeer?.idleStartTime
                }

                // Gives the single sort key for the non-status orders; any other order yields
                // null.
                fun getSortedAgentString(agent: Agent): Comparable<*>? {
                    return when (order.first) {
                        CCQueueDetailsFragment.OrderBy.CALLS -> agent.callsTaken
                        CCQueueDetailsFragment.OrderBy.CALL_TIME -> getSortedAgentTimeInStatus(agent)
                        CCQueueDetailsFragment.OrderBy.AGENTS -> agent.displayName.lowercase(Locale.ROOT)
                        else -> null
                    }
                }


                agentListOrder = order
                queue.value?.attributes?.agents?.toMutableList()?.let { agentList ->
                    val agentsSorted =
                        if (order.second == Order.DESC)
                            // With DESC the non-status orders sort keys ascending, and status
                            // sorts by priority compared as text (so priority 10 sorts before 2),
                            // then by time.
                            if (order.first != CCQueueDetailsFragment.OrderBy.STATUS)
                                agentList.sortedWith(compareBy { agent ->
                                    getSortedAgentString(agent)
                                })
                            else agentList.sortedWith(
                                    compareBy({ agent ->
                                        agent.agentStatusPriority.toString()
                                    }, { agent ->
                                        getSortedAgentTimeInStatus(agent)
                                    }))
                        else {
                            if (order.first != CCQueueDetailsFragment.OrderBy.STATUS)
                                // Here non-status keys sort descending; status negates priority so
                                // 3 comes before 1, and inv() turns a time t into -t-1 so later
                                // times come first, with null times first.
                                agentList.sortedWith(compareByDescending { agent ->
                                    getSortedAgentString(agent)
                                }) else agentList.sortedWith(
                                    compareBy({ agent ->
                                        -agent.agentStatusPriority
                                    }, { agent ->
                                        getSortedAgentTimeInStatus(agent)?.inv()
                                    }))
                        }

                    // Writes the sorted copy back onto the queue's attributes, replacing the list
                    // object other code reads agents from.
                    this@CCQueueDetailViewModel.queue.value?.attributes?.agents = agentsSorted.toMutableList()
                }
                // postValue notifies observers of the sorted list.
                queue.postValue(queue.value)
            }
        }
    }

    /**
     * Re-sorts the waiting callers by time in their current state; a null list stays null.
     */
    fun orderBy(order: Order) {
        supervisedQueueCalls.value = when (order) {
            Order.DESC -> supervisedQueueCalls.value?.sortedByDescending {
                it.getTimeInCurrentState()
            }
            Order.ASC -> supervisedQueueCalls.value?.sortedBy {
                it.getTimeInCurrentState()
            }
        }
    }

    fun refresh() {
        fetchAgentsForQueue(callQueue.attributes.queueName)
    }

    /**
     * Loads agents 100 at a time, recursing with the next offset until the page range passes the
     * total or the list grows beyond AGENT_LIMIT, and sorts once at the end.
     */
    fun fetchAgentsForQueue(queueName: String, offset: Int = 0) {
        val callback = object : Callback<FuzeResponse<ArrayList<CallQueueAgent>>> {
            override fun onResponse(call: Call<FuzeResponse<ArrayList<CallQueueAgent>>>, response: Response<FuzeResponse<ArrayList<CallQueueAgent>>>) {
                // Each agent's id comes from the wrapper, so it is copied onto the attributes that
                // are kept.
                val agents = response.body()?.data?.map { callAgent ->
                    callAgent.attributes.apply {
                        id = callAgent.id
                    }
                } ?: emptyList()

                // The first page starts a fresh list, so a reload replaces the agents instead of
                // appending to them.
                if (offset == 0) queue.value?.attributes?.agents = arrayListOf()
                response.body()?.pagination?.let {
                    (queue.value?.attributes?.agents as? MutableList)?.addAll(agents.filter { agent -> agent.queueName == queue.value?.id })
                    // With total 250: offset 0 gives 100, fetch offset 100; 200 fetches offset
                    // 200; 300 exceeds 250, so paging stops and the list is sorted.
                    if (it.offset + it.limit <= it.total && queue.value?.attributes?.agents?.size ?: 0 <= AGENT_LIMIT) {
                        fetchAgentsForQueue(queueName, it.offset + it.limit)
                    } else {
                        orderAgentsBy(agentListOrder)
                    }
                }
            }

            override fun onFailure(call: Call<FuzeResponse<ArrayList<CallQueueAgent>>>, t: Throwable) {
                // A failed page still sorts and publishes whatever agents were collected so far.
                orderAgentsBy(agentListOrder)
            }
        }

        synapseService.getAgentsForQueue(queueName, 100, offset, callback)
    }

}
