/*
 * Chat operations over the ChatInterface Retrofit service from the base class. Each public method
 * builds a request body where one is needed, obtains the service with getService() and enqueues
 * the call. Most methods pass the caller's callback straight through. createMessage and
 * deleteMessage wrap it so they can also update UrlContentUtils after a reply, and reaction,
 * video, recording and typing calls drop the result. buildInterceptor hands the base class
 * addAuthHeaders, which refuses requests locally when there is no token and otherwise adds the
 * common headers and an Idempotency-Key.
 */
package com.valrivio.fuzeapp.data.service;

import android.text.TextUtils;

import com.valrivio.fuzeapp.data.net.ChatInterface;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Attachment;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Kind;
import com.valrivio.fuzeapp.domain.model.chat.conversation.MissedInfo;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.MessageKind;
import com.valrivio.fuzeapp.domain.model.chat.message.MessagesResponse;
import com.valrivio.fuzeapp.domain.model.chat.message.TagResponse;
import com.valrivio.fuzeapp.domain.model.chat.message.Upload;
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
import com.valrivio.fuzeapp.domain.service.ChatServiceInterface;
import com.valrivio.fuzeapp.domain.service.TokenProvider;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.ngchat.utils.UrlContentUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

final class ChatDataService extends BaseDataService<ChatInterface> implements
        ChatServiceInterface {
    private static final String logTag = LogUtils.makeLogTag(ChatDataService.class);
    private static final LogUtils logger = LogUtils.getInstance();

    /**
     * Passes the base URL, the token provider and the ChatInterface class to the base service.
     */
    ChatDataService(String url, TokenProvider tokenProvider) {
        super(url, tokenProvider, ChatInterface.class);
    }

    /**
     * Adds the common headers and an idempotency key to the request;
     * answers 401 locally when no token is available.
     */
    private Response addAuthHeaders(Interceptor.Chain chain) throws IOException {
        // Headers are added to a copy built from the outgoing request, and that copy is what gets
        // sent.
        Request.Builder request = chain.request().newBuilder();
        // A missing provider is a setup error, so it throws instead of producing an HTTP response.
        if (getTokenProvider() == null) {
            throw new IllegalArgumentException(logTag + " Settings or Token Provider are null");
        }

        // TextUtils.isEmpty is true for both null and "". In that case chain.proceed is never
        // called, so nothing is sent, and the caller's callback sees an unsuccessful response with
        // code 401 instead of an onFailure.
        if (TextUtils.isEmpty(getTokenProvider().getToken())) {
            logger.error(logTag, "We don't have token to authenticate the request");
            // raw() unwraps Retrofit's response into the okhttp3.Response that an interceptor must
            // return; the body has no media type.
            return retrofit2.Response.error(
                    401,
                    ResponseBody.create("We don't have token to authenticate the request", null))
                    .raw();
        }

        // The common headers are applied only after the token check has passed.
        addCommonHeaders(request);

        // The header is checked on a built request so that an Idempotency-Key already on the
        // request is kept. Otherwise a key of the form "<random UUID>_<user entity id>" is
        // generated, so every attempt without one gets a fresh key.
        if (request.build().headers().get("Idempotency-Key") == null) {
            request.addHeader("Idempotency-Key", UUID.randomUUID().toString()
                                                 + "_" + NGChatUtil.getNGUserEntityId()
            );
        }

        return chain.proceed(request.build());
    }

    @Override
    protected Interceptor buildInterceptor() {
        // The lambda defers to addAuthHeaders, so the token is read again on every request rather
        // than once when the interceptor is built.
        return chain -> addAuthHeaders(chain);
    }

    @Override
    public void addParticipant(String conversationId, String entityId,
                               Callback<ChatResponse<Boolean>> callback) {
        // The single entity id is wrapped in an EntityIds body; removeParticipant sends the same
        // shape.
        EntityIds request = new EntityIds(entityId);
        getService()
                .addParticipant(conversationId, request)
                .enqueue(callback);
    }

    @Override public void addTag(String conversationId, String messageId, String tagString,
                                 String tagColor, Callback<ChatResponse<TagResponse>> callback) {
        // Only the color goes in the body; the tag text is passed as its own argument to the
        // interface.
        TagRequest tagRequest = new TagRequest(tagColor);
        getService().addTag(conversationId, messageId, tagString, tagRequest).enqueue(callback);
    }

    @Override
    public void bookmarkConversation(String conversationId, Callback<ChatResponse<Boolean>> callback) {
        getService()
                .bookmarkConversation(conversationId)
                .enqueue(callback);
    }

    @Override
    public void changeReactions(String conversationId, String messageId, ReactionRequest request) {
        // No caller callback is taken, so both the response and any failure are discarded.
        getService()
                .changeReactions(conversationId, messageId, request)
                .enqueue(new Callback<ChatResponse>() {
                    @Override
                    public void onResponse(Call<ChatResponse> call,
                                           retrofit2.Response<ChatResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<ChatResponse> call, Throwable t) {
                    }
                });
    }

    @Override
    public void createConversation(List<String> entityIds, String topic, Kind type,
                                   Callback<ChatResponse<Conversation>> callback) {
        CreateConversation createConversation = new CreateConversation();
        // Copies the ids into an array sized to the list; an empty list yields an empty invite
        // array, and a null list throws before any request is made.
        createConversation.setInvites(entityIds.toArray(new String[entityIds.size()]));
        createConversation.setName(topic);
        createConversation.setKind(type);

        getService().createConversation(createConversation).enqueue(callback);
    }

    @Override
    public void createMeeting(String conversationId,
                              Callback<ChatResponse<ChatResponse.Results<Attachment>>> callback) {
        getService()
                .createMeeting(conversationId)
                .enqueue(callback);

    }

    @Override
    public void createMessage(String conversationId, String content,
                              String clientMessageId, Callback<ChatResponse<Message>> callback) {
        final CreateMessage createMessage = new CreateMessage();
        // MESSAGE kind with the text as content; the client message id is set both in the body and
        // as the first interface argument.
        createMessage.setKind(MessageKind.MESSAGE);
        createMessage.setClientMessageId(clientMessageId);
        createMessage.setContent(content);

        // The fourth argument is the client message id joined to the user's entity id with "_",
        // e.g. "m1" and "e9" give "m1_e9", so a repeated send of the same client message produces
        // the same value.
        getService()
                .createMessage(clientMessageId, conversationId, createMessage,
                               clientMessageId + "_" + NGChatUtil.getNGUserEntityId())
                .enqueue(new Callback<ChatResponse<Message>>() {
                    @Override
                    public void onResponse(Call<ChatResponse<Message>> call,
                                           retrofit2.Response<ChatResponse<Message>> response) {
                        // The caller is told first, and the callback is used without a null check,
                        // so it must not be null here.
                        callback.onResponse(call, response);

                        // The content is recorded only when the reply carries a message, keyed by
                        // conversation id and the server-assigned message id rather than the
                        // client id.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            UrlContentUtils.INSTANCE.add(
                                    content,
                                    conversationId,
                                    response.body().getData().getId());
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatResponse<Message>> call, Throwable t) {
                        // Failures are forwarded unchanged and leave UrlContentUtils untouched.
                        callback.onFailure(call, t);
                    }
                });
    }

    @Override
    public void createUpload(String conversationId, String uploadId, File file, int thumbnailSize,
                             int previewSize, Callback<ChatResponse<Message>> callback) {
        CreateUpload createUpload = new CreateUpload();
        // The body carries only the conversation id, which is also passed as the first interface
        // argument.
        createUpload.setConversationId(conversationId);

        getService()
                .createUpload(conversationId, createUpload).enqueue(callback);

    }

    @Override
    public void createUploadMessage(String conversationId, String clientMessageId, Upload upload,
                                    Callback<ChatResponse<Message>> callback) {
        final CreateMessage createMessage = new CreateMessage();
        // UPLOAD kind with a one-element upload list. The fourth argument has the same
        // "clientMessageId_entityId" form as in createMessage, but no UrlContentUtils entry is
        // added.
        createMessage.setKind(MessageKind.UPLOAD);
        createMessage.setClientMessageId(clientMessageId);
        createMessage.setUpload(Arrays.asList(upload));

        getService()
                .createMessage(clientMessageId, conversationId, createMessage,
                               clientMessageId + "_" + NGChatUtil.getNGUserEntityId())
                .enqueue(callback);
    }

    @Override
    public void deleteMessage(String conversationId, String messageId, String url,
                              Callback<ChatResponse<Message>> callback) {
        // The url argument is not sent; it only identifies the UrlContentUtils entry to drop.
        getService()
                .deleteMessage(conversationId, messageId)
                .enqueue(new Callback<ChatResponse<Message>>() {
                    @Override
                    public void onResponse(Call<ChatResponse<Message>> call,
                                           retrofit2.Response<ChatResponse<Message>> response) {
                        // Unlike createMessage, a null callback is allowed here and the delete
                        // still runs.
                        if (callback != null) {
                            callback.onResponse(call, response);
                        }


                        // The entry is removed only on a 2xx reply, after the caller has been
                        // notified, so a failed delete leaves the stored content in place.
                        if (response.isSuccessful()) {
                            UrlContentUtils.INSTANCE.delete(url, conversationId, messageId);
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatResponse<Message>> call, Throwable t) {
                        if (callback != null) {
                            callback.onFailure(call, t);
                        }
                    }
                });
    }

    @Override
    public void editMessage(String conversationId, String messageId, String newText,
                            Callback<ChatResponse<Message>> callback) {
        EditMessage editMessage = new EditMessage();
        // Only the new content is set on the edit body.
        editMessage.setContent(newText);

        getService()
                .editMessage(conversationId, messageId, editMessage)
                .enqueue(callback);
    }

    @Override
    public void getContextMessages(String conversationId, String messageId,
                                   int count, Callback<ChatResponse<MessagesResponse>> callback) {
        // The context message id and the count are passed through as given.
        getService()
                .getContextMessages(conversationId, messageId, count)
                .enqueue(callback);
    }

    @Override public void getConversation(String conversationId,
                                          Callback<ChatResponse<Conversation>> callback) {
        getService().getConversation(conversationId).enqueue(callback);
    }

    @Override
    public void getConversations(String continuationToken,
                                 Callback<ChatResponse<ConversationsResponse>> callback) {
        // The continuation token is forwarded unchanged, including null.
        getService()
                .getConversations(continuationToken)
                .enqueue(callback);
    }

    @Override
    public void getMessages(String conversationId, String from, String to, String kind, int count,
                            Callback<ChatResponse<MessagesResponse>> callback) {
        getService()
                .getMessages(conversationId, from, to, kind, count)
                .enqueue(callback);
    }

    @Override
    public void getMissedInfo(Callback<ChatResponse<MissedInfo>> callback) {
        getService()
                .getMissedInfo()
                .enqueue(callback);
    }

    @Override
    public void getReactions(String conversationId, String messageId,
                             Callback<ChatResponse> callback) {
        getService()
                .getReactions(conversationId, messageId)
                .enqueue(callback);
    }

    @Override public void getTags(String conversationId, String messageId, String tagIdString,
                                  Callback<ChatResponse<TagResponse>> callback) {
        getService().getTags(conversationId, messageId, tagIdString).enqueue(callback);
    }

    @Override
    public void hideConversation(String conversationId, Callback<ChatResponse<Boolean>> callback) {
        getService()
                .hideConversation(conversationId)
                .enqueue(callback);
    }

    @Override
    public void markAsReadConversation(String conversationId, long until,
                                       Callback<ChatResponse<Conversation>> callback) {
        // For example, until = 0 leaves params null and picks the overload without a body, while
        // until = 1700 sends a MuteConversation body holding 1700. Negative values behave like 0.
        MuteConversation params = null;
        if (until > 0) {
            params = new MuteConversation();
            params.setUntil(until);
        }

        ChatInterface service = getService();
        // Picks between the two interface overloads depending on whether a body was built.
        Call<ChatResponse<Conversation>> call = params != null ? service
                .markAsReadConversation(conversationId, params) : service
                .markAsReadConversation(conversationId);
        call.enqueue(callback);
    }

    @Override
    public void muteConversation(String conversationId, long until,
                                 Callback<ChatResponse<Boolean>> callback) {
        // Unlike markAsReadConversation, a body is always sent, even when until is 0 or negative.
        MuteConversation params = new MuteConversation();
        params.setUntil(until);

        getService()
                .muteConversation(conversationId, params)
                .enqueue(callback);
    }

    @Override
    public void removeParticipant(String conversationId, String entityId,
                                  Callback<ChatResponse<Boolean>> callback) {

        EntityIds request = new EntityIds(entityId);

        getService()
                .removeParticipant(conversationId, request)
                .enqueue(callback);
    }

    @Override public void removeTag(String conversationId, String messageId, String tagId,
                                    String tagColor, Callback<ResponseBody> callback) {
        // The tag color is passed as an argument here, not in a body as addTag does, and the reply
        // comes back as a raw ResponseBody.
        getService().removeTag(conversationId, messageId, tagId, tagColor).enqueue(callback);
    }

    @Override
    public void renameConversation(String conversationId, String newName,
                                   Callback<ChatResponse<Conversation>> callback) {
        // Only the name is set, so the edit body changes nothing else.
        EditConversation conversation = new EditConversation();
        conversation.setName(newName);
        getService().renameConversation(conversationId, conversation).enqueue(callback);
    }

    @Override
    public void search(String continuationToken, String conversationId, String kind,
                       String fromDate, String toDate, String direction, Integer pageIndex,
                       Integer pageSize, Callback<ChatResponse<MessagesResponse>> callback) {
        // Every filter, including a null paging value, is passed to the interface unchanged.
        getService()
                .search(continuationToken, conversationId, kind,
                        fromDate, toDate, direction, pageIndex, pageSize)
                .enqueue(callback);
    }

    @Override
    public void search(String continuationToken, String conversationId, String kind,
                       String fromDate, String toDate, String direction, String user,
                       Integer pageIndex, Integer pageSize,
                       Callback<ChatResponse<MessagesResponse>> callback) {
        // Same as the other search but with a user filter, which the interface takes between
        // direction and the paging values.
        getService()
                .search(continuationToken, conversationId, kind,
                        fromDate, toDate, direction, user, pageIndex, pageSize)
                .enqueue(callback);
    }

    @Override
    public void sendVideo(String conversationId, SendVideo videoParam) {
        // Fire-and-forget: the raw-typed callback ignores both the reply and any failure.
        getService()
                .sendVideo(conversationId, videoParam)
                .enqueue(new Callback() {
                    @Override public void onResponse(Call call, retrofit2.Response response) {
                    }

                    @Override public void onFailure(Call call, Throwable t) {
                    }
                });
    }

    @Override
    public void setRecording(String conversationId, boolean start) {
        // true maps to startRecording and false to stopRecording; the result is discarded either
        // way.
        Call<ResponseBody> call = start ?
                getService().startRecording(conversationId) :
                getService().stopRecording(conversationId);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    @Override
    public void setTyping(String conversationId, boolean start) {
        // Same start/stop choice as setRecording, for the typing indicator, with the result
        // discarded.
        final Call<ResponseBody> call = start ? getService().startTyping(conversationId)
                : getService().stopTyping(conversationId);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    @Override
    public void startWalkieTalkie(String conversationId, Callback<ResponseBody> callback) {
        // The caller receives the raw ResponseBody reply.
        getService()
                .startWalkieTalkie(conversationId)
                .enqueue(callback);
    }

    @Override
    public void stopWalkieTalkie(String conversationId, Callback<ResponseBody> callback) {
        getService()
                .stopWalkieTalkie(conversationId)
                .enqueue(callback);
    }

    @Override
    public void unbookmarkConversation(String conversationId, Callback<ChatResponse<Boolean>> callback) {
        // Like bookmarkConversation, this needs only the conversation id and sends no body.
        getService()
                .unbookmarkConversation(conversationId)
                .enqueue(callback);
    }

    @Override
    public void unhideConversation(String conversationId, Callback<ChatResponse<Boolean>> callback) {
        getService()
                .unhideConversation(conversationId)
                .enqueue(callback);
    }

    @Override
    public void unmuteConversation(String conversationId, Callback<ChatResponse<Boolean>> callback) {
        getService()
                .unmuteConversation(conversationId)
                .enqueue(callback);
    }
}
