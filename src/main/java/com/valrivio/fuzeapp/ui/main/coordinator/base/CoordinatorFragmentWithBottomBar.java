/*
 * Gives a coordinator fragment a bottom navigation bar and keeps that bar, the board pager and the
 * app bar in step. onCreateView wraps the bound bottom navigation view in a controller and
 * registers this fragment as its callback, so each tab selection lands in
 * onNavigationItemSelected, which updates the pager, app bar and search hint. Back presses expand
 * the app bar and bar, then go to the current board fragment, and otherwise fall back to the first
 * board. setBoard can run before the main board exists; it parks the request and onViewCreated
 * replays it. The controller's current id is saved and restored under "last.main.position".
 */
package com.valrivio.fuzeapp.ui.main.coordinator.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valrivio.fuzeapp.ui.base.BottomBarProvider;
import com.valrivio.fuzeapp.ui.base.OnBackPressedDelegate;
import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.main.nav.FuzeBottomNavigationController;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * just a coordinator template with a bottom bar.
 */
public abstract class CoordinatorFragmentWithBottomBar extends CoordinatorFragment
        implements BottomBarProvider,
                   FuzeBottomNavigationController.NavigationItemCallback
{
    /**
     * Board asked for by setBoard while getMainBoard() was null; UNKNOWN means nothing is pending.
     */
    private BoardType currentBoardType = BoardType.UNKNOWN;

    /**
     * Null until onCreateView; handleBackPressed, onBoardMode, onSearchMode and setBoard use it
     * without a null check, so they need the view to have been created.
     */
    protected FuzeBottomNavigationController mFuzeBottomNavigationController;

    @Nullable
    private Fragment getCurrentBoardFragment()
    {
        // Can be null when the pager holds no fragment at its current index; handleBackPressed
        // then reports the press as unhandled.
        return mBoardViewPager.getFragmentAt(mBoardViewPager.getCurrentItem());
    }

    private boolean delegateBackPress(Fragment currentFragment)
    {
        // instanceof is false for null, and the cast only runs when it is true, so this yields
        // true only if the fragment consumed the press.
        return currentFragment instanceof OnBackPressedDelegate
                && ((OnBackPressedDelegate)currentFragment).handleBackPressed();
    }

    @Override
    public final FuzeBottomNavigationController getBottomBar()
    {
        return mFuzeBottomNavigationController;
    }

    @Override
    public boolean handleBackPressed()
    {
        // The app bar is an optional binding and may be absent from the layout.
        if (mAppBarLayout != null)
        {
            mAppBarLayout.setExpanded(true, true);
        }
        mFuzeBottomNavigationController.expand();
        boolean bReturn;
        if (getAppBarController().isBoardEnabled())
        {
            Fragment currentFragment = getCurrentBoardFragment();
            // Returns before the fallback below, so the press is not turned into a move to the
            // first board.
            if (currentFragment == null) {
                return false;
            }

            bReturn = delegateBackPress(currentFragment);

            // if none of the fragments have handled back then return to the main board
            if (!bReturn && mBoardViewPager.getCurrentItem() > 0)
            {
                // Example: on the board at index 2, an unhandled press selects position 0 and
                // counts as handled; at index 0 it stays false so the caller can act.
                mFuzeBottomNavigationController.setPosition(0);
                bReturn = true;
            }
        }
        else
        {
            // Without boards the base class decides.
            bReturn = super.handleBackPressed();
        }
        return bReturn;
    }

    /**
     * Empty hook for subclasses; onBoardShown always passes a null TabLayout.
     */
    protected void handleBoardShown(final BoardType boardType, AppBarLayout appBarLayout, TabLayout tabLayout)
    {
    }

    @Override
    public final void onBackPressedFragment(final Fragment fragment)
    {
        // Nothing to do once the view is gone or the fragment is being removed or detached
        if(getView() == null || isRemoving() || isDetached())
        {
            return; // do not continue
        }

        // Unlike handleBackPressed, the board fragment is not asked first, and super always runs
        // afterwards.
        if (getAppBarController().isBoardEnabled() && mBoardViewPager.getCurrentItem() > 0)
        {
            // a sub board is current, move to the main board
            mFuzeBottomNavigationController.setPosition(0);
        }
        super.onBackPressedFragment(fragment);
    }

    @Override
    protected void onBoardMode()
    {
        mFuzeBottomNavigationController.show();
        // Re-selects the pager's current item so the bar matches the board shown.
        mFuzeBottomNavigationController.setPosition(getCurrentItem());
    }

    @Override
    public void onBoardShown(BoardType boardType)
    {
        handleBoardShown(boardType, mAppBarLayout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment registers itself as NavigationItemCallback, which routes tab selections to
        // onNavigationItemSelected.
        mFuzeBottomNavigationController = new FuzeBottomNavigationController(getActivity(), mBottomNavigationView);
        mFuzeBottomNavigationController.setCallback(this);
        return view;
    }

    @Override
    public void onNavigationItemSelected(FuzeBottomNavigationController.Tab tab, int previousId)
    {
        // previousId is used as a pager index; the pager only switches, without animation, when a
        // fragment exists there.
        if (mBoardViewPager != null && mBoardViewPager.getFragmentAt(previousId) != null)
        {
            mBoardViewPager.setCurrentItem(previousId, false);
        }

        // The board type then drives the app bar and the search hint.
        BoardType boardType = mBoardViewPager.getBoardTypeAt(tab);

        // lets show the app bar here
        if(appBarController.isBoardEnabled())
            appBarController.onBoardMode(boardType);

        updateAppBar(boardType);
        updateSearchHint(boardType);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        if (mFuzeBottomNavigationController != null)
        {
            // Read back under the same key in onViewStateRestored.
            outState.putInt("last.main.position", mFuzeBottomNavigationController.getCurrentId());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onSearchMode()
    {
        // onBoardMode shows the bar again.
        mFuzeBottomNavigationController.hide();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Applies a board deferred by setBoard once the pager has made its pages (on its first
        // layout, which the post follows); it runs once and then clears.
        if (BoardType.UNKNOWN != currentBoardType)
        {
            // Copied because the field is cleared below, before the posted action runs; if
            // getMainBoard() is still null then, setBoard parks the board again.
            BoardType deferred = currentBoardType;
            mBoardViewPager.post(() -> setBoard(deferred));
            currentBoardType = BoardType.UNKNOWN;
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState == null) {
            return;
        }

        if (mFuzeBottomNavigationController != null)
        {
            // getInt returns 0 when the key is absent, which happens if the controller was null at
            // save time.
            int lastPosition = savedInstanceState.getInt("last.main.position");
            mFuzeBottomNavigationController.setCurrentId(lastPosition);
        }
    }

    public final void setBoard(BoardType boardType)
    {
        if (getMainBoard() == null)
        {
            // Applied later by onViewCreated.
            currentBoardType = boardType;
            return;
        }

        int size = getMainBoard().getCount();
        // Linear scan; the first index with the board type wins, e.g. a match at index 2 calls
        // setPosition(2); with no match nothing changes.
        for (int i = 0; i < size; i++)
        {
            if (boardType == getMainBoard().getBoardTypeAt(i))
            {
                mFuzeBottomNavigationController.setPosition(i);
                break;
            }
        }
    }
}
