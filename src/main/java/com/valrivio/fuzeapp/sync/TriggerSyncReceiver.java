/*
 * Turns a broadcast into a sync request for the stored account; an intent flag picks a
 * native-data-only sync that cancels any pending or active one and runs expedited, or else a plain
 * request.
 */
package com.valrivio.fuzeapp.sync;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrivio.fuzeapp.authenticator.AccountHelper;

/**
 * The manual sync trigger broadcast receiver.
 */
public class TriggerSyncReceiver extends BroadcastReceiver {

    public static final String EXTRA_SYNC_USER_NATIVE_ONLY = "com.valrivio.fuzeapp.EXTRA_SYNC_USER_NATIVE_DATA";

    @Override
    public final void onReceive(final Context context, final Intent intent) {

        // No stored account means the broadcast is ignored.
        if (!AccountHelper.getInstance().accountExists()) {
            return;
        }
        final Account account = AccountHelper.getInstance().getAccount();
        if (account != null) {
            final boolean nativeOnly = intent.getBooleanExtra(EXTRA_SYNC_USER_NATIVE_ONLY, false);

            // A missing extra reads as false, giving the plain request.
            if (nativeOnly) {
                SyncHelper.requestSyncNow(account, true);
            } else {
                // Empty extras carry no manual, expedited or native-only flag, so performSync
                // treats this as a full sync.
                ContentResolver.requestSync(account, "com.valrivio.fuzeapp.data", new Bundle());
            }
        }
    }
}
