package com.valrivio.fuzeapp.ui.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import host.BackendUser;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchInRoomTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aRoomPickedFromTheRoomSearchIsLaunchedIntoTheMeeting() throws Exception {
        // Bob schedules a meeting and invites alice; it shows in her meetings list.
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String id = bob.sendForm("POST", "meetings/v1/meetings", "subject=Design+review&emails=alice%40valrivio.test")
                .getAsJsonObject().get("id").getAsString();
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        Views.tap(((BottomNavigationView) main.findViewById(R.id.bottomnav)).findViewById(R.id.navigation_meetings));
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        RecyclerView list = boards.getFragmentAt(boards.getCurrentItem()).requireView().findViewById(R.id.recyclerview);
        MeetingSteps.until(main, t -> Views.shownText(list, "Design review") != null);

        // Its menu offers joining from a room; the launcher's room field opens the room search.
        Dialog before = ShadowDialog.getLatestDialog();
        Views.tap(Views.childOf(list, Views.shownText(list, "Design review")).findViewById(R.id.overflow_button));
        Dialog sheet = MeetingSteps.nextDialog(main, before);
        RecyclerView items = sheet.findViewById(R.id.recyclerView);
        String fromRoom = main.getString(R.string.fuzeloc_room_join_menu_item);
        MeetingSteps.until(main, t -> Views.shownText(items, fromRoom) != null);
        Views.tap(Views.childOf(items, Views.shownText(items, fromRoom)));
        Dialog launcher = MeetingSteps.nextDialog(main, sheet);
        // The launcher stands on its own ground; Close shows its word at a finger's size, and the room field takes a finger.
        View close = launcher.findViewById(R.id.close);
        assertTrue(close.getHeight() >= 48 * main.getResources().getDisplayMetrics().density && Views.takesFinger(launcher.findViewById(R.id.room_select)));
        assertEquals(List.of(), ScreenWords.about(launcher.getWindow().getDecorView(), main.getString(R.string.lkid_close)));
        // Room info opens its sheet, whose Close shows its word at a finger's size and takes it away.
        Views.tap(launcher.findViewById(R.id.room_info));
        Dialog info = MeetingSteps.nextDialog(main, launcher);
        View infoClose = info.findViewById(R.id.close);
        assertTrue(Views.shownText(info.getWindow().getDecorView(), main.getString(R.string.lkid_close)) != null);
        assertEquals(List.of(), ScreenWords.about(info.getWindow().getDecorView(), main.getString(R.string.lkid_close)));
        assertTrue(Views.takesFinger(infoClose));
        Views.tap(infoClose);
        MeetingSteps.until(main, t -> !info.isShowing());
        // The room picked and selected is launched: the back end calls it into the meeting.
        RoomSearchActivity search = MeetingSteps.pickRoom(main, launcher, "Board Room");
        MeetingSteps.untilBackEnd(search, () -> {
            long instance = bob.send("GET", "meetings/v1/meetings/" + id + "/info", null).getAsJsonObject().get("active_instance_id").getAsLong();
            return instance != 0 && MeetingSteps.attendee(bob, String.valueOf(instance), "Board Room") != null;
        });
    }
}
