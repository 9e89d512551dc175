/*
 * Binds the activity's view fields and click handlers to views found under a root view, and
 * releases them again on unbind. The constructor finds each view by id; required lookups fail when
 * a view is missing, while the three screenshare views are optional and may end up null. The
 * submit, back and not-now views get debounced click listeners that call onSubmitClick,
 * onBackPressed and onNotNowClick. Those views are kept in fields so unbind can detach the
 * listeners; unbind works once, and a second call throws.
 */
package com.valrivio.fuzeapp.ui.calls.views.ratings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class RatingFullScreenActivity_ViewBinding implements Unbinder {
  private RatingFullScreenActivity activity;

  private View submitView;

  private View backButtonView;

  private View notNowView;

  /**
   * Uses the window's decor view as the root, so every view in the activity's content can be
   * found.
   */
  public RatingFullScreenActivity_ViewBinding(RatingFullScreenActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public RatingFullScreenActivity_ViewBinding(final RatingFullScreenActivity activity, View view) {
    this.activity = activity;

    // A required lookup throws if the id is absent or the view has the wrong type; the message
    // string names the field.
    activity.mLayoutScreenshare = Utils.findRequiredViewAsType(view, R.id.layout_screenshare, "field 'mLayoutScreenshare'", RelativeLayout.class);
    activity.mIssueTypesLayout = Utils.findRequiredViewAsType(view, R.id.issue_types, "field 'mIssueTypesLayout'", LinearLayout.class);
    activity.mLayoutAudio = Utils.findRequiredViewAsType(view, R.id.layout_audio, "field 'mLayoutAudio'", RelativeLayout.class);
    activity.mLayoutVideo = Utils.findRequiredViewAsType(view, R.id.layout_video, "field 'mLayoutVideo'", RelativeLayout.class);
    activity.mLayoutFreeFormCounter = Utils.findRequiredViewAsType(view, R.id.layout_freeform_counter, "field 'mLayoutFreeFormCounter'", RelativeLayout.class);
    activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mSelectedRecyclerView = Utils.findRequiredViewAsType(view, R.id.selected_star_rating, "field 'mSelectedRecyclerView'", RecyclerView.class);
    activity.mRatingText = Utils.findRequiredViewAsType(view, R.id.rating_text, "field 'mRatingText'", FuzeTextView.class);
    activity.mFreeForm = Utils.findRequiredViewAsType(view, R.id.freeform, "field 'mFreeForm'", FuzeEditText.class);
    activity.mFreeformCharCount = Utils.findRequiredViewAsType(view, R.id.freeform_char_count, "field 'mFreeformCharCount'", FuzeTextView.class);
    activity.mAudioCheckboxRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview_audio, "field 'mAudioCheckboxRecyclerView'", RecyclerView.class);
    // An optional lookup returns null when the layout lacks the view, matching the @Nullable
    // fields.
    activity.mScreenshareCheckboxRecyclerView = Utils.findOptionalViewAsType(view, R.id.recyclerview_screenshare, "field 'mScreenshareCheckboxRecyclerView'", RecyclerView.class);
    activity.mVideoCheckboxRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview_video, "field 'mVideoCheckboxRecyclerView'", RecyclerView.class);
    activity.mCheckboxAudio = Utils.findRequiredViewAsType(view, R.id.checkbox_audio, "field 'mCheckboxAudio'", CheckBox.class);
    activity.mCheckboxScreenshare = Utils.findOptionalViewAsType(view, R.id.checkbox_screenshare, "field 'mCheckboxScreenshare'", CheckBox.class);
    activity.mCheckboxVideo = Utils.findRequiredViewAsType(view, R.id.checkbox_video, "field 'mCheckboxVideo'", CheckBox.class);
    activity.mAudioText = Utils.findRequiredViewAsType(view, R.id.text_audio, "field 'mAudioText'", FuzeTextView.class);
    activity.mScreenshareText = Utils.findOptionalViewAsType(view, R.id.text_screenshare, "field 'mScreenshareText'", FuzeTextView.class);
    activity.mVideoText = Utils.findRequiredViewAsType(view, R.id.text_video, "field 'mVideoText'", FuzeTextView.class);
    // Submit feeds both a field and a click method, so it is found once and then cast for the
    // field.
    View submit = Utils.findRequiredView(view, R.id.submit, "field 'mButtonSubmit' and method 'onSubmitClick'");
    activity.mButtonSubmit = Utils.castView(submit, R.id.submit, "field 'mButtonSubmit'", FuzeButton.class);
    submitView = submit;
    // The debouncing listener collapses rapid repeated taps into a single call.
    submit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onSubmitClick();
      }
    });
    // The same onBackPressed that handles the system back key also runs when this view is clicked.
    View backButton = Utils.findRequiredView(view, R.id.backButton, "method 'onBackPressed'");
    backButtonView = backButton;
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onBackPressed();
      }
    });
    View notNow = Utils.findRequiredView(view, R.id.not_now, "method 'onNotNowClick'");
    notNowView = notNow;
    notNow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onNotNowClick();
      }
    });
  }

  /**
   * Clears the activity reference first, so a second call hits the null check and throws.
   */
  @Override
  public void unbind() {
    RatingFullScreenActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mLayoutScreenshare = null;
    activity.mIssueTypesLayout = null;
    activity.mLayoutAudio = null;
    activity.mLayoutVideo = null;
    activity.mLayoutFreeFormCounter = null;
    activity.mToolbar = null;
    activity.mSelectedRecyclerView = null;
    activity.mRatingText = null;
    activity.mFreeForm = null;
    activity.mFreeformCharCount = null;
    activity.mAudioCheckboxRecyclerView = null;
    activity.mScreenshareCheckboxRecyclerView = null;
    activity.mVideoCheckboxRecyclerView = null;
    activity.mCheckboxAudio = null;
    activity.mCheckboxScreenshare = null;
    activity.mCheckboxVideo = null;
    activity.mAudioText = null;
    activity.mScreenshareText = null;
    activity.mVideoText = null;
    activity.mButtonSubmit = null;

    // Removing the listeners lets go of the anonymous classes that hold the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    notNowView.setOnClickListener(null);
    notNowView = null;
  }
}
