package com.valrivio.fuzeapp.ui.queues;

import static host.WizardSignIn.awaitInTime;
import static host.WizardSignIn.awaitSteadily;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.base.activities.SearchableContainerActivity;
import com.valrivio.fuzeapp.ui.queues.details.QueueDetailsDialogFragment;
import com.valrivio.fuzeapp.ui.queues.batchsignin.BatchSignInDialogFragment;
import com.valrivio.fuzeapp.ui.queues.more.QueuesMoreDialogFragment;
import com.valrivio.fuzeapp.ui.queues.peers.PeerSelectionDialogFragment;

import host.AppLauncher;
import host.BackendUser;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import java.io.IOException;
import java.util.List;
import java.io.UncheckedIOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * An agent signed in to a dynamic queue (from his desk) signs out of it from the queue's details;
 * signed in again, he signs out of all his queues from the More menu, then back in to all of them from
 * its batch sign-in (Select all), the screen turned on the way. The phone system says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DevEnvironmentApplication.class)
public class AgentQueuesSignOutTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theAgentSignsOutFromTheQueuesDetailsAndFromTheMoreMenu() throws Exception {
        // Bob has signed in to the support line from his desk.
        BackendUser desk = BackendUser.signIn("bob", "bob-secret");
        deskSignIn(desk);
        Activity main = WizardSignIn.signIn("bob", "bob-secret");
        Views.tap(main.findViewById(R.id.navigation_calls));
        awaitInTime(() -> main.findViewById(R.id.queues_header).isShown());
        Views.tap(main.findViewById(R.id.queues_header));
        FragmentActivity screen = (FragmentActivity) WizardSignIn.runUntil(main, top -> top instanceof SearchableContainerActivity);
        awaitInTime(() -> support(screen) != null && !support(screen).findViewById(R.id.sign_in_btn).isShown());

        // The queue's details: sign out, confirmed.
        Views.tap(support(screen));
        View details = sheet(screen, QueueDetailsDialogFragment.class).findViewById(R.id.queue_sign_out_button);
        awaitInTime(() -> Views.shownText(details, screen.getString(R.string.lkid_sign_out)) != null);
        assertEquals(List.of(), ScreenWords.check(details.getRootView()));
        assertTrue(Views.takesFinger(details));
        Views.tap(details);
        confirm();
        awaitInTime(() -> signedOut(desk));
        // The row's Sign in shows and takes a finger.
        awaitInTime(() -> support(screen).findViewById(R.id.sign_in_btn).isShown());
        assertTrue(support(screen).findViewById(R.id.sign_in_btn).getHeight() >= 48 * screen.getResources().getDisplayMetrics().density);
        // His screen hears of it: with no dynamic queue signed in, batch sign-in takes More's place.
        View more = screen.findViewById(R.id.button_more);
        Button batchSignIn = screen.findViewById(R.id.batch_sign_in_btn);
        awaitSteadily(batchSignIn::isShown);
        // Its words read on its purple.
        assertTrue(Views.tintContrast(batchSignIn) >= 4.5);

        // Signed in again from his desk: the More menu signs him out of all his queues.
        deskSignIn(desk);
        awaitSteadily(more::isShown);
        Views.tap(more);
        View all = sheet(screen, QueuesMoreDialogFragment.class).findViewById(R.id.batch_sign_out);
        awaitInTime(() -> Views.shownText(all, screen.getString(R.string.queues_sign_out_all)) != null);
        Views.tap(all);
        confirm();
        awaitInTime(() -> signedOut(desk));

        // Signed out of all of them, the queues' header offers batch sign-in in place of More: all his
        // queues selected at once, signed in on a device of his.
        awaitSteadily(batchSignIn::isShown);
        Views.tap(batchSignIn);
        View batch = sheet(screen, BatchSignInDialogFragment.class);
        Views.tap(batch, screen.getString(R.string.queues_batch_signin_select_all));
        awaitInTime(batch.findViewById(R.id.sign_in_btn)::isEnabled);
        Views.tap(batch.findViewById(R.id.sign_in_btn));
        sheet(screen, PeerSelectionDialogFragment.class);
        // The screen turns: the devices, which the turn leaves with no sign-in to make, close, and the
        // batch sign-in's Sign in offers them anew.
        FragmentActivity turned = (FragmentActivity) AppLauncher.recreate(screen);
        View again = sheet(turned, BatchSignInDialogFragment.class);
        awaitInTime(() -> turned.getSupportFragmentManager().findFragmentByTag(PeerSelectionDialogFragment.class.getName()) == null);
        Views.tap(again, screen.getString(R.string.queues_batch_signin_select_all));
        awaitInTime(again.findViewById(R.id.sign_in_btn)::isEnabled);
        Views.tap(again.findViewById(R.id.sign_in_btn));
        RecyclerView peers = sheet(turned, PeerSelectionDialogFragment.class).findViewById(R.id.recyclerview);
        awaitInTime(() -> peers.getChildCount() > 0);
        Views.tap(peers.getChildAt(0));
        awaitInTime(() -> !signedOut(desk));
    }

    private static void deskSignIn(BackendUser desk) throws Exception {
        String peer = desk.send("GET", "synapse/queues/sales/agents", null).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("attributes").getAsJsonArray("peers").get(0).getAsJsonObject().get("peerName").getAsString();
        desk.send("POST", "synapse/queues/support/login", "{\"peerName\":\"" + peer + "\"}");
    }

    /** Whether bob is signed out of the support line at the phone system. */
    private static boolean signedOut(BackendUser desk) {
        try {
            for (JsonElement agent : desk.send("GET", "synapse/queues/support/agents", null).getAsJsonArray()) {
                JsonObject a = agent.getAsJsonObject().getAsJsonObject("attributes");
                if ("1002".equals(a.get("userId").getAsString())) {
                    return a.getAsJsonArray("peers").size() == 0;
                }
            }
            return false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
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
        Views.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }
}
