package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;

import host.BackendUser;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class InMeetingChatTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void attendeesChatBothWays() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String room = MeetingSteps.joinPersonalRoom(bob, "bob");
        MeetingsActivity meeting = MeetingSteps.aliceJoins(room);

        // The menu offers an attendee the chat; what alice types reaches bob.
        Views.tap(meeting.findViewById(R.id.active_meeting_meeting_menu_layout));
        MeetingSteps.until(meeting, t -> t.findViewById(R.id.chat_row) != null && t.findViewById(R.id.chat_row).isShown()
                && t.findViewById(R.id.chat_row).getHeight() > 0);
        assertNotNull(Views.shownText(meeting.findViewById(R.id.chat_row), meeting.getString(R.string.lkid_chat)));
        Views.tap(meeting.findViewById(R.id.chat_row));
        MeetingSteps.until(meeting, t -> t.findViewById(R.id.chat_to) != null && t.findViewById(R.id.chat_to).isShown());
        EditText field = meeting.findViewById(R.id.chat_to);
        MeetingSteps.type(field, "Slides are up");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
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

        // Each message shows the time it was sent, as the back end recorded it.
        for (JsonElement m : bob.send("GET", "meetings-uc/services/meeting/state", null).getAsJsonObject().getAsJsonArray("chat")) {
            View row = (View) Views.shownText(meeting.findViewById(R.id.chat_note_panel), m.getAsJsonObject().get("message").getAsString()).getParent();
            assertEquals(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(m.getAsJsonObject().get("time").getAsLong())),
                    ((TextView) row.findViewById(R.id.time)).getText().toString());
        }
    }
}
