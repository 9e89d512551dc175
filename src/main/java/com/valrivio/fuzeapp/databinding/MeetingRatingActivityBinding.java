/*
 * Gives typed access to the views of the meeting_rating_activity layout so callers need no
 * findViewById calls of their own. Both inflate overloads lead to bind, which looks up sixteen
 * child views and two included layouts by id in a fixed order and passes them to the private
 * constructor. An instance therefore exists only when every lookup succeeded. If a view is
 * missing, no instance is created and a NullPointerException names the first absent id.
 */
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

public final class MeetingRatingActivityBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to RelativeLayout.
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
   * A nested binding rather than a view: bind builds it from the included view found under
   * R.id.issue_types, so that layout's views are reached through this object.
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
   * Also a nested binding, built from the view found under R.id.toolbar.
   */
  @NonNull
  public final FuzeToolbarBackBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private MeetingRatingActivityBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Returns the top view of the layout, the object that was handed to bind.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not built for any container and it is
   * not attached anywhere.
   */
  @NonNull
  public static MeetingRatingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching is wanted, because LayoutInflater returns
   * the parent instead of the new root when it attaches. bind needs the layout's own root. Passing
   * parent still lets the root's layout params be built for that container. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static MeetingRatingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_rating_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one from inflate. Lookups run in the
   * listed order, so when several views are missing the message names the first one reached, e.g.
   * bottom_layout before freeform.
   */
  @NonNull
  public static MeetingRatingActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The block is left by break only when a view is missing, and id still holds that view's
    // resource id. The success path returns from inside the block, so the code after it runs only
    // on failure.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.freeform;
      FuzeEditText freeform = ViewBindings.findChildViewById(rootView, id);
      if (freeform == null) {
        break missingId;
      }

      id = R.id.freeform_char_count;
      FuzeTextView freeformCharCount = ViewBindings.findChildViewById(rootView, id);
      if (freeformCharCount == null) {
        break missingId;
      }

      id = R.id.issue_types;
      View issueTypes = ViewBindings.findChildViewById(rootView, id);
      if (issueTypes == null) {
        break missingId;
      }
      // Built right after its container is found and before the next lookup. Anything this nested
      // bind throws propagates out of this method unchanged, not through the message below.
      MeetingIssueTypesBinding binding_issueTypes = MeetingIssueTypesBinding.bind(issueTypes);

      id = R.id.layout_freeform_counter;
      RelativeLayout layoutFreeformCounter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeformCounter == null) {
        break missingId;
      }

      id = R.id.not_now;
      FuzeButton notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.rating_text;
      FuzeTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.recyclerview_audio;
      RecyclerView recyclerviewAudio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAudio == null) {
        break missingId;
      }

      id = R.id.recyclerview_screenshare;
      RecyclerView recyclerviewScreenshare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewScreenshare == null) {
        break missingId;
      }

      id = R.id.recyclerview_video;
      RecyclerView recyclerviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewVideo == null) {
        break missingId;
      }

      id = R.id.second_screen;
      LinearLayout secondScreen = ViewBindings.findChildViewById(rootView, id);
      if (secondScreen == null) {
        break missingId;
      }

      id = R.id.second_screen_scrollview;
      NestedScrollView secondScreenScrollview = ViewBindings.findChildViewById(rootView, id);
      if (secondScreenScrollview == null) {
        break missingId;
      }

      id = R.id.selected_star_rating;
      RecyclerView selectedStarRating = ViewBindings.findChildViewById(rootView, id);
      if (selectedStarRating == null) {
        break missingId;
      }

      id = R.id.submit;
      FuzeButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text_audio;
      FuzeTextView textAudio = ViewBindings.findChildViewById(rootView, id);
      if (textAudio == null) {
        break missingId;
      }

      id = R.id.text_screenshare;
      FuzeTextView textScreenshare = ViewBindings.findChildViewById(rootView, id);
      if (textScreenshare == null) {
        break missingId;
      }

      id = R.id.text_video;
      FuzeTextView textVideo = ViewBindings.findChildViewById(rootView, id);
      if (textVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      FuzeToolbarBackBinding binding_toolbar = FuzeToolbarBackBinding.bind(toolbar);

      // The root cast happens only here, after all lookups pass, so a root of the wrong type shows
      // up as a ClassCastException and never as a missing-view error.
      return new MeetingRatingActivityBinding((RelativeLayout) rootView, bottomLayout, freeform,
          freeformCharCount, binding_issueTypes, layoutFreeformCounter, notNow, ratingText,
          recyclerviewAudio, recyclerviewScreenshare, recyclerviewVideo, secondScreen,
          secondScreenScrollview, selectedStarRating, submit, textAudio, textScreenshare, textVideo,
          binding_toolbar);
    }
    // Turns the numeric id into its resource name for the message, in the form
    // "com.valrivio.fuzeapp:id/submit".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial binding: callers get either a full instance or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
