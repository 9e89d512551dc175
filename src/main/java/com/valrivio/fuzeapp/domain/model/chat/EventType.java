/*
 * Lists the event kinds a chat event can carry, covering conversation changes, attachments,
 * participant activity, messages, calls, call monitoring, and queue callers and agents. Gson maps
 * each JSON string to its constant through SerializedName.
 */
package com.valrivio.fuzeapp.domain.model.chat;

import com.google.gson.annotations.SerializedName;

public enum EventType
{
    /**
     * Gson matches incoming strings exactly against these names, and an unknown string
     * deserializes to null instead of failing, so consumers must handle a null event type.
     */
    @SerializedName("conversationAdded") CONVERSATION_ADDED,
    @SerializedName("conversationRead") CONVERSATION_READ,
    @SerializedName("conversationRemoved") CONVERSATION_REMOVED,
    @SerializedName("conversationRenamed") CONVERSATION_RENAMED,
    @SerializedName("conversationBookmarked") CONVERSATION_BOOKMARKED,
    @SerializedName("conversationHidden") CONVERSATION_HIDDEN,
    @SerializedName("conversationMuted") CONVERSATION_MUTED,
    @SerializedName("conversationPreview") CONVERSATION_PREVIEW,
    @SerializedName("conversationLinked") CONVERSATION_LINKED,
    @SerializedName("conversationUpdated") CONVERSATION_UPDATED,
    @SerializedName("conversationAttached") CONVERSATION_ATTACHED,
    @SerializedName("walkieTalkieAttachmentChanged") WALKIETALKIE_ATTACHMENT_CHANGED,
    @SerializedName("attachmentAdded") ATTACHMENT_ADDED,
    @SerializedName("attachmentRemoved") ATTACHMENT_REMOVED,
    @SerializedName("participantsAdded") PARTICIPANTS_ADDED,
    @SerializedName("participantsRemoved") PARTICIPANTS_REMOVED,
    /**
     * The wire name participantsTyping maps to PARTICIPANTS_WRITING, so search by the JSON string
     * rather than the constant when tracing this event.
     */
    @SerializedName("participantsTyping") PARTICIPANTS_WRITING,
    @SerializedName("participantsRecording") PARTICIPANTS_RECORDING,
    @SerializedName("messageAdded") MESSAGE_ADDED,
    @SerializedName("messageEdited") MESSAGE_EDITED,
    @SerializedName("messageRemoved") MESSAGE_REMOVED,
    @SerializedName("conversationSubscription") CONVERSATION_SUBSCRIPTION,
    @SerializedName("collectionRequest") COLLECTION_REQUEST,
    @SerializedName("callAdded") CALL_ADDED,
    @SerializedName("callEdited") CALL_EDITED,
    @SerializedName("callConnect") CALL_CONNECT,
    @SerializedName("callEnd") CALL_END,
    @SerializedName("callMonitorStart") CALL_MONITOR_START,
    @SerializedName("callMonitorStop") CALL_MONITOR_STOP,
    @SerializedName("callMonitorStatusChange") CALL_MONITOR_STATUS_CHANGE,
    @SerializedName("queueStatsUpdated") QUEUE_STATS_UPDATED,
    /**
     * Queue caller and agent events use bare wire names such as callerJoined; the QUEUE_ prefix
     * exists only on the Java side.
     */
    @SerializedName("callerJoined") QUEUE_CALLER_JOINED,
    @SerializedName("callerAbandoned") QUEUE_CALLER_ABANDONED,
    @SerializedName("callerConnected") QUEUE_CALLER_CONNECTED,
    @SerializedName("callerCompleted") QUEUE_CALLER_COMPLETED,
    @SerializedName("callerRemoved") QUEUE_CALLER_REMOVED,
    @SerializedName("agentAdded") QUEUE_AGENT_ADDED,
    @SerializedName("agentRemoved") QUEUE_AGENT_REMOVED,
    /**
     * Gson reads and writes the SerializedName string, not the constant name, so renaming a
     * constant leaves JSON matching intact but editing a string breaks it.
     */
    @SerializedName("agentStatusUpdated") QUEUE_AGENT_STATUS_UPDATED
}
