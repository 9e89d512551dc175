package com.valrivio.fuzeapp.ui.ngchat;

import static host.WizardSignIn.awaitInTime;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import host.BackendUser;
import host.Views;
import host.WizardSignIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Opening a conversation reads it: the chat service's unread count clears. A single new message
 * into the read conversation is then notified while the user is on another board.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class ChatReadAndNotifiedTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void anOpenedConversationIsReadAndItsNextMessageNotified() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String direct = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\"]}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + direct + "/messages", "{\"content\":\"Got a minute?\",\"clientMessageId\":\"b1\"}");
        BackendUser aliceElsewhere = BackendUser.signIn("alice", "alice-secret");
        MainActivity main = WizardSignIn.signIn("alice", "alice-secret");
        awaitInTime(() -> unread(aliceElsewhere, direct) == 1);

        NGChatFragment chat = ChatHistoryTest.openFromInbox(main, "Bob Baker");
        awaitInTime(() -> ChatHistoryTest.contents(chat).size() == 1 && unread(aliceElsewhere, direct) == 0);

        Views.tap(main.findViewById(R.id.navigation_meetings));
        bob.send("POST", "chat/conversations/" + direct + "/messages", "{\"content\":\"Call me back\",\"clientMessageId\":\"b2\"}");
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        awaitInTime(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(n ->
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Call me back")));
    }

    private static int unread(BackendUser user, String conversation) {
        try {
            return user.send("GET", "chat/conversations/" + conversation, null).getAsJsonObject()
                    .getAsJsonObject("unread").get("messages").getAsInt();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
