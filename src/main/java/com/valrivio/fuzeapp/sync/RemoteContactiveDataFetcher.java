/*
 * Keeps the local contact database in step with the remote contact service and saves directory
 * lookups for chat and phone keys. Prefetch keys are gathered into a pending set, debounced on the
 * main looper, split into batches of 50, and fetched in an AsyncTask. Each task writes its results
 * through ContactOperationsManager and a content provider batch, then posts completion events.
 * Two-way sync is split between syncLocalChanges, which turns rows marked pending into upload,
 * update or delete calls with one retry pass, and syncCloudRevisions, which pages server revisions
 * 100 at a time and resets local sync state when the server storage creation time changes.
 * Session, presenter and profile refreshes store their results in the shared account configuration
 * objects, and each catch that handles service errors sends UnauthorizedException to
 * BackendErrorHandler and logs the rest.
 */
package com.valrivio.fuzeapp.sync;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.MainThreadBus;
import com.valrivio.fuzeapp.data.bus.event.ContactSyncDoneEvent;
import com.valrivio.fuzeapp.data.bus.event.UserInfoFetchedEvent;
import com.valrivio.fuzeapp.data.bus.event.synchronization.SyncEntitiesDoneEvent;
import com.valrivio.fuzeapp.data.io.manager.ContactOperationsManager;
import com.valrivio.fuzeapp.data.preference.ContactiveAccountConfig;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.UserAccountConfig;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.provider.FuzeDatabase;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.IdGeneratorByRandom;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.exception.UnauthorizedException;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.contact.content.Picture;
import com.valrivio.fuzeapp.domain.model.contact.content.work.Work;
import com.valrivio.fuzeapp.domain.model.contactive.ContactiveUserPresenter;
import com.valrivio.fuzeapp.domain.model.contactive.PublicDirectory;
import com.valrivio.fuzeapp.domain.model.contactive.sync.BatchRawContacts;
import com.valrivio.fuzeapp.domain.model.contactive.sync.ItemUpload;
import com.valrivio.fuzeapp.domain.model.contactive.sync.Revision;
import com.valrivio.fuzeapp.domain.response.ContactiveResponse;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;
import com.valrivio.fuzeapp.domain.service.ContactiveServiceInterface;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.BackendErrorHandler;
import com.valrivio.fuzeapp.util.ContactDetailsUtils;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteContactiveDataFetcher {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(RemoteContactiveDataFetcher.class);
    /**
     * Minimum gap in milliseconds between sessions sent by sendSession unless forced; 600000 ms is
     * ten minutes.
     */
    public static final int CONTACTIVE_APP_SESSION_TIME = 600000;
    public static final String NGCHAT_PREFIX = "ngchat";


    private final Context context;
    private final UserAccountConfig userAccountConfig;
    private final ContactiveServiceInterface contactiveService;
    private final ContactiveAccountConfig contactiveAccountConfig;
    private final MainThreadBus mainThreadBus;
    /**
     * Creation time of the server storage last seen. It is seeded from the stored presenter's
     * storage, or stays 0 when there is none, so while it is 0 any revision page whose storage has
     * a nonzero creation time triggers a reset in syncCloudRevisions.
     */
    private long storageCreated = 0;
    private final ContactOperationsManager contactOperations;
    private final ContentResolver contentResolver;
    /**
     * Keys queued by fetchEntitiesPublicDirectoryData and drained by prefetchPendingKeys. Both
     * methods are synchronized on this instance, which is what guards the set.
     */
    private final Set<String> pendingPhoneKeys = new HashSet<>();

    /**
     * Receives the contacts saved from one fetched batch, so it can be called once per batch.
     * Results go through ExecuteUtils.execInMainThread, while the null notices for an empty or
     * failed batch are called directly from the background thread.
     */
    public interface PrefetchContactsCallback {
        void onResult(List<RawContact> rawContacts);
    }

    /**
     * Reads the config, service and manager singletons once, so later changes to which objects
     * those singletons return are not seen by this instance.
     */
    public RemoteContactiveDataFetcher(Context context) {
        this.context = context;
        userAccountConfig = SettingManager.getInstance().getUserAccountConfig();
        contactiveAccountConfig = SettingManager.getInstance().getContactiveAccountConfig();
        contactiveService = NetworkManager.getInstance().getContactiveService();
        contactOperations = ContactOperationsManager.getInstance();
        contentResolver = context.getContentResolver();
        if (contactiveAccountConfig.getContactiveUserPresenter() != null
                && contactiveAccountConfig.getContactiveUserPresenter().getStorage() != null)
            this.storageCreated = contactiveAccountConfig.getContactiveUserPresenter().getStorage().getCreated();
        mainThreadBus = BusProvider.getInstance();
    }

    /**
     * Checks if the last request done to the backend is more than {@link RemoteContactiveDataFetcher#CONTACTIVE_APP_SESSION_TIME}
     * If it is, or the force param is true the request to the backend is done.
     *
     * @param force send the session regardless of the time of the last one
     */
    public void sendSession(boolean force) {
        try {
            // Sends when more than 600000 ms have passed since the stored last session; for
            // example, a last session at 1,000,000 and now at 1,700,000 gives 700,000, so it
            // sends. The presenter is stored before the timestamp, so a failed call leaves the old
            // time and the next call tries again.
            if ((System.currentTimeMillis()) - contactiveAccountConfig.getContactiveLastSession() > CONTACTIVE_APP_SESSION_TIME || force) {
                FuzeResponse<ContactiveUserPresenter> data = contactiveService.sendSession();
                SettingManager.getInstance().getContactiveAccountConfig().setContactiveUserPresenter(data.getData());
                contactiveAccountConfig.setContactiveLastSession(System.currentTimeMillis());
            }
        } catch (Throwable throwable) {
            if (throwable instanceof UnauthorizedException) {
                logger.error(logTag, "Unauthorized user error ", throwable);
                BackendErrorHandler.handleThrowable(context, throwable);
            } else {
                logger.error(logTag, "Error response Backend exception :", throwable);
            }
        }
    }


    /**
     * Looks up directory entries for chat keys and then phone keys, with one request per batch,
     * and posts both done events after every batch has been handled.
     */
    private class PrefetchTask extends AsyncTask<Void, Void, Void> {
        private final List<List<String>> chatBatches = new ArrayList<>();
        private final List<List<String>> phoneBatches = new ArrayList<>();
        private final PrefetchContactsCallback callback;

        /**
         * Batches are subList views over the caller's lists, so those lists must not change in
         * size before the task runs. For example, 120 keys become batches of 50, 50 and 20, and
         * null or empty lists add none.
         */
        PrefetchTask(List<String> chatKeys, List<String> phoneKeys, PrefetchContactsCallback callback) {
            if (chatKeys != null && !chatKeys.isEmpty()) {
                for (int i = 0; i < chatKeys.size(); i += 50)
                    chatBatches.add(chatKeys.subList(i, Math.min(chatKeys.size(), i + 50)));
            }
            if (phoneKeys != null && !phoneKeys.isEmpty()) {
                for (int i = 0; i < phoneKeys.size(); i += 50)
                    phoneBatches.add(phoneKeys.subList(i, Math.min(phoneKeys.size(), i + 50)));
            }
            this.callback = callback;
        }

        @Override
        protected final Void doInBackground(Void... voids) {
            // When the user is not logged in, the task stops here with no fetch, no events and no
            // callback. Otherwise the session and user presenter are refreshed before any batch is
            // requested.
            if (!updateContactiveUserPresenter()) return null;

            if (chatBatches != null && !chatBatches.isEmpty()) {
                for (List<String> batch : chatBatches)
                    fetchBatch(batch, false);
            }

            if (phoneBatches != null && !phoneBatches.isEmpty()) {
                for (List<String> batch : phoneBatches)
                    fetchBatch(batch, true);
            }

            // Posted even when batches failed or came back empty, because fetchBatch catches its
            // own errors.
            getBus().post(new SyncEntitiesDoneEvent());
            getBus().post(new ContactSyncDoneEvent());
            return null;
        }

        /**
         * Each directory entry gets one random group id shared by all its origin contacts. Those
         * contacts are written as synced with revision 0, and the whole list is handed to the
         * callback.
         */
        private void fetchBatch(List<String> keys, boolean isPhoneKey) {
            try {
                ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
                List<RawContact> rawContacts = new ArrayList<>();
                List<Long> groupIds = new ArrayList<>();
                // The key type is "phones" or "chats" depending on isPhoneKey, and the keys are
                // joined with commas, so [a, b] is sent as "a,b".
                List<PublicDirectory> publicDirectories = getService()
                        .getGlobalDirectoryByKeyType(isPhoneKey ? "phones" : "chats",
                                TextUtils.join(",", keys), "Recent_Calls", 9).getData();
                // An empty answer sends a null result for this batch only; the remaining batches
                // still run.
                if (publicDirectories == null || publicDirectories.isEmpty()) {
                    notifyEmpty(callback);
                    return;
                }

                for (PublicDirectory directory : publicDirectories) {
                    long generatedGroupId = new IdGeneratorByRandom().generateLongId();
                    for (RawContact cachedContact : directory.getOrigins()) {
                        cachedContact.setGroupId(generatedGroupId);
                        // Marking the rows SYNCED keeps them out of loadPendingOperations, which
                        // only selects PENDING_SYNC rows.
                        cachedContact.setRevision(0L);
                        cachedContact.setSyncStatus(FuzeContract.SyncStatus.SYNCED);
                        groupIds.addAll(ContactOperationsManager.getInstance()
                                .addOrUpdateContact(contentProviderOperations, cachedContact));
                        rawContacts.add(cachedContact);
                    }
                }

                // Headers are generated from the collected group ids before the batch is applied.
                // A failed save is only logged, and the callback still receives the contacts.
                if (contentProviderOperations.size() > 0) {
                    try {
                        ContactOperationsManager.getInstance()
                                .generateHeaders(contentProviderOperations, groupIds);
                        FuzeApplication.getContext().getContentResolver().applyBatch("com.valrivio.fuzeapp.data",
                                contentProviderOperations);
                        contentProviderOperations.clear();
                    } catch (RemoteException | OperationApplicationException e) {
                        getLogger().warn(getLogTag(), "Error saving data ", e);
                    }
                }

                if (callback != null)
                    ExecuteUtils.execInMainThread(() -> deliverResult(rawContacts));
            } catch (Throwable throwable) {
                // On an authorization error the callback is not told anything; other errors send
                // it a null result.
                if (throwable instanceof UnauthorizedException) {
                    getLogger().error(getLogTag(), "Unauthorized user error ", throwable);
                    BackendErrorHandler.handleThrowable(context, throwable);
                } else {
                    getLogger().error(getLogTag(), "Error response Backend STATUS :", throwable);
                    notifyEmpty(callback);
                }
            }
        }

        private void deliverResult(List<RawContact> data) {
            callback.onResult(data);
        }

        private void notifyEmpty(PrefetchContactsCallback callback) {
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

    /**
     * Keys are queued only until the first sync completes; after that this does nothing. Each call
     * with keys cancels the scheduled run and posts it again 200 ms later, so a burst of calls
     * becomes a single prefetch.
     */
    public final synchronized void fetchEntitiesPublicDirectoryData(Set<String> keys) {
        if (!SettingManager.getInstance().getGlobalSettings().isFirstSyncCompleted()) {
            if (!keys.isEmpty()) {
                pendingPhoneKeys.addAll(keys);
                handler.removeCallbacks(prefetchRunnable);
                handler.postDelayed(prefetchRunnable, 200);
            }
        }
    }

    /**
     * Runs on the main looper through the handler. Phone keys are reduced with extractPhoneKey,
     * and every other key gets the chat prefix. The set is cleared only after the loop succeeds,
     * so after an exception the keys stay queued for the next run. The task is started with no
     * callback.
     */
    private synchronized void prefetchPendingKeys() {
        List<String> localPendingChatKeys = new ArrayList<>();
        List<String> localPendingPhoneKeys = new ArrayList<>();
        try {
            for (String id : pendingPhoneKeys) {
                if (NGChatUtil.isPhoneKey(id))
                    localPendingPhoneKeys.add(NGChatUtil.extractPhoneKey(id));
                else
                    localPendingChatKeys.add(NGChatUtil.generateChatPrefix(id));
            }
            pendingPhoneKeys.clear();
            prefetchContacts(localPendingChatKeys, localPendingPhoneKeys, null);
        } catch (Exception e) {
            logger.error(logTag, "ConcurrentModificationException. Discard");
        }
    }

    /**
     * Field initializers run during construction, so the handler and runnable exist before any
     * method can schedule them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable prefetchRunnable = this::prefetchPendingKeys;


    /**
     * Each call starts a new AsyncTask, so calls do not share batches or callbacks.
     */
    public void prefetchContacts(List<String> chatKeys, List<String> phoneKeys, PrefetchContactsCallback callback) {
        new PrefetchTask(chatKeys, phoneKeys, callback).execute();
    }

    /**
     * Copies the first-ranked values of the contact into userAccountConfig and then posts
     * UserInfoFetchedEvent. Position, company and phone are cleared when absent, while group,
     * picture and email keep their previous values when the contact has none.
     */
    public void fetchUserInfo(RawContact rawContact) {
        userAccountConfig.setUserRawContact(rawContact);
        Name name = rawContact.getName();
        userAccountConfig.setDisplayName(name.getFullName());

        // The first work after de-duplication and natural sorting supplies both position and
        // company.
        List<Work> works = getSortedWorks(rawContact);
        if (works != null && works.size() > 0) {
            userAccountConfig.setPosition(works.get(0).getPosition());
            userAccountConfig.setCompany(works.get(0).getCompany());
        } else {
            userAccountConfig.setPosition(null);
            userAccountConfig.setCompany(null);
        }

        if (rawContact.getGroups() != null && !rawContact.getGroups().isEmpty()) {
            userAccountConfig.setGroup(rawContact.getGroups().get(0).getName());
        }

        userAccountConfig.setPhoneNumber((rawContact.getPhones() == null || rawContact.getPhones().isEmpty()) ? null :
                rawContact.getPhones().get(0).getOriginal());

        List<Picture> pictures = getSortedPictures(rawContact);
        if (pictures != null && pictures.size() > 0) {
            // An empty string is stored when the first sorted picture is null.
            userAccountConfig.setPictureUriString(pictures.get(0) != null ? pictures.get(0).getLargeUrl() : "");
        }

        if (rawContact.getEmails() != null && rawContact.getEmails().size() > 0) {
            userAccountConfig.setEmail(rawContact.getEmails().get(0).getAddress());
        }

        BusProvider.getInstance().post(new UserInfoFetchedEvent());
    }

    /**
     * Gets the de-duplicated, sorted list of pictures of a {@link RawContact}, or null if it has none
     */
    private List<Picture> getSortedPictures(RawContact rawContact) {
        // The HashSet drops duplicates by equals and hashCode, and Collections.sort then uses the
        // natural order, so the contact's own list order is not kept.
        if (rawContact.getPictures() != null && rawContact.getPictures().size() > 0) {
            Set<Picture> set = new HashSet<>(rawContact.getPictures());
            ArrayList<Picture> list = new ArrayList<>(set);
            Collections.sort(list);
            return list;
        }
        return null;
    }

    /**
     * Gets the de-duplicated, sorted list of works of a {@link RawContact}, or null if it has none
     */
    private List<Work> getSortedWorks(RawContact rawContact) {
        // Same de-duplicate-then-sort steps as getSortedPictures, so the first element is the
        // lowest Work by its compareTo.
        if (rawContact.getWorks() != null && rawContact.getWorks().size() > 0) {
            Set<Work> set = new HashSet<>(rawContact.getWorks());
            ArrayList<Work> list = new ArrayList<>(set);
            Collections.sort(list);
            return list;
        }
        return null;
    }

    /**
     * Load pending records to run action on server
     *
     * @return A list of actions to perform
     */
    private List<ContactOperation> loadPendingOperations() {
        // Rows are ordered by contact id, so all data rows of one raw contact are adjacent. A new
        // ItemUpload starts whenever the id in column 0 changes; for example, ids 5, 5, 7 give two
        // items, the first with two data rows merged in.
        ArrayList<ContactOperation> operations = new ArrayList<>();
        try {
            try (Cursor cursor = contentResolver.query(FuzeContract.RawContacts.CONTENT_DATA_URI,
                    null,
                    "sync_status=?",
                    new String[]{String.valueOf(FuzeContract.SyncStatus.PENDING_SYNC)},
                    "rawcontact_contact_id ASC")) {
                if (cursor != null) {
                    long previousId = -1;
                    ItemUpload holder = null;
                    BatchRawContacts batch = new BatchRawContacts();
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        if ((holder == null) || (previousId != cursor.getLong(0))) {
                            // The previous item is complete only once a different id appears, so
                            // it is queued here before the next one starts.
                            if (holder != null)
                                batch = queueUpload(operations, batch, holder, false);
                            holder = new ItemUpload();
                            holder.setItem(contactOperations.readRawContactFromDatabase(cursor, false));
                            holder.setSourceItemId(String.valueOf(holder.getItem().getLocalId()));
                            previousId = cursor.getLong(0);
                        }
                        holder.setItem(contactOperations.readDataFromDatabase(cursor, holder.getItem()));
                    }
                    // The last item is queued with all set to true.
                    if (holder != null)
                        queueUpload(operations, batch, holder, true);
                }
            }
        } catch (InterruptedException | ExecutionException e) {
            logger.error(logTag, "Pending domestic actions interrupted", e);
        }
        return operations;
    }

    /**
     * Queues the operation for an item: new items are collected into upload batches,
     * existing ones become an update or a delete
     *
     * @return the batch to keep adding new items to
     */
    private BatchRawContacts queueUpload(List<ContactOperation> resolverOperations, BatchRawContacts batchOperation,
                                         ItemUpload holder, boolean all) {
        // The device id is set on every call, so a batch gets it even if it was returned fresh by
        // the previous call.
        batchOperation.setDeviceId(ContactDetailsUtils.getDeviceId());

        //upload a new contact
        if (holder.getItem().getItemId() == -1) {
            // A new item joins the current batch. The batch becomes an upload operation when it
            // reaches 50 items or when all is true; for example, the 50th new item closes the
            // batch and a fresh one is returned for the next items.
            batchOperation.getBatch().add(holder);
            if (all || batchOperation.getBatch().size() >= 50) {
                resolverOperations.add(new ContactOperation(OperationType.OPERATION_UPLOAD, batchOperation));
                return new BatchRawContacts();
            }
        } else {
            // Items already known to the server become one operation each, as a delete when
            // flagged deleted and as an update otherwise.
            resolverOperations.add((holder.getItem().isDeleted()) ? new ContactOperation(OperationType.OPERATION_DELETE, holder)
                    : new ContactOperation(OperationType.OPERATION_UPDATE, holder));
        }
        return batchOperation;
    }

    /**
     * Mark operation to local database
     */
    private void markOperationStatus(ContactOperation operation, List<ContentProviderOperation> localOperation, int syncStatus) {
        // Only adds update operations to the list, without applying them. Update and delete touch
        // the single item's row, while an upload touches every row in its batch.
        switch (operation.getType()) {
            case OPERATION_UPDATE:
            case OPERATION_DELETE:
                addSyncStatusUpdate(operation.getItem().getItem().getId(), localOperation, syncStatus);
                break;
            case OPERATION_UPLOAD:
                for (ItemUpload holder : operation.getBatch().getBatch())
                    addSyncStatusUpdate(holder.getItem().getId(), localOperation, syncStatus);
                break;
        }
    }

    /**
     * Updates sync status of a raw contact
     */
    private void addSyncStatusUpdate(long dataId, List<ContentProviderOperation> resolverOperations, int synced) {
        // The row is matched by _id. Allowing a yield lets the provider yield between operations
        // in a long batch.
        resolverOperations.add(ContentProviderOperation.newUpdate(
                FuzeContract.RawContacts.CONTENT_URI)
                .withSelection("_id =? ", new String[]{String.valueOf(dataId)})
                .withValue("sync_status", synced)
                .withYieldAllowed(true).build());
    }

    /**
     * Delete old information because the backend storage is a different one
     */
    private void resetForNewStorage(long created) {
        // Order matters here. Sync tables are recreated and the new creation time is stored first.
        // The cloud revision is then set to -1 so the next syncCloudRevisions starts at revision
        // 0, and the first-sync flag is cleared so prefetch queuing resumes. Finally the contact
        // manager is rebuilt and a forced session refreshes the presenter.
        FuzeDatabase.getInstance().recreateSyncTables();
        contactiveAccountConfig.getContactiveUserPresenter().getStorage().setCreated(created);
        // Stores the same presenter object again so its changed storage creation time is saved.
        contactiveAccountConfig.setContactiveUserPresenter(contactiveAccountConfig.getContactiveUserPresenter());
        contactiveAccountConfig.setContactiveCloudRevision(-1L);
        SettingManager.getInstance().getGlobalSettings().setFirstSyncCompleted(false);
        SettingManager.getInstance().getGlobalSettings().setLastSuccessfulLocalDataSyncTimestamp(0);
        ContactOperationsManager.getInstance().reset();
        ContactOperationsManager.getInstance().init(FuzeApplication.getContext(), FuzeApplication.KEYPAD_STRINGS_REF);
        sendSession(true);
    }

    /**
     * Upload all the data that is in local database and has not been sync yet
     *
     * @return number of rows uploaded
     */
    final int syncLocalChanges() {
        // Returns 0 when the contact cache is not ready. At most two passes run: the first runs
        // every operation and collects non-authorization failures, and the second retries only
        // those with repeated set, so any that fail again are marked ERROR_SYNC. For example, with
        // three operations and one failing, the first pass counts two and the second retries one.
        if (ContactOperationsManager.getInstance().isCacheReady()) {
            int uploaded = 0;
            List<ContactOperation> operations = loadPendingOperations();
            if (operations.size() > 0) {
                List<ContactOperation> repeatedOperations = new ArrayList<>();
                boolean repeated = false;
                while (true) {
                    ArrayList<ContentProviderOperation> batch = new ArrayList<>();
                    for (ContactOperation operation : operations)
                        uploaded += executeOperation(batch, operation, repeatedOperations, repeated);

                    if (batch.size() > 0) {
                        try {
                            // A failed apply is only logged; rows that stay PENDING_SYNC are
                            // loaded again on a later call.
                            contentResolver.applyBatch("com.valrivio.fuzeapp.data", batch);
                        } catch (Exception e) {
                            logger.error(logTag, "Error in batch ", e);
                        }
                        batch.clear();
                    }
                    // After the second pass the retry list, which is also the list just iterated,
                    // is emptied, so the size check below ends the loop.
                    if (repeated) repeatedOperations.clear();
                    repeated = true;
                    if (repeatedOperations.size() == 0) return uploaded;
                    operations = repeatedOperations;
                }
            }
            return uploaded;
        }
        return 0;
    }

    /**
     * Adds to the uploaded count the number of items the server returned for an upload, 1 for an
     * update, and nothing for a delete.
     */
    private int executeOperation(List<ContentProviderOperation> contentProviderList, ContactOperation operation,
                                 List<ContactOperation> repeatedOperations, boolean repeated) {
        int uploaded = 0;
        try {
            switch (operation.getType()) {
                case OPERATION_UPLOAD:
                    List<ItemUpload> responseList = getService()
                            .uploadRawContacts(operation.getBatch()).getData();
                    // An empty response leaves the batch rows pending, so they are sent again on a
                    // later sync.
                    if (responseList.size() > 0) {
                        uploaded += responseList.size();
                        markOperationStatus(operation, contentProviderList, FuzeContract.SyncStatus.SYNCED);
                    }
                    break;
                case OPERATION_UPDATE:
                    RawContact rawContactResponse = getService()
                            .updateRawContact(operation.getItem().getItem().getItemId(), operation.getItem().getItem()).getData();
                    if (rawContactResponse != null) {
                        uploaded += 1;
                        markOperationStatus(operation, contentProviderList, FuzeContract.SyncStatus.SYNCED);
                    }
                    break;
                case OPERATION_DELETE:
                    // deletions are not counted as uploaded rows
                    if (getService().deleteRawContact(operation.getItem().getItem().getItemId()) != null) {
                        markOperationStatus(operation, contentProviderList, FuzeContract.SyncStatus.SYNCED);
                    }
                    break;
            }
        } catch (Throwable throwable) {
            // Authorization failures are neither retried nor marked, so those rows stay
            // PENDING_SYNC.
            if (throwable instanceof UnauthorizedException) {
                logger.error(logTag, "Unauthorized user error ", throwable);
                BackendErrorHandler.handleThrowable(context, throwable);
            } else {
                logger.error(logTag, "Error response Backend STATUS :", throwable);
                // On the first pass a failed operation is saved for retry; on the retry pass its
                // rows are marked ERROR_SYNC.
                if (repeated)
                    markOperationStatus(operation, contentProviderList, FuzeContract.SyncStatus.ERROR_SYNC);
                else
                    repeatedOperations.add(operation);
            }
        }
        return uploaded;
    }

    /**
     * Sync the contact in the cloud with the contacts in the local DB
     *
     * @return number of contacts downloaded, or 1 if the storage changed
     */
    final int syncCloudRevisions() {
        // Requests pages of 100 starting just after the stored cloud revision; a stored -1 starts
        // at revision 0. headRevision starts at -1, so the loop ends after the first page unless a
        // page reports its head.
        long globalRevision = contactiveAccountConfig.getContactiveCloudRevision(), headRevision = -1;

        int downloaded = 0;
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        List<Long> headers = new ArrayList<>();
        boolean doUpdate = true;

        logger.debug(logTag, "Cloud - Revisions - Start ");
        do {
            logger.debug(logTag, "Requested revision range [" + (globalRevision + 1) + ":" + (globalRevision + 101) + "]");
            try {
                Revision revision = getService()
                        .getRawContactsByRevision(globalRevision + 1, "asc", 100L).getData();
                // A storage creation time that differs from the last known one means the server
                // storage was replaced. Local sync data is reset, and the method returns 1 without
                // applying the page.
                if (revision != null && revision.getStorage() != null && storageCreated != revision.getStorage().getCreated()) {
                    storageCreated = revision.getStorage().getCreated();
                    resetForNewStorage(revision.getStorage().getCreated());
                    return 1;
                }
                if (revision != null && revision.getItems() != null && revision.getItems().size() > 0) {
                    for (RawContact rawContact : revision.getItems()) {
                        // globalRevision tracks the highest revision seen and is saved after each
                        // page, so an interrupted run resumes from there. For example, stored 200,
                        // a page reaching 300 and head 450 make the next request start at 301.
                        if (globalRevision <= rawContact.getRevision())
                            globalRevision = rawContact.getRevision();
                        rawContact.setSyncStatus(FuzeContract.SyncStatus.SYNCED);
                        headers.addAll(ContactOperationsManager.getInstance().addOrUpdateContact(operationList, rawContact));
                        downloaded++;
                    }
                    contactiveAccountConfig.setContactiveCloudRevision(globalRevision);
                    // The head revision comes from this page's storage and bounds how far the loop
                    // goes.
                    headRevision = revision.getStorage().getHeadRevision();
                } else {
                    // An empty page means nothing newer remains, so the loop stops after this
                    // pass.
                    doUpdate = false;
                }
            } catch (Throwable throwable) {
                if (throwable instanceof UnauthorizedException) {
                    logger.error(logTag, "Unauthorized user error ", throwable);
                    BackendErrorHandler.handleThrowable(context, throwable);
                    doUpdate = false;
                } else {
                    logger.error(logTag, "Error response Backend STATUS :", throwable);
                    // Other errors move the window on by 100 without saving it. Before any head is
                    // known, for example from -1 to 99, the loop condition against -1 ends the
                    // run.
                    globalRevision = globalRevision + 100;
                }
            }
            // Each page is applied on its own. If applying fails, the list is not cleared and is
            // applied again with the next page's operations.
            if (operationList.size() > 0) {
                try {
                    ContactOperationsManager.getInstance().generateHeaders(operationList, headers);
                    contentResolver.applyBatch("com.valrivio.fuzeapp.data", operationList);
                    operationList.clear();
                } catch (Exception e) {
                    logger.warn(logTag, "Error saving data ", e);
                }
            }
        } while (globalRevision <= headRevision && doUpdate);
        logger.debug(logTag, "Cloud - Revisions - End ");
        return downloaded;
    }

    /**
     * Upload the avatar image again if it wasn't sent when logging in
     */
    public static void uploadAvatarToContactive() {
        try {
            // Sleeps 500 ms on the calling thread before reading the path; if interrupted it
            // returns without uploading.
            Thread.sleep(500);
        } catch (Exception e) {
            logger.error(logTag, "Exception when thread is trying to sleep for 500s: ", e);
            return;
        }

        String avatarFilePath = SettingManager.getInstance().getUserAccountConfig().getPictureUriString();
        if (!TextUtils.isEmpty(avatarFilePath)) {
            File avatarFile = new File(avatarFilePath);
            // The stored picture string is used as a local file path and sent as image/jpg.
            RequestBody requestFileAvatar = RequestBody.create(MediaType.parse("image/jpg"), avatarFile);
            ContactiveServiceInterface contactiveService = NetworkManager.getInstance().getContactiveService();
            contactiveService.uploadRawContactPicture("user", SettingManager.getInstance().getUserAccountConfig().getUsername(),
                    requestFileAvatar, new Callback<ContactiveResponse<Boolean>>() {
                        @Override
                        public void onResponse(Call<ContactiveResponse<Boolean>> call, Response<ContactiveResponse<Boolean>> response) {
                            // The pending flag becomes the inverse of the server's boolean. A
                            // missing body or data, or a failed call, keeps the upload marked
                            // pending.
                            if (response.body() != null && response.body().getData() != null) {
                                SettingManager.getInstance().getGlobalSettings()
                                        .setAvatarUploadToContactivePending(!response.body().getData());
                            } else {
                                SettingManager.getInstance().getGlobalSettings().setAvatarUploadToContactivePending(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<ContactiveResponse<Boolean>> call, Throwable t) {
                            SettingManager.getInstance().getGlobalSettings().setAvatarUploadToContactivePending(true);
                        }
                    });
        }
    }

    /**
     * Sends a session to contactive if there is a user presenter and refreshes the user data
     *
     * @return false if the user is not logged in, otherwise true
     */
    public final boolean updateContactiveUserPresenter() {
        // A session is sent only when a presenter is already stored. refreshUserData always runs,
        // its result is ignored, and the method returns true even if that refresh fails.
        if (AccountHelper.getInstance().isNotLoggedIn())
            return false;
        if (contactiveAccountConfig.getContactiveUserPresenter() != null) {
            sendSession(false);
        }
        refreshUserData();
        return true;
    }

    /**
     * Gets the user presenter from contactive and stores it in {@link ContactiveAccountConfig}
     */
    public final boolean refreshUserData() {
        // Returns false for any error and leaves the stored presenter unchanged.
        try {
            FuzeResponse<ContactiveUserPresenter> userPresenterResponse = contactiveService.getUserPresenter();
            contactiveAccountConfig.setContactiveUserPresenter(userPresenterResponse.getData());
        } catch (Throwable throwable) {
            if (throwable instanceof UnauthorizedException) {
                logger.error(logTag, "Unauthorized user error ", throwable);
                BackendErrorHandler.handleThrowable(context, throwable);
            } else {
                logger.error(logTag, "Refresh User backend exception", throwable);
            }
            return false;
        }
        return true;
    }

    /**
     * Retrieves the user information of the current user using Contactive api service.
     * Upload the avatar to contactive if it hasn't been uploaded there yet
     */
    public final void refreshUserProfile() {
        try {
            List<PublicDirectory> recipients = getService().getRawContactByUsername("user",
                    SettingManager.getInstance().getUserAccountConfig().getUsername()).getData();
            if (recipients != null && recipients.get(0).getOrigins().size() > 0) {
                // While an avatar upload is pending, the upload runs instead of fetchUserInfo, so
                // profile fields and MixPanel properties are refreshed only when no upload is
                // pending.
                if (SettingManager.getInstance().getGlobalSettings().isAvatarUploadToContactivePending()) {
                    uploadAvatarToContactive();
                } else {
                    fetchUserInfo(recipients.get(0).getOrigins().get(0));
                    MixPanelEventsHelper.registerProperties();
                }
            }
        } catch (Throwable throwable) {
            if (throwable instanceof UnauthorizedException) {
                logger.error(logTag, "Unauthorized user error ", throwable);
                BackendErrorHandler.handleThrowable(context, throwable);
            } else {
                logger.error(logTag, "Error response Backend exception :", throwable);
            }
        }
    }

    //region Enumerations

    /**
     * Operation Type
     */
    private enum OperationType {
        OPERATION_UPLOAD, OPERATION_DELETE, OPERATION_UPDATE
    }

    /**
     * Exactly one of batch or item is set. queueUpload builds uploads with a batch and updates or
     * deletes with an item, and markOperationStatus and executeOperation read the matching field
     * for each type.
     */
    private static class ContactOperation {

        private final OperationType type;
        private final BatchRawContacts batch;
        private final ItemUpload item;

        ContactOperation(OperationType type, BatchRawContacts batch) {
            this.type = type;
            this.item = null;
            this.batch = batch;
        }

        ContactOperation(OperationType type, ItemUpload item) {
            this.type = type;
            this.item = item;
            this.batch = null;
        }

        final BatchRawContacts getBatch() {
            return batch;
        }

        final ItemUpload getItem() {
            return item;
        }

        final OperationType getType() {
            return type;
        }
    }
    //endregion

    private MainThreadBus getBus() {
        return mainThreadBus;
    }

    private ContactiveServiceInterface getService() {
        return contactiveService;
    }

    private static LogUtils getLogger() {
        return logger;
    }

    private static String getLogTag() {
        return logTag;
    }
}
