/*
 * Bridges the framework LoaderManager to a ProfileContactLoaderListener: it keeps the context,
 * uri, query and listener given at construction, builds a ProfileContactLoader from them, and
 * forwards finished results to the listener.
 */
package com.valrivio.fuzeapp.ui.profile.model;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

public class ProfileContactLoaderDelegate implements LoaderManager.LoaderCallbacks<Pair<Uri,ProfileContact>> {

    private Context context;
    private ProfileContactLoaderListener listener;
    private Uri uri;
    private String query;

    public ProfileContactLoaderDelegate(Context context, Uri uri, String query, ProfileContactLoaderListener listener) {
        this.context = context;
        this.listener = listener;
        this.uri = uri;
        this.query = query;
    }

    @Override
    public final Loader<Pair<Uri,ProfileContact>> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored, so every loader is built from the constructor values; the
        // listener goes to the loader too.
        return new ProfileContactLoader(context, uri, query, listener);
    }

    @Override
    public final void onLoadFinished(Loader<Pair<Uri,ProfileContact>> loader, Pair<Uri,ProfileContact> data) {
        listener.onContactLoadComplete(data);
    }

    @Override
    public final void onLoaderReset(Loader<Pair<Uri,ProfileContact>> loader) {
        // Guards against a null loader before resetting it.
        if (loader != null) {
            loader.reset();
        }
    }

}
