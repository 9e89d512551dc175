package com.valrivio.fuzeapp.communication.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.communication.interfaces.ConnectionBehavior;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.type.CallUsing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Without push the app keeps its own VoIP connection and backend ping; with push it relies on the
 * push and starts the carrier ping only when VoIP cannot be used.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionBehaviorChoiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachModeStartsWhatItsBehaviorNeeds() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectionBehavior withPush = ConnectionBehaviorFactory.createConnectionBehavior(ConnectionMode.WITH_PUSH_ENABLED);
        ConnectionBehavior withoutPush = ConnectionBehaviorFactory.createConnectionBehavior(ConnectionMode.WITH_PUSH_DISABLED);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearStartedServices();

        // Logged out: neither behavior connects.
        assertTrue(AccountHelper.getInstance().isNotLoggedIn());
        assertFalse(withPush.connect());
        assertFalse(withoutPush.connect());
        assertNull(shadowOf(app).getNextStartedService());

        Account account = new Account("user@example.com", AccountHelper.ACCOUNT_TYPE);
        AccountManager.get(app).addAccountExplicitly(account, "pw", null);
        AccountManager.get(app).setAuthToken(account, AccountHelper.AUTHTOKEN_TYPE_FULL_ACCESS, "token");
        SettingManager.getInstance().getGlobalSettings().setCallUsing(CallUsing.VOIP_OR_CARRIER);

        // On mobile data without VoIP over carrier, the push behavior falls back to the carrier ping.
        SettingManager.getInstance().getGlobalSettings().setVoipOnCarrier(false);
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
        assertTrue(withPush.connect());
        assertStartedPing();

        // On wifi VoIP is usable: without push the backend ping starts with VoIP, with push nothing starts.
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
        assertTrue(withoutPush.connect());
        assertStartedPing();
        assertTrue(withPush.connect());
        assertNull(shadowOf(app).getNextStartedService());
    }

    private void assertStartedPing() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FuzeCentralService.class.getName(), started.getComponent().getClassName());
        assertEquals(FuzeCentralService.ACTION_MOBILE_BACKEND_START_PING, started.getAction());
        assertNull(shadowOf(app).getNextStartedService());
    }

    private static NetworkInfo network(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }
}
