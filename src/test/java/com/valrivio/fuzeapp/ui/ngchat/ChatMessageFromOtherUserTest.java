package com.valrivio.fuzeapp.ui.ngchat;

import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;

import com.valrivio.fuzeapp.config.DevEnvironmentApplication;

import host.BackendUser;
import host.ScreenWords;
import host.WizardSignIn;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A message another user posts reaches the open conversation: the chat service announces it, and
 * the app layer's realtime channel hands it to the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class ChatMessageFromOtherUserTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aMessageBobSendsAppearsInTheOpenConversation() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String group = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\"],\"kind\":\"group\",\"name\":\"Standup\"}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Starting in five\",\"clientMessageId\":\"b1\"}");
        NGChatFragment chat = ChatHistoryTest.openFromInbox(WizardSignIn.signIn("alice", "alice-secret"), "Standup");
        awaitInTime(() -> ChatHistoryTest.contents(chat).size() == 1);

        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Room 4 today\",\"clientMessageId\":\"b2\"}");
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Bring the demo\",\"clientMessageId\":\"b3\"}");

        awaitInTime(() -> ChatHistoryTest.contents(chat).size() == 3);
        assertEquals(List.of("Bring the demo", "Room 4 today", "Starting in five"), ChatHistoryTest.contents(chat));
        // His new messages stand below the unread band, none under another; each reads.
        assertEquals(List.of(), ScreenWords.check(chat.requireActivity()));
    }
}
