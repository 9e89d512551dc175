/*
 * Drives a searchable list from one cursor loader. invalidate starts or restarts the loader, and
 * onCreateLoader picks a default or search loader depending on whether a query is set.
 * onLoadFinished then routes the cursor to the matching subclass handler. mQueryString is read at
 * each step, so it must be set before invalidate for a search to run.
 */
package com.valrivio.fuzeapp.ui.base.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.valrivio.fuzeapp.ui.calllog.view.MainCallLogFragment;

public abstract class SearchableByLoaderFragment extends SearchableSupportsEmptyFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    protected abstract Loader<Cursor> createSearchLoader(int id, Bundle args, String query);
    protected abstract Loader<Cursor> createDefaultLoader(int id, Bundle args);

    protected abstract void loadSearchResult(Loader<Cursor> loader, Cursor cursor,
                                             String queryString);

    protected abstract void loadDefaultData(Loader<Cursor> loader, Cursor cursor, String queryString);

    protected int getLoaderId() {
        return 0;
    }

    @Override
    public void invalidate() {
        super.invalidate();

        // Loaders need an attached fragment, so a detached one only runs preInvalidate.
        if (!isAdded()) {
            return;
        }

        LoaderManager loaderManager = LoaderManager.getInstance(this);

        Loader loader = loaderManager.getLoader(getLoaderId());

        // Restarting discards the previous loader so the current query takes effect; initLoader
        // would reuse the existing one.
        if (loader != null) {
            loaderManager.restartLoader(getLoaderId(), null, this);
        } else {
            loaderManager.initLoader(getLoaderId(), null, this);
        }
    }

    @Override
    public abstract void onLoaderReset(Loader<Cursor> loader);

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (TextUtils.isEmpty(mQueryString)) {
            return createDefaultLoader(id, args);
        }

        return createSearchLoader(id, args, mQueryString);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Loader id 4000 always takes the default path, even while a query is set. For the call
        // log fragment, a null or closed cursor shows the no-results message, while an empty one
        // shows the list and empty screen and then still reaches loadSearchResult.
        if (TextUtils.isEmpty(mQueryString) || loader.getId() == 4000) {
            loadDefaultData(loader, data, mQueryString);
        } else if (this instanceof MainCallLogFragment && !thereIsData(data, mQueryString)) {
            showNoResultsFound();
        } else {
            loadSearchResult(loader, data, mQueryString);
        }
    }
}
