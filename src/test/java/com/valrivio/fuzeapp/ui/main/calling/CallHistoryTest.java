package com.valrivio.fuzeapp.ui.main.calling;

import static host.MainLooper.await;
import static host.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.database.Cursor;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.fcm.FuzeFcmListenerService;
import com.valrivio.fuzeapp.statusreporting.FireMissedCallNotification;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import host.SignedInAppLauncher;
import host.Views;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A call Bob gives up on is missed: it is notified, it shows in the calls history, and is called back from there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class CallHistoryTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void missedCallIsNotifiedListedAndCalledBack() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        FuzeFcmListenerService fcm = Robolectric.buildService(FuzeFcmListenerService.class).create().get();
        fcm.onNewToken("fcm-alice-phone");
        await(() -> DevEnvironmentApplication.server.subscribed("alice", "/tenants/mine/conversations/c", "pushCallMessageMissed"));
        await(SipFacade::isSipAccountRegistered);

        // She leaves the app for the home screen; Bob calls, her line rings, and he gives up before
        // she answers.
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        android.callActivityOnUserLeaving(main);
        android.callActivityOnPause(main);
        android.callActivityOnStop(main);
        DeskPhone bob = DeskPhone.of("bob", "bob-secret");
        JsonObject call = bob.dial("2001");
        await(() -> !SipFacade.getListOfIncomingCallData().isEmpty());
        bob.act(call.get("id").getAsString(), "end");
        await(() -> SipFacade.getListOfActiveCallData().isEmpty());

        // The phone system's realtime event has put the call in the app's history; the push service
        // brings its missed-call push, and the notification says so. (The other two missed calls are the
        // ones before her voicemails in backend.json.)
        await(() -> calls("missed") == 3);
        List<Map<String, String>> pushes = DevEnvironmentApplication.server.takePushes("alice");
        Map<String, String> missed = pushes.stream().filter(p -> "pushCallMessageMissed".equals(p.get("event"))).findFirst().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("push@fcm").setData(missed).build());
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        await(() -> shadowOf(notifications).getNotification(FireMissedCallNotification.NOTIFICATION_ID) != null);
        Notification notification = shadowOf(notifications).getNotification(FireMissedCallNotification.NOTIFICATION_ID);
        assertEquals("1 missed call", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Back in the app, the calls history lists it.
        android.callActivityOnRestart(main);
        android.callActivityOnStart(main);
        android.callActivityOnResume(main);
        Views.tap(main.findViewById(R.id.navigation_calls));
        shadowOf(Looper.getMainLooper()).idle();
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        Fragment board = boards.getFragmentAt(boards.getCurrentItem());
        RecyclerView history = board.getView().findViewById(R.id.call_history_recycler_view);
        await(() -> texts(history).contains("Missed call from +15550102002"));

        // Tapping the history row calls Bob back: his line rings with Alice's call.
        Views.tap(history.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> !bob.calls().isEmpty());
        JsonObject back = bob.calls().get(0);
        assertEquals("RINGING", back.get("callState").getAsString());
        assertEquals("+15550102001", back.get("callerIdNumber").getAsString());
    }

    /** The calls of the app's history in the given state. */
    private static int calls(String state) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(FuzeContract.History.CONTENT_URI,
                null, "history_mime = ? AND history_info5 = ?", new String[] {"call", state}, null)) {
            return c.getCount();
        }
    }
}
