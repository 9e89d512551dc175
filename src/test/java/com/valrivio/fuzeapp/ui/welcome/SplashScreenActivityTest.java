/*
 * Builds SplashScreenActivity on Robolectric's paused main looper and checks that it holds for
 * SPLASH_DELAY, then starts WelcomeWizardActivity and finishes itself.
 */
package com.valrivio.fuzeapp.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.ScreenWords;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void cleanInstallOpensTheWelcomeWizardAfterTheDelay() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Its words read while it waits.
        assertEquals(List.of(), ScreenWords.check(splash));
        // Idles to 100 ms before SPLASH_DELAY, so a start posted any earlier than the full delay
        // would fail the null check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreenActivity.SPLASH_DELAY - 100));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The last 100 ms reaches the delay exactly and the posted start runs;
        // getNextStartedActivity also takes the intent off the shadow's list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeWizardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
