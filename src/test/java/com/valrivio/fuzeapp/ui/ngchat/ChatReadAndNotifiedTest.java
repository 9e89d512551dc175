package com.valrivio.fuzeapp.ui.ngchat;

import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import org.robolectric.annotation.GraphicsMode;

/**
 * Opening a conversation reads it: the chat service's unread count clears, and the jump-to-unread
 * banner shows how many were new. A single new message into the read conversation is then notified
 * while the user is on another board.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        for (int i = 1; i <= 12; i++) {
            bob.send("POST", "chat/conversations/" + direct + "/messages", "{\"content\":\"Got a minute? " + i + "\",\"clientMessageId\":\"b" + i + "\"}");
        }
        BackendUser aliceElsewhere = BackendUser.signIn("alice", "alice-secret");
        MainActivity main = WizardSignIn.signIn("alice", "alice-secret");
        awaitInTime(() -> unread(aliceElsewhere, direct) == 12);

        NGChatFragment chat = ChatHistoryTest.openFromInbox(main, "Bob Baker");
        awaitInTime(() -> ChatHistoryTest.contents(chat).size() == 12 && unread(aliceElsewhere, direct) == 0);
        // The jump-to-unread banner shows the count on its own ground, its placeholder beside it.
        View banner = chat.requireView().findViewById(R.id.jump_to_new_messages_banner);
        TextView count = banner.findViewById(R.id.jump_to_unread_title);
        View jump = banner.findViewById(R.id.jump_to_unread_button);
        awaitInTime(() -> banner.isShown() && "12".contentEquals(count.getText()));
        assertEquals(PixelFormat.OPAQUE, banner.getBackground().getOpacity());
        assertTrue(jump.isShown() && ((ImageView) jump).getDrawable() != null);
        assertTrue(Views.left(count) + count.getWidth() <= Views.left(jump) && Views.left(jump) + jump.getWidth() <= banner.getWidth());
        assertTrue(Views.top(jump) < Views.top(count) + count.getHeight() && Views.top(count) < Views.top(jump) + jump.getHeight());

        Views.tap(main.findViewById(R.id.navigation_meetings));
        bob.send("POST", "chat/conversations/" + direct + "/messages", "{\"content\":\"Call me back\",\"clientMessageId\":\"b13\"}");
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
