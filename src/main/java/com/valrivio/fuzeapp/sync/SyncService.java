package com.valrivio.fuzeapp.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valrivio.fuzeapp.data.util.LogUtils;

/**
 * Define a Service that returns an IBinder for the
 * sync adapter class, allowing the sync adapter
 * framework to call onPerformSync().
 */
public final class SyncService extends Service {

    // Storage for an instance of the sync adapter
    private SyncAdapter syncAdapter;

    private static final LogUtils logger = LogUtils.getInstance();

    private static final String logTag = LogUtils.makeLogTag(SyncService.class);

    @Override
    public final IBinder onBind(final Intent intent) {
        //Get the object that allows external processes to call onPerformSync().
        if (syncAdapter == null) {
            // Returning null gives the framework no binder, so no sync can run through this bind.
            logger.error(logTag, "[SYNC] mSyncAdapter is somehow null, onBind created before onCreate");
            return null;
        }

        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        logger.info(logTag, "[SYNC] SyncService is now created");
        // The adapter gets the application context, so it does not hold a reference to this
        // service.
        syncAdapter = new SyncAdapter(getApplicationContext(), false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        logger.info(logTag, "[SYNC] SyncService is now destroyed");
    }

}
