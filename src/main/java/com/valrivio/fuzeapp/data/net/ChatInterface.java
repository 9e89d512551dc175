/*
 * Declares the chat service's HTTP API for Retrofit. Each method maps to one request, and its
 * relative path resolves against the base URL of the Retrofit instance that creates it. Most
 * responses arrive wrapped in ChatResponse. Many actions come as pairs on one path: POST switches
 * a flag on and DELETE switches it off. Each returned Call runs once through execute or enqueue;
 * clone it to repeat the request.
 */
package com.valrivio.fuzeapp.data.net;

import com.valrivio.fuzeapp.domain.model.chat.conversation.Attachment;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.conversation.MissedInfo;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.MessagesResponse;
import com.valrivio.fuzeapp.domain.model.chat.message.TagResponse;
import com.valrivio.fuzeapp.domain.model.chat.request.CreateConversation;
import com.valrivio.fuzeapp.domain.model.chat.request.CreateMessage;
import com.valrivio.fuzeapp.domain.model.chat.request.CreateUpload;
import com.valrivio.fuzeapp.domain.model.chat.request.EditConversation;
import com.valrivio.fuzeapp.domain.model.chat.request.EditMessage;
import com.valrivio.fuzeapp.domain.model.chat.request.EntityIds;
import com.valrivio.fuzeapp.domain.model.chat.request.MuteConversation;
import com.valrivio.fuzeapp.domain.model.chat.request.ReactionRequest;
import com.valrivio.fuzeapp.domain.model.chat.request.SendVideo;
import com.valrivio.fuzeapp.domain.model.chat.request.TagRequest;
import com.valrivio.fuzeapp.domain.response.ChatResponse;
import com.valrivio.fuzeapp.domain.response.ConversationsResponse;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.PATCH;
import retrofit2.http.Query;

import retrofit2.Call;

public interface ChatInterface {

    @GET("conversations")
    Call<ChatResponse<ConversationsResponse>> getConversations(@Query("restoreFrom") String restoreFrom);

    @POST("conversations/{conversationId}/bookmark")
    Call<ChatResponse<Boolean>> bookmarkConversation(@Path("conversationId") String conversationId);

    @DELETE("conversations/{conversationId}/bookmark")
    Call<ChatResponse<Boolean>> unbookmarkConversation(@Path("conversationId") String conversationId);

    @POST("conversations/{conversationId}/hide")
    Call<ChatResponse<Boolean>> hideConversation(@Path("conversationId") String conversationId);

    @DELETE("conversations/{conversationId}/hide")
    Call<ChatResponse<Boolean>> unhideConversation(@Path("conversationId") String conversationId);

    @POST("conversations/{conversationId}/mute")
    Call<ChatResponse<Boolean>> muteConversation(@Path("conversationId") String conversationId, @Body MuteConversation body);

    @DELETE("conversations/{conversationId}/mute")
    Call<ChatResponse<Boolean>> unmuteConversation(@Path("conversationId") String conversationId);

    @GET("conversations/unreads")
    Call<ChatResponse<MissedInfo>> getMissedInfo();

    /**
     * Two overloads hit the same mark path; this one sends no request body.
     */
    @POST("conversations/{conversationId}/mark")
    Call<ChatResponse<Conversation>> markAsReadConversation(@Path("conversationId") String conversationId);

    /**
     * Same endpoint, but with a MuteConversation payload as the request body.
     */
    @POST("conversations/{conversationId}/mark")
    Call<ChatResponse<Conversation>> markAsReadConversation(@Path("conversationId") String conversationId, @Body MuteConversation body);

    @GET("conversations/{conversationId}")
    Call<ChatResponse<Conversation>> getConversation(@Path("conversationId") String conversationId);

    @Headers("Content-Type: application/json")
    @POST("conversations")
    Call<ChatResponse<Conversation>> createConversation(@Body CreateConversation body);

    /**
     * Returns the created meeting as an Attachment inside ChatResponse.Results rather than as a
     * bare object.
     */
    @POST("conversations/{conversationId}/meeting")
    Call<ChatResponse<ChatResponse.Results<Attachment>>> createMeeting(@Path("conversationId") String conversationId);

    @POST("conversations/{conversationId}/rename")
    Call<ChatResponse<Conversation>> renameConversation(@Path("conversationId") String conversationId, @Body EditConversation body);

    @Headers("Content-Type: application/json")
    @POST("conversations/{conversationId}/invite")
    Call<ChatResponse<Boolean>> addParticipant(@Path("conversationId") String conversationId, @Body EntityIds body);

    /**
     * Takes the same EntityIds body as addParticipant, posted to kick instead of invite.
     */
    @POST("conversations/{conversationId}/kick")
    Call<ChatResponse<Boolean>> removeParticipant(@Path("conversationId") String conversationId, @Body EntityIds body);

    /**
     * Pages through messages with cursor and limit. limit is a primitive int, so it is always
     * sent, while null string parameters are left out.
     */
    @GET("conversations/{conversationId}/messages")
    Call<ChatResponse<MessagesResponse>> getMessages(@Path("conversationId") String conversationId, @Query("subscriberId") String subscriberId,
                                                     @Query("restoreFrom") String restoreFrom, @Query("cursor") String cursor,
                                                     @Query("limit") int limit);

    /**
     * Both ids are path segments; limit is a primitive int and is always sent as a query value.
     */
    @GET("conversations/{conversationId}/messages/{messageId}/context")
    Call<ChatResponse<MessagesResponse>> getContextMessages(@Path("conversationId") String conversationId, @Path("messageId") String messageId,
                                                            @Query("limit") int limit);

    /**
     * Sends two per-request headers, Fz-transactionId and Idempotency-Key. Retrofit drops either
     * header when its value is null, and the conversation id sits between them in the argument
     * order.
     */
    @Headers("Content-Type: application/json")
    @POST("conversations/{conversationId}/messages")
    Call<ChatResponse<Message>> createMessage(@Header("Fz-transactionId") String transactionId, @Path("conversationId") String conversationId,
                                              @Body CreateMessage body, @Header("Idempotency-Key") String idempotencyKey);

    /**
     * Unlike every other path here, this one begins with v1/entities/me, so it resolves to a
     * different location under the same base URL.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/entities/me/conversations/{conversationId}/messages")
    Call<ChatResponse<Message>> createUpload(@Path("conversationId") String conversationId, @Body CreateUpload body);

    @DELETE("conversations/{conversationId}/messages/{messageId}")
    Call<ChatResponse<Message>> deleteMessage(@Path("conversationId") String conversationId, @Path("messageId") String messageId);

    /**
     * Uses PATCH with an EditMessage body, while deleteMessage uses DELETE on the same message
     * path.
     */
    @PATCH("conversations/{conversationId}/messages/{messageId}")
    Call<ChatResponse<Message>> editMessage(@Path("conversationId") String conversationId, @Path("messageId") String messageId, @Body EditMessage body);

    /**
     * Typing, walkie-talkie and recording each POST to start and DELETE to stop on their own path.
     * The result is a raw ResponseBody, which OkHttp expects the caller to close.
     */
    @POST("conversations/{conversationId}/type")
    Call<ResponseBody> startTyping(@Path("conversationId") String conversationId);

    @DELETE("conversations/{conversationId}/type")
    Call<ResponseBody> stopTyping(@Path("conversationId") String conversationId);

    @POST("conversations/{conversationId}/walkietalkie")
    Call<ResponseBody> startWalkieTalkie(@Path("conversationId") String conversationId);

    @DELETE("conversations/{conversationId}/walkietalkie")
    Call<ResponseBody> stopWalkieTalkie(@Path("conversationId") String conversationId);

    @POST("conversations/{conversationId}/record")
    Call<ResponseBody> startRecording(@Path("conversationId") String conversationId);

    @DELETE("conversations/{conversationId}/record")
    Call<ResponseBody> stopRecording(@Path("conversationId") String conversationId);

    /**
     * Raw ChatResponse with no type argument, so the payload type is left unspecified for
     * deserialization.
     */
    @POST("conversations/{conversationId}/messages/{messageId}/reaction")
    Call<ChatResponse> changeReactions(@Path("conversationId") String conversationId, @Path("messageId") String messageId,
                                       @Body ReactionRequest body);

    @GET("conversations/{conversationId}/messages/{messageId}/reactions")
    Call<ChatResponse> getReactions(@Path("conversationId") String conversationId, @Path("messageId") String messageId);

    @Headers("Content-Type: application/json")
    @PATCH("calls/{callId}/escalation")
    Call<ChatResponse<Message>> sendVideo(@Path("callId") String callId, @Body SendVideo body);

    /**
     * This path ends in a slash and addTag's does not, so the two requests target different URLs.
     */
    @GET("conversations/{conversationId}/messages/{messageId}/users/{userId}/tags/")
    Call<ChatResponse<TagResponse>> getTags(@Path("conversationId") String conversationId, @Path("messageId") String messageId,
                                            @Path("userId") String userId);

    @Headers("Content-Type: application/json")
    @POST("conversations/{conversationId}/messages/{messageId}/users/{userId}/tags")
    Call<ChatResponse<TagResponse>> addTag(@Path("conversationId") String conversationId, @Path("messageId") String messageId,
                                           @Path("userId") String userId, @Body TagRequest body);

    /**
     * The tag value is URL-encoded into the final path segment, and the response is a raw
     * ResponseBody.
     */
    @DELETE("conversations/{conversationId}/messages/{messageId}/users/{userId}/tags/{tag}")
    Call<ResponseBody> removeTag(@Path("conversationId") String conversationId, @Path("messageId") String messageId,
                                 @Path("userId") String userId, @Path("tag") String tag);

    /**
     * Searches across conversations. limit and skip are boxed Integers, so passing null leaves
     * them out, just as a null String filter is left out.
     */
    @GET("conversations/search")
    Call<ChatResponse<MessagesResponse>> search(@Query("term") String term, @Query("kind") String kind, @Query("fromDate") String fromDate,
                                                @Query("toDate") String toDate, @Query("authorIds") String authorIds,
                                                @Query("conversationIds") String conversationIds, @Query("limit") Integer limit,
                                                @Query("skip") Integer skip);

    /**
     * Per-conversation overload with the same filters. conversationId is also in the path, while
     * the conversationIds query remains available.
     */
    @GET("conversations/{conversationId}/search")
    Call<ChatResponse<MessagesResponse>> search(@Path("conversationId") String conversationId, @Query("term") String term,
                                                @Query("kind") String kind, @Query("fromDate") String fromDate,
                                                @Query("toDate") String toDate, @Query("authorIds") String authorIds,
                                                @Query("conversationIds") String conversationIds, @Query("limit") Integer limit,
                                                @Query("skip") Integer skip);

}
