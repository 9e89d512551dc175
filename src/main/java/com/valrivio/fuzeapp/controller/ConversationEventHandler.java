/*
 * Turns chat events into updates of the conversation state held by FuzeConversationsManager, of
 * the persisted conversation data and of the event bus. handle reads each event's type and
 * dispatches it to one private handler. That handler deserializes the JSON content with Gson into
 * a ChatContent of the payload class for that event and takes the conversation id from the event
 * path. Most handlers look the conversation up and do nothing when it is not known locally;
 * otherwise they change its fields and then store, persist or broadcast the change.
 * Conversation-added events also feed an item counter that tracks the initial load, which
 * subscription events can reset and isFirstLoaded reports.
 */
package com.valrivio.fuzeapp.controller;

import android.text.TextUtils;

import com.valrivio.fuzeapp.controller.bus.ParticipantRecordingEvent;
import com.valrivio.fuzeapp.controller.bus.ParticipantTypingEvent;
import com.valrivio.fuzeapp.controller.bus.QueryConversationsStateEvent;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ConversationUpdatedEvent;
import com.valrivio.fuzeapp.data.bus.event.ParticipantsUpdatedEvent;
import com.valrivio.fuzeapp.data.layer.ConversationDataLayer;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.chat.ChatContent;
import com.valrivio.fuzeapp.domain.model.chat.Data;
import com.valrivio.fuzeapp.domain.model.chat.Participant;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Attachment;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.data.AttachementData;
import com.valrivio.fuzeapp.domain.model.chat.data.ConfirmationRequest;
import com.valrivio.fuzeapp.domain.model.chat.data.ListParticipants;
import com.valrivio.fuzeapp.domain.model.chat.data.PreviewData;
import com.valrivio.fuzeapp.domain.model.chat.data.ReadData;
import com.valrivio.fuzeapp.domain.model.chat.data.RenamedData;
import com.valrivio.fuzeapp.domain.model.chat.data.WTAttachmentData;
import com.valrivio.fuzeapp.domain.model.chat.message.Meeting;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.medusa.Event;
import com.valrivio.fuzeapp.ui.meetings.VideoCallInterator;
import com.valrivio.fuzeapp.util.FlavorUtils;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.valrivio.fuzeapp.util.MetricLogger;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

/**
 * This class handles medusa events for NGChat new system.
 */
public class ConversationEventHandler {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String tag = LogUtils.makeLogTag(ConversationEventHandler.class);
    /**
     * Owns the live conversations; handlers look conversations up here and hand changes back
     * through storeConversation, updateConversation, removeConversation or unhide.
     */
    private final FuzeConversationsManager conversationsManager;
    /**
     * Counts conversations arriving during the initial load; it is created per handler instance,
     * so each handler tracks its own load.
     */
    private final ItemLoadCounter itemLoadCounter;
    /**
     * Persists single values (bookmark, hidden, mute, name) keyed by conversation id.
     */
    private final ConversationDataLayer conversationDataLayer;
    private final FuzeGsonUtil gson = FuzeGsonUtil.getInstance();

    public ConversationEventHandler(FuzeConversationsManager fuzeConversationsManager) {
        this.conversationsManager = fuzeConversationsManager;
        this.itemLoadCounter = new ItemLoadCounter();
        conversationDataLayer = new ConversationDataLayer();
    }

    /**
     * Get the last segment of the path, split by /.
     *
     * @param path
     *         example: {path = /tenants/mine/users/me/chat/conversations/3__1451405473449/read }
     *
     * @return A {@link String} representing the last segment of the path.
     */
    private String getLastPathSegment(String path) {
        // Takes everything after the last slash, so /a/b/c1 gives c1; with no slash lastIndexOf
        // returns -1 and the whole string comes back, and a trailing slash yields an empty string.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private String getConversationIdFromPath(String path) {
        // The id is taken as the third segment from the end, so /x/conversations/c1/y/z splits
        // into six parts and index 3 gives c1; split keeps the empty leading part but drops
        // trailing empty ones, and fewer than three parts throw ArrayIndexOutOfBoundsException.
        String[] messagePathSegment = path.split("/");
        return messagePathSegment[messagePathSegment.length - 3];
    }

    /**
     * Find the conversation for the given conversationId
     *  @param conversationId
     *                      Id of the conversation
     * @return The {@link Conversation} whose id is conversationId, or null if no conversation found.
     */
    private Conversation findConversation(String conversationId) {
        // Returns null both when the manager has no entry and when the wrapper holds no
        // conversation; every caller checks for null before using the result.
        FuzeConversation conversation = conversationsManager.getConversationById(conversationId);
        if (conversation == null) return null;
        return conversation.getConversation();
    }

    /* Event handling methods */

    private void handleConversationAdded(Event event) {
        // The anonymous TypeToken subclass keeps the generic type ChatContent<Data> at runtime so
        // Gson can build the nested payload; each handler repeats this with its own payload class.
        Type type = new TypeToken<ChatContent<Data>>() {}.getType();
        ChatContent<Data> chatContent = gson.fromJson(event.getContent(), type);
        Conversation conversation = chatContent.getData().getConversation();

        // The expected total is set only while the counter is not already loading, so later events
        // of the same load keep the total already set.
        if(!itemLoadCounter.isLoading()) {
            itemLoadCounter.setExpectedItemCount(chatContent.getRequest().getTotal());
        }

        // Once the counter reports loaded, further added conversations are still stored but no
        // longer counted.
        if(!itemLoadCounter.isLoaded()) {
            itemLoadCounter.addItem();
        }

        // TextUtils.isEmpty is true for both null and an empty string, so only a conversation with
        // a non-empty name is flagged as named.
        conversation.setIsNamed(!TextUtils.isEmpty(conversation.getName()));
        conversationsManager.storeConversation(conversation);
    }

    private void handleConversationAttached(Event event) {
        Type type = new TypeToken<ChatContent<AttachementData>>() {}.getType();
        ChatContent<AttachementData> attachmentPath = gson.fromJson(event.getContent(), type);
        String conversationId = getLastPathSegment(event.getPath());

        Conversation conversation = findConversation(conversationId);
        // The local update and unhide run only for a known conversation, but the video-call
        // handling below runs either way.
        if(conversation != null) {
            conversation.setAttachment(attachmentPath.getData().getAttachments());
            conversationsManager.updateConversation(conversation);

            //If received a WT attachment then unhide the conversation
            if (conversation.isHidden() && conversation.isWalkieTalkieEnabled()) {
                conversationsManager.unhide(conversationId);
            }
        }
        // Only in the RW flavor: the first attachment whose kind is meeting starts video-call push
        // handling for this conversation; if the list is null or holds no meeting, the call is
        // reported ended instead.
        if(FlavorUtils.isRW()) {
            Meeting meeting = null;
            boolean found = false;
            List<Attachment> attachmentList = attachmentPath.getData().getAttachments();
            if(attachmentList != null) {
                for (Attachment attachment : attachmentList) {
                    if("meeting".equals(attachment.getKind())) {
                        found = true;
                        meeting = attachment.getMeeting();
                        VideoCallInterator.handleVideoCallPush(meeting, conversationId);
                        break;
                    }
                }
            }
            if(!found){
                VideoCallInterator.handleVideoCallEnded(null, conversationId);
            }
        }
    }

    private void handleConversationBookmarked(Event event) {
        Type type = new TypeToken<ChatContent<Conversation>>() {}.getType();
        ChatContent<Conversation> chatContent = gson.fromJson(event.getContent(), type);
        String conversationId = getLastPathSegment(event.getPath());

        Conversation conversation = findConversation(conversationId);
        if(conversation != null) {
            // The in-memory flag and the stored flag are both set from the same payload value.
            conversation.setBookmarked(chatContent.getData().isBookmarked());
            conversationDataLayer.markBookmark(conversationId, chatContent.getData().isBookmarked());
        }
    }

    private void handleConversationHidden(Event event) {
        Type type = new TypeToken<ChatContent<Conversation>>() {}.getType();
        ChatContent<Conversation> chatContent = gson.fromJson(event.getContent(), type);
        String conversationId = getLastPathSegment(event.getPath());

        Conversation conversation = findConversation(conversationId);
        if(conversation != null) {
            conversation.setHidden(chatContent.getData().isHidden());
            conversationDataLayer.setHideValue(conversationId, chatContent.getData().isHidden());
        }
    }

    /**
     * Static counterpart of getConversationIdFromPath with the same third-from-end rule, callable
     * without a handler instance.
     */
    public static String getConversationIdFromMessage(String path) {
        String[] messagePathSegment = path.split("/");
        return messagePathSegment[messagePathSegment.length - 3];
    }

    private void handleConversationMuted(Event event) {
        Type type = new TypeToken<ChatContent<Conversation>>() {}.getType();
        ChatContent<Conversation> chatContent = gson.fromJson(event.getContent(), type);
        String conversationId = getLastPathSegment(event.getPath());

        Conversation conversation = findConversation(conversationId);
        if(conversation != null) {
            // The payload's mutedUntil value goes unchanged into both the conversation and
            // storage.
            conversation.setMutedUntil(chatContent.getData().getMutedUntil());
            conversationDataLayer.setMuteValue(conversationId, chatContent.getData().getMutedUntil());
        }
    }

    private void handleConversationPreview(Event event) {
        Type type = new TypeToken<ChatContent<PreviewData>>() {}.getType();
        ChatContent<PreviewData> chatContent = gson.fromJson(event.getContent(), type);
        String conversationId = getLastPathSegment(event.getPath());

        Conversation conversation = findConversation(conversationId);
        if(conversation != null) {
            // Last activity, preview text and unread count all come from one payload and are
            // applied before a single updateConversation call.
            conversation.setLastActiveAt(chatContent.getData().getLastActiveAt());
            conversation.setMessage(chatContent.getData().getPreview());
            conversation.setUnread(chatContent.getData().getUnread());
            conversation.setHidden(false); //Conversation with new content must not be hidden
            conversationsManager.updateConversation(conversation);
        }
    }

    private void handleConversationRead(Event event) {
        Type type = new TypeToken<ChatContent<ReadData>>() {}.getType();
        ChatContent<ReadData> chatContent = gson.fromJson(event.getContent(), type);
        String conversationId = getLastPathSegment(event.getPath());

        Conversation conversation = findConversation(conversationId);
        if(conversation != null) {
            // Read time and unread count are set together from the payload, then the conversation
            // is handed back to the manager.
            conversation.setReadAt(chatContent.getData().getReadAt());
            conversation.setUnread(chatContent.getData().getUnread());
            conversationsManager.updateConversation(conversation);
        }
    }

    private void handleConversationRemoved(Event event) {
        Type type = new TypeToken<ChatContent<Data>>() {}.getType();
        ChatContent<Data> chatContent = gson.fromJson(event.getContent(), type);
        // The id comes from the conversation inside the payload, not from the path, and removal is
        // requested even if the conversation is not known locally.
        Conversation conversation = chatContent.getData().getConversation();
        conversationsManager.removeConversation(conversation.getId());
    }

    private void handleConversationRenamed(Event event) {
        Type type = new TypeToken<ChatContent<RenamedData>>() {}.getType();
        ChatContent<RenamedData> chatContent = gson.fromJson(event.getContent(), type);
        String conversationId = getLastPathSegment(event.getPath());

        Conversation conversation = findConversation(conversationId);
        if(conversation != null) {
            conversation.setName(chatContent.getData().getName());
            conversationDataLayer.setNameValue(conversationId, chatContent.getData().getName());
            // Listeners get ConversationUpdatedEvent only after both the in-memory and the stored
            // name have changed.
            BusProvider.getInstance().post(new ConversationUpdatedEvent(conversationId));
        }
    }

    private void handleMessageAdded(Event event) {
        Type type = new TypeToken<ChatContent<Data>>() {}.getType();
        ChatContent<Data> chatContent = gson.fromJson(event.getContent(), type);
        Message message = chatContent.getData().getMessage();
        // Message paths carry the conversation id third from the end, so the last segment is not
        // used here.
        String conversationId = getConversationIdFromMessage(event.getPath());

        // A message that carries a call is recorded in the call log even when its conversation is
        // not known locally.
        if(message.getCall() != null){
           FuzeManager.getInstance().getFuzeCallManager().recordCallLog(message.getCall());
        }

        FuzeConversation fuzeConversation = conversationsManager.getConversationById(conversationId);
        if (fuzeConversation != null) {
            // The message is added together with the request total from the same payload.
            fuzeConversation.addSyncedMessage(message, chatContent.getRequest().getTotal());
        }
    }

    private void handleMessageRemoved(Event event) {
        Type type = new TypeToken<ChatContent<Data>>() {}.getType();
        ChatContent<Data> chatContent = gson.fromJson(event.getContent(), type);
        Message message = chatContent.getData().getMessage();
        String conversationId = getConversationIdFromMessage(event.getPath());

        FuzeConversation fuzeConversation = conversationsManager.getConversationById(conversationId);
        if (fuzeConversation != null) {
            fuzeConversation.removeMessage(message);
        }
    }

    private void handleParticipantsChanged(Event event) {
        Type type = new TypeToken<ChatContent<ListParticipants>>() {}.getType();
        ChatContent<ListParticipants> chatContent = gson.fromJson(event.getContent(), type);
        String conversationId = getLastPathSegment(event.getPath());

        Conversation conversation = findConversation(conversationId);
        // An unknown conversation or a missing participant list ends handling before any update or
        // bus post.
        if(conversation == null) {
            return;
        }

        List<Participant> currentParticipants = conversation.getParticipants();
        if(currentParticipants == null) {
            return;
        }

        // Each listed participant is added only if absent and removed only if present, matched by
        // contains (equals), so a repeated event leaves no duplicates; event types other than
        // these two change nothing.
        for (Participant participant : chatContent.getData().getParticipants()) {
            switch (event.getEventType()) {
                case PARTICIPANTS_ADDED:
                    if (!currentParticipants.contains(participant)) {
                        conversation.getParticipants().add(participant);
                    }
                    break;
                case PARTICIPANTS_REMOVED:
                    if (currentParticipants.contains(participant)) {
                        conversation.getParticipants().remove(participant);
                    }
                    break;
            }
        }

        // The manager update and ParticipantsUpdatedEvent happen once, after the whole list has
        // been applied.
        conversationsManager.updateConversation(conversation);
        BusProvider.getInstance().post(new ParticipantsUpdatedEvent(conversationId));
    }

    private void handleParticipantsRecording(Event event) {
        Type type = new TypeToken<ChatContent<ListParticipants>>() {}.getType();
        ChatContent<ListParticipants> chatContent = gson.fromJson(event.getContent(), type);
        String conversationId = getLastPathSegment(event.getPath());

        // Recording state is not stored: the participant list is only forwarded on the bus, even
        // for a conversation not known locally.
        BusProvider.getInstance().post(new ParticipantRecordingEvent(conversationId,
                chatContent.getData().getParticipants()));
    }

    private void handleParticipantsTyping(Event event) {
        Type type = new TypeToken<ChatContent<ListParticipants>>() {}.getType();
        ChatContent<ListParticipants> chatContent = gson.fromJson(event.getContent(), type);
        String conversationId = getLastPathSegment(event.getPath());

        // Typing state, like recording state, is only forwarded on the bus and never stored.
        BusProvider.getInstance().post(new ParticipantTypingEvent(conversationId,
                chatContent.getData().getParticipants()));
    }

    private void handleSubscription(Event event) {
        Type type = new TypeToken<ChatContent<ConfirmationRequest>>() {}.getType();
        ChatContent<ConfirmationRequest> chatContent = gson.fromJson(event.getContent(), type);

        switch (event.getEventType()) {
            case CONVERSATION_SUBSCRIPTION: {
                // A subscription reporting zero conversations resets the counter and expects zero
                // items, because no conversation-added event will arrive to be counted.
                if (chatContent.getData().getCount() == 0) {
                    resetItemLoadCounter();
                    itemLoadCounter.setExpectedItemCount(0);
                }
                // Listeners are asked to query conversation state first, then locally restored
                // conversations are pruned against the confirmation data.
                BusProvider.getInstance().post(new QueryConversationsStateEvent());
                conversationsManager.removeRestoredConversations(chatContent.getData());
                break;
            }
            case COLLECTION_REQUEST: {
                String[] messagePathSegment = event.getPath().split("/");
                // message path look like that: /users/me/chat/conversations/{id}/messages
                String conversationId = messagePathSegment[messagePathSegment.length - 2];
                // The confirmation goes only to a conversation already known locally; its id here
                // is second from the end, one place nearer the end than for message events.
                FuzeConversation conversation = conversationsManager.getConversationById(conversationId);
                if (conversation != null) {
                    conversation.handleConfirmation(chatContent.getData());
                }
                break;
            }
        }
    }

    private void handleWalkieTalkieAttachmentChanged(Event event) {
        Type type = new TypeToken<ChatContent<WTAttachmentData>>() {}.getType();
        ChatContent<WTAttachmentData> chatContent = gson.fromJson(event.getContent(), type);
        // Walkie-talkie events take the conversation id third from the end rather than from the
        // last segment.
        String conversationId = getConversationIdFromPath(event.getPath());
        Conversation conversation = findConversation(conversationId);
        if (conversation != null) {
            conversation.updateWalkieTalkieAttachment(chatContent.getData().getAttachment());
            conversationsManager.updateConversation(conversation);

            //If received a WT attachment then unhide the conversation
            if (conversation.isHidden() && conversation.isWalkieTalkieEnabled()) {
                conversationsManager.unhide(conversationId);
            }
        }
    }

    /* Public methods section */

    public void handle(Event event) {
        // Only IllegalStateException is caught, and it is logged with the raw content; any other
        // runtime exception from parsing or a handler reaches the caller.
        try {
            logger.info(tag, "ChatV2 : " + event.getEventType());

            switch (event.getEventType()) {
                case CONVERSATION_ADDED: {
                    handleConversationAdded(event);
                    break;
                }
                case CONVERSATION_PREVIEW: {
                    handleConversationPreview(event);
                    break;
                }
                case CONVERSATION_REMOVED: {
                    handleConversationRemoved(event);
                    break;
                }
                case CONVERSATION_BOOKMARKED: {
                    handleConversationBookmarked(event);
                    break;
                }
                case CONVERSATION_MUTED: {
                    handleConversationMuted(event);
                    break;
                }
                case CONVERSATION_RENAMED: {
                    handleConversationRenamed(event);
                    break;
                }
                case CONVERSATION_READ: {
                    handleConversationRead(event);
                    break;
                }
                case CONVERSATION_HIDDEN: {
                    handleConversationHidden(event);
                    break;
                }
                case WALKIETALKIE_ATTACHMENT_CHANGED: {
                    handleWalkieTalkieAttachmentChanged(event);
                    break;
                }
                case CONVERSATION_ATTACHED: {
                    handleConversationAttached(event);
                    break;
                }
                // An edited message goes through exactly the same path as an added one.
                case MESSAGE_EDITED:
                case MESSAGE_ADDED: {
                    handleMessageAdded(event);
                    break;
                }
                case MESSAGE_REMOVED: {
                    handleMessageRemoved(event);
                    break;
                }
                case CONVERSATION_SUBSCRIPTION: {
                    // There is no break here: after the metric is logged, control falls through
                    // into the next case, so both types reach handleSubscription, which tells them
                    // apart again.
                    MetricLogger.INSTANCE.medusaChatResponse();
                } case COLLECTION_REQUEST: {
                    handleSubscription(event);
                    break;
                }
                // Both event types share one handler, which decides per participant whether to add
                // or remove.
                case PARTICIPANTS_ADDED:
                case PARTICIPANTS_REMOVED: {
                    handleParticipantsChanged(event);
                    break;
                }
                case PARTICIPANTS_WRITING: {
                    handleParticipantsTyping(event);
                    break;
                }
                case PARTICIPANTS_RECORDING: {
                    handleParticipantsRecording(event);
                    break;
                }
                default: {
                    // Types without a case are only logged at debug level with their content.
                    logger.debug(tag, "Unsupported type: Content: " + event.getContent());
                }
            }
        } catch (IllegalStateException e){
            logger.error(tag, "ERROR: " + event.getContent());
        }
    }

    public boolean isFirstLoaded() {
        // Reports the counter's loaded state for the current load.
        return itemLoadCounter.isLoaded();
    }

    public void resetItemLoadCounter() {
        // Clears the counter so the next conversation-added events start a fresh count;
        // handleSubscription also calls this on an empty subscription.
        itemLoadCounter.reset();
    }
}
