/*
 * Shows a two-page, non-swipeable problem report: a report page and a done page, each backed by a
 * fragment that the inner adapter creates once and caches in this activity's fields. Those
 * fragments are saved to and restored from instance state through the fragment manager, so after
 * recreation the adapter hands back the restored objects. Selecting the done page starts its
 * animation, and the done fragment reads the current page and the redirect flag back through its
 * Listener interface. The redirect flag from the starting intent decides what back does.
 */
package com.valrivio.fuzeapp.ui.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.widget.NonSwipeableViewPager;
import com.valrivio.fuzeapp.util.UiUtil;

public class ReportProblemActivity extends BaseActivity implements ReportProblemDoneFragment.Listener {

  /**
   * Intent extra key; when true the report was opened from a meeting, which changes the behaviour
   * on back and on finish.
   */
  public static final String REDIRECT = "redirect.meeting";
  public static final int NUM_PAGES = 2;
  public static final int REPORT_PROBLEM_PAGE = 0;
  public static final int DONE_PAGE = 1;
  @BindView(R.id.report_problem_view_pager)
  NonSwipeableViewPager mViewPager;
  private ReportProblemFragment mProblemFragment;
  private ReportProblemDoneFragment mDoneFragment;
  private boolean redirectFromMeeting = false;

  /**
   * Starts without the redirect extra, so redirectFromMeeting stays false for reports opened this
   * way.
   */
  public static void open(Context context) {
    Intent intent = new Intent(context, ReportProblemActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.report_problem_activity);
    ButterKnife.bind(this);

    if (savedInstanceState != null) {
      // Restored before the adapter is set, so getItem finds these fields filled and returns the
      // existing fragments instead of new ones.
      mProblemFragment = (ReportProblemFragment) getSupportFragmentManager().getFragment(savedInstanceState, ReportProblemFragment.class.getSimpleName());
      mDoneFragment = (ReportProblemDoneFragment) getSupportFragmentManager().getFragment(savedInstanceState, ReportProblemDoneFragment.class.getSimpleName());
    }

    if (getIntent() != null && getIntent().getExtras() != null) {
      redirectFromMeeting = getIntent().getExtras().getBoolean(REDIRECT, false);
    }

    ReportProblemPagerAdapter mPagerAdapter = new ReportProblemPagerAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(mPagerAdapter);
    // With only two pages, a limit of one keeps both fragments alive at once, so mDoneFragment
    // exists when its page is selected.
    mViewPager.setOffscreenPageLimit(1);
    addOnPageChangeListener();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    getSupportFragmentManager().putFragment(outState, ReportProblemFragment.class.getSimpleName(), mProblemFragment);
    getSupportFragmentManager().putFragment(outState, ReportProblemDoneFragment.class.getSimpleName(), mDoneFragment);
  }

  public final void addOnPageChangeListener() {
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        if (position == DONE_PAGE) {
          mDoneFragment.startAnimating();
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        // REPORT_PROBLEM_PAGE is 0, the same value as ViewPager's idle scroll state, so the
        // keyboard is hidden each time a scroll settles.
        if (state == REPORT_PROBLEM_PAGE) {
          UiUtil.hideInputMethod(mViewPager);
        }
      }
    });
  }

  @Override
  public int getCurrentPage() {
    if (mViewPager != null) {
      return mViewPager.getCurrentItem();
    }
    // -1 means the view pager is not bound.
    return -1;
  }

  public void goToDonePage() {
    mViewPager.setCurrentItem(DONE_PAGE);
  }

  @Override
  public boolean isRedirect() {
    return redirectFromMeeting;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    // The meetings screen is brought forward only when the report came from a meeting, guest mode
    // is anonymous and a meeting is still active.
    if (redirectFromMeeting && MeetingUtils.isAnonymousGuestMode()
        && FuzeManager.getInstance().getFuzeMeetingsManager().getActiveMeeting() != null) {
      MeetingsActivity.bringMeetingsActivityToForeground(this);
    } else {
      finish();
    }
  }

  private class ReportProblemPagerAdapter extends FragmentPagerAdapter {

    ReportProblemPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      if (position == DONE_PAGE) {
        if (mDoneFragment == null) {
          mDoneFragment = ReportProblemDoneFragment.newInstance();
        }
        return mDoneFragment;
      } else {
        if (mProblemFragment == null) {
          mProblemFragment = ReportProblemFragment.newInstance();
        }
        return mProblemFragment;
      }
    }

    @Override
    public int getCount() {
      return NUM_PAGES;
    }
  }
}
