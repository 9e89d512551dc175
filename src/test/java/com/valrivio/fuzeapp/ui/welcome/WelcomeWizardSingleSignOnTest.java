package com.valrivio.fuzeapp.ui.welcome;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import host.ScreenWords;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class WelcomeWizardSingleSignOnTest {

    private int requestCode;
    private Uri link;

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void singleSignOnUserSignsInThroughTheBrowserAndTheRedirect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The device has a browser for web links.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.BrowserActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        WelcomeWizardActivity wizard = Robolectric.buildActivity(WelcomeWizardActivity.class).setup().get();

        // A forged token brought back to the app is refused by warden: no sign-in, the wizard stays.
        ActivityController<WardenAuthActivity> auth = openIdentityProvider(wizard);
        auth.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("warden://fuze/android?token=forged"))).resume();
        await(() -> auth.get().isFinishing());
        returnResult(wizard, auth);
        assertNull(SettingManager.getInstance().getWardenAccountConfig().getWardenOptions());
        assertTrue(AccountHelper.getInstance().isNotLoggedIn());

        // Again; this time the browser follows the sign-in link to the end.
        ActivityController<WardenAuthActivity> retry = openIdentityProvider(wizard);
        HttpURLConnection http = (HttpURLConnection) new URL(link.toString()).openConnection();
        http.setInstanceFollowRedirects(false);
        assertEquals(302, http.getResponseCode());
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(http.getHeaderField("Location")));
        http.disconnect();
        // Android hands the redirect to the app's sign-in screen, through its filter.
        back.addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(WardenAuthActivity.class.getName(),
                app.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        retry.newIntent(back).resume();
        await(() -> retry.get().isFinishing());
        returnResult(wizard, retry);

        // The wizard signs in with the token and, its done page played, opens the main screen.
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(wizard).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(List.of(), ScreenWords.check(wizard));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("grace", SettingManager.getInstance().getUserAccountConfig().getUsername());
    }

    /**
     * Types grace's name: her account offers single sign-on only, so the wizard opens the sign-in
     * screen, which sends the browser to the identity provider's link and goes to the background.
     */
    private ActivityController<WardenAuthActivity> openIdentityProvider(WelcomeWizardActivity wizard) throws Exception {
        ((TextView) wizard.findViewById(R.id.welcome_wizard_username_email)).setText("grace");
        Views.tap(wizard.findViewById(R.id.wizard_button_next));
        await(() -> shadowOf(wizard).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(wizard).getNextStartedActivityForResult();
        requestCode = started.requestCode;
        // Every start is on both of the host's lists (started, and started for a result): taken from both.
        assertEquals(started.intent, shadowOf(wizard).getNextStartedActivity());
        ActivityController<WardenAuthActivity> auth = Robolectric.buildActivity(WardenAuthActivity.class, started.intent).setup();
        Intent view = shadowOf(auth.get()).getNextStartedActivity();
        assertNotNull(view);
        assertEquals(view, shadowOf(auth.get()).getNextStartedActivityForResult().intent);
        link = view.getData();
        // The sign-in screen that sends the browser reads before it goes to the background.
        assertEquals(List.of(), ScreenWords.check(auth.get()));
        assertTrue(link.getPath(), link.getPath().endsWith("/users/grace/auth/options/2/redirect"));
        auth.pause();
        return auth;
    }

    /** What Android does once the sign-in screen has finished: its result to the wizard. */
    private void returnResult(WelcomeWizardActivity wizard, ActivityController<WardenAuthActivity> auth) {
        shadowOf(wizard).callOnActivityResult(requestCode, shadowOf(auth.get()).getResultCode(), shadowOf(auth.get()).getResultIntent());
    }
}
