/*
 * Runs the two-step guest join flow on a pager that cannot be swiped: page 0 asks for the meeting
 * id and page 1 for the guest name. Each fragment reports back through its listener interface
 * (onNextClicked, then onJoinClicked). The activity stores meetingId and guestName, exposes them
 * to the fragments through getters, and saves them across recreation. Joining strips the id to its
 * bare form, takes the last path segment when the id is a full link, and starts the meeting as a
 * guest. Close returns to the welcome wizard.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.welcome.WelcomeWizardActivity;
import com.valrivio.fuzeapp.ui.widget.NonSwipeableViewPager;
import com.valrivio.fuzemeeting.applayer.model.Application;

public class GuestMeetingActivity extends BaseActivity implements GuestMeetingEnterIDFragment.GuestMeetingEnterIDFragmentListener,
    GuestMeetingEnterNameFragment.GuestMeetingEnterNameFragmentListener {

  /**
   * These extra keys also serve as keys in the saved instance state bundle.
   */
  public static final String INTENT_MEETING_ID = "meeting_id";
  public static final String INTENT_GUEST_NAME = "guest_name";
  public static final String INTENT_ERROR_MSG = "error_msg";
  /**
   * Page numbers match adapter positions; showPage and getItem treat every position other than
   * ENTER_NAME_PAGE as the id page.
   */
  public static final int ENTER_ID_PAGE = 0;
  public static final int ENTER_NAME_PAGE = 1;

  private String meetingId;
  private String guestName;

  @BindView(R.id.guest_meeting_back_button)
  ImageButton mBackButton;

  @BindView(R.id.join_meeting_view_pager)
  NonSwipeableViewPager mViewPager;

  private GuestMeetingEnterNameFragment enterNameFragment;
  private GuestMeetingEnterIDFragment enterIdFragment;

  /**
   * Opens with a null meeting id, so the id page starts empty.
   */
  public static void open(Context context) {
    open(context, null);
  }

  public static void open(Context context, String meetingId) {
    Intent intent = new Intent(context, GuestMeetingActivity.class);
    intent.putExtra(INTENT_MEETING_ID, meetingId);
    context.startActivity(intent);

  }

  /**
   * The error message is shown in a dialog only on a fresh create, not after recreation.
   */
  public static void open(Context context, String guestName, String meetingId, String errorMsg) {
    Intent intent = new Intent(context, GuestMeetingActivity.class);

    intent.putExtra(INTENT_MEETING_ID, meetingId);
    intent.putExtra(INTENT_GUEST_NAME, guestName);
    intent.putExtra(INTENT_ERROR_MSG, errorMsg);

    context.startActivity(intent);
  }

  @OnClick(R.id.guest_meeting_close_button)
  public void close() {
    WelcomeWizardActivity.open(this);

    // Finishing removes this screen so the wizard replaces it rather than sitting on top of it.
    finish();
  }

  @OnClick(R.id.guest_meeting_back_button)
  public void onBackClicked() {
    // From the name page, 1 - 1 = 0 shows the id page and hides the back button; from the id page,
    // -1 falls to the default case and stays there.
    showPage(mViewPager.getCurrentItem() - 1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.join_meeting_activity);
    ButterKnife.bind(this);

    // Restored state takes priority over the intent, and the error dialog is not shown again after
    // recreation.
    if(savedInstanceState != null) {
      guestName = savedInstanceState.getString(INTENT_GUEST_NAME);
      meetingId = savedInstanceState.getString(INTENT_MEETING_ID);
    } else {
      readMeetingIdFromIntent();
      readGuestNameFromIntent();
      showErrorFromIntent();
    }

    GuestMeetingPagerAdapter adapter = new GuestMeetingPagerAdapter(getSupportFragmentManager());

    mViewPager.setAdapter(adapter);

    // Always lands on the id page, including after recreation.
    showEnterIdPage();
  }

  @Override
  protected void onResume() {
    // signOut runs on every resume, before super.onResume.
    new Application().signOut();
    super.onResume();
  }

  @Override
  public void onNextClicked(String meetingId) {
    this.meetingId = meetingId;

    // From the id page, 0 + 1 = 1 shows the name page and makes the back button visible.
    showPage(mViewPager.getCurrentItem() + 1);
  }

  @Override
  public void onJoinClicked(String guestName) {
    this.guestName = guestName;

    joinMeeting();
  }

  private void showPage(int page) {

    switch(page) {
    case ENTER_NAME_PAGE:
      showEnterNamePage();
      showBackButton();

      break;

    default:
      showEnterIdPage();
      hideBackButton();

      break;
    }
  }

  private void hideBackButton() {
    mBackButton.setVisibility(View.GONE);
  }

  private void showBackButton() {
    mBackButton.setVisibility(View.VISIBLE);
  }

  private void showEnterIdPage() {
    mViewPager.setCurrentItem(ENTER_ID_PAGE);
  }

  private void showEnterNamePage() {
    mViewPager.setCurrentItem(ENTER_NAME_PAGE);
  }

  /**
   * A missing or empty extra leaves the field unchanged, which is null on a fresh create.
   */
  private void readMeetingIdFromIntent() {
    String meetingId = getIntent().getStringExtra(GuestMeetingActivity.INTENT_MEETING_ID);

    if(!TextUtils.isEmpty(meetingId)) {
      this.meetingId = meetingId;
    }
  }

  private void readGuestNameFromIntent() {
    String guestName = getIntent().getStringExtra(GuestMeetingActivity.INTENT_GUEST_NAME);

    if(!TextUtils.isEmpty(guestName)) {
      this.guestName = guestName;
    }
  }

  private void showErrorFromIntent() {
    String errorMsg = getIntent().getStringExtra(GuestMeetingActivity.INTENT_ERROR_MSG);

    if(!TextUtils.isEmpty(errorMsg)) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);

      builder.setTitle(getString(R.string.join_meeting_error));
      builder.setMessage(errorMsg);

      builder.show();
    }
  }

  private void joinMeeting() {
    Application application = new Application();
    application.setDisplayName(guestName);

    // getUnformattedMeetingId runs first, so the link check sees the stripped value.
    String meetingID = MeetingUtils.getUnformattedMeetingId(meetingId);

    // A full meeting link carries the meeting id as its last path segment
    if(MeetingUtils.isMeetingLink(meetingID)) {
      // For example, a link whose path ends in /12345 yields the id 12345.
      meetingID = Uri.parse(meetingID).getLastPathSegment();
    }

    MeetingObject meetingObject = new MeetingObject();
    // Marks the join as made by a guest; the meeting start code receives this together with the
    // id.
    meetingObject.setJoinedBy("guest");
    meetingObject.setMeetingId(meetingID);

    MeetingsController.startMeetingAndFinishActivity(this, meetingObject);
  }


  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the id and the name survive recreation; the current page and the error message do not.
    outState.putString(INTENT_MEETING_ID, meetingId);
    outState.putString(INTENT_GUEST_NAME, guestName);
  }

  public String getMeetingID() {
    return meetingId;
  }

  public String getGuestName() {
    return guestName;
  }

  /**
   * Keeps each fragment in an activity field so repeated getItem calls for a position return the
   * same instance. getCount fixes the pager at two pages.
   */
  private class GuestMeetingPagerAdapter extends FragmentStatePagerAdapter {

    GuestMeetingPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
      Fragment fragment;

      switch(position) {
      case ENTER_NAME_PAGE:
        if(enterNameFragment == null) {
          enterNameFragment = new GuestMeetingEnterNameFragment();
        }

        fragment = enterNameFragment;
        break;

      default:
        if(enterIdFragment == null) {
          enterIdFragment = new GuestMeetingEnterIDFragment();
        }

        fragment = enterIdFragment;
        break;
      }

      return fragment;
    }

    @Override
    public int getCount() {
      return 2;
    }
  }
}
