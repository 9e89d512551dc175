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

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert.CCAlertType;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import host.SignedInAppLauncher;
import host.WizardSignIn;

import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A contact-centre supervisor (alice, on a tablet) opens a queue's alert setup from its details and
 * adds an alert: thresholds that do not rise are refused, and the alert made shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class, qualifiers = "sw600dp-port")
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
        Views.tap(main.findViewById(R.id.tv_alert_setup));
        ContactCenterAlertsSetupActivity alerts = (ContactCenterAlertsSetupActivity) WizardSignIn.runUntil(main,
                top -> top instanceof ContactCenterAlertsSetupActivity);
        View screen = alerts.getWindow().getDecorView();
        assertEquals("Alerts for Support line", ((TextView) alerts.findViewById(R.id.tv_alerts_title)).getText().toString());
        WizardSignIn.awaitInTime(() -> shownText(screen, alerts.getString(R.string.fuzecc_alert_setup_empty)) != null);

        TextView add = alerts.findViewById(R.id.action_add_alert);
        assertEquals(alerts.getString(R.string.fuzeloc_alerts_addalert), add.getText().toString());
        Views.tap(add);
        View form = alerts.findViewById(R.id.add_alert);
        assertTrue(form.isShown());
        TextView enable = form.findViewById(R.id.alert_enable_switch);
        assertEquals(alerts.getString(R.string.lkid_enable), enable.getText().toString());
        Spinner types = form.findViewById(R.id.alerts_spinner);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (types.getAdapter().getItem(i) == CCAlertType.CALLS_WAITING) {
                types.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = form.findViewById(R.id.tv_alert_1_value);
        TextView second = form.findViewById(R.id.tv_alert_2_value);
        TextView third = form.findViewById(R.id.tv_alert_3_value);
        View confirm = form.findViewById(R.id.alert_confirm);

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
    }
}
