/*
 * Shows a searchable contacts list in one of three modes (all, groups, departments), switching
 * between a RecyclerView fed by a CursorLoader and an ExpandableListView fed by roster cursors.
 * onCreateView builds the no-data delegate, layout managers, adapters, decorations and listeners
 * in a fixed order, because each step uses objects made by the one before. The sortType field
 * drives everything: it picks the loader sort order, decides whether restartLoader uses the loader
 * or a direct roster query, and decides how loadData routes a cursor. Cursors arrive through
 * loadDefaultData or loadRosterData and reach the right adapter through loadData.
 */
package com.valrivio.fuzeapp.ui.contacts;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.io.manager.RosterDBUtils;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.ui.base.fragments.SearchableByLoaderFragment;
import com.valrivio.fuzeapp.ui.base.rvadapters.ListAdapterListener;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.main.search.SearchableFragmentInterface;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.widget.recyclerview.RichRecyclerViewNoDelegate;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTextViewUtils;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTypefaceManager;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

/**
 * Subclasses inherit the load, sort and click wiring; the base class calls back into
 * createDefaultLoader, loadDefaultData, onLoaderReset and invalidate.
 */
public abstract class ContactsFragment extends SearchableByLoaderFragment implements ListAdapterListener<ContactsItem>,
        ContactsRecyclerAdapterBase.ContactsSortListener, BaseGroupsAdapter.ExpandListener, SearchableFragmentInterface {

    /**
     * Created in onCreateView, so it is null before the first view is built; restartLoader relies
     * on that null to skip roster loading during onCreate.
     */
    protected RichRecyclerViewNoDelegate mRecyclerViewNoDataDelegate;
    private static final String CONTACTS_FRAGMENT_SORT_TYPE = "contacts.fragment.sort.type";
    private PhoneContactsAdapter contactsAdapter;
    private ContactsFilteredRecyclerAdapter filteredAdapter;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager filteredLayoutManager;
    private ExpandableListView expandableListView;
    private ContactGroupChildrenAdapter groupsAdapter;
    ContactDepartmentsAdapter departmentsAdapter;
    /**
     * Current mode, kept across recreation through onSaveInstanceState; null only until onCreate
     * sets it.
     */
    ContactsSortType sortType;
    /**
     * Draws sticky section headers for contactsAdapter; its cached headers are dropped whenever
     * that adapter reports a full data change.
     */
    ContactsGroupStickyDecorator groupDecorator;

    @Override
    public final void onLoaderReset(Loader<Cursor> cursorLoader) {
        if(ContactsSortType.DEPARTMENTS == sortType) {
            clearExpandableCursor();
        } else {
            if (contactsAdapter != null) {
                contactsAdapter.swapCursor(null);
            }

            if (filteredAdapter != null) {
                filteredAdapter.swapCursor(null);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The delegate must exist before bind, and the layout managers before setupAdapters
        // attaches them. Adapters must exist before setupDecorations and setupListeners use them,
        // and setupExpandableList must run before setupListeners sets click listeners on the
        // expandable list.
        createNoDataDelegate();
        View view = inflater.inflate(R.layout.rich_recyclerview_fragment, container, false);
        mRecyclerViewNoDataDelegate.bind(view, true);
        setupLayoutManager();
        setupFilteredLayoutManager();
        setupFastScroller();
        setupAdapters();
        setupExpandableList(view);
        setupDecorations();
        setupListeners(view);

        return view;
    }

    private void setupFastScroller() {
        // Ties the fast scroller to the main list only; the filtered list gets no fast scroller.
        mRecyclerViewNoDataDelegate.getFastScroller().setRecyclerView(mRecyclerViewNoDataDelegate.getRecyclerView());
        mRecyclerViewNoDataDelegate.getFastScroller()
                .setViewsToUse(R.layout.contacts_fragment_fast_scroller,
                        R.id.fastscroller_bubble,
                        R.id.fastscroller_handle);
    }

    private void createNoDataDelegate() {
        mRecyclerViewNoDataDelegate = new RichRecyclerViewNoDelegate() {

            @Override
            protected void setTextNoDataView() {
                // Runs when the delegate fills its empty-state view, giving it contacts-specific
                // icon, title and legend text.
                getIconNoData().setImageDrawable(ContextCompat.getDrawable(getAppCompatActivity(), R.drawable.contacts_empty_icon));
                getTitleNoData().setText(getString(R.string.main_no_data_title_contacts));
                getLegendNoData().setText(getString(R.string.main_no_data_legend_contacts));
            }
        };

        mRecyclerViewNoDataDelegate.hasTabs = false;
    }

    private void setupTouchListeners(final View view) {
        // Both handlers return false, so the touch still reaches the list and scrolling works
        // while the keyboard is dismissed.
        getRecyclerViewNoDataDelegate().getRecyclerView().setOnTouchListener((v, event) -> hideKeyboardOnTouch(view, v, event));
        getRecyclerViewNoDataDelegate().getFilteredRecyclerView().setOnTouchListener(((v, event) -> hideKeyboardOnFilteredTouch(view, v, event)));
    }

    private void setupExpandableList(View view) {
        expandableListView = view.findViewById(R.id.expandable_list);

        expandableListView.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);

        // The groups adapter starts with no cursor; it gets one in loadData's EXPANDABLE branch
        // and loses it in clearExpandableCursor.
        groupsAdapter = new ContactGroupChildrenAdapter(null, getAppCompatActivity());
        departmentsAdapter = new ContactDepartmentsAdapter(getAppCompatActivity());

        // The groups adapter is the default; setRolodexAdapter swaps in departmentsAdapter. Both
        // get this fragment as ExpandListener, so expand and collapse below serve either.
        setContactiveAdapter();
        groupsAdapter.setExpandListener(this);
        departmentsAdapter.setExpandListener(this);
        expandableListView.setDividerHeight(0);
        expandableListView.setNestedScrollingEnabled(true);
    }

    private void setupAdapters() {

        contactsAdapter = new PhoneContactsAdapter(getAppCompatActivity());
        filteredAdapter = new ContactsFilteredRecyclerAdapter(getAppCompatActivity());

        mRecyclerViewNoDataDelegate.getRecyclerView().setLayoutManager(layoutManager);
        mRecyclerViewNoDataDelegate.getRecyclerView().setAdapter(contactsAdapter);

        mRecyclerViewNoDataDelegate.getFilteredRecyclerView().setLayoutManager(filteredLayoutManager);
        mRecyclerViewNoDataDelegate.getFilteredRecyclerView().setAdapter(filteredAdapter);
    }

    private void setupDecorations() {
        Drawable divider = ContextCompat.getDrawable(getAppCompatActivity(), R.drawable.fuze_divider_list);
        // Headers come from contactsAdapter only; the filtered list uses a plain divider
        // decorator.
        groupDecorator = new ContactsGroupStickyDecorator((contactsAdapter), divider);
        mRecyclerViewNoDataDelegate.getRecyclerView().addItemDecoration(groupDecorator);

        mRecyclerViewNoDataDelegate.getFilteredRecyclerView().addItemDecoration(
                new ContactsDecorator(divider, filteredAdapter));

        // Only onChanged is overridden, so headers are rebuilt after whole-list changes such as a
        // cursor swap.
        contactsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                groupDecorator.invalidateHeaders();
            }
        });

        //Disables item animations
        mRecyclerViewNoDataDelegate.getRecyclerView().setItemAnimator(null);
        mRecyclerViewNoDataDelegate.getFilteredRecyclerView().setItemAnimator(null);
    }

    private void setupListeners(final View view) {
        contactsAdapter.setListAdapterListener(this);
        filteredAdapter.setListAdapterListener(this);
        contactsAdapter.setContactsSortClickListener(this);
        // Group taps go to toggleGroup, which consumes them, so the list's own default toggling
        // does not run a second time.
        expandableListView.setOnGroupClickListener(ContactsFragment::toggleGroup);

        // With no tabs, no sort buttons are wired and the current mode is not reapplied here. The
        // groups button is optional even when tabs exist.
        if (mRecyclerViewNoDataDelegate.getTabs() != null) {
            mRecyclerViewNoDataDelegate.getButtonSortAll().setOnClickListener(this::onAllSortClicked);

            if(mRecyclerViewNoDataDelegate.getButtonSortGroups() != null) {
                mRecyclerViewNoDataDelegate.getButtonSortGroups().setOnClickListener(this::onGroupsSortClicked);
            }

            mRecyclerViewNoDataDelegate.getButtonSortDepartments().setOnClickListener(this::onDepartmentsSortClicked);
            // Reapplies the current mode to the buttons' selection, typeface and colour after a
            // new view is built; outside GROUPS this also reloads data a second time after
            // onCreate.
            onButtonSortClick(sortType);
        }

        expandableListView.setOnChildClickListener(this::onChildClicked);
        setupTouchListeners(view);
    }

    private boolean onChildClicked(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Depends on the adapter tagging each child view with its ContactsItem. Passing true marks
        // the click as a departments click in analytics, and returning true consumes it.
        openContact((ContactsItem) v.getTag(), true);
        return true;
    }

    private void onAllSortClicked(View view) {
        onButtonSortClick(ContactsSortType.ALL);
    }

    private void onGroupsSortClicked(View view) {
        onButtonSortClick(ContactsSortType.GROUPS);
    }

    private void onDepartmentsSortClicked(View view) {
        onButtonSortClick(ContactsSortType.DEPARTMENTS);
    }

    private static boolean hideKeyboardOnTouch(View layout, View v, MotionEvent event) {
        UiUtil.hideInputMethod(layout);
        return false;
    }

    private static boolean hideKeyboardOnFilteredTouch(View layout, View v, MotionEvent event) {
        UiUtil.hideInputMethod(layout);
        return false;
    }

    /**
     * Expands a collapsed group or collapses an expanded one; returning true stops
     * ExpandableListView from also running its default toggle.
     */
    private static boolean toggleGroup(ExpandableListView parent, View v, int groupPosition, long id) {
        if(!parent.isGroupExpanded(groupPosition)) {
            parent.expandGroup(groupPosition);
        } else {
            parent.collapseGroup(groupPosition);
        }

        return true;
    }

    /**
     * Switching on a null enum throws NullPointerException, so sortType must be set. Each case
     * marks one button selected, bold and active-coloured and the rest unselected, semibold and
     * inactive.
     */
    public void onButtonSortClick(ContactsSortType sortType) {
        switch (sortType) {
            case GROUPS:
                // Unlike the other cases, GROUPS uses the groups button without a null check, so
                // it must exist when this mode is chosen.
                mRecyclerViewNoDataDelegate.getButtonSortGroups().setSelected(true);
                mRecyclerViewNoDataDelegate.getButtonSortDepartments().setSelected(false);
                mRecyclerViewNoDataDelegate.getButtonSortAll().setSelected(false);

                FuzeTextViewUtils.setTypeface(mRecyclerViewNoDataDelegate.getButtonSortDepartments(),
                        FuzeTypefaceManager.obtainTypeface(getAppCompatActivity(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_SEMIBOLD));
                FuzeTextViewUtils.setTypeface(mRecyclerViewNoDataDelegate.getButtonSortAll(),
                        FuzeTypefaceManager.obtainTypeface(getAppCompatActivity(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_SEMIBOLD));

                FuzeTextViewUtils.setTypeface(mRecyclerViewNoDataDelegate.getButtonSortGroups(),
                        FuzeTypefaceManager.obtainTypeface(getAppCompatActivity(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_BOLD));

                mRecyclerViewNoDataDelegate.getButtonSortGroups().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.active_tab_text));
                mRecyclerViewNoDataDelegate.getButtonSortDepartments().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.inactive_tab_text));
                mRecyclerViewNoDataDelegate.getButtonSortAll().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.inactive_tab_text));

                break;
            case DEPARTMENTS:
                mRecyclerViewNoDataDelegate.getButtonSortDepartments().setSelected(true);
                mRecyclerViewNoDataDelegate.getButtonSortAll().setSelected(false);

                if(mRecyclerViewNoDataDelegate.getButtonSortGroups() != null) {
                    mRecyclerViewNoDataDelegate.getButtonSortGroups().setSelected(false);

                    mRecyclerViewNoDataDelegate.getButtonSortGroups().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.inactive_tab_text));
                    FuzeTextViewUtils.setTypeface(mRecyclerViewNoDataDelegate.getButtonSortGroups(),
                            FuzeTypefaceManager.obtainTypeface(getAppCompatActivity(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_SEMIBOLD));
                }

                FuzeTextViewUtils.setTypeface(mRecyclerViewNoDataDelegate.getButtonSortDepartments(),
                        FuzeTypefaceManager.obtainTypeface(getAppCompatActivity(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_BOLD));
                FuzeTextViewUtils.setTypeface(mRecyclerViewNoDataDelegate.getButtonSortAll(),
                        FuzeTypefaceManager.obtainTypeface(getAppCompatActivity(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_SEMIBOLD));

                mRecyclerViewNoDataDelegate.getButtonSortDepartments().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.active_tab_text));
                mRecyclerViewNoDataDelegate.getButtonSortAll().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.inactive_tab_text));
                break;

            default:
                if(mRecyclerViewNoDataDelegate.getButtonSortGroups() != null) {
                    mRecyclerViewNoDataDelegate.getButtonSortGroups().setSelected(false);
                    mRecyclerViewNoDataDelegate.getButtonSortGroups().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.inactive_tab_text));
                    FuzeTextViewUtils.setTypeface(mRecyclerViewNoDataDelegate.getButtonSortGroups(),
                            FuzeTypefaceManager.obtainTypeface(getAppCompatActivity(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_SEMIBOLD));
                }

                mRecyclerViewNoDataDelegate.getButtonSortAll().setSelected(true);
                mRecyclerViewNoDataDelegate.getButtonSortDepartments().setSelected(false);

                FuzeTextViewUtils.setTypeface(mRecyclerViewNoDataDelegate.getButtonSortDepartments(),
                        FuzeTypefaceManager.obtainTypeface(getAppCompatActivity(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_SEMIBOLD));
                FuzeTextViewUtils.setTypeface(mRecyclerViewNoDataDelegate.getButtonSortAll(),
                        FuzeTypefaceManager.obtainTypeface(getAppCompatActivity(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_BOLD));


                mRecyclerViewNoDataDelegate.getButtonSortAll().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.active_tab_text));
                mRecyclerViewNoDataDelegate.getButtonSortDepartments().setTextColor(ResourceUtils.getColor(getAppCompatActivity(), R.color.inactive_tab_text));

                break;
        }

        // Stored before restartLoader, which reads sortType to pick between a roster query and the
        // CursorLoader.
        this.sortType = sortType;
        mRecyclerViewNoDataDelegate.getRecyclerView().stopScroll();

        // GROUPS mode does not reload here; 4000 is the loader id, the same one onCreate uses.
        if(this.sortType != ContactsSortType.GROUPS) {
            restartLoader(4000);
        }
    }

    /**
     * True only for an open cursor with at least one row; used to choose between showing the
     * expandable list and the empty state.
     */
    private static boolean contentAvailable(final Cursor cursor) {
        return cursor != null && !cursor.isClosed() && cursor.getCount() > 0;
    }

    private void loadExpandableData(Cursor cursor, String query) {
        loadData(LoadType.EXPANDABLE, cursor, query);
    }

    private void loadRosterData() {
        // Queries the roster directly with the current search text. A non-empty cursor is handed
        // to groupsAdapter through loadData, so only an empty one is closed here.
        Cursor cursor = RosterDBUtils.INSTANCE.get(mQueryString);
        loadData(LoadType.DEFAULT, cursor, mQueryString);
        if (cursor != null && !cursor.isClosed() && cursor.getCount() == 0) {
            cursor.close();
        }
    }

    private void clearExpandableCursor() {
        // expandableListView and groupsAdapter are both set in setupExpandableList, so a non-null
        // list means the adapter exists.
        if(expandableListView != null) {
            groupsAdapter.setGroupCursor(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored mode wins; a mode set before onCreate (for example by a subclass) is kept;
        // otherwise ALL is the default.
        if(savedInstanceState != null) {
            sortType = (ContactsSortType) savedInstanceState.get(CONTACTS_FRAGMENT_SORT_TYPE);
        } else if(sortType == null) {
            sortType = ContactsSortType.ALL;
        }

        // In DEPARTMENTS mode this call loads nothing on first creation, because restartLoader
        // skips the roster query while the delegate is still null.
        if(sortType != ContactsSortType.GROUPS) {
            restartLoader(4000);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enum is stored as Serializable and read back with a cast in onCreate.
        outState.putSerializable(CONTACTS_FRAGMENT_SORT_TYPE, sortType);
    }

    @Override
    protected void loadDefaultData(Loader<Cursor> cursorLoader, Cursor cursor, String queryString) {
        loadData(LoadType.DEFAULT, cursor, queryString);
    }

    /**
     * DEFAULT is the entry point for loader and roster cursors. In DEPARTMENTS mode it forwards an
     * open cursor to EXPANDABLE; otherwise it hides the expandable list and swaps the cursor into
     * contactsAdapter.
     */
    private void loadData(LoadType type, Cursor cursor, String queryString) {
        switch (type) {
            case DEFAULT:
                if(ContactsSortType.DEPARTMENTS == sortType) {
                    if(expandableListView != null && cursor != null && !cursor.isClosed()) {
                        loadExpandableData(cursor, queryString);
                        return;
                    }

                    // Reached in DEPARTMENTS mode when the cursor is null or closed or the view is
                    // not built yet; control then falls through to showDefaultEmpty as well.
                    getRecyclerViewNoDataDelegate().showNoData();
                } else {
                    mRecyclerViewNoDataDelegate.hideExpandableListView();

                    if (contactsAdapter != null && thereIsData(cursor)) {
                        contactsAdapter.swap(cursor);
                        return;
                    }
                }

                showDefaultEmpty();
                break;

            case EXPANDABLE:
                // An open but empty cursor also lands in the else branch, hiding the filtered list
                // and showing the empty state instead of an empty group list.
                if(contentAvailable(cursor)) {
                    mRecyclerViewNoDataDelegate.showDataList();
                    mRecyclerViewNoDataDelegate.showExpandableListView();
                    groupsAdapter.swapGroupCursor(cursor, queryString);
                } else {
                    mRecyclerViewNoDataDelegate.hideFilteredContactsList();
                    mRecyclerViewNoDataDelegate.showNoData();
                }

                break;
        }
    }

    private void setupFilteredLayoutManager() {
        filteredLayoutManager = new LinearLayoutManager(getAppCompatActivity(),
                LinearLayoutManager.VERTICAL,
                false){

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    // Layout failures are ignored
                }

            }
        };
        filteredLayoutManager.setSmoothScrollbarEnabled(true);
    }

    private void setupLayoutManager() {
        layoutManager = new LinearLayoutManager(getAppCompatActivity(),
                LinearLayoutManager.VERTICAL,
                false){

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);

                // Hides the fast scroller when nothing is laid out (NO_POSITION) or when every
                // item fits on screen. Example: positions 0 to 9 visible gives 10; with 50
                // contacts the scroller shows, with 10 it hides.
                int firstVisibleItemPos = this.findFirstVisibleItemPosition();
                if (firstVisibleItemPos == RecyclerView.NO_POSITION) {
                    mRecyclerViewNoDataDelegate.getFastScroller().setVisibility(View.GONE);
                    return;
                }

                int visibleItemCount = this.findLastVisibleItemPosition() - firstVisibleItemPos + 1;
                // Reads the fragment's adapter through contactsAdapterOf, so the count follows
                // whichever adapter the fragment currently holds.
                int totalCount = contactsAdapterOf(ContactsFragment.this).getItemCount();

                mRecyclerViewNoDataDelegate.getFastScroller().setVisibility(totalCount > visibleItemCount ? View.VISIBLE : View.GONE);
            }
        };
        layoutManager.setSmoothScrollbarEnabled(true);
    }

    private void openContact(ContactsItem contactsItem, boolean departments) {
        // With no click handler delegate, the click is ignored and no analytics event is sent.
        if(getClickHandlerDelegate() != null) {
            UiUtil.hideInputMethod(requireActivity());
            getClickHandlerDelegate().handleContactItemClicked(contactsItem, new Bundle());
            // The query length is 0 when the search text is null or empty. Example: query "ann" on
            // a non-group contact from the main list sends 3, "az", "contact".
            MixPanelEventsHelper.trackSearch("people", TextUtils.isEmpty(mQueryString) ? 0 : mQueryString.length(),
                    departments ? "departments" : "az",
                    contactsItem.isGroup() ? "group" : "contact");
        }
    }

    @Override
    public void onItemClick(ContactsItem item) {
        // Clicks from the recycler adapters always count as non-department clicks in analytics,
        // whatever the current mode.
        openContact(item, false);
    }

    @Override
    protected Loader<Cursor> createDefaultLoader(int id, Bundle args) {
        // Keeps rows that have a phone or a messaging account, excluding the current user's own
        // entity id, deleted rows and rooms.
        return new CursorLoader(getAppCompatActivity(),
                FuzeContract.Contacts.CONTENT_URI,
                null,
                "( contact_has_phone > ? OR contact_messaging_ng_account IS NOT NULL ) AND ifnull(contact_messaging_ng_account,\"\") NOT LIKE ? AND contact_deleted = ? AND contact_type NOT LIKE ? )GROUP by (contact_phone",
                new String[] {
                        String.valueOf(0),
                        NGChatUtil.getNGUserEntityId(),
                        String.valueOf(0),
                        "room"
                },
                ContactsSortType.DEPARTMENTS == sortType ?
                        "CASE WHEN contact_group= '[]' THEN '[zzz]' ELSE  REPLACE(REPLACE( contact_group , ']', ','), LTRIM(REPLACE(contact_group, ']', ','), '1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM!#$%^&*()_+-=`~[]\\/{}|;:.<>?'),'') END ASC, contact_displayname COLLATE LOCALIZED ASC" :
                        "CASE WHEN contact_displayname = '' THEN 1 ELSE 0 END ASC, contact_displayname COLLATE LOCALIZED ASC");
    }

    @Override
    public void stopScroll() {
        // Stops both lists, so a fling on either one does not keep going.
        mRecyclerViewNoDataDelegate.getRecyclerView().stopScroll();
        mRecyclerViewNoDataDelegate.getFilteredRecyclerView().stopScroll();
    }

    /**
     * Returns null after onDestroyView clears the field.
     */
    static PhoneContactsAdapter contactsAdapterOf(ContactsFragment contactsFragment) {
        return contactsFragment.contactsAdapter;
    }

    @Override
    public ContactsSortType getContactsSortType() {
        return sortType;
    }

    @Override
    public void expand(int i) {
        if(!expandableListView.isGroupExpanded(i)) {
            expandableListView.expandGroup(i);
        }
    }

    @Override
    public void collapse(int i) {
        if(expandableListView.isGroupExpanded(i)) {
            expandableListView.collapseGroup(i);
        }
    }

    @Override
    public void invalidate() {
        if(ContactsSortType.DEPARTMENTS == sortType) {
            loadRosterData();
        } else {
            super.invalidate();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching adapters lets the RecyclerViews release them before the fields are cleared;
        // later loader callbacks then find null adapters, which onLoaderReset allows for.
        if (mRecyclerViewNoDataDelegate.getRecyclerView() != null) {
            mRecyclerViewNoDataDelegate.getRecyclerView().setItemAnimator(null);
            mRecyclerViewNoDataDelegate.getRecyclerView().setAdapter(null);
        }

        if (mRecyclerViewNoDataDelegate.getFilteredRecyclerView() != null) {
            mRecyclerViewNoDataDelegate.getFilteredRecyclerView().setItemAnimator(null);
            mRecyclerViewNoDataDelegate.getFilteredRecyclerView().setAdapter(null);
        }

        contactsAdapter = null;
        filteredAdapter = null;
        layoutManager = null;
        filteredLayoutManager = null;
        // Fields are cleared before super.onDestroyView; the next onCreateView rebuilds them all.
        super.onDestroyView();
    }

    protected final LinearLayoutManager getFilteredLayoutManager() {
        return filteredLayoutManager;
    }

    protected final LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Same object as getContactsListAdapter, typed as the base class; null outside a live view.
     */
    final ContactsRecyclerAdapterBase getContactsAdapter() {
        return contactsAdapter;
    }

    final ContactGroupChildrenAdapter getGroupsAdapter() {
        return groupsAdapter;
    }

    final ContactsFilteredRecyclerAdapter getFilteredAdapter() {
        return filteredAdapter;
    }

    @Override
    protected final RichRecyclerViewNoDelegate getRecyclerViewNoDataDelegate() {
        return mRecyclerViewNoDataDelegate;
    }

    /**
     * DEFAULT is for cursors arriving from the loader or roster; EXPANDABLE is used only inside
     * loadData for a departments cursor bound for groupsAdapter.
     */
    protected enum LoadType {
        DEFAULT,
        EXPANDABLE
    }

    /**
     * In DEPARTMENTS mode the CursorLoader is not used; the roster is queried synchronously once
     * the delegate exists. Otherwise an existing loader is restarted so the current query and sort
     * order apply, and a missing one is created.
     */
    protected void restartLoader(int loader) {
        if(ContactsSortType.DEPARTMENTS == sortType) {
            if(getRecyclerViewNoDataDelegate() != null) {
                loadRosterData();
            }

            return;
        }

        Loader<Cursor> contactsLoader = getLoaderManager().getLoader(loader);

        if (contactsLoader != null) {
            getLoaderManager().restartLoader(loader, null, this);
        } else {
            getLoaderManager().initLoader(loader, null, this);
        }
    }

    /**
     * Needs expandableListView, so it must only be called after onCreateView.
     */
    public void setContactiveAdapter() {
        expandableListView.setAdapter(groupsAdapter);
    }

    /**
     * Same precondition as setContactiveAdapter; groupsAdapter keeps its cursor while detached.
     */
    public void setRolodexAdapter() {
        expandableListView.setAdapter(departmentsAdapter);
    }

    final PhoneContactsAdapter getContactsListAdapter() {
        return contactsAdapter;
    }
}
