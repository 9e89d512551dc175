package com.valrivio.fuzeapp.sync;

import android.Manifest;
import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.contacts.rolodex.ContactFetcherHelper;
import com.valrivio.fuzeapp.contacts.rolodex.ContactUploadHelper;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.MainThreadBus;
import com.valrivio.fuzeapp.data.bus.event.ContactSyncDoneEvent;
import com.valrivio.fuzeapp.data.bus.event.synchronization.SyncProgressEvent;
import com.valrivio.fuzeapp.data.bus.event.voicemail.VoicemailAddedEvent;
import com.valrivio.fuzeapp.data.preference.CitadelAccountConfig;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PermissionUtils;
import com.valrivio.fuzeapp.domain.model.citadel.user.Device;
import com.valrivio.fuzeapp.domain.service.CitadelServiceInterface;
import com.valrivio.fuzeapp.domain.type.synchronization.SyncStage;
import com.valrivio.fuzeapp.util.BackendErrorHandler;
import com.valrivio.fuzeapp.util.CallUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Principal sync logic.
 */
public final class SyncHelper {

    private static final LogUtils logger = LogUtils.getInstance();

    private static final String logTag = LogUtils.makeLogTag(SyncHelper.class);

    private final Context context;

    private final RemoteContactiveDataFetcher contactiveDataFetcher;
    private final RemoteCitadelDataFetcher citadelDataFetcher;
    private final LocalNativeDataFetcher nativeDataFetcher;

    private final MainThreadBus bus;

    /**
     * Creates a new SyncHelper struct to perform the sync algorithm.
     *
     * @param context The context to use for the sync.
     */
    SyncHelper(final Context context) {
        this.context = context;

        contactiveDataFetcher = new RemoteContactiveDataFetcher(context);
        citadelDataFetcher = new RemoteCitadelDataFetcher(context);
        nativeDataFetcher = new LocalNativeDataFetcher(context);

        bus = BusProvider.getInstance();
    }

    /**
     * check network state
     *
     * @return True if network is active.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connection that is still connecting also counts as available.
        return manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * this function is a wrapper that provides the default for the 'force' parameter
     *
     * @param context The context to use for the sync.
     * @return True if the user authenticated successfully.
     */
    public static boolean authenticateUserWithWarden(Context context) {
        return authenticateUserWithWarden(context, false);
    }

    /**
     * Authenticates the user with Citadel, and stores their Citadel device ID.
     *
     * @param context The context to use for the sync.
     * @param force Ignore previous Citadel authentication, if any.
     * @return True if the user authenticated successfully.
     */
    public static boolean authenticateUserWithWarden(Context context, boolean force) {
        try {
            CitadelAccountConfig accountConfig = SettingManager.getInstance().getCitadelAccountConfig();

            CitadelServiceInterface citadelService = NetworkManager.getInstance().getCitadelService();

            // Re-authenticates when forced, when no device ID is stored, or when the stored device
            // number differs from a non-empty user mobile number. An empty user mobile number
            // never triggers re-authentication on its own.
            if (force || (TextUtils.isEmpty(accountConfig.getCitadelDeviceId()) || (!accountConfig.getCitadelDevicePhoneNumber().equals(SettingManager.getInstance().getUserAccountConfig().getMobilePhoneNumber()) && !TextUtils.isEmpty(SettingManager.getInstance().getUserAccountConfig().getMobilePhoneNumber())) )){
                // A null device falls through to return false, so nothing stored is overwritten.
                Device device = citadelService.auth(accountConfig.getDevice()).getData();
                if (device != null) {
                    accountConfig.setCitadelDeviceId(device.getDeviceId());
                    accountConfig.setCitadelDevicePhoneNumber(device.getPhoneNumber());
                    return true;
                }
            } else {
                // Already authenticated, so no network call is made.
                return true;
            }

        } catch (Throwable throwable) {
            // Any Throwable, including runtime errors, ends up here and makes the method return
            // false.
            logger.error(logTag, "Error Citadel auth", throwable);
            BackendErrorHandler.handleThrowable(context, throwable);
        }
        return false;
    }

    /**
     * Requests the SyncAdapter framework to sync data right away, cancelling any pending or
     * active sync. See also {@link #requestManualSync(android.accounts.Account)}.
     *
     * @param account The user's Fuze account.
     * @param nativeDataOnly Whether to only sync the native data.
     */
    static void requestSyncNow(final Account account, final boolean nativeDataOnly) {
        // With no account only a warning is logged and no sync is requested.
        if (account != null) {
            logger.info(logTag, "[SYNC] Requesting manual sync for account " + account.name + " forceNativeData=" + nativeDataOnly);
            Bundle extras = new Bundle();
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            // performSync reads this flag back from the same extras bundle.
            extras.putBoolean(TriggerSyncReceiver.EXTRA_SYNC_USER_NATIVE_ONLY, nativeDataOnly);
            // Marks the account syncable with automatic sync on before requesting, so the
            // framework accepts the request for this authority.
            ContentResolver.setSyncAutomatically(account, "com.valrivio.fuzeapp.data", true);
            ContentResolver.setIsSyncable(account, "com.valrivio.fuzeapp.data", 1);

            boolean isSyncQueued = ContentResolver.isSyncPending(account, "com.valrivio.fuzeapp.data");
            if (isSyncQueued) {
                logger.warn(logTag, "[SYNC] Warning: sync is PENDING. Will cancel.");
            }
            boolean isSyncActive = ContentResolver.isSyncActive(account, "com.valrivio.fuzeapp.data");
            if (isSyncActive) {
                logger.warn(logTag, "[SYNC] Warning: sync is ACTIVE. Will cancel.");
            }
            // Cancels the earlier sync so the new request, with these extras, starts from the
            // beginning.
            if (isSyncQueued || isSyncActive) {
                // Interrupt pending sync and request another one
                logger.info(logTag, "[SYNC] Cancelling previously pending/active sync.");
                ContentResolver.cancelSync(account, "com.valrivio.fuzeapp.data");
            }

            // Request sync right away.
            logger.info(logTag, "[SYNC] Requesting sync now.");
            ContentResolver.requestSync(account, "com.valrivio.fuzeapp.data", extras);
        } else {
            logger.warn(logTag, "[SYNC] Can't request manual sync -- no chosen account.");
        }
    }

    /**
     * Requests the SyncAdapter framework to sync data. A manual sync with a full contact sync.
     *
     * @param account The user's Fuze account.
     */
    public static void requestManualSync(final Account account) {
        requestSyncNow(account, false);
    }

    /**
     * Main algorithm for sync.
     *
     * @param syncResult The result to use for the sync.
     * @param account    The account to use for the sync.
     * @param extras     The extra bundle to use for the sync.
     */
    void performSync(final SyncResult syncResult,
                     final Account account,
                     final Bundle extras) {

        //check if this operation is for sync user native only
        final boolean nativeDataOnly = extras.getBoolean(TriggerSyncReceiver.EXTRA_SYNC_USER_NATIVE_ONLY, false);

        logger.info(logTag, "[SYNC] Requesting sync for account " + account.name + " forceNativeData=" + nativeDataOnly);
        long startTime = System.currentTimeMillis();

        //
        //First: Authenticate to Citadel if needed
        //
        long startSyncTime = System.currentTimeMillis();

        // Every later stage depends on Citadel authentication. When it fails, nothing else is
        // synced.
        if (authenticateUserWithWarden(context)) {
            citadelDataFetcher.refreshOptions();

            //
            //Sync all monitored accounts
            //
            FuzeManager.getInstance().getMonitorModeManager().fetch();

            // Calls disabled yields a zero count and an empty list, so the log and the count read
            // below work the same either way. The raw Pair holds an Integer count first.
            final Pair VoicemailSyncResult = (CallUtil.isCallFeatureEnabled()
                    ? syncVoicemails() : new Pair<Integer, List>(0, new ArrayList()));

            logger.info(logTag, "[SYNC] Citadel sync-> Operations: " + VoicemailSyncResult.first + " Time:" + (System.currentTimeMillis() - startSyncTime) + " ms");

            //
            //Second: Import contacts if enabled
            //
            if (PermissionUtils.isPermissionGranted(FuzeApplication.getContext(), Manifest.permission.READ_CONTACTS) && SettingManager.getInstance().getGlobalSettings().isImportPhoneContacts()) {
                //Process only if permission READ_CONTACTS is granted
                long operations = (Integer) VoicemailSyncResult.first;

                bus.post(new SyncProgressEvent(SyncStage.IMPORTING_CONTACTS, 0));

                if( UserCapabilities.isRolodexTweakEnabled() ) {
                    ContactUploadHelper.INSTANCE.syncLocalContacts();
                } else {
                    operations = nativeDataFetcher.syncLocalData();
                }

                // Measured from startTime, so this includes the Citadel stage as well as the
                // import.
                logger.info(logTag, "[SYNC] Native sync-> Operations: " + operations + " Time:" + (System.currentTimeMillis() - startTime) + " ms");

                if (operations > 0) {
                    bus.post(new ContactSyncDoneEvent());
                }

            } else {
                logger.info(logTag, "[SYNC] Native sync->  Permission READ_CONTACTS denied");
            }

            //
            //Third: Contactive sync
            //
            long syncOperations = 0L;
            startSyncTime = System.currentTimeMillis();
            if (! UserCapabilities.isRolodexTweakEnabled()) {
                // The directory download runs only until the first-sync flag is set, and only if
                // the presenter update succeeds.
                if (!SettingManager.getInstance().getGlobalSettings().isFirstSyncCompleted() && contactiveDataFetcher.updateContactiveUserPresenter()) {
                    logger.info(logTag, "[SYNC] Contactive company directory sync-> Start");
                    bus.post(new SyncProgressEvent(SyncStage.SYNCING_CONTACTS_REVISIONS, 0));
                    syncOperations += contactiveDataFetcher.syncCloudRevisions();
                    if (syncOperations > 0) {
                        bus.post(new ContactSyncDoneEvent());
                    }

                    // first sync: retrieves the company directory from the backend
                    if (isNetworkAvailable() && ContentResolver.isSyncActive(account, "com.valrivio.fuzeapp.data")) {
                        logger.info(logTag, "[SYNC] Contactive company directory synced");
                        SettingManager.getInstance().getGlobalSettings().setFirstSyncCompleted(true);
                        bus.post(new SyncProgressEvent(SyncStage.SYNC_COMPLETED, 0));
                    }
                }

                if (contactiveDataFetcher.updateContactiveUserPresenter()) {
                    // Assignment, not addition, so the count from the first-sync pass above is
                    // dropped. The later log reports only this upload plus the following revision
                    // sync.
                    syncOperations = contactiveDataFetcher.syncLocalChanges();
                    if (syncOperations > 0) {
                        bus.post(new ContactSyncDoneEvent());
                    }
                    logger.info(logTag, "[SYNC] Contactive sync-> Upload- Operations:" + syncOperations);
                    if( UserCapabilities.isRolodexTweakEnabled() ) {
                        ContactFetcherHelper.fetchUserProfile();
                    } else {
                        contactiveDataFetcher.refreshUserProfile();
                    }
                    bus.post(new SyncProgressEvent(SyncStage.SYNCING_CONTACTS_REVISIONS, 0));
                    syncOperations += contactiveDataFetcher.syncCloudRevisions();
                    if (syncOperations > 0) {
                        bus.post(new ContactSyncDoneEvent());
                    }
                }
            }

            logger.info(logTag, "[SYNC] Contactive sync-> Operations: " + syncOperations + " Time:" + (System.currentTimeMillis() - startSyncTime) + " ms");

            logger.info(logTag, "[SYNC] End of sync, time taken: " + (System.currentTimeMillis() - startTime) + " ms");
        } else {
            logger.info(logTag, "[SYNC] Citadel sync-> Permission CALL_PHONE denied");
        }
    }

    /**
     * Syncs voicemails with Citadel and notifies listeners on the main thread about newly
     * added voicemails.
     * @return the number of operations and the list of added voicemails
     */
    private Pair syncVoicemails() {
        bus.post(new SyncProgressEvent(SyncStage.SYNCING_VOICEMAILS_REVISIONS, 0));
        citadelDataFetcher.syncPendingVoicemails();

        citadelDataFetcher.purgeOldMessages();

        // Uses a separate fetcher built on the application context. The result holds an operation
        // count first and the added voicemails second.
        final Pair result = new RemoteCitadelDataFetcher(FuzeApplication.getContext()).syncVoicemailsToHead();

        if (((List) result.second).size() > 0) {
            // The event is posted on the main looper, so listeners get it after this method has
            // returned. An empty list posts nothing.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getInstance().post(new VoicemailAddedEvent((List) result.second));
                }
            });
        }


        return result;
    }
}
