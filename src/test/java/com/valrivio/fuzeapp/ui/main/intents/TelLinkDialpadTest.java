/*
 * Opens tel: links through IntentHandlerActivity, first signed out, where the handler must finish
 * without starting anything. After sign-in, each link must bring up a new main screen whose
 * dialpad holds the number. dialpadAfter starts the link from the current top screen and waits for
 * the new MainActivity to expose its dialpad fragment. It then reads the phone-number field with
 * separators stripped, so formatting in the display does not affect the comparison.
 */
package com.valrivio.fuzeapp.ui.main.intents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.main.coordinator.MainCoordinatorWithVoiceFragment;

import host.AppLauncher;
import host.SignedInAppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tel: link another app opens (ACTION_VIEW) reaches the signed-in main screen's dialpad with its
 * number whole, the "+" kept; before sign-in the link opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class TelLinkDialpadTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void telLinkFillsTheDialpadWithItsNumber() throws Exception {
        Intent signedOut = link("tel:+1 555 010 3003");
        // setup() drives the handler through create, start and resume, so any start it makes is
        // already recorded when the next lines check.
        Activity handler = Robolectric.buildActivity(IntentHandlerActivity.class, signedOut).setup().get();
        assertTrue(handler.isFinishing());
        // Robolectric records started intents instead of launching them; an empty queue shows the
        // handler sent the link nowhere.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A presence link of no known mode closes the handler too.
        assertTrue(Robolectric.buildActivity(IntentHandlerActivity.class, link("fuze://presence/away")).setup().get().isFinishing());

        Activity main = SignedInAppLauncher.signIn("alice", "alice-secret");
        assertTrue(main instanceof MainActivity);

        // "+1 555 010 3003" loses its spaces to stripSeparators, leaving "+15550103003".
        assertEquals("+15550103003", dialpadAfter(main, link("tel:+1 555 010 3003")));
        // %2B is the encoded "+" and %20 the encoded space; once decoded and stripped, the number
        // reads "+442079460000".
        assertEquals("+442079460000", dialpadAfter(main, link("tel:%2B44%2020%207946%200000")));
    }

    private static Intent link(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The new-task flag makes the start look like one arriving from outside the app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Opens the link as another app would and returns the digits the dialpad then shows. */
    private static String dialpadAfter(Activity top, Intent link) throws Exception {
        top.startActivity(link);
        MainActivity main = (MainActivity) AppLauncher.run(top, 100, shown -> shown != top && shown instanceof MainActivity
                && ((MainCoordinatorWithVoiceFragment) ((MainActivity) shown).getCoordinatorFragment()).getDialpadFragment() != null);
        TextView digits = ((MainCoordinatorWithVoiceFragment) main.getCoordinatorFragment()).getDialpadFragment().requireView()
                .findViewById(R.id.digits_container).findViewById(R.id.phone_number);
        // stripSeparators drops spaces and dashes but keeps the digits and the leading "+".
        return PhoneNumberUtils.stripSeparators(digits.getText().toString());
    }
}
