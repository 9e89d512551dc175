package com.valrivio.fuzeapp.ui.ngchat;

import com.valrivio.fuzeapp.config.FuzeScopeDev;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.domain.model.chat.Participant;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Kind;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.MessageKind;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.stubs.server.BackendServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import host.HostApplication;

/**
 * The host with the app pointed at the back-end stand-in: the DEV environment and the stand-in's
 * port are set before the app's onCreate first reads its scope, so the chat tests make no calls
 * beyond 127.0.0.1.
 */
public class ChatHostApplication extends HostApplication {

    public static BackendServer server;

    @Override
    public void onCreate() {
        try {
            if (server == null) {
                server = new BackendServer();
                FuzeScopeDev.port = server.start(0);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        SettingManager.getInstance().init(this);
        SettingManager.getInstance().getGlobalSettings().setEnvironment(GlobalSettings.Environment.DEV);
        super.onCreate();
    }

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
