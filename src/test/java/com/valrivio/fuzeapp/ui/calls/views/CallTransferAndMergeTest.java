package com.valrivio.fuzeapp.ui.calls.views;

import static host.AppLauncher.nextStarted;
import static host.MainLooper.await;
import static host.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.ui.calls.views.base.ActiveCallFragment;
import com.valrivio.fuzeapp.ui.calls.views.groupcall.ConferenceActiveCallFragment;
import com.valrivio.fuzeapp.ui.calls.views.groupcall.MergeCallsDialogFragment;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.main.dialpad.MainDialpadFragment;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;

import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the call screen: a call is transferred to a colleague; three calls are merged into one, and a touch on a
 * participant's picture removes him from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallTransferAndMergeTest {

    private MainDialpadFragment dialpad;

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void callIsTransferredAndTwoCallsAreMerged() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        Views.tap(main.findViewById(R.id.navigation_dialer));
        shadowOf(Looper.getMainLooper()).idle();
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        dialpad = (MainDialpadFragment) boards.getFragmentAt(boards.getCurrentItem());

        ActivityController<CallActivity> firstScreen = Robolectric.buildActivity(CallActivity.class, dial("+442079460018")).setup();
        CallActivity screen = firstScreen.get();
        CallData first = connected(0);
        ActiveCallFragment active = (ActiveCallFragment) screen.getSupportFragmentManager().findFragmentByTag(String.valueOf(first.getId()));

        // Transfer, from the call screen's options, to Bob, found by his extension in the picker.
        Views.tap(active.getView().findViewById(R.id.active_call_overflow_btn));
        shadowOf(Looper.getMainLooper()).idle();
        pick((MaterialDialog) ShadowDialog.getLatestDialog(), "Transfer call");
        Fragment transfer = screen.getSupportFragmentManager().findFragmentByTag("transfer");
        RecyclerView rows = transfer.getView().findViewById(R.id.recyclerview);
        // She opens Bob's sheet and closes it unused, then picks Dave by name: Transfer now offers Dave's numbers, not Bob's.
        found(transfer, rows, "Bob", "Bob Baker");
        Views.tap(rows.getChildAt(0));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        ShadowDialog.getLatestDialog().onBackPressed();
        found(transfer, rows, "Dave", "Dave Dunn");
        Views.tap(rows.getChildAt(0));
        await(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        Views.tap(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildAt(0));
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        String numbers = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(numbers, numbers.contains("Call Dave Dunn") && numbers.contains("+15550102003") && !numbers.contains("Bob"));
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // The picker finds her colleague Bob (synced to her contacts) by the extension she types.
        found(transfer, rows, "2002", "Bob Baker");
        // Bob's name reads on the picker's ground.
        assertTrue(Views.contrast(Views.shownText(rows.getChildAt(0), "Bob Baker")) >= 4.5);
        Views.tap(rows.getChildAt(0));
        // The transfer choices come up (for a colleague, once the profile is fetched).
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals("Transfer now", texts(choices.getChildAt(0)).trim());
        // The sheet's title, "Transfer to Bob Baker", stands above the choices and reads.
        TextView sheetTitle = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals("Transfer to Bob Baker", sheetTitle.getText().toString());
        assertTrue(Views.top(sheetTitle) + sheetTitle.getHeight() <= Views.top(choices));
        assertTrue(Views.contrast(sheetTitle) >= 4.5);
        Views.tap(choices.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();

        // The phone system hands the caller to Bob, whose phone rings; Alice's call ends.
        await(() -> SipFacade.getListOfActiveCallData().isEmpty());
        DeskPhone bob = DeskPhone.of("bob", "bob-secret");
        JsonObject ringing = bob.calls().get(0);
        assertEquals("RINGING", ringing.get("callState").getAsString());
        assertEquals("+442079460018", ringing.get("callerIdNumber").getAsString());
        bob.act(ringing.get("id").getAsString(), "answer");
        assertEquals("CONNECT", bob.calls().get(0).get("callState").getAsString());

        // With no call left the call screen finishes, and Android destroys it.
        assertTrue(screen.isFinishing());
        firstScreen.pause().stop().destroy();

        // Three calls from the dialpad, the last to Bob, merged from the call screen's banner into one.
        ActivityController<CallActivity> calls = Robolectric.buildActivity(CallActivity.class, dial("+33140205050")).setup();
        screen = calls.get();
        int firstId = connected(0).getId();
        // The call screen is on top already: the other calls come to it as new intents.
        calls.newIntent(dial("+4930123456"));
        shadowOf(Looper.getMainLooper()).idle();
        connected(1);
        // Placing the second call puts the first on hold.
        await(() -> SipFacade.getActiveCallData(firstId).isOnHold());
        calls.newIntent(dial("2002"));
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> bob.calls().stream().anyMatch(c -> "RINGING".equals(c.get("callState").getAsString())));
        bob.act(bob.calls().stream().filter(c -> "RINGING".equals(c.get("callState").getAsString())).findFirst().get()
                .get("id").getAsString(), "answer");
        await(() -> SipFacade.getListOfActiveCallData().size() == 3 && SipFacade.getListOfActiveCallData().stream().allMatch(CallData::isConnected));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView banner = (RecyclerView) Views.shown(screen.getWindow().getDecorView(), R.id.active_calls_recyclerview);
        View merge = banner.getChildAt(0);
        assertTrue(texts(banner), texts(merge).contains("Merge calls"));
        assertEquals(List.of(), ScreenWords.about(screen.getWindow().getDecorView(), "Merge calls"));
        Views.tap(merge);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment mergeDialog = (DialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MergeCallsDialogFragment).findFirst().get();
        // Merge selected, off until two calls are picked, reads on its light ground.
        assertEquals(java.util.List.of(), ScreenWords.about(mergeDialog.getDialog().getWindow().getDecorView(), "Merge selected"));
        Views.tap(mergeDialog.getDialog().findViewById(R.id.merge_all_btn));
        shadowOf(Looper.getMainLooper()).idle();

        // One conference holds the three calls; they still run at the phone system.
        await(() -> SipFacade.getListOfActiveCallData().stream().anyMatch(CallData::isConferenceCall));
        CallData conference = SipFacade.getListOfActiveCallData().stream().filter(CallData::isConferenceCall).findFirst().get();
        assertEquals(3, conference.getParticipants().size());
        DeskPhone alice = DeskPhone.of("alice", "alice-secret");
        assertEquals(3, alice.calls().size());
        assertTrue(alice.calls().stream().allMatch(c -> "CONNECT".equals(c.get("callState").getAsString())));
        Fragment shownConference = screen.getSupportFragmentManager().findFragmentByTag(String.valueOf(conference.getId()));
        assertTrue(String.valueOf(shownConference), shownConference instanceof ConferenceActiveCallFragment);
        // Its title stands above the participants, all of whom show on screen at once.
        View title = Views.shown(shownConference.getView(), R.id.conference_title);
        RecyclerView people = (RecyclerView) Views.shown(shownConference.getView(), R.id.profile_view_in_conference_recyclerview);
        assertTrue(Views.top(title) + title.getHeight() <= Views.top(people));
        assertEquals(3, people.getChildCount());
        assertTrue(Views.onScreen(people.getChildAt(0)) && Views.onScreen(people.getChildAt(2)));
        // The title and the participants' names read on the call's ground; Bob's picture shows his initials on
        // their coloured circle.
        assertTrue(Views.contrast((TextView) title) >= 4.5);
        View bobName = Views.shownText(people, "Bob Baker");
        assertTrue(Views.contrast((TextView) bobName) >= 4.5);
        View picture = Views.childOf(people, bobName).findViewById(R.id.profile_picture);
        Bitmap drawn = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(drawn));
        assertEquals(main.getColor(R.color.avatar_color_bg), drawn.getPixel(picture.getWidth() / 2, picture.getHeight() / 5));
        // A touch on his picture offers to remove him, in words; Remove ends his call, and the other two stay in the conference.
        Views.tap(picture);
        DialogFragment profile = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("profile_dialog");
        assertTrue(Views.shownText(profile.requireView(), main.getString(R.string.lkid_remove)) != null);
        Views.tap(profile.requireView().findViewById(R.id.remove_from_conf_btn));
        Views.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        await(() -> alice.calls().size() == 2);
        await(() -> bob.calls().size() == 1);
        await(() -> texts(shownConference.getView()).contains("Conference (2)"));
        // The conference's names or numbers, as the inbox shows its call, leave him out: the two calls left.
        CallData left = SipFacade.getActiveCallData(conference.getId());
        assertEquals(2, left.getParticipants().size());
        assertEquals(left.getParticipants().get(0).getNameOrNumber() + ", " + left.getParticipants().get(1).getNameOrNumber(),
                left.getNameOrNumber());

        // Hanging up the conference ends both calls left.
        Views.tap(Views.shown(shownConference.getView(), R.id.btn_call));
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> SipFacade.getListOfActiveCallData().isEmpty());
        await(() -> alice.calls().isEmpty());
    }

    /** Types query in the transfer picker and waits until its first row shows name. */
    private static void found(Fragment transfer, RecyclerView rows, String query, String name) throws InterruptedException {
        ((TextView) transfer.getView().findViewById(R.id.toolbar_search_view)).setText(query);
        for (int i = 0; i < 300 && (rows.getChildCount() == 0 || !texts(rows.getChildAt(0)).contains(name)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(texts(rows), texts(rows.getChildAt(0)).contains(name));
    }

    /** Taps the entry of a list dialog whose title is given. */
    private static void pick(MaterialDialog dialog, String title) {
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("No " + title + " in " + texts(list));
    }

    private Intent dial(String number) {
        ((TextView) dialpad.getView().findViewById(R.id.digits_container).findViewById(R.id.phone_number)).setText(number);
        Views.tap(dialpad.getView().findViewById(R.id.btn_call));
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted(CallActivity.class);
    }

    private static CallData connected(int index) throws InterruptedException {
        await(() -> SipFacade.getListOfActiveCallData().size() > index && SipFacade.getListOfActiveCallData().get(index).isConnected());
        return SipFacade.getListOfActiveCallData().get(index);
    }
}
