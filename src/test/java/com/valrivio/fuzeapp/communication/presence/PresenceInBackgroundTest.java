package com.valrivio.fuzeapp.communication.presence;

import static org.junit.Assert.assertEquals;

import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;

import host.AppLauncher;
import host.BackendUser;
import host.WizardSignIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The phone's presence session at the back end: alice signed in is available; the app sent to the
 * background (Home) makes her away, opened again available, all on the one session the app made.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class PresenceInBackgroundTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void backgroundIsAwayAndForegroundAvailable() throws Exception {
        MainActivity main = WizardSignIn.signIn("alice", "alice-secret");
        // Alice's presence as the back end tells it to her other devices.
        BackendUser alice = BackendUser.signIn("alice", "alice-secret");
        MeetingSteps.untilBackEnd(main, () -> "available".equals(status(alice)) && session() != null);
        String session = session();

        AppLauncher.home(main, true);
        MeetingSteps.untilBackEnd(main, () -> "away".equals(status(alice)));
        AppLauncher.home(main, false);
        MeetingSteps.untilBackEnd(main, () -> "available".equals(status(alice)));
        assertEquals(session, session());
    }

    private static String status(BackendUser user) throws Exception {
        return user.send("GET", "presence/entities/me/presence", null).getAsJsonObject().get("status").getAsString();
    }

    /** The id of the presence session the app keeps, as the back end gave it. */
    private static String session() {
        return SettingManager.getInstance().getMessagingAccountConfig().getNGPresenceSession() == null ? null
                : SettingManager.getInstance().getMessagingAccountConfig().getNGPresenceSession().getId();
    }
}
