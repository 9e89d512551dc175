/*
 * Drives a two-page view pager for an instant meeting, where page 0 holds the scheduled-meeting
 * fragment and page 1 the invite fragment, both fetched from the pager's adapter by position. The
 * constructor locks swiping, registers itself as the pager's listener and clears the activity's
 * support action bar, so in the shown code pages change only through the two show methods. When
 * the pager reports a shown page, page 1 is told it is visible, and any position other than the
 * two known ones is passed on to the optional listener.
 */
package com.valrivio.fuzeapp.ui.meetings.instant_meeting;

import androidx.appcompat.app.AppCompatActivity;

import com.valrivio.fuzeapp.ui.meetings.schedule.MeetingInviteFragment;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPagerAdapter;

public class InstantMeetingPresenter implements FuzeViewPager.Listener {

    /**
     * Page positions in the pager; onFragmentShown switches on these same values.
     */
    public static final int INSTANT_MEETING_SCHEDULED = 0;
    public static final int MEETING_INVITE = 1;

    private Listener listener;

    private AppCompatActivity activity;
    private FuzeViewPager viewPager;

    public interface Listener {
        void onBackPressed();
        void onPageSelected(int pageIndex);
    }

    public InstantMeetingPresenter(AppCompatActivity activity, FuzeViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;

        viewPager.setSwipeLocked(true);
        this.viewPager.setListener(this);
        this.activity.setSupportActionBar(null);
    }

    /**
     * Null until an adapter is set on the pager, in which case both fragment getters return null.
     */
    private FuzeViewPagerAdapter getViewPagerAdapter() {
        return (FuzeViewPagerAdapter) viewPager.getAdapter();
    }

    private void loadInstantMeetingScheduledFragment() {
        getInstantMeetingScheduledFragment();
    }

    public InstantMeetingScheduledFragment getInstantMeetingScheduledFragment() {
        if (getViewPagerAdapter() != null) {
            return (InstantMeetingScheduledFragment) getViewPagerAdapter().getFragmentAt(INSTANT_MEETING_SCHEDULED);
        } else {
            return null;
        }
    }

    public Listener getListener() {
        return listener;
    }

    public MeetingInviteFragment getMeetingInviteFragment() {
        if (getViewPagerAdapter() != null) {
            return (MeetingInviteFragment) getViewPagerAdapter().getFragmentAt(MEETING_INVITE);
        } else {
            return null;
        }
    }

    private void notifyMeetingInviteFragmentShown() {
        // Skipped when the pager has no adapter yet.
        if (getMeetingInviteFragment() != null) {
            getMeetingInviteFragment().onFragmentShown();
        }
    }

    @Override
    public void onFragmentShown(int position) {
        switch (position) {
            case INSTANT_MEETING_SCHEDULED:
                loadInstantMeetingScheduledFragment();
                break;
            case MEETING_INVITE:
                notifyMeetingInviteFragmentShown();
                break;
            // Only positions other than 0 and 1 reach the listener, and only when one has been
            // set.
            default:
                if (listener != null) {
                    listener.onPageSelected(position);
                }
                break;
        }
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showInstantMeetingScheduledFragment() {
        viewPager.setCurrentItem(INSTANT_MEETING_SCHEDULED, false);
    }

    public void showMeetingInviteFragment() {
        viewPager.setCurrentItem(MEETING_INVITE, false);
    }
}
