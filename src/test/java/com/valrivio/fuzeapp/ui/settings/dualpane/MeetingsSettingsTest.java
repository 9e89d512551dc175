package com.valrivio.fuzeapp.ui.settings.dualpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.fcm.FuzeFcmListenerService;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;

import host.AppLauncher;
import host.BackendUser;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeetingsSettingsTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theHostPinIsKeptAndRemindersTurnOff() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        // Firebase hands the device its push token; the app subscribes with it, meeting reminders among them.
        Robolectric.buildService(FuzeFcmListenerService.class).create().get().onNewToken("fcm-alice-phone");
        MeetingSteps.untilBackEnd(main, () -> DevEnvironmentApplication.server.subscribed("alice", "/users/me/eventItems", "event_reminder_fuze"));
        DualPaneSettingsActivity settings = (DualPaneSettingsActivity) AppLauncher.launch(new Intent(main, DualPaneSettingsActivity.class));
        tap(((MasterSettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("MASTER_FRAGMENT")).getListView(),
                settings.getString(R.string.lkid_meetings));
        MeetingSteps.until(settings, t -> meetings(settings) != null && meetings(settings).getListView().getChildCount() > 0);
        RecyclerView rows = meetings(settings).getListView();
        // The settings' values, in grey beside their titles, read on the rows' ground.
        int values = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(android.R.id.title);
            if (title != null && title.isShown() && title.getText() instanceof Spanned) {
                values++;
                assertTrue(title.getText().toString(), Views.spansRead(title));
            }
        }
        assertTrue(values > 0);

        // Host PIN details and the page's other words read on the settings' ground; its controls take a finger.
        String details = settings.getString(R.string.fuzeloc_settingsmeetings_hostpindetails);
        assertNotNull(Views.shownText(rows, details));
        // The host PIN row shows its title once, above its details.
        String pinTitle = settings.getString(R.string.lkid_host_pin) + ": ";
        assertEquals(1, Arrays.stream(Views.texts(rows).split("\n")).filter(pinTitle::equals).count());
        assertEquals(List.of(), ScreenWords.check(settings));

        // The host PIN dialog offers the current PIN, refuses five digits and keeps four.
        tap(rows, settings.getString(R.string.lkid_host_pin) + ": ");
        MeetingSteps.until(settings, t -> settings.getSupportFragmentManager().findFragmentByTag("dialogfrag") != null);
        DialogFragment pin = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("dialogfrag");
        EditText number = pin.requireView().findViewById(R.id.number_input);
        assertTrue(number.getText().toString(), number.getText().toString().matches("[0-9]{4}"));
        // The dialog stands on its own ground: its title, the PIN and Save read on it.
        assertEquals(List.of(), ScreenWords.check(pin.requireDialog().getWindow().getDecorView()));
        Toolbar toolbar = pin.requireView().findViewById(R.id.toolbar);
        number.setText("54321");
        Dialog before = ShadowDialog.getLatestDialog();
        toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        Dialog refused = MeetingSteps.nextDialog(settings, before);
        assertNotNull(Views.shownText(refused.getWindow().getDecorView(), "The PIN must be 4 digits."));
        refused.dismiss();
        number.setText("4321");
        toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        BackendUser desk = BackendUser.signIn("alice", "alice-secret");
        MeetingSteps.untilBackEnd(settings, () -> "4321".equals(desk.send("GET", "meetings/v1/users/me", null)
                .getAsJsonObject().getAsJsonObject("audio_context").get("moderator_pin").getAsString()));

        // Meeting reminders off: the app's subscription to them ends at the back end.
        tap(rows, settings.getString(R.string.lkid_is_about_to_start_title));
        MeetingSteps.untilBackEnd(settings, () -> !DevEnvironmentApplication.server.subscribed("alice", "/users/me/eventItems", "event_reminder_fuze"));

        // Meeting audio opens its page, where No audio's INFO takes a finger and opens what no audio means, on a ground of its own.
        String audio = settings.getString(R.string.fuzeloc_settingsmeetings_meetingaudio) + ": ";
        TextView audioTitle = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(android.R.id.title);
            audioTitle = title != null && title.isShown() && title.getText().toString().startsWith(audio) ? title : audioTitle;
        }
        Views.tap(audioTitle);
        MeetingSteps.until(settings, t -> Views.shown(t.getWindow().getDecorView(), R.id.info_button) != null);
        Views.tap(Views.shown(settings.getWindow().getDecorView(), R.id.info_button));
        MeetingSteps.until(settings, t -> settings.getSupportFragmentManager().findFragmentByTag("CommonFullBottomSheetDialogFragment") instanceof DialogFragment
                && ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("CommonFullBottomSheetDialogFragment")).getDialog() != null);
        Dialog info = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("CommonFullBottomSheetDialogFragment")).requireDialog();
        Views.tap(info.findViewById(R.id.close));
        MeetingSteps.until(settings, t -> !info.isShowing());

        // Back on the meetings page, Video lists Highest with its own name and words; picked, it shows beside Video.
        Views.tap(settings.findViewById(R.id.backButton));
        MeetingSteps.until(settings, t -> meetings(settings) != null && meetings(settings).getListView().getChildCount() > 0);
        String video = settings.getString(R.string.fuzeloc_settingsavmenu_video) + ": ";
        RecyclerView meetingRows = meetings(settings).getListView();
        TextView videoTitle = null;
        for (int i = 0; i < meetingRows.getChildCount(); i++) {
            TextView title = meetingRows.getChildAt(i).findViewById(android.R.id.title);
            videoTitle = title != null && title.isShown() && title.getText().toString().startsWith(video) ? title : videoTitle;
        }
        Views.tap(videoTitle);
        MeetingSteps.until(settings, t -> Views.shown(t.getWindow().getDecorView(), R.id.options_recycler_view) != null);
        View qualities = Views.shown(settings.getWindow().getDecorView(), R.id.options_recycler_view);
        String highest = settings.getString(R.string.fuzeloc_settingsavmenu_videomodehighest);
        // The first row: its radio button, then its name and words.
        assertEquals(List.of("", highest, settings.getString(R.string.fuzeloc_settingsavmenu_videomodehighestdescription)),
                Arrays.asList(Views.texts(qualities).split("\n")).subList(0, 3));
        Views.tap(qualities, highest);
        Views.tap(settings.findViewById(R.id.backButton));
        MeetingSteps.until(settings, t -> meetings(settings) != null && Views.shownText(meetings(settings).getListView(), video + highest) != null);

        // The settings opened again, then closed by their back arrow, let their host PIN row go.
        WeakReference<Preference> pinRow = pinRowOfClosedSettings(main);
        // The main looper runs on meanwhile: its late messages (a scroll bar's fade) hold the closed page's views.
        for (int i = 0; i < 20 && pinRow.get() != null; i++) {
            AppLauncher.run(main, 1, shown -> false);
            System.gc();
        }
        assertNull(pinRow.get());
    }

    /** The host PIN row of the meetings page, opened from the settings, which are then closed by their back arrow. */
    private static WeakReference<Preference> pinRowOfClosedSettings(MainActivity main) throws Exception {
        DualPaneSettingsActivity settings = (DualPaneSettingsActivity) AppLauncher.launch(new Intent(main, DualPaneSettingsActivity.class));
        tap(((MasterSettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("MASTER_FRAGMENT")).getListView(),
                settings.getString(R.string.lkid_meetings));
        MeetingSteps.until(settings, t -> meetings(settings) != null && meetings(settings).getListView().getChildCount() > 0);
        WeakReference<Preference> row = new WeakReference<>(meetings(settings).findPreference("meeting_pin"));
        Views.tap(settings.findViewById(R.id.backButton));
        Views.tap(settings.findViewById(R.id.backButton));
        AppLauncher.run(main, 5, shown -> false);
        assertTrue(settings.isDestroyed());
        return row;
    }

    private static MeetingsSettingsFragment meetings(DualPaneSettingsActivity settings) {
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeetingsSettingsFragment && f.getView() != null) {
                return (MeetingsSettingsFragment) f;
            }
        }
        return null;
    }

    private static void tap(RecyclerView rows, String text) {
        Views.tap(rows, text);
    }
}
