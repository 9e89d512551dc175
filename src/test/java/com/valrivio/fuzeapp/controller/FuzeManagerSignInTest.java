package com.valrivio.fuzeapp.controller;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.squareup.otto.Subscribe;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.applayer.AppLayerEvent;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.jni.application.IApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// DEV: what a signed-in app fetches goes to the back-end stand-in on 127.0.0.1.
@Config(application = DevEnvironmentApplication.class)
public class FuzeManagerSignInTest {

    /**
     * Actions in the order they arrive; onAppLayerEvent fills the list, and the await condition
     * reads it.
     */
    private final List<AppLayerEvent.AppLayerAction> actions = new ArrayList<>();

    /**
     * Otto delivers each AppLayerEvent posted after registration, so an event posted before
     * register is lost.
     */
    @Subscribe
    public void onAppLayerEvent(AppLayerEvent event) {
        actions.add(event.getFuzeAppLayerAction());
    }

    /** signInToApplayer: account token, WardenSignInTask, app layer sign-in, SignInState event. */
    @Test
    public void signInWithTheAccountTokenReachesSignedIn() throws Exception {
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account("alice", AccountHelper.ACCOUNT_TYPE);
        accounts.addAccountExplicitly(account, null, null);
        // The assertion at the end expects exactly this token back from the app layer.
        accounts.setAuthToken(account, AccountHelper.AUTHTOKEN_TYPE_FULL_ACCESS, "token");
        // A stored session and meetings auth: the task skips the token check and meetings auth.
        SettingManager.getInstance().getWardenAccountConfig().setSessionAuthId("session");
        SettingManager.getInstance().getGlobalSettings().setMeetingsAuthStatus(true);
        // Registration comes before the sign-in call so that the APP_LAYER_SIGNEDIN event cannot
        // be posted before a subscriber exists.
        BusProvider.getInstance().register(this);

        FuzeManager.getInstance().signInToApplayer();
        // The wait ends on APP_LAYER_SIGNEDIN; any other actions recorded on the way are ignored.
        await(() -> actions.contains(AppLayerEvent.AppLayerAction.APP_LAYER_SIGNEDIN));

        assertEquals(IApplication.SignInStates.SignedIn, new Application().getSignInStates());
        assertEquals("token", new Application().getWardenToken());
    }
}
