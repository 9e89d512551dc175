/*
 * Runs ContentResolver queries, inserts, updates, deletes, bulk inserts and batch operations on
 * one background thread and reports each result back on the thread that built the handler. Each
 * start method packs its arguments and this handler into a DbWorkerArgs. It puts the caller's
 * token in what and an event code in arg1, then posts the message to a WorkerHandler on the shared
 * worker looper. The WorkerHandler makes the resolver call, stores the outcome in the same args
 * object and sends it back here. handleMessage then dispatches on the event code to the matching
 * DbAsyncListener callback, passing the token and cookie through unchanged.
 */
package com.valrivio.fuzeapp.data.util;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Helper class aimed at making it easier to make asynchronous ContentProvider queries. This class
 * uses an internal worker thread to run the queries on and uses Handler to dispatch messages back
 * to the thread that created the component.
 */
public class DbAsyncHandler<T> extends Handler {

    private static final LogUtils logUtils = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("DbAsyncHandler");
    /**
     * Held weakly so a queued operation does not keep the resolver alive; once it is collected,
     * the worker drops operations without sending any reply.
     */
    private final WeakReference<ContentResolver> resolverRef;
    private final Handler workerHandler;
    /**
     * May be null, in which case finished results are discarded on arrival.
     */
    private final DbAsyncListener<T> listener;
    /**
     * Shared by every instance and set once, under the class lock, by the first constructor. All
     * handlers therefore queue onto one worker thread and run in posting order.
     */
    private static Looper workerLooper = null;

    public DbAsyncHandler(ContentResolver cr, DbAsyncListener<T> listener) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // be built on a thread that has one; every listener callback runs there.
        super();
        resolverRef = new WeakReference<>(cr);
        synchronized (DbAsyncHandler.class) {
            if (workerLooper == null) {
                HandlerThread thread = new HandlerThread("DbAsyncWorker");
                thread.start();

                workerLooper = thread.getLooper();
            }
        }

        // Each instance gets its own WorkerHandler on the shared looper, so removing messages by
        // token only affects this instance's operations.
        workerHandler = new WorkerHandler(workerLooper);
        this.listener = listener;
    }

    /**
     * Removes every queued, not yet started operation with this token. An operation already
     * running still finishes, and its callback is still delivered.
     */
    public final void cancelOperation(int token) {
        workerHandler.removeMessages(token);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (listener == null) {
            return;
        }

        DbWorkerArgs args = (DbWorkerArgs) msg.obj;
        int token = msg.what;
        int event = msg.arg1;

        // The event code set by the start method selects the callback. Update, delete and
        // bulk-insert counts arrive boxed and are unboxed into the int parameters.
        switch (event) {
            case WorkerHandler.EVENT_ARG_QUERY:
                listener.onQueryComplete(token, (T) args.cookie, (Cursor) args.result);
                break;
            case WorkerHandler.EVENT_ARG_INSERT:
                listener.onInsertComplete(token, (T) args.cookie, (Uri) args.result);
                break;
            case WorkerHandler.EVENT_ARG_UPDATE:
                listener.onUpdateComplete(token, (T) args.cookie, (Integer) args.result);
                break;
            case WorkerHandler.EVENT_ARG_DELETE:
                listener.onDeleteComplete(token, (T) args.cookie, (Integer) args.result);
                break;
            case WorkerHandler.EVENT_ARG_BULK_INSERT:
                listener.onBulkInsertComplete(token, (T) args.cookie, (Integer) args.result);
                break;
            case WorkerHandler.EVENT_ARG_BATCH_OPERATION:
                listener.onBatchOperationComplete(token, (T) args.cookie, (ContentProviderResult[]) args.result);
                break;

            default:
                break;
        }
    }

    /**
     * The operations list is stored by reference and applied later on the worker thread. If either
     * checked exception occurs, the listener receives a null result array.
     */
    public final void startBatchOperations(int token, T cookie, String authority, ArrayList<ContentProviderOperation> operations) {
        Message msg = workerHandler.obtainMessage(token);
        msg.arg1 = WorkerHandler.EVENT_ARG_BATCH_OPERATION;

        DbWorkerArgs args = new DbWorkerArgs();
        args.handler = this;
        args.cookie = cookie;
        args.authority = authority;
        args.operations = operations;
        msg.obj = args;

        workerHandler.sendMessage(msg);
    }

    public final void startBulkInsert(int token, T cookie, Uri uri, ContentValues[] values) {
        Message msg = workerHandler.obtainMessage(token);
        msg.arg1 = WorkerHandler.EVENT_ARG_BULK_INSERT;

        DbWorkerArgs args = new DbWorkerArgs();
        args.handler = this;
        args.uri = uri;
        args.cookie = cookie;
        args.values = values;
        msg.obj = args;

        workerHandler.sendMessage(msg);
    }

    public final void startDelete(int token, T cookie, Uri uri, String selection, String[] selectionArgs) {
        Message msg = workerHandler.obtainMessage(token);
        msg.arg1 = WorkerHandler.EVENT_ARG_DELETE;

        DbWorkerArgs args = new DbWorkerArgs();
        args.handler = this;
        args.uri = uri;
        args.cookie = cookie;
        args.selection = selection;
        args.selectionArgs = selectionArgs;
        msg.obj = args;

        workerHandler.sendMessage(msg);
    }

    public final void startInsert(int token, T cookie, Uri uri, ContentValues values) {
        Message msg = workerHandler.obtainMessage(token);
        msg.arg1 = WorkerHandler.EVENT_ARG_INSERT;

        DbWorkerArgs args = new DbWorkerArgs();
        args.handler = this;
        args.uri = uri;
        args.cookie = cookie;
        // Wrapped in a one-element array because insert, update and bulk insert share the one
        // values field; the worker reads index 0.
        args.values =  new ContentValues[]{values};
        msg.obj = args;

        workerHandler.sendMessage(msg);
    }

    /**
     * This class never closes the returned cursor, so the listener receives ownership of it, which
     * may be null.
     */
    public final void startQuery(int token, T cookie, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Message msg = workerHandler.obtainMessage(token);
        msg.arg1 = WorkerHandler.EVENT_ARG_QUERY;

        DbWorkerArgs args = new DbWorkerArgs();
        args.handler = this;
        args.uri = uri;
        args.projection = projection;
        args.selection = selection;
        args.selectionArgs = selectionArgs;
        args.orderBy = sortOrder;
        args.cookie = cookie;
        msg.obj = args;

        workerHandler.sendMessage(msg);
    }

    public final void startUpdate(int token, T cookie, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Message msg = workerHandler.obtainMessage(token);
        msg.arg1 = WorkerHandler.EVENT_ARG_UPDATE;

        DbWorkerArgs args = new DbWorkerArgs();
        args.handler = this;
        args.uri = uri;
        args.cookie = cookie;
        args.values = new ContentValues[]{values};
        args.selection = selection;
        args.selectionArgs = selectionArgs;
        msg.obj = args;

        workerHandler.sendMessage(msg);
    }

    private class WorkerHandler extends Handler {

        /**
         * Carried in arg1 in both directions, so each value must stay distinct and match between
         * posting and dispatch.
         */
        private static final int EVENT_ARG_QUERY = 1;
        private static final int EVENT_ARG_INSERT = 2;
        private static final int EVENT_ARG_UPDATE = 3;
        private static final int EVENT_ARG_DELETE = 4;
        private static final int EVENT_ARG_BULK_INSERT = 5;
        private static final int EVENT_ARG_BATCH_OPERATION = 6;

        WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            // If the resolver has been collected, the operation is dropped and no callback is ever
            // sent.
            ContentResolver resolver = resolverRef.get();

            if (resolver == null) {
                return;
            }

            DbWorkerArgs args = (DbWorkerArgs) msg.obj;

            int token = msg.what;
            int event = msg.arg1;

            switch (event) {
                case EVENT_ARG_QUERY:
                    Cursor cursor;
                    try {
                        cursor = resolver.query(args.uri, args.projection, args.selection, args.selectionArgs, args.orderBy);
                        if (cursor != null) {
                            // Reading the count makes the cursor run its query and fill its window
                            // here, on the worker thread, rather than on the caller's thread.
                            cursor.getCount();
                        }
                    } catch (Exception e) {
                        logUtils.error(logTag, "Exception Query", e);
                        // Any failure is logged and reported to the listener as a null cursor.
                        cursor = null;
                    }

                    args.result = cursor;
                    break;

                case EVENT_ARG_INSERT:
                    args.result = resolver.insert(args.uri, args.values[0]);
                    break;

                case EVENT_ARG_UPDATE:
                    args.result = resolver.update(args.uri, args.values[0], args.selection, args.selectionArgs);
                    break;

                case EVENT_ARG_DELETE:
                    args.result = resolver.delete(args.uri, args.selection, args.selectionArgs);
                    break;

                case EVENT_ARG_BULK_INSERT:
                    args.result = resolver.bulkInsert(args.uri, args.values);
                    break;

                case EVENT_ARG_BATCH_OPERATION:
                    try {
                        ContentProviderResult[] result = resolver.applyBatch(args.authority, args.operations);
                        args.result = result;
                    } catch (RemoteException e) {
                        logUtils.error(logTag, "Exception Bath Operation ", e);
                    } catch (OperationApplicationException e) {
                        logUtils.error(logTag, "Exception Bath Operation Not Supported ", e);
                    }
                    break;
            }

            // The reply reuses the same args object, token and event code, so the cookie reaches
            // the listener exactly as it was passed in.
            Message message = args.handler.obtainMessage(token);
            message.obj = args;
            message.arg1 = msg.arg1;
            message.sendToTarget();
        }
    }
}
