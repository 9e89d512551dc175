/*
 * Main contacts tab. Search uses the same loader and result handling as the default list, so
 * typing does not switch to a separate search query. It reacts to bus events: a finished contact
 * sync restarts the contacts loader. A presence change refreshes only those of the contacts,
 * filtered and groups adapters whose presence cache contains the changed user.
 */
package com.valrivio.fuzeapp.ui.contacts;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.content.Loader;

import com.valrivio.fuzeapp.data.bus.event.ContactSyncDoneEvent;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.squareup.otto.Subscribe;

public class MainContactsFragment extends ContactsFragment{

    @Override
    protected Loader<Cursor> createSearchLoader(int loaderId, Bundle bundle, String stringQuery){
        return createDefaultLoader(loaderId, bundle);
    }

    protected void handleContactSyncDoneEvent() {
        // Restarts the loader with id 4000 so newly synced contacts appear.
        restartLoader(4000);
    }

    protected final void handlePresenceChangedEvent(final PresenceChangedEvent evt) {
        // Each adapter is checked on its own, so a presence update redraws only the lists that
        // hold the user; adapters that are null are skipped.
        if (getContactsAdapter() != null && getContactsAdapter().visibleListContainsPresence(evt.getPresenceUser())) {
            mRecyclerViewNoDataDelegate.notifyVisibleItems();
        }
        if (getFilteredAdapter() != null && getFilteredAdapter().visibleListContainsPresence(evt.getPresenceUser())) {
            mRecyclerViewNoDataDelegate.notifyFilteredVisibleItems();
        }

        if (getGroupsAdapter() != null) {
            ContactGroupChildrenAdapter groupsAdapter = getGroupsAdapter();
            if (groupsAdapter.visibleListContainsPresence(evt.getPresenceUser())) {
                groupsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void loadDefaultData(Loader<Cursor> loader, Cursor data, String stringQuery) {
        super.loadDefaultData(loader, data, stringQuery);
    }

    @Override
    protected void loadSearchResult(Loader<Cursor> loader, Cursor data, String stringQuery){
        loadDefaultData(loader, data, stringQuery);
    }

    @Subscribe
    public void onContactSyncDoneEvent(ContactSyncDoneEvent event) {
        handleContactSyncDoneEvent();
    }

    @Subscribe
    public void onPresenceChangedEvent(PresenceChangedEvent evt) {
        handlePresenceChangedEvent(evt);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
