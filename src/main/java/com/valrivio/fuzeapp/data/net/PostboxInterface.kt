/*
 * Retrofit declarations for the Postbox service. Each call yields a FuzeResponse whose payload
 * type depends on the endpoint. Only getPayload uses a relative path. The others start with /, so
 * they replace the base URL's path instead of extending it.
 */
package com.valrivio.fuzeapp.data.net

import com.valrivio.fuzeapp.domain.model.chat.ChatContent
import com.valrivio.fuzeapp.domain.model.chat.Data
import com.valrivio.fuzeapp.domain.model.postbox.PostboxNotification
import com.valrivio.fuzeapp.domain.model.postbox.PostboxSubscriber
import com.valrivio.fuzeapp.domain.model.postbox.PostboxSubscription
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.google.gson.JsonElement
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.Call

interface PostboxInterface {

    /**
     * A relative path, so it resolves under the base URL's path.
     */
    @GET("notifications/{retrievalId}")
    fun getPayload(@Path("retrievalId") retrievalId: String): Call<FuzeResponse<PostboxNotification<ChatContent<Data>>>>

    /**
     * The literal clientId: prefix stays inside the path segment, in front of the substituted id.
     */
    @POST("/api/v1/subscribers/clientId:{id}/subscriptions")
    fun createSubscription(@Path("id") clientId: String, @Body postboxSubscription: PostboxSubscription): Call<FuzeResponse<JsonElement>>

    /**
     * Sends several subscriptions in one request and gets back the resulting list.
     */
    @POST("/api/v1/subscribers/clientId:{id}/subscriptions-batch")
    fun createBatchSubscription(@Path("id") clientId: String, @Body postboxSubscriptions: MutableList<PostboxSubscription>): Call<FuzeResponse<MutableList<PostboxSubscription>>>

    /**
     * The parameter named clientId fills the subscriberId placeholder.
     */
    @DELETE("/api/v1/subscribers/{subscriberId}/subscriptions")
    fun removeAllSubscriptions(@Path("subscriberId") clientId: String): Call<FuzeResponse<Any>>

    @DELETE("/api/v1/subscribers/{subscriberId}/subscriptions/{subscriptionId}")
    fun removeSubscription(@Path("subscriberId") clientId: String, @Path("subscriptionId") subscriptionId: String): Call<FuzeResponse<Any>>

    /**
     * The untyped body is serialized by whichever converter the Retrofit instance was built with.
     */
    @POST("/api/v1/notifications")
    fun sendNotification(@Body body: Any): Call<FuzeResponse<Any>>

    @POST("/api/v1/subscribers")
    fun createSubscriber(@Body postboxSubscriber: PostboxSubscriber): Call<FuzeResponse<PostboxSubscriber>>
}
