package com.valrivio.fuzeapp.ui.ngchat;

import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.domain.model.chat.Participant;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Kind;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.MessageKind;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * The DEV host (the app pointed at the back-end stand-in before it first reads its scope), with a way
 * to register a conversation for the chat tests.
 */
public class ChatHostApplication extends DevEnvironmentApplication {

    /** Registers a one-to-one conversation with Ann, with the given texts as its first page of messages. */
    public static FuzeConversation registerConversation(String id, String... texts) {
        Participant ann = new Participant();
        ann.setEntityId("u-ann");
        Conversation model = new Conversation();
        model.setId(id);
        model.setKind(Kind.SINGLE);
        model.setParticipants(new ArrayList<>(Collections.singletonList(ann)));
        FuzeConversation conversation = new FuzeConversation(model);
        for (int i = 0; i < texts.length; i++) {
            Message message = new Message();
            message.setId(id + "-m" + i);
            message.setConversationId(id);
            message.setKind(MessageKind.MESSAGE);
            message.setAuthorId("u-ann");
            message.setContent(texts[i]);
            message.setPostedAt(new Date(1_700_000_000_000L + i * 60_000L));
            NGChatItem item = new NGChatItem();
            item.setMessage(message);
            conversation.getFirstPageMessages().put(message.getId().hashCode(), item);
        }
        FuzeManager.getInstance().getFuzeConversationsManager().mConversations.put(id.hashCode(), conversation);
        return conversation;
    }
}
