package com.valrivio.fuzeapp.statusreporting;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Kind;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects what the chat notification shows: one NotificationItem per conversation that has
 * messages the user has not read yet, with the conversation's resolved contact summary. The
 * messages reported so far are kept for the whole process, so every notification lists all that
 * are still unread. The items are handed over through onNotificationItemsReady, on the main thread.
 */
abstract class MessageNotificationFetcher extends NotificationsConditions {

    /**
     * Unread messages by conversation id, in arrival order.
     */
    private static final Map<String, List<Message>> pendingMessages = new LinkedHashMap<>();

    /**
     * Keyed by the hashCode of the conversation id.
     */
    protected SparseArray<NotificationItem> mNotificationItems;

    /**
     * Called on the main thread once mNotificationItems is filled; it may be empty.
     */
    public abstract void onNotificationItemsReady();

    /**
     * Adds message (when not null) to the unread messages, drops the ones read or removed since,
     * and builds the items for every conversation that still has some.
     */
    protected final void fetchNotificationItems(Message message) {
        List<FuzeConversation> conversations = new ArrayList<>();
        Map<String, List<Message>> messagesById = new HashMap<>();
        synchronized (pendingMessages) {
            addPending(message);
            Iterator<Map.Entry<String, List<Message>>> iterator = pendingMessages.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<Message>> entry = iterator.next();
                FuzeConversation conversation = getConversation(entry.getKey());
                // A conversation that is not loaded yet keeps its messages for a later notification.
                if (conversation == null) {
                    continue;
                }
                List<Message> unread = dropRead(conversation, entry.getValue());
                if (unread.isEmpty()) {
                    iterator.remove();
                } else if (isNotifying(conversation)) {
                    conversations.add(conversation);
                    messagesById.put(conversation.getId(), new ArrayList<>(unread));
                }
            }
        }
        buildItems(conversations, messagesById);
    }

    /**
     * Builds the item of one conversation only, for a message that arrived while the app is in use.
     */
    protected final void fetchForegroundNotification(FuzeConversation conversation, Message message) {
        if (conversation == null || message == null) {
            deliver();
            return;
        }
        message.setConversationId(conversation.getId());
        List<FuzeConversation> conversations = new ArrayList<>();
        Map<String, List<Message>> messagesById = new HashMap<>();
        synchronized (pendingMessages) {
            addPending(message);
            List<Message> stored = pendingMessages.get(conversation.getId());
            List<Message> unread = stored == null ? new ArrayList<>() : dropRead(conversation, stored);
            if (unread.isEmpty()) {
                pendingMessages.remove(conversation.getId());
            } else if (isNotifying(conversation)) {
                conversations.add(conversation);
                messagesById.put(conversation.getId(), new ArrayList<>(unread));
            }
        }
        buildItems(conversations, messagesById);
    }

    /**
     * Stores message under its conversation; an edited message replaces the stored one with the
     * same id. The user's own messages are not stored.
     */
    private static void addPending(Message message) {
        if (message == null || TextUtils.isEmpty(message.getConversationId())) {
            return;
        }
        if (TextUtils.equals(message.getAuthorId(), NGChatUtil.getNGUserEntityId())) {
            return;
        }
        List<Message> messages = pendingMessages.get(message.getConversationId());
        if (messages == null) {
            messages = new ArrayList<>();
            pendingMessages.put(message.getConversationId(), messages);
        }
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getId(), message.getId())) {
                messages.set(i, message);
                return;
            }
        }
        messages.add(message);
    }

    /**
     * Removes, in place, the messages posted at or before the conversation was last read.
     */
    private static List<Message> dropRead(FuzeConversation conversation, List<Message> messages) {
        long readAt = conversation.getReadTimestampInMillis();
        Iterator<Message> iterator = messages.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPostedAt() <= readAt) {
                iterator.remove();
            }
        }
        return messages;
    }

    /**
     * Muted conversations stay silent unless the user is mentioned.
     */
    private static boolean isNotifying(FuzeConversation conversation) {
        return !conversation.isMuted()
                || conversation.getConversation().getUnread().getMentions() > 0;
    }

    private static FuzeConversation getConversation(String conversationId) {
        return FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(conversationId);
    }

    private void buildItems(List<FuzeConversation> conversations, Map<String, List<Message>> messagesById) {
        if (conversations.isEmpty()) {
            deliver();
            return;
        }
        NotificationUtil.resolveContacts(conversations, new NotificationUtil.ResolveContactsCallback() {
            @Override
            public void onResult(HashMap<String, CachedContactSummary> items) {
                for (FuzeConversation conversation : conversations) {
                    CachedContactSummary summary = items.get(conversation.getId());
                    if (summary != null) {
                        mNotificationItems.put(conversation.getId().hashCode(),
                                new NotificationItem(conversation, summary, messagesById.get(conversation.getId())));
                    }
                }
                deliver();
            }

            @Override
            public void onResult(String key, CachedContactSummary item) {
                // resolveContacts reports the whole map at once
            }
        });
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(this::onNotificationItemsReady);
    }

    /**
     * The unread messages of one conversation, oldest first, with the conversation's contact
     * summary (the other participant, or the group name).
     */
    static final class NotificationItem {
        private final FuzeConversation conversation;
        private final CachedContactSummary summary;
        private final List<Message> messages;

        NotificationItem(FuzeConversation conversation, CachedContactSummary summary, List<Message> messages) {
            this.conversation = conversation;
            this.summary = summary;
            this.messages = messages == null ? Collections.<Message>emptyList() : messages;
        }

        int getCount() {
            return messages.size();
        }

        Kind getKind() {
            return conversation.getConversation().getKind();
        }

        CachedContactSummary getSummary() {
            return summary;
        }

        List<Message> getMessages() {
            return messages;
        }

        /**
         * When the newest message was posted, 0 without messages.
         */
        long getTimestamp() {
            long newest = 0;
            for (Message message : messages) {
                newest = Math.max(newest, message.getPostedAt());
            }
            return newest;
        }

        FuzeConversation getConversation() {
            return conversation;
        }
    }
}
