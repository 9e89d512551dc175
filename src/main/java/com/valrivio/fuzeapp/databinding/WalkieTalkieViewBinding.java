/*
 * Wraps the walkie-talkie layout's view tree in one object that holds typed references to
 * twenty-five of its views plus the root CoordinatorLayout. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated tree
 * straight to bind. Bind looks up each required view by ID in a fixed order and builds the object
 * only when every lookup succeeds. The first missing view aborts the whole bind with an exception
 * naming that ID. Once built, the object does not change, since every field is final and set once
 * by the private constructor.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.widget.CallRipple;
import com.valrivio.fuzeapp.ui.calls.widget.RippleBackground;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.audio.AudioOutputsForPlayerView;

import androidx.viewbinding.ViewBindings;

public final class WalkieTalkieViewBinding {
  /**
   * Kept private and reached only through getRoot, while the child views are exposed as public
   * fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView emptyLayoutIcon;

  @NonNull
  public final ImageFilterView expandArrow;

  @NonNull
  public final LinearLayout noResultsLayout;

  @NonNull
  public final AudioOutputsForPlayerView outputSelect;

  @NonNull
  public final ImageButton recordButton;

  @NonNull
  public final FuzeTextView recordHint;

  @NonNull
  public final Group recordView;

  @NonNull
  public final Chronometer recordingTimer;

  @NonNull
  public final LinearLayout rippleContainer;

  @NonNull
  public final RippleBackground rippleWave;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final FuzeEditText searchView;

  @NonNull
  public final ImageView speakingAvatar;

  @NonNull
  public final RelativeLayout speakingContainer;

  @NonNull
  public final FuzeTextView speakingName;

  @NonNull
  public final CallRipple speakingRipple;

  @NonNull
  public final Group speakingView;

  @NonNull
  public final ImageView trashButton;

  @NonNull
  public final ImageButton turnOffWt;

  @NonNull
  public final MotionLayout walkietalkieMotionView;

  /**
   * A MotionLayout found by ID beneath the root, so it is a different object from rootView, which
   * is the CoordinatorLayout at the top of the tree.
   */
  @NonNull
  public final MotionLayout walkietalkieRootView;

  @NonNull
  public final FuzeTextView wtShowall;

  @NonNull
  public final FuzeTextView wtStatus;

  @NonNull
  public final FuzeTextView wtSwipeCancel;

  /**
   * Only bind calls this constructor, and only after every lookup returned a non-null view, which
   * is what allows all fields to be marked NonNull.
   */
  private WalkieTalkieViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView emptyLayoutIcon,
      @NonNull ImageFilterView expandArrow, @NonNull LinearLayout noResultsLayout,
      @NonNull AudioOutputsForPlayerView outputSelect, @NonNull ImageButton recordButton,
      @NonNull FuzeTextView recordHint, @NonNull Group recordView,
      @NonNull Chronometer recordingTimer, @NonNull LinearLayout rippleContainer,
      @NonNull RippleBackground rippleWave, @NonNull RecyclerView rvParticipants,
      @NonNull FuzeEditText searchView, @NonNull ImageView speakingAvatar,
      @NonNull RelativeLayout speakingContainer, @NonNull FuzeTextView speakingName,
      @NonNull CallRipple speakingRipple, @NonNull Group speakingView,
      @NonNull ImageView trashButton, @NonNull ImageButton turnOffWt,
      @NonNull MotionLayout walkietalkieMotionView, @NonNull MotionLayout walkietalkieRootView,
      @NonNull FuzeTextView wtShowall, @NonNull FuzeTextView wtStatus,
      @NonNull FuzeTextView wtSwipeCancel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyLayoutIcon = emptyLayoutIcon;
    this.expandArrow = expandArrow;
    this.noResultsLayout = noResultsLayout;
    this.outputSelect = outputSelect;
    this.recordButton = recordButton;
    this.recordHint = recordHint;
    this.recordView = recordView;
    this.recordingTimer = recordingTimer;
    this.rippleContainer = rippleContainer;
    this.rippleWave = rippleWave;
    this.rvParticipants = rvParticipants;
    this.searchView = searchView;
    this.speakingAvatar = speakingAvatar;
    this.speakingContainer = speakingContainer;
    this.speakingName = speakingName;
    this.speakingRipple = speakingRipple;
    this.speakingView = speakingView;
    this.trashButton = trashButton;
    this.turnOffWt = turnOffWt;
    this.walkietalkieMotionView = walkietalkieMotionView;
    this.walkietalkieRootView = walkietalkieRootView;
    this.wtShowall = wtShowall;
    this.wtStatus = wtStatus;
    this.wtSwipeCancel = wtSwipeCancel;
  }

  /**
   * Returns the same CoordinatorLayout that was passed to bind, the top of the tree that a caller
   * attaches to the screen, rather than any of the child fields.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static WalkieTalkieViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkieTalkieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // deferred by passing false and done by hand below when asked.
    View root = inflater.inflate(R.layout.walkie_talkie_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView on the null parent throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach, so if bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view, but every required ID must be found beneath it and the root must be a
   * CoordinatorLayout for the final cast; otherwise an exception is thrown and no binding is
   * returned.
   */
  @NonNull
  public static WalkieTalkieViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when the block below is left early it still names
    // the view that was not found.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out to the error code after
    // the block, while a full pass returns from inside it, so the code after the block runs only
    // on failure.
    missingId: {
      id = R.id.back_button;
      // ViewBindings.findChildViewById searches below the root and returns null when nothing
      // matches; its generic result is cast to the local's declared type, so a view of another
      // class under this ID fails with a ClassCastException at the assignment.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.empty_layout_icon;
      ImageView emptyLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutIcon == null) {
        break missingId;
      }

      id = R.id.expand_arrow;
      ImageFilterView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.no_results_layout;
      LinearLayout noResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLayout == null) {
        break missingId;
      }

      id = R.id.output_select;
      AudioOutputsForPlayerView outputSelect = ViewBindings.findChildViewById(rootView, id);
      if (outputSelect == null) {
        break missingId;
      }

      id = R.id.record_button;
      ImageButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      // Example: if record_hint is absent, the six lookups before it succeed, id is left as
      // R.id.record_hint, the break skips the remaining eighteen lookups, and the message names
      // record_hint.
      id = R.id.record_hint;
      FuzeTextView recordHint = ViewBindings.findChildViewById(rootView, id);
      if (recordHint == null) {
        break missingId;
      }

      id = R.id.record_view;
      Group recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.recording_timer;
      Chronometer recordingTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimer == null) {
        break missingId;
      }

      id = R.id.ripple_container;
      LinearLayout rippleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rippleContainer == null) {
        break missingId;
      }

      id = R.id.ripple_wave;
      RippleBackground rippleWave = ViewBindings.findChildViewById(rootView, id);
      if (rippleWave == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.search_view;
      FuzeEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.speaking_avatar;
      ImageView speakingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (speakingAvatar == null) {
        break missingId;
      }

      id = R.id.speaking_container;
      RelativeLayout speakingContainer = ViewBindings.findChildViewById(rootView, id);
      if (speakingContainer == null) {
        break missingId;
      }

      id = R.id.speaking_name;
      FuzeTextView speakingName = ViewBindings.findChildViewById(rootView, id);
      if (speakingName == null) {
        break missingId;
      }

      id = R.id.speaking_ripple;
      CallRipple speakingRipple = ViewBindings.findChildViewById(rootView, id);
      if (speakingRipple == null) {
        break missingId;
      }

      id = R.id.speaking_view;
      Group speakingView = ViewBindings.findChildViewById(rootView, id);
      if (speakingView == null) {
        break missingId;
      }

      id = R.id.trash_button;
      ImageView trashButton = ViewBindings.findChildViewById(rootView, id);
      if (trashButton == null) {
        break missingId;
      }

      id = R.id.turn_off_wt;
      ImageButton turnOffWt = ViewBindings.findChildViewById(rootView, id);
      if (turnOffWt == null) {
        break missingId;
      }

      // Two MotionLayouts are required here, this one and walkietalkie_root_view below; each is
      // looked up and stored separately.
      id = R.id.walkietalkie_motion_view;
      MotionLayout walkietalkieMotionView = ViewBindings.findChildViewById(rootView, id);
      if (walkietalkieMotionView == null) {
        break missingId;
      }

      id = R.id.walkietalkie_root_view;
      MotionLayout walkietalkieRootView = ViewBindings.findChildViewById(rootView, id);
      if (walkietalkieRootView == null) {
        break missingId;
      }

      id = R.id.wt_showall;
      FuzeTextView wtShowall = ViewBindings.findChildViewById(rootView, id);
      if (wtShowall == null) {
        break missingId;
      }

      id = R.id.wt_status;
      FuzeTextView wtStatus = ViewBindings.findChildViewById(rootView, id);
      if (wtStatus == null) {
        break missingId;
      }

      id = R.id.wt_swipe_cancel;
      FuzeTextView wtSwipeCancel = ViewBindings.findChildViewById(rootView, id);
      if (wtSwipeCancel == null) {
        break missingId;
      }

      // The root is cast only after all twenty-five lookups succeed, so a root of another type
      // throws ClassCastException here rather than the missing-view exception.
      return new WalkieTalkieViewBinding((CoordinatorLayout) rootView, backButton, emptyLayoutIcon,
          expandArrow, noResultsLayout, outputSelect, recordButton, recordHint, recordView,
          recordingTimer, rippleContainer, rippleWave, rvParticipants, searchView, speakingAvatar,
          speakingContainer, speakingName, speakingRipple, speakingView, trashButton, turnOffWt,
          walkietalkieMotionView, walkietalkieRootView, wtShowall, wtStatus, wtSwipeCancel);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry resource name so the message shows a layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing catches this here, so the NullPointerException carrying the ID name propagates out
    // of bind and out of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
