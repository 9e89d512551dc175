/*
 * Hosts a main board pager, an app bar built around a toolbar, a bottom navigation view and an
 * optional search board pager, and switches between board mode and search mode. onAttach stores
 * the activity and, if the activity implements it, the listener. onCreateView inflates a portrait
 * or landscape layout and binds its views, then sets up the board pager and app bar when a content
 * frame is found. Text typed into the app bar's search field reaches the current page of the
 * search pager through the two search listeners, or reaches the current main board fragment when
 * no search pages exist. The instance state holds both adapters' states, the shown search position
 * (-1 in board mode) and the last query, and onViewStateRestored reads them back to choose the
 * mode.
 */
package com.valrivio.fuzeapp.ui.main.coordinator.base;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.boards.BoardProvider;
import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.base.fragments.SearchBoardViewPager;
import com.valrivio.fuzeapp.ui.base.fragments.SearchFragmentListener;
import com.valrivio.fuzeapp.ui.base.fragments.SearchableFragment;
import com.valrivio.fuzeapp.ui.fuzecc.ContactCenterFragment;
import com.valrivio.fuzeapp.ui.main.coordinator.appbar.AppBarController;
import com.valrivio.fuzeapp.ui.widget.CustomCoordinatorLayout;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPagerAdapter;
import com.valrivio.fuzeapp.util.FlavorUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Abstract base class: subclasses supply the pager adapter and the app bar controller, and both
 * factories are called while the view is created. The class itself receives app bar clicks, pager
 * events and search callbacks through the interfaces it implements.
 */
public abstract class CoordinatorFragment
        extends Fragment
        implements AppBarController.OnAppBarItemClickListener,
                   BoardViewPager.Listener,
                   SearchFragmentListener,
                   BoardProvider,
                   AppBarController.OnAppBarUpdated {

    /**
     * A parent contract for a {@link Fragment} that hosts the {@link CoordinatorFragment}.
     */
    public interface CoordinatorFragmentParent {
        /**
         * @return a view id of the parent ViewGroup (e.g. a {@link FrameLayout}) where the
         *         {@link CoordinatorFragment} is attached.
         */
        int getCoordinatorContainerViewId();
    }

    /**
     * A listener contract to communicate with the {@link CoordinatorFragment} parent.
     */
    public interface CoordinatorFragmentListener {

        /**
         * Called when a board has been shown.
         */
        void onBoardShown(BoardType boardType);

        /**
         * Called when a child fragment has been created.
         */
        void onFragmentInstantiated(Fragment fragment);

        /**
         * Called when the {@link CoordinatorFragment} has switched to search mode.
         */
        void onSearchFragmentShown();

        /**
         * Called when the message fragment has been shown.
         */
        void onMessageFragmentShown();

        /**
         * Called when the home button has been clicked.
         */
        void onHomeClicked();
    }

    /**
     * ButterKnife fills these fields in onCreateView and clears them on unbind, so both the
     * portrait and landscape layouts must define each of these ids.
     */
    @BindView(R.id.main_appbarlayout)
    protected AppBarLayout mAppBarLayout;
    @BindView(R.id.main_viewpager)
    BoardViewPager mBoardViewPager;
    @BindView(R.id.bottomnav)
    protected BottomNavigationView mBottomNavigationView;
    @BindView(R.id.main_container)
    FrameLayout mMainContainer;
    @BindView(R.id.main_container_frame)
    protected FrameLayout mMainContainerFrame;
    @BindView(R.id.main_toolbar)
    protected Toolbar mToolbar;
    //From landscape or portrait
    private ViewGroup contentFrame;
    /**
     * Set in setupAppBar, so it stays null if onCreateView finds no content frame.
     */
    AppBarController appBarController;

    /**
     * A new adapter is created on each onCreateView through the subclass factory.
     */
    private BoardViewPagerAdapter boardPagerAdapter;
    /**
     * Null when the activity does not implement the listener, which is why every use of it is
     * guarded.
     */
    protected CoordinatorFragmentListener mListener;
    /**
     * Treated as being in search mode only while it has a parent; onSaveInstanceState uses
     * getParent() != null as that test.
     */
    protected SearchBoardViewPager mSearchBoardViewPager;
    private AppCompatActivity appCompatActivity;
    private Unbinder unbinder;
    /**
     * Holds the last applied query, cleaned and with its double quotes removed; the text watcher
     * compares against it to skip repeats, and the state bundle saves it.
     */
    private String searchQuery;
    /**
     * Built once in the constructor, so getOnEditorActionListener hands out the same instance
     * every time.
     */
    private TextView.OnEditorActionListener editorActionListener;

    /**
     * Relays selection and text changes from the search FuzeEditText to the private handlers,
     * which route them to the current searchable page.
     */
    private final FuzeEditText.FuzeEditTextListener searchEditTextListener =
            new FuzeEditText.FuzeEditTextListener() {
        @Override
        public void onSelectionChanged(int selStart, int selEnd) {
            CoordinatorFragment.this.onSearchSelectionChanged(selStart, selEnd);
        }

        @Override
        public void onTextChanged(String text, String cleanText, int cursorPosition) {
            CoordinatorFragment.this.onSearchTextChanged(text, cleanText, cursorPosition);
        }
    };
    
    private final TextWatcher searchQueryTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Quotes are stripped before the comparison, so adding or removing a double quote
            // alone never re-runs the search: typing "abc" after abc yields abc and the watcher
            // returns.
            String query = CoordinatorFragment.this.removeQuotesFromQuery(s.toString());
            if (query.equals(CoordinatorFragment.this.searchQuery)) {
                return;
            }

            // Stripping quotes again after cleanStringSearch means the stored query holds no
            // double quote whatever that method returns; a null result falls back to the previous
            // query.
            CoordinatorFragment.this.searchQuery = CoordinatorFragment.this
                    .removeQuotesFromQuery(StringUtils.cleanStringSearch(query));
            // Pushes the new query to every search page, but only the visible page is invalidated.
            CoordinatorFragment.this.applyQueryToSearchFragments(
                    CoordinatorFragment.this.searchQuery);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @OnClick(R.id.bottomnav)
    void onBottomNavClicked(View bottomNavView) {
    }

    public CoordinatorFragment() {
        this.editorActionListener = this::onEditorAction;
    }

    /**
     * Final so subclasses cannot skip the activity cast; an activity that is not an
     * AppCompatActivity fails here with a ClassCastException that names it.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.appCompatActivity = (AppCompatActivity) activity;

            // An instance of this fragment can be used with no content parent listener,
            // in this case this callback will be null.

            if (activity instanceof CoordinatorFragmentListener) {
                mListener = (CoordinatorFragmentListener) activity;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                                        + " must be of type AppCompatActivity");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance is retained only below Marshmallow.

        if (!SdkUtils.isMarshmallow()) {

            // The instance is retained only when SdkUtils.isMarshmallow() returns false, so in
            // that case fields outlive configuration changes.
            setRetainInstance(true);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The same check picks both the layout and the content frame id below, so the two always
        // match.
        boolean isLandscape = UiUtil.shouldShowLandscapeLayout(this.appCompatActivity);
        int coordLayoutId = isLandscape
                ? R.layout.coordinator_fragment_landscape
                : R.layout.coordinator_fragment;

        // attachToRoot is false because the fragment manager attaches the returned view into the
        // container itself.
        View v = inflater.inflate(coordLayoutId, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings.
        this.unbinder = ButterKnife.bind(this, v);

        int contentFrameId = isLandscape
                ? R.id.content_frame_landscape
                : R.id.content_frame;

        // If this id is missing from the inflated layout, contentFrame is null and the pager, app
        // bar and hook setup are all skipped.
        this.contentFrame = (ViewGroup) v.findViewById(contentFrameId);

        if (this.contentFrame != null) {

            // Touches that no child handles stop at the frame instead of passing through to views
            // behind it.
            this.contentFrame.setOnTouchListener(CoordinatorFragment::consumeTouch);

            // The RW flavor has no behavior on the bottom navigation.

            if (FlavorUtils.isRW()) {

                ((CoordinatorLayout.LayoutParams) this.mBottomNavigationView
                        .getLayoutParams())
                        .setBehavior(null);

            }

            // The board pager is set up before the app bar. setupAppBar also needs
            // appCompatActivity, which onAttach has already set by this point.
            setupBoardPager();
            setupAppBar();
            onSetupHook();

        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null bundle means a fresh creation, so the default board is shown; with a bundle,
        // onViewStateRestored decides the mode.
        if (savedInstanceState == null) {

            // Show default board
            showBoardMode();

        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState == null) {

            return;

        }

        if (this.mBoardViewPager != null && this.mBoardViewPager.getAdapter() != null) {

            // The activity's class loader is passed so the adapter can unparcel its saved page
            // state.
            this.mBoardViewPager.getAdapter().restoreState(
                    savedInstanceState.getParcelable("board.adapter.state"),
                    this.appCompatActivity.getClassLoader());
        }

        // A saved search position other than -1 means a search page was shown,
        // otherwise the board is shown.

        if (savedInstanceState.getInt("last.search.position") != -1) {

            // The saved position is the search pager item that was current when the state was
            // saved.
            showSearchMode(savedInstanceState.getInt("last.search.position"));

            if (this.mSearchBoardViewPager != null && this.mSearchBoardViewPager.getAdapter() != null) {

                this.mSearchBoardViewPager.getAdapter().restoreState(
                        savedInstanceState.getParcelable("search.adapter.state"),
                        this.appCompatActivity.getClassLoader());

            }

            // update ui (search view, search boards)

            this.searchQuery = savedInstanceState.getString("last.search.query");

            if (this.searchQuery != null) {

                // The query is reapplied in a later main-thread message, so it runs after this
                // restore callback and the rest of the current pass have returned.
                new Handler(Looper.getMainLooper()).post(this::reapplySearchQuery);

            }
        } else {

            // A stored -1 means the fragment was in board mode when its state was saved.
            showBoardMode();

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mBoardViewPager != null && mBoardViewPager.getAdapter() != null) {

            outState.putParcelable("board.adapter.state", this.mBoardViewPager.getAdapter().saveState());

        }

        // The search position and query are saved only if the search page is shown.

        if (mSearchBoardViewPager != null
                && mSearchBoardViewPager.getParent() != null
                && mSearchBoardViewPager.getAdapter() != null) {

            // Search state is written only while the search pager is attached, which marks search
            // mode.
            outState.putParcelable("search.adapter.state",
                    this.mSearchBoardViewPager.getAdapter().saveState());

            // Save position of search board viewpager in outstate bundle

            outState.putInt("last.search.position", mSearchBoardViewPager.getCurrentItem());

            // Save search query as we need set it again to Search UI

            outState.putString("last.search.query", this.searchQuery);

        } else {

            // -1 is the marker that onViewStateRestored compares against to pick board mode.
            outState.putInt("last.search.position", -1);

        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {

        // The keyboard is hidden before pausing so it does not stay open over whatever comes next.
        UiUtil.hideInputMethod(this.mMainContainer);

        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the activity is not held after detach; updateSearchHint, updateAppBar and
        // state restore all read it, so they need the fragment to be attached.
        this.appCompatActivity = null;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Detaching the search pager keeps it from staying inside the destroyed view hierarchy,
        // and this must run before unbind clears the bound fields.
        removeSearchBoardFromParent();

        // After unbind the bound views are null, which is why methods such as getCurrentBoard and
        // onAppBarUpdate check mBoardViewPager first.
        this.unbinder.unbind();
    }

    @Override
    public void onExitSearchClick() {
        showBoardMode();
    }

    @Override
    public void onSearchClick() {
        // -1 asks showSearchMode to use the current position instead of a saved one.
        showSearchMode(-1);
    }

    @Override
    public void onHomeClicked() {
        if (this.mListener != null) {
            this.mListener.onHomeClicked();
        }
    }

    @Override
    public void onBackPressedFragment(Fragment fragment) {
        // Only acts while the view exists and the fragment is neither being removed nor detached;
        // a disabled board in the app bar means search mode is showing.
        if (getView() != null && !isRemoving() && !isDetached()) {
            if (!getAppBarController().isBoardEnabled()) {
                showBoardMode();
            }
        }
    }

    /**
     * Returns true when back was consumed by leaving search mode, and false when the board is
     * already shown so the caller can handle back itself.
     */
    public boolean handleBackPressed() {
        if (!getAppBarController().isBoardEnabled()) {
            showBoardMode();
            return true;
        }
        return false;
    }

    @Override
    public final void onRecentSearchOnItemSelected(String recentSearchQueryString) {
        // The controller is null before view setup or when no content frame was found, in which
        // case the recent query is dropped.
        if (this.appBarController != null) {
            this.appBarController.setTextToSearchBar(recentSearchQueryString);
        }
    }

    @Override
    public void onAppBarUpdate() {
        if (this.mBoardViewPager == null) {
            return;
        }
        Fragment fragment = this.mBoardViewPager.getFragmentAt(getCurrentItem());

        // Only a ContactCenterFragment on the current main page is told that the app bar changed.
        if (fragment instanceof ContactCenterFragment) {
            SearchableFragment searchableFragment = (SearchableFragment) fragment;
            searchableFragment.onAppBarUpdated();
        }


    }

    /**
     * Gets the current board shown in the
     * {@link BoardViewPager} with the current item.
     *
     * @return the {@link BoardType} type of the item shown in the viewpager.
     */
    @Override
    public final BoardType getCurrentBoard() {
        // Returns null when no view is bound, either before onCreateView or after unbind.
        if (this.mBoardViewPager == null) {
            return null;
        }
        return this.mBoardViewPager.getBoardTypeAt(this.mBoardViewPager.getCurrentItem());
    }

    public int getCurrentItem() {
        // Falls back to item 0 when the pager is not bound.
        return this.mBoardViewPager != null ? this.mBoardViewPager.getCurrentItem() : 0;
    }

    public final BoardViewPager getMainBoard() {
        return this.mBoardViewPager;
    }

    /**
     * @return the {@link FuzeEditText} listener that is invoked when the search input text
     * or selection changes.
     */
    protected FuzeEditText.FuzeEditTextListener getSearchEditTextListener() {
        return this.searchEditTextListener;
    }

    /**
     * @return the {@link TextWatcher} for the search query.
     */
    protected TextWatcher getSearchQueryTextListener() {
        return this.searchQueryTextWatcher;
    }

    public final AppBarController getAppBarController() {
        return appBarController;
    }

    protected final TextView.OnEditorActionListener getOnEditorActionListener() {
        return this.editorActionListener;
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the IME search action submits the search; every other action is ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch();
        }

        // Returning false leaves the action unconsumed, so the TextView's default handling for it
        // still runs.
        return false;
    }

    // Consumes every touch on the content frame.
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * Removes and reattaches the scrolling behavior from and to the {@link
     * CoordinatorLayout.LayoutParams} that is given to the {@link #mMainContainerFrame}.
     *
     * @param enabled <code>true</code> if the scrolling behavior should be on, <code>false</code>
     *                otherwise.
     */
    protected final void enableScrollingViewBehavior(boolean enabled) {
        // Has no effect unless the frame is a direct child of a CoordinatorLayout, because only
        // then are its params CoordinatorLayout.LayoutParams.
        if (this.mMainContainerFrame.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams layoutParams =
                    (CoordinatorLayout.LayoutParams) this.mMainContainerFrame.getLayoutParams();

            // A ScrollingViewBehavior positions the frame below the AppBarLayout and follows its
            // scrolling; a null behavior removes that link.
            layoutParams.setBehavior(enabled ? new AppBarLayout.ScrollingViewBehavior() : null);
            // A relayout is requested so the new behavior takes effect at once.
            this.mMainContainerFrame.requestLayout();
        }
    }

    /**
     * A hook called at the end of the view setup in
     * {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     */
    private void onSetupHook() {
    }

    /**
     * Forwards to the current search page only if the search pager has pages; pending child
     * transactions are run first so that isAdded() reflects their outcome before invalidate.
     */
    private void onSearchSelectionChanged(int selStart, int selEnd) {

        if (this.mSearchBoardViewPager != null && this.mSearchBoardViewPager.getCount() > 0) {

            SearchableFragment searchableFragment =
                    this.mSearchBoardViewPager.getSearchableFragmentAt(
                            this.mSearchBoardViewPager.getCurrentItem());

            if (searchableFragment != null) {
                
                searchableFragment.onSearchSelectionChanged(selStart, selEnd);
                getChildFragmentManager().executePendingTransactions();

                if (searchableFragment.isAdded()) {
                    searchableFragment.invalidate();
                }
            }
        }
    }

    /**
     * Goes to the current search page when search pages exist; otherwise it goes to the current
     * main board fragment.
     */
    private void onSearchTextChanged(String textOld, String textNew, int cursorPos) {

        if (this.mSearchBoardViewPager != null && this.mSearchBoardViewPager.getCount() > 0) {

            SearchableFragment searchableFragment =
                    this.mSearchBoardViewPager.getSearchableFragmentAt(
                            this.mSearchBoardViewPager.getCurrentItem());

            if (searchableFragment != null) {

                searchableFragment.onSearchTextChanged(textOld, textNew, cursorPos);
                getChildFragmentManager().executePendingTransactions();

                if (searchableFragment.isAdded()) {
                    searchableFragment.invalidate();
                }
            }
        } else if (this.mBoardViewPager != null) {
            // Search with the main board fragments
            
            Fragment fragment = this.mBoardViewPager.getFragmentAt(getCurrentItem());
            
            // Main board pages that are not searchable ignore search input.
            if (!(fragment instanceof SearchableFragment)) {
                return;
            }

            ((SearchableFragment) fragment).onSearchTextChanged(textOld, textNew, cursorPos);

            // A ContactCenterFragment receives the text but is not invalidated here.
            if (fragment.isAdded() && !(fragment instanceof ContactCenterFragment)) {

                ((SearchableFragment) fragment).invalidate();

            }
        }
    }

    /**
     * Copies the current board fragment's query into the search bar; a null, empty or
     * whitespace-only query such as "  " clears the bar and drops its focus.
     */
    private void syncSearchBarText() {
        Fragment fragment = this.mBoardViewPager.getFragmentAt(getCurrentItem());

        if (fragment instanceof SearchableFragment) {
            String queryString = ((SearchableFragment) fragment).getQueryString();

            if (!StringUtils.isNullOrWhiteSpace(queryString)) {
                getAppBarController().setTextToSearchBar(queryString);
            } else {
                getAppBarController().setTextToSearchBar("");
                getAppBarController().getEditTextToolBar().clearFocus();
            }
        }
    }

    private void submitSearch() {

        // Runs when the IME search action fires and calls onSearchDone on the visible search page,
        // if any.
        if (this.mSearchBoardViewPager != null && this.mSearchBoardViewPager.getCount() > 0) {

            SearchableFragment searchableFragment =
                    this.mSearchBoardViewPager.getSearchableFragmentAt(
                            this.mSearchBoardViewPager.getCurrentItem());

            if (searchableFragment != null) {
                searchableFragment.onSearchDone();
            }
        }
    }

    private void removeSearchBoardFromParent() {
        if (this.mSearchBoardViewPager != null && this.mSearchBoardViewPager.getParent() != null) {

            // The cast assumes the search pager's parent is a ViewGroup, as any parent holding a
            // child view is.
            ViewGroup parent = (ViewGroup) this.mSearchBoardViewPager.getParent();
            parent.removeView(this.mSearchBoardViewPager);

        }
    }

    /**
     * Setup the appbar with the toolbar and register this fragment as its listener.
     */
    private void setupAppBar() {
        // Needs appCompatActivity, so this setup cannot run before onAttach.
        this.appCompatActivity.setSupportActionBar(this.mToolbar);
        this.appBarController = createAppBarController(this.mToolbar);
        // Both listeners are registered on the new controller, so app bar clicks and updates come
        // back to this fragment.
        this.appBarController.setOnAppBarItemClickListener(this);
        this.appBarController.setOnAppBarUpdated(this);
    }

    /**
     * Setup the main {@link BoardViewPager} of this base fragment with the adapter and listener.
     */
    private void setupBoardPager() {
        this.boardPagerAdapter = createBoardViewPagerAdapter();
        this.mBoardViewPager.setup(this.boardPagerAdapter);
        this.mBoardViewPager.setSwipeLocked(true);
        // The fragment becomes the pager's listener, so pager events come back to this fragment.
        this.mBoardViewPager.setListener(this);
    }

    /**
     * Sets the query on every search fragment and refreshes the current one.
     *
     * @param query the search query
     */
    private void applyQueryToSearchFragments(String query) {
        // With no search pager the count is 0 and nothing is applied.
        int count = this.mSearchBoardViewPager != null
                ? this.mSearchBoardViewPager.getCount()
                : 0;

        for (int i = 0; i < count; i++) {
            SearchableFragment searchableFragment = this.mSearchBoardViewPager.getSearchableFragmentAt(i);

            // The loop stops at the first missing page: with 3 pages and page 1 null, only page 0
            // gets the query.
            if (searchableFragment == null) {
                return;
            }

            searchableFragment.setQueryString(query);

            // Only the visible page has its pending transactions run and is invalidated; the other
            // pages just store the query.
            if (i == this.mSearchBoardViewPager.getCurrentItem()) {
                getChildFragmentManager().executePendingTransactions();

                if (searchableFragment.isAdded()) {
                    searchableFragment.invalidate();
                }
            }
        }
    }

    private void reapplySearchQuery() {
        applyQueryToSearchFragments(this.searchQuery);
        // Also writes the restored query back into the search bar text.
        onRecentSearchOnItemSelected(this.searchQuery);
    }

    /**
     * No-op hook, called at the end of showBoardMode.
     */
    protected void onBoardMode() {
    }

    protected void onSearchMode() {
    }

    private String removeQuotesFromQuery(String query) {
        // A null input returns the current query unchanged; otherwise every double quote is
        // removed, so say "hi" becomes say hi.
        return query == null
                ? this.searchQuery
                : query.replaceAll("\"", "");
    }

    /**
     * Show the {@link SearchBoardViewPager} for the current position or for the given one.
     */
    protected void showSearchMode(int currPosition) {
    }

    /**
     * Called once per onCreateView; the returned adapter is kept in boardPagerAdapter.
     */
    protected abstract BoardViewPagerAdapter createBoardViewPagerAdapter();

    /**
     * Called once per onCreateView with the bound toolbar; the result is stored in
     * appBarController.
     */
    protected abstract AppBarController createAppBarController(Toolbar toolbar);

    void updateSearchHint(BoardType boardType) {
        Resources res = this.appCompatActivity.getResources();
        String hint;
        // Meetings, queues, call logs and contact center boards each get their own label; any
        // other board uses the generic search label.
        switch (boardType) {
            case MEETINGS: {
                hint = res.getString(R.string.fuzeloc_search_inputlabelmeetings);
                break;
            }
            case QUEUES: {
                hint = res.getString(R.string.fuzeloc_search_inputlabelqueues);
                break;
            }
            case CALL_LOGS: {
                hint = res.getString(R.string.fuzeloc_search_inputlabelcalls);
                break;
            }
            case FUZE_CC: {
                hint = res.getString(R.string.lkid_contact_center);
                break;
            }
            default: {
                hint = res.getString(R.string.lkid_search);
                break;
            }
        }

        // Both the text hint and the board-specific hint are set on the same controller.
        this.getAppBarController().setSearchBarTextHint(hint);
        this.getAppBarController().setHintEditSearchBar(boardType);
    }

    protected final AppCompatActivity getAppCompatActivity() {
        return appCompatActivity;
    }

    protected final FrameLayout getMainContainer() {
        return this.mMainContainer;
    }

    protected ViewGroup getMainContainerFrame() {
        return this.mMainContainerFrame;
    }

    protected AppBarLayout getAppBarLayout() {
        return this.mAppBarLayout;
    }

    protected BoardViewPagerAdapter getBoardPagerAdapter() {
        return boardPagerAdapter;
    }

    protected final void setCoordinatorLayoutScrollMode(boolean forsScroll) {
        // Ignored unless the content frame is a CustomCoordinatorLayout.
        if (this.contentFrame instanceof CustomCoordinatorLayout) {
            CustomCoordinatorLayout coordinatorFrameLayout = (CustomCoordinatorLayout) this.contentFrame;

            coordinatorFrameLayout.setAllowForScroll(forsScroll);
        }
    }

    public final void showBoardMode() {
        showBoardMode(null);
    }

    /**
     * A null boardType falls back to the pager's current board. The order is: hide the keyboard,
     * detach the search pager, show the main pager, notify the listener, then run the onBoardMode
     * hook.
     */
    public final void showBoardMode(BoardType boardType) {
        UiUtil.hideInputMethod(this.mMainContainer);

        BoardType currBoard = boardType != null
                ? boardType
                : this.mBoardViewPager.getBoardTypeAt(this.mBoardViewPager.getCurrentItem());

        removeSearchBoardFromParent();

        this.mBoardViewPager.setVisibility(View.VISIBLE);

        if (this.mListener != null) {
            this.mListener.onBoardShown(currBoard);
        }

        onBoardMode();
    }

    public void updateAppBar(BoardType boardType) {

        if (this.mMainContainerFrame != null) {
            if (UiUtil.shouldShowLandscapeLayout(this.appCompatActivity)) {

                // In landscape, recent activity and dialer boards get no top padding; every other
                // board is padded by toolbar_height so that content starts below the toolbar.
                int paddingTop = boardType == BoardType.RECENT_ACTIVITY
                        || boardType == BoardType.DIALER
                        ? 0
                        : this.getResources().getDimensionPixelSize(R.dimen.toolbar_height);

                this.mMainContainerFrame.setPadding(0, paddingTop, 0, 0);
            }
        }

        if (boardType == BoardType.FUZE_CC) {

            // The toolbar params are replaced only when its parent gives it FrameLayout params;
            // here they become full width with wrap-content height.
            if (this.mToolbar.getLayoutParams() instanceof FrameLayout.LayoutParams) {

                this.mToolbar.setLayoutParams(
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT));

            }

            if (this.mBoardViewPager != null) {

                // Posted to the pager's queue so that the search bar is synced after the current
                // call returns.
                this.mBoardViewPager.post(this::syncSearchBarText);
            }

        } else if (boardType == BoardType.RECENT_ACTIVITY) {

            // With no controller or no compose button it returns early, which also skips the
            // landscape toolbar resize below.
            if (this.appBarController == null
                    || this.appBarController.getToolbarComposeMessageButton() == null) {
                return;
            }
            this.appBarController.getToolbarComposeMessageButton().setVisibility(View.VISIBLE);

            if (!UiUtil.shouldShowLandscapeLayout(this.appCompatActivity)) {
                return;
            }

            if (this.mToolbar.getLayoutParams()
                    instanceof FrameLayout.LayoutParams) {

                // In landscape the recent activity toolbar is limited to tablet_width wide and
                // toolbar_height tall.
                this.mToolbar.setLayoutParams(

                        new FrameLayout.LayoutParams(
                                (int) this.getResources().getDimension(R.dimen.tablet_width),
                                this.getResources().getDimensionPixelSize(R.dimen.toolbar_height)));

            }

        } else {

            // Without a controller this returns before touching the toolbar.
            if (this.appBarController == null) {

                return;

            }

            if (this.appBarController.getToolbarComposeMessageButton() != null) {

                // Every board other than recent activity and contact center hides the compose
                // button.
                this.appBarController.getToolbarComposeMessageButton().setVisibility(View.GONE);

            }

            if (!UiUtil.shouldShowLandscapeLayout(this.appCompatActivity)) {

                return;

            }

            if (this.mToolbar.getLayoutParams()
                    instanceof FrameLayout.LayoutParams) {

                // In landscape these boards get a full-width, wrap-content toolbar again, undoing
                // the narrow recent activity size.
                this.mToolbar.setLayoutParams(
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT));

            }
        }
    }

}
