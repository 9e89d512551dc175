/*
 * Runs account syncs for the framework's sync service and hands the real work to SyncHelper. A
 * sync is skipped when there is no account, a call is active or a meeting is active. Syncs flagged
 * as initialization runs are only logged. The constructor also installs a process-wide default
 * handler for uncaught exceptions.
 */
package com.valrivio.fuzeapp.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;

import java.util.regex.Pattern;

public final class SyncAdapter extends AbstractThreadedSyncAdapter {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(SyncAdapter.class);
    private static final Pattern maskingPattern = Pattern.compile("(.).*?(.?)@");
    private final Context context;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        this.context = context;
        // Set on each construction, replacing any default handler installed before for every
        // thread in the process.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Process-wide catch-all handler: uncaught exceptions are only logged instead of crashing
                logger.error(logTag, "[SYNC] Uncaught sync exception, suppressing UI in release build.", e);
            }
        });
    }

    @Override
    public final void onPerformSync(final Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        final boolean initializationSync = extras.getBoolean("initialize", false);
        final boolean nativeDataSync = extras.getBoolean("com.valrivio.fuzeapp.EXTRA_SYNC_USER_NATIVE_DATA", false);

        // Returns without touching syncResult, so a skipped run reports no errors or stats.
        if (account == null || SipFacade.hasAtLeastOneActiveCall() || MeetingUtils.isMeetingActive()) {
            logger.debug(logTag, "[SYNC] onPerformSync cannot be done");
            return;
        }
        String maskedAccount = maskingPattern.matcher(account.name).replaceAll("$1...$2@");
        logger.info(logTag, "[SYNC] Beginning sync for account " + maskedAccount + ", forceNativeData=" + nativeDataSync + " initialize=" + initializationSync);
        // A fresh SyncHelper runs each non-initialization sync and records its outcome in
        // syncResult.
        if (!initializationSync) {
            new SyncHelper(context).performSync(syncResult, account, extras);
        }

    }
}
