/*
 * Base for fragments that filter their content by a query typed elsewhere. It holds the query
 * string, a toolbar edit-text listener and the attached activity, and it offers no-op search hooks
 * for subclasses. Showing a hidden fragment calls invalidate, and the query is saved and restored
 * across recreation under the key "query".
 */
package com.valrivio.fuzeapp.ui.base.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public abstract class SearchableFragment extends Fragment {

    private AppCompatActivity appCompatActivity;

    protected EditTextToolbarListener mEditTextToolbarListener;
    public String mQueryString;

    /**
     * Runs only the preInvalidate hook here; subclasses extend this to reload.
     */
    public void invalidate() {
        preInvalidate();
    }

    public void onSearchSelectionChanged(int selStart, int selEnd) {
        //Empty by default, subclasses may override
    }

    public void onSearchTextChanged(String before, String after, int count) {
        //Empty by default, subclasses may override
    }

    public void onSearchDone() {
        //Empty by default, subclasses may override
    }

    public void onSearchMode() {
        //Empty by default, subclasses may override
    }

    public void preInvalidate() {
        //Empty by default, subclasses may override
    }

    public final AppCompatActivity getAppCompatActivity() {
        return appCompatActivity;
    }

    /**
     * Only stores the value; nothing reloads until invalidate is called.
     */
    public void setQueryString(String queryStr) {
        if (!TextUtils.equals(mQueryString, queryStr)) {
            mQueryString = queryStr;
        }
    }

    public String getQueryString() {
        return mQueryString;
    }

    public void setEditTextToolbarListener(EditTextToolbarListener editTextToolbarListener) {
        this.mEditTextToolbarListener = editTextToolbarListener;
    }

    public void onAppBarUpdated() { }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException for an activity that is not an AppCompatActivity;
        // before attach, getAppCompatActivity returns null.
        appCompatActivity = (AppCompatActivity) activity;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Invalidates before the framework's own handling, so a fragment coming back into view
        // reloads for the current query.
        if (!hidden) {
            invalidate();
        }

        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mQueryString = savedInstanceState.getString("query");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("query", mQueryString);
    }
}
