/*
 * Shows a dialog-styled activity that asks the user to rate a finished meeting with stars. open
 * does nothing when call and meeting surveys are disabled globally. Otherwise it passes the
 * meeting id, the instance and three media flags as extras, which onCreate reads back. A star tap
 * either hands off to the full-screen rating activity or records and sends the rating directly,
 * then finishes after a short delay. Closing with the cross or with back sends "dismissed"
 * feedback with a rating of 0.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.postbox.PostboxFeedbackNotification;
import com.valrivio.fuzeapp.statusreporting.Toaster;
import com.valrivio.fuzeapp.ui.calls.views.ratings.MeetingRatingFullScreenActivity;
import com.valrivio.fuzeapp.ui.calls.views.ratings.StarRatingAdapter;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

import java.util.Collections;

public class MeetingRatingDialogActivity extends Activity
    implements StarRatingAdapter.Callback {

  /**
   * Extra keys written by open and read by onCreate. Both sides must use the same constants.
   */
  private static final String MEETING_ID = "meeting.id";
  private static final String MOST_RECENT_INSTANCE = "most.recent.instance";
  private static final String WAS_AUDIO_EVER_ENABLED = "was.audio.ever.enabled";
  private static final String WAS_VIDEO_EVER_ENABLED = "was.video.ever.enabled";
  private static final String WAS_SCREENSHARE_EVER_ENABLED = "was.screenshare.ever.enabled";

  @BindView(R.id.unselected_star_rating) RecyclerView mUnselectedRecyclerView;

  private StarRatingAdapter starRatingAdapter;
  private String meetingId;
  private String mostRecentInstance;
  private boolean wasAudioEverEnabled;
  private boolean wasVideoEverEnabled;
  private boolean wasScreenshareEverEnabled;
  /**
   * Star count of the last tap. It stays 0 until a star is clicked.
   */
  private int rating = 0;

  private void setUpRatingList() {
    starRatingAdapter = new StarRatingAdapter(this, this, null, 0, 0L);
    mUnselectedRecyclerView.setAdapter(starRatingAdapter);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    // Lays the stars out in a horizontal row.
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mUnselectedRecyclerView.setLayoutManager(linearLayoutManager);
  }

  private void applyRating(int rating) {
    starRatingAdapter.setRating(rating);
  }

  /**
   * Returns before building any Intent when surveys are disabled, so callers need no check of
   * their own.
   */
  public static void open(Context context, String meetingId, String mostRecentInstance, boolean wasAudioEverEnabled, boolean wasVideoEverEnabled, boolean wasScreenshareEverEnabled) {
    if (SettingManager.getInstance().getGlobalSettings().shouldDisableCallAndMeetingSurveys()) {
      return;
    }
    Intent intent = new Intent(context, MeetingRatingDialogActivity.class);
    intent.putExtra(MEETING_ID, meetingId);
    intent.putExtra(MOST_RECENT_INSTANCE, mostRecentInstance);
    intent.putExtra(WAS_AUDIO_EVER_ENABLED, wasAudioEverEnabled);
    intent.putExtra(WAS_VIDEO_EVER_ENABLED, wasVideoEverEnabled);
    intent.putExtra(WAS_SCREENSHARE_EVER_ENABLED, wasScreenshareEverEnabled);
    context.startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    // Back press sends the same zero-rated "dismissed" record as the cross button, then lets the
    // superclass finish the activity.
    MixPanelEventsHelper.trackMeetingRating("dismissed", 0, null, null, "", meetingId, mostRecentInstance);
    PostboxFeedbackNotification.FeedbackItem item = new PostboxFeedbackNotification.FeedbackItem("dismissed", "toast", 0, Collections.emptyList(), Collections.emptyList(), "", wasVideoEverEnabled, wasScreenshareEverEnabled, meetingId, mostRecentInstance, null);
    PostboxFeedbackNotification.getInstance().sendMeetingFeedbackData(item);
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Touching outside finishes the activity directly, and neither onBackPressed nor onCrossClick
    // runs in that case.
    setFinishOnTouchOutside(true);
    this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    // Must precede setContentView, because Android rejects window features requested after content
    // is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.rating_dialog_activity);
    ButterKnife.bind(this);
    // Relies on extras put in by open. An Intent without extras makes getExtras() return null, and
    // this line then throws.
    meetingId = getIntent().getExtras().getString(MEETING_ID);
    mostRecentInstance = getIntent().getExtras().getString(MOST_RECENT_INSTANCE);
    wasAudioEverEnabled = getIntent().getExtras().getBoolean(WAS_AUDIO_EVER_ENABLED);
    wasVideoEverEnabled = getIntent().getExtras().getBoolean(WAS_VIDEO_EVER_ENABLED);
    wasScreenshareEverEnabled = getIntent().getExtras().getBoolean(WAS_SCREENSHARE_EVER_ENABLED);
    setUpRatingList();
  }

  @OnClick(R.id.cross)
  public void onCrossClick() {
    MixPanelEventsHelper.trackMeetingRating("dismissed", 0, null, null, "", meetingId, mostRecentInstance);
    PostboxFeedbackNotification.FeedbackItem item = new PostboxFeedbackNotification.FeedbackItem("dismissed", "toast", 0, Collections.emptyList(), Collections.emptyList(), "", wasVideoEverEnabled, wasScreenshareEverEnabled, meetingId, mostRecentInstance, null);
    PostboxFeedbackNotification.getInstance().sendMeetingFeedbackData(item);
    finish();
  }

  @Override
  public void onStarRatingClicked(String starRating, int numberOfStars, long id) {
    // The rating and the adapter's highlighted stars are updated before choosing a path, so the
    // full-screen activity receives the tapped count.
    rating = numberOfStars;
    applyRating(numberOfStars);

    // Example: a 2-star tap, where categories exist for 2 stars and audio was used, opens the
    // full-screen screen. If only video was used, the rating is tracked, a toast is shown and the
    // rating is sent from here.
    if (MeetingUtils.doCategoriesExistForRating(numberOfStars) && (wasAudioEverEnabled || wasScreenshareEverEnabled)) {
      MeetingRatingFullScreenActivity.open(this, meetingId, rating, mostRecentInstance, wasAudioEverEnabled, wasVideoEverEnabled, wasScreenshareEverEnabled);
    } else {
      MixPanelEventsHelper.trackMeetingRating("starred", rating, null, null, "", meetingId, mostRecentInstance);
      Toaster.successToast(getString(R.string.lkid_send_feedback_thank_you));
      PostboxFeedbackNotification.FeedbackItem item = new PostboxFeedbackNotification.FeedbackItem("starred", "toast", rating, Collections.emptyList(), Collections.emptyList(), "", wasVideoEverEnabled, wasScreenshareEverEnabled, meetingId, mostRecentInstance, null);
      PostboxFeedbackNotification.getInstance().sendMeetingFeedbackData(item);
    }

    // Runs for both paths and finishes this activity 100 ms after the tap.
    ExecuteUtils.execInMainThread(this::finish, 100);
  }
  
}
