package com.valrivio.fuzeapp.ui.support;

import static host.Views.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import host.Frames;
import host.SignedInAppLauncher;
import host.WizardSignIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowListPopupWindow;

/**
 * Report a problem from the drawer: send stays off until a category is picked and the details
 * hold more than blanks; sent, the report reaches its done page, whose animation plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class ReportProblemTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aReportReachesItsDonePage() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        main.findViewById(R.id.toolbar_board_drawer_button).performClick();
        DrawerLayout drawer = main.findViewById(R.id.main_drawer_layout);
        Frames.awaitDrawn(main, () -> drawer.isDrawerOpen(GravityCompat.START));
        main.findViewById(R.id.drawer_report).performClick();
        ReportProblemActivity report = (ReportProblemActivity) WizardSignIn.runUntil(main, top -> top instanceof ReportProblemActivity);

        TextView send = report.findViewById(R.id.report_problem_send);
        TextView details = report.findViewById(R.id.report_problem_details);
        assertFalse(send.isEnabled());
        report.findViewById(R.id.report_problem_category_layout).performClick();
        ListPopupWindow categories = ShadowListPopupWindow.getLatestListPopupWindow();
        String category = categories.getListView().getAdapter().getItem(1).toString();
        categories.performItemClick(1);
        assertEquals(category, ((TextView) report.findViewById(R.id.report_problem_category_text)).getText().toString());
        details.setText("   ");
        assertFalse(send.isEnabled());

        details.setText("The dialpad froze after a call to Bob");
        assertTrue(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        send.performClick();
        ViewPager pages = report.findViewById(R.id.report_problem_view_pager);
        Frames.awaitDrawn(report, () -> pages.getCurrentItem() == ReportProblemActivity.DONE_PAGE);
        ImageView done = report.findViewById(R.id.done_image);
        Frames.awaitDrawn(report, () -> ((AnimationDrawable) done.getBackground()).isRunning());
        assertNotNull(shownText(report.getWindow().getDecorView(), report.getString(R.string.lkid_send_feedback_thank_you)));
        // It closes by itself once the animation and its pause are over.
        WizardSignIn.awaitInTime(report::isFinishing);
    }
}
