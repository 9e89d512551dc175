/*
 * Checks in-meeting chat in both directions, and how the meeting's title bar and chat panel show
 * it. Bob posts a message in a new direct conversation, which the badge later shows as unread, and
 * opens his personal room; alice joins it. The test reads her title bar, opens the menu and its
 * chat row, sends a message with Enter, and polls the back end's meeting state until the message
 * appears from her. Bob's reply is posted to the back end and awaited in her panel. Each message's
 * shown time is then compared with the time the back end recorded.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;

import host.BackendUser;
import host.ScreenWords;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InMeetingChatTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void attendeesChatBothWays() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        // The new conversation's id is read from the response and addresses the message posted
        // next.
        String direct = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\"]}").getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + direct + "/messages", "{\"content\":\"Lunch at noon?\",\"clientMessageId\":\"b1\"}");
        String room = MeetingSteps.joinPersonalRoom(bob, "bob");
        MeetingsActivity meeting = MeetingSteps.aliceJoins(room);

        // In the title, bob's unread message shows in a badge that reads on its own ground, and the
        // back button shows its placeholder with its word on it, one control; no word lies on another.
        View title = meeting.findViewById(R.id.title_layout);
        TextView badge = title.findViewById(R.id.badge_circle);
        MeetingSteps.until(meeting, t -> badge.isShown());
        // The badge's text against its own background must reach at least a 4.5:1 contrast ratio.
        assertTrue(Views.groundContrast(badge) >= 4.5);
        ImageButton back = meeting.findViewById(R.id.backButton);
        TextView backWord = Views.shownText(title, meeting.getString(R.string.lkid_back));
        // The word must lie inside the back button horizontally. With the button at left 0 and
        // width 48, a word at left 8 and width 32 passes, since 8 > 0 and 8 + 32 = 40 <= 48.
        assertTrue(back.getDrawable() != null && Views.reads(backWord) && Views.left(backWord) > Views.left(back)
                && Views.left(backWord) + backWord.getWidth() <= Views.left(back) + back.getWidth());
        assertEquals(List.of(), ScreenWords.check(title));

        // The menu covers the meeting on a ground of its own and offers an attendee the chat, which
        // covers it too; what alice types reaches bob.
        Views.tap(meeting.findViewById(R.id.active_meeting_meeting_menu_layout));
        // Waits until the chat row is shown and has a height above zero, so it can be tapped.
        MeetingSteps.until(meeting, t -> t.findViewById(R.id.chat_row) != null && t.findViewById(R.id.chat_row).isShown()
                && t.findViewById(R.id.chat_row).getHeight() > 0);
        MeetingSteps.standsOverMeeting(meeting, R.id.full_screen_framelayout);
        assertNotNull(Views.shownText(meeting.findViewById(R.id.chat_row), meeting.getString(R.string.lkid_chat)));
        Views.tap(meeting.findViewById(R.id.chat_row));
        MeetingSteps.until(meeting, t -> t.findViewById(R.id.chat_to) != null && t.findViewById(R.id.chat_to).isShown());
        EditText field = meeting.findViewById(R.id.chat_to);
        MeetingSteps.type(field, "Slides are up");
        // Only a key-down Enter is dispatched, and that alone sends the typed text.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Polls the back end's meeting state until its chat holds the text with alice's display
        // name as the sender.
        MeetingSteps.untilBackEnd(meeting, () -> {
            for (JsonElement m : bob.send("GET", "meetings-uc/services/meeting/state", null).getAsJsonObject().getAsJsonArray("chat")) {
                if ("Slides are up".equals(m.getAsJsonObject().get("message").getAsString())
                        && "Alice Archer".equals(m.getAsJsonObject().get("from").getAsString())) {
                    return true;
                }
            }
            return false;
        });

        // Bob answers from his device: his message shows in her panel beside hers.
        bob.sendForm("POST", "meetings-uc/services/meeting/chat", "message=Thanks+Alice");
        MeetingSteps.until(meeting, t -> Views.shownText(t.findViewById(R.id.chat_note_panel), "Thanks Alice") != null
                && Views.shownText(t.findViewById(R.id.chat_note_panel), "Slides are up") != null);

        MeetingSteps.standsOverMeeting(meeting, R.id.chat_note_panel);

        // Each message shows the time it was sent, as the back end recorded it.
        for (JsonElement m : bob.send("GET", "meetings-uc/services/meeting/state", null).getAsJsonObject().getAsJsonArray("chat")) {
            // The row is the parent of the shown message text; if a message is not shown, this
            // throws and the test fails.
            View row = (View) Views.shownText(meeting.findViewById(R.id.chat_note_panel), m.getAsJsonObject().get("message").getAsString()).getParent();
            // Formats the recorded epoch milliseconds on a 12-hour clock in the default locale and
            // time zone, so a message sent at 13:05 local time shows as 01:05 PM in English.
            assertEquals(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(m.getAsJsonObject().get("time").getAsLong())),
                    ((TextView) row.findViewById(R.id.time)).getText().toString());
        }
    }
}
