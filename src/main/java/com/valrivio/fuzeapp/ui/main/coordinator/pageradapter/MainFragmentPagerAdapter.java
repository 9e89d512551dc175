/*
 * Supplies a two-page pager: position 1 builds the meetings page and every other position builds
 * the inbox page, and board types are mapped the same way. Tab lookups never resolve to a page
 * here, since getTabFragmentPosition answers -1 for every tab.
 */
package com.valrivio.fuzeapp.ui.main.coordinator.pageradapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.inbox.InboxFragment;
import com.valrivio.fuzeapp.ui.main.nav.FuzeBottomNavigationController;
import com.valrivio.fuzeapp.ui.meetings.MainMeetingsFragment;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPagerAdapter;

public class MainFragmentPagerAdapter extends BoardViewPagerAdapter {

    public static final int TAB_INDEX_INBOX = 0;

    public MainFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        // Only position 1 is singled out. Position 0 and any out-of-range value fall to the inbox
        // branch, so no position throws.
        switch (position) {
            case 1:
                fragment = MainMeetingsFragment.newInstance();
                break;
            case TAB_INDEX_INBOX:
            default:
                fragment = InboxFragment.newInstance();
        }

        // Retained instances survive configuration changes instead of being rebuilt.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public int getTabFragmentPosition(FuzeBottomNavigationController.Tab tab) {
        return -1;
    }

    @Override
    public BoardType getBoardTypeAt(int position) {
        switch (position) {
            case 1:
                return BoardType.MEETINGS;
            case TAB_INDEX_INBOX:
            default:
                return BoardType.RECENT_ACTIVITY;
        }
    }

    @Override
    public BoardType getBoardTypeAt(FuzeBottomNavigationController.Tab tab) {
        // Only MEETING maps to the meetings board; RECENT and any other tab yield RECENT_ACTIVITY.
        switch (tab) {
            case MEETING:
                return BoardType.MEETINGS;
            case RECENT:
            default:
                return BoardType.RECENT_ACTIVITY;
        }
    }
}
