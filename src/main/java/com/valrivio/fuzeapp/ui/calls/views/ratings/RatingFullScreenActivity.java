/*
 * Runs a full-screen rating screen for a call or meeting in two steps: the user picks a star
 * rating, then chooses issue types and ticks specific categories before submitting. setupUI reads
 * the id and rating from saved state or intent extras. A star click runs setStarRating, reset and
 * setCheckboxes in that order, which reloads the categories configured for the new rating and
 * builds one checkbox adapter each for audio, screenshare and video. mFirstScreen,
 * mChosenIssueTypes and the three value lists are shared state that this flow clears and rebuilds.
 * saveRating and setVisibility have empty bodies here, so any saving or view switching must come
 * from subclass overrides.
 */
package com.valrivio.fuzeapp.ui.calls.views.ratings;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.citadel.options.RatingCategory;
import com.valrivio.fuzeapp.ui.base.NonScrollLinearLayoutManager;
import com.valrivio.fuzeapp.ui.base.activities.NewMessageAwareActivity;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RatingFullScreenActivity extends NewMessageAwareActivity implements StarRatingAdapter.Callback {

    /**
     * Bundle keys used for both intent extras and saved instance state; setupUI reads ID and
     * RATING from whichever bundle applies.
     */
    protected static final String ID = "id";
    protected static final String RATING = "rating";
    protected static final String CHOSEN_ISSUE_TYPES = "chosen.issue.types";
    protected static final String FIRST_SCREEN = "first.screen";
    protected static final String AUDIO_VALUES = "audio.values";
    protected static final String VIDEO_VALUES = "video.values";
    public static final String SCREENSHARE_VALUES = "screenshare.values";
    public static final String WAS_SCREENSHARE_EVER_ENABLED = "was.screenshare.ever.enabled";
    /**
     * Indices into the three-element mChosenIssueTypes array; getAllCategories also collects keys
     * in this audio, screenshare, video order.
     */
    protected static final int AUDIO_INDEX = 0;
    protected static final int SCREENSHARE_INDEX = 1;
    protected static final int VIDEO_INDEX = 2;
    /**
     * Passed as the limit to the counter string, next to the current freeform text length.
     */
    protected static final int FREEFORM_CHAR_COUNT = 200;

    @BindView(R.id.layout_screenshare)
    RelativeLayout mLayoutScreenshare;
    @BindView(R.id.issue_types)
    LinearLayout mIssueTypesLayout;
    @BindView(R.id.layout_audio)
    RelativeLayout mLayoutAudio;
    @BindView(R.id.layout_video)
    RelativeLayout mLayoutVideo;
    @BindView(R.id.layout_freeform_counter)
    RelativeLayout mLayoutFreeFormCounter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.selected_star_rating)
    RecyclerView mSelectedRecyclerView;
    @BindView(R.id.rating_text)
    FuzeTextView mRatingText;
    @BindView(R.id.freeform)
    FuzeEditText mFreeForm;
    @BindView(R.id.freeform_char_count)
    FuzeTextView mFreeformCharCount;
    @BindView(R.id.recyclerview_audio)
    RecyclerView mAudioCheckboxRecyclerView;
    /**
     * Optional bindings: the layout may lack the screenshare views, and then these fields stay
     * null.
     */
    @Nullable
    @BindView(R.id.recyclerview_screenshare)
    RecyclerView mScreenshareCheckboxRecyclerView;
    @BindView(R.id.recyclerview_video)
    RecyclerView mVideoCheckboxRecyclerView;
    @BindView(R.id.checkbox_audio)
    CheckBox mCheckboxAudio;
    @Nullable
    @BindView(R.id.checkbox_screenshare)
    CheckBox mCheckboxScreenshare;
    @BindView(R.id.checkbox_video)
    CheckBox mCheckboxVideo;
    @BindView(R.id.text_audio)
    FuzeTextView mAudioText;
    @Nullable
    @BindView(R.id.text_screenshare)
    FuzeTextView mScreenshareText;
    @BindView(R.id.text_video)
    FuzeTextView mVideoText;
    @BindView(R.id.submit)
    FuzeButton mButtonSubmit;

    /**
     * Categories for the current rating; reset sets all three to null, and setCheckboxes treats
     * all three being null as the signal to load them again.
     */
    protected ArrayList<Rating> mAudioValues;
    protected ArrayList<Rating> mVideoValues;
    protected ArrayList<Rating> mScreenshareValues;
    /**
     * One flag per issue type, indexed by AUDIO_INDEX, SCREENSHARE_INDEX and VIDEO_INDEX; at least
     * one must be true to leave the first screen.
     */
    protected boolean[] mChosenIssueTypes;

    protected String mId;
    protected int mRating;
    /**
     * True while the issue-type screen shows, false on the category screen.
     */
    protected boolean mFirstScreen;
    /**
     * Given to StarRatingAdapter for call ratings; meeting ratings pass 0 instead.
     */
    protected long mCallConnectedTime;

    protected StarRatingAdapter mStarAdapter;
    protected RatingsCheckboxAdapter mAudioCheckboxAdapter;
    protected RatingsCheckboxAdapter mScreenshareCheckboxAdapter;
    protected RatingsCheckboxAdapter mVideoCheckboxAdapter;
    protected boolean mWasScreenshareEverEnabled;

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(RatingFullScreenActivity.class);

    /**
     * Looks up the category set for mRating in the account config, 1-based, so rating 1 uses
     * element 0; mRating must lie between 1 and the array length. Each key is resolved to a
     * display string, and a key with no string is logged and skipped. For example, audio keys [a,
     * b] where only a has a string give mAudioValues holding only a.
     */
    private void loadRatingValues () {
        mAudioValues = new ArrayList<>();
        mScreenshareValues = new ArrayList<>();
        mVideoValues = new ArrayList<>();
        RatingCategory[] ratingCategories = SettingManager.getInstance().getCitadelAccountConfig().getMeetingQualityRatingCategories();
        Map<String, String> categoriesMap = new HashMap<>();
        RatingCategory selectedCategory = ratingCategories[mRating-1];
        // A null group array is treated as an empty list, so that group gets no checkboxes.
        List<String> audioCategoriesList = selectedCategory.getAudio() != null ? Arrays.asList(selectedCategory.getAudio()) : new ArrayList<String>();
        List<String> videoCategoriesList = selectedCategory.getVideo() != null ? Arrays.asList(selectedCategory.getVideo()) : new ArrayList<String>();
        for (String audioCategorie : audioCategoriesList) {
            try {
                categoriesMap.put(audioCategorie, StringUtils.getSurveyStringFromKey(this, audioCategorie));
            } catch (Resources.NotFoundException exception) {
                logger.info(logTag, "category key for audio group survey rating doesn't match any string");
            }
        }
        for (String categorieVideo : videoCategoriesList) {
            try {
                categoriesMap.put(categorieVideo, StringUtils.getSurveyStringFromKey(this, categorieVideo));
            } catch (Resources.NotFoundException exception) {
                logger.info(logTag, "category key for video group survey rating doesn't match any string");
            }
        }
        if (ratingCategories.length > 0) {
            for (String categorieAudio : audioCategoriesList) {
                // A key enters the map only when its lookup succeeded; the null check also drops a
                // lookup that returned null.
                if (categoriesMap.get(categorieAudio) != null && categoriesMap.containsKey(categorieAudio)) {
                    mAudioValues.add(new Rating(categorieAudio, categoriesMap.get(categorieAudio), false));
                }
            }
            // Screenshare keys are resolved only inside the length check, after the audio values
            // are built.
            List<String> sharingCategoriesList = selectedCategory.getSs() != null ? Arrays.asList(selectedCategory.getSs()) : new ArrayList<String>();
            for (String screenCategorie : sharingCategoriesList) {
                try {
                    categoriesMap.put(screenCategorie, StringUtils.getSurveyStringFromKey(this, screenCategorie));
                } catch (Resources.NotFoundException exception) {
                    logger.info(logTag, "category key for screenshare group survey rating doesn't match any string");
                }
            }
            for (String categorieScreenshare : sharingCategoriesList) {
                if (categoriesMap.get(categorieScreenshare) != null && categoriesMap.containsKey(categorieScreenshare)) {
                    mScreenshareValues.add(new Rating(categorieScreenshare, categoriesMap.get(categorieScreenshare), false));
                }
            }
            for (String categorieVideo : videoCategoriesList) {
                if (categoriesMap.get(categorieVideo) != null && categoriesMap.containsKey(categorieVideo)) {
                    mVideoValues.add(new Rating(categorieVideo, categoriesMap.get(categorieVideo), false));
                }
            }
        }
    }

    /**
     * Decides whether meeting or call titles are used and whether the connected time goes to the
     * star adapter.
     */
    private boolean isMeetingRating() {
        return this instanceof MeetingRatingFullScreenActivity;
    }

    /**
     * Records a dismissal through the saveRating hook with input type "dismissed".
     */
    private void dismissRating() {
        saveRating(mRating, "dismissed");
    }

    /**
     * Returns the keys of every category, ticked or not, from each group whose issue type is
     * chosen. The adapters for the chosen groups must already exist, so setCheckboxes must have
     * run.
     */
    protected List<String> getAllCategories() {
        List<String> allCategories = new ArrayList<>();
        if (mChosenIssueTypes[AUDIO_INDEX]) {
            for (Rating rating : mAudioCheckboxAdapter.getValues()) {
                allCategories.add(rating.getKey());
            }
        }
        if (mChosenIssueTypes[SCREENSHARE_INDEX]) {
            for (Rating rating : mScreenshareCheckboxAdapter.getValues()) {
                allCategories.add(rating.getKey());
            }
        }
        if (mChosenIssueTypes[VIDEO_INDEX]) {
            for (Rating rating : mVideoCheckboxAdapter.getValues()) {
                allCategories.add(rating.getKey());
            }
        }
        return allCategories;
    }

    /**
     * Unlike getAllCategories, ignores mChosenIssueTypes, keeps only ticked rows, and skips any
     * group whose adapter has not been built.
     */
    public List<String> getSelectedCategories() {
        List<String> categories = new ArrayList<>();
        if (mAudioCheckboxAdapter != null) {
            for (Rating rating : mAudioCheckboxAdapter.getValues()) {
                if (rating.isSelected()) {
                    categories.add(rating.getKey());
                }
            }
        }
        if (mScreenshareCheckboxAdapter != null) {
            for (Rating rating : mScreenshareCheckboxAdapter.getValues()) {
                if (rating.isSelected()) {
                    categories.add(rating.getKey());
                }
            }
        }
        if (mVideoCheckboxAdapter != null) {
            for (Rating rating : mVideoCheckboxAdapter.getValues()) {
                if (rating.isSelected()) {
                    categories.add(rating.getKey());
                }
            }
        }
        return categories;
    }

    /**
     * Serves both the system back key and the toolbar back button. On the category screen it
     * returns to the issue-type screen without dismissing; on the first screen it records a
     * dismissal and then closes.
     */
    @Override
    @OnClick(R.id.backButton)
    public void onBackPressed() {
        if (!mFirstScreen) {
            mFirstScreen = true;
            setVisibility();
        } else {
            onNotNowClick();
            super.onBackPressed();
        }
    }

    @OnClick(R.id.not_now)
    public void onNotNowClick() {
        dismissRating();
    }

    /**
     * mAudioCheckboxAdapter and mVideoCheckboxAdapter must be non-null by this point, because
     * getValues is called on them directly.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(RATING, mRating);
        outState.putString(ID, mId);
        outState.putBooleanArray(CHOSEN_ISSUE_TYPES, mChosenIssueTypes);
        outState.putBoolean(FIRST_SCREEN, mFirstScreen);
        outState.putSerializable(AUDIO_VALUES, mAudioCheckboxAdapter.getValues());
        outState.putSerializable(VIDEO_VALUES, mVideoCheckboxAdapter.getValues());
    }

    /**
     * Order matters here: reset nulls the value lists, so the following setCheckboxes reloads the
     * categories for the new rating.
     */
    @Override
    public void onStarRatingClicked(String id, int rating, long callConnectedTime) {
        mRating = rating;
        setStarRating(mRating);
        reset();
        setCheckboxes();
    }

    /**
     * On the first screen it moves on only when at least one issue type is chosen and does nothing
     * otherwise; on the second screen it submits.
     */
    @OnClick(R.id.submit)
    public void onSubmitClick() {
        if (mFirstScreen) {
            if (mChosenIssueTypes[AUDIO_INDEX] || mChosenIssueTypes[SCREENSHARE_INDEX] || mChosenIssueTypes[VIDEO_INDEX]) {
                mFirstScreen = false;
                setVisibility();
            }
        } else {
            saveRating(mRating, "submitted");
        }
    }

    /**
     * A new boolean[3] starts with every issue type unchosen. Nulling the lists forces a reload on
     * the next setCheckboxes call.
     */
    protected void reset() {
        mCheckboxAudio.setChecked(false);
        mCheckboxScreenshare.setChecked(false);
        mCheckboxVideo.setChecked(false);
        mChosenIssueTypes = new boolean[3];
        mFirstScreen = true;
        mAudioValues = null;
        mScreenshareValues = null;
        mVideoValues = null;
        mFreeForm.getText().clear();
    }

    /**
     * Hook that receives the rating and an input type: "dismissed", "submitted" or "starred".
     */
    protected void saveRating(int mRating, String modalInputType) {
    }

    /**
     * Each group gets its own vertical layout manager, since a RecyclerView needs a manager before
     * it can lay out rows.
     */
    protected void setAudioCheckboxes() {
        LinearLayoutManager layoutManager = new NonScrollLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAudioCheckboxAdapter = new RatingsCheckboxAdapter(mAudioValues);
        mAudioCheckboxRecyclerView.setAdapter(mAudioCheckboxAdapter);
        mAudioCheckboxRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Loads categories only when all three lists are null, so lists kept from earlier calls are
     * reused. The issue-type boxes are made non-clickable, so a tap on a box does not toggle it by
     * itself.
     */
    protected void setCheckboxes() {
        if (mAudioValues == null && mVideoValues == null && mScreenshareValues == null) {
            loadRatingValues();
        }
        mCheckboxAudio.setClickable(false);
        mCheckboxScreenshare.setClickable(false);
        mCheckboxVideo.setClickable(false);
        setAudioCheckboxes();
        setScreenshareCheckboxes();
        setVideoCheckboxes();
        setVisibility();
    }

    /**
     * Enables submit exactly when onSubmitClick would let the first screen advance.
     */
    protected void setNextState() {
        mButtonSubmit.setEnabled(mChosenIssueTypes[AUDIO_INDEX] || mChosenIssueTypes[SCREENSHARE_INDEX] || mChosenIssueTypes[VIDEO_INDEX]);
    }

    protected void setScreenshareCheckboxes() {
        LinearLayoutManager layoutManager = new NonScrollLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mScreenshareCheckboxAdapter = new RatingsCheckboxAdapter(mScreenshareValues);
        mScreenshareCheckboxRecyclerView.setAdapter(mScreenshareCheckboxAdapter);
        mScreenshareCheckboxRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The first call builds the adapter and a horizontal list; later calls only update it. The
     * title comes from index rating - 1, so rating 3 shows the third title. A rating with no
     * categories is saved at once as "starred".
     */
    protected void setStarRating(int rating) {
        if (mStarAdapter != null) {
            mStarAdapter.setRating(rating);
        } else {
            mStarAdapter = new StarRatingAdapter(this, this, mId, rating, isMeetingRating() ? 0 : mCallConnectedTime);
            mSelectedRecyclerView.setAdapter(mStarAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mSelectedRecyclerView.setLayoutManager(layoutManager);
        }

        String[] ratingStrings = getResources().getStringArray(isMeetingRating() ? R.array.meeting_rating_titles : R.array.call_rating_titles);

        mRatingText.setText(ratingStrings[rating - 1]);

        if (!MeetingUtils.doCategoriesExistForRating(rating)) {
            saveRating(rating, "starred");
        }
    }

    /**
     * The category screen shows a back arrow and a menu whose item dismisses the rating; the first
     * screen clears the menu.
     */
    protected void setToolbar(String title) {
        FuzeTextView toolbarTitle = (FuzeTextView) mToolbar.findViewById(R.id.actionbar_title);
        toolbarTitle.setText(title);
        if (!mFirstScreen) {
            final ImageButton backButton = (ImageButton) mToolbar.findViewById(R.id.backButton);
            backButton.setImageResource(R.drawable.ic_arrow_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    onNotNowClick();
                    return true;
                }
            });
            mToolbar.inflateMenu(R.menu.new_meeting);
        } else {
            mToolbar.getMenu().clear();
        }
    }

    protected void setVideoCheckboxes() {
        LinearLayoutManager layoutManager = new NonScrollLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVideoCheckboxAdapter = new RatingsCheckboxAdapter(mVideoValues);
        mVideoCheckboxRecyclerView.setAdapter(mVideoCheckboxAdapter);
        mVideoCheckboxRecyclerView.setLayoutManager(layoutManager);
    }

    protected void setVisibility() {
    }

    /**
     * Must run before setStarRating, because the StarRatingAdapter is built with mId. The counter
     * text is set once here, then updated on each text change.
     */
    protected void setupUI(Bundle savedInstanceState) {
        mFreeformCharCount.setText(StringUtils.getFormattedStringApplayer(R.string.rating_call_modal_freeform_char_count,
                mFreeForm.getText().length(), FREEFORM_CHAR_COUNT));
        mFreeForm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mFreeformCharCount.setText(StringUtils.getFormattedStringApplayer(R.string.rating_call_modal_freeform_char_count,
                        charSequence.length(), FREEFORM_CHAR_COUNT));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        if (savedInstanceState != null) {
            mId = savedInstanceState.getString(ID);
        } else {
            mId = getIntent().getExtras().getString(ID);
            // Reassigned so the getInt below reads the rating from the intent extras when there is
            // no saved state.
            savedInstanceState = getIntent().getExtras();
        }
        mRating = savedInstanceState.getInt(RATING);
    }

}
