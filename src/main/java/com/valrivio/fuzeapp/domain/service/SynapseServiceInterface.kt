/*
 * Declares asynchronous calls for call queues, agents, monitoring, pickup groups and alert rules,
 * each handing its parsed FuzeResponse to a retrofit Callback rather than returning it. Every
 * method returns Unit, so callers get data only in onResponse or onFailure. Several operations
 * come in a user-wide and a queue-scoped form, and paged lists take an offset and limit pair.
 * Identifiers are plain strings except the pickup group id, and agent priority is an Int.
 */
package com.valrivio.fuzeapp.domain.service

import com.valrivio.fuzeapp.domain.model.call_queues.AgentAttributes
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueueAgent
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueueAlert
import com.valrivio.fuzeapp.domain.model.call_queues.UserEndpointsResponse
import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitoringResponse
import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitoringUserIdsResponse
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroup
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupAnswerResponse
import com.valrivio.fuzeapp.domain.model.sit.AlertRules
import com.valrivio.fuzeapp.domain.model.sit.QueueAlerts
import com.valrivio.fuzeapp.domain.model.sit.SupervisedStats
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import retrofit2.Callback

interface SynapseServiceInterface {

    /**
     * The endpoint list is typed as ArrayList, so receivers can mutate it in place.
     */
    fun getUserEndpoints(userId: String, callback: Callback<FuzeResponse<ArrayList<UserEndpointsResponse>>>)

    /**
     * Login and logout each name one user and one queue, so membership changes one queue per call.
     */
    fun login(userId: String, queueId: String, callback: Callback<FuzeResponse<Any>>)

    fun logout(
        userId: String,
        queueId: String,
        callback: Callback<FuzeResponse<Any>>
    )

    fun getQueues(
        userId: String,
        callback: Callback<FuzeResponse<ArrayList<CallQueue>>>
    )

    fun getPauseReasons(
        userId: String,
        callback: Callback<FuzeResponse<ArrayList<String>>>
    )

    /**
     * Unlike resume, pause also takes a reasonId; getPauseReasons above lists reasons as plain
     * strings.
     */
    fun pause(
        userId: String,
        queueId: String,
        reasonId: String,
        callback: Callback<FuzeResponse<Any>>
    )

    fun resume(
        userId: String,
        queueId: String,
        callback: Callback<FuzeResponse<Any>>
    )

    /**
     * Unpaged counterpart of getAgentsForQueue, which adds offset and limit; both return an
     * ArrayList of CallQueueAgent.
     */
    fun getQueueAgents(queueId: String, callback: Callback<FuzeResponse<ArrayList<CallQueueAgent>>>)

    fun getAgentsForQueue(queueId: String, offset: Int, limit: Int, callback: Callback<FuzeResponse<ArrayList<CallQueueAgent>>>)

    /**
     * Returns QueueAlerts, the same type produced by the create, edit and delete alert calls at
     * the end.
     */
    fun getQueueAlertRules(queueId: String, callback: Callback<FuzeResponse<List<QueueAlerts>>>)

    fun getQueueCall(queueId: String, callId: String, callback: Callback<FuzeResponse<Calls>>)

    /**
     * Transfer, monitor-mode and cherry-pick calls all answer with a CallMonitoringResponse.
     */
    fun transferToQueue(userId: String,
                              callId: String,
                              queueId: String,
                              callback: Callback<FuzeResponse<CallMonitoringResponse>>)

    fun transferToExtension(userId: String,
                            callId: String,
                            extension: String,
                            callback: Callback<FuzeResponse<CallMonitoringResponse>>)

    /**
     * User-wide variant; switchQueueMonitorMode below adds a queueId before callId for a
     * queue-scoped call.
     */
    fun switchMonitorMode(userId: String,
                          callId: String,
                          mode: String,
                          callback: Callback<FuzeResponse<CallMonitoringResponse>>)

    fun switchQueueMonitorMode(userId: String,
                          queueId: String,
                          callId: String,
                          mode: String,
                          callback: Callback<FuzeResponse<CallMonitoringResponse>>)

    fun cherryPickCall(userId: String,
                       queueId: String,
                       callId: String,
                       callback: Callback<FuzeResponse<CallMonitoringResponse>>)

    /**
     * Paged with offset and limit, unlike getQueues, which takes no paging arguments.
     */
    fun getSupervisedQueues(userId: String,
                            offset: Int,
                            limit: Int,
                            callback: Callback<FuzeResponse<List<CallQueue>>>)

    fun getDirectReportsIds(userId: String,
                            callback: Callback<FuzeResponse<CallMonitoringUserIdsResponse>>)

    /**
     * Yields CallQueueAlert items, a different type from the QueueAlerts returned by
     * getQueueAlertRules.
     */
    fun getCallQueueAlerts(
        queueId: String,
        callback: Callback<FuzeResponse<List<CallQueueAlert>>>
    )

    fun getCalls(userId: String,
                 callback: Callback<FuzeResponse<List<Calls>>>)

    fun getSupervisedQueueCalls(queueId: String,
                                callback: Callback<FuzeResponse<List<Calls>>>)

    fun getPickupGroups(userId: String,
                        callback: Callback<FuzeResponse<List<PickupGroup>>>)

    /**
     * pickupGroupId is an Int here while every other id in this interface is a String.
     */
    fun answerPickupGroupCall(
        userId: String,
        pickupGroupId: Int,
        callId: String,
        endpointType: String,
        callback: Callback<FuzeResponse<PickupGroupAnswerResponse>>
    )

    fun changeAgentPriority(userId: String,
                          agentId: String,
                          priority: Int,
                          callback: Callback<FuzeResponse<Any>>)

    /**
     * Queue-scoped form of startMonitoring below, adding queueId ahead of agentId; both pass an
     * endpointType string.
     */
    fun startMonitoringOnQueue(userId: String,
                               queueId: String,
                               agentId: String,
                               callId: String,
                               endpointType: String,
                               callback: Callback<FuzeResponse<CallMonitoringResponse>>)

    fun startMonitoring(userId: String,
                        agentId: String,
                        callId: String,
                        endpointType: String,
                        callback: Callback<FuzeResponse<CallMonitoringResponse>>)

    /**
     * Shares SupervisedStats and offset/limit paging with getWatchedAgents below.
     */
    fun getSupervisedAgents(userId: String,
                            offset: Int,
                            limit: Int,
                            callback: Callback<FuzeResponse<SupervisedStats>>)

    fun getWatchedAgents(userId: String,
                         offset: Int,
                         limit: Int,
                         callback: Callback<FuzeResponse<SupervisedStats>>)

    fun getQueueAgent(queueId: String,
                      agentId: String,
                      callback: Callback<FuzeResponse<AgentAttributes>>)

    /**
     * Add and remove take the same userId and agentId pair and return an untyped FuzeResponse<Any>
     * body.
     */
    fun addAgentToWatchList(userId: String,
                            agentId: String,
                            callback: Callback<FuzeResponse<Any>>)

    fun removeAgentFromWatchList(userId: String,
                                 agentId: String,
                                 callback: Callback<FuzeResponse<Any>>)

    /**
     * Create, edit and delete each send a whole AlertRules object rather than a bare id, so delete
     * needs the rule data too.
     */
    fun createQueueAlert(
        alertRules: AlertRules,
        callback: Callback<FuzeResponse<QueueAlerts>>
    )

    fun editQueueAlert(
        alertRules: AlertRules,
        callback: Callback<FuzeResponse<QueueAlerts>>
    )

    fun deleteQueueAlert(
        alertRules: AlertRules,
        callback: Callback<FuzeResponse<QueueAlerts>>
    )

}
