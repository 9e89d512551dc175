/*
 * Adds voice features to the main coordinator. A cursor loader reads the unheard voicemail count
 * for the bottom navigation badge; bus events about voicemail restart it, and the count is cached
 * across instance state and reapplied whenever a board is shown. Search typing and exit are routed
 * to pager pages by page index, while search clicks are routed by board type. A number requested
 * for the dialpad is held until the dialpad fragment exists. The board-shown hook sets toolbar and
 * app bar visibility, expansion and scrolling behavior by board and orientation.
 */
package com.valrivio.fuzeapp.ui.main.coordinator;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.bus.event.CCQueuesWithAlertsUpdateEvent;
import com.valrivio.fuzeapp.data.bus.event.InboxCountEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallLogCountEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallTransferredEvent;
import com.valrivio.fuzeapp.data.bus.event.voicemail.VoicemailAddedEvent;
import com.valrivio.fuzeapp.data.bus.event.voicemail.VoicemailChangedEvent;
import com.valrivio.fuzeapp.data.io.query.VoicemailQueries;
import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.contacts.SearchableMainContactsFragment;
import com.valrivio.fuzeapp.ui.main.calling.CallingMainFragment;
import com.valrivio.fuzeapp.ui.main.coordinator.appbar.AppBarController;
import com.valrivio.fuzeapp.ui.main.coordinator.appbar.AppBarWithVoiceController;
import com.valrivio.fuzeapp.ui.main.coordinator.pageradapter.MainWithVoiceFragmentPagerAdapter;
import com.valrivio.fuzeapp.ui.main.dialpad.DialpadFragment;
import com.valrivio.fuzeapp.ui.main.nav.FuzeBottomNavigationController;
import com.valrivio.fuzeapp.ui.voicemail.VoicemailRecyclerAdapter;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPagerAdapter;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.UiUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;

public class MainCoordinatorWithVoiceFragment extends MainCoordinatorFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * One loader id is used for every init, restart and destroy of the voicemail badge loader in
     * this fragment's LoaderManager.
     */
    private static final int LOAD_VOICEMAIL_UNHEARD_COUNT = 244;

    private MainWithVoiceFragmentPagerAdapter pagerAdapter;
    /**
     * Holds a number asked for before the dialpad page existed; onFragmentInstantiated delivers it
     * and then clears it.
     */
    protected String mPendingNumberToDial;
    /**
     * Last count delivered by the loader, reapplied to the badge in onPostBoardShown and stored
     * under KEY_UNREAD_VOICEMAIL_COUNT in saved state.
     */
    private int voicemailUnreadCount;

    private static final String KEY_UNREAD_VOICEMAIL_COUNT = "last.unread.voicemail.count";

    /**
     * An existing loader is destroyed and restarted so a fresh query runs; with none, initLoader
     * creates it. Any exception is swallowed, leaving the badge at its previous count.
     */
    private void restartVoicemailLoader() {
        try {
            Loader botLoader = getLoaderManager().getLoader(LOAD_VOICEMAIL_UNHEARD_COUNT);
            if (botLoader != null) {
                getLoaderManager().destroyLoader(LOAD_VOICEMAIL_UNHEARD_COUNT);
                getLoaderManager().restartLoader(LOAD_VOICEMAIL_UNHEARD_COUNT, null, MainCoordinatorWithVoiceFragment.this);
            } else {
                getLoaderManager().initLoader(LOAD_VOICEMAIL_UNHEARD_COUNT, null, MainCoordinatorWithVoiceFragment.this);
            }
        } catch (Exception e) {
            //suppress exceptions
        }
    }

    private void updateVoicemailBadge(int total) {
        mFuzeBottomNavigationController.setVoicemailBadgeCount(total);
    }

    /**
     * Does nothing when voicemail is disabled, when the shown board is the one at page 3, or when
     * page 3 has no fragment yet. It also stops on a negative CALLS position or a
     * non-CallingMainFragment page. Otherwise it ends multi-select in that page's voicemail
     * adapter.
     */
    public void closeVoicemailMultiSelect(BoardType board) {
        if (UserCapabilities.isVoicemailEnabled()) {
            if (board != getBoardPagerAdapter().getBoardTypeAt(3) && getBoardPagerAdapter().getFragmentAt(3) != null) {
                int position = getBoardPagerAdapter().getTabFragmentPosition(FuzeBottomNavigationController.Tab.CALLS);
                if (position >= 0) {
                    Fragment fragment = getBoardPagerAdapter().getFragmentAt(position);
                    if (fragment instanceof CallingMainFragment) {
                        VoicemailRecyclerAdapter voicemailRecyclerAdapter = ((CallingMainFragment) fragment).getVoicemailAdapter();
                        if (voicemailRecyclerAdapter != null) {
                            voicemailRecyclerAdapter.finishMultiSelect();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected AppBarController createAppBarController(Toolbar toolbar) {
        // getSearchQueryTextListener is called virtually here, so the toolbar gets the
        // page-routing listener defined below, not the parent's.
        AppBarController appBarController = new AppBarWithVoiceController(getAppCompatActivity(), toolbar,
                getSearchQueryTextListener(), getSearchEditTextListener(), getOnEditorActionListener());

        appBarController.setupBoardToolbar(R.layout.toolbar_title_home);

        return appBarController;
    }

    @Override
    protected BoardViewPagerAdapter createBoardViewPagerAdapter() {
        // Pages can ask for the app bar controller and request updates. An update is applied only
        // when the requested board is the current one, so a page that is not shown leaves the
        // visible app bar alone.
        pagerAdapter = new MainWithVoiceFragmentPagerAdapter(getFragmentManager(), new CallingMainFragment.UpdateAppBarListener() {
            @Override
            public AppBarController getAppBarController() {
                return MainCoordinatorWithVoiceFragment.this.getAppBarController();
            }

            @Override
            public void updateAppBar(BoardType boardType) {
                if (boardType == getCurrentBoard()) {
                    getAppBarController().onBoardMode(boardType);
                    MainCoordinatorWithVoiceFragment.this.updateAppBar(boardType);
                }
            }
        });
        pagerAdapter.setBottomBarProvider(this);
        pagerAdapter.setOnBackPressedFragmentListener(this);
        pagerAdapter.setListener(this);

        return pagerAdapter;
    }

    public DialpadFragment getDialpadFragment() {
        if (getBoardPagerAdapter() == null) {
            return null;
        } else {
            // Page 1 is taken to be the dialpad; the cast throws if another fragment type is
            // there. A null page is returned as null, which showNumberInDialpad treats as pending.
            return (DialpadFragment) getBoardPagerAdapter().getFragmentAt(1);
        }
    }

    @Override
    protected TextWatcher getSearchQueryTextListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Routing is by page index. Page 3 filters through invalidateFragment and page 2
                // through updateCCFragment. Any other page, for example typing "ann" on page 0,
                // gets a parent listener's onTextChanged with the same arguments.
                if (getCurrentItem() == 3) {
                    pagerAdapter.invalidateFragment(s.toString());
                } else if (getCurrentItem() == 2) {
                    pagerAdapter.updateCCFragment(s.toString());
                } else {
                    MainCoordinatorWithVoiceFragment.super.getSearchQueryTextListener()
                            .onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * The snackbar appears only while the activity and main container exist, so events arriving
     * without them are dropped.
     */
    protected void handleCallTransferredEvent(CallTransferredEvent event) {
        if (getAppCompatActivity() != null && getMainContainer() != null) {
            CallUtil.showCallTransferredSnackbar(event.getPhoneNumberTransferred(), event.getPhoneNumberDestination());
        }
    }

    @Subscribe
    public void onCallTransferredEvent(CallTransferredEvent event) {
        handleCallTransferredEvent(event);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Both ? placeholders are filled in order from VoicemailBadgeQuery.SELECTION_ARGS, which
        // must supply one value for each.
        return new CursorLoader(getAppCompatActivity(),
                VoicemailQueries.VoicemailBadgeQuery.URI,
                VoicemailQueries.VoicemailBadgeQuery.PROJECTION,
                "history_mime =? AND deleted_status =? ",
                VoicemailQueries.VoicemailBadgeQuery.SELECTION_ARGS, null);
    }

    @Override
    public void onExitSearchClick() {
        // Exiting search on page 3 goes through the pager adapter and puts the app bar back into
        // CALLING board mode.
        if (getCurrentItem() == 3) {
            pagerAdapter.onExitSearchClick();
            getAppBarController().onBoardMode(BoardType.CALLING);
        } else {
            super.onExitSearchClick();
        }
    }

    @Override
    public void onFragmentInstantiated(Fragment fragment) {
        // The pending number is used once and then cleared, so a later dialpad instantiation is
        // not refilled.
        if (fragment instanceof DialpadFragment && !TextUtils.isEmpty(mPendingNumberToDial)) {
                showNumberInDialpad((DialpadFragment) fragment, mPendingNumberToDial);
                mPendingNumberToDial = null;
        }

        // mListener is used without a null check, so it must be set before the pager creates
        // fragments.
        mListener.onFragmentInstantiated(fragment);

        if (fragment instanceof SearchableMainContactsFragment) {
            onPostBoardShown(BoardType.PEOPLE, getAppBarLayout());
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Only the first row is read; an empty cursor leaves both the badge and the cached count
        // unchanged.
        if (cursor.moveToFirst()) {
            updateVoicemailBadge(cursor.getInt(VoicemailQueries.getUnlistenedCountTotal(cursor)));
            voicemailUnreadCount = cursor.getInt(VoicemailQueries.getUnlistenedCountTotal(cursor));
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    protected void onPostBoardShown(BoardType board, AppBarLayout appBarLayout) {
        // The badge is refreshed from the cached count without a new query. Multi-select is closed
        // before the layout changes.
        super.onPostBoardShown(board, appBarLayout);

        // On board refresh also refresh badge count
        updateVoicemailBadge(voicemailUnreadCount);
        closeVoicemailMultiSelect(board);

        setCoordinatorLayoutScrollMode(false);

        // On the dialer, scrolling view behavior is turned off unless the landscape layout
        // applies. In landscape the toolbar is hidden; otherwise the app bar is shown collapsed,
        // with animation.
        if (BoardType.DIALER == board) {
            if (!UiUtil.shouldShowLandscapeLayout((getActivity()))) {
                enableScrollingViewBehavior(false);
            }

            if (UiUtil.isInLandscape(getActivity())) {
                mToolbar.setVisibility(View.GONE);
            } else if (appBarLayout != null) {
                appBarLayout.setVisibility(View.VISIBLE);
                appBarLayout.setExpanded(false, true);
            }
        } else {
            // The toolbar is made visible again because the dialer branch may have hidden it in
            // landscape.
            mToolbar.setVisibility(View.VISIBLE);
            if (appBarLayout != null) {
                appBarLayout.setVisibility(View.VISIBLE);
                appBarLayout.setExpanded(true, true);
            }

            if (!UiUtil.shouldShowLandscapeLayout((getActivity()))) {
                enableScrollingViewBehavior(true);
            }
        }
    }

    /**
     * onViewStateRestored reads the same key back, with 0 when it is missing.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // saving unread count to restore it
        outState.putInt(KEY_UNREAD_VOICEMAIL_COUNT, voicemailUnreadCount);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSearchClick() {
        // The adapter enters search first, then the app bar switches to search mode. This applies
        // only on the CALLING board; other boards use the parent's handling.
        if (BoardType.CALLING == getCurrentBoard()) {
            pagerAdapter.onSearchClick();
            getAppBarController().onSearchMode();
        } else {
            super.onSearchClick();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initLoader reuses a loader that already has this id, so recreating the view does not
        // force a new query.
        super.onViewCreated(view, savedInstanceState);

        //Load voicemail badge for home
        getLoaderManager().initLoader(LOAD_VOICEMAIL_UNHEARD_COUNT, null, this);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A fresh start has no bundle and keeps the count at its default of 0.
        if (savedInstanceState == null) {
            return;
        }

        // restoring unread count
        voicemailUnreadCount = savedInstanceState.getInt(KEY_UNREAD_VOICEMAIL_COUNT, 0);
    }

    @Subscribe
    public void onVoicemailAddedEvent(VoicemailAddedEvent event) {
        //new voicemail added: refresh loader to show new counter value on bottom tabbar
        restartVoicemailLoader();
    }

    @Subscribe
    public final void onVoicemailChangedEvent(VoicemailChangedEvent voicemailChangedEvent) {
        //voicemail changed: refresh loader to show new counter value on bottom tabbar
        restartVoicemailLoader();
    }

    @Override
    @Subscribe
    public void queuesWithAlertsUpdate(final CCQueuesWithAlertsUpdateEvent event) {
        // Only the queue count from the event is passed to the parent's handler.
        handleQueuesWithAlertsCountUpdate(event.getQueueCount());
    }

    /**
     * The number is set before switching to the dialer board, so it is in place when the page is
     * shown.
     */
    protected void showNumberInDialpad(DialpadFragment dialpadFragment, String number) {
        dialpadFragment.setNumberToDial(number);
        setBoard(BoardType.DIALER);
    }

    public void showNumberInDialpad(String number) {
        DialpadFragment dialpadFragment = getDialpadFragment();
        if (dialpadFragment != null) {
            showNumberInDialpad(dialpadFragment, number);
        } else {
            // A second call made before the dialpad exists replaces the held number, so only the
            // latest one is shown.
            mPendingNumberToDial = number;
        }
    }

    /**
     * Unread call and inbox count events are passed unchanged to the parent's handlers.
     */
    @Subscribe
    public void unreadCallsCountUpdate(final CallLogCountEvent event) {
        handleUnreadCallsCountUpdate(event);
    }

    @Override
    @Subscribe
    public void unreadInboxCountUpdate(final InboxCountEvent event) {
        handleUnreadInboxCountUpdate(event);
    }
}
