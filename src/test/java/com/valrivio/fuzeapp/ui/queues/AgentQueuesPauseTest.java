package com.valrivio.fuzeapp.ui.queues;

import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.base.activities.SearchableContainerActivity;
import com.valrivio.fuzeapp.ui.queues.details.QueueDetailsDialogFragment;
import com.valrivio.fuzeapp.ui.queues.pause.PauseReasonsDialogFragment;

import host.AppLauncher;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * An agent's queues screen (from the calls tab) lists the queues they belong to, loaded once the
 * realtime channel connects; pausing with a reason goes to synapse, whose announcement of the
 * agent's new status reloads the queues, and the queue the agent is signed in to shows as paused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DevEnvironmentApplication.class)
public class AgentQueuesPauseTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theAgentsQueuesScreenListsTheirQueuesAndPausesThem() throws Exception {
        Activity main = WizardSignIn.signIn("bob", "bob-secret");
        Views.tap(main.findViewById(R.id.navigation_calls));
        awaitInTime(() -> main.findViewById(R.id.queues_header).isShown());
        Views.tap(main.findViewById(R.id.queues_header));
        Activity screen = WizardSignIn.runUntil(main, top -> top instanceof SearchableContainerActivity);

        // All his queues: support (he may sign in), sales (always signed in, so the one he takes calls from).
        awaitInTime(() -> rows(screen).size() == 2);
        assertEquals(List.of("Support line", "Sales line Always signed in"), rows(screen));
        // The header's More reads on its purple; the status words read on the row.
        assertTrue(Views.tintContrast(screen.findViewById(R.id.button_more)) >= 4.5);
        assertTrue(statusesRead(screen));

        // His only signed-in queue is static, so the header offers no pause: the Sales line's details do.
        ViewGroup pager = screen.findViewById(R.id.queues_viewpager);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        Views.tap(page, "Sales line");
        Fragment[] details = new Fragment[1];
        awaitInTime(() -> (details[0] = ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(QueueDetailsDialogFragment.class.getName())) != null && details[0].getView() != null
                && details[0].requireView().findViewById(R.id.queues_action_button).isShown());
        assertEquals(List.of(), ScreenWords.check(details[0].requireView().getRootView()));
        Views.tap(details[0].requireView().findViewById(R.id.queues_action_button));
        String tag = PauseReasonsDialogFragment.class.getName();
        Fragment[] sheet = new Fragment[1];
        awaitInTime(() -> (sheet[0] = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag)) != null
                && sheet[0].getView() != null && Views.shownText(sheet[0].getView(), "Lunch") != null);
        // The screen turns: the details come back; the reasons, which the turn leaves with no pause to
        // make, close, and the details' pause opens them anew.
        Activity turned = AppLauncher.recreate(screen);
        FragmentManager fragments = ((FragmentActivity) turned).getSupportFragmentManager();
        awaitInTime(() -> (details[0] = fragments.findFragmentByTag(QueueDetailsDialogFragment.class.getName())) != null
                && details[0].getView() != null && details[0].requireView().findViewById(R.id.queues_action_button).isShown()
                && fragments.findFragmentByTag(tag) == null);
        Views.tap(details[0].requireView().findViewById(R.id.queues_action_button));
        awaitInTime(() -> (sheet[0] = fragments.findFragmentByTag(tag)) != null
                && sheet[0].getView() != null && Views.shownText(sheet[0].getView(), "Lunch") != null);
        View confirm = sheet[0].requireView().findViewById(R.id.confirm_button);
        // No reason picked yet: the pause can't be confirmed.
        assertFalse(confirm.isEnabled());
        RecyclerView reasons = sheet[0].requireView().findViewById(R.id.recyclerview);
        View lunch = Views.childOf(reasons, Views.shownText(reasons, "Lunch"));
        assertNotNull(lunch);
        Views.tap(lunch);
        awaitInTime(confirm::isEnabled);
        Views.tap(confirm);

        awaitInTime(() -> rows(turned).equals(List.of("Support line", "Sales line Paused (Lunch)")));
        assertTrue(statusesRead(turned));

        // A search for "sales" leaves only the Sales line on show.
        ((EditText) turned.findViewById(R.id.toolbar_search_view)).setText("sales");
        awaitInTime(() -> rows(turned).equals(List.of("Sales line Paused (Lunch)")));
    }

    /** Each queue row of the page on show (the "All" tab): its name and its status. */
    private static List<String> rows(Activity screen) {
        List<String> rows = new ArrayList<>();
        ViewGroup pager = screen.findViewById(R.id.queues_viewpager);
        for (int page = 0; page < pager.getChildCount(); page++) {
            if (pager.getChildAt(page).getLeft() != pager.getScrollX()) {
                continue;
            }
            for (RecyclerView list : lists(pager.getChildAt(page), new ArrayList<>())) {
                for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
                    TextView name = list.getChildAt(i).findViewById(R.id.queue_name);
                    TextView status = list.getChildAt(i).findViewById(R.id.queue_status);
                    rows.add(name.getText() + (status.isShown() && status.getText().length() > 0 ? " " + status.getText() : ""));
                }
            }
        }
        return rows;
    }

    /** Whether each shown status's coloured words read on the ground drawn under them. */
    private static boolean statusesRead(Activity screen) {
        for (RecyclerView list : lists(screen.findViewById(R.id.queues_viewpager), new ArrayList<>())) {
            for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
                TextView status = list.getChildAt(i).findViewById(R.id.queue_status);
                if (status.isShown() && status.getText() instanceof Spanned) {
                    for (ForegroundColorSpan span : ((Spanned) status.getText()).getSpans(0, status.length(), ForegroundColorSpan.class)) {
                        if (ColorUtils.calculateContrast(span.getForegroundColor(), Views.ground(status)) < 4.5) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            lists(((android.view.ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
