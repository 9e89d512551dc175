/*
 * Drives page changes of the schedule-meeting ViewPager and gives typed access to each page's
 * fragment. Pages are addressed by the fixed indices 0 to 4, which must match the order of the
 * activity's adapter. The show methods jump to an index, and the pager reports each shown page
 * back through onFragmentShown. That callback hides the keyboard, runs a per-page hook and
 * notifies the listener.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import androidx.appcompat.app.AppCompatActivity;

import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPagerAdapter;
import com.valrivio.fuzeapp.util.UiUtil;

public class ScheduleMeetingPresenter implements FuzeViewPager.Listener {
    public static final String ACTIVE_PAGE = "active.page";
    public static final int MEETING_INVITE = 3;
    public static final int MEETING_SCHEDULED = 4;
    public static final int MEETING_SETTINGS = 2;
    public static final int MEETING_TYPE = 1;
    public static final int NEW_MEETING = 0;
    public static final int PAGE_COUNT = 5;
    private Listener listener;
    private Meeting meeting;
    private AppCompatActivity activity;
    private FuzeViewPager viewPager;

    /**
     * Locks swiping and registers for the pager's page-shown callbacks.
     */
    public ScheduleMeetingPresenter(AppCompatActivity activity, FuzeViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
        viewPager.setSwipeLocked(true);
        this.viewPager.setListener(this);
    }

    /**
     * Returns null until the pager has an adapter, and each getter below then returns null as
     * well.
     */
    private FuzeViewPagerAdapter getPagerAdapter() {
        return (FuzeViewPagerAdapter)this.viewPager.getAdapter();
    }

    private void onInviteFragmentShown() {
        if(this.getMeetingInviteFragment() != null) {
            this.getMeetingInviteFragment().onFragmentShown();
        }
    }

    private void onNewMeetingFragmentShown() {
    }

    /**
     * The scheduled page receives the current meeting, which stays null until the activity calls
     * setMeeting after creation.
     */
    private void onScheduledFragmentShown() {
        if(this.getMeetingScheduledFragment() != null) {
            this.getMeetingScheduledFragment().onFragmentShown(this.meeting);
        }
    }

    private void onSettingsFragmentShown() {
    }

    private void onTypeFragmentShown() {
    }

    public Listener getListener() {
        return this.listener;
    }

    /**
     * Each getter casts by index, so it relies on the adapter placing each fragment type at the
     * matching constant; a mismatch fails with ClassCastException.
     */
    public MeetingInviteFragment getMeetingInviteFragment() {
        return this.getPagerAdapter() != null?(MeetingInviteFragment)this.getPagerAdapter().getFragmentAt(3):null;
    }

    public MeetingScheduledFragment getMeetingScheduledFragment() {
        return this.getPagerAdapter() != null?(MeetingScheduledFragment)this.getPagerAdapter().getFragmentAt(4):null;
    }

    public MeetingSettingsFragment getMeetingSettingsFragment() {
        return this.getPagerAdapter() != null?(MeetingSettingsFragment)this.getPagerAdapter().getFragmentAt(2):null;
    }

    public MeetingTypeFragment getMeetingTypeFragment() {
        return this.getPagerAdapter() != null?(MeetingTypeFragment)this.getPagerAdapter().getFragmentAt(1):null;
    }

    public NewMeetingFragment getNewMeetingFragment() {
        return this.getPagerAdapter() != null?(NewMeetingFragment)this.getPagerAdapter().getFragmentAt(0):null;
    }

    @Override
    public void onFragmentShown(int page) {
        // The keyboard is hidden on every page change, before the page-specific hook runs.
        UiUtil.hideInputMethod(this.activity);
        switch(page) {
            case 0:
                this.onNewMeetingFragmentShown();
                break;
            case 1:
                this.onTypeFragmentShown();
                break;
            case 2:
                this.onSettingsFragmentShown();
                break;
            case 3:
                this.onInviteFragmentShown();
                break;
            case 4:
                this.onScheduledFragmentShown();
                break;
            // Every page reaches the listener after its hook runs.
            default:
                break;
        }
        if(this.listener != null) {
            this.listener.onPageSelected(page);
        }

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMeeting(Meeting meeting) {
        this.meeting = meeting;
    }

    public void showMeetingInviteFragment() {
        // The false argument switches pages without smooth scrolling.
        this.viewPager.setCurrentItem(3, false);
    }

    public void showMeetingScheduledFragment() {
        this.viewPager.setCurrentItem(4, false);
    }

    public void showMeetingSettingsFragment() {
        this.viewPager.setCurrentItem(2, false);
    }

    public void showMeetingTypeFragment() {
        this.viewPager.setCurrentItem(1, false);
    }

    public void showNewMeetingFragment() {
        this.viewPager.setCurrentItem(0, false);
    }

    /**
     * Implemented by the hosting activity; this class itself only ever calls onPageSelected.
     */
    public interface Listener {
        void onBackPressed();

        void onPageSelected(int page);
    }
}
