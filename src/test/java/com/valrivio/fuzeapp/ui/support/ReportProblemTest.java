package com.valrivio.fuzeapp.ui.support;

import static host.Views.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Frames;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;
import host.WizardSignIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowListPopupWindow;

/**
 * Report a problem from the drawer: send stays off until a category is picked and the details
 * hold more than blanks; sent, the report reaches the back end and its done page, whose animation plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportProblemTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aReportReachesItsDonePage() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        Views.tap(main.findViewById(R.id.toolbar_board_drawer_button));
        DrawerLayout drawer = main.findViewById(R.id.main_drawer_layout);
        Frames.awaitDrawn(main, () -> drawer.isDrawerOpen(GravityCompat.START));
        // The drawer scrolls its last entry into view, as a finger would.
        View entry = main.findViewById(R.id.drawer_report);
        entry.requestRectangleOnScreen(new Rect(0, 0, entry.getWidth(), entry.getHeight()), true);
        Views.tap(entry);
        ReportProblemActivity report = (ReportProblemActivity) WizardSignIn.runUntil(main, top -> top instanceof ReportProblemActivity);

        TextView send = report.findViewById(R.id.report_problem_send);
        TextView details = report.findViewById(R.id.report_problem_details);
        assertFalse(send.isEnabled());
        // The toolbar is on top; the labels show their words and the empty category row, a finger's height, its hint.
        assertTrue(top(report.findViewById(R.id.tpn_toolbar)) < top(send));
        for (int label : new int[] {R.string.report_problem_select_category, R.string.report_problem_give_details}) {
            assertNotNull(shownText(report.getWindow().getDecorView(), report.getString(label)));
        }
        assertEquals(report.getString(R.string.report_problem_category_hint),
                ((TextView) report.findViewById(R.id.report_problem_category_text)).getHint().toString());
        assertTrue(Views.takesFinger(report.findViewById(R.id.report_problem_category_layout)));
        Views.tap(report.findViewById(R.id.report_problem_category_layout));
        ListPopupWindow categories = ShadowListPopupWindow.getLatestListPopupWindow();
        // Its rows take a finger and read on the popup's ground.
        assertEquals(List.of(), ScreenWords.check(categories.getListView().getRootView()));
        String category = categories.getListView().getAdapter().getItem(1).toString();
        for (int i = 0; i < categories.getListView().getChildCount(); i++) {
            assertTrue(Views.takesFinger(categories.getListView().getChildAt(i)));
        }
        Views.tap(categories.getListView().getChildAt(1));
        WizardSignIn.awaitInTime(() -> category.equals(((TextView) report.findViewById(R.id.report_problem_category_text)).getText().toString()));
        details.setText("   ");
        assertFalse(send.isEnabled());

        details.setText("The dialpad froze after a call to Bob");
        assertTrue(send.isEnabled());
        // The screen's words and controls read and take a finger (Send, once it is on: off, the code draws it at 60%).
        assertEquals(List.of(), ScreenWords.check(report));
        shadowOf(Looper.getMainLooper()).idle();
        Views.tap(send);
        ViewPager pages = report.findViewById(R.id.report_problem_view_pager);
        Frames.awaitDrawn(report, () -> pages.getCurrentItem() == ReportProblemActivity.DONE_PAGE);
        ImageView done = report.findViewById(R.id.done_image);
        Frames.awaitDrawn(report, () -> ((AnimationDrawable) done.getBackground()).isRunning());
        assertNotNull(shownText(report.getWindow().getDecorView(), report.getString(R.string.lkid_send_feedback_thank_you)));
        assertEquals(List.of(), ScreenWords.check(report));
        // The report reaches the back end with its category and details.
        List<Map<String, String>> received = new ArrayList<>();
        WizardSignIn.awaitInTime(() -> received.addAll(DevEnvironmentApplication.server.takeSupportRequests("alice")) || !received.isEmpty());
        assertEquals(1, received.size());
        assertEquals(category, received.get(0).get("category"));
        assertEquals("The dialpad froze after a call to Bob", received.get(0).get("details"));
        // It closes by itself once the animation and its pause are over.
        WizardSignIn.awaitInTime(report::isFinishing);
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }
}
