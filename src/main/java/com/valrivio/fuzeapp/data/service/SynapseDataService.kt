/*
 * Maps the app's call-queue, call-monitoring, supervision, alert-rule and pickup-group operations
 * onto the Retrofit `SynapseInterface` proxy that `BaseDataService` exposes as `service`. Each
 * method turns its plain arguments into path values or a small request body and enqueues the call.
 * The caller's `Callback` therefore gets the `FuzeResponse` asynchronously, and nothing here
 * blocks, retries or inspects results. Outgoing requests can pass through the OkHttp interceptor
 * this class supplies, which adds the shared headers only while a non-empty token is available. No
 * state is kept here beyond what the base class holds.
 */
package com.valrivio.fuzeapp.data.service

import android.text.TextUtils

import com.valrivio.fuzeapp.data.net.SynapseInterface
import com.valrivio.fuzeapp.domain.model.call_queues.AgentAttributes
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueueAgent
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueueAlert
import com.valrivio.fuzeapp.domain.model.call_queues.QueueActionParams
import com.valrivio.fuzeapp.domain.model.call_queues.TransferCallQueueParams
import com.valrivio.fuzeapp.domain.model.call_queues.UserEndpointsResponse
import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitorParams
import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitoringResponse
import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitoringUserIdsResponse
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls
import com.valrivio.fuzeapp.domain.model.fuzecc.PriorityParams
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroup
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupAnswerRequestBody
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupAnswerResponse
import com.valrivio.fuzeapp.domain.model.sit.AlertRules
import com.valrivio.fuzeapp.domain.model.sit.QueueAlerts
import com.valrivio.fuzeapp.domain.model.sit.SupervisedStats
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.domain.service.SynapseServiceInterface
import com.valrivio.fuzeapp.domain.service.TokenProvider

import java.util.ArrayList

import okhttp3.Interceptor

import retrofit2.Callback

/**
 * Takes a base URL and a `TokenProvider` and passes both to `BaseDataService`, together with
 * `SynapseInterface::class.java`. That class is the type of the inherited `service` proxy that
 * every method below calls.
 */
class SynapseDataService(endPoint: String, tokenProvider: TokenProvider) :
    BaseDataService<SynapseInterface>(endPoint, tokenProvider, SynapseInterface::class.java),
    SynapseServiceInterface {

    /**
     * Copies each outgoing request into a new builder and decorates the copy only when a token
     * exists. It then forwards the rebuilt request down the chain and returns the chain's response
     * unchanged.
     */
    override fun buildInterceptor(): Interceptor {
        return Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder()
            // The safe call makes a null provider or a null token count as empty, just like "", so
            // such requests go out without the common headers instead of throwing.
            if (!TextUtils.isEmpty(tokenProvider?.token)) {
                addCommonHeaders(requestBuilder)
            }
            // Runs in both branches, so a missing token never stops a request here; the server
            // decides how to answer an unauthenticated call.
            chain.proceed(requestBuilder.build())
        }
    }

    /**
     * The queue name is passed as a separate argument and the peer name goes into a
     * `QueueActionParams` body. `logout` and `resume` build the same one-field body, while `pause`
     * adds its reason as the second argument.
     */
    override fun login(queueName: String, peerName: String, responseCallback: Callback<FuzeResponse<Any>>) {
        service.login(queueName, QueueActionParams(peerName)).enqueue(responseCallback)
    }

    override fun logout(queueName: String, peerName: String, responseCallback: Callback<FuzeResponse<Any>>) {
        service.logout(queueName, QueueActionParams(peerName)).enqueue(responseCallback)
    }

    override fun pause(queueName: String, peerName: String, reason: String, responseCallback: Callback<FuzeResponse<Any>>) {
        service.pause(queueName, QueueActionParams(peerName, reason)).enqueue(responseCallback)
    }

    override fun resume(queueName: String, peerName: String, responseCallback: Callback<FuzeResponse<Any>>) {
        service.resume(queueName, QueueActionParams(peerName)).enqueue(responseCallback)
    }

    override fun getUserEndpoints(user: String, responseCallback: Callback<FuzeResponse<ArrayList<UserEndpointsResponse>>>) {
        service.getUserEndpoints(user).enqueue(responseCallback)
    }

    override fun getQueues(user: String, responseCallback: Callback<FuzeResponse<ArrayList<CallQueue>>>) {
        service.getQueues(user).enqueue(responseCallback)
    }

    /**
     * `offset` and `limit` are forwarded exactly as given with no range checks, so paging and any
     * handling of zero or negative values are left to the server.
     */
    override fun getAgentsForQueue(queueName: String, offset: Int, limit: Int, responseCallback: Callback<FuzeResponse<ArrayList<CallQueueAgent>>>) {
        service.getAgentsForQueue(queueName, offset, limit).enqueue(responseCallback)
    }

    /**
     * Sends the client id, device and mode in a `CallMonitorParams` body. `startMonitoringOnQueue`
     * sends the same body and differs only by also passing the queue name.
     */
    override fun startMonitoring(callId: String, clientId: String, device: String, mode: String, responseCallbackUser: Callback<FuzeResponse<CallMonitoringResponse>>) {
        service.startMonitoring(callId, CallMonitorParams(clientId, device, mode)).enqueue(responseCallbackUser)
    }

    override fun startMonitoringOnQueue(queueName: String, callId: String, clientId: String, device: String, mode: String, responseCallbackUser: Callback<FuzeResponse<CallMonitoringResponse>>) {
        service.startMonitoringOnQueue(queueName, callId, CallMonitorParams(clientId, device, mode)).enqueue(responseCallbackUser)
    }

    override fun transferToExtension(queueName: String, callId: String, extension: String, responseCallback: Callback<FuzeResponse<CallMonitoringResponse>>) {
        // Both transfer methods pass the literal four-character string "null" as the first
        // `TransferCallQueueParams` argument. Here the second argument is the extension, whereas
        // `transferToQueue` passes a real null in that slot and puts the target queue third.
        service.transferToExtension(queueName, callId, TransferCallQueueParams("null", extension)).enqueue(responseCallback)
    }

    override fun transferToQueue(queueName: String, callId: String, toQueueName: String, responseCallback: Callback<FuzeResponse<CallMonitoringResponse>>) {
        service.transferToQueue(queueName, callId, TransferCallQueueParams("null", null, toQueueName)).enqueue(responseCallback)
    }

    override fun cherryPickCall(queueName: String, callId: String, device: String, responseCallback: Callback<FuzeResponse<CallMonitoringResponse>>) {
        // Passes the literal string "null" in the client-id slot plus the device, using the
        // two-argument `CallMonitorParams` so the mode takes whatever default that class defines.
        service.cherryPickCall(queueName, callId, CallMonitorParams("null", device)).enqueue(responseCallback)
    }

    override fun getQueueAgents(user: String, responseCallback: Callback<FuzeResponse<ArrayList<CallQueueAgent>>>) {
        service.getQueueAgents(user).enqueue(responseCallback)
    }

    override fun getQueueAgent(queueName: String, agentId: String, responseCallback: Callback<FuzeResponse<AgentAttributes>>) {
        service.getQueueAgent(queueName, agentId).enqueue(responseCallback)
    }

    /**
     * `PriorityParams` takes the priority first and the peer name second, which is the reverse of
     * this method's parameter order.
     */
    override fun changeAgentPriority(queueName: String, peerName: String, priority: Int, response: Callback<FuzeResponse<Any>>) {
        service.changeAgentPriority(queueName, PriorityParams(priority, peerName)).enqueue(response)
    }

    override fun switchMonitorMode(callId: String, monitorMode: String,  clientId: String, responseCallbackUser: Callback<FuzeResponse<CallMonitoringResponse>>) {
        // The new monitor mode travels as its own argument, while the body carries only the client
        // id. The queue variant below adds the queue name in front.
        service.switchMonitorMode(callId, monitorMode,  CallMonitorParams(clientId)).enqueue(responseCallbackUser)
    }

    override fun switchQueueMonitorMode(queueName: String,callId: String, monitorMode: String,  clientId: String, responseCallbackUser: Callback<FuzeResponse<CallMonitoringResponse>>) {
        service.switchQueueMonitorMode(queueName, callId, monitorMode,  CallMonitorParams(clientId)).enqueue(responseCallbackUser)
    }

    /**
     * The three supervision lookups share the user id, offset and limit arguments. Supervised
     * queues come back as a list, while supervised and watched agents both come back as
     * `SupervisedStats`.
     */
    override fun getSupervisedQueues(userId: String, offset: Int, limit: Int, responseCallback: Callback<FuzeResponse<List<CallQueue>>>) {
        service.getSupervisedQueues(userId, offset, limit).enqueue(responseCallback)
    }

    override fun getSupervisedAgents(userId: String, offset: Int, limit: Int, responseCallback: Callback<FuzeResponse<SupervisedStats>>) {
        service.getSupervisedAgents(userId, offset, limit).enqueue(responseCallback)
    }

    override fun getWatchedAgents(userId: String, offset: Int, limit: Int, responseCallback: Callback<FuzeResponse<SupervisedStats>>) {
        service.getWatchedAgents(userId, offset, limit).enqueue(responseCallback)
    }

    override fun getPauseReasons(organizationCode: String, responseCallback: Callback<FuzeResponse<ArrayList<String>>>) {
        service.getPauseReasons(organizationCode).enqueue(responseCallback)
    }

    override fun getSupervisedQueueCalls(queueName: String, responseCallback: Callback<FuzeResponse<List<Calls>>>) {
        service.getSupervisedQueueCalls(queueName).enqueue(responseCallback)
    }

    override fun getCallQueueAlerts(user: String, responseCallback: Callback<FuzeResponse<List<CallQueueAlert>>>) {
        service.getCallQueueAlerts(user).enqueue(responseCallback)
    }

    override fun getQueueCall(queueName: String, callId: String, responseCallback: Callback<FuzeResponse<Calls>>) {
        service.getQueueCall(queueName, callId).enqueue(responseCallback)
    }

    override fun getCalls(
        userId: String,
        responseCallback: Callback<FuzeResponse<List<Calls>>>
    ) {
        // Returns calls for one user id, unlike `getSupervisedQueueCalls`, which is keyed by queue
        // name.
        service.getCalls(userId).enqueue(responseCallback)
    }

    override fun getDirectReportsIds(
        userId: String,
        responseCallback: Callback<FuzeResponse<CallMonitoringUserIdsResponse>>
    ) {
        service.getDirectReportsIds(userId).enqueue(responseCallback)
    }

    override fun removeAgentFromWatchList(
        supervisorUserId: String,
        agentUserId: String,
        responseCallback: Callback<FuzeResponse<Any>>
    ) {
        // Add and remove take the same id pair, supervisor first and agent second, and a success
        // carries no typed payload.
        service.removeAgentFromWatchList(supervisorUserId, agentUserId).enqueue(responseCallback)
    }

    override fun addAgentToWatchList(
        supervisorUserId: String,
        agentUserId: String,
        responseCallback: Callback<FuzeResponse<Any>>
    ) {
        service.addAgentToWatchList(supervisorUserId, agentUserId).enqueue(responseCallback)
    }

    override fun getQueueAlertRules(
        queueName: String,
        responseCallback: Callback<FuzeResponse<List<QueueAlerts>>>
    ) {
        service.getQueueAlertRules(queueName).enqueue(responseCallback)
    }

    override fun createQueueAlert(
        alertRules: AlertRules,
        responseCallback: Callback<FuzeResponse<QueueAlerts>>
    ) {
        service.createQueueAlert(alertRules).enqueue(responseCallback)
    }

    override fun deleteQueueAlert(
        alertRules: AlertRules,
        responseCallback: Callback<FuzeResponse<QueueAlerts>>
    ) {
        // A null alert id is swapped for an empty string, so the request is still enqueued and no
        // exception is thrown locally.
        service.deleteQueueAlert(alertRules.id ?: "").enqueue(responseCallback)
    }

    override fun editQueueAlert(
        alertRules: AlertRules,
        responseCallback: Callback<FuzeResponse<QueueAlerts>>
    ) {
        // Uses the same empty-string fallback for the path id, but still sends the whole
        // `AlertRules` object as the body, its own id field included.
        service.editQueueAlert(alertRules.id ?: "", alertRules).enqueue(responseCallback)
    }

    override fun getPickupGroups(
        userId: String,
        responseCallback: Callback<FuzeResponse<List<PickupGroup>>>
    ) {
        service.getPickupGroups(userId).enqueue(responseCallback)
    }

    override fun answerPickupGroupCall(
        callId: String,
        pickupGroupId: Int,
        clientId: String,
        peer: String,
        callback: Callback<FuzeResponse<PickupGroupAnswerResponse>>
    ) {
        // The pickup group id goes out as an `Int` next to the call id. The client id and peer are
        // wrapped in a `PickupGroupAnswerRequestBody`.
        service.answerPickupGroupCall(
            callId,
            pickupGroupId,
            PickupGroupAnswerRequestBody(clientId, peer)
        ).enqueue(callback)
    }
}
