/*
 * Keeps the local voicemail and call-history tables and the stored account settings in step with
 * the Citadel backend, writing rows through a ContentResolver. refreshOptions fetches the options
 * JSON, spreads it over the messaging, SIP, user, global and Citadel settings, and then posts a
 * CitadelFetchedEvent. syncVoicemailsToHead pages voicemail changes by revision into the provider,
 * saving the reached revision in CitadelAccountConfig after each page, then reports unread entries
 * newer than the marks saved before the sync. syncPendingVoicemails pushes locally queued delete
 * and listened changes to the server and records each row's outcome as a sync status.
 * purgeOldMessages trims call entries past the retention period.
 */
package com.valrivio.fuzeapp.sync;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.communication.connection.FuzeConnectionManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.CitadelFetchedEvent;
import com.valrivio.fuzeapp.data.io.manager.CitadelOperationsManager;
import com.valrivio.fuzeapp.data.preference.CitadelAccountConfig;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.MessagingAccountConfig;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.SipAccountConfig;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.exception.InternalServerErrorException;
import com.valrivio.fuzeapp.domain.exception.InvalidDataException;
import com.valrivio.fuzeapp.domain.exception.UnauthorizedException;
import com.valrivio.fuzeapp.domain.model.citadel.options.BaseUrls;
import com.valrivio.fuzeapp.domain.model.citadel.options.EntitlementsAccountsSettings;
import com.valrivio.fuzeapp.domain.model.citadel.options.MessagingAccountsSettings;
import com.valrivio.fuzeapp.domain.model.citadel.options.MessagingAccountsSettingsType;
import com.valrivio.fuzeapp.domain.model.citadel.options.Options;
import com.valrivio.fuzeapp.domain.model.citadel.options.SipAccountSettings;
import com.valrivio.fuzeapp.domain.model.citadel.options.UserAccountSettings;
import com.valrivio.fuzeapp.domain.model.citadel.voicemail.VoicemailItem;
import com.valrivio.fuzeapp.domain.model.citadel.voicemail.VoicemailsHistory;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;
import com.valrivio.fuzeapp.domain.service.CitadelServiceInterface;
import com.valrivio.fuzeapp.ui.voicemail.VoicemailFullDialogActivity;
import com.valrivio.fuzeapp.util.BackendErrorHandler;
import com.valrivio.fuzeapp.util.ExtensionsKt;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This Class fetch data from Citadel API and apply the changes into {@link FuzeContract}.
 */
public final class RemoteCitadelDataFetcher {

    /**
     * Returned by refreshOptions once every setting has been stored and the fetched event posted.
     */
    public static final int SUCCESS = 200;
    /**
     * Returned by refreshOptions for an unauthorized or otherwise unclassified network failure,
     * and for any exception while parsing or storing the options.
     */
    public static final int PRECONDITION_FAILED = 412;
    public static final int ERROR_FUZE_MANAGED_EXCEPTION = 5012;
    public static final int ERROR_BADLY_PROVISIONED = 5004;
    /**
     * Search mode that must appear in allowedSearchModes, matched exactly and case-sensitively by
     * List.contains, for chat search to be enabled.
     */
    public static final String FULL_SCREEN = "fullscreen";

    /**
     * Largest number of voicemail items asked for in one revision request; the paging loop in
     * syncVoicemailRevisions continues from the highest revision it has seen.
     */
    private static final int VOICEMAILS_PAGE_SIZE = 400;

    private static final LogUtils logUtils = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(RemoteCitadelDataFetcher.class);
    /**
     * Used for the content resolver and passed to BackendErrorHandler so server errors can be
     * shown.
     */
    private final Context context;
    /**
     * Captured once at construction; voicemail revision, storage creation time and latest
     * timestamp are read from and written back to this same object.
     */
    private final CitadelAccountConfig citadelAccountConfig;
    private final CitadelServiceInterface citadelService;
    private final ContentResolver contentResolver;
    private final CitadelOperationsManager citadelOperationsManager;

    /**
     * Creates a fetcher backed by the {@link CitadelServiceInterface}
     *
     * @param context context used for the content resolver and to display server errors
     */
    public RemoteCitadelDataFetcher(Context context) {
        // Every collaborator is taken from a singleton here, so a fetcher keeps the instances that
        // were current when it was built.
        this.context = context;
        this.citadelAccountConfig = SettingManager.getInstance().getCitadelAccountConfig();
        this.citadelService = NetworkManager.getInstance().getCitadelService();
        this.citadelOperationsManager = CitadelOperationsManager.getInstance();
        this.contentResolver = context.getContentResolver();
    }

    /**
     * Queue new operation into {@link ArrayList} waiting for be applied in a bulk.
     *
     * @param batch        - array of operations
     * @param voicemailItem - a voicemailItem to operate on
     */
    private void queueOperation(List<VoicemailOperation> batch, VoicemailItem voicemailItem) {
        // Deleted takes precedence over listened state: a deleted item that was also listened
        // becomes a delete, so only one server call is made per item.
        VoicemailOperation voicemailOperation;
        if (voicemailItem.isDeleted()) {
            voicemailOperation = new VoicemailOperation(OperationType.OPERATION_DELETE, voicemailItem);
        } else if (voicemailItem.getPayload().isListened()) {
            voicemailOperation = new VoicemailOperation(OperationType.OPERATION_LISTENED, voicemailItem);
        } else {
            voicemailOperation = new VoicemailOperation(OperationType.OPERATION_UNLISTENED, voicemailItem);
        }
        batch.add(voicemailOperation);
    }

    /**
     * Add sync status to the db so we know which voicemails were marked as listen or deleted
     *
     * @param historyId   - voicemail id to change
     * @param batch       - batch operations
     * @param syncStatus- sync status to be applied (0 = not synced, 2 = in sync, 3 = failed)
     */
    private void updateSyncStatus(long historyId, List<ContentProviderOperation> batch, int syncStatus) {
        // Matches rows by history_id, using the value passed in, and changes only sync_status.
        // withYieldAllowed lets the provider yield its transaction after this operation when the
        // batch is long.
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newUpdate(FuzeContract.Voicemails.CONTENT_URI)
                .withSelection("history_id =? ", new String[]{String.valueOf(historyId)})
                .withValue("sync_status", syncStatus)
                .withYieldAllowed(true);
        batch.add(builder.build());
    }

    /**
     * Reset the voicemail Storage Revision, deleting old voicemails
     *
     * @param storageCreated storage creation time to store
     */
    private void resetVoicemailStorage(long storageCreated) {
        // The new creation time is stored first, so the next revision fetch compares against it
        // rather than the old storage.
        citadelAccountConfig.setVoicemailStorageCreated(storageCreated);
        // Revision -1 makes the next request start at revision 0 (-1 + 1), refetching the whole
        // new storage.
        citadelAccountConfig.setVoicemailCloudRevision(-1);

        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newDelete(FuzeContract.History.CONTENT_URI);

        // Removes every voicemail row from history, whatever its sync status, so pending local
        // changes for the old storage are dropped too.
        builder.withSelection("history_mime=?", new String[]{"voicemail"});

        batch.add(builder.build());
        applyBatch(batch);
        // Called after the rows are gone so the operations manager holds nothing from the previous
        // storage.
        CitadelOperationsManager.getInstance().reset();
    }

    /**
     * Apply batch, if it is not empty
     *
     * @param batch to apply
     * @return true if there was an error
     */
    private boolean applyBatch(List<ContentProviderOperation> batch) {
        // Returns false for an empty batch without touching the provider.
        boolean error = false;
        if (batch.size() > 0) {
            try {
                // The provider receives a copy; the caller's list is cleared only after a
                // successful apply, so on failure it still holds the operations and the method
                // returns true.
                contentResolver.applyBatch("com.valrivio.fuzeapp.data", new ArrayList<>(batch));
                batch.clear();
            } catch (RemoteException | OperationApplicationException e) {
                logUtils.warn(logTag, "Error saving data ", e);
                error = true;
            }
        }
        return error;
    }

    /**
     * Execute operation like delete and listened.
     *
     * @param batch         array to add new operations
     * @param operation operation type to add
     * @return always 0
     */
    private int applyVoicemailOperation(List<ContentProviderOperation> batch, VoicemailOperation operation) {
        // Each case sends one server call for the item and treats the change as done only when the
        // response is non-null and its data is true; a false or null reply leaves the row pending
        // for a later sync.
        try {
            boolean change;
            switch (operation.getOperationType()) {
                case OPERATION_DELETE:
                    FuzeResponse<Boolean> deleteResponse = citadelService.deleteVoicemail(operation.getVoicemailItem().getItemId());
                    change = deleteResponse != null && deleteResponse.getData();
                    break;
                case OPERATION_LISTENED:
                    FuzeResponse<Boolean> listenedResponse = citadelService.markVoicemailListened(operation.getVoicemailItem().getItemId());
                    change = listenedResponse != null && listenedResponse.getData();
                    break;
                case OPERATION_UNLISTENED:
                    FuzeResponse<Boolean> unListenedResponse = citadelService.markVoicemailUnListened(operation.getVoicemailItem().getItemId());
                    change = unListenedResponse != null && unListenedResponse.getData();
                    break;
                default:
                    change = false;
            }
            if (change) {
                // Only a confirmed server change queues the SYNCED status; nothing is written to
                // the provider here, the caller applies the batch.
                updateOperationSyncStatus(operation, batch, FuzeContract.SyncStatus.SYNCED);
            }
        } catch (Throwable exception) {
            logUtils.error(logTag, "Error voicemail operation", exception);
            // Unauthorized failures never fall through to the network or error branches below, so
            // they never mark the row as failed.
            if (exception instanceof UnauthorizedException) {
                // 5018: the voicemail storage is full
                if (((UnauthorizedException) exception).getErrorCode() == 5018) {
                    // With storage full the row is still marked SYNCED, so this operation is not
                    // retried on later syncs.
                    VoicemailFullDialogActivity.show(FuzeApplication.getApplication());
                    updateOperationSyncStatus(operation, batch, FuzeContract.SyncStatus.SYNCED);
                } else {
                    // Other unauthorized errors are handed to the shared handler and leave the row
                    // pending.
                    BackendErrorHandler.handleThrowable(context, exception);
                }
            } else if (!(exception instanceof IOException) || exception instanceof InvalidDataException
                    || exception instanceof InternalServerErrorException) {
                // Network failures leave the row at 0 so a later sync retries it. Any other failure
                // marks the row failed (3). loadUnsyncedVoicemails selects only status 0, so the
                // row is not picked up again.
                updateOperationSyncStatus(operation, batch, FuzeContract.SyncStatus.ERROR_SYNC);
            }
        }
        // The return value is constant, so syncPendingVoicemails' sum is 0 whatever happens here.
        return 0;
    }


    /**
     * Orders ascending by account index; Integer.compare avoids the overflow a subtraction could
     * give. Indexes 2, 0, 1 sort to 0, 1, 2.
     */
    private static int compareByAccountIndex(SipAccountSettings first, SipAccountSettings second) {
        return Integer.compare(first.getAccountIndex(), second.getAccountIndex());
    }

    /**
     * Load all voicemails that are not synced
     *
     * @return List of pending voicemail operation
     */
    private List<VoicemailOperation> loadUnsyncedVoicemails() {
        List<VoicemailOperation> batch = new ArrayList<>();
        // Only rows still at PENDING_SYNC are read; rows at SYNCED or ERROR_SYNC are left alone.
        Cursor cursor = contentResolver.query(FuzeContract.Voicemails.CONTENT_URI, null,
                "sync_status=?",
                new String[]{String.valueOf(FuzeContract.SyncStatus.PENDING_SYNC)},
                null);
        if (cursor != null) {
            try {
                // On an empty cursor moveToFirst leaves it after the last row, so the loop body
                // never runs and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Each row is rebuilt into a VoicemailItem and turned into exactly one
                    // operation by queueOperation.
                    final VoicemailItem voicemailItem = citadelOperationsManager.readVoicemailItemFromDatabase(cursor);
                    queueOperation(batch, voicemailItem);
                    cursor.moveToNext();
                }
            } finally {
                // Closed in finally so a failure while reading a row still releases the cursor.
                cursor.close();
            }
        }
        return batch;
    }

    /**
     * Update operation sync status
     *
     * @param operation  operation whose voicemail is updated
     * @param batch      batch operations
     * @param syncStatus sync status to be applied
     */
    private void updateOperationSyncStatus(VoicemailOperation operation, List<ContentProviderOperation> batch, int syncStatus) {
        // The item id is the value passed as historyId, so it must be the one stored in the
        // history_id column for the update to match a row.
        updateSyncStatus(operation.getVoicemailItem().getItemId(), batch, syncStatus);
    }


    /**
     * Sync all new voicemails since last saved {@link CitadelAccountConfig#getVoicemailCloudRevision()}
     *
     * @return number of voicemail items processed
     */
    private int syncVoicemailRevisions() {
        // Starting point for paging; requests begin one past the last revision saved by an earlier
        // run.
        long revisionId = citadelAccountConfig.getVoicemailCloudRevision();
        long latestUndeletedVoicemailTimestamp = citadelAccountConfig.getLatestUndeletedVoicemailTimestamp();
        // A value of 0 or less means no storage has been recorded yet, which skips the
        // storage-change check on the first page.
        long storageCreated = citadelAccountConfig.getVoicemailStorageCreated();
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        // Head starts at -1 so that when the first page is empty or fails the loop ends after one
        // pass.
        long headRevisionId = -1;
        boolean error = false;
        boolean done = false;
        int inc = 0;
        logUtils.debug(logTag, "Voicemails Revisions - Start ");
        do {
            logUtils.debug(logTag, "Voicemails Revision range [" + (revisionId + 1) + ":" + (revisionId + 1 + VOICEMAILS_PAGE_SIZE) + "]");
            try {
                // A null response throws inside this try and is treated like any other failure:
                // error is set and the loop stops without saving progress for this pass.
                FuzeResponse<VoicemailsHistory> response = citadelService.getVoicemailsHistoryByRevision(revisionId + 1, VOICEMAILS_PAGE_SIZE);
                final VoicemailsHistory voicemailsHistory = response.getData();
                // A different storage creation time means the server storage was recreated, so
                // local voicemails and progress are reset instead of merging this page.
                if (storageCreated > 0 && voicemailsHistory != null && storageCreated != voicemailsHistory.getStorage().getCreated()) {
                    storageCreated = voicemailsHistory.getStorage().getCreated();
                    resetVoicemailStorage(storageCreated);
                    latestUndeletedVoicemailTimestamp = -1;
                    // Both markers at -1 keep the loop going (-1 <= -1), so the next pass fetches
                    // the new storage from revision 0.
                    revisionId = -1;
                    headRevisionId = -1;
                    // Drops operations queued from earlier items of this pass so they are not
                    // applied against the reset table.
                    batch.clear();
                } else if (voicemailsHistory != null && voicemailsHistory.getItems() != null && voicemailsHistory.getItems().length > 0) {
                    for (VoicemailItem voicemailItem : voicemailsHistory.getItems()) {
                        // Tracks the highest revision seen. Example: starting at 10 with items at
                        // revisions 11, 14 and 12, revisionId ends at 14 and the next request
                        // starts at 15.
                        if (revisionId <= voicemailItem.getRevision()) {
                            revisionId = voicemailItem.getRevision();
                        }
                        // Only undeleted items move the latest timestamp forward; deleted ones
                        // never do.
                        if (!voicemailItem.isDeleted() && latestUndeletedVoicemailTimestamp <= voicemailItem.getCreated()) {
                            latestUndeletedVoicemailTimestamp = voicemailItem.getCreated();
                        }
                        // Server items are stored as SYNCED so loadUnsyncedVoicemails never sends
                        // them back to the server.
                        voicemailItem.setSyncStatus(FuzeContract.SyncStatus.SYNCED);
                        citadelOperationsManager.addOrUpdateVoicemail(batch, voicemailItem);
                        inc++;
                    }
                    // Records the storage creation time from a page with items, which is how the
                    // first successful sync sets the value checked above.
                    citadelAccountConfig.setVoicemailStorageCreated(voicemailsHistory.getStorage().getCreated());
                    // The head is read from each page with items and bounds the loop. Example:
                    // head 120 and a page reaching 50 gives another pass from 51.
                    headRevisionId = voicemailsHistory.getStorage().getHeadRevision();
                } else {
                    // An empty or null item list ends paging.
                    done = true;
                }
            } catch (Throwable exception) {
                logUtils.error(logTag, "Voicemails Error ", exception);
                // The shared handler gets the failure so the user can be told; the loop then stops
                // because error is set.
                BackendErrorHandler.handleThrowable(context, exception);
                error = true;
            }
            if (!error) {
                // Each page is written before the revision is saved, and the loop ends if writing
                // fails.
                error = applyBatch(batch);
                // Progress is stored after every page, so an interrupted sync resumes from the
                // last processed page rather than the beginning.
                citadelAccountConfig.setVoicemailCloudRevision(revisionId);
                citadelAccountConfig.setLatestUndeletedVoicemailTimestamp(latestUndeletedVoicemailTimestamp);
            }
        } while (revisionId <= headRevisionId && !error && !done);
        logUtils.debug(logTag, "Voicemails - Revisions - End ");
        // Counts every item processed across all pages, deleted ones included; items from a pass
        // ended by a storage reset still count.
        return inc;
    }

    /**
     * Purge call history entries older than the messaging retention period
     */
    final void purgeOldMessages() {
        // Nothing is purged unless the user is authenticated with Warden.
        if (!SyncHelper.authenticateUserWithWarden(context)) {
            return;
        }

        // check if retention period is set. 0 = no retention limit
        if (SettingManager.getInstance().getMessagingAccountConfig().getSyncRetentionPeriod() != 0) {
            ArrayList<ContentProviderOperation> batch = Lists.newArrayList();
            ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newDelete(FuzeContract.History.CONTENT_URI);
            String selection = "history_timestamp < ? AND history_mime ==  ? ";
            // The retention period is subtracted from the current time in milliseconds. Example: a
            // period of 86400000 at time T deletes call rows stamped before T - 86400000.
            final String[] selectionArgs = new String[]{
                    String.valueOf(System.currentTimeMillis() - SettingManager.getInstance().getMessagingAccountConfig().getSyncRetentionPeriod()),
                    "call"};

            builder.withSelection(selection, selectionArgs);
            builder.withYieldAllowed(true);
            // Only rows whose history_mime is call are deleted; voicemail and other rows stay
            // whatever their age.
            batch.add(builder.build());
            try {
                contentResolver.applyBatch("com.valrivio.fuzeapp.data", batch);
                batch.clear();
            } catch (RemoteException | OperationApplicationException e) {
                logUtils.warn(logTag, "Error purge messages action ", e);
            }
        }
    }

    /**
     * Execute batch for all pending updates
     * that had not been marked as deleted or listened
     *
     * @return sum of the operation results (always 0)
     */
    final int syncPendingVoicemails() {
        // Pending rows are read before any server call, so rows queued during this sync wait for
        // the next run.
        int inc = 0;
        List<VoicemailOperation> listPendingSynced = loadUnsyncedVoicemails();
        if (listPendingSynced.size() > 0) {
            ArrayList<ContentProviderOperation> batch = new ArrayList<>();
            for (VoicemailOperation voicemailOperation : listPendingSynced) {
                // Each operation makes its own server call and may add a status update to the
                // shared batch; the sum stays 0 because each call returns 0.
                inc += applyVoicemailOperation(batch, voicemailOperation);
            }
            if (batch.size() > 0) {
                try {
                    // All status updates are applied in a single batch after every server call; if
                    // it fails the error is only logged and the rows stay pending for a later
                    // sync.
                    contentResolver.applyBatch("com.valrivio.fuzeapp.data", batch);
                } catch (Exception e) {
                    logUtils.error(logTag, "Error in batch ", e);
                }
                batch.clear();
            }
        }
        return inc;
    }

    /**
     * Fetch the Citadel options and store them in the local settings.
     *
     * @return {@link #SUCCESS}, {@link #PRECONDITION_FAILED} or the backend error code
     */
    public final int refreshOptions() {
        int ret;
        JsonObject optionsJsonObject;
        try {
            // Only IOException is caught here; a null response or null data throws something else,
            // which propagates out of refreshOptions.
            optionsJsonObject = citadelService.getOptions().getData();
        } catch (IOException exception) {
            logUtils.error(logTag, "Error Citadel network options", exception);
            // Unauthorized is passed to the shared handler and reported as PRECONDITION_FAILED;
            // the invalid-data and server-error cases return the error code the exception carries.
            if (exception instanceof UnauthorizedException) {
                BackendErrorHandler.handleThrowable(context, exception);
                ret = PRECONDITION_FAILED;
            } else if (exception instanceof InvalidDataException) {
                ret = ((InvalidDataException) exception).getErrorCode();
            } else if (exception instanceof InternalServerErrorException) {
                ret = ((InternalServerErrorException) exception).getErrorCode();
            } else {
                ret = PRECONDITION_FAILED;
            }
            return ret;
        }
        try {
            // Everything from parsing to posting the event runs under one catch, so a failure
            // partway leaves the settings already written in place and returns
            // PRECONDITION_FAILED.
            Options options = FuzeGsonUtil.getInstance().fromJson(optionsJsonObject, Options.class);
            MessagingAccountConfig messagingAccountConfig = SettingManager.getInstance().getMessagingAccountConfig();
            for (MessagingAccountsSettings messagingAccountsSettings : options.getMessagingAccountsSettings()) {
                // valueOf needs the type string to equal a constant name exactly; any other string
                // throws and ends in PRECONDITION_FAILED.
                switch (MessagingAccountsSettingsType.valueOf(messagingAccountsSettings.getType())) {
                    case xmpp:
                        // The xmpp entry sets the retention period that purgeOldMessages uses; 0
                        // there turns purging off.
                        messagingAccountConfig.setSyncRetentionPeriod(messagingAccountsSettings.getMessageRetentionPeriod());
                        break;
                    case firebase:
                        messagingAccountConfig.setMessagingEnabled(messagingAccountsSettings.isMessagingEnable());
                        break;
                }
            }
            SipAccountConfig sipAccountConfig = SettingManager.getInstance().getSipAccountConfig();
            // The username and password are captured before storeSipAccounts replaces the
            // accounts, so the values can be compared after the store.
            String sipUserNamePrev = sipAccountConfig.getSipUsername();
            String sipPasswordPrev = AccountHelper.getInstance().getSipPassword(sipUserNamePrev);
            List<SipAccountSettings> sipAccountsSettings = options.getSipAccountSettings();
            //Sort sip account by accountIndex property.
            Collections.sort(sipAccountsSettings, (sa1, sa2) -> RemoteCitadelDataFetcher.compareByAccountIndex(sa1, sa2));
            sipAccountConfig.storeSipAccounts(sipAccountsSettings);
            boolean emergencyCallEnabled = false;
            boolean DLTEnabled = false;
            // Any one account is enough to turn on each flag: emergency dialing when its country
            // code appears in the feature flag list ignoring case, and routing when the account
            // enables it.
            for (SipAccountSettings sipAccountSettings : sipAccountsSettings) {
                if (options.getFeatureFlags().getEmergencyDialingByCountry() != null
                        && ExtensionsKt.containsIgnoreCase(options.getFeatureFlags().getEmergencyDialingByCountry(), sipAccountSettings.getCountryCode())
                ) {
                    emergencyCallEnabled = true;
                }
                if (sipAccountSettings.isDynamicLocationRoutingEnabled()) {
                    DLTEnabled = true;
                    // Every account is scanned, so accounts after one with dynamic location
                    // routing are still checked for emergency dialing.
                }
            }

            String sipUserNameUpdated = sipAccountConfig.getSipUsername();
            String sipPasswordUpdated = sipAccountConfig.getSipPassword();
            // && binds tighter than ||, so a reconnect happens when a non-empty previous username
            // changed or a non-empty previous password changed. With no previous username, as on
            // first sign-in, username changes do not trigger one.
            if (!TextUtils.isEmpty(sipUserNamePrev) && !sipUserNamePrev.equals(sipUserNameUpdated)
                    || !TextUtils.isEmpty(sipPasswordPrev) && !sipPasswordPrev.equals(sipPasswordUpdated)
            ) {
                FuzeConnectionManager.getInstance().reconnectVoIP();
            }

            sipAccountConfig.setDisableTls(options.getFeatureFlags().isDisableTLS());
            final UserAccountSettings userAccountSettings = options.getUserAccountSettings();
            if (userAccountSettings != null) {
                SettingManager.getInstance().getUserAccountConfig().setExtensionPhoneNumber(userAccountSettings.getExtension());
            }
            Map<String, String> optionsProperties = options.getProperties();
            GlobalSettings globalSettings = SettingManager.getInstance().getGlobalSettings();
            globalSettings.setOptionsProperties(optionsProperties);
            List<EntitlementsAccountsSettings> entitlementsAccountsSettings = options.getEntitlementsAccountsSettings();
            SettingManager.getInstance().getFeatureFlags().setFeatures(entitlementsAccountsSettings);
            BaseUrls baseUrls = options.getFeatureFlags().getBaseUrls();
            // The base URLs are stored even when null; the two services are only repointed when
            // the object and the specific URL are present and non-empty.
            globalSettings.setBaseUrl(options.getFeatureFlags().getBaseUrls());
            if (baseUrls != null) {
                if (!TextUtils.isEmpty(baseUrls.getGoApi())) {
                    NetworkManager.getInstance().getMeetingsService().updateBaseUrl(baseUrls.getGoApi());
                }
                if (!TextUtils.isEmpty(baseUrls.getUcApi())) {
                    NetworkManager.getInstance().getMeetingsUCService().updateBaseUrl(baseUrls.getUcApi());
                }
            }
            // Taken again from SettingManager rather than the field, and this local hides the
            // field for the rest of the method.
            CitadelAccountConfig citadelAccountConfig = SettingManager.getInstance().getCitadelAccountConfig();
            if (options.getGuestSettings() != null) {
                // Invitation settings are only written when guest settings are present, so an
                // absent section keeps the earlier values.
                citadelAccountConfig.setInvitationTtl(options.getGuestSettings().getInviteTtl());
                citadelAccountConfig.setInvitationPolicy(options.getGuestSettings().getInvitePolicy());
            }
            citadelAccountConfig.setCallQualityRatingMinCallDuration(options.getFeatureFlags().getCallQualityRatingMinCallDuration());
            citadelAccountConfig.setCallRatingSurveyExpiration(options.getFeatureFlags().getCallQualityRatingSurveyExpiration());
            citadelAccountConfig.setCallQualityRatingSurveyFrequency(options.getFeatureFlags().getCallQualityRatingSurveyFrequency());
            citadelAccountConfig.setMeetingQualityRatingSurveyFrequency(options.getFeatureFlags().getMeetingQualityRatingSurveyFrequency());
            citadelAccountConfig.setVideoCallEnabled(options.getFeatureFlags().isVideoCallEnabled());
            citadelAccountConfig.setCallToVideoEnabled(options.getFeatureFlags().isCallToVideoEnabled());
            citadelAccountConfig.setRolodexEnabled(options.getFeatureFlags().isRolodexEnabled());
            citadelAccountConfig.setEnableUrlPreview(options.getFeatureFlags().isEnableUrlPreviews());
            citadelAccountConfig.setAppRatingsFrequency(options.getFeatureFlags().getAppRatingsFrequency());
            // Uses the value computed from the SIP accounts above, not a single server flag.
            citadelAccountConfig.setEnableEmergencyDialing(emergencyCallEnabled);
            citadelAccountConfig.setCallQueuesEnabled(options.getFeatureFlags().isCallQueuesEnabled());
            citadelAccountConfig.setRolodexFullyEnabled(options.getFeatureFlags().isRolodexFullyEnabled());
            citadelAccountConfig.setPickupGroupsEnabled(options.getFeatureFlags().getPickupGroupsEnabled());
            citadelAccountConfig.setMdmClientId(options.getFeatureFlags().getMdmIntuneClientId());
            citadelAccountConfig.setMdmIntuneEnabled(options.getFeatureFlags().getMdmIntuneEnabled());
            citadelAccountConfig.setAgentsBulkOperationsEnabled(options.getFeatureFlags().getAgentsBulkOperationsEnabled());
            citadelAccountConfig.setAgentsSingleOperationsEnabled(options.getFeatureFlags().getAgentsSingleOperationsEnabled());
            citadelAccountConfig.setE911GpsEnabled(options.getFeatureFlags().isGpsLocationTrackingEnabled());
            citadelAccountConfig.setScreenshareFromChatEnabled(options.getFeatureFlags().isScreenshareFromChatEnabled());
            citadelAccountConfig.setExternalCallsConversationsLimit(options.getFeatureFlags().getExternalCallsConversationsLimit());
            citadelAccountConfig.set3rdPartyMeetingJoinEnabled(options.getFeatureFlags().getEnable3rdPartyJoin());
            citadelAccountConfig.setWalkieTalkieEnabled(options.getFeatureFlags().getEnableWalkieTalkie());
            citadelAccountConfig.setCCRecordingVisibilityEnabled(options.getFeatureFlags().getEnableQueueCallRecordingVisibility());
            citadelAccountConfig.setFuzeCCAlertsConfigEnabled(options.getFeatureFlags().getEnableFuzeCCAlertsConfig());
            citadelAccountConfig.setMobilePreferencesExpirationDays(options.getFeatureFlags().getMobilePreferencesExpirationDays());
            // Without a labs override the per-account routing result is used; with an override
            // present the server feature flag decides instead.
            if (GlobalSettings.getInstance().getLabsFeatureFlagsOverride() == null) {
                citadelAccountConfig.setE911DLREnabled(DLTEnabled);
            } else {
                citadelAccountConfig.setE911DLREnabled(options.getFeatureFlags().isDynamicLocationRoutingEnabled());
            }
            citadelAccountConfig.setEnabledLWJActions(options.getFeatureFlags().getEnabledLWJActions());
            citadelAccountConfig.setEnabledFuzeCCLWJActions(options.getFeatureFlags().getFuzeCCEnableActionsLWJ());
            citadelAccountConfig.setFuzeCCAvailability(options.getFeatureFlags().getFuzeCCAvailability());

            String[] allowedSearchModes = options.getFeatureFlags().getAllowedSearchModes();

            // Null or empty search modes disable chat search explicitly, so an earlier enabled
            // value is not kept.
            if (allowedSearchModes != null && allowedSearchModes.length > 0) {
                citadelAccountConfig.setChatSearchEnabled(Arrays.asList(allowedSearchModes).contains(FULL_SCREEN));
            } else {
                citadelAccountConfig.setChatSearchEnabled(false);
            }

            // The two rating category lists are only replaced when the server sends them; null
            // keeps the stored lists.
            if (options.getFeatureFlags().getCallQualityRatingCategories() != null) {
                citadelAccountConfig.setCallQualityRatingCategories(options.getFeatureFlags().getCallQualityRatingCategories());
            }

            if (options.getFeatureFlags().getMeetingQualityRatingCategories() != null) {
                citadelAccountConfig.setMeetingQualityRatingCategories(options.getFeatureFlags().getMeetingQualityRatingCategories());
            }


            // Federation //
            if (options.getFederation() != null) {
                citadelAccountConfig.setFederationDomains(options.getFederation().getDomains());
            }

            //PresenceDelayForAndroidAppHook
            citadelAccountConfig.setPresenceDelayForAndroidAppHook(options.getFeatureFlags().getPresenceDelayForAndroidAppHook());

            citadelAccountConfig.setQuietModeEnabled(options.getFeatureFlags().isQuietModeEnabled());

            // This setter and the next store the values as received, including null.
            citadelAccountConfig.setFuzerTenants(options.getFeatureFlags().getFuzerTenants());

            citadelAccountConfig.setAllowedSearchModes(options.getFeatureFlags().getAllowedSearchModes());

            MixPanelManager.refresh();
            // The sign-in event is sent only the first time options succeed; the flag set
            // afterwards suppresses it on later refreshes.
            if (!SettingManager.getInstance().getGlobalSettings().isSignInEventSent()) {
                MixPanelEventsHelper.trackSignIn();
                SettingManager.getInstance().getGlobalSettings().setSignInEventSent(true);
            }

            // The stored JSON leaves out these two sections; their content was already applied
            // through the messaging and SIP configs above.
            optionsJsonObject.remove("sipAccountSettings");
            optionsJsonObject.remove("messagingAccountsSettings");
            citadelAccountConfig.setCitadelOptions(optionsJsonObject.toString());
            // Posted after every setting is stored, so subscribers read the updated configuration.
            BusProvider.getInstance().post(new CitadelFetchedEvent());
            ret = SUCCESS;
        } catch (Exception exception) {
            logUtils.error(logTag, "Error Citadel options", exception);
            ret = PRECONDITION_FAILED;
        }
        return ret;
    }

    /**
     * Sync all new voicemails since the last saved voicemail cloud revision up to
     * the head from Citadel backend.
     *
     * @return number of synced voicemails and the numbers of the new unread voicemails
     */
    public final Pair<Integer, List<String>> syncVoicemailsToHead() {
        // Reads the config and resolver afresh instead of using the fields set by the constructor.
        CitadelAccountConfig citadelAccountConfig = SettingManager.getInstance().getCitadelAccountConfig();
        ContentResolver contentResolver = FuzeApplication.getContext().getContentResolver();
        // The revision and timestamp are captured before syncing; the query below compares new
        // rows against these old marks.
        long voicemailCloudRevision = citadelAccountConfig.getVoicemailCloudRevision();
        long latestUndeletedVoicemailTimestamp = citadelAccountConfig.getLatestUndeletedVoicemailTimestamp();

        logUtils.info(logTag, "[SYNC][VOICEMAIL] We will check if there is any new unread item newer than revision: " + voicemailCloudRevision + " and higher than the timestamp of the latest undeleted voicemail, which is: " + latestUndeletedVoicemailTimestamp);

        // Pages to the head and updates the stored revision and timestamp; the returned count
        // becomes the first element of the result.
        int voicemailsSynced = syncVoicemailRevisions();
        List<String> unreadVoicemailsFromNumber = new ArrayList<>();

        // At -1, the query is skipped and the list of numbers stays empty while the count is still
        // reported.
        if (latestUndeletedVoicemailTimestamp != -1) {
            // Selects not-deleted rows with history_info13 equal to 1 that arrived after the old
            // revision and are newer than the old latest timestamp, returning only history_info2,
            // which is logged as the sender.
            Cursor cursor = contentResolver.query(FuzeContract.Voicemails.CONTENT_URI,
                    new String[]{"history_info2"},
                    "deleted_status=? AND history_revision>? AND history_info13=? AND history_timestamp>? ",
                    new String[]{String.valueOf(0),
                            String.valueOf(voicemailCloudRevision),
                            String.valueOf(1),
                            String.valueOf(latestUndeletedVoicemailTimestamp)},
                    null);
            if (cursor != null) {
                logUtils.info(logTag, "[SYNC][VOICEMAIL] query to check if there's any new unread item in revision newer than: " + voicemailCloudRevision + " and whose timestamp is higher than: " + latestUndeletedVoicemailTimestamp + ". That query is now done. There are " +  cursor.getCount() + " new voicemails");
                // Same empty-cursor rule as loadUnsyncedVoicemails: with no rows the loop never
                // runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String number = cursor.getString(0);
                    logUtils.info(logTag, "[SYNC]new [VOICEMAIL] from: " + number);
                    unreadVoicemailsFromNumber.add(number);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }

        // First is the number of items processed during paging, second the history_info2 values
        // collected, one per matching row, duplicates kept.
        return Pair.create(voicemailsSynced, unreadVoicemailsFromNumber);
    }

    /**
     * Types of pending operations in Voicemails
     */
    private enum OperationType {
        /**
         * queueOperation picks exactly one of these per pending row, in the precedence delete,
         * listened, unlistened.
         */
        OPERATION_DELETE, OPERATION_LISTENED, OPERATION_UNLISTENED
    }

    /**
     * A simple class used to store operations for voicemails
     */
    private class VoicemailOperation {

        /**
         * Set once in the constructor and only read afterwards through the getters.
         */
        private OperationType operationType;

        private VoicemailItem voicemailItem;

        /**
         * Instances are built only by queueOperation and live only for one syncPendingVoicemails
         * run.
         */
        VoicemailOperation(OperationType operationType, VoicemailItem voicemailItem) {
            this.operationType = operationType;
            this.voicemailItem = voicemailItem;
        }

        final OperationType getOperationType() {
            return operationType;
        }

        final VoicemailItem getVoicemailItem() {
            return voicemailItem;
        }
    }

}
