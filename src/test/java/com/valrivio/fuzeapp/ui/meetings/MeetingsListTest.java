package com.valrivio.fuzeapp.ui.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;

import host.BackendUser;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeetingsListTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theMeetingsListShowsTheMeetingsOfTheReplyAndItsRowOpensTheJoinScreen() throws Exception {
        // Alice schedules a meeting from another device, then signs in on this phone.
        String id = BackendUser.signIn("alice", "alice-secret")
                .sendForm("POST", "meetings/v1/meetings", "subject=Quarterly+review").getAsJsonObject().get("id").getAsString();
        MeetingSteps.prepareDevice();
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");

        // The meetings item of the bottom bar shows the board, whose list holds her meeting.
        Views.tap(main.findViewById(R.id.bottomnav).findViewById(R.id.navigation_meetings));
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        Fragment board = boards.getFragmentAt(boards.getCurrentItem());
        assertTrue(board instanceof MainMeetingsFragment && board.getView().isShown());
        RecyclerView list = board.getView().findViewById(R.id.recyclerview);
        // From the first frame, the header rows stand above the list.
        View joinRow = board.getView().findViewById(R.id.join_meeting);
        assertTrue(Views.top(joinRow) + joinRow.getHeight() <= Views.top(list));
        MeetingSteps.until(main, t -> Views.shownText(list, "Quarterly review") != null);
        // Her row's overflow takes a finger and shows its word; so does each control of the board.
        View overflow = ((View) Views.shownText(list, "Quarterly review").getParent()).findViewById(R.id.overflow_button);
        assertTrue(overflow.isShown() && Views.takesFinger(overflow) && ScreenWords.lettered(overflow));
        assertEquals(List.of(), ScreenWords.check(main));

        // Its Upcoming and Past read on their tabs, chosen or not.
        String upcoming = main.getString(R.string.lkid_upcoming);
        String past = main.getString(R.string.meetings_tab_past);
        assertEquals(List.of(), ScreenWords.about(main.getWindow().getDecorView(), upcoming, past));
        // Voice control addresses each tab by its own word.
        assertTrue(Views.shownText(list, upcoming).getContentDescription().toString().endsWith("|" + upcoming));
        assertTrue(Views.shownText(list, past).getContentDescription().toString().endsWith("|" + past));
        Views.tap(list, past);
        assertEquals(List.of(), ScreenWords.about(main.getWindow().getDecorView(), upcoming, past));
        Views.tap(list, upcoming);
        MeetingSteps.until(main, t -> Views.shownText(list, "Quarterly review") != null);

        // Its row opens the join screen, which names the meeting and its id.
        TextView title = Views.shownText(list, "Quarterly review");
        Views.tap(title);
        Activity picker = MeetingSteps.until(main, t -> t instanceof MeetingAudioModeActivity);
        assertNotNull(Views.shownText(picker.getWindow().getDecorView(), "Quarterly review"));
        assertNotNull(Views.shownText(picker.getWindow().getDecorView(), "Meeting ID: " + id));
        assertEquals(List.of(), ScreenWords.check(picker));
    }
}
