package com.valrivio.fuzeapp.data.util;

import android.content.ContentProviderResult;
import android.database.Cursor;
import android.net.Uri;

/**
 * Every callback is an empty default, so subclasses override only what they need. Callbacks run on
 * the thread that created the DbAsyncHandler. The query cursor and batch result can be null when
 * the operation failed, so check for null before use.
 */
public abstract class DbAsyncListener<T> {

    /**
     * Called when an asynchronous batch operation has completed
     *
     * @param token  the token originally passed to startBatchOperations
     * @param cookie the cookie passed to startBatchOperations
     * @param result the ContentProviderResult array which contains the return values for the operations
     */
    public void onBatchOperationComplete(int token, T cookie, ContentProviderResult[] result) {
    }

    /**
     * Called when a given asynchronous bulk insert has completed
     *
     * @param token  the token originally passed to startBulkInsert
     * @param cookie the cookie passed to startBulkInsert
     * @param result the result returned by the bulk insert operation
     */
    public void onBulkInsertComplete(int token, T cookie, int result) {
    }

    /**
     * Called when an asynchronous delete operation has completed
     *
     * @param token  the token originally passed to startDelete
     * @param cookie the cookie passed to startDelete
     * @param result the result returned by a given delete operation
     */
    public void onDeleteComplete(int token, T cookie, int result) {
    }

    /**
     * Called when an asynchronous insert has completed
     *
     * @param token  the token originally passed to startInsert
     * @param cookie the cookie passed to startInsert
     * @param uri    the URI of the inserted row
     */
    public void onInsertComplete(int token, T cookie, Uri uri) {
    }

    /**
     * Called when an asynchronous query is completed
     *
     * @param token  the first argument passed to startQuery
     * @param cookie the second argument passed to startQuery
     * @param cursor the cursor that contains results
     */
    public void onQueryComplete(int token, T cookie, Cursor cursor) {
    }

    /**
     * Called when an asynchronous update has completed
     *
     * @param token  the token originally passed to startUpdate
     * @param cookie the cookie passed to startUpdate
     * @param result the result returned by the update operation
     */
    public void onUpdateComplete(int token, T cookie, int result) {
    }
}
