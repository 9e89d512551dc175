package com.valrivio.fuzeapp.ui.videocalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.fcm.FuzeFcmListenerService;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.profile.view.ProfileCardCallAndChatTest;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import host.AppLauncher;
import host.BackendUser;
import host.MainLooper;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Alice video-calls Bob from his profile: his device is told the call waits for him, hers shows the
 * outgoing call, which she can cancel; a call back from Bob rings her and she declines it; once he
 * joins a call's meeting she is taken into it too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCallFromProfileTest {

    private FuzeFcmListenerService fcm;

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aliceVideoCallsBobFromHisProfileAndBothAreInTheCallsMeeting() throws Exception {
        MeetingSteps.prepareDevice();
        Activity main = WizardSignIn.signIn("alice", "alice-secret");
        fcm = Robolectric.buildService(FuzeFcmListenerService.class).create().get();
        fcm.onNewToken("fcm-alice-phone");
        AppLauncher.run(main, 300, top -> DevEnvironmentApplication.server.subscribed("alice",
                "/tenants/mine/conversations/c1", "conversationAttached"));
        // Bob's phone takes his conversations' call pushes, as his app subscribes to them.
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        bob.send("POST", "api/v1/subscribers", "{\"client\": {\"clientId\": \"bob-phone\"}}");
        bob.send("POST", "api/v1/subscribers/bob-phone/subscriptions",
                "{\"sender\": \"ngchat-v2-api\", \"path\": \"/tenants/mine/conversations/*;events=conversationAttached\"}");

        Activity profile = ProfileCardCallAndChatTest.openProfileFromSearch(main, "ba", "Bob Baker");
        // He opens on the chat page; a swipe brings his profile card.
        ((ViewPager) profile.findViewById(R.id.profile_viewpager)).setCurrentItem(1, false);
        View video = profile.findViewById(R.id.video_button_layout);
        AppLauncher.run(profile, 300, top -> video.isShown());

        // She calls and cancels from her outgoing call's screen: she leaves the call.
        Activity calling = call(profile, video);
        // Her outgoing call's screen names whom she calls.
        WizardSignIn.awaitInTime(() -> Views.shownText(calling.getWindow().getDecorView(), "Bob Baker") != null);
        // Its words read on its ground.
        assertTrue(Views.contrast(calling.findViewById(R.id.video_call_info_type)) >= 4.5);
        assertTrue(Views.contrast(calling.findViewById(R.id.video_call_user_title)) >= 4.5);
        // So does her camera switch's label, on the outgoing call's purple.
        TextView camera = calling.findViewById(R.id.text_camera);
        assertEquals("Camera on", camera.getText().toString());
        assertTrue(Views.contrast(camera) >= 4.5);
        JsonObject rung = rung();
        assertEquals("waiting", rung.get("entityStatus").getAsString());
        // Its cancel shows its lettering (END), which reads, at a finger's size.
        View cancel = calling.findViewById(R.id.videocall_reject);
        assertTrue(cancel.isShown() && Views.takesFinger(cancel) && ScreenWords.lettered(cancel));
        Views.tap(cancel);
        assertTrue(calling.isFinishing());
        awaitLeft(bob, rung.get("instanceId").getAsString());

        // Bob calls her back on that call; her phone rings and she declines.
        bob.sendForm("POST", "meetings-uc/services/meeting/startConversationMeeting", "meetingId=" + rung.get("meetingId").getAsLong());
        Activity incoming = AppLauncher.run(profile, 300, top -> deliverPushes() && top instanceof VideoCallActivity && top != calling);
        assertTrue(incoming instanceof VideoCallActivity);
        // The camera switch's label reads on the incoming call's blue as well.
        assertTrue(Views.contrast(incoming.findViewById(R.id.text_camera)) >= 4.5);
        Views.tap(incoming.findViewById(R.id.videocall_reject));
        assertTrue(incoming.isFinishing());
        awaitLeft(bob, rung.get("instanceId").getAsString());

        // She calls again: the call waits for Bob on his phone, and Alice's phone shows her outgoing call.
        Activity again = call(profile, video);
        assertTrue(again != calling && again != incoming);
        rung = rung();
        assertEquals("waiting", rung.get("entityStatus").getAsString());

        // Bob answers: his app joins the call's meeting, and Alice is taken into it.
        bob.send("POST", "meetings/v1/meetings/" + rung.get("meetingId").getAsLong() + "/join", null);
        Activity meeting = AppLauncher.run(again, 300, top -> deliverPushes() && top instanceof MeetingsActivity
                && MeetingSteps.activeMeeting() != null
                && MeetingSteps.activeMeeting().getState() == IMeeting.MeetingStates.MeetingStateConnected);
        assertTrue(meeting instanceof MeetingsActivity);
        String instance = rung.get("instanceId").getAsString();
        assertEquals("Attending", MeetingSteps.attendee(bob, instance, "Alice Archer").get("state").getAsString());
        assertEquals("Attending", MeetingSteps.attendee(bob, instance, "Bob Baker").get("state").getAsString());

        // She steps back to his profile and swipes to their chat: the meeting's banner and the call's row tell
        // how long the call has run, in words that read on their grounds.
        meeting.onBackPressed();
        ((ViewPager) profile.findViewById(R.id.profile_viewpager)).setCurrentItem(0, false);
        WizardSignIn.runUntil(meeting, top -> Views.shownText(profile.getWindow().getDecorView(), "Back to call") != null);
        View row = (View) Views.shownText(profile.getWindow().getDecorView(), "Back to call").getParent();
        assertTrue(Views.contrast(row.findViewById(R.id.chat_event_subtitle)) >= 4.5);
        assertTrue(Views.contrast(profile.findViewById(R.id.noticeBannerTime)) >= 4.5);
    }

    /** Waits until Alice is no longer among the attendees of the call's meeting, as Bob's app sees them. */
    private static void awaitLeft(BackendUser bob, String instance) throws Exception {
        MainLooper.await(() -> attendee(bob, instance) == null);
        assertNull(attendee(bob, instance));
    }

    private static JsonObject attendee(BackendUser bob, String instance) {
        try {
            return MeetingSteps.attendee(bob, instance, "Alice Archer");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the profile's video button; returns her outgoing call's screen. */
    private Activity call(Activity profile, View video) throws Exception {
        Views.tap(video);
        Activity calling = AppLauncher.run(profile, 300, top -> deliverPushes() && top instanceof VideoCallActivity && !top.isFinishing());
        assertTrue(calling instanceof VideoCallActivity);
        return calling;
    }

    /** The call as the last push to Bob's phone tells it. */
    private static JsonObject rung() {
        JsonObject rung = null;
        for (Map<String, String> push : DevEnvironmentApplication.server.takePushes("bob")) {
            rung = JsonParser.parseString(push.get("content")).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonArray("attachments").get(0).getAsJsonObject().getAsJsonObject("meeting");
        }
        return rung;
    }

    /** Hands the pushes waiting for Alice's phone to the app, as the push service does; true to go on. */
    private boolean deliverPushes() {
        for (Map<String, String> push : DevEnvironmentApplication.server.takePushes("alice")) {
            fcm.onMessageReceived(new RemoteMessage.Builder("push@fcm").setData(push).build());
        }
        return true;
    }
}
