package com.valrivio.fuzeapp.ui.main.coordinator.appbar;

import static host.Views.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.base.activities.SearchableContainerActivity;
import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import host.ScreenWords;
import host.SignedInAppLauncher;
import host.WizardSignIn;

import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The main screen's app bar: its title (the search field's stand-in) opens the main search; on a
 * tablet, a contact-centre supervisor's contact-centre tab shows that board under its own title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class, qualifiers = "sw600dp-w960dp-h600dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppBarSearchAndContactCenterTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theTitleOpensSearchAndTheContactCentreTabOpens() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        TextView title = main.findViewById(R.id.toolbar_board_title);
        assertEquals(main.getString(R.string.lkid_search), title.getText().toString());
        // The landscape tablet's app bar (Menu, the search box, compose) and the profile pane take a finger and show their words.
        assertEquals(List.of(), ScreenWords.check(main));
        // Sideways, the recents list pane and its app bar have one width; NEW ends where the conversation pane starts.
        assertEquals(main.findViewById(R.id.main_toolbar).getWidth(), main.findViewById(R.id.recyclerview_wrapper).getWidth());
        int[] compose = new int[2], pane = new int[2];
        main.findViewById(R.id.toolbar_board_compose_message).getLocationOnScreen(compose);
        main.findViewById(R.id.profile_toolbar).getLocationOnScreen(pane);
        assertTrue(compose[0] + main.findViewById(R.id.toolbar_board_compose_message).getWidth() <= pane[0]);

        Views.tap(title);
        Activity search = WizardSignIn.runUntil(main, top -> top instanceof SearchableContainerActivity);
        View query = search.findViewById(R.id.toolbar_search_view);
        assertTrue(query.isShown() && query.hasFocus());
        // With a word typed, back, the field and Clear take a finger and show their words, and the tabs' names read;
        // Clear empties the field.
        ((TextView) query).setText("bo");
        assertEquals(List.of(), ScreenWords.check(search));
        Views.tap(search.findViewById(R.id.toolbar_search_clean_button));
        assertEquals("", ((TextView) query).getText().toString());
        assertNotNull(shownText(search.getWindow().getDecorView(), search.getString(R.string.fuze_recents_people_people_selector_title)));
        // Each tab names what it lists.
        assertNotNull(shownText(search.getWindow().getDecorView(), "Groups"));
        assertNotNull(shownText(search.getWindow().getDecorView(), "Departments"));
        search.onBackPressed();
        assertTrue(search.isFinishing());

        View board = main.findViewById(R.id.main_viewpager);
        assertEquals(BoardType.RECENT_ACTIVITY, main.getCoordinatorFragment().getCurrentBoard());
        Views.tap(main.findViewById(R.id.navigation_cc));
        WizardSignIn.awaitInTime(() -> main.getCoordinatorFragment().getCurrentBoard() == BoardType.FUZE_CC
                && shownText(board, "2 queues") != null);
        title = main.findViewById(R.id.toolbar_board_title);
        assertEquals(main.getString(R.string.lkid_contact_center), title.getText().toString());

        // The Calls tab sideways: the sections' headers stand in a column, each in its own place, beside the page of
        // the picked one; Voicemail opens Bob's and Carol's voicemails there (no "No voicemail") and is marked picked.
        Views.tap(main.findViewById(R.id.navigation_calls));
        View page = main.findViewById(R.id.calling_fragment_container);
        WizardSignIn.awaitInTime(() -> page.isShown() && page.getWidth() > 0);
        View calls = (View) page.getParent();
        int below = 0;
        for (int id : new int[] {R.id.queues_header, R.id.call_history_header, R.id.voicemail_header}) {
            View header = calls.findViewById(id);
            assertTrue(Views.takesFinger(header) && Views.top(header) >= below
                    && Views.left(header) + header.getWidth() <= Views.left(page));
            below = Views.top(header) + header.getHeight();
        }
        // Its app bar (toolbar_title_calling): Menu, the section's title and the search field in one row, left to right
        // (the field's hint is no word ScreenWords weighs).
        Views.tap(calls.findViewById(R.id.call_history_header));
        title = main.findViewById(R.id.toolbar_board_title);
        View field = main.findViewById(R.id.toolbar_search_view);
        assertEquals(main.getString(R.string.fuzeloc_topbar_callhistorylabel), title.getText().toString());
        assertEquals(List.of(), ScreenWords.check(main));
        View menu = main.findViewById(R.id.toolbar_board_drawer_button);
        assertTrue(field.isShown() && Views.left(title) >= Views.left(menu) + menu.getWidth() && Views.left(field) >= Views.left(title) + title.getWidth()
                && Views.top(field) < Views.top(title) + title.getHeight() && Views.top(title) < Views.top(field) + field.getHeight());
        Views.tap(calls.findViewById(R.id.voicemail_header));
        WizardSignIn.awaitInTime(() -> Views.texts(page).contains("Bob Baker") && Views.texts(page).contains("Carol Cole"));
        assertTrue(calls.findViewById(R.id.voicemail_more_button).isSelected() && calls.findViewById(R.id.voicemail_header).isShown());
        assertNull(shownText(main.getWindow().getDecorView(), main.getString(R.string.voicemail_no_data_title_inbox)));
        assertEquals(List.of(), ScreenWords.check(main));
    }
}
