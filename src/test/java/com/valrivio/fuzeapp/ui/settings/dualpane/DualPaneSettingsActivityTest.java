/*
 * Builds the dual-pane settings activity without signing in and lists the keys of its master
 * fragment's top-level preferences in order. The test then checks the screen's words twice, first
 * in the default configuration and then in a new activity built under landscape tablet qualifiers.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane;

import static org.junit.Assert.assertEquals;

import androidx.preference.PreferenceScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import host.ScreenWords;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DualPaneSettingsActivityTest {

    @Test
    public void settingsScreenOpensWithItsSections() {
        DualPaneSettingsActivity settings = Robolectric.buildActivity(DualPaneSettingsActivity.class).setup().get();
        MasterSettingsFragment master = (MasterSettingsFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("MASTER_FRAGMENT");

        PreferenceScreen screen = master.getPreferenceScreen();
        List<String> sections = new ArrayList<>();
        // Only the screen's direct preferences are read, so keys nested inside a section are not
        // in the list.
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            sections.add(screen.getPreference(i).getKey());
        }
        // Both the order and the count are checked: exactly these five keys, in this order.
        assertEquals(Arrays.asList("meetings", "connected_accounts", "app_behaviors", "themes", "sign_out"), sections);
        // The back button and each section take a finger and show their words.
        assertEquals(List.of(), ScreenWords.check(settings));

        // On a tablet, the list and the page beside it.
        RuntimeEnvironment.setQualifiers("+sw800dp-w1280dp-h800dp-land");
        // A fresh activity is built after the qualifiers change, so it is created under the tablet
        // configuration, while the first activity keeps the one it was built with.
        DualPaneSettingsActivity tablet = Robolectric.buildActivity(DualPaneSettingsActivity.class).setup().get();
        assertEquals(List.of(), ScreenWords.check(tablet));
    }
}
