package com.valrivio.fuzeapp.ui.inbox;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import host.BackendUser;
import host.SignedInAppLauncher;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The inbox lists conversations and calls together: a conversation bob starts, and the calls that
 * left alice voicemails (backend.json, synced at sign-in), each in a row of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class InboxConversationsAndCallsTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theInboxListsConversationsAndVoicemailCalls() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String plan = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\"],\"kind\":\"group\",\"name\":\"Launch plan\"}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + plan + "/messages", "{\"content\":\"Draft is up\",\"clientMessageId\":\"b1\"}");

        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        RecyclerView list = main.getCoordinatorFragment().getMainBoard().getFragmentAt(0).getView().findViewById(R.id.recyclerview);

        // Newest first: bob's message, then the voicemails bob and an outside caller (named by her missed call) left.
        await(() -> InboxConversationsTest.rows(list).size() == 3);
        assertEquals(List.of("Launch plan | Bob Baker: Draft is up | 1", "Bob Baker | Voicemail | 1", "Carol Cole | Voicemail | 1"),
                InboxConversationsTest.rows(list));
    }
}
