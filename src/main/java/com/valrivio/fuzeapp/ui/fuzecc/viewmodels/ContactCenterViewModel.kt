/*
 * Holds a supervisor's contact-center state as LiveData: supervised call queues, queue alerts,
 * supervised agents and watched agents. Data is first loaded through paged Retrofit calls on
 * synapseService. After that, realtime Synapse events from the Medusa connection patch the loaded
 * objects in place. Each time the connection id becomes positive, the observer subscribes to user
 * config, alerts and per-queue paths, then reloads everything. Agent changes always finish in
 * orderAgentsBy, which stores the chosen sort order for that list and posts a sorted copy.
 * Event-driven re-sorts read that stored order back through getListOrder, so a user's chosen order
 * survives live updates.
 */
package com.valrivio.fuzeapp.ui.fuzecc.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.controller.FuzeMedusaManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.CCQueuesWithAlertsUpdateEvent
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueueAlert
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls
import com.valrivio.fuzeapp.domain.model.chat.EventType
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert
import com.valrivio.fuzeapp.domain.model.medusa.MedusaEvent
import com.valrivio.fuzeapp.domain.model.medusa.type.Sender
import com.valrivio.fuzeapp.domain.model.sit.AgentUpdateInfo
import com.valrivio.fuzeapp.domain.model.sit.SupervisedPeer
import com.valrivio.fuzeapp.domain.model.sit.SupervisedStats
import com.valrivio.fuzeapp.domain.model.sit.SupervisedUser
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.domain.service.SynapseServiceInterface
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCQueueDetailsFragment
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.CCQueueDetailViewModel.Order
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.util.FuzeGsonUtil
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import com.valrivio.fuzemeeting.jni.application.IMedusaManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the Medusa event listener so onEvent receives realtime Synapse events. It also acts
 * as a coroutine scope on the Main dispatcher, which orderAgentsBy uses to launch its sort.
 */
class ContactCenterViewModel : ViewModel(), FuzeMedusaManager.EventListener,
    CoroutineScope by CoroutineScope(Dispatchers.Main) {

    companion object {
        val LOGGER: LogUtils = LogUtils.getInstance()
        val TAG = LogUtils.makeLogTag(ContactCenterViewModel::class.java)
    }

    /**
     * Queues and Alerts
     */
    val supervisedQueues: MutableLiveData<MutableList<CallQueue>?> by lazy { MutableLiveData<MutableList<CallQueue>?>() }
    /**
     * Key under which this object is added as a Medusa listener in subscribeToUserConfig and
     * removed in onCleared; both calls must use the same value.
     */
    val ID = 3000
    /**
     * Used while more queue pages remain. Once the accumulated list grows past this count, each
     * further page is also sorted and subscribed. With 450 queues in pages of 100, this happens
     * after the pages at offsets 200 (300 held) and 300 (400 held), then again on the last page.
     */
    val QUEUE_LIMIT = 200
    /**
     * Starts with the valid alerts from fetchCallQueueAlerts. onEvent then replaces it with a new
     * list on each alert event, so cleared alerts drop out.
     */
    var alerts = MutableLiveData<MutableList<CCAlert>>()
    /**
     * Maps a queue name to its display name. It is filled in sortSupervisedQueues, and entries are
     * only added or overwritten here.
     */
    var supervisedQueueDescriptions = hashMapOf<String, String>()

    /**
     * Agents
     */
    val supervisedUsers: MutableLiveData<MutableList<SupervisedUser>?> by lazy { MutableLiveData<MutableList<SupervisedUser>?>() }

    /**
     * Filled by fetchWatchedAgents and changed by addToWatchList and removeAgentFromWatchList.
     * Realtime events patch it in a separate pass from supervisedUsers.
     */
    val watchedUsers: MutableLiveData<MutableList<SupervisedUser>?> by lazy { MutableLiveData<MutableList<SupervisedUser>?>() }

    /**
     * Both collaborators are taken from app-wide singletons when the view model is constructed.
     */
    val synapseService: SynapseServiceInterface = NetworkManager.getInstance().synapseService
    val medusaManager: FuzeMedusaManager = FuzeManager.getInstance().medusaManager

    /**
     * Set to true when any queue page fails or is unsuccessful, and reset to false by any
     * successful page.
     */
    var supervisedQueuesError = false

    /**
     * Remembered sort for each agent list, defaulting to status descending. orderAgentsBy writes
     * it and getListOrder reads it back, so re-sorts after events keep the last chosen order.
     */
    var supervisedUsersListOrder = Pair(CCQueueDetailsFragment.OrderBy.STATUS, Order.DESC)
    var watchedUsersListOrder = Pair(CCQueueDetailsFragment.OrderBy.STATUS, Order.DESC)

    /**
     * A connection id above zero means Medusa is connected. Every such value, including a new id
     * after a reconnect, subscribes again and reloads all data. Zero or negative ids are ignored.
     */
    val medusaObserver = Observer<Long> { mConnectionId: Long ->
        if (mConnectionId > 0) {
            subscribeToUserConfig()
            subscribeToAlerts()
            reload()
        }
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        medusaManager.mConnectionId.observeForever(medusaObserver)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the listener added under ID; without this, Medusa would keep calling onEvent
        // on a cleared view model.
        medusaManager.removeListener(ID)
        medusaManager.mConnectionId.removeObserver(medusaObserver)
    }

    /**
     * This will fetch queue alerts at startup using the queue listener in one call,
     * after that we get realtime alert updates from medusa.
     */
    private fun fetchCallQueueAlerts() {
        // Alerts are requested for the account's wardenId, turned into a string.
        synapseService.getCallQueueAlerts(SettingManager.getInstance().wardenAccountConfig.wardenId.toString(),
            object : Callback<FuzeResponse<List<CallQueueAlert>>> {
                override fun onFailure(call: Call<FuzeResponse<List<CallQueueAlert>>>, t: Throwable) {
                    LOGGER.error(TAG, "failed to fetch call queues alerts", t)
                }

                override fun onResponse(call: Call<FuzeResponse<List<CallQueueAlert>>>,
                                        response: Response<FuzeResponse<List<CallQueueAlert>>>) {
                    // A missing body or data leaves the current alerts unchanged. Only alerts
                    // whose attributes pass isValidAlert are kept. The bus event carries the
                    // number of distinct queue names among them: alerts on queues A, A and B give
                    // 2.
                    response.body()?.data?.also { queueAlerts ->
                        val validAlerts = queueAlerts.filter { it.attributes.isValidAlert() }.map { it.attributes }.toMutableList()
                        alerts.postValue(validAlerts)
                        BusProvider.getInstance().post(CCQueuesWithAlertsUpdateEvent(
                            validAlerts
                                .groupBy { it.entityIdentifiers.queueName }
                                .size
                        ))
                    }
                }
            })
    }

    /**
     * Parses the event into AgentUpdateInfo and finds the user by userId, then that user's agent
     * for the update's queue. Only the agent's first peer is written. A missing peer is created,
     * and an existing one is overwritten field by field. Missing numbers become 0, missing flags
     * false and a missing endpoint type MOBILE. Once the user is found, the list is re-sorted even
     * if no agent matched the queue.
     */
    private fun handleAgentStatusUpdate(event: MedusaEvent,
                                        containerList: MutableList<SupervisedUser>?, isWatchedList: Boolean) {
        val agentUpdateInfo = FuzeGsonUtil.getInstance().fromJson<AgentUpdateInfo>(event.event.content, AgentUpdateInfo::class.java)
        var updated = false
        containerList?.find {
            it.userId == agentUpdateInfo.userId
        }?.also { user ->
            user.agents.find {
                it.attributes.queueName == agentUpdateInfo.queueName
            }.also { agent ->
                agent?.attributes?.callsDeclined = agentUpdateInfo.callsDeclined ?: 0
                agent?.attributes?.callsTaken = agentUpdateInfo.callsTaken ?: 0
                agent?.attributes?.lastCallStartTime = agentUpdateInfo.lastCallStartTime ?: 0L
                val peer = agent?.attributes?.peers?.firstOrNull()
                if (peer == null) {
                    agent?.attributes?.peers = mutableListOf(
                        SupervisedPeer(
                            agentUpdateInfo.extension ?: "",
                            agentUpdateInfo.peerName ?: "",
                            agentUpdateInfo.endpointType ?: Agent.Peer.EndpointType.MOBILE,
                            agentUpdateInfo.callsTaken ?: 0,
                            agentUpdateInfo.callsDeclined ?: 0,
                            agentUpdateInfo.idleStartTime ?: 0L,
                            agentUpdateInfo.paused ?: false,
                            agentUpdateInfo.lastCallStartTime ?: 0L,
                            pauseStartTime = agentUpdateInfo.pauseStartTime ?: 0L,
                            pauseReason = agentUpdateInfo.pauseReason ?: "",
                            status = agentUpdateInfo.status,
                            penalty = agentUpdateInfo.penalty ?: 0,
                            timestamp = agentUpdateInfo.timestamp ?: 0L,
                            calls = mutableListOf(),
                            ringingCalls = mutableListOf(),
                            loggedIn = agentUpdateInfo.loggedIn,
                            onQueueCall = agentUpdateInfo.onQueueCall
                        )
                    )
                } else {
                    peer.callsTaken = agentUpdateInfo.callsTaken ?: 0
                    peer.callsDeclined = agentUpdateInfo.callsDeclined ?: 0
                    peer.idleStartTime = agentUpdateInfo.idleStartTime ?: 0L
                    peer.paused = agentUpdateInfo.paused ?: false
                    peer.lastCallStartTime = agentUpdateInfo.lastCallStartTime ?: 0L
                    peer.pauseStartTime = agentUpdateInfo.pauseStartTime ?: 0L
                    peer.pauseReason = agentUpdateInfo.pauseReason ?: ""
                    peer.status = agentUpdateInfo.status
                    peer.penalty = agentUpdateInfo.penalty ?: 0
                    peer.timestamp = agentUpdateInfo.timestamp ?: 0L
                    peer.loggedIn = agentUpdateInfo.loggedIn
                    peer.onQueueCall = agentUpdateInfo.onQueueCall
                    peer.peerName = agentUpdateInfo.peerName ?: ""
                    peer.endpointType = agentUpdateInfo.endpointType ?: Agent.Peer.EndpointType.MOBILE
                }
            }
            updated = true
        }
        // The re-sort reads the LiveData's current list and the order remembered for that list, so
        // it uses the user's last chosen sort.
        if (updated) {
            orderAgentsBy(getListOrder(isWatchedList), if (isWatchedList) watchedUsers.value ?: mutableListOf() else supervisedUsers.value
                ?: mutableListOf(), isWatchedList)
        }
    }

    /**
     * Works in two passes. The first pass removes the call id from the ringing calls of every
     * agent in the call's queue. The second pass finds the first user whose agent's first peer is
     * named connectedAgentPeerName. It then removes the call from the calls of that user's agent
     * matching both the peer name and the queue.
     */
    private fun removeCallFromPeer(event: MedusaEvent,
                                   containerList: MutableList<SupervisedUser>?, isWatchedList: Boolean) {
        val call = FuzeGsonUtil.getInstance().fromJson<Calls.Attributes>(event.event.content, Calls.Attributes::class.java)
        var updated = false
        // A finished call also stops ringing for every agent in the call's queue.
        containerList?.forEach { user ->
            user.agents.find { agent ->
                agent.attributes.queueName == call.queueName
            }?.attributes?.peers?.firstOrNull()?.also { peer ->
                if (peer.ringingCalls?.any { it.id == call.id } == true) {
                    // Replaces the list with a filtered copy instead of editing it in place; a
                    // null result becomes an empty list.
                    peer.ringingCalls =
                        peer.ringingCalls?.filter { it.id != call.id }?.toMutableList() ?: mutableListOf()
                    updated = true
                }
            }
        }
        // This search matches the peer name in any queue. The inner search then also requires the
        // call's queue, so a user found through another queue changes nothing here.
        containerList?.find { user ->
            user.agents.find { agent ->
                call.connectedAgentPeerName == agent.attributes.peers.firstOrNull()?.peerName
            }?.let { true } ?: false
        }?.also { user ->
            user.agents.find { agent ->
                call.connectedAgentPeerName == agent.attributes.peers.firstOrNull()?.peerName
                        && call.queueName == agent.attributes.queueName
            }?.also { agent ->
                agent.attributes.peers.firstOrNull()?.also { peer ->
                    peer.calls = peer.calls?.filter { it.id != call.id }?.toMutableList() ?: mutableListOf()
                }
                // Counts as updated once the agent matches, even when it has no peer to remove the
                // call from.
                updated = true
            }
        }
        if (updated) {
            orderAgentsBy(getListOrder(isWatchedList), if (isWatchedList) watchedUsers.value ?: mutableListOf() else supervisedUsers.value
                ?: mutableListOf(), isWatchedList)
        }
    }

    /**
     * An answered call is first removed from the ringing calls of every agent in its queue; that
     * pass alone never triggers a re-sort. The call is then added to the calls of the connected
     * agent's first peer, matched by peer name and queue. If no connected agent matches, the
     * ringing edits stay in place without a new post.
     */
    private fun addCallToPeer(event: MedusaEvent,
                              containerList: MutableList<SupervisedUser>?, isWatchedList: Boolean) {
        val call = FuzeGsonUtil.getInstance().fromJson<Calls.Attributes>(event.event.content, Calls.Attributes::class.java)
        var updated = false
        containerList?.filter { user ->
            user.agents.find { agent ->
                agent.attributes.queueName == call.queueName
            }?.let { true } ?: false
        }?.forEach { user ->
            user.agents.find { agent ->
                agent.attributes.queueName == call.queueName
            }?.also { agent ->
                agent.attributes.peers.firstOrNull()?.also { peer ->
                    peer.ringingCalls =
                        peer.ringingCalls?.filter { it.id != call.id }?.toMutableList() ?: mutableListOf()
                }
            }
        }
        containerList?.find { user ->
            user.agents.find { agent ->
                call.connectedAgentPeerName == agent.attributes.peers.firstOrNull()?.peerName
            }?.let { true } ?: false
        }?.also { user ->
            user.agents.find { agent ->
                call.connectedAgentPeerName == agent.attributes.peers.firstOrNull()?.peerName
                        && call.queueName == agent.attributes.queueName
            }?.also { agent ->
                agent.attributes.peers.firstOrNull().also { peer ->
                    if (peer?.calls.isNullOrEmpty()) {
                        // A null or empty list is replaced with a new list holding the call;
                        // otherwise the call is appended in place. No id check is made here, so a
                        // repeated connect event with the same id appends the call again.
                        peer?.calls = mutableListOf(call)
                    } else {
                        (peer?.calls as? MutableList)?.add(call)
                    }
                }
                updated = true
            }
        }
        if (updated) {
            orderAgentsBy(getListOrder(isWatchedList), if (isWatchedList) watchedUsers.value ?: mutableListOf() else supervisedUsers.value
                ?: mutableListOf(), isWatchedList)
        }
    }

    /**
     * Adds a joining caller to the ringing calls of the first peer of every user's agent in the
     * call's queue. For example, three users serving that queue each get the call. Duplicates are
     * not checked, and an agent with no peer still counts as updated.
     */
    private fun addRingingCall(event: MedusaEvent,
                               containerList: MutableList<SupervisedUser>?, isWatchedList: Boolean) {
        val call = FuzeGsonUtil.getInstance().fromJson<Calls.Attributes>(event.event.content, Calls.Attributes::class.java)
        var updated = false
        containerList?.filter { user ->
            user.agents.find { agent ->
                agent.attributes.queueName == call.queueName
            }?.let { true } ?: false
        }?.forEach { user ->
            user.agents.find { agent ->
                agent.attributes.queueName == call.queueName
            }?.also { agent ->
                agent.attributes.peers.firstOrNull().also { peer ->
                    if (peer?.ringingCalls.isNullOrEmpty()) {
                        // A null or empty ringing list is replaced by a one-element list, and a
                        // non-empty one is appended in place.
                        peer?.ringingCalls = mutableListOf(call)
                    } else {
                        (peer?.ringingCalls as? MutableList)?.add(call)
                    }
                }
                updated = true
            }
        }
        if (updated) {
            orderAgentsBy(getListOrder(isWatchedList), if (isWatchedList) watchedUsers.value ?: mutableListOf() else supervisedUsers.value
                ?: mutableListOf(), isWatchedList)
        }
    }

    /**
     * Handles events on a callers path. It finds the connected agent by peer name and queue, then
     * copies the recording status, current state, state time and hold flag onto that peer's call
     * with the same id. An unknown id changes nothing but still triggers a re-sort.
     */
    private fun updateCallAttributes(event: MedusaEvent,
                                     containerList: MutableList<SupervisedUser>?, isWatchedList: Boolean) {
        val call = FuzeGsonUtil.getInstance().fromJson<Calls.Attributes>(event.event.content, Calls.Attributes::class.java)
        var updated = false
        containerList?.find { user ->
            user.agents.find { agent ->
                call.connectedAgentPeerName == agent.attributes.peers.firstOrNull()?.peerName
            }?.let { true } ?: false
        }?.also { user ->
            user.agents.find { agent ->
                call.connectedAgentPeerName == agent.attributes.peers.firstOrNull()?.peerName
                        && call.queueName == agent.attributes.queueName
            }?.also { agent ->
                agent.attributes.peers.firstOrNull()?.also { peer ->
                    peer.calls?.find { it.id == call.id }?.also { c ->
                        c.callRecordStatus = call.callRecordStatus
                        c.currentStateTime = call.currentStateTime
                        c.currentState = call.currentState
                        c.onHold = call.onHold
                    }
                }
                updated = true
            }
        }
        if (updated) {
            orderAgentsBy(getListOrder(isWatchedList), if (isWatchedList) watchedUsers.value ?: mutableListOf() else supervisedUsers.value
                ?: mutableListOf(), isWatchedList)
        }
    }

    /**
     * Applies realtime Synapse updates for queue stats, alerts, agents and callers.
     */
    override fun onEvent(event: MedusaEvent) {
        // Only Synapse events are handled. The checks below are independent, so one event can take
        // several branches; a caller event on a callers path runs its eventType handler and then
        // updateCallAttributes.
        if (event.event.sender == Sender.Synapse.toString()) {
            // Replaces the stats object of the queue with the same name. The same list is posted
            // even when no queue matched, so observers refresh either way.
            if (event.event.eventType == EventType.QUEUE_STATS_UPDATED) {
                FuzeGsonUtil.getInstance()
                    .fromJson<CallQueue.Attributes.QueueStats>(event.event.content, CallQueue.Attributes.QueueStats::class.java)
                    .also { queueStats ->
                        supervisedQueues.value
                            ?.find { it.attributes.queueName == queueStats.queueName }
                            ?.also {
                                it.attributes.queueStats = queueStats
                            }
                        supervisedQueues.postValue(supervisedQueues.value)
                    }
            }

            // A substring match, so any path containing "alert" is parsed as a CCAlert.
            if (event.event.path.contains("alert")) {
                val alert = FuzeGsonUtil.getInstance().fromJson<CCAlert>(event.event.content, CCAlert::class.java)
                // The handled types are the ten that subscribeToAlerts asks for; any other type
                // leaves the alerts untouched.
                when (alert.type) {
                    CCAlert.CCAlertType.CALL_WAIT_TIME,
                    CCAlert.CCAlertType.AGENT_TALK_TIME,
                    CCAlert.CCAlertType.AGENT_IDLE_TIME,
                    CCAlert.CCAlertType.AGENT_PAUSE_TIME,
                    CCAlert.CCAlertType.ABANDONED_CALLS,
                    CCAlert.CCAlertType.ACTIVE_AGENTS,
                    CCAlert.CCAlertType.AVERAGE_CALL_WAIT,
                    CCAlert.CCAlertType.CALLS_WAITING,
                    CCAlert.CCAlertType.LONGEST_CALL_WAIT_TIME,
                    CCAlert.CCAlertType.SERVICE_LEVEL -> {
                        (alerts.value
                            ?.filter { ccAlert ->
                                !(ccAlert.type == alert.type
                                        && ccAlert.entityIdentifiers == alert.entityIdentifiers)
                            }?.toMutableList() ?: mutableListOf())
                            .also { ccAlerts ->
                                if (!alert.cleared) {
                                    ccAlerts.add(alert)
                                }
                                // setValue, unlike postValue, updates the value at once, so the
                                // next event reads this list. LiveData requires setValue to be
                                // called on the main thread.
                                alerts.value = ccAlerts
                                BusProvider.getInstance().post(
                                    CCQueuesWithAlertsUpdateEvent(
                                    ccAlerts.filter { queueListAlert ->
                                        queueListAlert.isQueueListAlert()
                                    }.groupBy { it.entityIdentifiers.queueName }.size
                                ))
                            }
                    }
                    else -> {

                    }
                }
            }

            // Each handler runs once for each list, passing that list's current value and the flag
            // that selects its remembered order and target LiveData.
            when (event.event.eventType) {
                EventType.QUEUE_AGENT_STATUS_UPDATED -> {
                    handleAgentStatusUpdate(event, supervisedUsers.value, false)
                    handleAgentStatusUpdate(event, watchedUsers.value, true)
                }
                EventType.QUEUE_CALLER_JOINED -> {
                    addRingingCall(event, supervisedUsers.value, false)
                    addRingingCall(event, watchedUsers.value, true)
                }
                EventType.QUEUE_CALLER_ABANDONED, EventType.QUEUE_CALLER_COMPLETED -> {
                    removeCallFromPeer(event, supervisedUsers.value, false)
                    removeCallFromPeer(event, watchedUsers.value, true)
                }
                EventType.QUEUE_CALLER_CONNECTED -> {
                    addCallToPeer(event, supervisedUsers.value, false)
                    addCallToPeer(event, watchedUsers.value, true)
                }
                else -> {
                }
            }

            if (event.event.path.contains("callers")) {
                updateCallAttributes(event, supervisedUsers.value, false)
                updateCallAttributes(event, watchedUsers.value, true)
            }
        }
    }

    /**
     * Registers this object as a listener under ID, then subscribes to creation and deletion of
     * the user's queue agent and supervisor config. Queue paths are subscribed only for queues
     * loaded so far; queues loaded later are subscribed from sortSupervisedQueues.
     */
    private fun subscribeToUserConfig() {
        val wardenId = SettingManager.getInstance().wardenAccountConfig.wardenId.toString()
        // Fetched again from FuzeManager instead of using the field of the same name.
        val medusaManager = FuzeManager.getInstance().medusaManager

        medusaManager.addListener(ID, this)
        medusaManager.subscribe(
            Sender.Synapse.toString(),
            "/tenants/mine/users/$wardenId/config/[queueAgent,queueSupervisor];events=create,delete"
        )
        subscribeToQueueStats()
    }

    /**
     * One wildcard path covers every queue for the ten alert types, for both triggered and cleared
     * events. It is called from the connection observer and again from reload.
     */
    private fun subscribeToAlerts() {
        medusaManager.subscribe(
            IMedusaManager.Sender.SenderSynapse,
            "/tenants/mine/alerts/queues/*/[abandonedCalls,callsWaiting,averageCallWait,activeAgents,serviceLevel,longestCallWaitTime,callWaitTime,agentTalkTime,agentIdleTime,agentPauseTime];events=alertTriggered,alertCleared"
        )
    }

    /**
     * Makes three subscriptions per loaded queue: stats, agents and callers. For example, three
     * queues make nine subscribe calls. Each call subscribes again for every queue currently in
     * the list.
     */
    private fun subscribeToQueueStats() {
        supervisedQueues.value?.forEach { supervisedQueue ->
            "/tenants/mine/queues/${supervisedQueue.attributes.queueName}/stats;events=queueStatsUpdated"
                .also { path ->
                    medusaManager.subscribe(
                        IMedusaManager.Sender.SenderSynapse,
                        path
                    )
                }
            "/tenants/mine/queues/${supervisedQueue.attributes.queueName}/agents/*;events=agentAdded,agentRemoved,agentStatusUpdated"
                .also { path ->
                    medusaManager.subscribe(
                        IMedusaManager.Sender.SenderSynapse,
                        path
                    )
                }
            "/tenants/mine/queues/${supervisedQueue.attributes.queueName}/callers;events=callerJoined,callerConnected,callerAbandoned,callerCompleted,callerRemoved,callerRecordingStatusChange"
                .also { path ->
                    medusaManager.subscribe(
                        IMedusaManager.Sender.SenderSynapse,
                        path
                    )
                }
        }
    }

    /**
     * On failure or an unsuccessful response, the callback gets false with the agent id. On
     * success, the supervised user is flagged and the same object is appended to the watched list,
     * or to a new list if none is loaded. The watched list is then re-sorted in its remembered
     * order. If the id is not in the supervised list, nothing is appended but the result is still
     * true.
     */
    fun addToWatchList(agentId: String, result: (Boolean, String) -> (Unit)) {
        synapseService.addAgentToWatchList(NGChatUtil.getNGUserEntityIdWithoutPrefix(), agentId,
            object : Callback<FuzeResponse<Any>> {
                override fun onFailure(call: Call<FuzeResponse<Any>>, t: Throwable) {
                    result(false, agentId)
                }

                override fun onResponse(call: Call<FuzeResponse<Any>>, response: Response<FuzeResponse<Any>>) {
                    if (!response.isSuccessful) {
                        result(false, agentId)
                        return
                    }
                    // flag the agent as watched in the supervised list
                    supervisedUsers.value?.find {
                        it.userId == agentId
                    }?.inWatchList = true
                    // Posts the same list object so observers hear about the flag change.
                    supervisedUsers.postValue(supervisedUsers.value)

                    (watchedUsers.value ?: mutableListOf()).also { wu ->
                        supervisedUsers.value?.find {
                            it.userId == agentId
                        }?.also {
                            wu.add(it)
                        }

                        orderAgentsBy(watchedUsersListOrder, wu, true)
                    }

                    result(true, agentId)
                }
            })
    }

    /**
     * Compares only the two counts. Null lists count as 0, so before either list loads this
     * returns true.
     */
    fun allAgentsAreWatched(): Boolean {
        return (supervisedUsers.value?.size ?: 0) == (watchedUsers.value?.size ?: 0)
    }

    /**
     * Fetches pages of 350 and recurses until the last page. A page is last when offset + limit >
     * total; with a total of 800, the pages at 0 and 350 continue and the page at 700 ends. When
     * offset + limit equals the total, one more request is made. A response without pagination
     * stores nothing.
     */
    fun fetchSupervisedAgents(offset: Int = 0) {
        // Always sorts by status descending; since orderAgentsBy stores the order, a fetch resets
        // the user's chosen order for this list.
        fun sortAndUpdate(users: MutableList<SupervisedUser>) {
            orderAgentsBy(Pair(CCQueueDetailsFragment.OrderBy.STATUS, Order.DESC), users, false)
        }

        // A fresh fetch starts from null, so pages from an earlier load are not appended to.
        if (offset == 0 && supervisedUsers.value != null) {
            supervisedUsers.value = null
        }

        synapseService.getSupervisedAgents(NGChatUtil.getNGUserEntityIdWithoutPrefix(), 350, offset,
            object : Callback<FuzeResponse<SupervisedStats>> {
                override fun onFailure(call: Call<FuzeResponse<SupervisedStats>>, t: Throwable) {
                    // On failure, an empty list is posted only when nothing is loaded yet, so
                    // earlier pages are kept.
                    if (supervisedUsers.value.isNullOrEmpty()) supervisedUsers.postValue(mutableListOf())
                }

                override fun onResponse(call: Call<FuzeResponse<SupervisedStats>>,
                                        response: Response<FuzeResponse<SupervisedStats>>) {
                    if (response.isSuccessful) {
                        val users = response.body()?.data?.attributes?.users ?: emptyList()
                        response.body()?.pagination?.also { pagination ->
                            if (pagination.offset + pagination.limit > pagination.total) {
                                (if (pagination.offset == 0) {
                                    // A single-page result uses the page alone; the last page of
                                    // several is appended to what is already held.
                                    users.toMutableList()
                                } else {
                                    (supervisedUsers.value ?: mutableListOf()).also {
                                        it.addAll(users)
                                    }
                                }).also { supervisedUsers ->
                                    sortAndUpdate(supervisedUsers)
                                }
                            } else {
                                users.toMutableList().also { supervisedUsers ->
                                    (this@ContactCenterViewModel.supervisedUsers.value ?: mutableListOf()).also { existing ->
                                        existing.addAll(supervisedUsers)
                                        sortAndUpdate(existing)
                                    }
                                }
                                // Requests the next page only after this page's users have been
                                // appended.
                                fetchSupervisedAgents(pagination.offset + pagination.limit)
                            }
                        }
                    } else {
                        if (supervisedUsers.value.isNullOrEmpty()) supervisedUsers.postValue(mutableListOf())
                    }
                }
            })
    }

    /**
     * Fetches pages of 100 queues and recurses like the agent fetch. Unlike the agent lists, the
     * queue list is kept and edited in place. It is sorted and subscribed on the last page, and
     * also on earlier pages once it grows past QUEUE_LIMIT.
     */
    fun fetchSupervisedQueues(offset: Int = 0) {
        // Replaces the list with a new copy sorted by display name, subscribes every queue's three
        // paths, records display names and reports the queue count to analytics. Because it reads
        // the whole list, each call subscribes every queue again.
        fun sortSupervisedQueues() {
            val sortedQueues = supervisedQueues.value?.sortedBy { it.displayName }?.toMutableList()
            supervisedQueues.value = sortedQueues
            subscribeToQueueStats()
            supervisedQueues.value?.forEach { queue ->
                supervisedQueueDescriptions[queue.attributes.queueName] = queue.displayName
            }
            sortedQueues?.let { MixPanelManager.getInstance().trackQueueCountEvent(it.size) }
        }

        // clear() empties the existing list object without notifying observers; a null value is
        // left as it is.
        if (offset == 0) {
            (supervisedQueues.value as? MutableList)?.clear()
        }

        synapseService.getSupervisedQueues(NGChatUtil.getNGUserEntityIdWithoutPrefix(), 100, offset,
            object : Callback<FuzeResponse<List<CallQueue>>> {
                override fun onFailure(call: Call<FuzeResponse<List<CallQueue>>>, t: Throwable) {
                    // The error flag is set for the failure, and an empty list is posted only if
                    // nothing is loaded, so loaded queues are kept.
                    supervisedQueuesError = true
                    if (supervisedQueues.value.isNullOrEmpty()) supervisedQueues.postValue(mutableListOf())
                }

                override fun onResponse(call: Call<FuzeResponse<List<CallQueue>>>,
                                        response: Response<FuzeResponse<List<CallQueue>>>) {
                    if (response.isSuccessful) {
                        supervisedQueuesError = false
                        val queues = response.body()?.data ?: mutableListOf()
                        response.body()?.pagination?.also { pagination ->
                            if (pagination.offset + pagination.limit > pagination.total) {
                                // A single-page result clears the list again, dropping anything
                                // added since the request started.
                                if (pagination.offset == 0) {
                                    (supervisedQueues.value as? MutableList)?.clear()
                                }
                                (supervisedQueues.value as? MutableList)?.addAll(queues) ?: run {
                                    supervisedQueues.value = queues.toMutableList()
                                }
                                sortSupervisedQueues()
                            } else {
                                (supervisedQueues.value as? MutableList)?.addAll(queues) ?: run {
                                    supervisedQueues.value = queues.toMutableList()
                                }
                                if ((supervisedQueues.value?.size ?: 0) > QUEUE_LIMIT) {
                                    sortSupervisedQueues()
                                }
                                fetchSupervisedQueues(pagination.offset + pagination.limit)
                            }
                        }
                    } else {
                        supervisedQueuesError = true
                        if (supervisedQueues.value.isNullOrEmpty()) supervisedQueues.postValue(mutableListOf())
                    }
                }
            })
    }

    /**
     * Works like fetchSupervisedAgents, using the watched list and its own remembered order. Pages
     * are 350 long, offset 0 first resets the value to null, and failures keep any pages already
     * loaded.
     */
    fun fetchWatchedAgents(offset: Int = 0) {
        fun sortAndUpdate(users: MutableList<SupervisedUser>) {
            orderAgentsBy(Pair(CCQueueDetailsFragment.OrderBy.STATUS, Order.DESC), users, true)
        }

        if (offset == 0 && watchedUsers.value != null) {
            watchedUsers.value = null
        }

        synapseService.getWatchedAgents(NGChatUtil.getNGUserEntityIdWithoutPrefix(), 350, offset,
            object : Callback<FuzeResponse<SupervisedStats>> {
                override fun onFailure(call: Call<FuzeResponse<SupervisedStats>>, t: Throwable) {
                    if (watchedUsers.value.isNullOrEmpty()) watchedUsers.postValue(mutableListOf())
                }

                override fun onResponse(call: Call<FuzeResponse<SupervisedStats>>,
                                        response: Response<FuzeResponse<SupervisedStats>>) {
                    if (response.isSuccessful) {
                        val users = response.body()?.data?.attributes?.users ?: emptyList()
                        response.body()?.pagination?.also { pagination ->
                            if (pagination.offset + pagination.limit > pagination.total) {
                                (if (pagination.offset == 0) {
                                    users.toMutableList()
                                } else {
                                    (watchedUsers.value ?: mutableListOf()).also {
                                        it.addAll(users)
                                    }
                                }).also { watchedUsers ->
                                    sortAndUpdate(watchedUsers)
                                }
                            } else {
                                users.toMutableList().also { watchedUsers ->
                                    (this@ContactCenterViewModel.watchedUsers.value ?: mutableListOf()).also { existing ->
                                        existing.addAll(watchedUsers)
                                        sortAndUpdate(existing)
                                    }
                                }
                                fetchWatchedAgents(pagination.offset + pagination.limit)
                            }
                        }
                    } else {
                        if (watchedUsers.value.isNullOrEmpty()) watchedUsers.postValue(mutableListOf())
                    }
                }
            })
    }

    /**
     * Each total sums over the loaded queues and is 0 when none are loaded.
     */
    fun getAbandonedCalls() = supervisedQueues.value.orEmpty().sumBy {
        it.attributes.queueStats.callsAbandoned }

    fun getActiveAgents() = supervisedQueues.value.orEmpty().sumBy {
        it.attributes.queueStats.agentsActive }

    fun getCompletedCalls() = supervisedQueues.value.orEmpty().sumBy {
        it.attributes.queueStats.callsCompleted }

    fun getOnCallAgents() = supervisedQueues.value.orEmpty().sumBy {
        it.attributes.queueStats.agentsOnQueueCalls }

    /**
     * Only queues with a service level set count toward this. For queues with 8 of 10 and 2 of 10
     * calls completed in service level, the helper receives 10 and 20.
     */
    fun getSLAInPercentage() = supervisedQueues.value.orEmpty().filter {
        it.attributes.serviceLevel != null }.let { queues ->
        SITHelpers.getSLAPercentageText(
            queues.sumBy { it.attributes.queueStats.completedInServiceLevel },
            queues.sumBy { it.attributes.queueStats.callsCompleted }
        )
    }

    fun getWaitingCalls() = supervisedQueues.value.orEmpty().sumBy {
        it.attributes.queueStats.callsWaiting }

    /**
     * Login, logout and resume send the request and only log the outcome through ActionResponse.
     * No local state changes here.
     */
    fun login(queueName: String, peerName: String) {
        synapseService.login(queueName, peerName, ActionResponse())
    }

    fun logout(queueName: String, peerName: String) {
        synapseService.logout(queueName, peerName, ActionResponse())
    }

    /**
     * The time shown in the user's status column: on a call, the connect time of the first call on
     * the first peer (a missing link at any step gives null); otherwise the highest-priority
     * agent's idle start, null only when it has no peers.
     */
    private fun SupervisedUser.statusTime(): Long? =
        if (isOnCall) onCallAgent?.attributes?.peers?.firstOrNull()?.calls?.firstOrNull()?.connectTime
        else getHighestPriorityAgent().attributes.peers.firstOrNull()?.idleStartTime

    /**
     * Stores the order for the chosen list first, so later event re-sorts read it. The sort
     * returns a new list and leaves the passed list unchanged. Each call launches its own
     * coroutine, and the sorted copy is posted to the list chosen by watchedList.
     */
    fun orderAgentsBy(order: Pair<CCQueueDetailsFragment.OrderBy, Order>,
                      users: MutableList<SupervisedUser>, watchedList: Boolean) {
        // Launched in this class's Main scope; the sort itself runs on the Main dispatcher.
        launch {
            withContext(Dispatchers.Main) {
                if (watchedList) watchedUsersListOrder = order else supervisedUsersListOrder = order
                // For Order.DESC, the chosen key is sorted with compareBy, smallest first with
                // nulls first. Status is compared as text, so priority 10 sorts before 2 because
                // "10" is less than "2". Times are the second key.
                val sortedList: List<SupervisedUser> = if (order.second == Order.DESC) {
                    if (order.first != CCQueueDetailsFragment.OrderBy.STATUS)
                        users.sortedWith(compareBy {
                            when (order.first) {
                                CCQueueDetailsFragment.OrderBy.AGENTS -> it.displayName?.lowercase()
                                CCQueueDetailsFragment.OrderBy.CALL_TIME -> it.statusTime()
                                CCQueueDetailsFragment.OrderBy.CALLS -> it.callsCompleted
                                else -> null
                            }
                        })
                    else users.sortedWith(compareBy(
                        { it.agentStatusPriority.toString() },
                        // compareBy sorts a null time before every time.
                        { it.statusTime() }
                    ))
                } else {
                    // For the other order, non-status keys use compareByDescending, largest first
                    // with nulls last. Status uses the negated numeric priority, so 10 sorts ahead
                    // of 2.
                    if (order.first != CCQueueDetailsFragment.OrderBy.STATUS)
                        users.sortedWith(compareByDescending {
                            when (order.first) {
                                CCQueueDetailsFragment.OrderBy.AGENTS -> it.displayName?.lowercase()
                                CCQueueDetailsFragment.OrderBy.CALL_TIME -> it.statusTime()
                                CCQueueDetailsFragment.OrderBy.CALLS -> it.callsCompleted
                                else -> null
                            }
                        })
                    else users.sortedWith(compareBy(
                        { -it.agentStatusPriority },
                        // inv() reverses the order of the times, missing times stay null. As a worked
                        // number, 5.inv() is -6 and 9.inv() is -10, so a time of 9 sorts ahead of 5.
                        { it.statusTime()?.inv() }
                    ))
                }
                // postValue may be called from any thread, and if several posts land before the
                // main thread runs, only the last list is delivered. toMutableList() posts a separate
                // list object.
                if (watchedList) watchedUsers.postValue(sortedList.toMutableList()) else supervisedUsers.postValue(sortedList.toMutableList())
            }
        }
    }

    /**
     * Sorts the queues by display name and sets a new list. This order is not stored, so the next
     * sortSupervisedQueues returns the list to ascending order.
     */
    fun orderBy(order: Order) {
        supervisedQueues.value = when (order) {
            Order.ASC -> supervisedQueues.value?.sortedBy { it.displayName }
            Order.DESC -> supervisedQueues.value?.sortedByDescending { it.displayName }
        }?.toMutableList()
    }

    /**
     * Starts all five steps without waiting; their responses can arrive in any order. Queue paths
     * are subscribed when the queue fetch completes.
     */
    fun reload() {
        fetchSupervisedQueues()
        fetchCallQueueAlerts()
        subscribeToAlerts()
        fetchSupervisedAgents()
        fetchWatchedAgents()
    }

    /**
     * Mirrors addToWatchList. On success, the supervised user's flag is cleared and posted, and
     * the matching object is removed in place from the watched list. The watched list is then
     * re-sorted in its remembered order. Failure or an unsuccessful response reports false with
     * the agent id.
     */
    fun removeAgentFromWatchList(agentId: String, result: (Boolean, String) -> (Unit)) {
        synapseService.removeAgentFromWatchList(NGChatUtil.getNGUserEntityIdWithoutPrefix(), agentId,
            object : Callback<FuzeResponse<Any>> {
                override fun onFailure(call: Call<FuzeResponse<Any>>, t: Throwable) {
                    result(false, agentId)
                }

                override fun onResponse(call: Call<FuzeResponse<Any>>, response: Response<FuzeResponse<Any>>) {
                    if (!response.isSuccessful) {
                        result(false, agentId)
                        return
                    }
                    // clear the watched flag in the supervised list
                    supervisedUsers.value?.find {
                        it.userId == agentId
                    }?.inWatchList = false
                    supervisedUsers.postValue(supervisedUsers.value)

                    (watchedUsers.value ?: mutableListOf()).also { wu ->
                        watchedUsers.value?.find {
                            it.userId == agentId
                        }?.also {
                            wu.remove(it)
                        }

                        orderAgentsBy(watchedUsersListOrder, wu, true)
                    }

                    result(true, agentId)
                }
            })
    }

    fun resumeQueue(queueName: String, peerName: String) {
        synapseService.resume(queueName, peerName, ActionResponse())
    }

    /**
     * Shared by login, logout and resumeQueue, each with a new instance. It only logs success or
     * failure and changes no state.
     */
    inner class ActionResponse : Callback<FuzeResponse<Any>> {
        override fun onFailure(call: Call<FuzeResponse<Any>>, t: Throwable) {
            LOGGER.error(TAG, "Agent action failed", t)
        }

        override fun onResponse(call: Call<FuzeResponse<Any>>, response: Response<FuzeResponse<Any>>) {
            if (response.isSuccessful) {
                LOGGER.info(TAG, "Agent action succeeded")
            } else {
                LOGGER.error(TAG, "Agent action failed")
            }
        }
    }

    /**
     * Lets the event handlers re-sort a list in the order last stored for it.
     */
    private fun getListOrder(watchedList: Boolean) = if (watchedList) {
        watchedUsersListOrder
    } else {
        supervisedUsersListOrder
    }
}
