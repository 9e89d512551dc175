/*
 * Types keywords into the user-name field of the welcome wizard started from the launcher intent,
 * and checks what each one starts. A near miss starts nothing. The logs keyword starts a chooser
 * wrapping a multi-file send, whose two content URIs are read back through the content resolver.
 * The labs keyword starts an activity that is then launched and checked. Each started intent is
 * read from the application's shadow and taken off it, so the next keyword's wait on
 * peekNextStartedActivity cannot pass on a leftover intent.
 */
package com.valrivio.fuzeapp.ui.welcome;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;

import host.AppLauncher;
import host.ScreenWords;
import host.Views;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Send logs from the welcome wizard: the user name "takemetologs" (and only that word) gathers the
 * settings and the app layer's newest log files and offers them in the share sheet, as attachments
 * the app's log provider serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class WelcomeWizardSendLogsTest {

    @After
    public void stopServer() {
        // Runs after the test whether it passed or failed, stopping the application's static
        // server.
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void logsKeywordOpensTheShareSheetWithTheLogs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity wizard = AppLauncher.run(AppLauncher.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())),
                100, top -> top instanceof WelcomeWizardActivity);
        TextView user = wizard.findViewById(R.id.welcome_wizard_username_email);

        // One letter short of the keyword: after the looper idles, nothing may have been started,
        // so only the full word triggers the send.
        user.setText("takemetolog");
        shadowOf(wizard.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of(), ScreenWords.check(wizard));

        user.setText("takemetologs");
        // peek leaves the intent in place, so the next line can take it with
        // getNextStartedActivity.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<Uri> attachments = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Exactly two attachments: the settings text at index 0, the zip at index 1.
        assertEquals(2, attachments.size());

        // The settings, then the zip of the app layer's log files, whose lines include the app's.
        assertTrue(read(attachments.get(0)).startsWith("UserAgent: "));
        List<String> entries = new ArrayList<>();
        StringBuilder lines = new StringBuilder();
        // readAllBytes on a ZipInputStream stops at the end of the current entry, so lines gathers
        // every entry's text in entry order.
        try (ZipInputStream zip = new ZipInputStream(app.getContentResolver().openInputStream(attachments.get(1)))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                entries.add(entry.getName());
                lines.append(new String(zip.readAllBytes()));
            }
        }
        // The entry names are the failure message, so a failing run shows what the zip held.
        assertTrue(entries.toString(), !entries.isEmpty() && entries.get(0).startsWith("Fuze"));
        assertTrue(lines.toString(), lines.toString().contains("<FuzeManager> setupFuzeManager"));

        // "showmelabs" opens Labs, whose section headings read on its ground.
        user.setText("showmelabs");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The intent the app started is handed to AppLauncher.launch to get the Labs activity
        // whose window is checked.
        Activity labs = AppLauncher.launch(shadowOf(app).getNextStartedActivity());
        TextView general = Views.shownText(labs.getWindow().getDecorView(), "General");
        assertTrue(Views.reads(general));
        assertEquals(List.of(), ScreenWords.check(labs));
    }

    /**
     * Returns only the first line behind the URI, which is all the prefix check on the settings
     * attachment needs.
     */
    private static String read(Uri uri) throws Exception {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)))) {
            return in.readLine();
        }
    }
}
