/*
 * Runs the app against the dev environment's server. Alice signs in through the UI and switches to
 * the meetings board, while Bob, signed in straight at the backend, opens a conversation inviting
 * user_1001 and posts two messages to it. The test polls the NotificationManager shadow until a
 * notification whose text holds Bob's second message appears, then checks that its title is Bob's
 * display name. The server is stopped after the test.
 */
package com.valrivio.fuzeapp.statusreporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import host.BackendUser;
import host.SignedInAppLauncher;
import host.Views;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A colleague writes while the user is on another board of the app: the notification names the colleague. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class ColleagueChatNotificationTest {

    @After
    public void stopServer() {
        // JUnit runs this even when the test fails, so the server never outlives its test.
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void messageFromAColleagueIsNotifiedUnderTheirName() throws Exception {
        Activity main = SignedInAppLauncher.signIn("alice", "alice-secret");
        assertTrue(main instanceof MainActivity);
        // Moving to another board means the messages arrive while the user is elsewhere in the
        // app, which is the case under test.
        Views.tap(main.findViewById(R.id.navigation_meetings));

        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        // The new conversation's id is read from the JSON reply and used to build the URLs of both
        // messages.
        String direct = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\"]}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + direct + "/messages", "{\"content\":\"Lunch at noon?\",\"clientMessageId\":\"b1\"}");
        bob.send("POST", "chat/conversations/" + direct + "/messages", "{\"content\":\"The usual place\",\"clientMessageId\":\"b2\"}");

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The notification is posted on the main looper's clock: it is run forward meanwhile.
        Notification shown = null;
        // Up to 300 rounds of 100 ms of looper time plus 20 ms of real sleep, which gives threads
        // outside the looper time to deliver; at most 30 s on the looper clock, and the loop ends
        // on the first match.
        for (int i = 0; i < 300 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            shown = shadowOf(notifications).getAllNotifications().stream()
                    .filter(n -> text(n).contains("The usual place")).findFirst().orElse(null);
        }
        assertNotNull(shown);
        assertEquals("Bob Baker", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /**
     * A notification with no text yields "", so the filter above never calls contains on null.
     */
    private static String text(Notification n) {
        CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
        return text == null ? "" : text.toString();
    }
}
