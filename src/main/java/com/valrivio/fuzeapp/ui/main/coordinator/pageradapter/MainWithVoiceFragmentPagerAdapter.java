/*
 * Builds the main pager's tab list from user capabilities and maps positions, navigation tabs and
 * board types onto it. The constructor fills tabIndices once. getCount, getItem,
 * getBoardTypeAt(int) and getTabFragmentPosition all read positions through that list, so a page's
 * position depends on which features are enabled. It also routes app bar search events and query
 * text to the calling and contact-center pages, holding the calling page as it is created or
 * returned by the superclass. Set the bottom bar provider and back-press listener before the
 * dialer page is built.
 */
package com.valrivio.fuzeapp.ui.main.coordinator.pageradapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.ui.base.BottomBarProvider;
import com.valrivio.fuzeapp.ui.base.OnBackPressedFragmentListener;
import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.fuzecc.ContactCenterFragment;
import com.valrivio.fuzeapp.ui.inbox.InboxFragment;
import com.valrivio.fuzeapp.ui.main.calling.CallingMainFragment;
import com.valrivio.fuzeapp.ui.main.coordinator.appbar.AppBarController;
import com.valrivio.fuzeapp.ui.main.dialpad.DialpadFragment;
import com.valrivio.fuzeapp.ui.main.dialpad.MainDialpadFragment;
import com.valrivio.fuzeapp.ui.main.nav.FuzeBottomNavigationController;
import com.valrivio.fuzeapp.ui.meetings.MainMeetingsFragment;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter deals with all permutations with regard to voice capabilities
 *
 */
public class MainWithVoiceFragmentPagerAdapter extends BoardViewPagerAdapter implements AppBarController.OnAppBarItemClickListener {

    /**
     * Stable identifiers for each possible page, stored in tabIndices. They equal pager positions
     * only when every feature is enabled.
     */
    public static final int TAB_INDEX_INBOX = 0;
    public static final int TAB_INDEX_DIALER = 1;
    public static final int TAB_INDEX_CC = 2;
    public static final int TAB_INDEX_CALLS = 3;
    public static final int TAB_INDEX_MEETINGS = 4;

    /**
     * Handed to the calling and contact-center pages when getItem builds them.
     */
    protected CallingMainFragment.UpdateAppBarListener mUpdateAppBarListener;
    /**
     * These are applied to the dialer page only if set before getItem builds it. Setting them
     * later does not reach an existing dialer page.
     */
    protected OnBackPressedFragmentListener mBackPressedFragmentListener;
    protected BottomBarProvider mBottomBoardProvider;

    /**
     * Maps pager position to page identifier in the order inbox, dialer, contact center, calls,
     * meetings, skipping absent features.
     */
    List<Integer> tabIndices;

    private CallingMainFragment callingFragment;

    public MainWithVoiceFragmentPagerAdapter(FragmentManager fm, CallingMainFragment.UpdateAppBarListener updateAppBarListener) {
        super(fm);
        mUpdateAppBarListener = updateAppBarListener;

        tabIndices = new ArrayList<>();
        tabIndices.add(TAB_INDEX_INBOX); // inbox

        // Capabilities are read once here, so a later change does not alter this adapter's tabs.
        // Example: with calling off and contact center on, the list is [INBOX, CC, MEETINGS], so
        // the contact center sits at position 1.
        if (UserCapabilities.isCallFeatureEnabled()) {
            tabIndices.add(TAB_INDEX_DIALER);  // dialer
        }

        if (UserCapabilities.isFuzeCCEnabled()) {
            tabIndices.add(TAB_INDEX_CC);  // cc
        }

        // The calls page uses the same calling check but is added after the contact center. With
        // both features on, the contact center sits between the dialer and calls pages.
        if (UserCapabilities.isCallFeatureEnabled()) {
            tabIndices.add(TAB_INDEX_CALLS);
        }

        tabIndices.add(TAB_INDEX_MEETINGS);  // meetings
    }

    @Override
    public BoardType getBoardTypeAt(int position) {

        // Out-of-range positions, high or negative, fall back to RECENT_ACTIVITY rather than
        // throwing.
        if (position >= tabIndices.size())
            return BoardType.RECENT_ACTIVITY;

        if (position < 0)
            return BoardType.RECENT_ACTIVITY;

        switch (tabIndices.get(position)) {
            case TAB_INDEX_DIALER:
                return BoardType.DIALER;
            case TAB_INDEX_CALLS:
                return BoardType.CALLING;
            case TAB_INDEX_MEETINGS:
                return BoardType.MEETINGS;
            case TAB_INDEX_CC:
                return BoardType.FUZE_CC;
            case TAB_INDEX_INBOX:
            default:
                return BoardType.RECENT_ACTIVITY;
        }
    }

    @Override
    public BoardType getBoardTypeAt(FuzeBottomNavigationController.Tab tab) {

        // Maps by tab alone, without checking that the tab's page exists in tabIndices.
        switch (tab) {
            case  DIALER:
                return BoardType.DIALER;
            case CALLS:
                return BoardType.CALLING;
            case MEETING:
                return BoardType.MEETINGS;
            case FUZECC:
                return BoardType.FUZE_CC;
            case RECENT:
            default:
                return BoardType.RECENT_ACTIVITY;
        }
    }

    @Override
    public int getCount() {
        return tabIndices.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frag;

        // There is no range check here: position must be within [0, getCount()) or List.get throws
        // IndexOutOfBoundsException.
        int tabIndex = tabIndices.get(position);

        switch (tabIndex) {
            // Unlike the contact-center, meetings and inbox pages, the dialer and calling pages
            // are not marked retained.
            case TAB_INDEX_DIALER:
                DialpadFragment dialpadFragment = new MainDialpadFragment();

                if (mBottomBoardProvider != null) {
                    dialpadFragment.setBoardProvider(mBottomBoardProvider);
                }
                if (mBackPressedFragmentListener != null) {
                    dialpadFragment.setOnBackPressedFragmentListener(mBackPressedFragmentListener);
                }
                return dialpadFragment;

            case TAB_INDEX_CALLS:
                // Holds the calling page (created here or restored in instantiateItem) so the search
                // callbacks and invalidateFragment can reach it. It stays null when the calls tab is
                // absent, and those methods then do nothing.
                callingFragment = new CallingMainFragment();
                callingFragment.setUpdateAppBarListener(mUpdateAppBarListener);
                return callingFragment;

            case TAB_INDEX_CC:
                ContactCenterFragment ccFrag = new ContactCenterFragment();
                ccFrag.setRetainInstance(true);
                ccFrag.setUpdateAppBarListener(mUpdateAppBarListener);
                return ccFrag;

            case TAB_INDEX_MEETINGS:
                frag = MainMeetingsFragment.newInstance();
                frag.setRetainInstance(true);
                return frag;

            case TAB_INDEX_INBOX:
            default:
                frag = InboxFragment.newInstance();
                frag.setRetainInstance(true);
                return frag;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // Keeps callingFragment pointing at the instance the superclass returns for that position,
        // not only one built by getItem.
        if (item instanceof CallingMainFragment) {
            callingFragment = (CallingMainFragment) item;
        }
        return item;
    }

    @Override
    public int getTabFragmentPosition(FuzeBottomNavigationController.Tab tab) {
        // indexOf yields -1 when a feature's page was not added, for example DIALER with calling
        // disabled. Any other tab also returns -1.
        switch (tab) {
            case  DIALER:
                return tabIndices.indexOf(TAB_INDEX_DIALER);
            case CALLS:
                return tabIndices.indexOf(TAB_INDEX_CALLS);
            case MEETING:
                return tabIndices.indexOf(TAB_INDEX_MEETINGS);
            case FUZECC:
                return tabIndices.indexOf(TAB_INDEX_CC);
            case RECENT:
                return tabIndices.indexOf(TAB_INDEX_INBOX);
            default:
                return -1;
        }
    }

    // Interface methods

    /**
     * On search click callback
     * Passes on the search click action to the calling fragment
     */
    @Override
    public void onSearchClick() {
        if (callingFragment != null) {
            callingFragment.onSearchClick();
        }
    }

    /**
     * On exit search callback
     * Passes on the exit search click action to the calling fragment
     */
    @Override
    public void onExitSearchClick() {
        if (callingFragment != null) {
            callingFragment.onExitSearchClick();
        }
    }

    /**
     * Home clicks are ignored by this adapter.
     */
    @Override
    public void onHomeClicked() {}

    // End Interface methods

    /**
     * Passes on the search query to the calling fragment
     */
    public void invalidateFragment(String queryString) {
        // Sets the query before invalidate so the refreshed page uses the new text. Unlike
        // updateCCFragment, it refreshes even when the query is unchanged.
        if (callingFragment != null) {
            callingFragment.setQueryString(queryString);
            callingFragment.invalidate();
        }
    }

    /**
     * Update FuzeCC fragment search (if present)
     */
    public void updateCCFragment(String queryString) {
        // When the contact center is absent, the position passed is -1. The instanceof check below
        // then skips the update unless a ContactCenterFragment comes back.
        Fragment ccFragment = getFragmentAt(getTabFragmentPosition(FuzeBottomNavigationController.Tab.FUZECC));

        if (ccFragment instanceof ContactCenterFragment) {
            ContactCenterFragment fuzeccFragment = (ContactCenterFragment) ccFragment;
            // skip invalidate if the query has not changed
            if (!TextUtils.equals(fuzeccFragment.getQueryString(), queryString)) {
                fuzeccFragment.setQueryString(queryString);
                fuzeccFragment.invalidate();
            }
        }
    }

    public void setBottomBarProvider(BottomBarProvider boardProvider) {
        mBottomBoardProvider = boardProvider;
    }

    public void setOnBackPressedFragmentListener(OnBackPressedFragmentListener backPressedFragmentListener) {
        mBackPressedFragmentListener = backPressedFragmentListener;
    }

}
