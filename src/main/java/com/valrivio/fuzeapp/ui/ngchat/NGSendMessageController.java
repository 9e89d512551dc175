/*
 * Sends chat and SMS messages while showing placeholder "fake" items in the chat list until the
 * real message arrives. Callers bind a conversation with setMasterConversation and an adapter with
 * with(). Most send methods make a random UUID client id, add a placeholder to the conversation's
 * fake-message list, and post a ChatMessageAddEvent on the bus. They then send the text and log a
 * Mixpanel event. reconcileFakeMessage later matches incoming items to placeholders by that id and
 * removes the placeholders from the conversation and the adapter.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeConversationsManager;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.bus.ChatMessageAddEvent;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.ControlSequencesUtils;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.UUID;

public class NGSendMessageController {

    /**
     * Bound conversation: it owns the fake-message list and is the fallback target for sends;
     * sendSmsMessage(convo, ...) fills it in only when it is still null.
     */
    private FuzeConversation conversation;
    private NGChatRecyclerAdapter adapter;

    private void addTempAudioItem(String clientId) {
        // The placeholder timestamp is the larger of the adapter's first item's timestamp plus one
        // and the clock minus one; e.g. first item at 1000 with clock 900 gives 1001, and an empty
        // adapter gives 899.
        long timestamp = 0;
        if (adapter != null && adapter.getItemCount() != 0 && adapter.getItem(0) != null) {
            timestamp = adapter.getItem(0).getTimestamp() + 1;
        }

        final NGChatItem emptyItem = NGChatUtil.createTempAudioItem(
                clientId,
                Math.max(timestamp, System.currentTimeMillis() - 1),
                NGChatUtil.getNGUserEntityId(),
                "message",
                NGChatItem.FakeState.sending);

        // Needs a bound conversation; the placeholder goes into its fake list, and the bus event
        // carries it to listeners for that conversation id.
        conversation.getFakeMessages().add(emptyItem);

        final ChatMessageAddEvent messageAddEvent
                = new ChatMessageAddEvent(conversation.getId());
        messageAddEvent.setChatItemMessages(Arrays.asList(emptyItem));
        BusProvider.getInstance().post(messageAddEvent);

    }

    /**
     * Same placeholder flow as addTempAudioItem, but with the given text and without the user
     * entity id or fake state arguments.
     */
    private void addTempSendingItem(String message, String clientId) {
        long timestamp = 0;
        if (adapter != null && adapter.getItemCount() != 0 && adapter.getItem(0) != null) {
            timestamp = adapter.getItem(0).getTimestamp() + 1;
        }

        final NGChatItem emptyItem = NGChatUtil.createTempSendingItem(
                message,
                clientId,
                Math.max(timestamp, System.currentTimeMillis() - 1),
                "message");

        conversation.getFakeMessages().add(emptyItem);

        final ChatMessageAddEvent messageAddEvent
                = new ChatMessageAddEvent(conversation.getId());
        messageAddEvent.setChatItemMessages(Arrays.asList(emptyItem));
        BusProvider.getInstance().post(messageAddEvent);

    }

    /**
     * An explicit convo takes precedence over the bound one; if both are null nothing is sent, yet
     * tracking still runs with a null conversation.
     */
    private final void sendMessageAndTrack(FuzeConversation convo, String message,
                                           String clientId, int count, boolean isSmsMessage) {

        if (convo != null) {
            convo.sendMessage(message, clientId);
        } else if (conversation != null) {

            conversation.sendMessage(message, clientId);
        }

        MixPanelEventsHelper.trackMessageSent(isSmsMessage,
                message,
                convo != null ? convo : conversation,
                count);
    }

    /**
     * Builds a new controller on each call, so bound conversation and adapter are per instance.
     */
    public static NGSendMessageController getInstance() {
        return new NGSendMessageController();
    }

    /**
     * Returns the client id so the caller can tie the later audio send to this placeholder.
     */
    public final String addTempAudioMessage() {
        String clientId = UUID.randomUUID().toString();

        addTempAudioItem(clientId);

        return clientId;
    }

    /**
     * Only acts when a placeholder with this id exists: it is set back to sending, redrawn, and
     * resent with the same client id so reconcile can still match it.
     */
    void resendFakeMessage(String message, String clientId) {
        NGChatItem fakeItem = conversation.getFakeItemById(clientId);
        if (fakeItem != null) {
            fakeItem.setFakeState(NGChatItem.FakeState.sending);
            adapter.notifyDataSetChanged();

            if (conversation != null) {
                conversation.sendMessage(message, clientId);
            }
        }
    }

    void reconcileFakeMessage(NGChatItem item) {
        if (item == null) {
            return;
        }

        // Runs only when placeholders exist and the item is real, or is fake but marked complete;
        // the item's client message id is compared with each placeholder's id.
        if (!conversation.getFakeMessages().isEmpty()
                && (!item.isFake() || item.isFake() && item.getFakeState() == NGChatItem.FakeState.complete)) {

            final Iterator<NGChatItem> iterator = conversation.getFakeMessages().iterator();
            while (iterator.hasNext()) {
                final NGChatItem fakeItem = iterator.next();
                if (TextUtils.equals(item.getClientMessageId(), fakeItem.getId())) {
                    // Scans the adapter for the row that is still fake and has the matched
                    // placeholder's id.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (adapter.getItem(i) != null && TextUtils.equals(
                                adapter.getItem(i).getId(),
                                fakeItem.getId()) && adapter.getItem(i).isFake()) {
                            // Keep the message as fake until full message is downloaded.
                            if (item.getMessage() != null && item.isPartial() && item.getMessageState()
                                    != NGChatItem.MessageState.downloaded) {
                                item.setFakeMessage(fakeItem.getFakeMessage());
                            }

                            // The placeholder is dropped from the adapter and from the
                            // conversation's fake list before the list is redrawn.
                            adapter.removeItem(adapter.getItem(i));
                            iterator.remove();

                            conversation.getFakeMessages().remove(fakeItem);

                            adapter.notifyItemRemoved(i);
                            adapter.notifyDataSetChanged();

                            // Stops as soon as no placeholders remain.
                            if (conversation.getFakeMessages().isEmpty()) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends without a placeholder, with count 0 and non-SMS tracking.
     */
    public final void sendMessage(String message) {
        String clientMessageId = UUID.randomUUID()
                .toString();
        sendMessageAndTrack(null, message, clientMessageId, 0, false);
    }

    public final void sendMessage(String message, int count) {
        final String clientId = UUID.randomUUID().toString();

        // The placeholder shows the decoded text while the raw message is what gets sent; count
        // only goes to tracking.
        addTempSendingItem(ControlSequencesUtils.decodeSpecialCharacters(message), clientId);

        sendMessageAndTrack(null, message, clientId, count, false);
    }

    public final void sendSmsMessage(@NonNull FuzeConversation convo, String message) {
        final String clientId = UUID.randomUUID().toString();

        if (conversation == null) {
            conversation = convo;
        }

        // The placeholder goes to the bound conversation, which stays the earlier one if set, even
        // when convo differs.
        addTempSendingItem(message, clientId);

        sendMessageAndTrack(convo, message, clientId, 0, true);
    }

    public final void sendSmsMessage(String phone, final String message) {
        String smsKey;

        // An empty phone is normalized and keyed with generateExtKey; otherwise generatePhoneKey
        // is used. The lookup and send below run only if phone is non-empty afterwards.
        if (TextUtils.isEmpty(phone)) {
            phone = PhoneUtils.normalizeDialableCharsOnly(phone);
            smsKey = NGChatUtil.generateExtKey(phone);
        } else {
            smsKey = NGChatUtil.generatePhoneKey(phone);
        }

        if (!TextUtils.isEmpty(phone)) {
            final FuzeConversationsManager manager
                    = FuzeManager.getInstance().getFuzeConversationsManager();
            // An existing conversation for this phone is reused; otherwise one is created from
            // smsKey.
            final FuzeConversation convo = manager.getConversationByPhone(phone);
            if (convo == null) {

                FuzeManager.getInstance().getFuzeConversationsManager().createConversation(Arrays.asList(smsKey),
                        new FuzeConversationsManager.ConversationCreationCallback() {
                            @Override
                            public void onCreationComplete(FuzeConversation newConversation) {
                                // The new conversation is synced, then the message goes through
                                // the conversation overload; onCreationFailed does nothing, so no
                                // message is sent.
                                newConversation.sync();

                                sendSmsMessage(newConversation,
                                        message);
                            }

                            @Override
                            public void onCreationFailed() {

                            }
                        });
            } else {
                sendSmsMessage(convo, message);
            }

        }
    }

    public void setMasterConversation(FuzeConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Returns this so it can be chained after getInstance().
     */
    public NGSendMessageController with(NGChatRecyclerAdapter ngChatRecyclerView) {
        adapter = ngChatRecyclerView;

        return this;
    }
}
