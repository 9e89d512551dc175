package com.valrivio.fuzeapp.ui.settings.dualpane;

import static host.MainLooper.await;
import static host.Views.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.widget.PhoneNumberInputView;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AppLauncher;
import host.BackendUser;
import host.Frames;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;
import host.WizardSignIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Quiet mode settings: the quiet hours' times show once the hours are on, and a start picked from them
 * reaches the presence service; back on the settings list, the calls page's mobile number row shows once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuietHoursTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void quietHoursShowTheirTimesWhenOnAndKeepAPickedStart() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("erin", "erin-secret");
        Views.tap(main.findViewById(R.id.toolbar_board_drawer_button));
        DrawerLayout drawer = main.findViewById(R.id.main_drawer_layout);
        Frames.awaitDrawn(main, () -> drawer.isDrawerOpen(GravityCompat.START));
        Views.tap(main.findViewById(R.id.drawer_settings));
        Activity settings = WizardSignIn.runUntil(main, top -> top instanceof DualPaneSettingsActivity);
        View screen = settings.getWindow().getDecorView();
        String quietMode = settings.getString(R.string.fuzeloc_settings_category_quietmode_title);
        await(() -> shownText(screen, quietMode) != null);
        Views.tap(screen, quietMode);
        await(() -> shownText(screen, settings.getString(R.string.fuzeloc_settings_quietmode_quiethours)) != null);

        assertEquals(List.of(), ScreenWords.check(settings));
        // Off, the hours show no times; switched on, they show from and to.
        TextView from = screen.findViewById(R.id.from);
        assertFalse(from.isShown());
        Views.tap(screen.findViewById(R.id.enable_quiet_hours));
        await(from::isShown);
        Views.tap(screen, from.getText().toString());
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(18, 30);
        Views.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));

        BackendUser erin = BackendUser.signIn("erin", "erin-secret");
        await(() -> "18:30".equals(quietFrom(erin)));
        assertTrue(from.isShown());

        // The back arrow above the page returns to the settings list, whose rows open the next page:
        // Calls, then its call network, where the mobile number row shows its title and summary once.
        View back = screen.findViewById(R.id.backButton);
        assertTrue(Views.top(back) < Views.top(screen.findViewById(R.id.master_container)));
        Views.tap(back);
        await(() -> !from.isShown());
        assertFalse(settings.isFinishing());
        String calls = settings.getString(R.string.fuzeloc_settings_redesign_category_call_title);
        Views.tap(screen.findViewById(R.id.master_container), calls);
        View page = screen.findViewById(R.id.detail_container);
        // Its call network row shows the network in use after the title.
        String network = calls + ": " + settings.getString(R.string.fuzeloc_settings_redesign_callnetwork_networktype_wifiorcellular);
        await(() -> shownText(page, network) != null);
        Views.tap(page, network);
        String mobile = settings.getString(R.string.fuzeloc_settings_redesign_callnetwork_mobilenumber);
        await(() -> shownText(page, mobile) != null);
        assertEquals(List.of(), ScreenWords.check(settings));
        for (String text : new String[] {mobile, settings.getString(R.string.fuzeloc_settings_redesign_callnetwork_mobilenumber_description)}) {
            assertEquals(text, 1, Arrays.stream(Views.texts(page).split("\n")).filter(text::equals).count());
        }
        // Its dialog for a new number stands on its own ground, its title within it, and its words read there.
        Views.tap(page, mobile);
        FragmentManager fragments = ((DualPaneSettingsActivity) settings).getSupportFragmentManager();
        await(() -> fragments.findFragmentByTag("dialogfrag") instanceof DialogFragment
                && ((DialogFragment) fragments.findFragmentByTag("dialogfrag")).getDialog() != null);
        View numberDialog = ((DialogFragment) fragments.findFragmentByTag("dialogfrag")).requireDialog().getWindow().getDecorView();
        Frames.awaitDrawn(settings, () -> numberDialog.getWidth() > 0);
        View title = numberDialog.findViewById(R.id.actionbar_title);
        assertTrue(Views.top(title) + title.getHeight() <= numberDialog.getHeight());
        assertEquals(List.of(), ScreenWords.check(numberDialog));
        // Its country code button shows the code and takes a finger; a touch opens the countries.
        TextView code = numberDialog.findViewById(R.id.wizard_button_code);
        assertEquals("+1", code.getText().toString());
        assertTrue(Views.takesFinger(code));
        Views.tap(code);
        await(() -> fragments.findFragmentByTag(DefaultCountryBottomSheetDialog.class.getSimpleName()) != null);
        // The countries' sheet reads and takes a finger.
        View countries = ((DialogFragment) fragments.findFragmentByTag(DefaultCountryBottomSheetDialog.class.getSimpleName())).requireDialog().getWindow().getDecorView();
        Frames.awaitDrawn(settings, () -> countries.getWidth() > 0);
        assertEquals(List.of(), ScreenWords.check(countries));

        // A new number saved, its progress cancelled and the dialog closed before the back end answers: the number is still kept.
        ((DialogFragment) fragments.findFragmentByTag(DefaultCountryBottomSheetDialog.class.getSimpleName())).dismiss();
        ((TextView) numberDialog.findViewById(R.id.welcome_wizard_phone)).setText("2015550124");
        String entered = ((PhoneNumberInputView) numberDialog.findViewById(R.id.phone_number_input)).getPhoneNumberEntered();
        List<Runnable> pending = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        ((Toolbar) numberDialog.findViewById(R.id.new_number_toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        ShadowPausedAsyncTask.overrideExecutor(null);
        ((ProgressDialog) ShadowDialog.getLatestDialog()).cancel();
        Views.tap(numberDialog.findViewById(R.id.backButton));
        await(() -> fragments.findFragmentByTag("dialogfrag") == null);
        Thread answer = new Thread(() -> pending.forEach(Runnable::run));
        answer.start();
        answer.join();
        await(() -> entered.equals(SettingManager.getInstance().getUserAccountConfig().getMobilePhoneNumber()));

        // Another number saved and the app sent home before the back end answers: the number is kept and the dialog closes.
        Views.tap(page, mobile);
        await(() -> fragments.findFragmentByTag("dialogfrag") instanceof DialogFragment
                && ((DialogFragment) fragments.findFragmentByTag("dialogfrag")).getDialog() != null);
        View second = ((DialogFragment) fragments.findFragmentByTag("dialogfrag")).requireDialog().getWindow().getDecorView();
        ((TextView) second.findViewById(R.id.welcome_wizard_phone)).setText("2015550125");
        String other = ((PhoneNumberInputView) second.findViewById(R.id.phone_number_input)).getPhoneNumberEntered();
        pending.clear();
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        ((Toolbar) second.findViewById(R.id.new_number_toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        ShadowPausedAsyncTask.overrideExecutor(null);
        AppLauncher.home(settings, true);
        Thread late = new Thread(() -> pending.forEach(Runnable::run));
        late.start();
        late.join();
        await(() -> other.equals(SettingManager.getInstance().getUserAccountConfig().getMobilePhoneNumber()));
        AppLauncher.home(settings, false);
        await(() -> fragments.findFragmentByTag("dialogfrag") == null);
    }

    /** The start of the quiet hours stored for the user, once they are on; else null. */
    private static String quietFrom(BackendUser user) {
        try {
            JsonObject quiet = user.send("GET", "presence/entities/me/preference", null).getAsJsonObject().getAsJsonObject("quietMode");
            return quiet != null && quiet.get("hoursEnabled").getAsBoolean() ? quiet.getAsJsonObject("hours").get("from").getAsString() : null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
