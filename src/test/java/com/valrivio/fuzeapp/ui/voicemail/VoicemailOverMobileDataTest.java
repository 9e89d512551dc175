package com.valrivio.fuzeapp.ui.voicemail;

import static host.Views.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;
import host.WizardSignIn;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * On mobile data, tapping a voicemail in the calls board's list first asks whether to play it over
 * mobile data: a list dialog of single choices (the dialog library's radio rows), whose Choose plays it once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoicemailOverMobileDataTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void tappingAVoicemailOnMobileDataOpensTheChoiceList() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        // Once the sign-in's sync has brought the voicemails (the inbox lists them), the calls
        // board lists them too.
        View inbox = main.getCoordinatorFragment().getMainBoard().getFragmentAt(0).requireView();
        WizardSignIn.awaitInTime(() -> shownText(inbox, "Carol Cole") != null);
        Views.tap(main.findViewById(R.id.navigation_calls));
        RecyclerView voicemails = main.findViewById(R.id.voicemail_recycler_view);
        // alice's two voicemails (backend.json), from bob and from an outside number
        WizardSignIn.awaitInTime(() -> shownText(voicemails, "Bob Baker") != null && shownText(voicemails, "+15550103003") != null);

        Views.tap(row(shownText(voicemails, "Bob Baker")));
        WizardSignIn.awaitInTime(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog choice = ShadowDialog.getLatestDialog();
        View window = choice.getWindow().getDecorView();
        assertNotNull(shownText(window, main.getString(R.string.play_voicemail_over_carrier)));
        String[] options = main.getResources().getStringArray(R.array.play_voicemail_over_carrier);
        for (String option : options) {
            View text = shownText(window, option);
            assertNotNull(option, text);
            CompoundButton radio = findRadio(row(text));
            assertNotNull(option, radio);
        }
        // Its Choose reads on the dialog; playing once shows the loading snackbar, whose words read.
        assertEquals(List.of(), ScreenWords.about(window, main.getString(R.string.choose)));
        // The downloaded voicemail plays as Android's player would play it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(14000, 0));
        Views.tap(row(shownText(window, options[0])));
        // The list takes the row's touch once its pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Views.tap(window, main.getString(R.string.choose));
        TextView loading = shownText(main.getWindow().getDecorView(), main.getString(R.string.loading_voicemail));
        assertTrue(loading != null && Views.reads(loading));
    }

    /** The list row (of a RecyclerView or a ListView) holding the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static CompoundButton findRadio(View view) {
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = findRadio(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
