/*
 * Base screen for chat search: it inflates the shared layout, binds the lists and panels, and
 * sends search-box, filter and recent-search events to a mentions controller set from outside. A
 * query is accepted only when the controller's queriable text has at least two characters. When it
 * does, processQuery, which is empty here and overridden by subclasses, runs; otherwise the
 * controller shows a tooltip. The loader hooks of the searchable base class return bare loaders
 * and empty handlers, so searching goes through doSearch and onSearchDone instead of cursors.
 * setChatSearchController must be called before any event arrives, since the handlers use
 * mController directly.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.fragments.SearchableByLoaderFragment;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.main.search.SearchableFragmentInterface;
import com.valrivio.fuzeapp.ui.ngchat.mentions.ChatSearchMentionsController;
import com.valrivio.fuzeapp.ui.ngchat.mentions.ChatSearchRecentModel;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.recyclerview.RecyclerViewNoDataDelegate;
import com.valrivio.fuzeapp.util.UiUtil;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ChatSearchFragment extends SearchableByLoaderFragment
        implements ChatSearchMentionsController.Listener,
        SearchableFragmentInterface, RecentSearchAdapter.Callback, FiltersAdapter.Callback {

    protected static final String LAST_SEARCHED_TEXT = "last.searched.text";
    @BindView(R.id.filters_recyclerview)
    RecyclerView mFiltersRecyclerView;
    @BindView(R.id.chat_search_recyclerview)
    RecyclerView mChatSearchRecyclerView;
    @BindView(R.id.recent_search_recyclerview)
    RecyclerView mRecentSearchRecyclerView;
    @BindView(R.id.mentions_recycler_view)
    RecyclerView mMentionsRecyclerView;
    @BindView(R.id.empty_chat_search_screen)
    LinearLayout mNoResultsLayout;
    @BindView(R.id.no_results_text)
    FuzeTextView mNoResultsText;
    @BindView(R.id.search_messages_button)
    FuzeButton mSearchButton;
    @BindView(R.id.nested_chat_search_scroll)
    NestedScrollView nestedChatSearchScrollView;
    protected String mLastSearchedText;
    protected ChatSearchMentionsController mController;

    /**
     * This is the result cap passed to search requests, for example by the files fragment's
     * processQuery.
     */
    public static final int LIMIT = 30;
    /**
     * Stays null until setAppBar is called, so the handlers that expand the bar check it first.
     */
    private AppBarLayout appBarLayout;

    @Override
    protected Loader<Cursor> createDefaultLoader(int id, Bundle args) {
        // A plain Loader loads nothing by itself, which is why the load handlers below do nothing.
        return new Loader<Cursor>(getContext());
    }

    @Override
    protected Loader<Cursor> createSearchLoader(int id, Bundle args, String query) {
        return new Loader<Cursor>(getContext());
    }

    @Override
    public void doSearch() {
        // The search action goes straight to the length check in onSearchDone.
        onSearchDone();
    }

    @Override
    protected RecyclerViewNoDataDelegate getRecyclerViewNoDataDelegate() {
        return null;
    }

    @Override
    protected void loadDefaultData(Loader<Cursor> loader, Cursor data, String query) {

    }

    @Override
    protected void loadSearchResult(Loader<Cursor> loader, Cursor data, String query) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_messages_fragment, container, false);
        ButterKnife.bind(this, view);

        // Any scroll of the nested view hides the keyboard through the controller.
        nestedChatSearchScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mController.hideInputMethod();
            }
        });

        return view;
    }

    @Override
    public void onFilterClicked(int type, ContactsItem contactsItem, String term, long date) {
        // A null contact gives a null account and a null conversation id, so the term and date
        // still reach the controller. The app bar is then expanded when one is set.
        mController.addFilterTerm(type, (contactsItem != null ? contactsItem.getNGAccount() : null), (contactsItem != null ? contactsItem.getConversationId() : null), term, date);
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onRecentSearchClearClicked() {
        // Do nothing. Must be implemented by subclass
    }

    @Override
    public void onRecentSearchTermClicked(ChatSearchRecentModel result) {
        mController.replaceSearchTerm(result);
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
    }

    @Override
    public void onSearchDone() {
        String searchText = mController.getQueriableString();
        // For example, "a" shows the tooltip and "ab" runs processQuery. The keyboard is hidden in
        // both cases.
        if (!TextUtils.isEmpty(searchText) && searchText.length() >= 2) {
            processQuery();
        } else {
            mController.showTooltip();
        }
        mController.hideInputMethod();
    }

    @Override
    public void onSearchSelectionChanged(int start, int end) {
        super.onSearchSelectionChanged(start, end);
        mController.onSearchSelectionChanged(start, end);
    }

    @Override
    public void onSearchTextChanged(String after, String before, int cursor) {
        super.onSearchTextChanged(after, before, cursor);
        // Called after the base class has handled the change, so the controller sees each edit of
        // the search box.
        mController.onSearchTextChanged(after, before, cursor);
    }

    public void processQuery() {
        // Will be overriden by the subclasses
    }

    public void setAppBar(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Any non-zero offset means the bar has moved away from fully expanded, and the
                // toolbar's keyboard and tooltip are hidden then.
                if (verticalOffset != 0 && mEditTextToolbarListener != null) {
                    if (mEditTextToolbarListener.getEditText() != null) {
                        UiUtil.hideInputMethod(mEditTextToolbarListener.getEditText());
                    }
                    mEditTextToolbarListener.hideTooltip();
                }
            }
        });
    }

    public void setChatSearchController(ChatSearchMentionsController controller) {
        mController = controller;
        // The subclass hook runs right after the controller is stored, so its overrides can use
        // mController.
        setupController();
    }

    public void setupController() {
        // Will be implemented in subclasses
    }

    @Override
    public void stopScroll() {

    }
}
