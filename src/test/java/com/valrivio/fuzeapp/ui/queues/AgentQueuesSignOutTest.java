package com.valrivio.fuzeapp.ui.queues;

import static host.WizardSignIn.awaitInTime;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.base.activities.SearchableContainerActivity;
import com.valrivio.fuzeapp.ui.queues.details.QueueDetailsDialogFragment;
import com.valrivio.fuzeapp.ui.queues.more.QueuesMoreDialogFragment;
import com.valrivio.fuzeapp.ui.queues.peers.PeerSelectionDialogFragment;

import host.Views;
import host.WizardSignIn;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * An agent signs in to a dynamic queue from its row, on his desk phone's peer, and signs out of it
 * from the queue's details; signed in again, he signs out of all his queues from the More menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class AgentQueuesSignOutTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theAgentSignsOutFromTheQueuesDetailsAndFromTheMoreMenu() throws Exception {
        Activity main = WizardSignIn.signIn("bob", "bob-secret");
        main.findViewById(R.id.navigation_calls).performClick();
        awaitInTime(() -> main.findViewById(R.id.queues_header).isShown());
        main.findViewById(R.id.queues_header).performClick();
        FragmentActivity screen = (FragmentActivity) WizardSignIn.runUntil(main, top -> top instanceof SearchableContainerActivity);
        awaitInTime(() -> signInShown(screen));

        signIn(screen);
        support(screen).performClick();
        View details = sheet(screen, QueueDetailsDialogFragment.class).findViewById(R.id.queue_sign_out_button);
        awaitInTime(() -> Views.shownText(details, screen.getString(R.string.lkid_sign_out)) != null);
        details.performClick();
        confirm();
        slowly(() -> signInShown(screen));

        signIn(screen);
        awaitInTime(() -> screen.findViewById(R.id.button_more).isShown());
        screen.findViewById(R.id.button_more).performClick();
        View more = sheet(screen, QueuesMoreDialogFragment.class).findViewById(R.id.batch_sign_out);
        awaitInTime(() -> Views.shownText(more, screen.getString(R.string.queues_sign_out_all)) != null);
        more.performClick();
        confirm();
        slowly(() -> signInShown(screen));
    }

    /** Signs in to the support line from its row's button, on the first peer offered. */
    private static void signIn(FragmentActivity screen) throws Exception {
        View button = support(screen).findViewById(R.id.sign_in_btn);
        awaitInTime(() -> Views.shownText(button, screen.getString(R.string.lkid_sign_in_button)) != null);
        button.performClick();
        RecyclerView peers = sheet(screen, PeerSelectionDialogFragment.class).findViewById(R.id.recyclerview);
        awaitInTime(() -> peers.getChildCount() > 0);
        peers.getChildAt(0).performClick();
        slowly(() -> !signInShown(screen));
    }

    /** Waits for the queues to reload after the agent's change, which takes the app a while. */
    private static void slowly(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) {
            try {
                awaitInTime(condition);
            } catch (AssertionError notYet) {
                // the next round
            }
        }
        awaitInTime(condition);
    }

    private static boolean signInShown(Activity screen) {
        View row = support(screen);
        return row != null && row.findViewById(R.id.sign_in_btn).isShown();
    }

    /** The support line's row on the queues page on show. */
    private static View support(Activity screen) {
        View name = Views.shownText(screen.findViewById(R.id.queues_viewpager), "Support line");
        while (name != null && !(name.getParent() instanceof RecyclerView)) {
            name = (View) name.getParent();
        }
        return name;
    }

    /** The view of the shown sheet of the given type. */
    private static View sheet(FragmentActivity screen, Class<? extends Fragment> type) throws Exception {
        Fragment[] sheet = new Fragment[1];
        awaitInTime(() -> (sheet[0] = screen.getSupportFragmentManager().findFragmentByTag(type.getName())) != null
                && sheet[0].getView() != null && sheet[0].getView().isShown());
        return sheet[0].requireView();
    }

    private static void confirm() throws Exception {
        awaitInTime(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
