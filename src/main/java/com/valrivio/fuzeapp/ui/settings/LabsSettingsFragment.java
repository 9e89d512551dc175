/*
 * Builds a developer "labs" settings screen from a preference XML resource and wires a click or
 * change listener onto each entry, all from setupPreferences during onCreate. Background jobs
 * (counting contacts, wiping the contact tables, exporting the database, collecting logs) run as
 * AsyncTasks. They share the fragment's activity and rootView fields for their context and for
 * Snackbars. onPause cancels the tracked log and export tasks and unregisters from the event bus,
 * and onResume registers again and refreshes the feature flags entry. Several choices store a
 * value and then reload the whole app after a delay, and a Rolodex change can also force a logout.
 */
package com.valrivio.fuzeapp.ui.settings;

import android.Manifest;
import android.accounts.Account;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ch.qos.logback.classic.Level;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.MainThreadBus;
import com.valrivio.fuzeapp.data.io.manager.ContactOperationsManager;
import com.valrivio.fuzeapp.data.io.query.ContactsQueries;
import com.valrivio.fuzeapp.data.preference.LabFlags;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PermissionsManager;
import com.valrivio.fuzeapp.data.util.SystemUtils;
import com.valrivio.fuzeapp.sync.SyncHelper;
import com.valrivio.fuzeapp.ui.logout.LogoutManager;
import com.valrivio.fuzeapp.ui.settings.labs.FeatureFlagLabsActivity;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;
import com.valrivio.fuzeapp.util.AppUtils;
import com.valrivio.fuzeapp.util.CollectLogTask;
import com.valrivio.fuzeapp.util.DatabaseExporter;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;

import java.util.Arrays;
import java.util.List;

/**
 * Preference Fragment for the settings screen.
 */
public final class LabsSettingsFragment extends PreferenceFragment {

    /**
     * Host activity captured in onAttach; the background tasks and several listeners use it as
     * their Context, so they assume the fragment has been attached.
     */
    private Activity activity;
    /**
     * View produced by PreferenceFragment, kept only as the anchor for the Snackbars shown when
     * the clean and export tasks finish.
     */
    private View rootView;

    private final static LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(LabsSettingsFragment.class);
    /**
     * Most recent log collection started from either the send or the save entry; a second tap
     * overwrites the reference, so onPause can only cancel the latest one.
     */
    private CollectLogTask collectLogTask;
    /**
     * Most recent database export; onPause cancels it and dismisses its dialog.
     */
    private DatabaseExportTask exportTask;

    /**
     * Event Bus the fragment is registered with while resumed
     */
    private final MainThreadBus bus = BusProvider.getInstance();

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupPreferences, because every setup method looks its preference up by
        // key in this resource and would get null otherwise.
        addPreferencesFromResource(R.xml.labs_settings);
        setupPreferences();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored so the inner tasks can show Snackbars against this view after their background
        // work ends.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(ResourceUtils.getColor(view.getContext(), R.color.app_bg));
    }

    /**
     * Method that handles pause status of the Settings Fragment
     */
    @Override
    public final void onPause() {
        // The progress dialogs belong to the tasks, so they are closed here; otherwise they would
        // stay on screen after the fragment pauses.
        if (collectLogTask != null) {
            collectLogTask.cancelCollectTask();
            collectLogTask.dismissProgressDialog();
        }

        if (exportTask != null) {
            // cancel(true) may interrupt doInBackground, and a cancelled AsyncTask skips
            // onPostExecute, so the dialog has to be dismissed explicitly here.
            exportTask.cancel(true);
            exportTask.dismissDialog();
        }
        super.onPause();
        // Paired with the register call in onResume, so the fragment only receives bus events
        // while it is resumed.
        bus.unregister(this);
    }

    /**
     * Method that handles onResume status of the Settings Fragment
     */
    @Override
    public final void onResume() {
        super.onResume();
        bus.register(this);
        // Recomputed on each resume so the summary reflects an override edited in
        // FeatureFlagLabsActivity and the entry disappears once the user is logged out.
        setupFeatureFlagsPref();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView can be null here; the ListView with android.R.id.list is the list
        // PreferenceFragment creates, and it gets the custom divider.
        final View v = getView();
        if (v != null) {
            final ListView list = v.findViewById(android.R.id.list);
            final Drawable d = getResources().getDrawable(R.drawable.preference_list_divider);
            list.setDivider(d);
        }
    }

    /**
     * Sets up all preferences
     */
    private void setupPreferences() {
        // Starts an asynchronous count; the contactsCount title is filled in later by
        // ContactsCountTask.onPostExecute, not by this call.
        countContacts();
        setupViewLogsPref();
        setupRemoteControlPref();
        setupSendLogsPref();
        setupSaveLogsPref();
        setupSendDbPref();
        setupCrashPrefs();
        setupDebugPref();
        setupSyncNativePref();
        setupSyncCloudPref();
        setupWardenAuthPref();
        setupCleanDbPref();
        updateMessagingSummary();
        setupLanguagePref();
        setupRoomAndShakerPrefs();
        // Also called from onResume, so it must tolerate being run again after the entry has been
        // removed.
        setupFeatureFlagsPref();
        setupRolodexPref();
        setupAgcPref();
    }

    private void setupRoomAndShakerPrefs() {
        final CheckBoxPreference roomAccountPreference = (CheckBoxPreference) findPreference("pref_room_account");
        // A click listener rather than a change listener, so the reload is scheduled on every tap
        // of the checkbox.
        roomAccountPreference.setOnPreferenceClickListener(this::onRoomAccountClicked);

        final CheckBoxPreference shakerLogPreference = (CheckBoxPreference) findPreference("pref_shaker_logs");
        shakerLogPreference.setOnPreferenceChangeListener(this::onShakerLogsChanged);
    }

    private boolean onShakerLogsChanged(final Preference preference, final Object newValue) {
        // Returning true accepts the new value so the checkbox keeps it; the reload is queued
        // through ExecuteUtils with 1000 as the delay instead of running at once.
        ExecuteUtils.exec(this::restartAfterShakerToggle, 1000);
        return true;
    }

    private boolean onRoomAccountClicked(final Preference preference) {
        ExecuteUtils.exec(this::restartAfterRoomToggle, 1000);
        return true;
    }

    /**
     * Both restart methods look up the activity only when the delayed runnable fires, not when it
     * is scheduled.
     */
    private void restartAfterRoomToggle() {
        AppUtils.reloadApp(getActivity());
    }
    private void restartAfterShakerToggle() {
        AppUtils.reloadApp(getActivity());
    }

    /**
     * SetUp Preference that will allow to view Logs
     */
    private void setupViewLogsPref() {
        findPreference("viewLogs").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                final Intent intent = new Intent(getActivity(), LogsSettingsActivity.class);
                // FLAG_ACTIVITY_NEW_TASK starts the logs screen as a new task even though it is
                // launched from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                return true;
            }
        });
    }

    /**
     * SetUp Preference that will allow to Remote Control the app
     */
    private void setupRemoteControlPref() {
        findPreference("remoteControlLabActivity").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                final Intent intent = new Intent(activity, RemoteControlActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            }
        });
    }

    /**
     * SetUp Preference that will allow to send Logs
     */
    private void setupSendLogsPref() {
        findPreference("sendLogs").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                // execute returns the task itself, so the cast keeps a reference that onPause can
                // use to cancel it.
                collectLogTask = (CollectLogTask) new CollectLogTask(activity).execute();
                return true;
            }
        });
    }

    /**
     * SetUp Preference that will allow to see the total count of Contacts
     */
    private void countContacts() {
        new ContactsCountTask().execute();
    }

    /**
     * SetUp Preference that will allow to send Database
     */
    private void setupSendDbPref() {
        findPreference("sendDB").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                // Reference kept so onPause can cancel the export and close its progress dialog.
                exportTask = (DatabaseExportTask) new DatabaseExportTask().execute();
                return true;
            }
        });
    }

    /**
     * SetUp Preference that will allow to save Logs
     */
    private void setupSaveLogsPref() {
        findPreference("saveLogs").setOnPreferenceClickListener(this::onSaveLogsClicked);
    }

    private boolean onSaveLogsClicked(final Preference preference) {
        // On Android Q and later the log is saved straight away; on older versions
        // WRITE_EXTERNAL_STORAGE is requested first and saving waits for the grant.
        if (SdkUtils.hasQ()) {
            collectLogTask = (CollectLogTask) new CollectLogTask(activity, true).execute();
        } else {
            final PermissionsManager manager = new PermissionsManager(getActivity());
            manager.onRegisterPermissionListener(new PermissionsManager.PermissionsManagerListener() {
                @Override
                public void onSinglePermissionGranted(PermissionGrantedResponse response) {
                    // Only a single-permission grant starts the save; the multiple-grant and
                    // denied callbacks are empty, so a denial leaves the tap with no effect.
                    collectLogTask = (CollectLogTask) new CollectLogTask(activity, true).execute();
                }

                @Override
                public void onMultiplePermissionsGranted(List<PermissionGrantedResponse> permissions) {
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                }
            });
            manager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return true;
    }

    /**
     * SetUp Preference to allow clean data base
     */
    private void setupCleanDbPref() {
        findPreference("cleanDB").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                // Not stored in a field, so onPause does not cancel a cleanup that is already
                // running.
                new CleanDatabaseTask().execute();
                return true;
            }
        });
    }

    private void setupSyncCloudPref() {
        findPreference("syncCloudStart").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                // Resets the operations manager and sets the stored cloud revision to -1 before
                // syncing; the plain native sync entry skips both steps.
                ContactOperationsManager.getInstance().reset();
                SettingManager.getInstance().getContactiveAccountConfig().setContactiveCloudRevision(-1L);
                // May do nothing if a sync is already active; see requestManualSync.
                requestManualSync();
                return true;
            }
        });
    }

    /**
     * SetUp Preference that will allow Manual Native Sync
     */
    private void setupSyncNativePref() {
        findPreference("syncNativeStart").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                requestManualSync();
                return true;
            }
        });
    }

    /**
     * SetUp Preference to put Developer on Debug Status
     */
    private void setupDebugPref() {
        final CheckBoxPreference cbp = (CheckBoxPreference) findPreference("debug");
        // The checkbox is seeded from the global settings rather than from its own persisted
        // value, so both show the same state when the screen opens.
        cbp.setChecked(SettingManager.getInstance().getGlobalSettings().isDebugMode());
        cbp.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(final Preference preference, final Object newValue) {
                final boolean isDebug = (Boolean) newValue;
                // The log level changes only when setDebugMode returns true: ALL for debug, INFO
                // otherwise. The listener still returns true, so the checkbox flips either way.
                if (SettingManager.getInstance().getGlobalSettings().setDebugMode(isDebug)) {
                    LogUtils.setLogLevel(isDebug ? Level.ALL : Level.INFO);
                }
                return true;
            }
        });
    }

    /**
     * SetUp Preferences to force a Java crash and a native crash
     */
    private void setupCrashPrefs() {
        // Java crash
        findPreference("forceCrash").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                // Thrown inside the click listener on the main thread, so it reaches the process's
                // uncaught exception handling.
                throw new RuntimeException("This is a crash");
            }
        });
        findPreference("forceNativeCrash").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                // Native crash
                new com.valrivio.fuzemeeting.applayer.model.Application().simulateNativeCrash();
                // Returning false reports the click as unhandled, in case the call returns instead
                // of crashing.
                return false;
            }
        });
    }

    /**
     * Shows the account username on the Warden auth preference
     */
    private void setupWardenAuthPref() {
        final Preference preference = findPreference("wardenAuthStart");
        // Sets the same key that was used to find the preference.
        preference.setKey("wardenAuthStart");
        if (AccountHelper.getInstance().accountExists()) {
            preference.setSummary(AccountHelper.getInstance().getUsername());
        } else {
            preference.setSummary(R.string.lkid_no_fuze_account);
        }
    }

    /**
     * Trigger a manual sync unless one is already in progress
     */
    private void requestManualSync() {
        // The same account is used for the activity check and the sync request.
        final Account account = AccountHelper.getInstance().getAccount();
        // Only a sync on the "com.valrivio.fuzeapp.data" authority for this account counts as in
        // progress.
        if (ContentResolver.isSyncActive(account, "com.valrivio.fuzeapp.data")) {
            logger.debug(logTag, "Ignoring manual sync request because a sync is already in progress.");
        } else {
            // A new sync is requested only when no sync is active for this account and authority,
            // so repeated taps do not stack syncs.
            SyncHelper.requestManualSync(account);
        }
    }

    /**
     * Initializes the language preference
     */
    private void setupLanguagePref() {
        final String[] languages = getResources().getStringArray(R.array.languageListArray);
        final List<String> languagesValues = Arrays.asList(getResources().getStringArray(R.array.languageListValues));
        final Preference preference = getPreferenceScreen().findPreference("languagePref");

        // An empty or unset language maps to index 0, and choosing index 0 stores null (see the
        // selection callback), so the first entry means no explicit language.
        String defaultLanguage = SettingManager.getInstance().getGlobalSettings().getLanguage();

        // languageListArray and languageListValues are read as parallel arrays: if the stored
        // value is the third entry of the values array, the index is 2 and the summary shows the
        // third display label.
        final int languageIndex = TextUtils.isEmpty(defaultLanguage) ? 0 : languagesValues.indexOf(defaultLanguage);
        preference.setSummary(languages[languageIndex]);
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                // The dialog preselects the languageIndex captured when this listener was
                // attached; calling setupLanguagePref again attaches a fresh listener with the new
                // index.
                new MaterialDialog.Builder(getActivity()).title(R.string.lkid_language)
                        .backgroundColor(ResourceUtils.getColor(getActivity(), R.color.pop_up_color))
                        .items(R.array.languageListArray)
                        .itemsCallbackSingleChoice(languageIndex, new MaterialDialog.ListCallbackSingleChoice() {
                                 @Override
                                 public boolean onSelection(final MaterialDialog materialDialog, final View view, final int position, final CharSequence charSequence) {
                                     // Position 0 is stored as null; any other position stores the
                                     // value string at that index, not the label the user saw.
                                     SettingManager.getInstance().getGlobalSettings().setLanguage((position == 0) ? null : languagesValues.get(position));
                                     // Runs the setup again so the summary and the captured index
                                     // match the value just saved.
                                     setupLanguagePref();
                                     final FuzeMaterialDialog dialog = FuzeMaterialDialog.with(getActivity());
                                     dialog
                                             .setMessage(getString(R.string.lkid_settings_language_restart_description))
                                             .setOkText(getString(R.string.camera_permission_restart_ok))
                                             .setCancelText(getString(R.string.camera_permission_restart_later))
                                             .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
                                                 @Override
                                                 public void onPositiveClick() {
                                                     // Order matters: dismiss the dialog, finish the
                                                     // activity, then reload after 2000 using the
                                                     // application context, since the activity is
                                                     // finishing by then.
                                                     dialog.dismiss();
                                                     //close the activity
                                                     getActivity().finish();
                                                     ExecuteUtils.exec(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             //reboot the app
                                                             AppUtils.reloadApp(FuzeApplication.getContext());

                                                         }
                                                     }, 2000);
                                                 }
                                             })
                                             .show();
                                     return true;
                                 }
                             }
                        )
                        .positiveText(getString(R.string.lkid_save))
                        .show();
                return true;
            }

        });
    }

    /**
     * Wipes the local contact data: each table is deleted through the content resolver off the
     * main thread and ContactOperationsManager is reset, with a progress dialog shown for the
     * duration.
     */
    private class CleanDatabaseTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progressDialog;

        @Override
        protected final void onPreExecute() {
            progressDialog = new ProgressDialog(activity, R.style.FuzeProgressDialog);
            progressDialog.setMessage(activity.getString(R.string.labs_tools_clean_db));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A null selection deletes every row; dependent tables (data, lookups, raw contacts)
            // are cleared before the contacts table.
            activity.getContentResolver().delete(FuzeContract.Datas.CONTENT_URI, null,null);
            activity.getContentResolver().delete(FuzeContract.Lookup.CONTENT_URI, null,null);
            activity.getContentResolver().delete(FuzeContract.NamesLookup.CONTENT_URI, null,null);
            activity.getContentResolver().delete(FuzeContract.RawContacts.CONTENT_URI, null,null);
            activity.getContentResolver().delete(FuzeContract.Contacts.CONTENT_URI, null,null);
            ContactOperationsManager.getInstance().reset();
            return null;
        }

        @Override
        protected final void onPostExecute(final Void result) {
            dismissDialog();
            Snackbar.make(rootView, R.string.lkid_done, Snackbar.LENGTH_SHORT).show();
            // Starts a new count so the contactsCount title shows the total left after the wipe.
            countContacts();
        }

        /**
         * Nulling the field makes a second call a no-op.
         */
        private void dismissDialog() {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    private void updateMessagingSummary() {
        final Preference pref = findPreference("pref_messaging_enable");
        // The summary follows UserCapabilities.isChatFeatureEnabled and is set only once, in
        // onCreate.
        if (UserCapabilities.isChatFeatureEnabled()) {
            pref.setSummary(ResourceUtils.getString(R.string.settings_native_dialer_enabled));
        } else {
            pref.setSummary(ResourceUtils.getString(R.string.settings_native_dialer_disabled));
        }
    }

    /**
     * Counts the contacts whose contact_deleted matches the query's VALUES argument, and writes
     * the total into the contactsCount preference title.
     */
    private class ContactsCountTask extends AsyncTask<Void, Void, Long> {

        @Override
        protected Long doInBackground(final Void... params) {
            // The selection has one placeholder, filled from
            // ContactsQueries.ContactsCountQuery.VALUES; the count is read as an int from column 0
            // of the first row.
            final Cursor c = activity.getContentResolver().query(ContactsQueries.ContactsCountQuery.URI,
                    ContactsQueries.ContactsCountQuery.PROJECTION, "contact_deleted=?",
                    ContactsQueries.ContactsCountQuery.VALUES, null);
            // Stays 0 when the resolver returns no cursor, so the title then shows zero.
            Long value = 0L;
            if (c != null) {
                c.moveToFirst();
                value = (long) c.getInt(0);
                c.close();
            }
            return value;
        }

        @Override
        protected final void onPostExecute(final Long count) {
            // The result can arrive after the fragment is detached; the isAdded check keeps
            // findPreference from running on a fragment that is no longer attached.
            if (activity != null) {
                if (isAdded()) {
                    final Preference preference = findPreference("contactsCount");
                    preference.setTitle(StringUtils.getFormattedStringApplayer(R.string.labs_contacts_count, count.toString(), "release"));
                }
            }
        }
    }

    /**
     * Shows the agc_options list with the item at languageIndex preselected; returning true marks
     * the preference click as handled.
     */
    private boolean showAgcDialog(final int languageIndex, final List<String> agcStrings, final Preference preference) {
        new MaterialDialog.Builder(getActivity()).title("AGC")
                .backgroundColor(ResourceUtils.getColor(getActivity(), R.color.pop_up_color))
                .items(R.array.agc_options)
                .itemsCallbackSingleChoice(languageIndex, (dialog, view, position, charSequence) -> {
                    return onAgcSelected(agcStrings, dialog, view, position, charSequence);
                })
                .positiveText(getString(R.string.lkid_save))
                .show();
        return true;
    }

    private boolean onAgcSelected(final List<String> agcStrings, final MaterialDialog dialog, final View view, final int position, final CharSequence charSequence) {
        // position indexes agcStrings, the same array the dialog lists, so the stored value is the
        // item text; unlike language and Rolodex, position 0 is stored as its text, not null.
        String agcOption = agcStrings.get(position);
        LabFlags.getInstance().setAGCPref(agcOption);
        final FuzeMaterialDialog progressDialog = FuzeMaterialDialog.withProgress(activity);
        // The "Rebooting..." dialog stays up until the app reloads after the 2000 delay.
        progressDialog.setMessage("Rebooting...").show();
        ExecuteUtils.exec(() -> restartAfterAgcChange(), 2000);
        return true;
    }

    private void restartAfterAgcChange() {
        AppUtils.reloadApp(getActivity());
    }

    private void setupAgcPref() {
        final String[] agcOptions = getResources().getStringArray(R.array.agc_options);
        final List<String> agcStrings = Arrays.asList(agcOptions);
        final Preference preference = getPreferenceScreen().findPreference("agcPref");

        String defaultLanguage = LabFlags.getInstance().getAGCPref();

        // An empty stored value selects index 0; otherwise the index is found by matching the
        // stored text against agc_options.
        final int languageIndex = TextUtils.isEmpty(defaultLanguage) ? 0 : agcStrings.indexOf(defaultLanguage);
        preference.setSummary(agcOptions[languageIndex]);
        preference.setOnPreferenceClickListener(clicked -> showAgcDialog(languageIndex, agcStrings, clicked));
    }

    /**
     * Stores the picked Rolodex option and logs the user out when the change flips the effective
     * full Rolodex state.
     */
    private boolean onRolodexSelected(final List<String> rolodexOptions, final String currentSetting, final MaterialDialog materialDialog, final View view, final int position, final CharSequence charSequence) {
        String rolodexOption = rolodexOptions.get(position);
        // Compares against currentSetting, captured when the listener was attached, so it is the
        // value in force before this selection is saved.
        boolean needsLogout = shouldLogout(SettingManager.getInstance().getCitadelAccountConfig().isRolodexFullyEnabled(), currentSetting, rolodexOption);
        // Position 0 is stored as null, which setupRolodexPref reads back as index 0.
        String key = position == 0 ? null : rolodexOption;
        LabFlags.getInstance().setRolodexPref(key);
        if (needsLogout) {
            // The logout runs after the new flag is stored, so the new value is already saved when
            // the logout happens.
            LogoutManager.getInstance().directLogout(FuzeApplication.getContext());
        }
        // Refreshes the summary and attaches a listener holding the new current setting.
        setupRolodexPref();
        return true;
    }

    /**
     * Whether switching from oldValue to newValue changes the effective full Rolodex state
     */
    public static boolean shouldLogout(boolean isFullyEnabledForUser, String oldValue, String newValue) {
        // Case-insensitive, and null never matches. Trace: with the user fully enabled, "Default"
        // to "RolodexFull" gives true to true, so no logout. With the user not fully enabled, the
        // same change gives false to true, so logout.
        boolean hadFullyEnabled = "RolodexFull".equalsIgnoreCase(oldValue) || ("Default".equalsIgnoreCase(oldValue) && isFullyEnabledForUser);
        boolean hasFullyEnabled = "RolodexFull".equalsIgnoreCase(newValue) || ("Default".equalsIgnoreCase(newValue) && isFullyEnabledForUser);
        return hadFullyEnabled != hasFullyEnabled;
    }

    /**
     * Same pattern as the AGC dialog, over rolodex_options; the current setting travels with the
     * selection so the logout decision can compare old and new values.
     */
    private boolean showRolodexDialog(final int languageIndex, final List<String> rolodexOptions, final String currentSetting, final Preference preference) {
        new MaterialDialog.Builder(getActivity()).title("Rolodex")
                .backgroundColor(ResourceUtils.getColor(getActivity(), R.color.pop_up_color))
                .items(R.array.rolodex_options)
                .itemsCallbackSingleChoice(languageIndex, (dialog, view, position, charSequence) -> {
                    return onRolodexSelected(rolodexOptions, currentSetting, dialog, view, position, charSequence);
                })
                .positiveText(getString(R.string.lkid_save))
                .show();
        return true;
    }

    private void setupRolodexPref() {
        final String[] rolodexOptions = getResources().getStringArray(R.array.rolodex_options);
        final List<String> rolodexOptionStrings = Arrays.asList(rolodexOptions);
        final Preference preference = getPreferenceScreen().findPreference("rolodexPref");

        String currentSetting = LabFlags.getInstance().getRolodexPref();

        // An empty setting selects index 0; otherwise the index is that of the matching option
        // text.
        final int languageIndex = TextUtils.isEmpty(currentSetting) ? 0 : rolodexOptionStrings.indexOf(currentSetting);
        preference.setSummary(rolodexOptions[languageIndex]);
        preference.setOnPreferenceClickListener(clicked -> showRolodexDialog(languageIndex, rolodexOptionStrings, currentSetting, clicked));
    }

    private void setupFeatureFlagsPref() {
        final Preference preference = findPreference("feature_flags");
        // Once an earlier call has removed the entry from the screen, findPreference no longer
        // finds it and this returns early.
        if (preference == null) {
            return;
        }
        if (AccountHelper.getInstance().isNotLoggedIn()) {
            // The entry is removed from the screen, but the listener and summary below are still
            // set on the removed object.
            getPreferenceScreen().removePreference(preference);
        }
        preference.setOnPreferenceClickListener(clicked -> openFeatureFlags(clicked));
        // The summary depends only on whether a local override is stored (non-null) in the global
        // settings.
        preference.setSummary(SettingManager.getInstance().getGlobalSettings().getLabsFeatureFlagsOverride() == null ? "Using server Feature Flags. Tap to override" : "Using local Feature Flags. Tap to edit");
    }

    private boolean openFeatureFlags(final Preference clicked) {
        final Intent intent = new Intent(getActivity(), FeatureFlagLabsActivity.class);
        getActivity().startActivity(intent);
        return true;
    }


    /**
     * Exports the app database off the main thread, then opens a send chooser with the export
     * attached and the user, app version and device details in the body.
     */
    private class DatabaseExportTask extends AsyncTask<Void, Void, Uri> {

        private FuzeMaterialDialog progressDialog;

        @Override
        protected final void onPreExecute() {
            progressDialog = FuzeMaterialDialog.withProgress(activity)
                    .setMessage(R.string.setting_acquiring_database);
            progressDialog.show();
        }

        @Override
        protected Uri doInBackground(Void... params) {
            final DatabaseExporter exporter = new DatabaseExporter(activity);
            // A null Uri means the export failed; onPostExecute then shows an error Snackbar
            // instead of sending.
            return exporter.exportDatabase();
        }

        @Override
        protected final void onPostExecute(final Uri uri) {
            dismissDialog();
            if (uri != null) {
                String data;
                // The message body lists the username, the version name with code, and the device
                // info, separated by SystemUtils.LINE_SEPARATOR.
                data = "User: " + SettingManager.getInstance().getUserAccountConfig().getUsername() + SystemUtils.LINE_SEPARATOR
                        + "App Version: " + SystemUtils.getVersionNameWithCode() + SystemUtils.LINE_SEPARATOR + SystemUtils.getDeviceInfo();

                final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("plain/text");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Database [Android]");
                sendIntent.putExtra(Intent.EXTRA_TEXT, data);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The exported file travels as EXTRA_STREAM, and NEW_TASK is added before the send
                // activity starts.
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                activity.startActivity(sendIntent);
            } else {
                // Reached only when the export returns null.
                Snackbar.make(rootView, R.string.labs_error_sending_db, Snackbar.LENGTH_SHORT).show();
            }
        }

        private void dismissDialog() {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }
}
