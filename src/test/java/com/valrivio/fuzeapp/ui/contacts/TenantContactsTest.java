/*
 * Signs in as alice and checks three screens that list contacts through
 * ContactsFilteredRecyclerAdapter: search from the title bar, the new-message recipient field, and
 * the add-to-call picker of a call dialled on the dialpad. Each check types a fragment of a name
 * and calls shown(). That helper walks the window's view tree, collecting display names from every
 * such adapter while advancing the main looper. Activities that taps would start are built by
 * Robolectric from the intent that nextStarted returns.
 */
package com.valrivio.fuzeapp.ui.contacts;

import static host.AppLauncher.nextStarted;
import static host.MainLooper.await;
import static host.Views.find;
import static host.Views.indexOfText;
import static host.Views.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.base.activities.SearchableContainerActivity;
import com.valrivio.fuzeapp.ui.calls.views.CallActivity;
import com.valrivio.fuzeapp.ui.compose.ComposeActivity;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.widget.MultiTagView;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;

import host.SignedInAppLauncher;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The tenant's users are the signed-in user's contacts: search, the new-message screen and add to call find them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class TenantContactsTest {

    /**
     * The server lives in a static field of the dev application, so it is stopped after each test.
     */
    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void colleaguesAreFoundInSearchWhenComposingAndToAddToACall() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");

        // Search from the main screen's title bar.
        Views.tap(main.findViewById(R.id.toolbar_board_title));
        shadowOf(Looper.getMainLooper()).idle();
        // The tap only records the start intent; the activity is built and set up from that
        // captured intent.
        Activity search = Robolectric.buildActivity(SearchableContainerActivity.class,
                nextStarted(SearchableContainerActivity.class)).setup().get();
        EditText query = search.findViewById(R.id.toolbar_search_view);
        query.setText("zzqx");
        // With an empty expected set, shown() runs its minimum 20 rounds and then returns. Any row
        // that arrives within that time fails the check.
        assertEquals(Set.of(), shown(search, Set.of()));
        // No match says so, and offers the messages search.
        View page = search.getWindow().getDecorView();
        assertNotNull(shownText(page, "No results for \"zzqx\""));
        assertNotNull(shownText(page, search.getString(R.string.fuzeloc_search_inputlabelmessages)));
        query.setText("ba");
        // Equality, not containment: "ba" must match Bob Baker and no one else.
        assertEquals(Set.of("Bob Baker"), shown(search, Set.of("Bob Baker")));

        // The new-message screen's recipient field.
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class,
                new Intent(Intent.ACTION_VIEW, null, RuntimeEnvironment.getApplication(), ComposeActivity.class)).setup().get();
        ((MultiTagView) compose.findViewById(R.id.tag_view)).getEditText().setText("d");
        // Only containment is checked here, so other names matching "d" may also be listed.
        assertTrue(shown(compose, Set.of("Dave Dunn")).contains("Dave Dunn"));

        // Add to call, from a call dialled on the dialpad.
        Views.tap(main.findViewById(R.id.navigation_dialer));
        shadowOf(Looper.getMainLooper()).idle();
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        View dialpad = boards.getFragmentAt(boards.getCurrentItem()).getView();
        View keys = dialpad.findViewById(R.id.dialpad_table);
        // The keys spell 2025550140, ten digits.
        for (int key : new int[] {R.id.two, R.id.zero, R.id.two, R.id.five, R.id.five, R.id.five, R.id.zero, R.id.one,
                R.id.four, R.id.zero}) {
            Views.tap(keys.findViewById(key));
        }
        Views.tap(dialpad.findViewById(R.id.btn_call));
        shadowOf(Looper.getMainLooper()).idle();
        CallActivity call = Robolectric.buildActivity(CallActivity.class, nextStarted(CallActivity.class)).setup().get();
        // The call fragment's tag is the call id, so the test waits until the first active call
        // exists and reports connected.
        await(() -> !SipFacade.getListOfActiveCallData().isEmpty() && SipFacade.getListOfActiveCallData().get(0).isConnected());
        Fragment active = call.getSupportFragmentManager().findFragmentByTag(
                String.valueOf(SipFacade.getListOfActiveCallData().get(0).getId()));
        Views.tap(active.getView().findViewById(R.id.active_call_overflow_btn));
        shadowOf(Looper.getMainLooper()).idle();
        // The overflow menu is a dialog holding a ListView. The "Add to call" row is located by
        // its text and clicked through its adapter view.
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
        int add = indexOfText(options, call.getString(R.string.add_to_call));
        options.performItemClick(options.getAdapter().getView(add, null, options), add, add);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The sheet is measured (1080 wide, at most 1920 tall) and laid out by hand so its
        // RecyclerView creates child views. Without this, getChildAt(1) would have no second row
        // to tap.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
        Views.tap(sheet.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        // The picker fragment is reached through the tag it is added under.
        Fragment picker = call.getSupportFragmentManager().findFragmentByTag("add_to_a_call_fragment");
        ((TextView) picker.getView().findViewById(R.id.call_dialog_edittext)).setText("eri");
        assertEquals(Set.of("Erin Ellis"), shown(call, Set.of("Erin Ellis")));
    }

    /** The contact names listed on the screen, once those expected are among them (or after ten seconds). */
    private static Set<String> shown(Activity screen, Set<String> expected) throws InterruptedException {
        Set<String> names = new TreeSet<>();
        for (int i = 0; i < 300 && (i < 20 || !names.containsAll(expected)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            names.clear();
            collect(screen.getWindow().getDecorView(), names);
        }
        return names;
    }

    private static void collect(View view, Set<String> names) {
        // Only adapters of this type count. Null items are skipped, and names from several lists
        // on the screen end up in one set.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ContactsFilteredRecyclerAdapter) {
            ContactsFilteredRecyclerAdapter adapter = (ContactsFilteredRecyclerAdapter) ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getContactAt(i) != null) {
                    names.add(adapter.getContactAt(i).getDisplayName());
                }
            }
        }
        // Every ViewGroup's children are walked depth-first, so lists nested in dialogs or
        // fragments are found.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
