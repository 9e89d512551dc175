/*
 * Keeps the signed-in user's call queue state in memory and in step with a REST service and a push
 * channel. When the push channel starts, queues are fetched; a successful reply then subscribes to
 * queue stats, fetches agents and fetches pause reasons, while the user's endpoints are fetched in
 * parallel. Push events go through handleEvent, which either stores new stats or reloads
 * everything, and changes are announced as CallQueuesUpdatedEvent on the bus. Queue actions set a
 * transitional status, then send the request. The public lists are changed in place from network
 * callbacks, so any holder of a list sees its contents change.
 */
package com.valrivio.fuzeapp.controller

import android.text.TextUtils
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.CallQueuesUpdatedEvent
import com.valrivio.fuzeapp.data.bus.event.QueueCallerEvent
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueueAgent
import com.valrivio.fuzeapp.domain.model.call_queues.QueueCaller
import com.valrivio.fuzeapp.domain.model.call_queues.UserEndpointsResponse
import com.valrivio.fuzeapp.domain.model.medusa.Event
import com.valrivio.fuzeapp.domain.model.medusa.type.Sender
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.domain.service.SynapseServiceInterface
import com.valrivio.fuzeapp.util.FuzeGsonUtil
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import com.valrivio.fuzemeeting.applayer.model.Notification
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FuzeCallQueuesManager {

    private val medusaManager = FuzeManager.getInstance().medusaManager
    private val synapseService: SynapseServiceInterface = NetworkManager.getInstance().synapseService

    /**
     * Cleared and refilled by each successful queue fetch; agents are attached to each queue later
     * by fetchQueueAgents, so right after a reload a queue may briefly have no agents.
     */
    val callQueues = ArrayList<CallQueue>()
    /**
     * Flattened peers of all the user's endpoints, each tagged with a peerType derived from the
     * endpoint it came from.
     */
    val peers = ArrayList<UserEndpointsResponse.UserEndpoints.Peer>()
    /**
     * Filled from the organization code of the first queue; left as it was when no queue exists.
     */
    val pauseReasons = ArrayList<String>()

    companion object {
        val TAG: String = LogUtils.makeLogTag(FuzeCallQueuesManager::class.java)
        val LOGGER: LogUtils = LogUtils.getInstance()
    }

    /**
     * Read fresh on each access and compared with agent userId values to find the user's own agent
     * in a queue.
     */
    val userId: String
        get() = SettingManager.getInstance().wardenAccountConfig.wardenId.toString()

    fun onMedusaStarted() {

        // When the capability is off nothing is fetched, so the lists stay empty and every count
        // below returns zero.
        if (UserCapabilities.isCallQueuesEnabled())
            loadQueues()

    }

    fun setForeground() {

        // Works only on queues already loaded; before the first load callQueues is empty, and
        // loadQueues does the subscribing instead.
        subscribeQueueStats()

        callQueues.forEach {
            subscribeAgentEvents(it)
        }


    }

    /**
     * Paths are rebuilt the same way as when subscribing, with the user's agent id or "*", so each
     * one names the earlier subscription; caller subscriptions are removed separately by
     * unsubscribeQueueCallerEvents.
     */
    fun setBackground() {

        callQueues.forEach {
            medusaManager.unsubscribe("/tenants/mine/queues/${it.attributes.queueName}/stats")
            val agent = it.attributes.agents?.firstOrNull { it.userId == userId }
            medusaManager.unsubscribe("/tenants/mine/queues/${it.attributes.queueName}/agents/${agent?.id ?: "*"};events=agentAdded,agentRemoved,agentStatusUpdated")
        }

    }

    fun onMedusaSubscribedEvent(notification: Notification) {

    }

    private fun loadQueues() {

        val wardenId = SettingManager.getInstance().wardenAccountConfig?.wardenId

        // The callback runs later, so fetchUserEndpoints below starts without waiting for this
        // reply, and the two requests finish in any order.
        synapseService.getQueues(wardenId.toString(), object : Callback<FuzeResponse<ArrayList<CallQueue>>> {
            override fun onResponse(call: Call<FuzeResponse<ArrayList<CallQueue>>>, response: Response<FuzeResponse<ArrayList<CallQueue>>>) {

                if (response.isSuccessful) {
                    // Reached only on a successful status, so a failed or error reply keeps the
                    // previous queues.
                    callQueues.clear()
                    response.body()?.data?.let { callQueues.addAll(it) }

                    // Order matters: stats subscriptions need the new list, fetchQueueAgents
                    // attaches agents and subscribes agent events, and fetchPauseReasons reads the
                    // organization code of the first queue.
                    subscribeQueueStats()

                    fetchQueueAgents()

                    fetchPauseReasons()

                }

            }

            override fun onFailure(call: Call<FuzeResponse<ArrayList<CallQueue>>>, t: Throwable) {
                LOGGER.error(FuzeCallQueuesManager.TAG, "failed to fetch call queues", t)
            }
        })

        fetchUserEndpoints()

    }

    private fun fetchPauseReasons() {

        // Returns without a request when there are no queues or the first one has no organization
        // code.
        val organizationCode = callQueues.firstOrNull()?.attributes?.organizationCode ?: return

        synapseService.getPauseReasons(organizationCode, object : Callback<FuzeResponse<ArrayList<String>>> {
            override fun onResponse(call: Call<FuzeResponse<ArrayList<String>>>, response: Response<FuzeResponse<ArrayList<String>>>) {
                // The list is replaced only when the reply carries data; an error reply leaves the
                // old reasons.
                response.body()?.data?.let {
                    pauseReasons.clear()
                    pauseReasons.addAll(it)
                }
            }

            override fun onFailure(call: Call<FuzeResponse<ArrayList<String>>>, t: Throwable) {
                LOGGER.error(FuzeCallQueuesManager.TAG, "failed to fetch pause reasons for organizationCode: $organizationCode")
            }
        })

    }

    private fun fetchQueueAgents() {

        val wardenId = SettingManager.getInstance().wardenAccountConfig?.wardenId

        synapseService.getQueueAgents(wardenId.toString(), object : Callback<FuzeResponse<ArrayList<CallQueueAgent>>> {
            override fun onResponse(call: Call<FuzeResponse<ArrayList<CallQueueAgent>>>, response: Response<FuzeResponse<ArrayList<CallQueueAgent>>>) {
                // Copies the wrapper id onto the attributes object, so agent.id can be used in
                // subscription paths; an empty or error reply gives an empty agent list.
                val allAgents = response.body()?.data?.map { it ->
                    val agent = it.attributes
                    agent.id = it.id
                    agent
                } ?: listOf()
                callQueues.forEach {
                    // Agents are matched on queueName against the queue id, e.g. an agent with
                    // queueName "q7" goes to the queue whose id is "q7"; a queue with no match
                    // gets an empty list.
                    val queueAgents = allAgents.filter { agent -> agent.queueName == it.id }
                    it.attributes.agents = queueAgents
                    // Subscribed after agents are assigned, so the path can carry the user's agent
                    // id rather than "*".
                    subscribeAgentEvents(it)
                }
                // Posted whatever the reply held, so listeners refresh even when no agents came
                // back.
                BusProvider.getInstance().post(CallQueuesUpdatedEvent())
            }

            override fun onFailure(call: Call<FuzeResponse<ArrayList<CallQueueAgent>>>, t: Throwable) {
                LOGGER.error(FuzeCallQueuesManager.TAG, "failed to fetch agents ", t)
                // Also posted on failure, so listeners still receive an update.
                BusProvider.getInstance().post(CallQueuesUpdatedEvent())
            }
        })

    }

    private fun fetchUserEndpoints() {

        synapseService.getUserEndpoints(userId, object : Callback<FuzeResponse<ArrayList<UserEndpointsResponse>>> {

            override fun onResponse(call: Call<FuzeResponse<ArrayList<UserEndpointsResponse>>>, response: Response<FuzeResponse<ArrayList<UserEndpointsResponse>>>) {
                response.body()?.data?.let {
                    val allPeers = ArrayList<UserEndpointsResponse.UserEndpoints.Peer>()
                    it.forEach {
                        // Defaults to PHONE; only an exact identifier match selects MOBILE or
                        // DESKTOP, and every peer of that endpoint gets the same type.
                        var type = UserEndpointsResponse.UserEndpoints.Peer.PeerType.PHONE
                        if (it.attributes.type == UserEndpointsResponse.UserEndpoints.Peer.PeerType.MOBILE.identifier) {
                            type = UserEndpointsResponse.UserEndpoints.Peer.PeerType.MOBILE
                        } else if (it.attributes.type == UserEndpointsResponse.UserEndpoints.Peer.PeerType.DESKTOP.identifier) {
                            type = UserEndpointsResponse.UserEndpoints.Peer.PeerType.DESKTOP
                        }
                        it.attributes.peers.forEach {
                            it.peerType = type
                        }
                        allPeers.addAll(it.attributes.peers)
                    }
                    // The full list is built first and swapped in at once, so peers is never left
                    // half filled.
                    peers.clear()
                    peers.addAll(allPeers)
                }
            }

            override fun onFailure(call: Call<FuzeResponse<ArrayList<UserEndpointsResponse>>>, t: Throwable) {
                LOGGER.error(FuzeCallQueuesManager.TAG, "failed to fetch endpoints for user")
            }
        })

    }

    fun handleEvent(event: Event) {

        // Both stats and agent events are parsed as QueueStats only to read queueName, which is
        // matched against the queue id.
        val queueStats = FuzeGsonUtil.getInstance().fromJson(event.content, CallQueue.Attributes.QueueStats::class.java) as CallQueue.Attributes.QueueStats
        val queue = callQueues.firstOrNull { TextUtils.equals(it.id, queueStats.queueName) }
        // Any agent change for a known queue triggers a full reload, which re-fetches the queues,
        // agents and pause reasons and subscribes again.
        if (event.path.contains("/agents")) {
            //agentAdded, agentRemoved, agentStatusUpdated
            if (queue != null)
                loadQueues()
        } else {
            // A stats push replaces the stats and returns any SIGNING_IN, PAUSING or other
            // transitional status to IDLE; this is how a successful action leaves its transitional
            // status.
            queue?.apply {
                attributes.queueStats = queueStats
                status = CallQueue.QueueStatus.IDLE
            }
            // Posted even when no queue matched the event.
            BusProvider.getInstance().post(CallQueuesUpdatedEvent())
        }

    }

    /**
     * Counts queues where the user is signed in and the queue is dynamic.
     */
    fun signedInDynamicQueues(): Int = callQueues.count {
        it.isUserLoggedIn(userId) && it.isDynamic
    }

    fun signedInQueues(): Int = callQueues.count {
        it.isUserLoggedIn(userId)
    }

    fun signedOutQueues(): Int = callQueues.count {
        !it.isUserLoggedIn(userId)
    }

    fun pausedQueues(): Int = callQueues.count {
        it.isUserPaused(userId)
    }

    fun allQueuesPaused(): Boolean {
        // Also true when nothing is signed in: 0 paused equals 0 signed in; with 3 signed in and 2
        // paused it is false.
        return pausedQueues() == signedInQueues()
    }

    /**
     * Callers acting on many queues leave post false and post one bus event themselves after the
     * loop.
     */
    fun login(callQueue: CallQueue, peerName: String, post: Boolean = false) {

        // The status is set before the request; ActionResponse resets it to IDLE on an error reply.
        callQueue.status = CallQueue.QueueStatus.SIGNING_IN

        synapseService.login(callQueue.id, peerName, ActionResponse(Action.LOGIN, callQueue))

        if (post) {
            BusProvider.getInstance().post(CallQueuesUpdatedEvent())
            MixPanelManager.getInstance().trackCallQueueEvent("signIn")
        }

    }

    fun logout(callQueue: CallQueue, peerName: String, post: Boolean = false) {

        callQueue.status = CallQueue.QueueStatus.SIGNING_OUT

        // Same pattern as login: status SIGNING_OUT first, then the request, with ActionResponse
        // resetting it to IDLE on an error reply.
        synapseService.logout(callQueue.id, peerName, ActionResponse(Action.LOGOUT, callQueue))

        if (post) {
            BusProvider.getInstance().post(CallQueuesUpdatedEvent())
            MixPanelManager.getInstance().trackCallQueueEvent("signOut")
        }

    }

    fun pause(callQueue: CallQueue, peerName: String, reason: String, post: Boolean = false) {

        callQueue.status = CallQueue.QueueStatus.PAUSING

        synapseService.pause(callQueue.id, peerName, reason, ActionResponse(Action.PAUSE, callQueue))

        if (post) {
            BusProvider.getInstance().post(CallQueuesUpdatedEvent())
            MixPanelManager.getInstance().trackCallQueueEvent(MixPanelManager.PAUSE)
        }

    }

    /**
     * Skips queues where the user is already paused or has no agent entry, then sends one pause
     * per unpaused peer, e.g. two unpaused peers give two requests, each setting the queue to
     * PAUSING.
     */
    fun pauseAll(reason: String) {

        callQueues.filter { it.isUserPaused(userId).not() }.forEach { callQueue ->
            callQueue.attributes.agents?.firstOrNull { it.userId == userId }?.let { agent ->
                val names = agent.peers?.filter { it.paused.not() }?.map { it.peerName } ?: listOf()
                names.forEach {
                    pause(callQueue, it, reason)
                }
            }
        }

        BusProvider.getInstance().post(CallQueuesUpdatedEvent())
        MixPanelManager.getInstance().trackCallQueueEvent(MixPanelManager.PAUSE_ALL)
    }

    /**
     * Re-sends pause with the new reason for peers already paused, so only the reason changes; it
     * is tracked as PAUSE_ALL.
     */
    fun changeAllPauseReasons(reason: String) {
        callQueues.filter { it.isUserPaused(userId) }.forEach { callQueue ->
            callQueue.attributes.agents?.firstOrNull { it.userId == userId }?.let { agent ->
                val names = agent.peers?.filter { it.paused }?.map { it.peerName } ?: listOf()
                names.forEach {
                    pause(callQueue, it, reason)
                }
            }
        }

        BusProvider.getInstance().post(CallQueuesUpdatedEvent())
        MixPanelManager.getInstance().trackCallQueueEvent(MixPanelManager.PAUSE_ALL)
    }

    fun resume(callQueue: CallQueue, peerName: String, post: Boolean = false) {

        callQueue.status = CallQueue.QueueStatus.RESUMING

        synapseService.resume(callQueue.id, peerName, ActionResponse(Action.RESUME, callQueue))

        if (post) {
            BusProvider.getInstance().post(CallQueuesUpdatedEvent())
            MixPanelManager.getInstance().trackCallQueueEvent(MixPanelManager.RESUME)
        }

    }

    /**
     * Resumes each paused peer of the user's agent in each paused queue, then posts a single
     * update.
     */
    fun resumeAll() {

        callQueues.filter { it.isUserPaused(userId) }.forEach { callQueue ->
            callQueue.attributes.agents?.firstOrNull { it.userId == userId }?.let { agent ->
                val names = agent.peers?.filter { it.paused }?.map { it.peerName } ?: listOf()
                names.forEach {
                    resume(callQueue, it)
                }
            }
        }

        BusProvider.getInstance().post(CallQueuesUpdatedEvent())
        MixPanelManager.getInstance().trackCallQueueEvent(MixPanelManager.RESUME_ALL)
    }

    /**
     * Signs out one peer per signed-in queue, the one getSignedInPeer returns; queues with no such
     * peer name are skipped, and unlike batchLogin no bus event is posted here.
     */
    fun logoutAll() {

        callQueues.filter { it.isUserLoggedIn()  }.forEach { callQueue ->
            callQueue.getSignedInPeer()?.peerName?.let {
                logout(callQueue, it)
            }
        }

        MixPanelManager.getInstance().trackCallQueueEvent(MixPanelManager.SIGN_OUT_ALL)
    }

    /**
     * The parameter shadows the field, so only the queues passed in are signed in, all with the
     * same peer.
     */
    fun batchLogin(callQueues: List<CallQueue>, peerName: String) {

        callQueues.forEach {
            login(it, peerName)
        }

        BusProvider.getInstance().post(CallQueuesUpdatedEvent())
        MixPanelManager.getInstance().trackCallQueueEvent(MixPanelManager.SIGN_IN_ALL)
    }

    fun subscribeQueueCallerEvents() {

        // Caller events are subscribed only for queues where the user is signed in.
        callQueues.filter { it.isUserLoggedIn() }.forEach {
            medusaManager.subscribe(Sender.Synapse.toString(), "/tenants/mine/queues/${it.attributes.queueName}/callers;events=callerMonitorStart,callerMonitorStop,callerMonitorStatusChange")
        }

    }

    fun unsubscribeQueueCallerEvents() {

        callQueues.forEach {
            // Unsubscribes every queue, including ones never subscribed for caller events.
            medusaManager.unsubscribe("/tenants/mine/queues/${it.attributes.queueName}/callers")
        }

    }

    private fun subscribeQueueStats() {
        callQueues.forEach {
            medusaManager.subscribe(Sender.Synapse.toString(), "/tenants/mine/queues/${it.attributes.queueName}/stats;events=queueStatsUpdated")
        }
    }

    private fun subscribeAgentEvents(callQueue: CallQueue) {
        // Falls back to "*" when the user has no agent in this queue or agents are not loaded yet.
        val agentId = callQueue.attributes.agents?.firstOrNull { it.userId == userId }?.id
        medusaManager.subscribe(Sender.Synapse.toString(), "/tenants/mine/queues/${callQueue.attributes.queueName}/agents/${agentId ?: "*"};events=agentAdded,agentRemoved,agentStatusUpdated")
    }

    enum class Action {
        LOGIN, LOGOUT, PAUSE, RESUME
    }

    /**
     * One instance per request. An error status resets the queue to IDLE and posts an update;
     * success only logs, leaving the transitional status until a stats push sets IDLE; onFailure
     * only logs, so the status stays transitional.
     */
    class ActionResponse(val type: Action, val callQueue: CallQueue) : Callback<FuzeResponse<Any>> {

        override fun onResponse(call: Call<FuzeResponse<Any>>, response: Response<FuzeResponse<Any>>) {
            if (!response.isSuccessful) {
                LOGGER.error(FuzeCallQueuesManager.TAG, "$type failed ${callQueue.id}, code ${response.code()}")
                callQueue.status = CallQueue.QueueStatus.IDLE
                BusProvider.getInstance().post(CallQueuesUpdatedEvent())
                return
            }
            // The when is exhaustive over Action, so adding a value requires a new branch here and
            // in onFailure.
            val message: String = when (type) {
                Action.LOGIN -> {
                    "login succeed ${callQueue.id}"
                }
                Action.LOGOUT -> {
                    "logout succeed ${callQueue.id}"
                }
                Action.PAUSE -> {
                    "pause succeed ${callQueue.id}"
                }
                Action.RESUME -> {
                    "resume succeed ${callQueue.id}"
                }
            }
            LOGGER.debug(FuzeCallQueuesManager.TAG, message)
        }

        override fun onFailure(call: Call<FuzeResponse<Any>>, t: Throwable) {
            val message: String = when (type) {
                Action.LOGIN -> {
                    "login failed ${callQueue.id}"
                }
                Action.LOGOUT -> {
                    "logout failed ${callQueue.id}"
                }
                Action.PAUSE -> {
                    "pause failed ${callQueue.id}"
                }
                Action.RESUME -> {
                    "resume failed ${callQueue.id}"
                }
            }
            LOGGER.error(FuzeCallQueuesManager.TAG, message, t)
        }
    }

    /**
     * One entry per paused queue with a non-empty reason, duplicates kept: two queues paused with
     * "Lunch" give ["Lunch", "Lunch"].
     */
    fun getReasonsBeingUsed(): ArrayList<String> {
        val reasons = ArrayList<String>()
        callQueues.filter { it.isUserPaused(userId) }.forEach { callQueue ->
            val reason = callQueue.getUserPausedReason()
            if (!reason.isNullOrEmpty()) reasons.add(reason)
        }
        return reasons
    }

    fun handleCallerEvent(event: Event) {

        // The caller event is parsed and re-posted on the bus; no manager state is changed.
        val queueCaller = FuzeGsonUtil.getInstance().fromJson(event.content, QueueCaller::class.java) as QueueCaller
        BusProvider.getInstance().post(QueueCallerEvent(queueCaller))
    }
}
