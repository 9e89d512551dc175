package com.valrivio.fuzeapp.ui.main.drawer;

import static host.MainLooper.await;
import static host.Views.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.settings.dualpane.DualPaneSettingsActivity;
import com.valrivio.fuzeapp.ui.support.SupportActivity;
import com.valrivio.fuzeapp.util.FuzeConstants;

import host.Frames;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;
import host.WizardSignIn;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The drawer lists its entries, each with its word, one under the other; Support opens, shows the
 * support address that a tap opens, and its back button returns; its Settings entry opens
 * the settings, whose app-behaviour switches show the stored state and whose theme page shows the
 * theme choices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerEntriesTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void drawerEntriesShowTheirWordsAndSettingsShowTheirState() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        Views.tap(main.findViewById(R.id.toolbar_board_drawer_button));
        DrawerLayout drawer = main.findViewById(R.id.main_drawer_layout);
        Frames.awaitDrawn(main, () -> drawer.isDrawerOpen(GravityCompat.START));
        View nav = main.findViewById(R.id.main_nav_view);

        assertNotNull(shownText(nav, "Alice Archer"));
        // Her picture, the presence menu's arrow and icon and the status message's edit take a finger and show their words;
        // the presence icon opens the presence menu.
        assertEquals(List.of(), ScreenWords.check(nav));
        Views.tap(nav.findViewById(R.id.presence_icon));
        PopupWindow presences = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(presences != null && presences.isShowing());
        presences.dismiss();
        assertNotNull(shownText(nav, main.getString(R.string.drawer_dnd_switch)));
        int[] entries = {R.id.drawer_whats_new, R.id.drawer_settings, R.id.drawer_support, R.id.drawer_report};
        String[] words = {main.getString(R.string.drawer_whats_new), main.getString(R.string.lkid_settings),
                main.getString(R.string.ksupport), main.getString(R.string.drawer_report_problem)};
        int bottom = 0;
        for (int i = 0; i < entries.length; i++) {
            View entry = nav.findViewById(entries[i]);
            assertNotNull(words[i], shownText(entry, words[i]));
            int[] at = new int[2];
            entry.getLocationOnScreen(at);
            assertTrue(words[i] + " lies under the entry before it", at[1] >= bottom && entry.getHeight() > 0);
            bottom = at[1] + entry.getHeight();
        }

        boolean[] closed = {false};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View view) {
                closed[0] = true;
            }
        });
        // What's new: the sheet stands on its own ground over the main screen, and its words read there.
        Views.tap(nav.findViewById(R.id.drawer_whats_new));
        await(() -> main.getSupportFragmentManager().findFragmentByTag("WhatsNewFragment") instanceof DialogFragment
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("WhatsNewFragment")).getDialog() != null);
        Dialog news = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("WhatsNewFragment")).requireDialog();
        RecyclerView items = news.findViewById(R.id.news_recyclerview);
        Frames.awaitDrawn(main, () -> items.getChildCount() > 0);
        assertEquals(List.of(), ScreenWords.check(news.getWindow().getDecorView()));
        news.dismiss();
        Frames.awaitDrawn(main, () -> closed[0]);
        closed[0] = false;
        Views.tap(main.findViewById(R.id.toolbar_board_drawer_button));
        Frames.awaitDrawn(main, () -> drawer.isDrawerOpen(GravityCompat.START));

        // Support: its back button, left of the title, shows its icon and goes back to the main screen.
        Views.tap(nav.findViewById(R.id.drawer_support));
        Activity support = WizardSignIn.runUntil(main, top -> top instanceof SupportActivity);
        ImageButton back = support.findViewById(R.id.backButton);
        assertNotNull(back.getDrawable());
        assertTrue(back.getRight() <= support.findViewById(R.id.actionbar_title).getLeft() && back.getContentDescription() != null);
        assertEquals(List.of(), ScreenWords.check(support));
        // Under its title, the support address, which a tap opens.
        TextView link = shownText(support.getWindow().getDecorView(), FuzeConstants.URL_FUZE_SUPPORT);
        View heading = support.findViewById(R.id.actionbar_title);
        assertTrue(Views.top(link) >= Views.top(heading) + heading.getHeight());
        Views.tap(link);
        Intent browse = shadowOf(support.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(FuzeConstants.URL_FUZE_SUPPORT, browse.getDataString());
        Views.tap(back);
        assertTrue(support.isFinishing());
        Frames.awaitDrawn(main, () -> closed[0]);
        Views.tap(main.findViewById(R.id.toolbar_board_drawer_button));
        Frames.awaitDrawn(main, () -> drawer.isDrawerOpen(GravityCompat.START));

        // Settings: the drawer closes, then the settings screen opens.
        Views.tap(nav.findViewById(R.id.drawer_settings));
        Activity settings = WizardSignIn.runUntil(main, top -> top instanceof DualPaneSettingsActivity);

        // Startup options: both switches on by default; turning surveys off is kept, and the page
        // shows it off when opened again.
        View page = openSection(settings, R.string.fuzeloc_settingsmenu_startupoptionslabel, R.string.quality_surveys_title);
        assertTrue(switchOf(page, R.string.text_formatting_guide_title).isChecked());
        Checkable surveys = switchOf(page, R.string.quality_surveys_title);
        assertTrue(surveys.isChecked());
        Views.tap(page, settings.getString(R.string.quality_surveys_title));
        await(() -> SettingManager.getInstance().getGlobalSettings().shouldDisableCallAndMeetingSurveys());
        settings.onBackPressed();
        page = openSection(settings, R.string.fuzeloc_settingsmenu_startupoptionslabel, R.string.quality_surveys_title);
        assertFalse(switchOf(page, R.string.quality_surveys_title).isChecked());
        assertTrue(switchOf(page, R.string.text_formatting_guide_title).isChecked());
        settings.onBackPressed();

        // Theme: the three choices, the current one (system default) marked.
        page = openSection(settings, R.string.themes, R.string.themes_dark_description);
        int[] themes = {R.string.themes_system_default_title, R.string.themes_light_title, R.string.themes_dark_title};
        for (int i = 0; i < themes.length; i++) {
            TextView title = shownText(page, settings.getString(themes[i]));
            assertNotNull(settings.getString(themes[i]), title);
            RadioButton radio = row(title).findViewById(R.id.radio_button);
            assertEquals(i == 0, radio.isChecked());
        }
    }

    /** Taps the settings list's entry with that title; returns its page (over the list) once it shows the text expected there. */
    private static View openSection(Activity settings, int title, int expected) throws InterruptedException {
        View screen = settings.getWindow().getDecorView();
        await(() -> shownText(screen, settings.getString(title)) != null);
        Views.tap(screen, settings.getString(title));
        View page = settings.findViewById(R.id.detail_container);
        await(() -> shownText(page, settings.getString(expected)) != null);
        return page;
    }

    /** The switch of the preference row with that title. */
    private static Checkable switchOf(View page, int title) {
        View row = row(shownText(page, page.getContext().getString(title)));
        return (Checkable) row.findViewById(android.R.id.switch_widget);
    }

    /** The list row (a RecyclerView's child) holding the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
