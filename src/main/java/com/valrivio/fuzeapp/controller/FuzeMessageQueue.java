/*
 * Holds chat messages waiting to be sent in one insertion-ordered map keyed by client message id,
 * persisted through the global settings. addMessage stores and saves a message, then schedules the
 * retry job. getFirst returns the earliest entry still queued. onSent removes a message by id,
 * saves, and asks for an immediate retry while any remain. The singleton loads the saved queue
 * once, on first access.
 */
package com.valrivio.fuzeapp.controller;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.messaging.NGMessageQueue;
import com.valrivio.fuzeapp.sync.MessageRetryJobService;
import com.valrivio.fuzeapp.util.DateStringsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FuzeMessageQueue {
    private static final int TWELVE_HOURS_IN_MINUTES = 12 * 60;

    // Static Members

    private static FuzeMessageQueue instance;

    // Members

    private LinkedHashMap<String, NGMessageQueue> queue;

    // Private Methods

    private FuzeMessageQueue() {
        loadQueue();
        // Settings may hold no saved queue yet; an empty map is used in that case.
        if(queue == null) {
            queue = new LinkedHashMap<>();
        }
    }

    private void loadQueue() {
        queue = SettingManager.getInstance().getGlobalSettings().getMessageQueue();
    }

    private void saveQueue() {
        SettingManager.getInstance().getGlobalSettings().setMessageQueue(queue);
    }

    // Static Methods

    /**
     * Singleton
     */
    public static FuzeMessageQueue getInstance() {
        // Created on the first call and reused afterwards, so the saved queue is loaded only once.
        if(instance == null) {
            instance = new FuzeMessageQueue();
        }
        return instance;
    }

    // Public Methods

    public void addMessage(String conversationId, String msgContent, String clientMessageID) {
        // Keyed by client id, so adding the same id again replaces its content and timestamp. Its
        // place in the queue stays the same, because LinkedHashMap keeps the first insertion
        // order.
        queue.put(clientMessageID,
                new NGMessageQueue(conversationId, msgContent, clientMessageID, System.currentTimeMillis()));
        saveQueue();
        MessageRetryJobService.schedule(FuzeApplication.getContext());
    }

    public void cleanOld() {
        // Remove any messages older than TWELVE_HOURS_IN_MINUTES
        for(Iterator<NGMessageQueue> msgIt = queue.values().iterator(); msgIt.hasNext(); ) {
            NGMessageQueue msg = msgIt.next();
            if(!DateStringsUtil.isLessThan(TWELVE_HOURS_IN_MINUTES, msg.getTimestamp(), System.currentTimeMillis())) {
                msgIt.remove();
            }
        }
    }

    public List<String> getConversationsAffected() {
        List<String> conversations = new ArrayList<>();

        for(Map.Entry<String, NGMessageQueue> queueEntry : queue.entrySet()) {
            String conversationId = queueEntry.getValue().getConversationId();
            // Keeps conversations in first-seen order and lists each id only once.
            if(!conversations.contains(conversationId)) {
                conversations.add(conversationId);
            }
        }
        return conversations;
    }

    public NGMessageQueue getFirst() {
        NGMessageQueue first = null;

        if(!queue.isEmpty()) {
            // LinkedHashMap order makes element 0 the earliest added message still queued; returns
            // null when the queue is empty.
            first = (NGMessageQueue) queue.values().toArray()[0];
        }

        return first;
    }

    public LinkedHashMap<String, NGMessageQueue> getQueue() {
        // Returns the live map, so a caller's changes affect the queue but are not saved until the
        // next save.
        return queue;
    }

    public boolean hasMessagesForConversation(String conversationId) {
        if(isEmpty()) {
            return false;
        }
        for(Map.Entry<String, NGMessageQueue> queueEntry : queue.entrySet()) {
            if(conversationId.equals(queueEntry.getValue().getConversationId())) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public void onSent(String clientMessageID) {
        if(!queue.isEmpty()) {
            // Removing an unknown id leaves the map unchanged but still saves it.
            queue.remove(clientMessageID);
            saveQueue();
        }
        if(!isEmpty()) {
            // Only a non-empty queue triggers another immediate run, so retries stop once the last
            // message is confirmed sent.
            MessageRetryJobService.scheduleImmediately(FuzeApplication.getContext());
        }
    }

    public void setBackground() {
        saveQueue();
    }
}
