/*
 * Base fragment for picking message recipients, which searches contacts, departments and
 * conversations for a typed query and shows matches in a list, an expandable list or an empty
 * state. A query from setQueryString either restarts CursorLoader 0, reads roster departments,
 * refreshes groups through GroupsLoader, or starts a remote contact search. Local results arrive
 * in onLoadFinished; their ids are given to the remote fetcher, and a remote search is then
 * queued. Remote results come back through RemoteSearchCallback and are merged into or replace the
 * adapter's cursor. The selected tab (mContactsSortType) and the query are shared state, and they
 * decide the loader's URI, selection, projection and sort order.
 */
package com.valrivio.fuzeapp.ui.main.search;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.cursors.ConversationCursor;
import com.valrivio.fuzeapp.data.io.manager.RosterDBUtils;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.ParserUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Kind;
import com.valrivio.fuzeapp.domain.model.citadel.options.Federation;
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact;
import com.valrivio.fuzeapp.ui.contacts.BaseGroupsAdapter;
import com.valrivio.fuzeapp.ui.contacts.ComposeGroupAdapter;
import com.valrivio.fuzeapp.ui.contacts.ComposeMessageContactsRecyclerAdapter;
import com.valrivio.fuzeapp.ui.contacts.ContactsSortType;
import com.valrivio.fuzeapp.ui.contacts.GroupsLoader;
import com.valrivio.fuzeapp.ui.contacts.RemoteContactFetcherFacade;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsCursor;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.guest.InviteGuestActivity;
import com.valrivio.fuzeapp.ui.guest.models.GuestDetails;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.welcome.connector.SocialConnectorFactory;
import com.valrivio.fuzeapp.ui.welcome.connector.SocialConnectorPresenter;
import com.valrivio.fuzeapp.ui.welcome.connector.SupportedServiceType;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.recyclerview.RichRecyclerViewNoDelegate;
import com.valrivio.fuzeapp.util.ControlSequencesUtils;
import com.valrivio.fuzeapp.util.FuzeDispatcher;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SMSUtils;
import com.valrivio.fuzeapp.util.StringHighlighter;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseComposeSearchFragment extends BaseSearchFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        BaseGroupsAdapter.ExpandListener, GroupsLoader.Callback {

    private static final String LOG_TAG = BaseComposeSearchFragment.class.getSimpleName();

    /**
     * Not read anywhere in this class; CONVERSATION_DATA_TYPE, by contrast, is written into the
     * data_type_id column of the rows built in onGroupsLoaded.
     */
    public static final String REMOTE_DATA_TYPE = "remote_contact";
    public static final String CONVERSATION_DATA_TYPE = "conversations";
    public static final String EMAIL_ROW_MIMETYPE = "email.unknown";

    protected ComposeMessageContactsRecyclerAdapter mComposeMessageAdapter;
    protected ExpandableListView mExpandableList;
    protected Activity mActivity;
    /**
     * Current search text. It drives getUri, getSortOrder, the remote search and the no-data
     * title, and it survives recreation through onSaveInstanceState and onActivityCreated.
     */
    protected String mQueryString;

    /**
     * Selected tab. It starts as ALL, and setupButtonSort sets it to ALL again by clicking that
     * tab. Loader queries, checkData and the result routing in setQueryString all branch on it.
     */
    protected ContactsSortType mContactsSortType = ContactsSortType.ALL;
    protected boolean mShouldShowResults = true;
    protected boolean mShouldShowConversationResults = true;
    protected boolean mShouldShowIMResultsOnly = false;
    protected boolean mShouldShowDepartments = true;
    protected boolean mShouldShowRemoteContacts = true;
    /**
     * Set only in updateRemoteContactsAvailability, which runs once from the constructor. It can
     * change from false to true but is never reset afterwards.
     */
    private boolean remoteContactsAvailable = false;
    protected RichRecyclerViewNoDelegate mRecyclerViewNoDataDelegate;
    /**
     * Queues startRemoteSearch through the runnable set in the constructor. scheduleRemoteSearch
     * adds to it and cancelRemoteSearchPermanently clears it.
     */
    protected FuzeDispatcher mSearchContactsTypingDispatcher = new FuzeDispatcher(1000);
    /**
     * Callback of the most recent remote search. Cancelling it makes a late reply from an older
     * search do nothing, because each search gets a fresh instance.
     */
    private RemoteSearchCallback remoteSearchCallback;
    private RemoteContactFetcherFacade remoteContactFetcher;
    /**
     * Created lazily by invalidateGroups, with this fragment as its callback.
     */
    private GroupsLoader groupsLoader;

    private ComposeGroupAdapter groupAdapter;

    /**
     * Stays null until setFederationGuestNoDataView runs; the no-data screen skips the guest
     * invite section while it is null.
     */
    private View guestInviteView;

    /**
     * Takes in the outcome of one remote search. Once cancel has run, every handler returns early,
     * so only the newest search can change the list.
     */
    private class RemoteSearchCallback implements RemoteContactFetcherFacade.Callback {
        private boolean cancelled;

        @Override
        public void onContactsReady(Cursor cursor, List<RolodexContact> mBeans) {
            // Hides the loading layout before the cancelled check, so the spinner disappears even
            // when a stale reply arrives.
            mRecyclerViewNoDataDelegate.hideRemoteContactSearchLayout();

            if (cancelled) {
                return;
            }
            mComposeMessageAdapter.resetRemoteResults();
            // With rolodex search on, the remote cursor replaces the whole list. With it off,
            // remote rows are only added to the local results already shown, and only when there
            // are any.
            if (UserCapabilities.isRolodexSearchEnabled()) {
                mComposeMessageAdapter.setSearchedString(mQueryString);
                // A phone-number query with no remote match shows a single synthetic row for the
                // typed number. For example "5551234" with an empty cursor swaps in only the
                // unknown-contact row.
                if (PhoneUtils.isPhoneNumber(mQueryString) && cursor.getCount() == 0 && mComposeMessageAdapter.shouldDisplayUnknownContact()) {
                    setIsUnknownContact(true);
                    mComposeMessageAdapter.setUnknownContactText(mQueryString);
                    Cursor[] cursorsArray = {getUnknownContactCursor()};
                    Cursor mergeCursor = new MergeCursor(cursorsArray);
                    mComposeMessageAdapter.swap(mergeCursor, mQueryString, "data_contacts__id");
                } else {
                    setIsUnknownContact(false);
                    mComposeMessageAdapter.swap(cursor);
                }
            } else {
                if (cursor.getCount() > 0) {
                    mComposeMessageAdapter.addRemoteResults(cursor);
                }
            }
            // The check runs against whatever cursor the adapter now holds, so the visible state
            // reflects the merged or replaced data.
            checkData(mComposeMessageAdapter.getCursor());
            checkEmptyScreen(mComposeMessageAdapter.getCursor());
        }

        /**
         * Retry and timeout both rerun the local loader, which ends in onLoadFinished and queues a
         * new remote search from there.
         */
        private void reloadLoaderOnRetry() {
            getLoaderManager().restartLoader(0, null, BaseComposeSearchFragment.this);
        }

        private void reloadLoaderOnTimeout() {
            getLoaderManager().restartLoader(0, null, BaseComposeSearchFragment.this);
        }

        @Override
        public void onFetchFailed() {
            if (cancelled) {
                return;
            }
            // The failure banner with its retry action appears only on the ALL tab with a
            // non-empty query; every other case just hides the remote layout.
            if (TextUtils.isEmpty(mQueryString) || mContactsSortType != ContactsSortType.ALL) {
                mRecyclerViewNoDataDelegate.hideRemoteContactSearchLayout();
            } else {
                RemoteSearchCallback myCallback = this;
                mRecyclerViewNoDataDelegate.showRemoteContactSearchTimedOutLayout(getActivity().getString(R.string.fuzeloc_globaladdressbooksearch_searchfailed_multiplesources), () -> myCallback.reloadLoaderOnRetry());
            }
            // Partial remote results are dropped on failure even while the banner is showing.
            mComposeMessageAdapter.resetRemoteResults();
        }

        @Override
        public void onTimeOutString(String timoutMessage) {
            if (cancelled) {
                return;
            }
            // An empty timeout message, or any tab other than ALL, hides the remote layout instead
            // of showing a retry banner.
            if (!TextUtils.isEmpty(timoutMessage) && mContactsSortType == ContactsSortType.ALL) {
                RemoteSearchCallback myCallback = this;
                mRecyclerViewNoDataDelegate.showRemoteContactSearchTimedOutLayout(timoutMessage, () -> myCallback.reloadLoaderOnTimeout());
            } else {
                mRecyclerViewNoDataDelegate.hideRemoteContactSearchLayout();
            }
        }

        void cancel() {
            cancelled = true;
        }
    }

    /**
     * The values fill the '?' placeholders of getSelection in order. Outside IM-only the five
     * values are 0 for contact_has_phone, "jid_%" and the user's entity id for the two NOT LIKE
     * tests, 0 for contact_deleted, and "room" for contact_type. In IM-only mode the
     * contact_has_phone clause is left out, so the leading 0 is dropped and four values remain.
     */
    protected String[] getSelectionArgs() {
        if (mShouldShowIMResultsOnly) {
            String queryStringWildcard = NGChatUtil.getNGUserEntityId();
            return new String[]{
                    String.valueOf("jid_%"),
                    queryStringWildcard,
                    String.valueOf(0),
                    "room"
            };
        }
        String queryStringWildcard = NGChatUtil.getNGUserEntityId();
        return new String[]{
                String.valueOf(0),
                "jid_%",
                queryStringWildcard,
                String.valueOf(0),
                "room"
        };
    }

    /**
     * The dispatcher's runnable is bound here, so any scheduled remote search runs
     * startRemoteSearch with the query that is current when it fires, not the query current when
     * it was scheduled.
     */
    public BaseComposeSearchFragment() {
        mSearchContactsTypingDispatcher.setRunnable(new Runnable() {

            @Override
            public void run() {
                startRemoteSearch();
            }
        });
        updateRemoteContactsAvailability();
        remoteContactFetcher = new RemoteContactFetcherFacade();
    }

    /**
     * Queues a search only when remote sources exist, remote contacts are wanted, the view is not
     * IM-only and the query has at least two characters. For example "a" is ignored and "ab" is
     * queued. Any search already running is cancelled first.
     */
    private void scheduleRemoteSearch(String queryText) {
        if (remoteContactsAvailable && mShouldShowRemoteContacts && !mShouldShowIMResultsOnly) {
            if (!TextUtils.isEmpty(queryText)) {
                if (queryText.length() > 1) {
                    cancelRemoteSearch();
                    mSearchContactsTypingDispatcher.addToDispacher();
                }
            }
        }
    }

    /**
     * Each call cancels the previous callback and creates a new one, so replies from earlier
     * searches are ignored. The IM-only flag is passed to the fetcher before searching.
     */
    private void startRemoteSearch() {
        cancelRemoteSearch();
        mRecyclerViewNoDataDelegate.showRemoteContactSearchLoadingLayout();
        remoteSearchCallback = new RemoteSearchCallback();
        remoteContactFetcher.setImOnly(mShouldShowIMResultsOnly);
        remoteContactFetcher.search(mQueryString, remoteSearchCallback);
    }

    /**
     * Builds a one-row cursor standing for the typed number. It has 11 column names and 11 values
     * in the same order: ids of -1, type "phone", contact_phone and Phone set to the query, an
     * empty Name, contact_has_phone 1 and contact_deleted 0. The "null" values are literal text,
     * not SQL NULL.
     */
    private MatrixCursor getUnknownContactCursor() {
        String[] columnNames = {
                "_id",
                "data_contacts__id",
                "data_type_id",
                "contact_picture",
                "contact_group",
                "contact_phone",
                "contact_messaging_account",
                "contact_has_phone",
                "contact_deleted",
                "Name",
                "Phone"};

        String id = String.valueOf(-1);
        String contactId = String.valueOf(-1);
        String phoneMimeType = "phone";
        String picture = "null";
        String phoneMatch = mQueryString;
        String phoneNumber = "null";
        int contactHadPhone = 1;
        int contactDeleted = 0;
        String contactGroup = "[]";
        String lineFormated = "";

        String[] rowData = {
                id,
                contactId,
                phoneMimeType,
                picture,
                contactGroup,
                phoneMatch,
                phoneNumber,
                String.valueOf(contactHadPhone),
                String.valueOf(contactDeleted),
                lineFormated,
                mQueryString};

        MatrixCursor mCursor = new MatrixCursor(columnNames);
        mCursor.addRow(rowData);
        return mCursor;
    }

    /**
     * The groups button may be absent, so it is null-checked, while the departments and all
     * buttons are used directly. Switching here stops any pending contactive request and remote
     * search before roster data is loaded.
     */
    private void selectDepartmentsSort(View view) {
        mContactsSortType = ContactsSortType.DEPARTMENTS;
        if (mRecyclerViewNoDataDelegate.getButtonSortGroups() != null) {
            mRecyclerViewNoDataDelegate.getButtonSortGroups().setSelected(false);
            mRecyclerViewNoDataDelegate.getButtonSortGroups().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.inactive_tab_text));
        }
        mRecyclerViewNoDataDelegate.getButtonSortDepartments().setSelected(true);
        mRecyclerViewNoDataDelegate.getButtonSortAll().setSelected(false);
        mRecyclerViewNoDataDelegate.getButtonSortDepartments().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.active_tab_text));
        mRecyclerViewNoDataDelegate.getButtonSortAll().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.inactive_tab_text));

        mRecyclerViewNoDataDelegate.getRecyclerView().stopScroll();
        NetworkManager.getInstance().getContactiveService().cancelPendingContactiveSearchRequest();
        cancelRemoteSearchPermanently();
        loadRosterData();
    }

    /**
     * Reachable only as the groups button's click listener, which setupButtonSort sets only when
     * that button exists, so it needs no null check.
     */
    private void selectGroupsSort(View view) {
        mContactsSortType = ContactsSortType.GROUPS;
        mRecyclerViewNoDataDelegate.getButtonSortDepartments().setSelected(false);
        mRecyclerViewNoDataDelegate.getButtonSortAll().setSelected(false);
        mRecyclerViewNoDataDelegate.getButtonSortGroups().setSelected(true);
        mRecyclerViewNoDataDelegate.getButtonSortDepartments().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.inactive_tab_text));
        mRecyclerViewNoDataDelegate.getButtonSortAll().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.inactive_tab_text));
        mRecyclerViewNoDataDelegate.getButtonSortGroups().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.active_tab_text));

        mRecyclerViewNoDataDelegate.getRecyclerView().stopScroll();
        NetworkManager.getInstance().getContactiveService().cancelPendingContactiveSearchRequest();
        cancelRemoteSearchPermanently();
        invalidateGroups();
    }

    /**
     * Unlike the other two tabs, this one does not cancel remote searches. It hides the remote
     * layout and restarts loader 0, whose onLoadFinished can queue a new search.
     */
    private void selectAllSort(View view) {
        mContactsSortType = ContactsSortType.ALL;
        if (mRecyclerViewNoDataDelegate.getButtonSortGroups() != null) {
            mRecyclerViewNoDataDelegate.getButtonSortGroups().setSelected(false);
            mRecyclerViewNoDataDelegate.getButtonSortGroups().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.inactive_tab_text));
        }
        mRecyclerViewNoDataDelegate.getButtonSortAll().setSelected(true);
        mRecyclerViewNoDataDelegate.getButtonSortDepartments().setSelected(false);
        mRecyclerViewNoDataDelegate.getButtonSortAll().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.active_tab_text));
        mRecyclerViewNoDataDelegate.getButtonSortDepartments().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.inactive_tab_text));

        mRecyclerViewNoDataDelegate.getRecyclerView().stopScroll();
        mRecyclerViewNoDataDelegate.hideRemoteContactSearchLayout();
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * Reads departments directly from RosterDBUtils instead of through the loader, and passes a
     * null loader to loadDataForExpandable.
     */
    private void loadRosterData() {
        Cursor cursor = RosterDBUtils.INSTANCE.get(mQueryString);
        loadDataForExpandable(null, cursor);
        checkData(cursor);
    }

    /**
     * Results come back to this fragment through the GroupsLoader.Callback method onGroupsLoaded.
     */
    private final void invalidateGroups() {
        if (groupsLoader == null) {
            groupsLoader = new GroupsLoader(getActivity(), this);
        }
        groupsLoader.invalidate(mQueryString);
    }

    public abstract int getSelectedCount();

    public abstract boolean shouldShowGuestInvite();

    public abstract boolean shouldShowFederation();

    public abstract void onItemClick(ContactsItem item);

    protected final void setDepartementTabVisibility() {
        FuzeButton button = mRecyclerViewNoDataDelegate.getTabs().findViewById(R.id.contacts_button_sort_departments);
        button.setVisibility(mShouldShowDepartments ? View.VISIBLE : View.GONE);
    }

    /**
     * The groups tab follows mShouldShowConversationResults, not a groups-specific flag.
     */
    protected final void setGroupsTabVisibility() {
        FuzeButton button = mRecyclerViewNoDataDelegate.getTabs().findViewById(R.id.contacts_button_sort_groups);
        button.setVisibility(mShouldShowConversationResults ? View.VISIBLE : View.GONE);
    }

    protected void checkEmptyScreen(Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0) {
            showNoDataState();
        }
    }

    /**
     * Sets remoteContactsAvailable when any active connector is google, office365Contacts or
     * salesforce, or when federation is allowed. The federation setting is only checked inside the
     * loop for active connectors, so with no active connector the flag stays false even when
     * federation is allowed.
     */
    private void updateRemoteContactsAvailability() {
        // check if any contact source configured
        Set<Map.Entry<String, SocialConnectorPresenter>> set = SocialConnectorFactory.buildMap().entrySet();
        for (Map.Entry<String, SocialConnectorPresenter> me : set) {
            if (me.getValue().isActive()) {
                if (me.getKey().equals(SupportedServiceType.google.name())
                        || me.getKey().equals(SupportedServiceType.office365Contacts.name())
                        || me.getKey().equals(SupportedServiceType.salesforce.name())
                        || SettingManager.getInstance().getCitadelAccountConfig().isFederationAllowed()) {
                    remoteContactsAvailable = true;
                }
            }
        }
    }

    /**
     * Only marks the current callback as cancelled. A search already queued in the dispatcher can
     * still fire.
     */
    protected void cancelRemoteSearch() {
        if (remoteSearchCallback != null) {
            remoteSearchCallback.cancel();
        }
    }

    /**
     * Also clears the dispatcher queue, so no queued search starts later. It then hides the remote
     * layout and drops remote rows from the adapter.
     */
    protected void cancelRemoteSearchPermanently() {
        cancelRemoteSearch();
        mRecyclerViewNoDataDelegate.hideRemoteContactSearchLayout();
        mSearchContactsTypingDispatcher.clear();
        mComposeMessageAdapter.resetRemoteResults();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * An empty or null cursor always leads to the no-data state. On the GROUPS and ALL tabs, a
     * non-empty cursor shows the list only when mShouldShowResults is true; otherwise the current
     * view is left as it is.
     */
    protected void checkData(Cursor cursor) {
        switch (mContactsSortType) {
            case DEPARTMENTS:
                if (cursor == null || cursor.getCount() <= 0) {
                    showNoDataState();
                } else {
                    mRecyclerViewNoDataDelegate.showExpandableListView();
                }
                break;
            case GROUPS:
            case ALL:
                if (cursor == null || cursor.getCount() <= 0) {
                    showNoDataState();
                } else {
                    if (mShouldShowResults) {
                        showComposeMessageList();
                    }
                }
        }
    }

    private void showComposeMessageList() {
        mRecyclerViewNoDataDelegate.showComposeMessageList();
    }

    /**
     * The empty-state details need an attached fragment, because showContainerViewWithData calls
     * requireActivity, which throws when the fragment is not attached.
     */
    private void showNoDataState() {
        mRecyclerViewNoDataDelegate.showNoDataInCompose();
        if (isAdded()) {
            showContainerViewWithData();
        }
    }

    /**
     * The title is the generic contacts text when there is no query. Otherwise it is a "no
     * results" message with the quoted query highlighted, for example "\"bob\"".
     */
    private void showContainerViewWithData() {
        if (mRecyclerViewNoDataDelegate.getContainerNoData() != null) {
            adjustNoDataLayout();
            CharSequence dataTitle;
            if (TextUtils.isEmpty(mQueryString)) {
                dataTitle = ResourceUtils.getString(R.string.main_no_data_title_contacts);
            } else {
                dataTitle = StringHighlighter.highlight(StringUtils.getFormattedStringApplayer(R.string.lkid_no_results_string, "\"" + mQueryString + "\""),
                        "\"" + mQueryString + "\"", ResourceUtils.getColor(mActivity, R.color.generic_text_color), StringHighlighter.HighlightType.END, null);
            }
            mRecyclerViewNoDataDelegate.getTitleNoData().setText(dataTitle);
            mRecyclerViewNoDataDelegate.getLegendNoData().setVisibility(View.GONE);
            mRecyclerViewNoDataDelegate.getContainerNoData().setVisibility(View.VISIBLE);
            mRecyclerViewNoDataDelegate.getIconNoData().setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.search_empty_icon));
            // The invite offer needs a query, an invite view and the subclass's consent. It is
            // also hidden on the GROUPS tab and needs either a valid email or a valid phone number
            // when SMS is available.
            if (!TextUtils.isEmpty(mQueryString) && guestInviteView != null && shouldShowGuestInvite()) {
                if (mContactsSortType != ContactsSortType.GROUPS && (ParserUtils.isValidEmail(mQueryString.trim()) || (ParserUtils.isValidPhoneNumber(mQueryString.trim()) && SMSUtils.isSmsAvailable()))) {
                    guestInviteView.setVisibility(View.VISIBLE);
                    if (SettingManager.getInstance().getCitadelAccountConfig().isFederationAllowed()
                            && shouldShowFederation() && ParserUtils.isValidEmail(mQueryString.trim())) {
                        boolean isExternal = false;
                        for (Federation.Domain domain : SettingManager.getInstance().getCitadelAccountConfig().getFederationDomains()) {
                            if (mQueryString.split("@")[1].equals(domain.getName())) {
                                isExternal = true;
                                break;
                            }
                        }
                        guestInviteView.findViewById(R.id.federation_layout).setVisibility(isExternal ? View.VISIBLE : View.GONE);
                    } else {
                        guestInviteView.findViewById(R.id.federation_layout).setVisibility(View.GONE);
                    }
                    guestInviteView.findViewById(R.id.guest_layout).setVisibility(!UserCapabilities.isGuestFeatureAvailable() ? View.GONE : View.VISIBLE);
                } else {
                    guestInviteView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Clears padding and places the empty-state container full size with a 48dp top margin,
     * converted to pixels.
     */
    private void adjustNoDataLayout() {
        RelativeLayout container = mRecyclerViewNoDataDelegate.getContainerNoData();
        container.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, (int) UiUtil.convertDpToPixel(48), 0, 0);
        container.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDepartementTabVisibility();
    }

    /**
     * Hides the soft keyboard as soon as the user starts dragging the list.
     */
    protected void setOnScrollListener() {
        mRecyclerViewNoDataDelegate.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    UiUtil.hideInputMethod(getActivity());
                }
            }
        });
    }

    /**
     * The listeners must be attached before callOnClick, because that click runs selectAllSort,
     * which sets the ALL tab and starts loader 0 for the first time.
     */
    protected void setupButtonSort() {
        if (!mShouldShowConversationResults && !mShouldShowDepartments) {
            // When there are no tabs to display, hide the TabsLayout from the layout.
            mRecyclerViewNoDataDelegate.hasTabs = false;
            mRecyclerViewNoDataDelegate.hideTabs();
        } else {
            mRecyclerViewNoDataDelegate.showTabs();
        }
        mRecyclerViewNoDataDelegate.getButtonSortDepartments().setOnClickListener(view -> selectDepartmentsSort(view));
        if (mRecyclerViewNoDataDelegate.getButtonSortGroups() != null) {
            mRecyclerViewNoDataDelegate.getButtonSortGroups().setOnClickListener(view -> selectGroupsSort(view));
        }
        mRecyclerViewNoDataDelegate.getButtonSortAll().setOnClickListener(this::selectAllSort);
        mRecyclerViewNoDataDelegate.getButtonSortAll().callOnClick();
    }

    protected void setIsUnknownContact(boolean isUnknownContact) {
        mComposeMessageAdapter.isUnknownContact = isUnknownContact;
    }

    /**
     * Participants are set on the adapter before setAdapter. This method must run before
     * setGroupsParticipants or the loader paths that use groupAdapter, because groupAdapter is
     * null until then.
     */
    protected void setupExpandableList(ComposeGroupAdapter adapter, View anchor, String[] participantsU2Ds) {
        mExpandableList = anchor.findViewById(R.id.expandable_list);
        mExpandableList.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
        groupAdapter = adapter;
        groupAdapter.setExpandListener(this);

        if (participantsU2Ds != null) {
            setGroupsParticipants(participantsU2Ds);
        }

        mExpandableList.setAdapter(groupAdapter);
        mExpandableList.setDividerHeight(0);
        // Toggles the group by hand and returns true, so the list's own expand and collapse
        // handling is skipped.
        mExpandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (!parent.isGroupExpanded(groupPosition)) {
                    parent.expandGroup(groupPosition);
                } else {
                    parent.collapseGroup(groupPosition);
                }
                return true;
            }
        });
        mExpandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Reads the ContactsItem stored as the child view's tag and passes it to the
                // subclass's onItemClick.
                final ContactsItem contact = (ContactsItem) v.getTag();
                onItemClick(contact);
                return true;
            }
        });
    }

    /**
     * Both expand callbacks check the current state first, so repeated calls do nothing.
     */
    @Override
    public void collapse(int i) {
        if (!mExpandableList.isGroupExpanded(i)) {
            return;
        }
        mExpandableList.collapseGroup(i);
    }

    @Override
    public void expand(int i) {
        if (mExpandableList.isGroupExpanded(i)) {
            return;
        }
        mExpandableList.expandGroup(i);
    }

    /**
     * Turns each conversation into a contact-shaped row with 13 columns. Ids are -1 and
     * data_type_id is "conversations". history_info5 holds the last message content after
     * ControlSequencesUtils.parse, or "" when there is none. history_id holds the conversation id,
     * history_info6 holds "group" or "1-1", and history_info18 holds "1" when the conversation is
     * named.
     */
    @Override
    public void onGroupsLoaded(Cursor cursor) {
        ConversationCursor conversationCursor = new ConversationCursor(cursor);
        String[] columnNames = {
                "_id",
                "data_contacts__id",
                "data_type_id",
                "contact_picture",
                "contact_group",
                "contact_messaging_account",
                "contact_has_phone",
                "contact_deleted",
                "Name",
                "history_info5",
                "history_id",
                "history_info6",
                "history_info18"
        };

        MatrixCursor matrixCursor = new MatrixCursor(columnNames);
        // moveToFirst returns false on an empty cursor, so no rows are added, the empty
        // MatrixCursor is swapped in and checkData shows the no-data state.
        if (conversationCursor.moveToFirst() && conversationCursor.getCount() > 0) {
            conversationCursor.moveToFirst();
            while (!conversationCursor.isAfterLast()) {
                Conversation mConversation = conversationCursor.peek();
                String[] rowData = new String[]{
                        String.valueOf(-1),
                        String.valueOf(-1),
                        CONVERSATION_DATA_TYPE,
                        "null",
                        "[]",
                        "null",
                        String.valueOf(1),
                        String.valueOf(0),
                        mConversation.getName(),
                        ControlSequencesUtils.parse((mConversation.getLastMessage() != null && !TextUtils.isEmpty(mConversation.getLastMessage().getContent())) ? mConversation.getLastMessage().getContent() : ""),
                        mConversation.getId(),
                        mConversation.getKind() == Kind.GROUP ? "group" : "1-1",
                        mConversation.isNamed() ? String.valueOf(1) : String.valueOf(0)};
                matrixCursor.addRow(rowData);
                conversationCursor.moveToNext();
            }
        }

        mComposeMessageAdapter.swap(matrixCursor, mQueryString, "data_contacts__id");
        checkData(matrixCursor);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Every part of the query is built from mContactsSortType and mQueryString as they stand
        // now, which is why tab and query changes call restartLoader(0).
        return new CursorLoader(getAppCompatActivity(), getUri(), getProjection(), getSelection(), getSelectionArgs(), getSortOrder());
    }

    /**
     * Every local row is registered with the remote fetcher before any remote search is scheduled
     * below. The loop starts before the first row and leaves the cursor after the last row.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Ids from the previous load are cleared so the fetcher only knows rows of this result.
        remoteContactFetcher.clearIds();
        ContactsCursor contactsCursor = new ContactsCursor(data);
        data.moveToPosition(-1);

        while (data.moveToNext()) {
            ContactsItem contactsItem = contactsCursor.peek();
            remoteContactFetcher.addSourceId(contactsItem);
        }
        // Any remote rows from an older query are dropped before the new local rows are shown.
        mComposeMessageAdapter.resetRemoteResults();
        if (mContactsSortType == ContactsSortType.DEPARTMENTS) {
            // On the departments tab an empty result never reaches the expandable adapter;
            // checkData below shows the no-data state instead.
            if (mExpandableList != null && data.getCount() > 0) {
                loadDataForExpandable(loader, data);
            }
        } else {
            mRecyclerViewNoDataDelegate.showComposeMessageList();
            if (TextUtils.isEmpty(mQueryString)) {
                setIsUnknownContact(false);
                mComposeMessageAdapter.swap(data);
            } else if (PhoneUtils.isPhoneNumber(mQueryString) && data.getCount() == 0 && mComposeMessageAdapter.shouldDisplayUnknownContact()) {
                setIsUnknownContact(true);
                mComposeMessageAdapter.setUnknownContactText(mQueryString);
                Cursor[] cursorsArray = {getUnknownContactCursor(), data};
                data = new MergeCursor(cursorsArray);
                mComposeMessageAdapter.swap(data, mQueryString, "data_contacts__id");
            } else {
                setIsUnknownContact(false);
                mComposeMessageAdapter.swap(data, mQueryString, "data_contacts__id");
                scheduleRemoteSearch(mQueryString);
            }
        }
        checkData(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Releases whichever adapter the current tab feeds, so the loader's cursor is no longer
        // referenced after reset.
        if (mContactsSortType == ContactsSortType.DEPARTMENTS) {
            onLoaderResetForExpandable(loader);
        } else {
            if (mComposeMessageAdapter != null) {
                mComposeMessageAdapter.swapCursor(null);
            }
        }
    }

    public void onLoaderResetForExpandable(Loader<Cursor> loader) {
        if (mExpandableList != null) {
            groupAdapter.setGroupCursor(null);
        }
    }

    /**
     * Shows the expandable list and hands the grouped cursor to groupAdapter, with the query and
     * IM-only flag. The loader parameter is not used.
     */
    public void loadDataForExpandable(Loader<Cursor> loader, Cursor data) {
        mRecyclerViewNoDataDelegate.showDataList();
        mRecyclerViewNoDataDelegate.showExpandableListView();
        groupAdapter.swapGroups(data, mQueryString, mShouldShowIMResultsOnly);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the query saved under the same key, with "" as the default when it is
            // absent.
            mQueryString = savedInstanceState.getString("ComposeMessageFragment.QueryString", "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ComposeMessageFragment.QueryString", mQueryString);
    }

    /**
     * Placeholders line up with getSelectionArgs. In IM-only mode the "contact_has_phone > ? OR"
     * part is left out, so only contacts with a messaging account pass. The departments string has
     * unbalanced parentheses: it closes a group and opens "GROUP BY ( contact_group", so it only
     * forms valid SQL once wrapped in an outer pair of parentheses. That grouping matches the
     * count(*) projection.
     */
    protected String getSelection() {
        if (mContactsSortType == ContactsSortType.DEPARTMENTS) {
            return "( " + (mShouldShowIMResultsOnly ? "" : "contact_has_phone > ? OR ") +
                    "contact_messaging_ng_account IS NOT NULL AND ifnull(contact_messaging_ng_account,\"\") NOT LIKE ? ) AND "
                    + "ifnull(contact_messaging_ng_account,\"\") NOT LIKE ? AND contact_deleted = ? AND "
                    + "contact_type NOT LIKE ? ) GROUP BY ( "
                    + "contact_group";

        }
        return "( " + (mShouldShowIMResultsOnly ? "" : "contact_has_phone > ? OR ") +
                "contact_messaging_ng_account IS NOT NULL AND ifnull("
                + "contact_messaging_ng_account,\"\") NOT LIKE ? ) AND "
                + "ifnull(contact_messaging_ng_account,\"\") NOT LIKE ? AND contact_deleted = ? AND "
                + "contact_type  NOT LIKE ? ";
    }

    /**
     * A null projection returns all columns; departments only need an id, a row count and the
     * group value.
     */
    protected String[] getProjection() {
        if (mContactsSortType == ContactsSortType.DEPARTMENTS) {
            return new String[]{"_id", "count(*)", "contact_group"};
        }
        return null;
    }

    protected String getSortOrder() {
        if (mContactsSortType == ContactsSortType.DEPARTMENTS) {
            // Empty groups '[]' are given the key '[zzz]' so they sort toward the end. Other
            // groups sort by their leading token. For example, '[Sales, Ops]' becomes '[Sales,
            // Ops,', LTRIM strips the leading run of listed characters and leaves ', Ops,', and
            // replacing that remainder with '' leaves '[Sales'.
            return TextUtils.isEmpty(mQueryString) ? "CASE WHEN contact_group= '[]' THEN '[zzz]' ELSE  REPLACE(REPLACE( "
                    + "contact_group"
                    + " , ']', ','), LTRIM(REPLACE("
                    + "contact_group"
                    + ", ']', ','), '1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM!#$%^&*()_+-=`~[]\\/{}|;:.<>?'),'') END"
                    + " ASC, "
                    + "contact_displayname"
                    + " COLLATE LOCALIZED ASC"
                    : "CASE WHEN contact_group= '[]' THEN '[zzz]' ELSE  REPLACE(REPLACE( "
                    + "contact_group"
                    + " , ']', ','), LTRIM(REPLACE("
                    + "contact_group"
                    + ", ']', ','), '1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM!#$%^&*()_+-=`~[]\\/{}|;:.<>?'),'') END"
                    + " ASC, " + "Name"
                    + " COLLATE LOCALIZED ASC";
        }
        if (TextUtils.isEmpty(mQueryString)) {
            // Without a query, contacts with an empty display name go last and the rest sort by
            // display name.
            return "CASE WHEN contact_displayname = '' THEN 1 ELSE 0 END ASC, "
                    + "contact_displayname COLLATE LOCALIZED ASC";
        }
        // Accents are removed, the query is trimmed, and each space becomes "% " so the words
        // match in order. For example "john smith" ranks names matching LIKE "john% smith%" first.
        // Before that, contacts with a messaging account come first. Double quotes are doubled to
        // keep the SQL literal intact. Digits-only queries sort by Name alone.
        String escapedQueryString = StringUtils.cleanStringAccents(mQueryString).trim().replace(" ", "% ");
        return TextUtils.isDigitsOnly(escapedQueryString) ? "Name"
                + " COLLATE NOCASE  ASC" :
                " CASE WHEN contact_messaging_ng_account IS NOT NULL THEN 0 ELSE 1 END, "
                        + "CASE WHEN Name LIKE \"" + escapedQueryString.replace("\"", "\"\"") + "%\" THEN 0 ELSE 1 END, "
                        + "Name"
                        + " COLLATE NOCASE ";
    }

    /**
     * Without a query the full contacts URI is used; otherwise a lookup URI built from the
     * accent-free query is used, with phone separators stripped when it is digits-only.
     */
    protected Uri getUri() {
        if (TextUtils.isEmpty(mQueryString)) {
            return FuzeContract.Contacts.CONTENT_URI;
        }
        String escapedQueryString = StringUtils.cleanStringAccents(mQueryString);
        return FuzeContract.ComposeMessageLookup.buildLookupUriForComposeMessage(TextUtils.isDigitsOnly(escapedQueryString) ?
                PhoneNumberUtils.stripSeparators(escapedQueryString) : escapedQueryString);
    }

    /**
     * The all tab's label is updated on every call, but the search reruns only when the query
     * actually changes. Numeric queries lose their whitespace first, for example "555 123" becomes
     * "555123" when onlyNumbers accepts it.
     */
    public void setQueryString(final String queryString) {
        FuzeButton button = mRecyclerViewNoDataDelegate.getTabs().findViewById(R.id.contacts_button_sort_all);
        button.setText(!TextUtils.isEmpty(queryString) ? R.string.lkid_all : R.string.kindextitle);
        if (!TextUtils.equals(mQueryString, queryString)) {
            mQueryString = queryString;
            if (StringUtils.onlyNumbers(queryString)) {
                mQueryString = mQueryString.replaceAll("\\s", "");
            }
            if (mContactsSortType == ContactsSortType.ALL || mContactsSortType == ContactsSortType.DEPARTMENTS) {
                // With rolodex search enabled, the ALL and departments tabs go straight to the
                // remote search and skip the local loader. The GROUPS tab always refreshes groups.
                if (!UserCapabilities.isRolodexSearchEnabled()) {
                    if (mContactsSortType == ContactsSortType.DEPARTMENTS) {
                        loadRosterData();
                    } else {
                        getLoaderManager().restartLoader(0, null, this);
                    }
                } else {
                    startRemoteSearch();
                }
            } else {
                invalidateGroups();
            }
        }
    }

    /**
     * The flag is read later by getSelection, getSelectionArgs, scheduleRemoteSearch and
     * startRemoteSearch, so it must be set before the first load to take effect.
     */
    public final void showIMResultsOnly() {
        mShouldShowIMResultsOnly = true;
    }

    /**
     * Requires setupExpandableList to have run first, since groupAdapter is null until then.
     */
    public void setGroupsParticipants(String[] participantsU2Ds) {
        groupAdapter.setParticipantsList(participantsU2Ds);
    }

    protected void setShouldShowRemoteContacts(boolean shouldShow) {
        mShouldShowRemoteContacts = shouldShow;
    }

    protected void setFederationGuestNoDataView(View view, String conversationId) {
        guestInviteView = view;
        // Treats the trimmed query as an email when it is a valid one and as a phone number
        // otherwise. It then opens the guest invite screen, passes the conversation id only when
        // one is given, and finishes the host activity.
        guestInviteView.findViewById(R.id.invite_guest_button).setOnClickListener(inviteButton -> {
            UiUtil.hideInputMethod(inviteButton);
            ContactsItem contactItem = new ContactsItem();
            if (ParserUtils.isValidEmail(mQueryString.trim())) {
                contactItem.setEmail(mQueryString.trim());
            } else {
                contactItem.setPhoneNumber(mQueryString.trim());
            }
            Intent intent = new Intent(mActivity, InviteGuestActivity.class);
            intent.putExtra("guest.details", GuestDetails.fromContactItem(contactItem));
            if (!TextUtils.isEmpty(conversationId)) {
                intent.putExtra("guest.conversation", conversationId);
            }
            startActivity(intent);
            getActivity().finish();
        });
    }
}
