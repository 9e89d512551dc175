/*
 * Declares the Retrofit HTTP endpoints for call queues, queue alert rules, supervised and watched
 * agents, call monitoring, call transfers and pickup groups. Each path is relative and resolves
 * against the base URL of the Retrofit instance that builds the implementation. Values in braces
 * are filled from the matching @Path arguments, and the paged lists take limit and offset as query
 * parameters. No method sends anything when called: each returns a retrofit2.Call that the caller
 * must execute or enqueue. The result arrives wrapped in FuzeResponse.
 */
package com.valrivio.fuzeapp.data.net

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
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SynapseInterface {
    // call queues
    @GET("organizations/{orgCode}/queues/pausereasons")
    fun getPauseReasons(@Path("orgCode") organizationCode: String): Call<FuzeResponse<ArrayList<String>>>

    /**
     * The AlertRules body is serialized by the converter set on the Retrofit instance, and the
     * response carries the QueueAlerts created from it.
     */
    @POST("alerts/queues/rules")
    fun createQueueAlert(@Body alertRules: AlertRules): Call<FuzeResponse<QueueAlerts>>

    @GET("users/{userId}/endpoints")
    fun getUserEndpoints(@Path("userId") userId: String): Call<FuzeResponse<ArrayList<UserEndpointsResponse>>>

    /**
     * The argument named queueName fills the {userId} segment, so the path is built from whatever
     * value is passed here.
     */
    @GET("alerts/queues/users/{userId}/notifications")
    fun getCallQueueAlerts(@Path("userId") queueName: String): Call<FuzeResponse<List<CallQueueAlert>>>

    @GET("users/{userId}/queues/stats")
    fun getQueues(@Path("userId") userId: String): Call<FuzeResponse<ArrayList<CallQueue>>>

    /**
     * The page is chosen by the query string; for example, limit 20 and offset 40 produce
     * ?limit=20&offset=40, which is the third page of 20.
     */
    @GET("users/{userId}/queues/supervised/stats")
    fun getSupervisedQueues(@Path("userId") userId: String,
                            @Query("limit") limit: Int,
                            @Query("offset") offset: Int): Call<FuzeResponse<List<CallQueue>>>

    /**
     * Login, logout, pause and resume share one shape: the queue name picks the queue,
     * QueueActionParams is the body, and the payload is typed as Any, so callers get no typed
     * result.
     */
    @POST("queues/{queueName}/login")
    fun login(@Path("queueName") queueName: String,
              @Body queueActionParams: QueueActionParams): Call<FuzeResponse<Any>>

    @POST("queues/{queueName}/logout")
    fun logout(@Path("queueName") queueName: String,
               @Body queueActionParams: QueueActionParams): Call<FuzeResponse<Any>>

    @POST("queues/{queueName}/pause")
    fun pause(@Path("queueName") queueName: String,
              @Body queueActionParams: QueueActionParams): Call<FuzeResponse<Any>>

    @POST("queues/{queueName}/resume")
    fun resume(@Path("queueName") queueName: String,
               @Body queueActionParams: QueueActionParams): Call<FuzeResponse<Any>>

    @GET("users/{userId}/agents/supervised")
    fun getSupervisedAgents(@Path("userId") userId: String,
                            @Query("limit") limit: Int,
                            @Query("offset") offset: Int): Call<FuzeResponse<SupervisedStats>>

    /**
     * Adding and removing a watched agent use the same URL and send no body; only the HTTP verb,
     * POST here and DELETE below, selects the action.
     */
    @POST("users/{supervisorUserId}/agents/watched/users/{agentUserId}")
    fun addAgentToWatchList(@Path("supervisorUserId") supervisorUserId: String,
                            @Path("agentUserId") agentUserId: String): Call<FuzeResponse<Any>>

    @DELETE("users/{supervisorUserId}/agents/watched/users/{agentUserId}")
    fun removeAgentFromWatchList(@Path("supervisorUserId") supervisorUserId: String,
                                 @Path("agentUserId") agentUserId: String): Call<FuzeResponse<Any>>

    /**
     * Paged with limit and offset like getSupervisedAgents, and it returns the same
     * SupervisedStats type.
     */
    @GET("users/{userId}/agents/watched")
    fun getWatchedAgents(@Path("userId") userId: String,
                         @Query("limit") limit: Int,
                         @Query("offset") offset: Int): Call<FuzeResponse<SupervisedStats>>

    @GET("queues/{queueName}/calls/{callId}")
    fun getQueueCall(@Path("queueName") queueName: String,
                     @Path("callId") callId: String): Call<FuzeResponse<Calls>>

    /**
     * Agents of a single queue, paged by limit and offset.
     */
    @GET("queues/{queueName}/agents")
    fun getAgentsForQueue(@Path("queueName") queueName: String,
                          @Query("limit") limit: Int,
                          @Query("offset") offset: Int): Call<FuzeResponse<ArrayList<CallQueueAgent>>>

    /**
     * The queueName argument fills the {userId} segment of the path.
     */
    @GET("users/{userId}/agents")
    fun getQueueAgents(@Path("userId") queueName: String): Call<FuzeResponse<ArrayList<CallQueueAgent>>>

    @GET("queues/{queueName}/calls")
    fun getSupervisedQueueCalls(@Path("queueName") queueName: String): Call<FuzeResponse<List<Calls>>>

    /**
     * Lists the alert rules of one queue; the rules are created, edited and deleted through the
     * ruleId endpoints around it.
     */
    @GET("alerts/queues/{queueName}/rules")
    fun getQueueAlertRules(@Path("queueName") queueName: String): Call<FuzeResponse<List<QueueAlerts>>>

    /**
     * PUT replaces the rule named by ruleId with the AlertRules body.
     */
    @PUT("alerts/queues/rules/{ruleId}")
    fun editQueueAlert(@Path("ruleId") ruleId: String,
                       @Body alertRules: AlertRules): Call<FuzeResponse<QueueAlerts>>

    @DELETE("alerts/queues/rules/{ruleId}")
    fun deleteQueueAlert(@Path("ruleId") ruleId: String): Call<FuzeResponse<QueueAlerts>>

    /**
     * Agent priority is set by a POST to the queue's penalty endpoint, with PriorityParams as the
     * body.
     */
    @POST("queues/{queueName}/penalty")
    fun changeAgentPriority(@Path("queueName") queueName: String,
                            @Body priorityParams: PriorityParams): Call<FuzeResponse<Any>>

    // call queue calls

    @POST("queues/{queueName}/calls/{callId}/transferToQueue")
    fun transferToQueue(@Path("queueName") queueName: String,
                        @Path("callId") callId: String,
                        @Body callQueueParams: TransferCallQueueParams): Call<FuzeResponse<CallMonitoringResponse>>

    /**
     * Takes the same body and response types as transferToQueue; the two requests differ only in
     * the last path segment.
     */
    @POST("queues/{queueName}/calls/{callId}/transferToExtension")
    fun transferToExtension(@Path("queueName") queueName: String,
                            @Path("callId") callId: String,
                            @Body callQueueParams: TransferCallQueueParams): Call<FuzeResponse<CallMonitoringResponse>>

    // call monitoring

    @GET("users/{userId}/callMonitoringUserIds")
    fun getDirectReportsIds(@Path("userId") userId: String): Call<FuzeResponse<CallMonitoringUserIdsResponse>>

    /**
     * The argument named userId fills the {callId} segment.
     */
    @POST("calls/{callId}/monitor")
    fun startMonitoring(@Path("callId") userId: String,
                        @Body callMonitorParams: CallMonitorParams): Call<FuzeResponse<CallMonitoringResponse>>

    /**
     * This is the queue-scoped form of startMonitoring; the userId argument again fills {callId}.
     */
    @POST("queues/{queueName}/calls/{callId}/monitor")
    fun startMonitoringOnQueue(@Path("queueName") queueName: String,
                               @Path("callId") userId: String,
                               @Body callMonitorParams: CallMonitorParams): Call<FuzeResponse<CallMonitoringResponse>>

    /**
     * The mode string becomes the last path segment, so it alone selects the endpoint; for
     * example, callId "42" with mode "m" posts to calls/42/m, and the mode "monitor" reaches the
     * same URL as startMonitoring.
     */
    @POST("calls/{callId}/{mode}")
    fun switchMonitorMode(@Path("callId") userId: String,
                          @Path("mode") monitorMode: String,
                          @Body callMonitorParams: CallMonitorParams): Call<FuzeResponse<CallMonitoringResponse>>

    /**
     * This is the queue-scoped form of switchMonitorMode; the mode string is likewise the final
     * segment after the queue and call.
     */
    @POST("queues/{queueName}/calls/{callId}/{mode}")
    fun switchQueueMonitorMode(@Path("queueName") queueName: String,
                               @Path("callId") userId: String,
                               @Path("mode") monitorMode: String,
                               @Body callMonitorParams: CallMonitorParams): Call<FuzeResponse<CallMonitoringResponse>>

    @GET("users/{userId}/calls")
    fun getCalls(@Path("userId") userId: String): Call<FuzeResponse<List<Calls>>>

    /**
     * Posts to the queue call's transferToDevice endpoint with CallMonitorParams as the body.
     */
    @POST("queues/{queueName}/calls/{callId}/transferToDevice")
    fun cherryPickCall(@Path("queueName") queueName: String,
                       @Path("callId") callId: String,
                       @Body callMonitorParams: CallMonitorParams): Call<FuzeResponse<CallMonitoringResponse>>

    /**
     * Sets the JSON Content-Type explicitly, and the Int groupId is turned into text for its path
     * segment.
     */
    @Headers("Content-Type: application/json")
    @POST("calls/{callId}/pickupGroups/{groupId}/answer")
    fun answerPickupGroupCall(@Path("callId") callId: String,
                              @Path("groupId") groupId: Int,
                              @Body body: PickupGroupAnswerRequestBody): Call<FuzeResponse<PickupGroupAnswerResponse>>

    @GET("users/{userId}/pickupGroups")
    fun getPickupGroups(@Path("userId") userId: String): Call<FuzeResponse<List<PickupGroup>>>

    /**
     * Fetches the attributes of one agent within the named queue.
     */
    @GET("queues/{queueName}/agents/{agentId}")
    fun getQueueAgent(@Path("queueName") queueName: String,
                      @Path("agentId") agentId: String): Call<FuzeResponse<AgentAttributes>>
}
