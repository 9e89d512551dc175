/*
 * Maintains the table of known external sources, which holds per-field weights, flags and the
 * Android package names mapped to each source, in a content provider and an in-memory cache. init
 * queues loadTask on a single worker thread. loadTask reads the provider through queryCached. If
 * package rows exist and a sync time is recorded, it only asks the remote service for updates when
 * the last sync is over a day old. Otherwise it seeds the provider from a packaged raw resource
 * through buildCache, records the sync time and asks the remote service. Remote responses with a
 * higher revision are written through the same buildCache path. fetchExternalSourcesCached blocks
 * until the latest queued load finishes.
 */
package com.valrivio.fuzeapp.data.io.manager;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.valrivio.fuzeapp.data.io.query.ExternalSourcesQueries;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.FileUtils;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.externalsource.Descriptor;
import com.valrivio.fuzeapp.domain.model.externalsource.ExternalSource;
import com.valrivio.fuzeapp.domain.model.externalsource.ExternalSourcesCached;
import com.valrivio.fuzeapp.domain.model.externalsource.ExternalSourcesResponse;
import com.valrivio.fuzeapp.domain.model.externalsource.Weight;
import com.valrivio.fuzeapp.domain.service.AmazonS3ServiceInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ExternalSourcesManager {
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("SourcesHelper");

    // External sources data
    private Context context;
    /**
     * Set only by loadTask and reset on the executor thread. buildCache, when called from the
     * remote callback, returns a fresh cache without assigning it here.
     */
    private ExternalSourcesCached cached;
    /**
     * Raw resource holding a packaged ExternalSourcesResponse, used to seed the provider when no
     * usable local data exists.
     */
    private int rawResourceId;

    // Process variables
    private long lastSyncTimestamp;
    private int revision;
    /**
     * Assigned by init and reset; fetchExternalSourcesCached waits on whichever task was submitted
     * last.
     */
    private Future<ExternalSourcesCached> future;
    /**
     * The seeding branch runs when the provider has no package rows or lastSyncTimestamp is 0,
     * which is the case for a first run or after reset. In that branch the packaged file is
     * applied, the sync time is written and the remote service is asked.
     */
    private final Callable<ExternalSourcesCached> loadTask = new Callable<ExternalSourcesCached>() {
        @Override
        public ExternalSourcesCached call() throws Exception {
            // Load database cache
            cached = queryCached(false);

            // Validate request
            if (cached.getExternalSourcePackages().size() != 0 && lastSyncTimestamp != 0) {
                // Request sources each 24hr
                long timeSinceUpdate = System.currentTimeMillis() - lastSyncTimestamp;
                // 24 * 60 * 60 * 1000 is 86,400,000 ms. A last sync 25 hours ago triggers a remote
                // request, while one 3 hours ago returns the stored data unchanged.
                if (timeSinceUpdate > 24 * 60 * 60 * 1000) {
                    // The remote result arrives asynchronously, so the cache this task returns
                    // does not include it.
                    requestRemoteSources();
                }
            } else {
                // We load the sources file
                cached = buildCache(FileUtils.rawToGson(context, rawResourceId, ExternalSourcesResponse.class));

                // Persist sync timestamp
                updateSyncTimestamp();

                // Request remote sources
                requestRemoteSources();
            }

            // If the packaged file yields no response object, buildCache returns null and this
            // load returns null too.
            return cached;
        }
    };
    /**
     * One worker thread, so a reset always runs after any load queued before it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    // Services
    private final GlobalSettings settings;
    private final AmazonS3ServiceInterface s3Service;

    /**
     * The revision is read from settings only here. buildCache keeps it current after each
     * applied batch, and the comparison in requestRemoteSources uses this field.
     */
    private ExternalSourcesManager() {
        settings = SettingManager.getInstance().getGlobalSettings();
        lastSyncTimestamp = settings.getExternalSourcesTimestampLastSynced();
        revision = settings.getExternalSourcesRevision();
        s3Service = NetworkManager.getInstance().getAmazonS3Service();
    }

    public static synchronized ExternalSourcesManager getInstance() {
        return SingletonHolder.getSingleton();
    }

    //------------------------------------------------------------------------
    // Manager methods
    //------------------------------------------------------------------------

    /**
     * Await request for external sources. This implies that we called get() on the
     * external source and will wait until we are done with our processing.
     *
     * @return External sources cached.
     */
    public synchronized ExternalSourcesCached fetchExternalSourcesCached() throws ExecutionException, InterruptedException {
        // init must have run, because future is assigned there; an exception from the load reaches
        // the caller unchanged.
        return future.get();
    }

    /**
     * Turns a response into one batch of inserts, applies it, and then re-reads the provider. A
     * null response returns null without touching the provider.
     */
    private ExternalSourcesCached buildCache(final ExternalSourcesResponse response) {
        if (response == null) {
            return null;
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // The map key is the source id. It is written as the _id of the source row and as the
        // external_source_id of each of that source's package rows.
        for (Map.Entry<String, ExternalSource> sources : response.getExternalSources().entrySet()) {
            ExternalSource source = sources.getValue();
            Weight weight = source.getWeight();

            // Create known external sources
            ContentProviderOperation.Builder builder = ContentProviderOperation.
                    newInsert(FuzeContract.ExternalSources.CONTENT_URI);
            builder.withValue("_id", sources.getKey().toString());
            builder.withValue("external_source_about_weight", weight.getAbout());
            builder.withValue("external_source_address_weight", weight.getAddress());
            builder.withValue("external_source_event_weight", weight.getEvent());
            builder.withValue("external_source_education_weight", weight.getEducation());
            builder.withValue("external_source_email_weight", weight.getEmail());
            builder.withValue("external_source_name_weight", weight.getName());
            builder.withValue("external_source_phone_weight", weight.getPhone());
            builder.withValue("external_source_picture_weight", weight.getPicture());
            builder.withValue("external_source_status_weight", weight.getStatusUpdate());
            builder.withValue("external_source_url_weight", weight.getUrl());
            builder.withValue("external_source_work_weight", weight.getWork());
            // Boolean flags are stored as 1 or 0, and readSource converts them back by comparing
            // with 1.
            builder.withValue("external_source_global", source.isGlobal() ? 1 : 0);
            builder.withValue("external_source_universal", source.isUniversal() ? 1 : 0);
            builder.withValue("external_source_syncable", source.isSyncable() ? 1 : 0);
            builder.withValue("external_source_visible", source.getVisible());
            builder.withValue("external_source_primary", source.getPrimary());
            // Lets the provider yield its transaction between operations in this possibly long
            // batch.
            builder.withYieldAllowed(true);
            operations.add(builder.build());

            // Create known external source package names
            for (Descriptor packages : source.getDescriptors()) {
                // Only descriptors whose device is "android" become package rows; descriptors for
                // any other device are ignored.
                if ("android".equals(packages.getDevice())) {
                    builder = ContentProviderOperation.
                            newInsert(FuzeContract.ExternalSourcePackages.CONTENT_URI);
                    builder.withValue("_id", packages.getName());
                    builder.withValue("external_source_id", sources.getKey().toString());
                    builder.withYieldAllowed(true);
                    operations.add(builder.build());
                }
            }
        }

        // Attempt to persist data
        try {
            // All inserts go to the provider in a single applyBatch call on this authority.
            context.getContentResolver().applyBatch("com.valrivio.fuzeapp.data", operations);
            // Persist revision number
            settings.setExternalSourcesRevision(response.getRevision());
            revision = response.getRevision();
        } catch (RemoteException | OperationApplicationException e) {
            // On success or failure alike, the provider is then re-read with rebuild set, so the
            // result shows whatever rows are actually stored.
            logger.warn(logTag, "Remote Sources: Error saving data ", e);
        }

        // Read updated data
        return queryCached(true);
    }

    /**
     * This will update our internal sources and add any new sources found in the
     * external sources file.
     *
     * NOTE: Sources are only added, not deleted or updated.
     */
    private void requestRemoteSources() {
        s3Service.getExternalSources(new Callback<ExternalSourcesResponse>() {
            @Override
            public void onResponse(Call<ExternalSourcesResponse> call, Response<ExternalSourcesResponse> response) {
                // A non-successful HTTP response is logged with its error body, and nothing is
                // written.
                if (response.isSuccessful()) {
                    // Process returned external sources
                    ExternalSourcesResponse body = response.body();
                    // The body is applied only when its revision is newer than the last applied
                    // one. The cache that buildCache returns is dropped here; the rows
                    // are still in the provider for the next rebuild.
                    if (body != null && body.getRevision() > revision) {
                        // With a stored revision of 5, a body at revision 5 is ignored, while one
                        // at 6 is written and the revision becomes 6.
                        buildCache(body);
                    }
                } else {
                    // Failed to obtain it
                    String error = "Error: Loading external sources from server: " +
                            response.errorBody();
                    logger.warn(logTag, error);
                }
            }

            @Override
            public void onFailure(Call<ExternalSourcesResponse> call, Throwable t) {
                // Failed while communicating with server
                String error = "Error: Loading external sources from server (network) ";
                logger.warn(logTag, error, t);
            }
        });
        // The sync time advances as soon as the request is issued, before any callback runs, so a
        // load within the next 24 hours will not ask again even if this request fails.
        updateSyncTimestamp();
    }

    /**
     * This will initialize the external sources manager by queuing our initialization
     * process to run on the background.
     *
     * @param context Application context.
     * @param rawResourceId Packaged raw data to be used.
     */
    public void init(Context context, int rawResourceId) {
        this.context = context;
        this.rawResourceId = rawResourceId;
        // Queued on the same single-thread executor as reset, so later loads wait behind this one.
        future = executor.submit(loadTask);
    }

    public void reset() {
        // Clearing the timestamp and the cache forces loadTask into the seeding branch. The
        // packaged file is reapplied, the sync time renewed and the remote service asked again.
        future = executor.submit(new Callable<ExternalSourcesCached>() {
            @Override
            public ExternalSourcesCached call() throws Exception {
                lastSyncTimestamp = 0;
                cached = null;
                return loadTask.call();
            }
        });
    }

    /**
     * Update our last synced timestamp and store the values.
     */
    private void updateSyncTimestamp() {
        // The field is read by the next loadTask; the stored setting is read by the constructor
        // when the singleton is next created.
        lastSyncTimestamp = System.currentTimeMillis();
        // Update the current timestamp
        settings.setExternalSourcesTimestampLastSynced(lastSyncTimestamp);
    }

    /**
     * Query cache's external source data.
     * @param rebuild Flag to rebuild internal cache.
     * @return Cached external source data.
     */
    private ExternalSourcesCached queryCached(boolean rebuild) {
        // Without rebuild, an existing cache is returned as is; buildCache passes true so that
        // freshly written rows are read.
        if (!rebuild && cached != null) {
            return cached;
        }

        ExternalSourcesCached node = new ExternalSourcesCached();

        // Load external sources
        Cursor cursor = context.getContentResolver().query(
                ExternalSourcesQueries.ExternalSourcesQuery.URI,
                ExternalSourcesQueries.ExternalSourcesQuery.PROJECTION.toArray(
                        new String[ExternalSourcesQueries.ExternalSourcesQuery.PROJECTION.size()]),
                null, null, null
        );
        // If the query returns no cursor, the node's sources map is never set.
        if (cursor != null) {
            try {
                HashMap<String, ExternalSource> externalSources = new HashMap<>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ExternalSource source = readSource(cursor);
                    // Rows with the same source id overwrite each other, so the last row read
                    // wins.
                    externalSources.put(source.getSourceId(), source);
                    cursor.moveToNext();
                }
                node.setExternalSources(externalSources);
            } finally {
                cursor.close();
            }
        }

        // Load external sources packages
        cursor = context.getContentResolver().query(
                ExternalSourcesQueries.ExternalSourcePackagesQuery.URI,
                ExternalSourcesQueries.ExternalSourcePackagesQuery.PROJECTION.toArray(
                        new String[ExternalSourcesQueries.ExternalSourcePackagesQuery.PROJECTION.size()]),
                null, null, null
        );
        if (cursor != null) {
            try {
                HashMap<String, String> externalSourcesPackages = new HashMap<>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String _id = cursor.getString(ExternalSourcesQueries.ExternalSourcePackagesQuery.EXTERNAL_SOURCE_PACKAGE);
                    String source = cursor.getString(ExternalSourcesQueries.ExternalSourcePackagesQuery.EXTERNAL_SOURCE_ID);
                    // The map goes from package name to source id; a package listed under two
                    // sources keeps only the source from the last row read.
                    externalSourcesPackages.put(_id, source);
                    cursor.moveToNext();
                }
                node.setExternalSourcePackages(externalSourcesPackages);
            } finally {
                cursor.close();
            }
        }

        return node;
    }

    /**
     * Columns are read by the fixed indices in ExternalSourcesQuery, so those indices must match
     * the order of its PROJECTION used in queryCached.
     */
    private ExternalSource readSource(Cursor cursor) {
        ExternalSource source = new ExternalSource();
        source.setSourceId(cursor.getString(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_ID));
        source.setVisible(cursor.getInt(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_VISIBLE));
        source.setGlobal(cursor.getInt(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_GLOBAL) == 1);
        source.setUniversal(cursor.getInt(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_UNIVERSAL) == 1);
        source.setSyncable(cursor.getInt(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_SYNCABLE) == 1);
        source.setPrimary(cursor.getString(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_PRIMARY));

        Weight weight = new Weight();
        weight.setAbout(cursor.getInt(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_ABOUT_WEIGHT));
        weight.setAddress(cursor.getInt(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_ADDRESS_WEIGHT));
        weight.setEvent(cursor.getInt(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_EVENT_WEIGHT));
        weight.setEducation(cursor.getInt(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_EDUCATION_WEIGHT));
        weight.setEmail(cursor.getInt(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_EMAIL_WEIGHT));
        weight.setName(cursor.getInt(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_NAME_WEIGHT));
        weight.setPhone(cursor.getInt(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_PHONE_WEIGHT));
        weight.setPicture(cursor.getInt(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_PICTURE_WEIGHT));
        weight.setStatusUpdate(cursor.getInt(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_STATUS_WEIGHT));
        weight.setUrl(cursor.getInt(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_URL_WEIGHT));
        weight.setWork(cursor.getInt(ExternalSourcesQueries.ExternalSourcesQuery.EXTERNAL_SOURCE_WORK_WEIGHT));
        source.setWeight(weight);
        return source;
    }

    // region | Singleton Holder |
    private static class SingletonHolder {
        /**
         * Created on the first getSingleton call; the constructor then reads the stored revision
         * and sync time once.
         */
        private static final ExternalSourcesManager instance = new ExternalSourcesManager();

        static ExternalSourcesManager getSingleton() {
            return instance;
        }
    }
    // endregion | Singleton Holder |
}
