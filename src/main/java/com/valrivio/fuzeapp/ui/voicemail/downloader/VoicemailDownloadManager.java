/*
 * Coordinates voicemail downloads for chat and history items, and updates their listened and
 * deleted state in the content provider. A download request first checks the local cache, then
 * drops items already in flight, then asks the user about carrier data when not on Wi-Fi. Only
 * after that does it start a background task, whose result comes back through the callback methods
 * that notify the delegate. A static set of in-flight history ids is shared by every instance, so
 * the same voicemail is not fetched twice at once. The mark methods queue batched provider updates
 * that, on completion, post bus events and request a sync.
 */
package com.valrivio.fuzeapp.ui.voicemail.downloader;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ContactSyncDoneEvent;
import com.valrivio.fuzeapp.data.bus.event.voicemail.VoicemailChangedEvent;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.util.DbAsyncHandler;
import com.valrivio.fuzeapp.data.util.DbAsyncListener;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.sync.SyncHelper;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.model.VoicemailHistoryItem;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.google.common.collect.Lists;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * History ids are derived only from NGChatItem (by parsing its string id) and
 * VoicemailHistoryItem; any other item type maps to history id 0.
 */
public class VoicemailDownloadManager<T> implements VoicemailDownloadCallback<T> {

    private static final LogUtils log = LogUtils.getInstance();

    private static final String logTag = LogUtils.makeLogTag(VoicemailDownloadManager.class);

    private final Context context;

    private final VoicemailDownloadDelegate delegate;

    /**
     * History ids with a download in progress. It is static, so every manager instance sees the
     * same set; entries are added in startDownload and removed by either completion callback.
     */
    private static final WeakHashMap<Long, Object> downloadingIds = new WeakHashMap<>();

    public VoicemailDownloadManager(final VoicemailDownloadDelegate delegate, final Context context) {
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * Always passes true, so the delegate's initDownloadVoicemail runs before the task starts.
     */
    public final void downloadVoicemail(final T voicemailId) {
        downloadVoicemail(voicemailId, true);
    }

    public final void downloadVoicemail(final T voicemailId, boolean canRemoveVoicemail) {
        final long historyId;
        // For example, an NGChatItem whose id is "42" yields 42, and the cache check below looks
        // for 42.wav; a non-numeric id throws NumberFormatException here.
        if (voicemailId instanceof NGChatItem) {
            NGChatItem chatItem = (NGChatItem) voicemailId;
            historyId = Long.parseLong(chatItem.getId());
        } else if (voicemailId instanceof VoicemailHistoryItem) {
            VoicemailHistoryItem item = (VoicemailHistoryItem) voicemailId;
            historyId = item.getHistoryItemId();
        } else {
            historyId = 0;
        }

        // A cached file short-circuits everything: the success path runs synchronously, with no
        // dialog shown and no network request made.
        if (VoicemailUtils.voicemailFileExists(String.valueOf(historyId))) {
            downloadVoicemailSuccess(voicemailId);
            return;
        }

        // A second request for an id that is still downloading is dropped silently, and the
        // delegate gets no callback for it.
        if (downloadingIds.containsKey(historyId)) {
            return;
        }

        final NetworkInfoFacade networkFacade = new NetworkInfoFacade();

        // The dialog appears only when off Wi-Fi while the carrier setting is off. Once the user
        // picks the always option, that setting becomes true and later calls go straight to the
        // download.
        if (!networkFacade.isWifiConnection() && !SettingManager.getInstance().getGlobalSettings().isVoicemailOnCarrier()) {
            new MaterialDialog.Builder(context)
                    .title(R.string.play_voicemail_over_carrier)
                    .items(R.array.play_voicemail_over_carrier)
                    .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> onCarrierChoice(historyId, voicemailId, canRemoveVoicemail, dialog, view, which, text))
                    .cancelListener(this::onDialogDismissed)
                    .positiveText(R.string.choose)
                    .backgroundColor(ResourceUtils.getColor(context, R.color.pop_up_color))
                    .show();
        } else {
            // The delegate receives true whenever a download is about to start; it receives false
            // only when the user declines or cancels the dialog.
            delegate.updateUIBeforePlaying(true);
            startDownload(historyId, voicemailId, canRemoveVoicemail);
        }
    }

    /**
     * Runs only after the cache, in-flight and network checks have allowed the download;
     * canRemoveVoicemail only decides whether the delegate's initDownloadVoicemail is called
     * first.
     */
    private void startDownload(long id, T voicemailId, boolean canRemoveVoicemail) {
        if (canRemoveVoicemail) {
            if (null != delegate) {
                delegate.initDownloadVoicemail();
            }
        }
        executeDownloadTask(voicemailId);

        // The id is marked in flight after the task is queued. The lock guards concurrent puts,
        // because WeakHashMap itself is not synchronized.
        synchronized (downloadingIds) {
            // The value is the boxed key itself, which keeps the weakly held key reachable.
            final Long key = id;
            downloadingIds.put(key, key);
        }
    }

    private void executeDownloadTask(T voicemailId) {
        new VoicemailDownloadTask<>(voicemailId, this).execute();
    }

    /**
     * Called by the task on completion, and directly by downloadVoicemail when the file is already
     * cached. It resolves the history id the same way, so the in-flight entry can be cleared and
     * the delegate told which voicemail is ready.
     */
    @Override
    public final void downloadVoicemailSuccess(Object voicemailId) {
        long historyId = 0;
        if (voicemailId instanceof NGChatItem) {
            NGChatItem chatItem = (NGChatItem) voicemailId;
            historyId = Long.parseLong(chatItem.getId());
        } else if (voicemailId instanceof VoicemailHistoryItem) {
            VoicemailHistoryItem item = (VoicemailHistoryItem) voicemailId;
            historyId = item.getHistoryItemId();
        }
        if (delegate != null) {
            log.debug(logTag, "Voicemail downloaded success: " + historyId);
            delegate.managerDownloadSuccess(historyId);
        }
        // Removing the entry lets a later request download this id again; on a cached hit the id
        // was never added, so this does nothing.
        downloadingIds.remove(historyId);
    }

    /**
     * Mirrors the success path but passes no id to the delegate; clearing the entry lets the same
     * voicemail be requested again.
     */
    @Override
    public final void downloadVoicemailFailure(Object voicemailId) {
        long historyId = 0;
        if (voicemailId instanceof NGChatItem) {
            NGChatItem chatItem = (NGChatItem) voicemailId;
            historyId = Long.parseLong(chatItem.getId());
        } else if (voicemailId instanceof VoicemailHistoryItem) {
            VoicemailHistoryItem item = (VoicemailHistoryItem) voicemailId;
            historyId = item.getHistoryItemId();
        }
        if (delegate != null) {
            log.debug(logTag, "Voicemail downloaded error: " + historyId);
            delegate.managerDownloadError();
        }
        downloadingIds.remove(historyId);
    }

    /**
     * Package-level entry point used after batch updates, so that rows flagged PENDING_SYNC get a
     * sync request.
     */
    static void triggerManualSync() {
        requestManualSyncIfIdle();
    }

    /**
     * Requests a manual sync unless a sync is already in progress for the current account.
     */
    private static void requestManualSyncIfIdle() {

        // Only issue the sync request if there is no active sync
        final Account account = AccountHelper.getInstance().getAccount();
        if (null != account) {
            // The authority checked here is the same one the batch operations below run against.
            if (ContentResolver.isSyncActive(account, "com.valrivio.fuzeapp.data")) {
                log.debug(logTag, "Ignoring manual sync request from GCM because a sync is already in progress.");
                return;
            }

            SyncHelper.requestManualSync(account);
        }
    }

    /**
     * Handles the carrier-data choice. Index 0 downloads this once, and index 1 also saves the
     * carrier setting so future downloads skip the dialog. Index 2, or any other index, leaves the
     * download unstarted and tells the delegate false.
     */
    private boolean onCarrierChoice(long historyId, T voicemailId, boolean canRemoveVoicemail, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        switch (which) {
            case 0:
                delegate.updateUIBeforePlaying(true);
                startDownload(historyId, voicemailId, canRemoveVoicemail);
                break;
            case 1:
                delegate.updateUIBeforePlaying(true);
                SettingManager.getInstance().getGlobalSettings().setVoicemailOnCarrier(true);
                startDownload(historyId, voicemailId, canRemoveVoicemail);
                break;
            case 2:
            default:
                delegate.updateUIBeforePlaying(false);
                break;
        }
        return true;
    }

    /**
     * Cancelling the dialog, for example with back, is treated the same as declining.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        delegate.updateUIBeforePlaying(false);
    }

    /**
     * Wraps a single item so that both overloads share one batch path.
     */
    public final void markListened(T voicemailId, boolean listened) {
        List<T> voicemailIds = new ArrayList<>();
        voicemailIds.add(voicemailId);
        markListened(voicemailIds, listened);
    }

    public final void markListened(List<T> voicemails, boolean listened) {
        ArrayList<ContentProviderOperation> operationList = Lists.newArrayList();
        for (T voicemailId : voicemails) {

            long historyId = 0;
            if (voicemailId instanceof NGChatItem) {
                NGChatItem chatItem = (NGChatItem) voicemailId;
                historyId = Long.parseLong(chatItem.getId());
            } else if (voicemailId instanceof VoicemailHistoryItem) {
                VoicemailHistoryItem item = (VoicemailHistoryItem) voicemailId;
                historyId = item.getHistoryItemId();
            }

            final ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(FuzeContract.Voicemails.CONTENT_URI);
            // Only rows whose history_info10 currently equals the requested flag match, and both
            // columns are set to the opposite value. For listened=true, a row with
            // history_info10=1 becomes 0, while a row already at 0 is not touched.
            builder.withSelection("history_id=? AND history_info10=? ", new String[]{String.valueOf(historyId), listened ? String.valueOf(1) : String.valueOf(0)});
            builder.withValue("history_info13", (!listened ? 1 : 0));
            builder.withValue("history_info10", (!listened ? 1 : 0));
            // PENDING_SYNC marks the row for the sync that is requested once the batch completes.
            builder.withValue("sync_status", FuzeContract.SyncStatus.PENDING_SYNC);

            operationList.add(builder.build());
        }
        // An empty input list issues no batch and posts no events.
        if (operationList.size() > 0) {
            DbAsyncListener listener = new DbAsyncListener<VoicemailHistoryItem>() {
                @Override
                public void onBatchOperationComplete(int cookie, VoicemailHistoryItem owner, ContentProviderResult[] result) {
                    // Events and the sync request follow any non-null result. result.length is the
                    // number of operations in the batch, which is one per item, not the number of
                    // rows changed.
                    if (null != result) {
                        BusProvider.getInstance().post(new VoicemailChangedEvent(result.length));
                        BusProvider.getInstance().post(new ContactSyncDoneEvent());
                        triggerManualSync();
                    }
                }
            };
            DbAsyncHandler<VoicemailHistoryItem> contactsUpdater = new DbAsyncHandler<>(context.getContentResolver(), listener);
            // A random cookie tags this batch, and no owner object is attached.
            contactsUpdater.startBatchOperations(new SecureRandom().nextInt(), null, "com.valrivio.fuzeapp.data", operationList);
        }
    }

    /**
     * Soft-deletes voicemails by setting deleted_status to 1 and flagging the rows pending sync.
     * Because the method is static, it uses the application context instead of an instance
     * context.
     */
    public static void markDeleted(final List<Long> voicemailId) {
        final ArrayList<ContentProviderOperation> operationList = Lists.newArrayList();
        for (final Long id : voicemailId) {
            final ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(FuzeContract.Voicemails.CONTENT_URI);
            builder.withSelection("history_id=?", new String[]{String.valueOf(id)});
            builder.withValue("deleted_status", 1);
            builder.withValue("sync_status", FuzeContract.SyncStatus.PENDING_SYNC);
            operationList.add(builder.build());
        }
        if (operationList.size() > 0) {
            DbAsyncListener listener = new DbAsyncListener<VoicemailHistoryItem>() {
                @Override
                public void onBatchOperationComplete(int cookie, VoicemailHistoryItem owner, ContentProviderResult[] result) {
                    // Unlike markListened, events are posted here only when at least one operation
                    // result came back.
                    if (null != result && result.length > 0) {
                        BusProvider.getInstance().post(new VoicemailChangedEvent(result.length));
                        BusProvider.getInstance().post(new ContactSyncDoneEvent());
                        triggerManualSync();
                    }
                }
            };
            DbAsyncHandler<VoicemailHistoryItem> contactsUpdater = new DbAsyncHandler<>(FuzeApplication.getContext().getContentResolver(), listener);
            contactsUpdater.startBatchOperations(new SecureRandom().nextInt(), null, "com.valrivio.fuzeapp.data", operationList);
        }
    }
}
