package com.valrivio.fuzeapp.ui.welcome.welcomescreens;

import static host.MainLooper.await;
import static host.Views.shownText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.karumi.dexter.DexterActivity;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.settings.dualpane.DefaultCountryBottomSheetDialog;
import com.valrivio.fuzeapp.ui.welcome.TipActivity;
import com.valrivio.fuzeapp.ui.welcome.WelcomeWizardActivity;

import java.util.List;

import host.AppLauncher;
import host.Frames;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;
import host.WizardSignIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * On a phone (a device with telephony), the first run asks for the phone's own number: the device's
 * country comes preselected, another can be picked, Next stays off until the number is valid for
 * the country, and the number given is kept. erin (emergency dialling) then meets the emergency step,
 * whose Allow asks for location; the phone title and the know-more link open their tips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class FTUEPhoneNumberStepTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void thePhoneStepAcceptsAValidNumber() throws Exception {
        // A phone: it has telephony, and the app may read its numbers (none are on its SIM).
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        Activity wizard = SignedInAppLauncher.signIn("erin", "erin-secret");
        assertTrue(wizard instanceof WelcomeWizardActivity);
        View step = wizard.findViewById(R.id.phone_number_input);
        TextView next = wizard.findViewById(R.id.next_button);
        TextView number = step.findViewById(R.id.welcome_wizard_phone);
        TextView code = step.findViewById(R.id.wizard_button_code);
        View title = wizard.findViewById(R.id.phone_title);
        // The wizard slides to the first-run steps.
        Frames.awaitDrawn(wizard, () -> title.getGlobalVisibleRect(new Rect()));
        // The app's process ends in the background on this step and the user comes back: next sends the number typed.
        AppLauncher.home(wizard, true);
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(wizard, state);
        ActivityController<WelcomeWizardActivity> back = Robolectric.buildActivity(WelcomeWizardActivity.class, wizard.getIntent()).setup(state);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) back.get().findViewById(R.id.welcome_wizard_phone)).setText("2015550123");
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Views.tap(back.get().findViewById(R.id.next_button));
        ShadowPausedAsyncTask.overrideExecutor(null);
        assertEquals("+12015550123", SettingManager.getInstance().getUserAccountConfig().getMobilePhoneNumber());
        back.pause().stop().destroy();
        AppLauncher.home(wizard, false);
        shown(title);
        shown(number);
        shown(code);
        // Skip reads on its purple, here and on the emergency step.
        assertTrue(Views.tintContrast(((View) next.getParent()).findViewById(R.id.skip_button)) >= 4.5);
        // The title opens the tip on carrier calls; it takes a finger.
        assertTrue(Views.takesFinger(title));
        Views.tap(title);
        tipShows(R.string.ftue_phonenumber_tip);
        // The device's country comes preselected; a number too short for it is not taken.
        assertEquals("+1", code.getText().toString());
        number.setText("555");
        assertFalse(next.isEnabled());
        number.setText("2015550123");
        assertTrue(next.isEnabled());

        // Another country, from the picker; the number is checked against it.
        Views.tap(code);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) ((FragmentActivity) wizard).getSupportFragmentManager()
                .findFragmentByTag(DefaultCountryBottomSheetDialog.class.getSimpleName());
        Dialog sheet = picker.requireDialog();
        View list = sheet.findViewById(R.id.country_list);
        await(() -> shownText(list, "United Kingdom (+44)") != null);
        Views.tap((View) shownText(list, "United Kingdom (+44)").getParent());
        Views.tap(sheet.findViewById(R.id.select));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+44", code.getText().toString());
        number.setText("79111");
        assertFalse(next.isEnabled());
        number.setText("7911123456");
        assertTrue(next.isEnabled());

        // Next keeps the number; the emergency step follows. Location is not allowed yet: Allow asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Views.tap(next);
        WizardSignIn.awaitInTime(() -> wizard.findViewById(R.id.allow_button) != null && wizard.findViewById(R.id.allow_button).isShown());
        assertEquals("+447911123456", SettingManager.getInstance().getUserAccountConfig().getMobilePhoneNumber());
        View allow = wizard.findViewById(R.id.allow_button);
        assertTrue(Views.tintContrast(((View) allow.getParent()).findViewById(R.id.skip_button)) >= 4.5);
        View knowMore = wizard.findViewById(R.id.know_more);
        Rect subtitle = shown(wizard.findViewById(R.id.subtitle));
        assertFalse(Rect.intersects(shown(allow), shown(wizard.findViewById(R.id.skip_button)))
                || Rect.intersects(shown(wizard.findViewById(R.id.title)), subtitle) || Rect.intersects(subtitle, shown(knowMore)));
        // The know-more link opens the tip on emergency calls, which tells more than the link's label.
        assertNotEquals(((TextView) knowMore).getText().toString(), wizard.getString(R.string.ftue_emergency_knowmore));
        Views.tap(knowMore);
        tipShows(R.string.ftue_emergency_knowmore);

        Views.tap(allow);
        Activity asking = AppLauncher.launch(AppLauncher.nextStarted(DexterActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};
        // The system's dialog asks for location; the user allows it and the main screen follows.
        assertArrayEquals(location, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, location,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Activity main = AppLauncher.run(wizard, 300, shown -> shown instanceof MainActivity);
        assertTrue(main instanceof MainActivity);
        assertEquals(List.of(), ScreenWords.check(main));
    }

    /** Where the view is on screen; it must be shown with a size. */
    private static Rect shown(View view) {
        Rect at = new Rect();
        assertTrue(view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(at));
        return at;
    }

    /** The tip just started opens and shows the text. */
    private static void tipShows(int text) throws Exception {
        Activity tip = AppLauncher.launch(AppLauncher.nextStarted(TipActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        View description = shownText(tip.getWindow().getDecorView(), tip.getString(text));
        assertFalse(Rect.intersects(shown(description), shown(tip.findViewById(R.id.done_button))));
        Views.tap(tip.findViewById(R.id.done_button));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tip.isFinishing());
    }
}
