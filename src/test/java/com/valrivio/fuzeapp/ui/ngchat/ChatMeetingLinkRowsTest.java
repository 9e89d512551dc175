package com.valrivio.fuzeapp.ui.ngchat;

import static com.valrivio.fuzeapp.ui.ngchat.ChatHistoryTest.contents;
import static com.valrivio.fuzeapp.ui.ngchat.ChatHistoryTest.openFromInbox;
import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.FuzeScope;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;

import host.BackendUser;
import host.ScreenWords;
import host.WizardSignIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Meeting links in a conversation: a message that is only a meeting link shows as a meeting invitation
 * row, a message that holds one among its words shows its text with the invitation card under it, and
 * a link to anything else stays a plain message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class ChatMeetingLinkRowsTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void meetingLinksShowAsInvitationsAndOtherLinksAsText() throws Exception {
        String link = FuzeScope.FUZE_MEETING_URL_LIST[0] + "4151234";
        String withText = "Slides first, then " + link + " at three";
        String other = "Notes are at https://example.org/notes";
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String group = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\"],\"kind\":\"group\",\"name\":\"Design review\"}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"" + link + "\",\"clientMessageId\":\"b1\"}");
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"" + withText + "\",\"clientMessageId\":\"b2\"}");
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"" + other + "\",\"clientMessageId\":\"b3\"}");

        NGChatFragment chat = openFromInbox(WizardSignIn.signIn("alice", "alice-secret"), "Design review");
        awaitInTime(() -> contents(chat).size() == 3 && row(chat, other) != null);

        // The link alone: the invitation row, its link and its action.
        View invitation = row(chat, "Meeting invitation");
        assertNotNull(invitation);
        assertEquals(List.of("Meeting invitation", link, "Join now"), eventTexts(invitation));

        // Text around a link: the words as sent, the invitation card under them naming the link.
        View preview = row(chat, "Slides first");
        assertNotNull(preview);
        assertTrue(texts(preview.findViewById(R.id.messages_container)).contains(withText));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.chat_event_container).getVisibility());
        assertEquals(List.of("Meeting invitation", link, "Join now"), eventTexts(preview));

        // Any other link: the message's text and no invitation.
        View plain = row(chat, other);
        assertTrue(texts(plain.findViewById(R.id.messages_container)).contains(other));
        assertTrue(row(chat, "Notes are at").findViewById(R.id.chat_event_container) == null);
        // The rows, the invitations' actions and the send bar take a finger and show their words.
        assertEquals(List.of(), ScreenWords.check(chat.requireActivity()));
    }

    /** The title, subtitle and action of a row's event container. */
    private static List<String> eventTexts(View row) {
        List<String> shown = new ArrayList<>();
        for (int id : new int[] {R.id.chat_event_title, R.id.chat_event_subtitle, R.id.chat_event_action}) {
            shown.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return shown;
    }

    /** The shown row of the chat list that holds a text starting with the given words. */
    private static View row(NGChatFragment chat, String start) {
        RecyclerView list = list(chat.getView());
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String text : texts(list.getChildAt(i))) {
                if (text.startsWith(start)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof NGChatRecyclerAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
