/*
 * Supplies a single-page pager that always shows the meetings page and reports the meetings board
 * for any position or tab. Tab lookups never resolve to a page, since getTabFragmentPosition
 * returns -1.
 */
package com.valrivio.fuzeapp.ui.main.coordinator.pageradapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.main.nav.FuzeBottomNavigationController;
import com.valrivio.fuzeapp.ui.meetings.MainMeetingsFragment;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPagerAdapter;

public class MeetingsOnlyPagerAdapter extends BoardViewPagerAdapter {

    public MeetingsOnlyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        // Position is ignored: every call builds a fresh meetings page, retained across
        // configuration changes.
        final Fragment fragment = MainMeetingsFragment.newInstance();
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public int getTabFragmentPosition(FuzeBottomNavigationController.Tab tab) {
        // Returns -1 for every tab, including MEETING.
        return -1;
    }

    @Override
    public BoardType getBoardTypeAt(int position) {
        return BoardType.MEETINGS;
    }

    @Override
    public BoardType getBoardTypeAt(FuzeBottomNavigationController.Tab tab) {
        return BoardType.MEETINGS;
    }
}
