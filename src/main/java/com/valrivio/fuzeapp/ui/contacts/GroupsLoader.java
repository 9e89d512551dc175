/*
 * Loads group conversations from the inbox content provider through the framework LoaderManager
 * and hands the resulting cursor to a Callback. invalidate must be called to start loading. It
 * passes the search text as a loader argument, which onCreateLoader turns into a filtered query
 * sorted newest first.
 */
package com.valrivio.fuzeapp.ui.contacts;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.valrivio.fuzeapp.data.io.query.InboxQueries;

public class GroupsLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    private Activity activity;
    private Callback callback;

    private int getLoaderId() {
        // A fixed id, so repeated invalidate calls reach the same loader in the activity's
        // LoaderManager.
        return 4625;
    }

    public interface Callback {
        void onGroupsLoaded(Cursor cursor);
    }

    public GroupsLoader(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void invalidate(String query) {
        Bundle bundle = new Bundle();
        bundle.putString("query", query);

        if (activity != null) {
            // restartLoader is needed once the loader exists, because initLoader would reuse it
            // and ignore the new query bundle.
            if (activity.getLoaderManager().getLoader(getLoaderId()) != null) {
                activity.getLoaderManager().restartLoader(getLoaderId(), bundle, this);
            } else {
                activity.getLoaderManager().initLoader(getLoaderId(), bundle, this);
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String query = args.getString("query", "");

        // Example: the query "ab" adds the second LIKE clause, and the two placeholders are bound
        // to "group" and "%ab%". An empty query keeps only the first clause with "group".
        String selection = new StringBuilder()
                .append("history_info6 LIKE ? ")
                .append(!TextUtils.isEmpty(query) ?
                        " AND history_info11 LIKE ?" : ""
                ).toString();

        // The query text is bound as an argument instead of being concatenated into the selection
        String[] selectionArgs = !TextUtils.isEmpty(query)
                ? new String[] { "group", "%" + query + "%" }
                : new String[] { "group" };

        return new CursorLoader(activity,
                InboxQueries.InboxQuery.URI_NG_V2,
                null,
                selection,
                selectionArgs,
                "history_timestamp DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Every result, including reloads after restartLoader, goes to the callback.
        callback.onGroupsLoaded(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {}
}
