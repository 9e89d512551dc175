package com.valrivio.fuzeapp.ui.fuzecc;

import static host.Views.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert.CCAlertType;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import host.Frames;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.WizardSignIn;

import host.Views;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A contact-centre supervisor (alice, on a tablet) opens a queue's alert setup from its details and
 * adds an alert: thresholds that do not rise are refused, and the alert made shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class, qualifiers = "sw600dp-port")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QueueAlertsTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aCreatedAlertShowsInTheQueuesAlertList() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        Views.tap(main.findViewById(R.id.navigation_cc));
        RecyclerView queues = main.findViewById(R.id.queueListRecyclerView);
        WizardSignIn.awaitInTime(() -> shownText(queues, "Support line") != null);
        Views.tap(queues, "Support line");
        WizardSignIn.awaitInTime(() -> main.findViewById(R.id.tv_alert_setup) != null && main.findViewById(R.id.tv_alert_setup).isShown());
        assertTrue(Views.takesFinger(main.findViewById(R.id.tv_alert_setup)));
        Views.tap(main.findViewById(R.id.tv_alert_setup));
        ContactCenterAlertsSetupActivity alerts = (ContactCenterAlertsSetupActivity) WizardSignIn.runUntil(main,
                top -> top instanceof ContactCenterAlertsSetupActivity);
        View screen = alerts.getWindow().getDecorView();
        assertEquals("Alerts for Support line", ((TextView) alerts.findViewById(R.id.tv_alerts_title)).getText().toString());
        WizardSignIn.awaitInTime(() -> shownText(screen, alerts.getString(R.string.fuzecc_alert_setup_empty)) != null);
        // Add alert takes a finger; the screen's words read.
        Frames.run(alerts, 1000);
        assertEquals(List.of(), ScreenWords.check(screen));

        TextView add = alerts.findViewById(R.id.action_add_alert);
        assertEquals(alerts.getString(R.string.fuzeloc_alerts_addalert), add.getText().toString());
        Views.tap(add);
        View form = alerts.findViewById(R.id.add_alert);
        assertTrue(form.isShown());
        TextView enable = form.findViewById(R.id.alert_enable_switch);
        assertEquals(alerts.getString(R.string.lkid_enable), enable.getText().toString());
        Spinner types = form.findViewById(R.id.alerts_spinner);
        // A percentage alert's "or more" and "%" read.
        choose(types, CCAlertType.ABANDONED_CALLS);
        assertNotNull(shownText(form, "%"));
        assertEquals(List.of(), ScreenWords.about(screen, "or more", "%"));
        choose(types, CCAlertType.CALLS_WAITING);
        TextView first = form.findViewById(R.id.tv_alert_1_value);
        TextView second = form.findViewById(R.id.tv_alert_2_value);
        TextView third = form.findViewById(R.id.tv_alert_3_value);
        View confirm = form.findViewById(R.id.alert_confirm);
        // The three fields say what they take; Cancel and Save show their words, side by side, at a finger's size.
        assertEquals("Alert level 1", first.getHint().toString());
        assertEquals("Alert level 3", third.getHint().toString());
        buttons(form);
        // The type picker and the three fields take a finger.
        Frames.run(alerts, 1000);
        assertEquals(List.of(), ScreenWords.check(screen));

        // Thresholds that do not rise are refused: confirm does nothing.
        first.setText("5");
        second.setText("3");
        third.setText("8");
        Views.tap(confirm);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isShown());

        second.setText("6");
        Views.tap(confirm);
        RecyclerView list = alerts.findViewById(R.id.alerts_recyclerview);
        WizardSignIn.awaitInTime(() -> list.isShown() && list.getChildCount() == 1);
        View created = list.getChildAt(0);
        // The alert's name leads its row, and its switch says what it switches.
        TextView name = shownText(created, alerts.getString(R.string.fuzeloc_alerts_callswaiting));
        assertNotNull(name);
        assertEquals(Views.top(created), Views.top(name));
        assertEquals(alerts.getString(R.string.lkid_enable), ((TextView) created.findViewById(R.id.alert_enable_switch)).getText().toString());
        assertEquals("5", ((TextView) created.findViewById(R.id.tv_alert_1_value)).getText().toString());
        assertEquals("6", ((TextView) created.findViewById(R.id.tv_alert_2_value)).getText().toString());
        assertEquals("8", ((TextView) created.findViewById(R.id.tv_alert_3_value)).getText().toString());
        // The first alert is saved switched on, as the form's worded switch started.
        assertTrue(((CompoundButton) created.findViewById(R.id.alert_enable_switch)).isChecked());
        assertFalse(form.isShown());
        assertFalse(alerts.findViewById(R.id.alerts_empty).isShown());
        Frames.run(alerts, 1000);
        assertEquals(List.of(), ScreenWords.check(screen));
        // Its Delete and Edit show their lettering, as the bar's Back does, each at a finger's size; its "or more" reads.
        View back = alerts.findViewById(R.id.backButton);
        assertTrue(Views.takesFinger(created.findViewById(R.id.alert_delete)) && Views.takesFinger(created.findViewById(R.id.alert_edit))
                && Views.takesFinger(back) && ScreenWords.lettered(back));
        assertTrue(ScreenWords.lettered(created.findViewById(R.id.alert_delete)) && ScreenWords.lettered(created.findViewById(R.id.alert_edit)));
        assertEquals(List.of(), ScreenWords.about(screen, "Delete", "Edit", "or more", "calls"));

        // Edited, the alert's row shows the same worded Cancel and Save; Cancel leaves it as it was.
        Views.tap(created.findViewById(R.id.alert_edit));
        WizardSignIn.awaitInTime(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.alert_cancel) != null);
        View editing = list.getChildAt(0);
        assertEquals("Alert level 2", ((TextView) editing.findViewById(R.id.tv_alert_2_value)).getHint().toString());
        buttons(editing);
        assertTrue(Views.takesFinger(editing.findViewById(R.id.tv_alert_1_value)) && Views.takesFinger(editing.findViewById(R.id.tv_alert_3_value)));
        Views.tap(editing.findViewById(R.id.alert_cancel));
        WizardSignIn.awaitInTime(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.alert_edit) != null);
        assertEquals("6", ((TextView) list.getChildAt(0).findViewById(R.id.tv_alert_2_value)).getText().toString());

        // Help shows on a Call wait time alert, set with no third level. Saved, it joins the list (its companion Longest call wait time, created with
        // it, stays out of sight). Edited (its row scrolled up), its switch says Enable and Help shows its word, each at a
        // finger's size; a touch on Help tells more.
        Views.tap(add);
        choose(types, CCAlertType.CALL_WAIT_TIME);
        first.setText("30");
        second.setText("60");
        third.setText("");
        Views.tap(confirm);
        String waitTime = alerts.getString(R.string.fuzeloc_alerts_callwaittime);
        WizardSignIn.awaitInTime(() -> list.getChildCount() == 2 && shownText(list, waitTime) != null
                && shownText(list, alerts.getString(R.string.fuzeloc_alerts_callswaiting)) != null);
        NestedScrollView page = Views.find(screen, NestedScrollView.class);
        page.scrollBy(0, Views.top(Views.childOf(list, shownText(list, waitTime))) - Views.top(page));
        // Its unset level shows a dash that reads.
        Frames.run(alerts, 1000);
        TextView dash = shownText(Views.childOf(list, shownText(list, waitTime)), "\u2014");
        assertTrue(dash != null && Views.onScreen(dash));
        assertEquals(List.of(), ScreenWords.about(screen, "'\u2014'"));
        Views.tap(Views.childOf(list, shownText(list, waitTime)).findViewById(R.id.alert_edit));
        Frames.awaitDrawn(alerts, () -> shownText(list, waitTime) != null && !list.isAnimating()
                && Views.childOf(list, shownText(list, waitTime)).findViewById(R.id.alert_cancel) != null);
        View waitEdit = Views.childOf(list, shownText(list, waitTime));
        page.scrollBy(0, Views.top(waitEdit) - Views.top(page));
        CompoundButton on = waitEdit.findViewById(R.id.alert_enable_switch);
        View help = waitEdit.findViewById(R.id.alert_help);
        TextView word = shownText(waitEdit, alerts.getString(R.string.lkid_help));
        float dp = alerts.getResources().getDisplayMetrics().density;
        assertEquals(alerts.getString(R.string.lkid_enable), on.getText().toString());
        assertTrue(on.getHeight() >= 48 * dp && Views.takesFinger(help));
        assertTrue(word != null && Views.left(word) > Views.left(help) && Views.left(word) + word.getWidth() <= Views.left(help) + help.getWidth());
        assertEquals(List.of(), ScreenWords.about(screen, "Enable", "Help"));
        Views.tap(on);
        assertFalse(on.isChecked());
        Views.tap(help);
        WizardSignIn.awaitInTime(() -> shownText(screen, alerts.getString(R.string.fuzecc_alert_setup_callwaittime_info)) != null);
    }

    /** Selects type in the form's list of alert types. */
    private static void choose(Spinner types, CCAlertType type) {
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (types.getAdapter().getItem(i) == type) {
                types.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Cancel and Save under form read, stand side by side and each takes a finger (48dp). */
    private static void buttons(View form) {
        View cancel = form.findViewById(R.id.alert_cancel);
        View save = form.findViewById(R.id.alert_confirm);
        assertEquals(List.of(), ScreenWords.about(form.getRootView(), "Cancel", "Save"));
        assertEquals(Views.top(cancel), Views.top(save));
        assertTrue(Views.left(cancel) + cancel.getWidth() <= Views.left(save));
        assertTrue(Views.takesFinger(cancel) && Views.takesFinger(save));
    }
}
