package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Provides direct access to the views of the call_rating_activity layout.
 */
public final class CallRatingActivityBinding {
  /**
   * Root of the inflated hierarchy. It is private and read only through getRoot(), so callers can
   * reach it but cannot replace it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FuzeEditText freeform;

  @NonNull
  public final FuzeTextView freeformCharCount;

  /**
   * An included layout is held as its own binding rather than as a plain view, and its children
   * are reached through that object.
   */
  @NonNull
  public final MeetingIssueTypesBinding issueTypes;

  @NonNull
  public final RelativeLayout layoutFreeformCounter;

  @NonNull
  public final FuzeButton notNow;

  @NonNull
  public final FuzeTextView ratingText;

  @NonNull
  public final RecyclerView recyclerviewAudio;

  @NonNull
  public final RecyclerView recyclerviewScreenshare;

  @NonNull
  public final RecyclerView recyclerviewVideo;

  @NonNull
  public final LinearLayout secondScreen;

  @NonNull
  public final NestedScrollView secondScreenScrollview;

  @NonNull
  public final RecyclerView selectedStarRating;

  @NonNull
  public final FuzeButton submit;

  @NonNull
  public final FuzeTextView textAudio;

  @NonNull
  public final FuzeTextView textScreenshare;

  @NonNull
  public final FuzeTextView textVideo;

  /**
   * The toolbar is also an included layout, bound through its own binding class.
   */
  @NonNull
  public final FuzeToolbarBackBinding toolbar;

  private CallRatingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull FuzeEditText freeform,
      @NonNull FuzeTextView freeformCharCount, @NonNull MeetingIssueTypesBinding issueTypes,
      @NonNull RelativeLayout layoutFreeformCounter, @NonNull FuzeButton notNow,
      @NonNull FuzeTextView ratingText, @NonNull RecyclerView recyclerviewAudio,
      @NonNull RecyclerView recyclerviewScreenshare, @NonNull RecyclerView recyclerviewVideo,
      @NonNull LinearLayout secondScreen, @NonNull NestedScrollView secondScreenScrollview,
      @NonNull RecyclerView selectedStarRating, @NonNull FuzeButton submit,
      @NonNull FuzeTextView textAudio, @NonNull FuzeTextView textScreenshare,
      @NonNull FuzeTextView textVideo, @NonNull FuzeToolbarBackBinding toolbar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.freeform = freeform;
    this.freeformCharCount = freeformCharCount;
    this.issueTypes = issueTypes;
    this.layoutFreeformCounter = layoutFreeformCounter;
    this.notNow = notNow;
    this.ratingText = ratingText;
    this.recyclerviewAudio = recyclerviewAudio;
    this.recyclerviewScreenshare = recyclerviewScreenshare;
    this.recyclerviewVideo = recyclerviewVideo;
    this.secondScreen = secondScreen;
    this.secondScreenScrollview = secondScreenScrollview;
    this.selectedStarRating = selectedStarRating;
    this.submit = submit;
    this.textAudio = textAudio;
    this.textScreenshare = textScreenshare;
    this.textVideo = textVideo;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the views of this layout without attaching them to a parent.
   *
   * @param inflater The LayoutInflater used to inflate the views.
   * @return a new CallRatingActivityBinding instance
   *
   * @see CallRatingActivityBinding#inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static CallRatingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in view hierarchy for this binding and optionally adds them to
   * {@code parent}.
   *
   * @param inflater The LayoutInflater used to inflate the views.
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @return a new CallRatingActivityBinding instance.
   *
   * @see CallRatingActivityBinding#inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static CallRatingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the root view itself comes back rather than the parent.
    // The parent is still used to build layout params. Attaching, if asked for, happens in the
    // next step; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.call_rating_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. If a view is missing, the root is already in the parent
    // when the exception is thrown.
    return CallRatingActivityBinding.bind(root);
  }

  /**
   * Returns a new CallRatingActivityBinding instance that corresponds to the given view
   * hierarchy.
   *
   * @param rootView The root of an already inflated call_rating_activity hierarchy.
   * @return a new CallRatingActivityBinding instance.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static CallRatingActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup. When the block is left early, it names the view that was
    // not found.
    int viewId;
    // Every missing view breaks out of this block, and success returns from inside it. So the code
    // after the block runs only on failure.
    rootView: {
      // 1. View com.valrivio.fuzeapp.R.id.bottom_layout with id bottom_layout
      viewId = R.id.bottom_layout;
      // If the view with this id has another type, the cast throws ClassCastException rather than
      // the NullPointerException below.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (bottomLayout == null) {
        break rootView;
      }

      // 2. View com.valrivio.fuzeapp.R.id.freeform with id freeform
      viewId = R.id.freeform;
      FuzeEditText freeform = ViewBindings.findChildViewById(rootView, viewId);
      if (freeform == null) {
        break rootView;
      }

      // 3. View com.valrivio.fuzeapp.R.id.freeform_char_count with id freeform_char_count
      viewId = R.id.freeform_char_count;
      FuzeTextView freeformCharCount = ViewBindings.findChildViewById(rootView, viewId);
      if (freeformCharCount == null) {
        break rootView;
      }

      // 4. View com.valrivio.fuzeapp.R.id.issue_types with id issue_types
      viewId = R.id.issue_types;
      // Kept as a plain View because it is the root of an included layout.
      // MeetingIssueTypesBinding.bind then checks that layout's own children.
      View issueTypesView = ViewBindings.findChildViewById(rootView, viewId);
      if (issueTypesView == null) {
        break rootView;
      }
      MeetingIssueTypesBinding issueTypes = MeetingIssueTypesBinding.bind(issueTypesView);

      // 5. View com.valrivio.fuzeapp.R.id.layout_freeform_counter with id layout_freeform_counter
      viewId = R.id.layout_freeform_counter;
      RelativeLayout layoutFreeformCounter = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutFreeformCounter == null) {
        break rootView;
      }

      // 6. View com.valrivio.fuzeapp.R.id.not_now with id not_now
      viewId = R.id.not_now;
      FuzeButton notNow = ViewBindings.findChildViewById(rootView, viewId);
      if (notNow == null) {
        break rootView;
      }

      // 7. View com.valrivio.fuzeapp.R.id.rating_text with id rating_text
      viewId = R.id.rating_text;
      FuzeTextView ratingText = ViewBindings.findChildViewById(rootView, viewId);
      if (ratingText == null) {
        break rootView;
      }

      // 8. View com.valrivio.fuzeapp.R.id.recyclerview_audio with id recyclerview_audio
      viewId = R.id.recyclerview_audio;
      RecyclerView recyclerviewAudio = ViewBindings.findChildViewById(rootView, viewId);
      if (recyclerviewAudio == null) {
        break rootView;
      }

      // 9. View com.valrivio.fuzeapp.R.id.recyclerview_screenshare with id recyclerview_screenshare
      viewId = R.id.recyclerview_screenshare;
      RecyclerView recyclerviewScreenshare = ViewBindings.findChildViewById(rootView, viewId);
      if (recyclerviewScreenshare == null) {
        break rootView;
      }

      // 10. View com.valrivio.fuzeapp.R.id.recyclerview_video with id recyclerview_video
      viewId = R.id.recyclerview_video;
      RecyclerView recyclerviewVideo = ViewBindings.findChildViewById(rootView, viewId);
      if (recyclerviewVideo == null) {
        break rootView;
      }

      // 11. View com.valrivio.fuzeapp.R.id.second_screen with id second_screen
      viewId = R.id.second_screen;
      LinearLayout secondScreen = ViewBindings.findChildViewById(rootView, viewId);
      if (secondScreen == null) {
        break rootView;
      }

      // 12. View com.valrivio.fuzeapp.R.id.second_screen_scrollview with id second_screen_scrollview
      viewId = R.id.second_screen_scrollview;
      NestedScrollView secondScreenScrollview = ViewBindings.findChildViewById(rootView, viewId);
      if (secondScreenScrollview == null) {
        break rootView;
      }

      // 13. View com.valrivio.fuzeapp.R.id.selected_star_rating with id selected_star_rating
      viewId = R.id.selected_star_rating;
      RecyclerView selectedStarRating = ViewBindings.findChildViewById(rootView, viewId);
      if (selectedStarRating == null) {
        break rootView;
      }

      // 14. View com.valrivio.fuzeapp.R.id.submit with id submit
      viewId = R.id.submit;
      FuzeButton submit = ViewBindings.findChildViewById(rootView, viewId);
      if (submit == null) {
        break rootView;
      }

      // 15. View com.valrivio.fuzeapp.R.id.text_audio with id text_audio
      viewId = R.id.text_audio;
      FuzeTextView textAudio = ViewBindings.findChildViewById(rootView, viewId);
      if (textAudio == null) {
        break rootView;
      }

      // 16. View com.valrivio.fuzeapp.R.id.text_screenshare with id text_screenshare
      viewId = R.id.text_screenshare;
      FuzeTextView textScreenshare = ViewBindings.findChildViewById(rootView, viewId);
      if (textScreenshare == null) {
        break rootView;
      }

      // 17. View com.valrivio.fuzeapp.R.id.text_video with id text_video
      viewId = R.id.text_video;
      FuzeTextView textVideo = ViewBindings.findChildViewById(rootView, viewId);
      if (textVideo == null) {
        break rootView;
      }

      // 18. View com.valrivio.fuzeapp.R.id.toolbar with id toolbar
      viewId = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, viewId);
      if (toolbarView == null) {
        break rootView;
      }
      FuzeToolbarBackBinding toolbar = FuzeToolbarBackBinding.bind(toolbarView);

      // Reached only when all 18 lookups succeeded. The layout's root must be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new CallRatingActivityBinding(
        (RelativeLayout) rootView,
        bottomLayout,
        freeform,
        freeformCharCount,
        issueTypes,
        layoutFreeformCounter,
        notNow,
        ratingText,
        recyclerviewAudio,
        recyclerviewScreenshare,
        recyclerviewVideo,
        secondScreen,
        secondScreenScrollview,
        selectedStarRating,
        submit,
        textAudio,
        textScreenshare,
        textVideo,
        toolbar
      );
    }
    // viewId still holds the failing id. Lookups run in a fixed order, so only the first missing
    // view is reported. For example, with both freeform and submit absent, the message names
    // freeform.
    String missingId = rootView.getResources().getResourceName(viewId);
    // getResourceName gives the full "package:type/entry" form, so the message shows which layout
    // id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
