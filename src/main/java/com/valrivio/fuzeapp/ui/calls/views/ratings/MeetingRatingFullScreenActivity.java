/*
 * Runs the full-screen rating flow after a meeting. open packs the conference room id, rating,
 * instance id and three feature flags into an Intent, and onCreate restores them from the saved
 * bundle or reads them from the extras. Toggling the three issue tiles updates mChosenIssueTypes,
 * and setVisibility swaps between the tile screen and the free-text and checklist screen.
 * saveRating reports every rating to analytics and the feedback service, thanks the user for a
 * non-zero rating, and closes the activity.
 */
package com.valrivio.fuzeapp.ui.calls.views.ratings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.citadel.options.RatingCategory;
import com.valrivio.fuzeapp.domain.model.postbox.PostboxFeedbackNotification;
import com.valrivio.fuzeapp.statusreporting.Toaster;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

public class MeetingRatingFullScreenActivity extends RatingFullScreenActivity {
    private static final String INSTANCE_ID = "instance.id";
    private static final String WAS_AUDIO_EVER_ENABLED = "was.audio.ever.enabled";
    private static final String WAS_VIDEO_EVER_ENABLED = "was.video.ever.enabled";

    private String instanceId;
    private boolean wasAudioEverEnabled;
    private boolean wasVideoEverEnabled;

    /**
     * Must be the way this screen starts, because onCreate reads instance id and the three flags
     * from getIntent().getExtras() on a first launch.
     */
    public static void open(Context context, String conferenceRoomId, int rating, String instanceId, boolean wasAudioEverEnabled, boolean wasVideoEverEnabled, boolean wasScreenshareEverEnabled) {
        Intent intent = new Intent(context, MeetingRatingFullScreenActivity.class);
        intent.putExtra("rating", rating);
        intent.putExtra("id", conferenceRoomId);
        intent.putExtra(INSTANCE_ID, instanceId);
        intent.putExtra(WAS_AUDIO_EVER_ENABLED, wasAudioEverEnabled);
        intent.putExtra(WAS_VIDEO_EVER_ENABLED, wasVideoEverEnabled);
        intent.putExtra("was.screenshare.ever.enabled", wasScreenshareEverEnabled);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_rating_activity);
        ButterKnife.bind(this);

        // The saved bundle wins after recreation. On a first launch the extras are read and
        // reset() is called instead. Unlike the call screen, there is no connected time to
        // restore.
        if (savedInstanceState != null) {
            instanceId = savedInstanceState.getString(INSTANCE_ID);
            mAudioValues = savedInstanceState.getParcelableArrayList("audio.values");
            mScreenshareValues = savedInstanceState.getParcelableArrayList("screenshare.values");
            mVideoValues = savedInstanceState.getParcelableArrayList("video.values");
            mChosenIssueTypes = savedInstanceState.getBooleanArray("chosen.issue.types");
            mFirstScreen = savedInstanceState.getBoolean("first.screen");
            wasAudioEverEnabled = savedInstanceState.getBoolean(WAS_AUDIO_EVER_ENABLED);
            wasVideoEverEnabled = savedInstanceState.getBoolean(WAS_VIDEO_EVER_ENABLED);
            mWasScreenshareEverEnabled = savedInstanceState.getBoolean("was.screenshare.ever.enabled");
        } else {
            instanceId = getIntent().getExtras().getString(INSTANCE_ID);
            wasAudioEverEnabled = getIntent().getExtras().getBoolean(WAS_AUDIO_EVER_ENABLED);
            wasVideoEverEnabled = getIntent().getExtras().getBoolean(WAS_VIDEO_EVER_ENABLED);
            mWasScreenshareEverEnabled = getIntent().getExtras().getBoolean("was.screenshare.ever.enabled");
            reset();
        }

        setupUI(savedInstanceState);

        setStarRating(mRating);

        setCheckboxes();

        // The audio and screenshare tiles go through the helpers below, while the video tile
        // toggles inline. All three keep slots 0, 1 and 2 of mChosenIssueTypes in step with the
        // checkbox and border.
        mLayoutAudio.setOnClickListener(v -> toggleAudio(v));
        mLayoutScreenshare.setOnClickListener(v -> toggleScreenshare(v));
        mLayoutVideo.setOnClickListener(v -> {
            boolean checked = !mChosenIssueTypes[2];
            mCheckboxVideo.setChecked(checked);
            mChosenIssueTypes[2] = checked;
            mLayoutVideo.setBackground(checked ? getDrawable(R.drawable.selected_rectangle_border) : getDrawable(R.drawable.unselected_rectangle_border));

            setNextState();
        });

        // Runs once here as well as after each toggle, so it also sees the restored or reset
        // state.
        setNextState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(INSTANCE_ID, instanceId);
        outState.putBoolean(WAS_AUDIO_EVER_ENABLED, wasAudioEverEnabled);
        outState.putBoolean(WAS_VIDEO_EVER_ENABLED, wasVideoEverEnabled);
        outState.putBoolean("was.screenshare.ever.enabled", mWasScreenshareEverEnabled);
        // The screenshare values are read from the adapter at save time, not from
        // mScreenshareValues.
        outState.putSerializable("screenshare.values", mScreenshareCheckboxAdapter.getValues());
    }

    @Override
    protected final void setVisibility() {
        // All three tiles need both a matching "ever enabled" flag and a non-empty category list
        // for this star rating. For example, a meeting without video never shows the video tile.
        if (mFirstScreen) {
            // Stars count from 1 and the array from 0, so a 5-star rating reads element 4; mRating
            // must be at least 1.
            final RatingCategory ratingCategories = SettingManager.getInstance().getCitadelAccountConfig().getMeetingQualityRatingCategories()[mRating - 1];

            if (wasAudioEverEnabled && ratingCategories.getAudio() != null && ratingCategories.getAudio().length > 0) {
                UiUtil.showView(mLayoutAudio);
            }
            if (mWasScreenshareEverEnabled && ratingCategories.getSs() != null && ratingCategories.getSs().length > 0) {
                UiUtil.showView(mLayoutScreenshare);
            }
            if (wasVideoEverEnabled && ratingCategories.getVideo() != null && ratingCategories.getVideo().length > 0) {
                UiUtil.showView(mLayoutVideo);
            }

            mButtonSubmit.setText(R.string.lkid_next);
            UiUtil.hideView(mFreeForm, mLayoutFreeFormCounter, mAudioText, mAudioCheckboxRecyclerView, mScreenshareText, mScreenshareCheckboxRecyclerView, mVideoText, mVideoCheckboxRecyclerView);

            UiUtil.showView(mIssueTypesLayout);
        } else {
            mButtonSubmit.setText(R.string.lkid_submit);

            UiUtil.hideView(mIssueTypesLayout);
            UiUtil.showView(mFreeForm, mLayoutFreeFormCounter);
            if (mChosenIssueTypes[0]) {
                UiUtil.showView(mAudioText, mAudioCheckboxRecyclerView);
            }
            if (mChosenIssueTypes[1]) {
                UiUtil.showView(mScreenshareText, mScreenshareCheckboxRecyclerView);
            }
            if (mChosenIssueTypes[2]) {
                UiUtil.showView(mVideoText, mVideoCheckboxRecyclerView);
            }
        }

        setToolbar(ResourceUtils.getString(R.string.rate_your_meeting));
    }

    @Override
    protected void saveRating(int rating, String solicited) {
        // There is no dismissal filter here, so every call to saveRating is tracked and sent,
        // whatever solicited holds.
        MixPanelEventsHelper.trackMeetingRating(solicited, rating, getSelectedCategories(), getAllCategories(), mFreeForm.getText().toString().trim(), mId, instanceId);

        // The source is fixed to "toast". The item carries the conference room id and instanceId,
        // and the last argument is null.
        PostboxFeedbackNotification.getInstance().sendMeetingFeedbackData(new PostboxFeedbackNotification.FeedbackItem(
                solicited,
                "toast",
                rating,
                getSelectedCategories(),
                getAllCategories(),
                mFreeForm.getText().toString().trim(),
                wasVideoEverEnabled,
                mWasScreenshareEverEnabled,
                mId,
                instanceId,
                null
        ));

        // A rating of 0 skips the thank-you toast, but the screen still closes.
        if (rating != 0) {
            Toaster.successToast(getString(R.string.lkid_send_feedback_thank_you));
        }

        // finish is posted to the main thread with a delay argument of 100.
        ExecuteUtils.execInMainThread(() -> {
            finish();
        }, 100);
    }

    /**
     * Flips slot 0, updates the audio checkbox and border to match, then calls setNextState. The
     * View argument is not used.
     */
    private void toggleAudio(View v) {
        boolean checked = !mChosenIssueTypes[0];
        mCheckboxAudio.setChecked(checked);
        mChosenIssueTypes[0] = checked;
        mLayoutAudio.setBackground(
                checked ? getDrawable(R.drawable.selected_rectangle_border) : getDrawable(R.drawable.unselected_rectangle_border));

        setNextState();
    }

    /**
     * Does the same for slot 1 and the screenshare tile.
     */
    private void toggleScreenshare(View v) {
        boolean checked = !mChosenIssueTypes[1];
        mCheckboxScreenshare.setChecked(checked);
        mChosenIssueTypes[1] = checked;
        mLayoutScreenshare.setBackground(
                checked ? getDrawable(R.drawable.selected_rectangle_border) : getDrawable(R.drawable.unselected_rectangle_border));

        setNextState();
    }
}
