/*
 * Drives the signed-in app against the dev server. It dials from the dialpad, builds the call
 * screen from the started intent, and waits until SipFacade reports the first call connected. It
 * then goes through the active call's overflow menu and a bottom sheet to the add-to-call picker.
 * There it types a name that matches nothing, then a number. After each step ScreenWords.check
 * must return an empty list. Tapping the number's row must make the phone system list a second
 * call from Alice's line to that number.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import static host.AppLauncher.nextStarted;
import static host.MainLooper.await;
import static host.Views.find;
import static host.Views.indexOfText;
import static host.Views.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;

import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Add to call from a running call: the picker lists a typed number that matches no contact (a name
 * that matches none says so), and picking it adds that number to the call at the phone system.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddToCallPickerTest {

    @After
    public void stopServer() {
        // Runs even on failure, so the dev server is stopped after each test.
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void typedNumberIsFoundAndAddedToTheCall() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        Views.tap(main.findViewById(R.id.navigation_dialer));
        shadowOf(Looper.getMainLooper()).idle();
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        View dialpad = boards.getFragmentAt(boards.getCurrentItem()).getView();
        View keys = dialpad.findViewById(R.id.dialpad_table);
        // The twelve keys tapped in order form 202555014004, the number the first call goes to.
        for (int key : new int[] {R.id.two, R.id.zero, R.id.two, R.id.five, R.id.five, R.id.five, R.id.zero, R.id.one,
                R.id.four, R.id.zero, R.id.zero, R.id.four}) {
            Views.tap(keys.findViewById(key));
        }
        Views.tap(dialpad.findViewById(R.id.btn_call));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not launch started activities itself, so the activity is built from the
        // intent the call button started.
        CallActivity screen = (CallActivity) Robolectric.buildActivity(CallActivity.class, nextStarted(CallActivity.class)).setup().get();
        // Active call fragments are tagged with their call's id, so the fragment is only looked up
        // once the first call exists and is connected.
        await(() -> !SipFacade.getListOfActiveCallData().isEmpty() && SipFacade.getListOfActiveCallData().get(0).isConnected());
        Fragment active = screen.getSupportFragmentManager().findFragmentByTag(
                String.valueOf(SipFacade.getListOfActiveCallData().get(0).getId()));

        // More options, add to call, add to the current call.
        Views.tap(active.getView().findViewById(R.id.active_call_overflow_btn));
        shadowOf(Looper.getMainLooper()).idle();
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The menu item is found by its text, so the test does not depend on the order of the
        // options.
        int add = indexOfText(options, screen.getString(R.string.add_to_call));
        // A row view from the adapter is clicked with both position and id set to that index.
        options.performItemClick(options.getAdapter().getView(add, null, options), add, add);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The sheet is laid out first so it has child views; the second child is the
        // add-to-the-current-call row.
        layout(sheet);
        Views.tap(sheet.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = screen.getSupportFragmentManager().findFragmentByTag("add_to_a_call_fragment");
        assertTrue(String.valueOf(picker), picker instanceof AddToCallPickerFragment);
        TextView field = picker.getView().findViewById(R.id.call_dialog_edittext);
        RecyclerView rows = picker.getView().findViewById(R.id.recyclerview);
        TextView noResults = picker.getView().findViewById(R.id.main_title_no_data);
        // The picker has a ground of its own over the call's gradient: Back, its title and the contacts' names read.
        await(() -> rows.isShown() && rows.getAdapter().getItemCount() > 1);
        layout(rows);
        assertEquals(List.of(), ScreenWords.check(screen));

        field.setText("zed");
        // The empty-state text must be shown and echo the query "zed" while the list is hidden.
        await(() -> noResults.isShown() && noResults.getText().toString().contains("zed"));
        assertFalse(rows.isShown());
        // Back and the clear button (CLEAR) take a finger; the field too.
        assertEquals(List.of(), ScreenWords.check(screen));

        field.setText("+15550105005");
        // Exactly one row is expected: the typed number itself, which matches no contact.
        await(() -> rows.isShown() && rows.getAdapter().getItemCount() == 1);
        layout(rows);
        // The typed number, its row and its "Unknown" read too.
        assertEquals(List.of(), ScreenWords.check(screen));
        Views.tap(rows.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();

        // At the phone system Alice's line now also calls the typed number.
        DeskPhone phone = DeskPhone.of("alice", "alice-secret");
        // After the typed number appears, Alice's line must list exactly two calls: the first one
        // and the added number.
        await(() -> dialed(phone).contains("+15550105005"));
        assertEquals(2, dialed(phone).size());
    }

    /**
     * Every character but + and digits is dropped from each dialed destination, so "+1 (555)
     * 010-5005" becomes "+15550105005" and compares equal to the typed text.
     */
    private static List<String> dialed(DeskPhone phone) {
        List<String> numbers = new ArrayList<>();
        phone.calls().forEach(c -> numbers.add(c.get("dialedDestination").getAsString().replaceAll("[^+0-9]", "")));
        return numbers;
    }
}
