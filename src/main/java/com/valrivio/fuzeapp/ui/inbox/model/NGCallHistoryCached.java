/*
 * Writes call records from the chat service into the app's History content provider, and keeps an
 * in-memory SparseArray of stored call rows keyed by the hashCode of the call id so that repeat
 * reports can be skipped. The constructor starts loading that array from existing rows in the
 * background, and getCache blocks until the load finishes. addCallLog filters a call, records its
 * caller name and hands it to saveCall on a background thread. saveCall compares the call with the
 * cached entry and, when anything differs, builds and applies an insert operation.
 * removeCallHistory drops the cached entry and deletes the row. The Context is held weakly, so
 * reads and writes are skipped once it has been collected.
 */
package com.valrivio.fuzeapp.ui.inbox.model;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.RemoteException;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.SparseArray;

import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.SipAccountConfig;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.util.DbAsyncHandler;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.chat.message.Call;
import com.valrivio.fuzeapp.domain.model.chat.message.CallFlow;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallType;
import com.valrivio.fuzeapp.ui.calllog.model.CNamCache;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.valrivio.fuzeapp.util.StringUtils;
import com.google.common.collect.Lists;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

public class NGCallHistoryCached {
  /**
   * Held weakly so this object does not keep a Context alive; each use checks get() for null.
   */
  private final WeakReference<Context> contextRef;
  private final Future<SparseArray<CallHistoryCached>> cacheFuture;
  /**
   * Set by loadCache on the executor thread; once set, readCallHistoryCached returns this same
   * array.
   */
  private SparseArray<CallHistoryCached> cache;

  public NGCallHistoryCached(Context context) {
    contextRef = new WeakReference<>(context);
    // shutdown() accepts no more tasks but lets the submitted load run to completion, after which
    // the thread exits.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    cacheFuture = executor.submit(this::loadCache);
    executor.shutdown();
  }

  /**
   * Builds one insert into History for a call, or returns null when the contact summary fetch is
   * interrupted or fails; saveCall then skips the call entirely.
   */
  private ContentProviderOperation buildInsertOperation(Call call) {
    try {
      ContactsCacheManager.getInstance().fetchContactsSummaryCached();
    } catch (ExecutionException | InterruptedException e) {
      return null;
    }
    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(FuzeContract.History.CONTENT_URI);
    builder.withValue("history_id", call.getId());
    builder.withValue("history_origin_name", "ngchat");
    builder.withValue("history_origin_itemid", call.getId());
    builder.withValue("history_timestamp", call.getUpdatedAtMillis());
    builder.withValue("history_info13", 0);
    builder.withValue("history_info20", 0);
    builder.withValue("history_info7", call.getDuration());
    // The remote party's number: info1 holds it as dialled or formatted, info2 holds the
    // normalized form, and info3 holds the caller-ID min-match form used for lookups.
    String phoneNumber = getCallNumber(call);
    if (!TextUtils.isEmpty(phoneNumber)) {
      // Numbers with no prefix that are not emergency numbers are turned into E.164 using the
      // selected SIP account's country code; if no account is selected, the raw number is kept.
      if (!(PhoneUtils.hasPrefix(phoneNumber) || CallUtil.isEmergencyNumber(phoneNumber))) {
        SipAccountConfig.SipAccount sipAccount = SettingManager.getInstance().getSipAccountConfig().getSelectedSipAccount();

        if (sipAccount != null) {
          phoneNumber = PhoneUtils.formatPhoneNumberToE164(phoneNumber, sipAccount.getCountryCode());
        }
      }
      String normalizedPhoneNumber = PhoneUtils.normalizeNumber(phoneNumber);
      builder.withValue("history_info1", phoneNumber);
      builder.withValue("history_info2", normalizedPhoneNumber);
      builder.withValue("history_info3", PhoneNumberUtils.toCallerIDMinMatch(normalizedPhoneNumber));
    }
    // info11 holds our own side of the call: the from number for outgoing calls, otherwise the to
    // number.
    if (call.getFrom() != null && call.isOutgoing()) {
      phoneNumber = call.getFrom().getNumber();
      builder.withValue("history_info11", phoneNumber);
    } else if (call.getTo() != null) {
      phoneNumber = call.getTo().getNumber();
      builder.withValue("history_info11", phoneNumber);
    }
    // State and type are stored as their enum names so that readCallHistoryCached can restore them
    // with valueOf.
    builder.withValue("history_info5", String.valueOf(call.getCallState()));
    builder.withValue("history_info4", String.valueOf(call.getCallType()));
    String cNam = call.getCNam();
    if (!TextUtils.isEmpty(cNam)) {
      builder.withValue("history_info14", cNam);
    }
    builder.withValue("sync_status", FuzeContract.SyncStatus.SYNCED);
    builder.withValue("history_mime", "call");
    if (call.getCallFlow() != null && call.getCallFlow().getKind() == CallFlow.Kind.PICKUP_GROUP) {
      builder.withValue("history_info15", FuzeGsonUtil.getInstance().toJson(call.getCallFlow()));
    }
    // A queue-type call flow supplies the queue name; otherwise a non-empty channel-data queue
    // name is used, and otherwise info16 is left unset.
    if (call.getCallFlow() != null && call.getCallFlow().getKind() == CallFlow.Kind.QUEUE) {
      String queueName = call.getCallFlow().getQueueName();
      builder.withValue("history_info16", queueName);
    } else if (call.getChannelData() != null && !call.getChannelData().getQueueName().isEmpty()) {
      String queueName = call.getChannelData().getQueueName();
      builder.withValue("history_info16", queueName);
    }
    if (call.getMonitoring() != null) {
      builder.withValue("history_info17", FuzeGsonUtil.getInstance().toJson(call.getMonitoring()));
    }
    return builder.build();
  }

  /**
   * On the main thread the batch goes to DbAsyncHandler with a random token so the UI is not
   * blocked; on any other thread it is applied synchronously. Failures are dropped, and nothing is
   * written if the Context is gone.
   */
  private void applyOperations(ArrayList<ContentProviderOperation> operations) {
    if (operations.size() > 0) {
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
      if (Looper.myLooper() == Looper.getMainLooper()) {
        new DbAsyncHandler(contextRef.get().getContentResolver(), null).startBatchOperations(new SecureRandom().nextInt(), null, "com.valrivio.fuzeapp.data", operations);
      } else {
        if (operations.size() > 0) {
          try {
            contextRef.get().getContentResolver().applyBatch("com.valrivio.fuzeapp.data", operations);
            operations.clear();
          } catch (RemoteException | OperationApplicationException ignore) {
          }
        }
      }
    }
  }

  /**
   * Blocks until the background load completes. If the load was interrupted or threw, it returns a
   * new empty array that is not stored, so entries put into it are lost after the call.
   */
  private synchronized SparseArray<CallHistoryCached> getCache() {
    try {
      return cacheFuture.get();
    } catch (InterruptedException | ExecutionException error) {
      return new SparseArray<>();
    }
  }

  /**
   * Picks the remote party: the callee for outgoing calls and the caller otherwise.
   */
  private String getCallNumber(Call call) {
    String number = call.getFrom().getNumber();
    if (call.getCallType() == CallType.outgoing) {
      number = call.getTo().getNumber();
    }
    return number;
  }

  /**
   * Runs on the AsyncTask thread started by addCallLog, which has no Looper, so applyOperations
   * takes its synchronous branch here.
   */
  private void saveCall(Call call) {
    ArrayList<ContentProviderOperation> operations = Lists.newArrayList();
    SparseArray<CallHistoryCached> callLogs = getCache();
    boolean isNew = true;
    CallHistoryCached updatedCallLog = callLogs.get(call.getId().hashCode());
    String callQueueName = "";
    // The queue name is derived the same way as when it is stored: a non-blank call-flow queue
    // name first, then channel data. This keeps the comparison below consistent with cached
    // entries.
    if (call.getCallFlow() != null && !StringUtils.isNullOrWhiteSpace(call.getCallFlow().getQueueName())) {
      callQueueName = call.getCallFlow().getQueueName();
    } else if (call.getChannelData() != null) {
      callQueueName = call.getChannelData().getQueueName();
    }
    String ngCallQueueName = "";
    if (updatedCallLog != null && updatedCallLog.getQueueName() != null) {
      ngCallQueueName = updatedCallLog.getQueueName();
    }
    // A call is skipped only when the cached entry has the same update time, state and queue name.
    // For example, a ringing call reported again unchanged writes nothing, but the same id later
    // reported as ended inserts a new row and replaces the cache entry.
    if (updatedCallLog != null && updatedCallLog.getTimestamp() == call.getUpdatedAtMillis() && updatedCallLog.getCallState() == call.getCallState() && ngCallQueueName.equals(callQueueName)) {
      isNew = false;
    }
    if (isNew) {
      ContentProviderOperation callLogOperation = buildInsertOperation(call);
      if (callLogOperation != null) {
        operations.add(callLogOperation);
        // The cache is updated only when an operation was built, so a call whose build returned
        // null is retried on its next report.
        callLogs.put(call.getId().hashCode(), new CallHistoryCached(call.getId(), call.getCallState(),
            call.getCallType(), call.getDuration(), getCallNumber(call), call.getUpdatedAtMillis(),
            call.getCNam(), callQueueName));
      }
    }
    applyOperations(operations);
  }

  /**
   * Runs on the constructor's executor; since cache is still null at that point,
   * readCallHistoryCached queries the provider.
   */
  private SparseArray loadCache() throws Exception {
    cache = readCallHistoryCached();
    return cache;
  }

  private void deleteHistoryEntry(String callId) {
      if (contextRef == null || contextRef.get() == null) {
          return;
      }
    // Mirrors applyOperations: an async delete with token 1 and the call id as cookie on the main
    // thread, and a direct delete elsewhere.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      new DbAsyncHandler(contextRef.get().getContentResolver(), null).startDelete(1, callId, FuzeContract.History.CONTENT_URI,
          "history_id =? ",
          new String[]{callId});
    } else {
      contextRef.get().getContentResolver().delete(FuzeContract.History.CONTENT_URI,
          "history_id =? ",
          new String[]{callId});
    }
  }

  /**
   * Accepts a call only if it is incoming, has a callee number, or is monitored, and only if it is
   * unmonitored or already ended. For example, an outgoing call with an empty callee number and no
   * monitoring is dropped, and a monitored call is saved only once it ends.
   */
  public final synchronized void addCallLog(Call call) {
    if (call != null &&
        (!call.isOutgoing() || !TextUtils.isEmpty(call.getTo().getNumber()) || call.getMonitoring() != null) &&
        (call.getMonitoring() == null || call.isCallEnd())) {
      // The caller name is cached right away on the calling thread, before the row is written.
      CNamCache.INSTANCE.put(call.getNumber(), call.getCNam());
      AsyncTask.execute(() -> saveCall(call));
    }
  }

  /**
   * Returns the loaded cache once it exists. Otherwise it reads every chat-origin call row, newest
   * first, and seeds CNamCache from each row. It returns an empty array when the Context is gone.
   */
  public SparseArray<CallHistoryCached> readCallHistoryCached() {
    if (cache != null) {
      return cache;
    }
    SparseArray<CallHistoryCached> historyCached = new SparseArray<>();
      if (contextRef == null || contextRef.get() == null) {
          return historyCached;
      }
    Cursor cursor = contextRef.get().getContentResolver().query(
        FuzeContract.History.CONTENT_URI,
        new String[]{"history_id",
            "history_info5",
            "history_info4",
            "history_info7",
            "history_info1",
            "history_timestamp",
            "history_info14",
            "history_info16",
            "history_info17"
        },
        "history_mime =? AND history_origin_name =? ",
        new String[]{"call",
            "ngchat"},
        "history_timestamp DESC"
    );
    if (cursor != null) {
      try {
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          // Column indexes follow the projection order: 0 id, 1 state, 2 type, 3 duration, 4
          // number, 5 timestamp, 6 caller name, 7 queue name.
          String number = cursor.getString(4);
          final String cNam = cursor.getString(6);
          String queueName = cursor.getString(7);
          final CallHistoryCached callHistory = new CallHistoryCached(
              cursor.getString(0), CallState.valueOf(cursor.getString(1)),
              CallType.valueOf(cursor.getString(2)),
              cursor.getInt(3),
              number,
              cursor.getLong(5),
              cNam,
              queueName
          );
          CNamCache.INSTANCE.put(number, cNam);
          // Keys are id hash codes, so a later row with the same key replaces an earlier one; with
          // newest-first order, the oldest such row is the one kept.
          historyCached.put(cursor.getString(0).hashCode(), callHistory);
          cursor.moveToNext();
        }
      } finally {
        cursor.close();
      }
    }
    return historyCached;
  }

  /**
   * Acts only when the call's id is in the cache. Once loaded, readCallHistoryCached returns that
   * same array, so the removal updates the cache before the provider row is deleted.
   */
  public final synchronized void removeCallHistory(Call call) {
    if (call != null) {
      SparseArray<CallHistoryCached> callLogs = getCache();
      if (callLogs.indexOfKey(call.getId().hashCode()) >= 0) {

        SparseArray<CallHistoryCached> cachedCallHistory = readCallHistoryCached();
        cachedCallHistory.remove(call.getId().hashCode());
        deleteHistoryEntry(call.getId());
      }
    }
  }

  /**
   * An immutable snapshot of one stored call row, used by saveCall to decide whether a call has
   * changed; unread is always true.
   */
  public static class CallHistoryCached {
    private final String id;
    private final long timestamp;
    private final CallState callState;
    private final CallType callType;
    private final long duration;
    private final String phoneNumber;
    private final boolean unread;
    private final String cnam;
    private final String queueName;

    CallHistoryCached(String id, CallState callState, CallType callType,
                      long duration,
                      String phoneNumber,
                      long timestamp,
                      String cnam,
                      String queueName) {
      this.id = id;
      this.timestamp = timestamp;
      this.callState = callState;
      this.callType = callType;
      this.duration = duration;
      this.phoneNumber = phoneNumber;
      this.unread = true;
      this.cnam = cnam;
      this.queueName = queueName;
    }

    public CallState getCallState() {
      return callState;
    }

    public String getCnam() {
      return cnam;
    }

    public long getDuration() {
      return duration;
    }

    public String getId() {
      return id;
    }

    public String getPhoneNumber() {
      return phoneNumber;
    }

    public String getQueueName() { return queueName; }

    public long getTimestamp() {
      return timestamp;
    }

    public boolean getUnread() {
      return unread;
    }
  }
}
