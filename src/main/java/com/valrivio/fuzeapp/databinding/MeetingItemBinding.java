/*
 * Binds the views of a meeting list item layout: four FuzeTextView text fields, an overflow
 * ImageButton, and a nested SubtitleTextviewBinding for the subtitle view. bind looks up the
 * children in a fixed order, casts the root itself to fill the container, and throws naming the
 * first missing id. inflate only builds the layout, optionally attaches it, and delegates to bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MeetingItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuzeTextView adjacentSubtitleTextview;

  @NonNull
  public final FuzeTextView durationTextview;

  /**
   * The root itself, not a child. bind fills it by casting rootView, so it and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageButton overflowButton;

  @NonNull
  public final FuzeTextView starttimeTextview;

  /**
   * A nested binding built from the subtitle_textview view, giving access to that view's own
   * children rather than to the view directly.
   */
  @NonNull
  public final SubtitleTextviewBinding subtitleTextview;

  @NonNull
  public final FuzeTextView titleTextview;

  private MeetingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuzeTextView adjacentSubtitleTextview, @NonNull FuzeTextView durationTextview,
      @NonNull ConstraintLayout itemContainer, @NonNull ImageButton overflowButton,
      @NonNull FuzeTextView starttimeTextview, @NonNull SubtitleTextviewBinding subtitleTextview,
      @NonNull FuzeTextView titleTextview) {
    this.rootView = rootView;
    this.adjacentSubtitleTextview = adjacentSubtitleTextview;
    this.durationTextview = durationTextview;
    this.itemContainer = itemContainer;
    this.overflowButton = overflowButton;
    this.starttimeTextview = starttimeTextview;
    this.subtitleTextview = subtitleTextview;
    this.titleTextview = titleTextview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws; the root is
    // attached before bind, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast before the overflow_button lookup throws
   * ClassCastException for any other type, once the first two lookups have passed.
   */
  @NonNull
  public static MeetingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.adjacent_subtitle_textview;
      FuzeTextView adjacentSubtitleTextview = ViewBindings.findChildViewById(rootView, R.id.adjacent_subtitle_textview);
      if (adjacentSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.duration_textview;
      FuzeTextView durationTextview = ViewBindings.findChildViewById(rootView, R.id.duration_textview);
      if (durationTextview == null) {
        break missingId;
      }

      // id is not changed here because the container cannot be missing. A failure at the next
      // lookup still reports R.id.overflow_button, since id is set before that lookup.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.overflow_button;
      ImageButton overflowButton = ViewBindings.findChildViewById(rootView, R.id.overflow_button);
      if (overflowButton == null) {
        break missingId;
      }

      id = R.id.starttime_textview;
      FuzeTextView starttimeTextview = ViewBindings.findChildViewById(rootView, R.id.starttime_textview);
      if (starttimeTextview == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      // Looked up as a plain View because only the nested binding below needs its specific type.
      View subtitleTextview = ViewBindings.findChildViewById(rootView, R.id.subtitle_textview);
      if (subtitleTextview == null) {
        break missingId;
      }
      // Reached only with a non-null view. An exception from the nested bind passes straight out
      // of this method instead of being turned into the missing-id message.
      SubtitleTextviewBinding binding_subtitleTextview = SubtitleTextviewBinding.bind(subtitleTextview);

      id = R.id.title_textview;
      FuzeTextView titleTextview = ViewBindings.findChildViewById(rootView, R.id.title_textview);
      if (titleTextview == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. Example: if every id except title_textview
      // exists, the nested subtitle binding is already built when that break fires, and it is
      // dropped when the exception follows.
      return new MeetingItemBinding((ConstraintLayout) rootView, adjacentSubtitleTextview,
          durationTextview, itemContainer, overflowButton, starttimeTextview,
          binding_subtitleTextview, titleTextview);
    }
    // The name is resolved through rootView's Resources, so the message shows the resource name of
    // whichever id was recorded last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
