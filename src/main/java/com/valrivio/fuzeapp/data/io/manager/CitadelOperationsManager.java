/*
 * Keeps an in-memory cache of voicemail history rows that are not marked deleted, and turns
 * incoming voicemail items into content-provider insert operations. init stores the Context weakly
 * and queues loadTask on a single worker thread. loadTask calls buildVoicemailCache, which queries
 * the provider and fills the cache through readVoicemailItemFromDatabase. reset queues a task that
 * clears the cache and reloads it. addOrUpdateVoicemail blocks through awaitCached until the
 * latest queued load finishes, then skips any item whose revision matches the cached copy. init
 * must run before any voicemail read, because awaitCached waits on the future that init sets.
 */
package com.valrivio.fuzeapp.data.io.manager;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.citadel.HistoryRelationsCached;
import com.valrivio.fuzeapp.domain.model.citadel.voicemail.VoicemailItem;
import com.valrivio.fuzeapp.domain.model.citadel.voicemail.VoicemailPayload;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class CitadelOperationsManager {
    private static final LogUtils logger = LogUtils.getInstance();

    /**
     * Held weakly so the process-wide singleton does not keep the caller's Context reachable; once
     * that Context is collected, buildVoicemailCache returns null instead of querying.
     */
    private WeakReference<Context> contextRef;
    /**
     * Written by loadTask and cleared by the reset task, both on the executor thread, so two loads
     * never assign it at the same time.
     */
    private HistoryRelationsCached cached;
    private Future<HistoryRelationsCached> future;
    /**
     * Shared by init and reset; because buildVoicemailCache first returns any existing cache,
     * running this task again without clearing cached reuses the earlier result.
     */
    private final Callable<HistoryRelationsCached> loadTask = new Callable<HistoryRelationsCached>() {
        @Override
        public HistoryRelationsCached call() throws Exception {
            cached = buildVoicemailCache();
            return cached;
        }
    };
    /**
     * One worker thread runs the queued loads in submission order, so a reset queued after init
     * starts only after the first load finishes.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private CitadelOperationsManager() {
    }

    public static synchronized CitadelOperationsManager getInstance() {
        return SingletonHolder.getSingleton();
    }

    //------------------------------------------------------------------------
    // Manager methods
    //------------------------------------------------------------------------
    synchronized private HistoryRelationsCached awaitCached() {
        try {
            // Blocks the caller until the most recently queued load completes; an interrupted wait
            // or a failed load is logged and replaced by an empty cache rather than thrown.
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            logger.error("CitadelOperationsManager", "Citadel read process", e);
            return new HistoryRelationsCached();
        }
    }

    private HistoryRelationsCached buildVoicemailCache() {
        // A cache that is already built is returned without a query; reset clears it first so that
        // the next load re-reads the provider.
        if (cached != null) {
            return cached;
        }

        if (contextRef == null || contextRef.get() == null) {
            return null;
        }

        HistoryRelationsCached node = new HistoryRelationsCached();
        long start = System.currentTimeMillis();
        Context context = contextRef.get();

        // Only rows whose deleted_status is 0 are selected, so items stored as deleted are left
        // out of the cache.
        Cursor cursor = context.getContentResolver().query(FuzeContract.Voicemails.CONTENT_URI,
                                                           null,
                                                           "deleted_status" +
                                                                   "=?", new String[] {String.valueOf(0)},
                                                           null);
        if (cursor != null) {
            try {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    // Each row goes through readVoicemailItemFromDatabase, which reverses the
                    // column mapping written in addOrUpdateVoicemail.
                    node.addOrUpdateVoicemailToCache(readVoicemailItemFromDatabase(cursor));
                }
            } finally {
                cursor.close();
            }
        }

        // We want to track the time it takes
        long finish = System.currentTimeMillis() - start;
        String counts = "History Voicemails cached " + node.getCountVoicemails() +
                "  Time: " + finish + "ms";
        logger.debug("CitadelOperationsManager", counts);
        return node;
    }

    /**
     * Must be called before any voicemail read, since awaitCached waits on the future assigned
     * here.
     */
    public void init(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.future = executor.submit(loadTask);
    }

    /**
     * Queues a fresh load on the executor. Later reads wait for it.
     */
    public synchronized void reset() {
        // Clearing cached inside the queued task keeps the clear in order with other loads on the
        // executor, and it makes buildVoicemailCache query again.
        this.future = executor.submit(new Callable<HistoryRelationsCached>() {
            @Override
            public HistoryRelationsCached call() throws Exception {
                cached = null;
                return loadTask.call();
            }
        });
    }

    //------------------------------------------------------------------------
    // Voicemail methods
    //------------------------------------------------------------------------
    // Begin Voicemail methods
    public void addOrUpdateVoicemail(ArrayList<ContentProviderOperation> operations, VoicemailItem item) {
        // First verify that we actually have a different item and update
        if (awaitCached().containsVoicemailItem(item)
                && awaitCached().getVoicemailItem(item).getRevision() == item.getRevision()) {
            // The cached copy has the same revision, so no operation is added. For example, cached
            // revision 7 and incoming 7 returns here, while incoming 8 falls through. The
            // in-memory cache is not changed by this method.
            return;
        }

        // Update/Insert items
        ContentProviderOperation.Builder builder;
        // An insert operation is always appended to the caller's batch; applying it is left to the
        // caller.
        builder = ContentProviderOperation.newInsert(FuzeContract.Voicemails.CONTENT_URI);
        builder.withValue("sync_status", item.getSyncStatus());
        builder.withValue("deleted_status", item.isDeleted() ? 1 : 0);
        builder.withValue("history_revision", item.getRevision());
        builder.withValue("history_id", item.getItemId());
        builder.withValue("history_origin_itemid", item.getOriginItemId());
        builder.withValue("history_origin_name", item.getOriginName());
        builder.withValue("history_timestamp", item.getCreated());
        // This column comes from isRead and history_info10 from isListened.
        builder.withValue("history_info13", !item.getPayload().isRead() ? 1 : 0); // Switch state. isRead -> is unread
        builder.withValue("history_info10", !item.getPayload().isListened() ? 1 : 0); // Switch state. isListened -> is unheard
        builder.withValue("history_info7", item.getPayload().getDuration());
        builder.withValue("history_info14", 0);

        String normalizedNumber;
        // The E.164 caller id is preferred; the raw caller id is used only when the E.164 one is
        // null or empty.
        String callerId = item.getPayload().getCallerIdE164();
        if (TextUtils.isEmpty(callerId)) {
            callerId = item.getPayload().getCallerId();
        }

        // When both caller ids are empty, the three number columns are left unset on this insert.
        if (!TextUtils.isEmpty(callerId)) {
            // A private number is stored as "-1", and that value is normalized and min-matched in
            // place of a real number.
            callerId = PhoneUtils.isPrivateNumber(callerId) ? "-1" : callerId;
            normalizedNumber = PhoneUtils.normalizeNumber(callerId);
            // The min-match column holds the platform's caller-ID min-match form of the normalized
            // number, used for loose number lookup.
            String phoneMinMatch = PhoneNumberUtils.toCallerIDMinMatch(normalizedNumber);
            builder.withValue("history_info1", callerId);
            builder.withValue("history_info2", normalizedNumber);
            builder.withValue("history_info3", phoneMinMatch);
        }

        String userNumber = item.getPayload().getUserPhoneNumber();
        if (!TextUtils.isEmpty(userNumber)) {
            // The user number column is written only when the payload has a non-empty value.
            builder.withValue("history_info8", userNumber);
        }

        operations.add(builder.build());
    }

    /**
     * Reads the row the cursor currently points at; the caller moves and closes the cursor.
     */
    public VoicemailItem readVoicemailItemFromDatabase(Cursor cursor) {
        VoicemailItem item = new VoicemailItem();
        // The first column is read by position as the local row id; every other field is looked up
        // by column name.
        item.setId(cursor.getLong(0));
        item.setItemId(cursor.getLong(cursor.getColumnIndex("history_id")));
        item.setType("voicemail");
        item.setSyncStatus(cursor.getInt(cursor.getColumnIndex("sync_status")));
        item.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted_status")) == 1);
        item.setRevision(cursor.getLong(cursor.getColumnIndex("history_revision")));
        item.setOriginName(cursor.getString(cursor.getColumnIndex("history_origin_name")));
        item.setOriginItemId(cursor.getString(cursor.getColumnIndex("history_origin_itemid")));
        item.setCreated(cursor.getLong(cursor.getColumnIndex("history_timestamp")));

        VoicemailPayload payload = new VoicemailPayload();
        // history_timestamp fills both the item's creation time and the payload date.
        payload.setDate(cursor.getLong(cursor.getColumnIndex("history_timestamp")));
        // history_info1 holds whichever caller id was written: the E.164 one, the raw one, or
        // "-1". Any of these is loaded as callerIdE164.
        payload.setCallerIdE164(cursor.getString(cursor.getColumnIndex("history_info1")));
        payload.setUserPhoneNumber(cursor.getString(cursor.getColumnIndex("history_info8")));
        payload.setPhoneMinMatch(cursor.getString(cursor.getColumnIndex("history_info3")));
        payload.setPhoneNormalized(cursor.getString(cursor.getColumnIndex("history_info2")));
        payload.setDuration(cursor.getLong(cursor.getColumnIndex("history_info7")));
        payload.setRead(cursor.getLong(cursor.getColumnIndex("history_info13")) == 0);
        payload.setListened(cursor.getLong(cursor.getColumnIndex("history_info10")) == 0);

        item.setPayload(payload);
        return item;
    }
    // End Voicemail methods

    // region | Singleton Holder |
    private static class SingletonHolder {
        /**
         * The holder class initializes on the first getSingleton call, so exactly one instance is
         * created lazily.
         */
        private static final CitadelOperationsManager instance = new CitadelOperationsManager();

        static CitadelOperationsManager getSingleton() {
            return instance;
        }
    }
    // endregion | Singleton Holder |
}
