package com.valrivio.fuzeapp.data.util;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;

/**
 * One request of DbAsyncHandler on its way to the worker thread and back: what to run, the
 * handler that asked and the caller's cookie, and, on the way back, the result.
 */
class DbWorkerArgs {
    Handler handler;
    Object cookie;
    Uri uri;
    String[] projection;
    String selection;
    String[] selectionArgs;
    String orderBy;
    ContentValues[] values;
    String authority;
    ArrayList<ContentProviderOperation> operations;
    Object result;
}
