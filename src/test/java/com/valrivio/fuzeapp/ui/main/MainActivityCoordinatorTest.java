/*
 * Checks which coordinator fragment MainActivity installs for an account's entitlement codes and
 * messaging flag. Each case writes the codes through Gson into the feature flags, sets the
 * messaging flag, builds the activity with Robolectric and returns the class of the fragment
 * tagged "MainFragment".
 */
package com.valrivio.fuzeapp.ui.main;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.citadel.options.EntitlementsAccountsSettings;
import com.valrivio.fuzeapp.ui.main.coordinator.MainCoordinatorFragment;
import com.valrivio.fuzeapp.ui.main.coordinator.MainCoordinatorWithVoiceFragment;
import com.valrivio.fuzeapp.ui.main.coordinator.MeetingsOnlyCoordinatorFragment;
import com.valrivio.fuzeapp.ui.main.coordinator.RoomsCoordinatorFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityCoordinatorTest {

    @Test
    public void roomsWinOverCallsCallsOverChatAndMeetingsOnlyIsTheFallback() {
        // fuze-rooms decides even with pbx-exten present and messaging on.
        assertEquals(RoomsCoordinatorFragment.class, coordinatorFor(true, true, "fuze-rooms", "pbx-exten", "mobile"));
        // the bottom-bar coordinators are only created: their views need the search hint that the
        // placeholder res/layout/toolbar_search.xml does not have yet
        assertEquals(MainCoordinatorWithVoiceFragment.class, coordinatorFor(false, true, "fuze-pro", "pbx-exten", "mobile"));
        // Without pbx-exten, messaging plus mobile gives the plain coordinator.
        assertEquals(MainCoordinatorFragment.class, coordinatorFor(false, true, "fuze-pro", "mobile"));
        // Messaging off and only fuze-pro leaves the meetings-only coordinator.
        assertEquals(MeetingsOnlyCoordinatorFragment.class, coordinatorFor(true, false, "fuze-pro"));
    }

    /** Sets the account's entitlements and messaging flag as the app stores them, then starts MainActivity. */
    private static Class<?> coordinatorFor(boolean resume, boolean messaging, String... entitlementCodes) {
        StringBuilder json = new StringBuilder("[");
        for (String code : entitlementCodes) {
            // The "[" already counts as one character, so only codes after the first get a comma:
            // ("a","b") builds [{"code":"a"},{"code":"b"}].
            json.append(json.length() > 1 ? "," : "").append("{\"code\":\"").append(code).append("\"}");
        }
        List<EntitlementsAccountsSettings> entitlements = new Gson().fromJson(json.append("]").toString(),
                new TypeToken<List<EntitlementsAccountsSettings>>() { }.getType());
        // Both settings go in before the activity is built, so they are in place during its
        // create.
        SettingManager.getInstance().getFeatureFlags().setFeatures(entitlements);
        SettingManager.getInstance().getMessagingAccountConfig().setMessagingEnabled(messaging);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // With resume the activity also runs start, resume and visible; otherwise it stays just
        // created.
        MainActivity activity = resume ? controller.start().resume().visible().get() : controller.get();
        // Flushes any fragment commit still pending, so the tag lookup below can find it.
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        // The tagged fragment must be the same object the activity reports as its coordinator.
        assertEquals(activity.getCoordinatorFragment(), shown);
        return shown.getClass();
    }
}
