/*
 * Drives the meeting-scheduling wizard end to end against the dev environment's server. Alice
 * signs in, opens the meetings tab, starts a new meeting and picks the sheet's second row, then
 * walks the wizard's ViewPager by tapping each page's Next. The clock is frozen from just before
 * that row is tapped until the invite page is reached. After the creation dialog is confirmed, the
 * confirmation page's order and texts are checked against the back end. invite() then runs twice,
 * each time leaving from the confirmation page and coming back to it, while readsDown and text are
 * the small view checks used throughout.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import static host.AppLauncher.run;
import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.widget.MultiTagView;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPagerAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import host.BackendUser;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;

import java.util.List;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class ScheduleMeetingTest {

    @After
    public void stopServer() {
        // JUnit runs this after the test even when it fails, so the application's static server is
        // stopped either way.
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aScheduledMeetingShowsItsConfirmationPage() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        Views.tap(((BottomNavigationView) main.findViewById(R.id.bottomnav)).findViewById(R.id.navigation_meetings));

        // New meeting, then "schedule for later" in the sheet it opens.
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        // The create button is looked up on whichever board fragment the main pager currently
        // shows.
        Views.tap(boards.getFragmentAt(boards.getCurrentItem()).requireView().findViewById(R.id.create_instant_meeting));
        // The sheet opened by the tap is the latest dialog, and its rows sit in this RecyclerView.
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The default start is the next quarter hour, which may be seconds away: the clock stands
        // still while the form is filled, so the start cannot pass before Next.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis());
        // Index 1 is the sheet's second row, the one the comment above names as schedule for
        // later.
        Views.tap(sheet.getChildAt(1));
        // run waits until the top activity is a ScheduleMeetingActivity; if that never happens,
        // the assertion below puts what was on top, or "null", into its failure message.
        Activity schedule = run(main, 20, top -> top instanceof ScheduleMeetingActivity);
        assertTrue(String.valueOf(schedule), schedule instanceof ScheduleMeetingActivity);
        ViewPager pages = schedule.findViewById(R.id.meeting_viewpager);
        FuzeViewPagerAdapter adapter = (FuzeViewPagerAdapter) pages.getAdapter();

        // A blank name does not go on; a real one does, through type and settings to the invite page;
        // on the settings page the toll-free number is ticked to show.
        TextView name = schedule.findViewById(R.id.meeting_name_edittext);
        // Whitespace counts as blank, so Next stays disabled.
        name.setText("  ");
        assertFalse(schedule.findViewById(R.id.next).isEnabled());
        name.setText("Roadmap review");
        // Pages 0 to 2 are checked in turn, and each pass first asserts the pager is on that page.
        // Tapping that page's Next moves it one page on, so three passes end on MEETING_INVITE.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pages.getCurrentItem());
            View shown = adapter.getFragmentAt(page).requireView();
            if (page == 0) {
                // On the first page the toolbar, each label with its field, and Next must stand
                // strictly top to bottom in this order.
                readsDown(shown, R.id.meeting_toolbar, R.id.meeting_name, R.id.meeting_name_edittext, R.id.meeting_date,
                        R.id.meeting_date_edittext, R.id.start, R.id.meeting_start_time_edittext, R.id.ends,
                        R.id.meeting_end_time_edittext, R.id.next);
                // Each field's label, above it, says what it asks for.
                assertEquals(schedule.getString(R.string.lkid_name), text(shown, R.id.meeting_name));
                assertEquals(schedule.getString(R.string.meeting_date), text(shown, R.id.meeting_date));
                assertEquals(schedule.getString(R.string.meeting_starts), text(shown, R.id.start));
                assertEquals(schedule.getString(R.string.meeting_ends), text(shown, R.id.ends));
            } else if (page == 1) {
                // The second page only checks that its list lies between the toolbar and Next.
                readsDown(shown, R.id.meeting_toolbar, R.id.recyclerview, R.id.next);
            }
            if (page == 2) {
                CheckBox tollFree = shown.findViewById(R.id.toll_free_number_checkbox);
                assertFalse(tollFree.isChecked());
                Views.tap(tollFree);
                assertTrue(tollFree.isChecked());
                // Ticking the box must not move the pager off page 2.
                assertEquals(2, pages.getCurrentItem());
            }
            Views.tap(shown.findViewById(R.id.next));
        }
        assertEquals(ScheduleMeetingPresenter.MEETING_INVITE, pages.getCurrentItem());
        // The clock goes back to system time once the start has been accepted and the form is
        // filled.
        DateTimeUtils.setCurrentMillisSystem();

        // The invite page's sort buttons take her touches.
        View invitePage = adapter.getFragmentAt(ScheduleMeetingPresenter.MEETING_INVITE).requireView();
        Views.tap(invitePage.findViewById(R.id.contacts_button_sort_departments));
        // The sort button the user taps becomes the selected one.
        assertTrue(invitePage.findViewById(R.id.contacts_button_sort_departments).isSelected());
        Views.tap(invitePage.findViewById(R.id.contacts_button_sort_all));
        assertTrue(invitePage.findViewById(R.id.contacts_button_sort_all).isSelected());

        // Nobody invited: the invite page's action asks first; cancelled, nothing is created.
        Toolbar toolbar = adapter.getFragmentAt(ScheduleMeetingPresenter.MEETING_INVITE).requireView().findViewById(R.id.meeting_toolbar);
        // With nobody invited, the toolbar action opens a MaterialDialog that asks first; NEGATIVE
        // cancels it.
        Views.tap(toolbar.findViewById(R.id.action_end));
        Views.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE));
        // Cancelling leaves the pager on the invite page.
        assertEquals(ScheduleMeetingPresenter.MEETING_INVITE, pages.getCurrentItem());

        // Confirmed, the meeting is created on the back end and its confirmation page shows it.
        Views.tap(toolbar.findViewById(R.id.action_end));
        Views.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // Creation goes through the back end, so await polls until the pager moves to the
        // scheduled page.
        await(() -> pages.getCurrentItem() == ScheduleMeetingPresenter.MEETING_SCHEDULED);
        View confirmation = adapter.getFragmentAt(ScheduleMeetingPresenter.MEETING_SCHEDULED).requireView();
        readsDown(confirmation, R.id.meeting_toolbar, R.id.meeting_is_scheduled, R.id.meeting_name, R.id.date_text, R.id.date,
                R.id.time, R.id.ends, R.id.id_text, R.id.id, R.id.meeting_invite_link, R.id.attendees, R.id.send_invites);
        // Its labels say what the fields below them are.
        assertEquals(schedule.getString(R.string.meeting_is_scheduled), text(confirmation, R.id.meeting_is_scheduled));
        assertEquals(schedule.getString(R.string.meeting_date), text(confirmation, R.id.date_text));
        assertEquals(schedule.getString(R.string.lkid_meeting_id), text(confirmation, R.id.id_text));
        assertEquals("Roadmap review", text(confirmation, R.id.meeting_name));
        String id = text(confirmation, R.id.id);
        // The id must be all digits, and the invite link below must end in "/" followed by that
        // id.
        assertTrue(id, id.matches("[0-9]+"));
        assertTrue(text(confirmation, R.id.meeting_invite_link).endsWith("/" + id));
        // No one has been invited yet, so attendees shows the none string.
        assertEquals(schedule.getString(R.string.lkid_none), text(confirmation, R.id.attendees));
        BackendUser alice = BackendUser.signIn("alice", "alice-secret");
        // The toll-free box ticked on page 2 appears in the meeting's info as display_toll_free
        // "true", checked as raw JSON text.
        assertTrue(alice.send("GET", "meetings/v1/meetings/" + id + "/info", null).toString().contains("\"display_toll_free\":\"true\""));

        // Two rounds of invites from the confirmation page: the back end keeps the first invitee too.
        invite(schedule, adapter, "bob@valrivio.test", "Bob Baker");
        invite(schedule, adapter, "dave@valrivio.test", "Dave Dunn");
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        BackendUser dave = BackendUser.signIn("dave", "dave-secret");
        // Both invitees' own meeting lists must contain the id, which shows the second round kept
        // bob as well.
        MeetingSteps.untilBackEnd(schedule, () -> bob.send("GET", "meetings/v1/meetings", null).toString().contains("\"id\":" + id)
                && dave.send("GET", "meetings/v1/meetings", null).toString().contains("\"id\":" + id));
        // The whole screen's word check must come back as an empty list.
        assertEquals(List.of(), ScreenWords.check(schedule));
    }

    /**
     * Sends one invite. It goes from the confirmation page's Send invites to the invite page and
     * types the address into the tag view's field. It waits for a single matching row and taps its
     * picture to add the tag, then waits for the name among the tags. The toolbar action finally
     * returns the pager to the confirmation page.
     */
    private static void invite(Activity schedule, FuzeViewPagerAdapter adapter, String address, String name) throws Exception {
        Views.tap(adapter.getFragmentAt(ScheduleMeetingPresenter.MEETING_SCHEDULED).requireView().findViewById(R.id.send_invites));
        View page = adapter.getFragmentAt(ScheduleMeetingPresenter.MEETING_INVITE).requireView();
        ((MultiTagView) page.findViewById(R.id.tag_view)).getEditText().setText(address);
        RecyclerView rows = page.findViewById(R.id.recyclerview);
        // The search for the full address must list exactly one row before it is tapped.
        MeetingSteps.until(schedule, t -> rows.isShown() && rows.getChildCount() == 1);
        // childOf gives the row that holds the name's text, and the tap lands on that row's
        // picture.
        Views.tap(Views.childOf(rows, Views.shownText(rows, name)).findViewById(R.id.profile_picture));
        MeetingSteps.until(schedule, t -> Views.shownText(page.findViewById(R.id.tag_view), name) != null);
        Views.tap(page.findViewById(R.id.meeting_toolbar).findViewById(R.id.action_end));
        ViewPager pages = schedule.findViewById(R.id.meeting_viewpager);
        MeetingSteps.until(schedule, t -> pages.getCurrentItem() == ScheduleMeetingPresenter.MEETING_SCHEDULED);
    }

    /** The page reads top down: the first view at its top, each next one below the one before. */
    private static void readsDown(View page, int... ids) {
        // The first id must start exactly at the page's top. Each next one must start strictly
        // lower, so two views with equal tops cannot follow each other in the list.
        assertEquals(Views.top(page), Views.top(page.findViewById(ids[0])));
        for (int i = 1; i < ids.length; i++) {
            assertTrue(Views.top(page.findViewById(ids[i - 1])) < Views.top(page.findViewById(ids[i])));
        }
    }

    private static String text(View page, int id) {
        // The id must name a TextView; the cast throws ClassCastException otherwise.
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
