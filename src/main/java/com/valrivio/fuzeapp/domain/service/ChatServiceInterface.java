/*
 * Declares the chat service operations: conversation listing, creation and membership, messages,
 * uploads, tags, reactions and conversation flags. Almost every call is asynchronous and delivers
 * its result through a Retrofit Callback, usually wrapped in ChatResponse. setRecording,
 * setTyping, sendVideo and changeReactions take no callback and return nothing, so a caller cannot
 * observe whether they succeeded. Most calls identify their target by string tokens rather than
 * numeric ids.
 */
package com.valrivio.fuzeapp.domain.service;

import com.valrivio.fuzeapp.domain.model.chat.conversation.Attachment;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Kind;
import com.valrivio.fuzeapp.domain.model.chat.conversation.MissedInfo;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.MessagesResponse;
import com.valrivio.fuzeapp.domain.model.chat.message.TagResponse;
import com.valrivio.fuzeapp.domain.model.chat.message.Upload;
import com.valrivio.fuzeapp.domain.model.chat.request.ReactionRequest;
import com.valrivio.fuzeapp.domain.model.chat.request.SendVideo;
import com.valrivio.fuzeapp.domain.response.ChatResponse;
import com.valrivio.fuzeapp.domain.response.ConversationsResponse;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * interface for interaction with chat service
 */
@SuppressWarnings("unused")
public interface ChatServiceInterface {

    void getConversations(String token, Callback<ChatResponse<ConversationsResponse>> callback);

    /**
     * This overload takes no OAuth token. The other overload takes the same filters plus
     * oAuthToken, placed before offset and limit. Offset and limit are boxed Integers, so callers
     * can pass null.
     */
    void search(String userToken,
                String conversationToken,
                String query,
                String type,
                String source,
                String destination,
                Integer offset,
                Integer limit,
                Callback<ChatResponse<MessagesResponse>> callback);

    void search(
            String userToken,
            String conversationToken,
            String query,
            String type,
            String source,
            String destination,
            String oAuthToken,
            Integer offset,
            Integer limit,
            Callback<ChatResponse<MessagesResponse>> callback);

    /**
     * Takes participant tokens, a name and a chat conversation Kind. That Kind is not the presence
     * Kind enum of the same name.
     */
    void createConversation(List<String> participants, String name, Kind kind, Callback<ChatResponse<Conversation>> callback);

    void addParticipant(String conversationToken, String participantToken, Callback<ChatResponse<Boolean>> callback);

    void removeParticipant(String conversationToken, String participantToken, Callback<ChatResponse<Boolean>> callback);

    void getConversation(String token, Callback<ChatResponse<Conversation>> callback);

    /**
     * Requests a count of messages relative to beforeMessageToken, which gives a window around a
     * given point.
     */
    void getContextMessages(String conversationToken, String beforeMessageToken, int count, Callback<ChatResponse<MessagesResponse>> callback);

    /**
     * Takes from and to tokens, a further token and a count. The result arrives as a
     * MessagesResponse inside ChatResponse.
     */
    void getMessages(String conversationToken,
                     String fromToken,
                     String toToken,
                     String token, int count, Callback<ChatResponse<MessagesResponse>> callback);

    /**
     * Sends the recording flag for a conversation with no callback, so it works as a one-way
     * signal.
     */
    void setRecording(String conversationToken, boolean recording);

    /**
     * Sends the typing flag for a conversation with no callback.
     */
    void setTyping(String conversationToken, boolean typing);

    void createMessage(String conversationToken, String messageToken, String content, Callback<ChatResponse<Message>> callback);

    void editMessage(String conversationToken, String messageToken, String content, Callback<ChatResponse<Message>> callback);

    /**
     * Unlike create and edit, this call also takes a renewToken, and it still returns the
     * resulting Message.
     */
    void deleteMessage(String conversationToken, String messageToken, String renewToken, Callback<ChatResponse<Message>> callback);

    /**
     * The result comes back as a raw OkHttp ResponseBody, not a ChatResponse, so the caller must
     * read and close it.
     */
    void startWalkieTalkie(String conversationToken, Callback<ResponseBody> callback);

    void stopWalkieTalkie(String conversationToken, Callback<ResponseBody> callback);

    /**
     * The created meeting arrives as a list of Attachment objects inside ChatResponse.Results.
     */
    void createMeeting(String conversationToken, Callback<ChatResponse<ChatResponse.Results<Attachment>>> callback);

    /**
     * Uploads a local File with an int duration and size attached to a message token. The size is
     * an int, so it cannot describe values above Integer.MAX_VALUE.
     */
    void createUpload(String messageToken, String conversationToken, File file, int duration, int size, Callback<ChatResponse<Message>> callback);

    /**
     * Differs from createUpload by taking an already built Upload model instead of a File.
     */
    void createUploadMessage(String messageToken, String conversationToken, Upload upload, Callback<ChatResponse<Message>> callback);

    void renameConversation(String conversationToken, String newConversationName, Callback<ChatResponse<Conversation>> callback);

    void bookmarkConversation(String conversationToken, Callback<ChatResponse<Boolean>> callback);

    void unbookmarkConversation(String conversationToken, Callback<ChatResponse<Boolean>> callback);

    /**
     * The until value is a long passed through as it is. Unmuting takes no such value.
     */
    void muteConversation(String conversationToken, long until, Callback<ChatResponse<Boolean>> callback);

    void unmuteConversation(String conversationToken, Callback<ChatResponse<Boolean>> callback);

    void unhideConversation(String conversationToken, Callback<ChatResponse<Boolean>> callback);

    void hideConversation(String conversationToken, Callback<ChatResponse<Boolean>> callback);

    void sendVideo(String contactToken, SendVideo request);

    /**
     * Tags are addressed by conversation token, message token and tag name, and add and remove
     * also take a value. removeTag returns a raw ResponseBody.
     */
    void getTags(String conversationToken, String messageToken, String tagName, Callback<ChatResponse<TagResponse>> callback);

    void addTag(String conversationToken, String messageToken, String tagName, String tagValue, Callback<ChatResponse<TagResponse>> callback);

    void removeTag(String conversationToken, String messageToken, String tagName, String tagValue, Callback<ResponseBody> callback);

    /**
     * The timestamp is a long that marks up to where the conversation counts as read. The result
     * is the updated Conversation.
     */
    void markAsReadConversation(String conversationToken, long timestamp, Callback<ChatResponse<Conversation>> callback);

    void getMissedInfo(Callback<ChatResponse<MissedInfo>> callback);

    void changeReactions(String conversationToken, String messageToken, ReactionRequest reactionRequest);

    /**
     * The callback uses the raw ChatResponse type, so the payload type is not checked at compile
     * time.
     */
    void getReactions(String conversationToken, String messageToken, Callback<ChatResponse> callback);
}
