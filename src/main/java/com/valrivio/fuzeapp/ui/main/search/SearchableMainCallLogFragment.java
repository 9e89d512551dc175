/*
 * Call log fragment for search. It builds a cursor query that matches the filter against the phone
 * number or the display name, optionally limited to missed calls. When the load finishes it shows
 * the results, an empty screen or a no-results state. It stays registered on the event bus from
 * onCreate to onDestroy, refreshing on presence changes, contact sync and finished calls. Turning
 * the device to landscape closes it through the activity's back press.
 */
package com.valrivio.fuzeapp.ui.main.search;

import android.app.Activity;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ContactSyncDoneEvent;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallFinishedEvent;
import com.valrivio.fuzeapp.data.io.query.CallLogQueries;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState;
import com.valrivio.fuzeapp.ui.calllog.view.MainCallLogFragment;
import com.valrivio.fuzeapp.util.StringUtils;
import com.squareup.otto.Subscribe;

public final class SearchableMainCallLogFragment extends MainCallLogFragment {

    @Override
    protected Loader<Cursor> createSearchLoader(int id, final Bundle args, String filter) {
        final String cleanFilter = StringUtils.cleanStringAccents(filter);
        // The cleaned filter gets % on both sides, so "ann" becomes "%ann%" and matches anywhere
        // in the column.
        final String match = String.format("%%%s%%", cleanFilter);
        final String[] selectionArgs;
        final String selection;
        // A filter that looks like a phone number is matched against contact_phone; anything else
        // is matched against contact_displayname.
        if (PhoneUtils.isPhoneNumber(cleanFilter)) {
            switch (mCallsSortType) {
                // Missed-calls mode adds a second condition, and a second argument, comparing
                // history_info5 with CallState.missed.
                case MISSED_CALLS:
                    selection = "contact_phone LIKE ? AND history_info5 = ? ";
                    selectionArgs = new String[] { match, String.valueOf(CallState.missed) };
                    break;

                default:
                    selection = "contact_phone LIKE ?";
                    selectionArgs = new String[] { match };
                    break;
            }
        } else {
            switch (mCallsSortType) {
                case MISSED_CALLS:
                    selection = "contact_displayname LIKE ? AND history_info5 = ? ";
                    selectionArgs = new String[] { match, String.valueOf(CallState.missed) };
                    break;

                default:
                    selection = "contact_displayname LIKE ?";
                    selectionArgs = new String[] { match };
                    break;
            }
        }

        // Results come from the collapsed call log URI, newest first by history_timestamp.
        return new CursorLoader(
                getAppCompatActivity(),
                CallLogQueries.CallLogQuery.COLLAPSED_URI,
                CallLogQueries.CallLogQuery.COLLAPSED_CALLLOG_PROJECTION,
                selection,
                selectionArgs,
                "history_timestamp DESC");
    }

    @Override
    protected void loadSearchResult(Loader<Cursor> loader, Cursor data, String filter) {
        // Update query filter
        getCallLogRecyclerAdapter().setQueryString(filter);

        // The adapter's query string was already updated above, so even this branch stores it. An
        // empty filter hides the list and shows the empty screen whatever the cursor holds.
        if (TextUtils.isEmpty(filter)) {
            getRecyclerViewNoDataDelegate().getRecyclerView().setVisibility(View.GONE);
            showEmptyscreen();
        } else {
            // With data the cursor is swapped into the adapter; otherwise only the no-results
            // state is shown.
            if (thereIsData(data)) {
                getRecyclerViewNoDataDelegate().getRecyclerView().setVisibility(View.VISIBLE);
                getCallLogRecyclerAdapter().swap(data);
            } else {
                showNoResultsFound();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only a change to landscape triggers the back press; other orientation changes do nothing
        // extra.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            final Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pairs with the unregister in onDestroy, so the handlers below receive events for the
        // fragment's whole lifetime, not only while its view exists.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);

        super.onDestroy();
    }

    @Override
    @Subscribe
    public void onPresenceChangedEvent(PresenceChangedEvent presenceChangedEvent) {
        // Each handler here only forwards to the handling in the base call log fragment.
        handlePresenceChangedEvent(presenceChangedEvent);
    }

    @Override
    @Subscribe
    public final void onContactSyncDoneEvent(ContactSyncDoneEvent contactSyncDoneEvent) {
        super.onContactSyncDoneEvent(contactSyncDoneEvent);
    }

    @Subscribe
    public void onCallFinishedEvent(CallFinishedEvent callFinishedEvent) {
        handleCallFinishedEvent();
    }
}
