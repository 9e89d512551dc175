/*
 * Shows the contacts list with a local search, a delayed remote contact search and conversation
 * rows merged into the results. When the search text changes, the loaders run createSearchLoader
 * and loadSearchResult, and loadSearchResult starts ContactsLoadTask. That task registers each
 * local row with remoteContactFetcher, stores the cursor as pendingCursor and asks GroupsLoader
 * for conversations. onGroupsLoaded merges pendingCursor with conversation rows into the filtered
 * adapter and queues a remote search, whose RemoteSearchCallback later adds remote rows. sortType
 * (ALL, GROUPS, DEPARTMENTS) picks the branch at each step, and a non-null forceSortType pins one
 * type and keeps the tabs and fast scroller hidden.
 */
package com.valrivio.fuzeapp.ui.contacts;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ContactSyncDoneEvent;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.data.cursors.ConversationCursor;
import com.valrivio.fuzeapp.data.io.query.InboxQueries;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.ParserUtils;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Kind;
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsCursor;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.guest.InviteGuestActivity;
import com.valrivio.fuzeapp.ui.guest.models.GuestDetails;
import com.valrivio.fuzeapp.ui.main.coordinator.base.RemoteContactsSearch;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.profile.details.ManageContactActivity;
import com.valrivio.fuzeapp.ui.welcome.connector.SocialConnectorFactory;
import com.valrivio.fuzeapp.ui.welcome.connector.SocialConnectorPresenter;
import com.valrivio.fuzeapp.ui.welcome.connector.SupportedServiceType;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.util.ControlSequencesUtils;
import com.valrivio.fuzeapp.util.FuzeDispatcher;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringHighlighter;
import com.valrivio.fuzeapp.util.StringUtils;

import com.squareup.otto.Subscribe;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Extended version of MainContactsFragment with remote contact search support.
 */
public final class SearchableMainContactsFragment extends MainContactsFragment
        implements GroupsLoader.Callback {
    /**
     * Its runnable is performRemoteSearch, set in the constructor. scheduleRemoteSearch queues it
     * with addToDispacher, while setQueryString and the GROUPS and DEPARTMENTS tab switches call
     * clear() on it.
     */
    private final FuzeDispatcher remoteSearchDelay = new FuzeDispatcher(300);
    /**
     * Created in onCreate, not at construction. ContactsLoadTask feeds it the rows of each local
     * search, and performRemoteSearch runs searches through it.
     */
    private RemoteContactFetcherFacade remoteContactFetcher;

    /**
     * Set only by initFederationFlag in the constructor and never reset to false. Together with
     * the rolodex tweak capability it decides whether scheduleRemoteSearch queues anything.
     */
    private boolean federationAllowed = false;
    private OnRemoteContactsLoadingListener remoteLoadingListener;
    private ContactsSearchCallback searchMessagesCallback;

    /**
     * Callback of the latest remote search. A new one is made per search, so cancelling the old
     * one only silences that search's late results.
     */
    private RemoteSearchCallback remoteSearchCallback;
    /**
     * Latest background pass over local search results. It is cancelled when new search text takes
     * the local path.
     */
    private ContactsLoadTask loadTask;
    /**
     * Local contact rows waiting to be merged with conversation rows in onGroupsLoaded.
     * preInvalidate sets it to null so an old query's rows are not merged into a new one.
     */
    private Cursor pendingCursor;
    private GroupsLoader groupsLoader;
    private View guestFederationLayout;
    /**
     * When non-null, it also overwrites sortType in setForceSortType, and every refresh path hides
     * the tabs and fast scroller.
     */
    private ContactsSortType forceSortType;

    public SearchableMainContactsFragment() {
        // The federation flag is read here, at construction, from the connector map and account
        // settings, not when the view is created.
        remoteSearchDelay.setRunnable(this::performRemoteSearch);

        initFederationFlag();
    }

    /**
     * Walks a local search cursor on a background thread and registers every row with the
     * fragment's remoteContactFetcher. The WeakReference lets the task finish without keeping a
     * destroyed fragment alive.
     */
    private static class ContactsLoadTask extends AsyncTask<Cursor, Void, Cursor> {
        private final WeakReference<SearchableMainContactsFragment> fragmentRef;

        private ContactsLoadTask(SearchableMainContactsFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected Cursor doInBackground(Cursor... cursors) {
            ContactsCursor c = new ContactsCursor(cursors[0]);
            // isClosed is checked on each step, so the walk stops if the cursor is closed while it
            // is being read.
            while (!c.isClosed() && c.moveToNext()) {
                ContactsItem contact = c.peek();
                // If the fragment is collected mid-loop, the remaining rows are still walked but
                // no longer registered.
                if (fragmentRef.get() != null) {
                    fragmentRef.get().remoteContactFetcher.addSourceId(contact);
                }
            }
            // Returns the ContactsCursor wrapper rather than the raw cursor. This wrapper is what
            // later becomes pendingCursor.
            return c;
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            // Runs on the main thread only if the task was not cancelled. Remote rows from the
            // previous query are dropped before the new local rows are stored and the conversation
            // lookup is restarted.
            super.onPostExecute(cursor);
            if (fragmentRef.get() != null) {
                if (fragmentRef.get().getFilteredAdapter() != null) {
                    fragmentRef.get().getFilteredAdapter().resetRemoteResults();
                }
                fragmentRef.get().pendingCursor = cursor;
                fragmentRef.get().refreshGroupsSearch();
            }
        }
    }

    /**
     * Receives one remote search's outcome. Each callback method returns early once cancel() has
     * been called, so a superseded search cannot overwrite the list.
     */
    private class RemoteSearchCallback implements RemoteContactFetcherFacade.Callback {
        private boolean cancelled = false;

        void cancel() {
            cancelled = true;
        }

        @Override
        public void onContactsReady(Cursor remoteContacts, List<RolodexContact> contacts) {
            // Old remote rows are removed before the new ones are added, so repeated results for
            // the same query do not pile up. In DEPARTMENTS the rows are added but the visible
            // list is not re-applied.
            if (cancelled) return;

            if (getFilteredAdapter() != null) {
                getFilteredAdapter().resetRemoteResults();
                getFilteredAdapter().addRemoteResults(remoteContacts);
                hideRemoteContactSearchLayout();
                if (sortType != ContactsSortType.DEPARTMENTS) {
                    if (UserCapabilities.isRolodexSearchEnabled()) {
                        // With rolodex search the remote cursor itself becomes the shown list.
                        // Otherwise the adapter's current cursor is re-applied with the query, so
                        // the list and empty state refresh.
                        applySearchCursor(mQueryString, remoteContacts);
                    } else {
                        applySearchCursor(mQueryString, getFilteredAdapter().getCursor());
                    }
                }
            }
        }

        @Override
        public void onTimeOutString(String message) {
            if (cancelled) {
                return;
            }

            // The timeout message is shown only in the ALL tab and only when it is non-empty;
            // otherwise the loading layout is just hidden. handleContactSyncDoneEvent is passed as
            // the callback, and it reloads groups or the base data.
            if (!TextUtils.isEmpty(message) && sortType == ContactsSortType.ALL) {
                if (remoteLoadingListener != null) {
                    remoteLoadingListener.onRemoteContactSearchTimedOut(message, SearchableMainContactsFragment.this::handleContactSyncDoneEvent);
                }
            } else {
                hideRemoteContactSearchLayout();
            }
        }

        /**
         * Called when the remote search failed.
         */
        @Override
        public void onFetchFailed() {
            if (cancelled) {
                return;
            }

            // Unlike the timeout case, this checks the query rather than a message and always
            // shows the localized search-failed text. Remote rows are cleared in both branches.
            if (!TextUtils.isEmpty(mQueryString) && sortType == ContactsSortType.ALL) {
                if (remoteLoadingListener != null) {
                    remoteLoadingListener.onRemoteContactSearchTimedOut(requireContext().getString(R.string.fuzeloc_globaladdressbooksearch_searchfailed_multiplesources), SearchableMainContactsFragment.this::handleContactSyncDoneEvent);
                }
            } else {
                hideRemoteContactSearchLayout();
            }

            if (getFilteredAdapter() != null) {
                getFilteredAdapter().resetRemoteResults();
            }
        }
    }

    /**
     * Queues a remote search only when federation or the rolodex tweak is on and the query has at
     * least two characters. For example, "a" queues nothing and "ab" queues one. The query
     * argument only gates the call, because performRemoteSearch reads mQueryString when it runs.
     */
    private void scheduleRemoteSearch(String query) {
        if (federationAllowed || UserCapabilities.isRolodexTweakEnabled()) {
            if (!TextUtils.isEmpty(query) && query.length() > 1) {
                // The running search is silenced before a new one is queued, so only the latest
                // query's results reach the list.
                cancelRemoteSearch();
                remoteSearchDelay.addToDispacher();
            }
        }
    }

    /**
     * Tells the host that loading started, then searches with mQueryString as it is at run time,
     * using a fresh callback so earlier cancellations do not affect it.
     */
    private void performRemoteSearch() {
        if (remoteLoadingListener != null) {
            remoteLoadingListener.onRemoteContactsLoading();
        }
        remoteSearchCallback = new RemoteSearchCallback();
        remoteContactFetcher.search(mQueryString, remoteSearchCallback);
    }

    /**
     * Posting defers the header invalidation to a later main-thread message, after the adapter
     * swap has been handled. When no view exists, nothing is scheduled.
     */
    private void scheduleHeaderInvalidation() {
        if (getView() != null) {
            getView().post(this::invalidateHeaderDecoration);
        }
    }

    private void invalidateHeaderDecoration() {
        groupDecorator.invalidateHeaders();
    }

    private void cancelRemoteSearch() {
        if (remoteSearchCallback != null) {
            remoteSearchCallback.cancel();
        }
    }

    public void setRemoteLoadingListener(OnRemoteContactsLoadingListener listener) {
        this.remoteLoadingListener = listener;
    }

    public void setupMessagesClickedCallback(ContactsSearchCallback callback) {
        this.searchMessagesCallback = callback;
    }

    private void onSearchMessagesButtonClick(View v) {
        if (searchMessagesCallback != null) {
            searchMessagesCallback.onSearchMessagesClicked();
        }
    }

    /**
     * An email-shaped query becomes the guest's email, and anything else is passed on as a phone
     * number. The details travel under the "guest.details" extra.
     */
    private void onInviteGuestClick(View v) {
        ContactsItem contactsItem = new ContactsItem();
        if (ParserUtils.isValidEmail(mQueryString)) {
            contactsItem.setEmail(mQueryString);
        } else {
            contactsItem.setPhoneNumber(mQueryString);
        }
        Intent intent = new Intent(getAppCompatActivity(), InviteGuestActivity.class);
        intent.putExtra("guest.details", GuestDetails.fromContactItem(contactsItem));
        startActivity(intent);
    }

    /**
     * Opens an editable new contact with the current query prefilled as its phone number.
     */
    private void onNewContactClick(View v) {
        Intent intent = new Intent(getActivity(), ManageContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ManageContactActivity.PhoneNumberQuery", mQueryString);
        bundle.putBoolean("ManageContactActivity.IsEditableContact", true);
        intent.putExtras(bundle);
        getAppCompatActivity().startActivity(intent);
    }

    @Override
    public void onSearchTextChanged(String mQueryString, String currentQueryString, int searchPerformedRequestOrigin) {
        if (!isAdded()) {
            return;
        }

        if (sortType == ContactsSortType.GROUPS) {
            refreshGroupsSearch();
        } else {
            // The parameter named mQueryString shadows the field; these checks read the field
            // through this.mQueryString. A query of two or more characters with rolodex search
            // enabled goes straight to a remote search and skips the local loaders; the earlier
            // search's callback is cancelled first, so its late results are ignored.
            if (UserCapabilities.isRolodexSearchEnabled() && this.mQueryString != null && this.mQueryString.length() >= 2) {
                getFilteredAdapter().resetRemoteResults();
                setRolodexAdapter();
                cancelRemoteSearch();
                performRemoteSearch();
            } else {
                if (loadTask != null) {
                    // cancel(true) makes AsyncTask skip onPostExecute, so a slower earlier pass
                    // cannot replace pendingCursor for the new query.
                    loadTask.cancel(true);
                }
                setContactiveAdapter();
                if (remoteSearchCallback != null) remoteSearchCallback.cancel();
                // Calls the base invalidate directly, because this class's own invalidate does
                // nothing.
                super.invalidate();
            }
        }
    }

    /**
     * The loader is built lazily on first use and re-queried with the current mQueryString. Its
     * result arrives in onGroupsLoaded.
     */
    private void refreshGroupsSearch() {
        if (groupsLoader == null) {
            groupsLoader = new GroupsLoader(getActivity(), this);
        }

        groupsLoader.invalidate(mQueryString);
    }

    /**
     * Sets the flag when an active connector has one of the three listed service types. The
     * account-config federation check sits inside the loop, so it takes effect only when the
     * connector map has at least one entry.
     */
    private void initFederationFlag() {
        Map<String, SocialConnectorPresenter> availableConnectors = SocialConnectorFactory.buildMap();
        for (Map.Entry<String, SocialConnectorPresenter> entry : availableConnectors.entrySet()) {
            if (entry.getValue().isActive() && (entry.getKey().equals(SupportedServiceType.google.name()) ||
                    entry.getKey().equals(SupportedServiceType.office365Contacts.name()) ||
                    entry.getKey().equals(SupportedServiceType.salesforce.name())) || SettingManager.getInstance().getCitadelAccountConfig().isFederationAllowed()) {
                federationAllowed = true;
            }
        }
    }

    private void hideRemoteContactSearchLayout() {
        if (remoteLoadingListener != null) {
            remoteLoadingListener.hideRemoteContactSearchLayout();
        }
    }

    /**
     * In GROUPS the group header decoration is removed if any decoration is attached, and in ALL
     * it is added if none is attached. The count covers every decoration, not only groupDecorator.
     * DEPARTMENTS leaves decorations as they are.
     */
    private void updateTabsAndDecorations() {
        if (groupDecorator != null) {
            switch (sortType) {
                case GROUPS:
                    if (mRecyclerViewNoDataDelegate.getRecyclerView().getItemDecorationCount() > 0) {
                        mRecyclerViewNoDataDelegate.getRecyclerView().removeItemDecoration(groupDecorator);
                    }
                    break;

                case ALL:
                    if (mRecyclerViewNoDataDelegate.getRecyclerView().getItemDecorationCount() == 0) {
                        mRecyclerViewNoDataDelegate.getRecyclerView().addItemDecoration(groupDecorator);
                    }
                    break;
            }

        }

        if (forceSortType != null) {
            mRecyclerViewNoDataDelegate.hideTabs();
            mRecyclerViewNoDataDelegate.hideFastScroller();
        }
    }

    private void bindGuestFederationViews(View rootView) {
        guestFederationLayout = rootView.findViewById(R.id.guest_federation_layout);

        rootView.findViewById(R.id.invite_guest_button).setOnClickListener(this::onInviteGuestClick);

    }

    private void bindNewContactButton(View rootView) {
        rootView.findViewById(R.id.new_contact_button).setOnClickListener(this::onNewContactClick);
    }


    /**
     * With an empty query the cursor goes to the main contacts adapter and the tabbed list, and
     * the default empty state shows only for an open cursor with zero rows. A null or closed
     * cursor is swapped in without an empty state. With a query, the filtered list is shown, or
     * the no-results state if thereIsData is false.
     */
    private void applySearchCursor(String query, Cursor data) {
        updateTabsAndDecorations();
        getRecyclerViewNoDataDelegate().hideExpandableListView();
        if (TextUtils.isEmpty(query)) {
            getRecyclerViewNoDataDelegate().showDataList();
            getContactsListAdapter().swap(data);
            getRecyclerViewNoDataDelegate().showTabbedContactsList();
            if (data != null && !data.isClosed() && data.getCount() == 0) {
                showDefaultEmpty();
            }
        } else {
            if (thereIsData(data)) {
                getRecyclerViewNoDataDelegate().showDataList();
                getFilteredAdapter().swap(data);
                getFilteredAdapter().setSearchedString(query);
                getRecyclerViewNoDataDelegate().showFilteredContactsList();
            } else {
                hideSearchResultLists();
            }
        }

        if (forceSortType != null) {
            mRecyclerViewNoDataDelegate.hideTabs();
            mRecyclerViewNoDataDelegate.hideFastScroller();
        }
    }

    /**
     * Builds the no-results title with the query in quotes and highlights the quoted query at the
     * end of the text. The buttons under it then depend on the query's shape.
     */
    private void showNoResultsState() {
        if (getRecyclerViewNoDataDelegate().getContainerNoData() != null) {
            String text = StringUtils.getFormattedStringApplayer(R.string.lkid_no_results_string, "\"" + mQueryString + "\"");
            SpannableString spanned = StringHighlighter.highlight(text, "\"" + mQueryString + "\"", ResourceUtils.getColor(getAppCompatActivity(), R.color.grey8), StringHighlighter.HighlightType.END, null);

            getRecyclerViewNoDataDelegate().getTitleNoData().setText(spanned);
            getRecyclerViewNoDataDelegate().getLegendNoData().setVisibility(View.GONE);
            getRecyclerViewNoDataDelegate().getContainerNoData().setVisibility(View.VISIBLE);
            getRecyclerViewNoDataDelegate().getIconNoData().setImageDrawable(ContextCompat.getDrawable(getAppCompatActivity(), R.drawable.search_empty_icon));
            if (!TextUtils.isEmpty(mQueryString)) {
                getRecyclerViewNoDataDelegate().getSearchMessagesButton().setVisibility(View.VISIBLE);
            }
            View layout;
            if (guestFederationLayout != null) {
                // The guest and new-contact options are hidden in GROUPS and for queries that are
                // neither a valid email nor a valid phone number, for example plain text like
                // "bob".
                if (sortType == ContactsSortType.GROUPS
                        || (!ParserUtils.isValidEmail(mQueryString) && !ParserUtils.isValidPhoneNumber(mQueryString))) {
                    guestFederationLayout.setVisibility(View.GONE);
                } else {
                    getRecyclerViewNoDataDelegate().getSearchMessagesButton().setVisibility(View.GONE);
                    guestFederationLayout.setVisibility(View.VISIBLE);
                    guestFederationLayout.findViewById(R.id.federation_layout).setVisibility(View.GONE);
                    // A phone-number query shows both the new-contact and guest layouts and
                    // restores the search-messages button. It returns early so the final hide
                    // below does not undo the guest layout.
                    if (ParserUtils.isValidPhoneNumber(mQueryString)) {
                        guestFederationLayout.findViewById(R.id.new_contact_layout).setVisibility(View.VISIBLE);
                        layout = guestFederationLayout.findViewById(R.id.guest_layout);
                        layout.setVisibility(View.VISIBLE);
                        getRecyclerViewNoDataDelegate().getSearchMessagesButton().setVisibility(View.VISIBLE);
                        return;
                    } else {
                        layout = guestFederationLayout.findViewById(R.id.guest_layout);
                        // An email query shows the guest layout only when the guest feature is
                        // available. The line after the if-else then hides the new-contact layout,
                        // because a contact cannot be prefilled from an email here.
                        layout.setVisibility(UserCapabilities.isGuestFeatureAvailable() ? View.VISIBLE : View.GONE);
                        layout = guestFederationLayout.findViewById(R.id.new_contact_layout);
                    }
                    layout.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Hides both result lists before the no-results state is shown in their place.
     */
    private void hideSearchResultLists() {
        getRecyclerViewNoDataDelegate().hideFilteredContactsList();
        getRecyclerViewNoDataDelegate().hideTabbedContactsList();
        showNoResultsState();
    }

    @Override
    protected final Loader<Cursor> createDefaultLoader(int i, Bundle bundle) {
        if (ContactsSortType.GROUPS == sortType) {
            boolean hasQuery = !TextUtils.isEmpty(mQueryString);
            return new CursorLoader(
                    getAppCompatActivity(),
                    InboxQueries.InboxQuery.URI_NG_V2,
                    null,
                    "history_info6 LIKE ? " + (hasQuery ? " AND history_info11 LIKE ?" : ""),
                    hasQuery ? new String[]{"group", "%" + mQueryString + "%"} : new String[]{"group"},
                    "history_timestamp DESC");
        }

        return super.createDefaultLoader(i, bundle);
    }

    @Override
    protected Loader<Cursor> createSearchLoader(int id, Bundle args, String queryString) {

        if (sortType == ContactsSortType.DEPARTMENTS) {
            return super.createSearchLoader(id, args, queryString);
        }

        if (TextUtils.isEmpty(queryString)) {
            return new CursorLoader(
                    getAppCompatActivity(),
                    FuzeContract.Contacts.CONTENT_URI,
                    null,
                    "( contact_has_phone > ? OR contact_messaging_ng_account IS NOT NULL ) " +
                            "AND ifnull(contact_messaging_ng_account,\"\") NOT LIKE ? AND contact_deleted = ? " +
                            "AND contact_type NOT LIKE ? ",
                    new String[]{String.valueOf(0), NGChatUtil.getNGUserEntityId(), String.valueOf(0), "room"},
                    ContactsSortType.DEPARTMENTS == sortType ?
                            "CASE WHEN contact_group= '[]' THEN '[zzz]' ELSE  REPLACE(REPLACE( contact_group , ']', ','), " +
                                    "LTRIM(REPLACE(contact_group, ']', ','), " +
                                    "'1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM!#$%^&*()_+-=`~[]\\/{}|;:.<>?'" +
                                    "),'') END ASC, contact_displayname COLLATE LOCALIZED ASC"
                            : "CASE WHEN contact_displayname = '' THEN 1 ELSE 0 END ASC, contact_displayname COLLATE LOCALIZED ASC"
            );

        } else {
            // A non-empty query has its accents removed before the pattern is built.
            queryString = StringUtils.cleanStringAccents(queryString);
            String searchPatternQueryString;
            String searchPatternSortOrder;

            // A digits-only query is stripped of separators and sorted by Name. Text has its
            // spaces turned into "% ", so "jo sm" becomes "jo% sm" and matches words that start
            // with each part. Text results sort messaging accounts first, then names starting with
            // the pattern, then by name.
            if (TextUtils.isDigitsOnly(queryString)) {
                searchPatternQueryString = PhoneNumberUtils.stripSeparators(queryString);
                searchPatternSortOrder = "Name COLLATE NOCASE  ASC";
            } else {
                searchPatternQueryString = queryString.trim().replace(" ", "% ");
                // double quotes are doubled so the query stays inside the quoted literal
                searchPatternSortOrder = " CASE WHEN contact_messaging_ng_account IS NOT NULL THEN 0 ELSE 1 END, CASE WHEN Name LIKE \""
                        + searchPatternQueryString.replace("\"", "\"\"") + "%\" THEN 0 ELSE 1 END, Name COLLATE NOCASE ";
            }

            // The pattern travels in the lookup URI. The selection and sort order only filter and
            // order what that URI returns.
            Uri uri = FuzeContract.ComposeMessageLookup.buildLookupUriForComposeMessage(searchPatternQueryString);

            return new CursorLoader(
                    getAppCompatActivity(),
                    uri,
                    null,
                    "( contact_has_phone > ? OR contact_messaging_ng_account IS NOT NULL ) " +
                            "AND ifnull(contact_messaging_ng_account,\"\") NOT LIKE ? AND contact_deleted = ? " +
                            "AND contact_type NOT LIKE ? ",
                    new String[]{String.valueOf(0), NGChatUtil.getNGUserEntityId(), String.valueOf(0), "room"},
                    searchPatternSortOrder);
        }
    }

    @Override
    protected void handleContactSyncDoneEvent() {
        if (sortType == ContactsSortType.GROUPS) {
            refreshGroupsSearch();
        } else {
            super.handleContactSyncDoneEvent();
        }
    }

    @Override
    protected void loadDefaultData(Loader<Cursor> cursorLoader, Cursor data, String queryString) {
        hideRemoteContactSearchLayout();
        getFilteredAdapter().resetRemoteResults();
        if (sortType == ContactsSortType.DEPARTMENTS) {
            super.loadDefaultData(cursorLoader, data, queryString);
            // when there's no data in search default
            if (data == null || data.isClosed() || data.getCount() == 0) {
                hideSearchResultLists();
            }
        } else {
            // schedule a remote search when all contacts are shown
            if (sortType == ContactsSortType.ALL) {
                // Queued here as well as after the conversation merge. Each call cancels the
                // running search first, so only the latest one delivers results.
                scheduleRemoteSearch(mQueryString);
            }
            applySearchCursor(queryString, data);
            if (getContactsAdapter() != null) {

                if (thereIsData(data)) {
                    // Without a query the rows go straight to the contacts adapter, followed by a
                    // deferred header refresh. With a query they wait in pendingCursor until
                    // conversation rows can be merged in.
                    if (TextUtils.isEmpty(mQueryString)) {
                        getContactsAdapter().swap(data);
                        scheduleHeaderInvalidation();
                    } else {
                        pendingCursor = data;
                        refreshGroupsSearch();
                    }
                } else {
                    showDefaultEmpty();
                }
            } else {
                showDefaultEmpty();
            }
            getRecyclerViewNoDataDelegate().showDataList();
        }
        if (forceSortType != null) {
            getRecyclerViewNoDataDelegate().hideTabs();
            // A forced GROUPS type re-applies the GROUPS tab switch on every default load, which
            // cancels remote work and reloads groups.
            if (forceSortType == ContactsSortType.GROUPS) {
                onButtonSortClick(ContactsSortType.GROUPS);
            }
        }
    }

    @Override
    protected void loadSearchResult(Loader<Cursor> cursorLoader, Cursor data, String queryString) {
        if (sortType == ContactsSortType.DEPARTMENTS) {
            super.loadSearchResult(cursorLoader, data, queryString);
        } else if (sortType == ContactsSortType.ALL) {
            remoteContactFetcher.clearIds();
            loadTask = new ContactsLoadTask(this);
            loadTask.execute(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bus registration lasts from onCreate to onDestroy, so events are handled even while the
        // view is destroyed.
        BusProvider.getInstance().register(this);
        remoteContactFetcher = new RemoteContactFetcherFacade();
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(this.getFilteredAdapter());
        getRecyclerViewNoDataDelegate().getFilteredRecyclerView().addItemDecoration(decoration);

        getRecyclerViewNoDataDelegate().getFilteredRecyclerView().setItemAnimator(null);
        getFilteredAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        decoration.invalidateHeaders();
                    }
                });

        getRecyclerViewNoDataDelegate().getSearchMessagesButton().setOnClickListener(this::onSearchMessagesButtonClick);
        if (root != null) {
            bindGuestFederationViews(root);
            bindNewContactButton(root);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (forceSortType != null) {
            onButtonSortClick(forceSortType);
            mRecyclerViewNoDataDelegate.hideTabs();
            mRecyclerViewNoDataDelegate.hideFastScroller();
        }
    }

    @Override
    public void onButtonSortClick(ContactsSortType contactsSortType) {
        super.onButtonSortClick(contactsSortType);

        switch (contactsSortType) {
            case ALL:
                hideRemoteContactSearchLayout();
                break;

            case GROUPS:
                NetworkManager.getInstance().getContactiveService().cancelPendingContactiveSearchRequest();
                cancelRemoteSearch();
                hideRemoteContactSearchLayout();
                remoteSearchDelay.clear();
                getFilteredAdapter().resetRemoteResults();
                refreshGroupsSearch();
                break;

            case DEPARTMENTS:
                NetworkManager.getInstance().getContactiveService().cancelPendingContactiveSearchRequest();
                cancelRemoteSearch();
                hideRemoteContactSearchLayout();
                remoteSearchDelay.clear();
                getFilteredAdapter().resetRemoteResults();
                break;

            default:
                break;
        }
    }

    @Override
    public void preInvalidate() {
        super.preInvalidate();
        pendingCursor = null;
    }

    @Override
    @Subscribe
    public final void onContactSyncDoneEvent(ContactSyncDoneEvent event) {
        super.onContactSyncDoneEvent(event);
    }

    @Override
    @Subscribe
    public final void onPresenceChangedEvent(PresenceChangedEvent event) {
        handlePresenceChangedEvent(event);
    }

    /**
     * Sets both fields. It must be called before onViewCreated for the forced tab to be applied
     * there.
     */
    public void setForceSortType(ContactsSortType forceSortType) {
        this.forceSortType = forceSortType;
        this.sortType = forceSortType;
    }

    @Override
    public void onGroupsLoaded(Cursor conversationsCursor) {
        ConversationCursor cursor = new ConversationCursor(conversationsCursor);
        String[] columns = new String[]{
                "_id",
                "data_contacts__id",
                "data_type_id",
                "history_mime",
                "contact_picture",
                "contact_group",
                "contact_messaging_account",
                "contact_has_phone",
                "contact_deleted",
                "Name",
                "Phone",
                "history_id",
                "history_info6",
                "history_info5"
        };

        MatrixCursor cursorGroups = new MatrixCursor(columns);

        // moveToFirst returns false on an empty cursor, so no conversation rows are added then.
        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Conversation conversation = cursor.peek();
                String[] row = new String[]{String.valueOf(-1),
                        String.valueOf(-1),
                        "conversations",
                        "conversations",
                        "null",
                        "[]",
                        "",
                        String.valueOf(1),
                        String.valueOf(0),
                        conversation.getName(),
                        null,
                        conversation.getId(),
                        conversation.getKind() == Kind.GROUP ? "group" : "1-1",
                        ControlSequencesUtils.parse(conversation.getLastMessage() != null && !TextUtils.isEmpty(conversation.getLastMessage().getContent()) ? conversation.getLastMessage().getContent() : "")
                };
                // one-to-one conversations are always listed, group conversations only in the groups tab
                if (conversation.getKind() != Kind.GROUP || sortType == ContactsSortType.GROUPS) {
                    cursorGroups.addRow(row);
                }
                cursor.moveToNext();
            }
        }


        if (sortType == ContactsSortType.ALL) {
            getRecyclerViewNoDataDelegate().hideTabbedContactsList();
            getRecyclerViewNoDataDelegate().showDataList();
            getRecyclerViewNoDataDelegate().getFilteredRecyclerView().setAdapter(getFilteredAdapter());
            getRecyclerViewNoDataDelegate().showFilteredContactsList();

            // Local rows come first, then conversations, unless rolodex search is on and the query
            // has two or more characters. Then only conversations are shown, because remote
            // results arrive through RemoteSearchCallback. For example, "a" merges both and "ab"
            // with rolodex shows only conversations. A null pendingCursor leaves MergeCursor with
            // the conversation rows alone.
            if (!UserCapabilities.isRolodexSearchEnabled() || mQueryString == null || mQueryString.length() < 2) {
                getFilteredAdapter().swap(new MergeCursor(new Cursor[]{pendingCursor, cursorGroups}), mQueryString, "data_contacts__id");
            } else {
                getFilteredAdapter().swap(cursorGroups, mQueryString, "data_contacts__id");
            }
            // No local row and no conversation matches: the no-results state shows until remote
            // results, if any are searched for, reach the list.
            if (getFilteredAdapter().getItemCount() == 0) {
                hideSearchResultLists();
            }
            scheduleRemoteSearch(mQueryString);
        } else {
            applySearchCursor(mQueryString, cursorGroups);
        }

        if (forceSortType != null) {
            mRecyclerViewNoDataDelegate.hideTabs();
            mRecyclerViewNoDataDelegate.hideFastScroller();
        }
    }

    @Override
    public void setQueryString(String queryString) {
        if (!TextUtils.equals(queryString, getQueryString())) {
            hideRemoteContactSearchLayout();
            remoteSearchDelay.clear();
            super.setQueryString(queryString);
            ((FuzeButton) getRecyclerViewNoDataDelegate().getTabs().findViewById(R.id.contacts_button_sort_all))
                    .setText(!TextUtils.isEmpty(queryString) ? R.string.lkid_all : R.string.kindextitle);
        }
    }

    @Override
    public void invalidate() {

    }

    /**
     * Implemented by the host to show or hide the remote search progress layout. The timeout
     * callback it receives reloads the data.
     */
    public interface OnRemoteContactsLoadingListener {

        void hideRemoteContactSearchLayout();

        void onRemoteContactsLoading();

        void onRemoteContactSearchTimedOut(String message, RemoteContactsSearch.Callback callback);
    }

    /**
     * Implemented by the host. It is notified when the search-messages button under the no-results
     * state is clicked.
     */
    public interface ContactsSearchCallback {
        void onSearchMessagesClicked();
    }
}
