/*
 * Runs the full-screen rating flow after a call. open packs the call details into an Intent, and
 * onCreate restores them from the saved bundle or reads them from the extras. Tapping the three
 * issue tiles flips flags in mChosenIssueTypes, and setVisibility uses mFirstScreen to switch
 * between the tile screen and the free-text and checklist screen. saveRating caches the rating,
 * reports it to analytics and the feedback service, posts CallRatedEvent, and then closes the
 * activity.
 */
package com.valrivio.fuzeapp.ui.calls.views.ratings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.CallRatingsCached;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ngchat.CallRatedEvent;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.chat.message.CallRating;
import com.valrivio.fuzeapp.domain.model.citadel.options.RatingCategory;
import com.valrivio.fuzeapp.domain.model.postbox.PostboxFeedbackNotification;
import com.valrivio.fuzeapp.statusreporting.Toaster;
import com.valrivio.fuzeapp.util.AppRatingUtils;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

public class CallRatingFullScreenActivity extends RatingFullScreenActivity {
    private static final String SOURCE = "source";
    private static final String WAS_AUDIO_EVER_ENABLED = "was.audio.ever.enabled";

    private String source;
    private boolean wasAudioEverEnabled;

    /**
     * The screen must be started through this method, because on a first launch onCreate reads
     * connected time, source and both flags from getIntent().getExtras(), which would be null
     * without extras.
     */
    public static void open(Context context, String channelId, int rating, long connectedTime, String source, boolean wasAudioEverEnabled, boolean wasScreenshareEverEnabled) {
        Intent intent = new Intent(context, CallRatingFullScreenActivity.class);
        intent.putExtra("rating", rating);
        intent.putExtra("id", channelId);
        intent.putExtra("call.connected.time", connectedTime);
        intent.putExtra(SOURCE, source);
        intent.putExtra(WAS_AUDIO_EVER_ENABLED, wasAudioEverEnabled);
        intent.putExtra("was.screenshare.ever.enabled", wasScreenshareEverEnabled);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must run before ButterKnife.bind, because binding looks up views in the
        // layout just set, and the listeners below use those bound fields.
        setContentView(R.layout.call_rating_activity);

        ButterKnife.bind(this);

        // After recreation, the saved bundle takes precedence over the Intent, so selections,
        // checklist values and the current screen are kept. Only a first launch reads the extras
        // and calls reset().
        if (savedInstanceState != null) {
            mCallConnectedTime = savedInstanceState.getLong("call.connected.time");
            source = savedInstanceState.getString(SOURCE);
            mAudioValues = savedInstanceState.getParcelableArrayList("audio.values");
            mVideoValues = savedInstanceState.getParcelableArrayList("video.values");
            mScreenshareValues = savedInstanceState.getParcelableArrayList("screenshare.values");
            mChosenIssueTypes = savedInstanceState.getBooleanArray("chosen.issue.types");
            mFirstScreen = savedInstanceState.getBoolean("first.screen");
            wasAudioEverEnabled = savedInstanceState.getBoolean(WAS_AUDIO_EVER_ENABLED);
            mWasScreenshareEverEnabled = savedInstanceState.getBoolean("was.screenshare.ever.enabled");
        } else {
            mCallConnectedTime = getIntent().getExtras().getLong("call.connected.time");
            source = getIntent().getExtras().getString(SOURCE);
            wasAudioEverEnabled = getIntent().getExtras().getBoolean(WAS_AUDIO_EVER_ENABLED);
            mWasScreenshareEverEnabled = getIntent().getExtras().getBoolean("was.screenshare.ever.enabled");
            reset();
        }

        setupUI(savedInstanceState);

        setStarRating(mRating);

        setCheckboxes();

        // Each tile flips its own slot (0 audio, 1 screenshare, 2 video) and mirrors it on the
        // checkbox and border. For example, tapping audio twice leaves slot 0 false with the
        // unselected border.
        mLayoutAudio.setOnClickListener(v -> {
            boolean checked = !mChosenIssueTypes[0];
            mCheckboxAudio.setChecked(checked);
            mChosenIssueTypes[0] = checked;
            mLayoutAudio.setBackground(checked ? getDrawable(R.drawable.selected_rectangle_border) : getDrawable(R.drawable.unselected_rectangle_border));

            setNextState();
        });

        mLayoutScreenshare.setOnClickListener(v -> {
            boolean checked = !mChosenIssueTypes[1];
            mCheckboxScreenshare.setChecked(checked);
            mChosenIssueTypes[1] = checked;
            mLayoutScreenshare.setBackground(checked ? getDrawable(R.drawable.selected_rectangle_border) : getDrawable(R.drawable.unselected_rectangle_border));

            setNextState();
        });

        mLayoutVideo.setOnClickListener(v -> {
            boolean checked = !mChosenIssueTypes[2];
            mCheckboxVideo.setChecked(checked);
            mChosenIssueTypes[2] = checked;
            mLayoutVideo.setBackground(checked ? getDrawable(R.drawable.selected_rectangle_border) : getDrawable(R.drawable.unselected_rectangle_border));

            setNextState();
        });

        // Called here as well as after every toggle, so it also runs against the state restored or
        // reset above.
        setNextState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("call.connected.time", mCallConnectedTime);
        outState.putString(SOURCE, source);
        outState.putBoolean(WAS_AUDIO_EVER_ENABLED, wasAudioEverEnabled);
        outState.putBoolean("was.screenshare.ever.enabled", mWasScreenshareEverEnabled);
        // The screenshare values are taken from mScreenshareCheckboxAdapter at save time, not from
        // mScreenshareValues.
        outState.putSerializable("screenshare.values", mScreenshareCheckboxAdapter.getValues());
    }

    @Override
    protected final void setVisibility() {
        // On the first screen, each tile appears only where the configured categories for this
        // star rating are non-empty. The free text and checklists are hidden, and the button reads
        // Next.
        if (mFirstScreen) {
            // Stars count from 1 and the array from 0, so a 3-star rating reads element 2; mRating
            // must be at least 1 here.
            final RatingCategory ratingCategories = SettingManager.getInstance().getCitadelAccountConfig().getMeetingQualityRatingCategories()[mRating - 1];

            if (ratingCategories.getAudio() != null && ratingCategories.getAudio().length > 0) {
                UiUtil.showView(mLayoutAudio);
            }
            // The screenshare and video tiles also need a flag from the call. The video tile is
            // gated by wasAudioEverEnabled, while the audio tile depends on the categories alone.
            if (mWasScreenshareEverEnabled && ratingCategories.getSs() != null && ratingCategories.getSs().length > 0) {
                UiUtil.showView(mLayoutScreenshare);
            }
            if (wasAudioEverEnabled && ratingCategories.getVideo() != null && ratingCategories.getVideo().length > 0) {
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

        setToolbar(ResourceUtils.getString(R.string.rating_call_modal_title));
    }

    @Override
    protected void saveRating(int currentMood, String solicited) {
        // A dismissal is only recorded when the rating was shown inline
        if (source.equals("inline") || !solicited.equals("dismissed")) {
            // Caching, tracking, sending and the bus event all happen only in this branch. For
            // example, source "toast" with solicited "dismissed" skips all of them, and the screen
            // just closes.
            CallRatingsCached.getInstance().addCallRating(new CallRating(mId, currentMood, mCallConnectedTime));

            MixPanelEventsHelper.trackCallRating(solicited, source, currentMood, getSelectedCategories(), getAllCategories(), mFreeForm.getText().toString().trim(), Long.parseLong(SettingManager.getInstance().getCitadelAccountConfig().getCitadelDeviceId()), mId, wasAudioEverEnabled, mWasScreenshareEverEnabled);

            // The feedback service call is skipped when mId is null, while analytics above still
            // runs.
            if (null != mId) {
                PostboxFeedbackNotification.getInstance()
                        .sendCallFeedbackData(
                                new PostboxFeedbackNotification.FeedbackItem(solicited, source, currentMood, getSelectedCategories(), getAllCategories(), mFreeForm.getText().toString().trim(), wasAudioEverEnabled, mWasScreenshareEverEnabled, null, null, mId));
            }

            BusProvider.getInstance().post(new CallRatedEvent());

            AppRatingUtils.onCallRatingSubmitted(currentMood);
        }

        // A mood of 0 gets no thank-you toast, but the activity still closes.
        if (currentMood != 0) {
            Toaster.successToast(getString(R.string.lkid_send_feedback_thank_you));
        }

        // finish is scheduled on the main thread with a delay argument of 100 rather than called
        // directly.
        ExecuteUtils.execInMainThread(() -> {
            finish();
        }, 100);
    }
}
