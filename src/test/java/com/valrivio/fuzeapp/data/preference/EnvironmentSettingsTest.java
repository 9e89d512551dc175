package com.valrivio.fuzeapp.data.preference;

import static org.junit.Assert.assertEquals;

import com.valrivio.fuzeapp.FuzeScope;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.config.FuzeScopeDev;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class EnvironmentSettingsTest {

    @After
    public void stopServer() {
        // Each application instance starts its own server in onCreate, and the static field holds
        // the latest one.
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void storedEnvironmentPicksTheScopeTheAppStartsWith() {
        // LIVE is the value the fresh preferences held before onCreate wrote DEV.
        assertEquals(GlobalSettings.Environment.LIVE, DevEnvironmentApplication.environmentBefore);

        // The app's onCreate built fresh settings wrappers: DEV was read back from the stored preferences.
        assertEquals(GlobalSettings.Environment.DEV, SettingManager.getInstance().getGlobalSettings().getEnvironment());

        String local = "http://127.0.0.1:" + FuzeScopeDev.port + "/";
        assertEquals(local + "chat/", FuzeScope.CHAT_URL);
        assertEquals(local + "warden/", FuzeScope.WARDEN_URL);
        assertEquals(local + "auth/forgotPassword?accessToken=" + FuzeScope.WARDEN_KEY_VALUE,
                FuzeScope.FORGOT_PASSWORD_URL);
    }
}
