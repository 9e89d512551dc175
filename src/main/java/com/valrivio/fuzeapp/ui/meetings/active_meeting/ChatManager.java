/*
 * Keeps one ChatManager for the active meeting. The constructor takes the meeting from the
 * meetings manager, subscribes to its attendee events and to its chat modality, and files the chat
 * items the meeting already holds. Chat events then flow from the event sinks through
 * addToConversation into chatData and on to every registered callback, while attendee changes go
 * straight to the callbacks. activeChatAttendee decides where sendMessage goes and which
 * conversation new items leave unmarked. destroy unsubscribes, releases the native objects,
 * empties the state and clears the singleton.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.text.TextUtils;

import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.ChatItem;
import com.valrivio.fuzemeeting.applayer.model.ChatModality;
import com.valrivio.fuzemeeting.applayer.model.ChatModalityEvent;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.MeetingEvent;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.CChatModalityEvent;
import com.valrivio.fuzemeeting.jni.meetings.CMeetingEvent;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Chat of the active meeting, kept as one conversation per attendee name plus the group chat under
 * the "" key. Items from the meeting's chat modality are sorted into those conversations and handed
 * on to the registered callbacks. One instance lives from init() until destroy().
 */
public class ChatManager implements IChatManager {

    private static ChatManager instance;

    /**
     * Dispatch loops iterate over a copy of this list, so a callback may register or unregister
     * while it is being called.
     */
    private final List<IChatCallback> callbacks = new ArrayList<>();
    /**
     * Conversations are keyed by the attendee name as it appears in the items. The constructor
     * puts in the "" entry for the group chat, and only destroy removes it.
     */
    private final Hashtable<String, ChatAttendee> chatData = new Hashtable<>();
    private String activeChatAttendee = "";

    private Meeting meeting;
    private ChatModality chatModality;
    /**
     * Starts as a new Attendee, so it is never null even when no valid meeting is found. destroy
     * releases whichever one it holds.
     */
    private Attendee localAttendee = new Attendee();

    /**
     * Both sinks pass on only the event handle and type, and the handlers rebuild the event object
     * from that handle.
     */
    private final EventSink chatEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            onChatModalityEvent(handle, eventType);
        }
    };

    private final EventSink meetingEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            onMeetingEvent(handle, eventType);
        }
    };

    /**
     * Creates the manager for the active meeting unless one already exists.
     */
    public static void init() {
        // A second init while an instance exists keeps the existing instance and its
        // subscriptions.
        if (instance == null) {
            instance = new ChatManager();
        }
    }

    /**
     * Null before init() and after destroy().
     */
    public static ChatManager getInstance() {
        return instance;
    }

    private ChatManager() {
        chatData.put("", new ChatAttendee());

        MeetingsManager meetingsManager = new Application().getMeetingsManager_();
        meeting = meetingsManager.getActiveMeeting();
        // Only the manager wrapper is released here. The meeting it returned is kept and is
        // released in destroy.
        meetingsManager.release();
        // Without a valid meeting nothing is subscribed and chatModality stays null, so
        // sendMessage and fetchNextPage do nothing and only the group conversation exists.
        if (meeting == null || !meeting.isValid()) {
            return;
        }
        localAttendee = meeting.getLocalAttendee();
        meeting.subscribeForEvents(meetingEventSink);

        chatModality = meeting.getChatModality();
        chatModality.subscribeForEvents(chatEventSink);
        // the items the meeting already holds, e.g. after rejoining the chat screen
        for (ChatItem chatItem : chatModality.getChatItems()) {
            addToConversation(chatItem);
        }
    }

    /**
     * Makes the conversation with the given attendee name ("" for the group chat) the active one,
     * creating it if needed, and marks it read.
     */
    public void onChatAttendeeSelected(String attendeeName) {
        // A null name selects the group chat. addToConversation never marks the active
        // conversation unread, so once this key is active, later items to it do not set the flag
        // again.
        String key = attendeeName == null ? "" : attendeeName;
        ChatAttendee conversation = getOrCreateConversation(key);
        conversation.setUnreadMessages(false);
        activeChatAttendee = key;
    }

    @Override
    public void registerCallback(IChatCallback callback) {
        // Null and an already registered callback are ignored, so each callback is called once per
        // event.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IChatCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void destroy() {
        // Each native object is unsubscribed only while it is still valid but is released in every
        // case. The fields are then set to null, so a second destroy skips them.
        if (chatModality != null) {
            if (chatModality.isValid()) {
                chatModality.unsubscribeForEvents(chatEventSink);
            }
            chatModality.release();
            chatModality = null;
        }
        if (meeting != null) {
            if (meeting.isValid()) {
                meeting.unsubscribeForEvents(meetingEventSink);
            }
            meeting.release();
            meeting = null;
        }
        localAttendee.release();
        callbacks.clear();
        chatData.clear();
        // The singleton is cleared only when it points at this instance, so destroying an older
        // instance leaves a newer one in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void fetchNextPage() {
        if (chatModality != null && chatModality.isValid()) {
            chatModality.fetchNextPage();
        }
    }

    /**
     * Sends to the active conversation: the group chat when it is "", otherwise that attendee.
     */
    @Override
    public void sendMessage(String text) {
        if (chatModality != null && chatModality.isValid()) {
            chatModality.send(activeChatAttendee, text);
        }
    }

    @Override
    public void setActiveChatAttendee(String attendeeId) {
        activeChatAttendee = attendeeId == null ? "" : attendeeId;
    }

    @Override
    public Hashtable<String, ChatAttendee> getChatData() {
        return chatData;
    }

    @Override
    public IMeeting.MeetingModes getMeetingMode() {
        return meeting != null && meeting.isValid() ? meeting.getMode() : null;
    }

    @Override
    public String getActiveChatAttendee() {
        return activeChatAttendee;
    }

    @Override
    public Attendee getLocalAttendee() {
        return localAttendee;
    }

    /**
     * The meeting attendee with that name (case ignored), or null.
     */
    @Override
    public Attendee getAttendee(String attendeeId) {
        Attendee found = null;
        // getAttendees returns attendee objects that must be released. The first name match is
        // kept and returned, and the caller then owns it; every other attendee, including later
        // matches, is released here. A null name releases them all and returns null.
        for (Attendee attendee : getAttendees()) {
            if (found == null && attendeeId != null && attendeeId.equalsIgnoreCase(attendee.getName())) {
                found = attendee;
            } else {
                attendee.release();
            }
        }
        return found;
    }

    @Override
    public Attendee[] getAttendees() {
        // Returns an empty array when there is no valid meeting, so callers can loop without a
        // null check.
        return meeting != null && meeting.isValid() ? meeting.getAttendees() : new Attendee[0];
    }

    private ChatAttendee getOrCreateConversation(String key) {
        ChatAttendee conversation = chatData.get(key);
        if (conversation == null) {
            conversation = new ChatAttendee();
            // The attendee is looked up only once, when the conversation is created, and is null
            // if no attendee has that name.
            conversation.setAttendee(getAttendee(key));
            chatData.put(key, conversation);
        }
        return conversation;
    }

    /**
     * Group items (no recipient) go to "", a private item to the other party's conversation. An
     * item older than the newest one already held is history and is put in time order; the
     * return value tells whether that happened.
     */
    private boolean addToConversation(ChatItem chatItem) {
        String from = chatItem.getFrom();
        String to = chatItem.getTo();
        String key;
        // Example with local attendee Ann: a group item has no recipient and goes to "". Ann to
        // Bob goes to "Bob", and Bob to Ann also goes to "Bob", so both directions share one
        // conversation. A private item with no sender falls to "".
        if (TextUtils.isEmpty(to)) {
            key = "";
        } else if (localAttendee.isValid() && localAttendee.getName().equalsIgnoreCase(from)) {
            key = to;
        } else {
            key = from == null ? "" : from;
        }
        ChatAttendee conversation = getOrCreateConversation(key);
        ArrayList<ChatItem> messages = conversation.getChatMessages();

        int position = messages.size();
        // Walks back past newer items. With held timestamps 10, 20 and 30, an item at 25 lands at
        // index 2 and counts as history, while one at 40 lands at the end and does not. An item
        // with an equal timestamp goes after the items already held.
        while (position > 0 && messages.get(position - 1).getTimeStamp() > chatItem.getTimeStamp()) {
            position--;
        }
        messages.add(position, chatItem);
        boolean history = position < messages.size() - 1;

        boolean fromSelf = localAttendee.isValid() && localAttendee.getName().equalsIgnoreCase(from);
        // Only a new item from someone else, in a conversation that is not the active one, marks
        // it unread. History and the local attendee's own messages never do.
        if (!history && !fromSelf && !key.equalsIgnoreCase(activeChatAttendee)) {
            conversation.setUnreadMessages(true);
        }
        return history;
    }

    private void onChatModalityEvent(long eventHandle, int eventType) {
        switch (CChatModalityEvent.EventType.swigToEnum(eventType)) {
            case ChatItemsCollectionChanged: {
                ChatModalityEvent event = new ChatModalityEvent(eventHandle);
                ChatItem[] chatItems = event.getAddedChatItems();
                // Each item is filed before its own callback runs, and the batch callback runs
                // after all items are filed, so callbacks always see chatData already updated.
                for (ChatItem chatItem : chatItems) {
                    boolean history = addToConversation(chatItem);
                    for (IChatCallback callback : new ArrayList<>(callbacks)) {
                        callback.onAddChatItem(chatItem, history);
                    }
                }
                for (IChatCallback callback : new ArrayList<>(callbacks)) {
                    callback.onAddChatItems(chatItems);
                }
                break;
            }
            case ActionCapabilityChanged:
                for (IChatCallback callback : new ArrayList<>(callbacks)) {
                    callback.onActionCapabilityChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Attendee changes go to the callbacks as (removed, added), the order the chat screen reads
     * them in.
     */
    private void onMeetingEvent(long eventHandle, int eventType) {
        // Every other meeting event type is ignored.
        if (CMeetingEvent.EventType.swigToEnum(eventType) == CMeetingEvent.EventType.AttendeesCollectionChanged) {
            MeetingEvent event = new MeetingEvent(eventHandle);
            Attendee[] removed = event.getRemovedAttendees();
            Attendee[] added = event.getAddedAttendees();
            for (IChatCallback callback : new ArrayList<>(callbacks)) {
                callback.onAttendeesCollectionChanged(removed, added);
            }
        }
    }
}
