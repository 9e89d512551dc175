/*
 * Main call log screen: queries the collapsed call-history URI through a CursorLoader and shows it
 * in an expandable adapter. The adapter reports sort button clicks back through the listener
 * interface. Each click stores the new CallsSortType and restarts loader 11, and
 * createDefaultLoader reads that field to build its filter. Search uses the same query, and the
 * search text only goes to the adapter.
 */
package com.valrivio.fuzeapp.ui.calllog.view;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.valrivio.fuzeapp.data.bus.event.ContactSyncDoneEvent;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.data.io.query.CallLogQueries;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState;
import com.valrivio.fuzeapp.ui.calllog.adapter.ExpandableCallLogRecyclerAdapter;
import com.valrivio.fuzeapp.ui.calllog.adapter.base.CallLogRecyclerAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainCallLogFragment extends CallLogFragment implements ExpandableCallLogRecyclerAdapter.ExpandableCallLogAdapterSortListener {

    /**
     * Reset to REGULAR_CALLS each time the view is created, so a recreated view always starts
     * unfiltered.
     */
    public CallsSortType mCallsSortType;

    @Override
    protected CallLogRecyclerAdapter createCallLogRecyclerAdapter() {
        ExpandableCallLogRecyclerAdapter expandableCallLogRecyclerAdapter = new ExpandableCallLogRecyclerAdapter(getAppCompatActivity(), true);
        expandableCallLogRecyclerAdapter.setExpandableCallLogAdapterSortListener(this);
        return expandableCallLogRecyclerAdapter;
    }

    @Override
    protected void onPreCreateView() {
        mCallsSortType = CallsSortType.REGULAR_CALLS;
    }

    @Override
    protected Loader<Cursor> createSearchLoader(int id, Bundle args, String query) {
        // The query text is ignored here, so search returns the same rows as the default load.
        return createDefaultLoader(id, args);
    }

    @Override
    protected final Loader<Cursor> createDefaultLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;
        // Any other id returns null.
        if (id == 11) {
            String selection = null;
            String[] selectionArgs = null;
            // Trace: REGULAR_CALLS gives "history_origin_name =? AND (history_info1 IS NOT NULL)"
            // with args ["ngchat"]. MISSED_CALLS prepends the history_info5 test and gives args
            // [missed, ngchat].
            if (mCallsSortType != CallsSortType.REGULAR_CALLS) {
                selection = "history_info5 = ? ";
                selectionArgs = new String[] { String.valueOf(CallState.missed) };
            }

            selection = (!TextUtils.isEmpty(selection) ? selection + " AND " : "") + "history_origin_name =? ";

            selection += "AND (history_info1 IS NOT NULL)";

            List<String> selectonArgsArray = new ArrayList<String>();

            if (selectionArgs != null) {
                selectonArgsArray = new ArrayList<>(Arrays.asList(selectionArgs));
            }

            // Appended after the optional state argument so the argument order matches the order
            // of the ? placeholders.
            selectonArgsArray.add("ngchat");

            String[] selectionArgsArray = selectonArgsArray.toArray(new String[selectonArgsArray.size()]);

            cursorLoader = new CursorLoader(getAppCompatActivity(),
                    CallLogQueries.CallLogQuery.COLLAPSED_URI,
                    CallLogQueries.CallLogQuery.COLLAPSED_CALLLOG_PROJECTION,
                    selection,
                    selectionArgsArray,
                    "history_timestamp DESC");
        }
        return cursorLoader;
    }

    @Subscribe
    public void onPresenceChangedEvent(PresenceChangedEvent event) {
        handlePresenceChangedEvent(event);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected final void loadDefaultData(Loader<Cursor> loader, Cursor data, String query) {
        // The query string is passed to the adapter before the loader id is checked.
        if (getCallLogRecyclerAdapter() != null) {
            getCallLogRecyclerAdapter().setQueryString(query);
        }
        if (loader.getId() == 11) {
            // With no adapter or no data, the empty screen is shown and the old cursor stays in
            // the adapter.
            if (getCallLogRecyclerAdapter() != null && thereIsData(data, query)) {
                getCallLogRecyclerAdapter().swap(data);
            } else {
                showEmptyscreen();
            }
        }
    }

    @Override
    protected void loadSearchResult(Loader<Cursor> loader, Cursor data, String query) {
        loadDefaultData(loader, data, query);
    }

    @Override
    public final void onButtonSortClick(CallsSortType callSortType) {
        // Must be set before the restart, because createDefaultLoader reads it.
        mCallsSortType = callSortType;
        getLoaderManager().restartLoader(11, null, this);
    }

    @Override
    public CallsSortType getCallsSortType() {
        return mCallsSortType;
    }

    @Subscribe
    public void onContactSyncDoneEvent(ContactSyncDoneEvent event) {
        // Skips the reload while no view or adapter exists.
        if (getCallLogRecyclerAdapter() != null) {
            getLoaderManager().restartLoader(11, null, this);
        }
    }
}
