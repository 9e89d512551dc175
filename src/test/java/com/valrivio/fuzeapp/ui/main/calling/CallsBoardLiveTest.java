package com.valrivio.fuzeapp.ui.main.calling;

import static host.MainLooper.await;
import static host.Views.texts;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import host.AppLauncher;
import host.Frames;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Calls that end while Alice's calls history is on screen show in it at once, without leaving it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallsBoardLiveTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void endedCallsShowWhileTheBoardIsShown() throws Exception {
        MainActivity main = WizardSignIn.signIn("alice", "alice-secret");
        await(SipFacade::isSipAccountRegistered);
        // The main screen's controls take a finger and show their words: the drawer's Menu, the search box, compose.
        assertEquals(List.of(), ScreenWords.check(main));
        // She comes to the calls board from the dialpad: once the bar has faded from the dialpad's dark to its
        // light ground (300 ms), the selected tab's label reads.
        Views.tap(main.findViewById(R.id.navigation_dialer));
        Frames.run(main, 400);
        Views.tap(main.findViewById(R.id.navigation_calls));
        TextView tab = Views.shownText(main.findViewById(R.id.bottomnav), "Calls");
        // (The fade starts at the bar's first drawing, which the host does only when asked.)
        Views.contrast(tab);
        AppLauncher.run(main, 4, top -> false);
        assertTrue(Views.contrast(tab) >= 4.5);
        tabsShowTheirWords(main);
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        Fragment board = boards.getFragmentAt(boards.getCurrentItem());
        RecyclerView history = board.getView().findViewById(R.id.call_history_recycler_view);
        // The app bar's title reads on its purple.
        TextView title = Views.shownText(main.findViewById(R.id.toolbar_middle_container), main.getString(R.string.lkid_feedback_subject_calling));
        assertTrue(Views.contrast(title) >= 4.5);
        // The board's headers keep their words apart: Queues, Signed in and its count; Voicemail and its count.
        apart(board.getView(), R.id.queues_title, R.id.queues_signed_in_label, R.id.queues_signed_in_count);
        apart(board.getView(), R.id.voicemail_title, R.id.voicemail_badge);

        // Bob rings her line and gives up; the missed call joins the history she is looking at.
        ringAndGiveUp(DeskPhone.of("bob", "bob-secret"));
        await(() -> texts(history).contains("Missed call from +15550102002"));
        // Its red name and words read on the board's white.
        TextView missed = Views.shownText(history, "Missed call from +15550102002");
        assertTrue(Views.contrast(missed) >= 4.5);
        assertTrue(Views.contrast(Views.childOf(history, missed).findViewById(R.id.title_textview)) >= 4.5);

        // Her voicemails open from the board's Voicemail header: their app bar shows the title, and its search box,
        // empty there, takes no tap. Back brings her to the board.
        Views.tap(board.getView().findViewById(R.id.voicemail_header));
        Activity voicemails = AppLauncher.run(main, 100, top -> top != main);
        AppLauncher.run(voicemails, 5, top -> false);
        assertTrue(Views.shownText(voicemails.findViewById(R.id.toolbar_middle_container), "Voicemail") != null);
        assertFalse(voicemails.findViewById(R.id.toolbar_board_title).isEnabled());
        Views.tap(voicemails.findViewById(R.id.toolbar_back_button));
        AppLauncher.run(voicemails, 10, top -> voicemails.isDestroyed());

        // The full history's sort tabs read, the chosen one and the other.
        Views.tap(board.getView().findViewById(R.id.call_history_header));
        Activity logs = AppLauncher.run(main, 100, top -> top != main);
        AppLauncher.run(logs, 5, top -> false);
        Button all = Views.find(logs.getWindow().getDecorView(), Button.class, "All");
        Button missedOnly = Views.find(logs.getWindow().getDecorView(), Button.class, "Missed");
        assertTrue(besideWords(all) >= 4.5 && besideWords(missedOnly) >= 4.5);
        Views.tap(missedOnly);
        assertTrue(besideWords(all) >= 4.5 && besideWords(missedOnly) >= 4.5);
    }

    /** Each tab of the bottom bar, chosen or not, takes a finger and shows its word, which reads on the drawn bar. */
    public static void tabsShowTheirWords(Activity main) {
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.bottomnav)).getMenu();
        List<String> words = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            String word = tabs.getItem(i).getTitle().toString();
            assertTrue(word, Views.takesFinger(main.findViewById(tabs.getItem(i).getItemId()))
                    && Views.shownText(main.findViewById(tabs.getItem(i).getItemId()), word) != null);
            words.add("'" + word + "'");
        }
        assertEquals(List.of(), ScreenWords.about(main.getWindow().getDecorView(), words.toArray(new String[0])));
    }


    /** The shown words of these ids stand apart, each at least 4dp after the one before. */
    private static void apart(View root, int... ids) {
        for (int i = 1; i < ids.length; i++) {
            TextView before = root.findViewById(ids[i - 1]);
            TextView after = root.findViewById(ids[i]);
            assertTrue(before.getText() + " " + after.getText(), before.isShown() && after.isShown()
                    && Views.left(after) - Views.left(before) - before.getWidth() >= 4 * root.getResources().getDisplayMetrics().density);
        }
    }

    /** The contrast of a button's words with what its window draws beside them, halfway into its left padding. */
    private static double besideWords(Button button) {
        return Views.contrast(button, Views.left(button) + button.getTotalPaddingLeft() / 2, Views.top(button) + button.getHeight() / 2);
    }

    private static void ringAndGiveUp(DeskPhone caller) throws Exception {
        JsonObject call = caller.dial("2001");
        await(() -> !SipFacade.getListOfIncomingCallData().isEmpty());
        caller.act(call.get("id").getAsString(), "end");
        await(() -> SipFacade.getListOfActiveCallData().isEmpty());
    }
}
