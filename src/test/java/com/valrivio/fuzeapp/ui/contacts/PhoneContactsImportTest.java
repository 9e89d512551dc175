package com.valrivio.fuzeapp.ui.contacts;

import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.contacts.rolodex.UploadLocalContactsWorker;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.base.activities.SearchableContainerActivity;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;
import com.valrivio.fuzeapp.ui.settings.LabsSettingsActivity;
import com.valrivio.fuzeapp.ui.settings.dualpane.DualPaneSettingsActivity;
import com.valrivio.fuzeapp.ui.welcome.connector.SocialConnectorWebView;

import host.AppLauncher;
import host.BackendUser;
import host.Frames;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The phone's own contacts, imported once Settings -> Connected accounts -> Phone contacts is on
 * and the phone contacts are synced (to the rolodex of a Rolodex tenant), show once each in search;
 * one with no chat account opens his profile under his name. Salesforce, offered by the tenant, refuses her account.
 * A card without a number is found with none, and a search's late answer is not shown under the next search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneContactsImportTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void eachImportedPhoneContactShowsOnceInSearch() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity main = WizardSignIn.signIn("alice", "alice-secret");

        Activity settings = AppLauncher.launch(new Intent(main, DualPaneSettingsActivity.class));
        View screen = settings.getWindow().getDecorView();
        String accounts = settings.getString(R.string.fuze_settings_connectedaccounts_title);
        awaitInTime(() -> Views.shownText(screen, accounts) != null);
        Views.tap(screen, accounts);
        String phone = settings.getString(R.string.lkid_phone_contacts_label);
        awaitInTime(() -> Views.shownText(screen, phone) != null);
        // The row's summary tells the setting's state, off and then on.
        assertNotNull(Views.shownText(screen, settings.getString(R.string.connectedaccounts_phonecontacts_off)));
        Views.tap(screen, phone);
        awaitInTime(() -> SettingManager.getInstance().getGlobalSettings().isImportPhoneContacts());
        awaitInTime(() -> Views.shownText(screen, settings.getString(R.string.connectedaccounts_phonecontacts_on)) != null);
        settings.finish();

        // A Rolodex tenant (Labs' RolodexFull) in the app's own process on Wi-Fi, where WorkManager uploads the
        // phone contacts; then they sync, as Labs' "Sync phone contacts" starts it.
        ShadowApplication.setProcessName(main.getApplicationInfo().processName);
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity labs = AppLauncher.launch(new Intent(main, LabsSettingsActivity.class));
        ListView prefs = Views.find(labs.getWindow().getDecorView(), ListView.class);
        click(prefs, "Rolodex");
        MaterialDialog options = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(options.getListView(), "RolodexFull");
        Views.tap(options.getActionButton(DialogAction.POSITIVE));
        click(prefs, "Sync phone contacts");
        labs.finish();

        // Salesforce, which the tenant offers, refuses her account: its page ends the connection with the service's
        // message, which reads above its OK on the dialog's own ground; OK closes the page.
        Activity again = AppLauncher.launch(new Intent(main, DualPaneSettingsActivity.class));
        View list = again.getWindow().getDecorView();
        Views.tap(list, accounts);
        awaitInTime(() -> Views.shownText(list, again.getString(R.string.salesforce_word)) != null);
        Views.tap(list, again.getString(R.string.salesforce_word));
        Activity web = WizardSignIn.runUntil(again, top -> top instanceof SocialConnectorWebView);
        WebView page = web.findViewById(R.id.webview);
        String refused = "Your tenant does not allow this account";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "rolodex://result?success=false&status=1031&message=" + Uri.encode(refused));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        awaitInTime(() -> Views.shownText(dialog, refused) != null);
        assertEquals(List.of(), ScreenWords.check(dialog));
        Views.tap(dialog.findViewById(R.id.confirm_button));
        awaitInTime(web::isFinishing);
        again.finish();

        Views.tap(main.findViewById(R.id.toolbar_board_title));
        Activity search = WizardSignIn.runUntil(main, top -> top instanceof SearchableContainerActivity);
        View results = search.getWindow().getDecorView();
        // The sync reads the phone book ten seconds (real time) after it starts and queues the upload.
        Thread.sleep(10_000);
        awaitInTime(() -> SettingManager.getInstance().getGlobalSettings().getLastSuccessfulLocalDataSyncTimestamp() != 0 && uploaded());
        // Hana keeps her card without a number: she is found with none.
        BackendUser.signIn("hana", "hana-secret").send("POST", "rolodex/organizations/mine/contacts/1008", "{\"username\":\"hana\","
                + "\"sourceName\":\"directory\",\"sourceItemId\":\"1008\",\"contactType\":\"user\",\"name\":{\"firstName\":\"Hana\","
                + "\"lastName\":\"Hill\"},\"email\":[{\"email\":\"hana@guest.test\"}],\"phone\":[],\"chat\":[{\"imUsername\":\"hana\","
                + "\"originImId\":\"user_1008\",\"originName\":\"ngchat\"}]}");
        EditText query = search.findViewById(R.id.toolbar_search_view);
        RecyclerView found = search.findViewById(R.id.filtered_recyclerview);
        query.setText("Hill");
        awaitInTime(() -> listed(found, "Hana Hill") != null);
        assertEquals(0, listed(found, "Hana Hill").getNumPhones());
        // Typed one after the other: the first search's answer, back once the second has started, is not shown.
        query.setText("Oak");
        Thread.sleep(3000);
        query.setText("Pine");
        for (int i = 0; i < 3000 && (i < 300 || listed(found, "Paula Pine") == null); i++) {
            assertNull(listed(found, "Omar Oak"));
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertNotNull(listed(found, "Paula Pine"));
        for (String name : List.of("Paula Pine", "Omar Oak")) {
            ((EditText) search.findViewById(R.id.toolbar_search_view)).setText(name.split(" ")[1]);
            awaitInTime(() -> Views.shownText(results, name) != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(name, 1, Arrays.stream(Views.texts(results).split("\n")).filter(name::equals).count());
        }
        // Omar has no chat account: his row opens his profile under his name.
        Views.tap(results, "Omar Oak");
        Activity profile = WizardSignIn.runUntil(search, top -> top instanceof ProfileActivity);
        awaitInTime(() -> Views.shownText(profile.getWindow().getDecorView(), "Omar Oak") != null);
        // His card tells where his number (212) is from.
        awaitInTime(() -> Views.shownText(profile.getWindow().getDecorView(), "New York, NY") != null);
        Frames.run(profile, 1000);
        // His card's Add contact takes a finger and its words read.
        assertEquals(List.of(), ScreenWords.check(profile));
    }

    /** Whether the queued uploads of the phone contacts to the rolodex are done. */
    private static boolean uploaded() {
        try {
            List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                    .getWorkInfosByTag(UploadLocalContactsWorker.class.getName()).get();
            return !work.isEmpty() && work.stream().allMatch(w -> w.getState() == WorkInfo.State.SUCCEEDED);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The search's row with the given name, or null. */
    private static ContactsItem listed(RecyclerView list, String name) {
        ContactsFilteredRecyclerAdapter adapter = (ContactsFilteredRecyclerAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            ContactsItem item = adapter.getContactAt(i);
            if (item != null && name.equals(item.getDisplayName())) {
                return item;
            }
        }
        return null;
    }

    private static void click(ListView list, String text) {
        int i = Views.indexOfText(list, text);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** The phone's address book: Paula Pine and Omar Oak, each with a mobile number. */
    public static class PhoneBook extends ContentProvider {
        /** When the phone last changed them: before the app's first phone contacts sync. */
        private static final long UPDATED = System.currentTimeMillis();
        private static final String[][] PEOPLE = {{"1", "Paula", "Pine", "2125550191"}, {"2", "Omar", "Oak", "2125550192"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<Map<String, Object>> rows = new ArrayList<>();
            String path = uri.getPath();
            for (String[] p : PEOPLE) {
                String id = p[0];
                String name = p[1] + " " + p[2];
                if (path.startsWith("/contacts") && (args == null || args.length < 2 || Long.parseLong(args[1]) <= UPDATED)) {
                    rows.add(Map.of("_id", id, "display_name", name, "display_name_alt", p[2] + ", " + p[1], "starred", 0,
                            "photo_id", 0, "has_phone_number", 1, "contact_last_updated_timestamp", UPDATED, "lookup", id));
                } else if (path.startsWith("/raw_contacts") && id.equals(args[0])) {
                    rows.add(Map.of("_id", id, "contact_id", id, "version", "1", "dirty", 0));
                } else if (path.startsWith("/data") && id.equals(args[0])) {
                    rows.add(Map.of("contact_id", id, "raw_contact_id", id, "mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                            "data1", p[3], "data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, "is_primary", 1));
                    if (!path.startsWith("/data/phones")) {
                        rows.add(Map.of("contact_id", id, "raw_contact_id", id, "mimetype", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                                "data1", name, "data2", p[1], "data3", p[2], "is_primary", 1));
                    }
                }
            }
            // Every column the rows have, and photo_uri, which a phone book has (null: no one has a photo).
            String[] columns = projection != null ? projection : rows.isEmpty() ? new String[]{"_id"}
                    : Stream.concat(rows.get(0).keySet().stream(), Stream.of("photo_uri")).toArray(String[]::new);
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Map<String, Object> row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
