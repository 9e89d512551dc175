package com.valrivio.fuzeapp.ui.inbox;

import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import host.BackendUser;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Her inbox starts empty, its two tabs level. While the user is signed in, the chat service announces each change to her conversations on the
 * realtime channel and the inbox follows: a conversation bob starts with her appears with its
 * unread message, his renaming retitles it, and when he removes her from it, it goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InboxLiveChangesTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theInboxFollowsConversationsBobStartsRenamesAndRemovesHerFrom() throws Exception {
        MainActivity main = WizardSignIn.signIn("alice", "alice-secret");
        RecyclerView list = main.getCoordinatorFragment().getMainBoard().getFragmentAt(0).getView().findViewById(R.id.recyclerview);
        // Her inbox starts empty; its Favorites and Recent tabs stand level, each taking a finger, and their words read.
        View favorites = main.findViewById(R.id.button_favorite);
        View recent = main.findViewById(R.id.button_recent);
        assertNotNull(Views.shownText(main.getWindow().getDecorView(), main.getString(R.string.main_no_data_title_inbox)));
        assertTrue(Views.top(favorites) == Views.top(recent) && Views.takesFinger(favorites) && Views.takesFinger(recent));
        assertEquals(List.of(), ScreenWords.about(main.getWindow().getDecorView(), main.getString(R.string.inbox_tab_favorites), main.getString(R.string.fuzeloc_generic_recent)));
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");

        String group = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\"],\"kind\":\"group\",\"name\":\"Design review\"}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Slides attached\",\"clientMessageId\":\"b1\"}");
        awaitInTime(() -> InboxConversationsTest.rows(list).contains("Design review | Bob Baker: Slides attached | 1"));

        bob.send("POST", "chat/conversations/" + group + "/rename", "{\"name\":\"Design review v2\"}");
        // The rename's own message, with the new name, is the conversation's preview once the app has stored it.
        awaitInTime(() -> InboxConversationsTest.rows(list).stream().anyMatch(r -> r.startsWith("Design review v2 | Bob Baker: Design review v2 |")));

        bob.send("POST", "chat/conversations/" + group + "/kick", "{\"entityIds\":[\"user_1001\"]}");
        awaitInTime(() -> InboxConversationsTest.rows(list).stream().noneMatch(r -> r.startsWith("Design review")));
        assertEquals(2, InboxConversationsTest.rows(list).size());
    }
}
