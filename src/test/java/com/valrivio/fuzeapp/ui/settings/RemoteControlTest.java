/*
 * Drives the remote-control screen, which sends meeting commands through back-end pushes to
 * another signed-in device of the same user. A `desk` back-end session registers a subscriber on
 * the remote-controller path, and the app receives a push token through the FCM listener service.
 * An unknown id must be refused with the join-failure dialog. The personal-room id must produce a
 * meetingJoin push. A state notification, fed back through `onMessageReceived`, must reveal the
 * controls, and Exit must send meetingExit.
 */
package com.valrivio.fuzeapp.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.messaging.RemoteMessage;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.fcm.FuzeFcmListenerService;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;

import host.AppLauncher;
import host.BackendUser;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteControlTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aTypedMeetingIdIsCheckedThenSentToTheControlledDevice() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        // Joining the personal room yields its meeting id, which serves as the valid id typed
        // later.
        String room = MeetingSteps.joinPersonalRoom(bob, "bob");
        // Alice's other device, the one she controls, listens for remote commands.
        BackendUser desk = BackendUser.signIn("alice", "alice-secret");
        // The client id registered here, `alice-desk`, is the one the next call's path subscribes
        // to the remote-controller path.
        desk.send("POST", "api/v1/subscribers", "{\"client\":{\"clientId\":\"alice-desk\"}}");
        desk.send("POST", "api/v1/subscribers/alice-desk/subscriptions", "{\"sender\":\"android\",\"path\":\"/users/me/remote-controller\"}");
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        // Firebase hands the phone its push token, so the desk's state reaches it.
        FuzeFcmListenerService fcm = Robolectric.buildService(FuzeFcmListenerService.class).create().get();
        // The service is created by Robolectric and its token callback is invoked directly, rather
        // than by a push provider.
        fcm.onNewToken("fcm-alice-phone");

        // The labs screen's remote control entry.
        RemoteControlActivity remote = (RemoteControlActivity) AppLauncher.launch(new Intent(main, RemoteControlActivity.class));
        // No meeting state from the desk yet: its controls stay hidden.
        assertFalse(remote.findViewById(R.id.remote_control_mute_btn).isShown());
        EditText id = remote.findViewById(R.id.remote_meeting_id_edittext);
        MeetingSteps.type(id, "1234567");
        // Seven typed digits come back as `123-456-7`, so the field inserts a dash after each
        // group of three digits as they are entered.
        assertEquals("123-456-7", id.getText().toString());
        // The latest dialog is recorded before the tap so that `nextDialog` waits for a different
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        Views.tap(remote.findViewById(R.id.remote_meeting_next_button));
        Dialog answer = MeetingSteps.nextDialog(remote, before);
        assertNotNull(Views.shownText(answer.getWindow().getDecorView(), remote.getString(R.string.join_meeting_fail_text)));
        answer.dismiss();
        // The screen is free again: no spinner, and Next takes an id once more.
        assertFalse(remote.findViewById(R.id.remote_progress_bar).isShown());
        // After the failure dialog is dismissed, Next is enabled again and the progress bar is
        // hidden.
        assertTrue(remote.findViewById(R.id.remote_meeting_next_button).isEnabled());

        // The field is emptied first so the room id is not appended to the formatted digits.
        id.setText("");
        MeetingSteps.type(id, room);
        Views.tap(remote.findViewById(R.id.remote_meeting_next_button));
        MeetingSteps.untilBackEnd(remote, () -> {
            // Each poll goes through the pushes for `alice` and succeeds on one whose path is the
            // remote-controller path and whose content string carries both the meetingJoin action
            // and this room's id.
            for (Map<String, String> push : DevEnvironmentApplication.server.takePushes("alice")) {
                if ("/users/me/remote-controller".equals(push.get("path"))
                        && push.get("content").contains("\"action\":\"meetingJoin\"") && push.get("content").contains("\"id\":\"" + room + "\"")) {
                    return true;
                }
            }
            return false;
        });

        // The desk answers with its meeting's state: the controls show, each with its word, Leave meeting
        // under the exit button's plain placeholder, and they read; the exit button sends meetingExit.
        String state = "{\"path\":\"/users/me/remote-controller\",\"content\":{\"state\":{\"meetingId\":\"" + room
                + "\",\"meetingName\":\"Bob Baker's meeting room\",\"audioOn\":true,\"participantCount\":2}}}";
        MeetingSteps.untilBackEnd(remote, () -> {
            // The state notification is posted again on every poll. Every push taken for `alice`
            // is handed to the app as FCM data, until the exit button is shown.
            desk.send("POST", "api/v1/notifications", state);
            for (Map<String, String> push : DevEnvironmentApplication.server.takePushes("alice")) {
                fcm.onMessageReceived(new RemoteMessage.Builder("push@fcm").setData(push).build());
            }
            return remote.findViewById(R.id.remote_control_exit_btn).isShown();
        });
        // The exit label must have a width, which means it has been laid out, before its words are
        // checked.
        MeetingSteps.until(remote, t -> t.findViewById(R.id.remote_control_exit_text).getWidth() > 0);
        assertEquals(remote.getString(R.string.lkid_exit_meeting), remote.findViewById(R.id.remote_control_exit_btn).getContentDescription());
        assertNotNull(Views.shownText(remote.findViewById(R.id.remote_meeting_control_layout), remote.getString(R.string.lkid_exit_meeting)));
        assertEquals(List.of(), ScreenWords.check(remote));
        // The desk's video is off; a tap turns it on, and the button says so.
        Views.tap(remote.findViewById(R.id.remote_control_video_btn));
        // The desk's state carries no video flag, so one tap on the video button must change its
        // content description to "on".
        assertEquals("on", remote.findViewById(R.id.remote_control_video_btn).getContentDescription().toString());
        Views.tap(remote.findViewById(R.id.remote_control_exit_btn));
        // The exit tap counts as sent once any push for `alice` has content containing the
        // meetingExit action.
        MeetingSteps.untilBackEnd(remote, () -> DevEnvironmentApplication.server.takePushes("alice").stream()
                .anyMatch(push -> push.get("content").contains("\"action\":\"meetingExit\"")));
        assertEquals(List.of(), ScreenWords.check(remote));
    }
}
