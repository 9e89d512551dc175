/*
 * Callbacks through which profile contact loading reports progress, completion, errors and
 * refreshes, each result paired with its Uri.
 */
package com.valrivio.fuzeapp.ui.profile.model;

import android.net.Uri;
import android.util.Pair;

public interface ProfileContactLoaderListener {
    void onShowProgress(int progress);
    void onContactLoadComplete(Pair<Uri,ProfileContact> contactPair);
    void onErrorLoading(Pair<Uri,ProfileContact> contactPair);
    void onRefreshedComplete(Pair<Uri,ProfileContact> contact);
}
