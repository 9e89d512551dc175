package com.valrivio.fuzeapp.fcm;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.config.FuzeScopeDev;
import com.valrivio.fuzeapp.statusreporting.FireVoicemailNotification;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import host.SignedInAppLauncher;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A voicemail a colleague leaves reaches the device as a push and is notified under the colleague's name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class VoicemailPushNotificationTest {

    /** The phone system's key in backend.json, with which it deposits messages. */
    private static final String PHONE_SYSTEM_KEY = "dev-phone-system-key";

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void voicemailFromAColleagueIsNotifiedWithTheirName() throws Exception {
        assertTrue(SignedInAppLauncher.signIn("alice", "alice-secret") instanceof MainActivity);
        FuzeFcmListenerService fcm = Robolectric.buildService(FuzeFcmListenerService.class).create().get();
        // Firebase hands the device its push token; the app subscribes with it at the push service.
        fcm.onNewToken("fcm-token-of-alices-phone");
        await(() -> DevEnvironmentApplication.server.subscribed("alice", "/users/me/voicemails/mobile", null));
        // The sign-in's sync has brought her voicemails so far and her colleagues, as contacts.
        Account account = AccountHelper.getInstance().getAccount();
        await(() -> !ContentResolver.isSyncPending(account, "com.valrivio.fuzeapp.data")
                && !ContentResolver.isSyncActive(account, "com.valrivio.fuzeapp.data"));

        // The phone system knows no mailbox 2999; bob's message goes to alice's, 2001.
        assertEquals(404, deposit("2999", "+15550102002", 9));
        assertEquals(200, deposit("2001", "+15550102002", 12));
        List<Map<String, String>> pushes = DevEnvironmentApplication.server.takePushes("alice");
        assertEquals(1, pushes.size());
        // Delivered as Firebase delivers it: on a worker thread of the service.
        Thread delivery = new Thread(() -> fcm.onMessageReceived(new RemoteMessage.Builder("postbox@fcm")
                .setData(pushes.get(0)).build()));
        delivery.start();
        delivery.join();

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Posted once the unread messages are read and the avatar loaded, on the main looper's clock.
        Notification shown = null;
        for (int i = 0; i < 300 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            shown = shadowOf(notifications).getNotification(FireVoicemailNotification.NOTIFICATION_ID);
        }
        assertNotNull(shown);
        // Both of bob's unheard messages (the earlier one and this one), under his name.
        assertEquals("Voicemail from Bob Baker", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(2, shown.number);
    }

    /** The phone system's deposit of a recorded message; the HTTP status of the reply. */
    private static int deposit(String mailbox, String callerId, int seconds) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + FuzeScopeDev.HOST + ":" + FuzeScopeDev.port
                + "/citadel/mailboxes/" + mailbox + "/voicemails").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + PHONE_SYSTEM_KEY);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"callerId\":\"" + callerId + "\",\"duration\":" + seconds + "}").getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }
}
