/*
 * Binds the voicemail_item layout: a ConstraintLayout root with an ImageButton, a ProgressBar and
 * five included sub-layouts, each wrapped in its own binding class. bind walks the ids in a fixed
 * order. For an included child it first checks that the view exists, then passes that view to the
 * sub-binding's bind and keeps the result instead of the raw view. The root also serves as
 * inboxItemContainer, and both inflate overloads end in the same bind call.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class VoicemailItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a sub-binding, not a View; the included views are reached through that binding.
   */
  @NonNull
  public final DurationTextviewBinding bottomRightTextview;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout inboxItemContainer;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final AvatarPresenceBinding listImage;

  @NonNull
  public final ProgressBar progressDownVoicemail;

  @NonNull
  public final SubtitleTextviewBinding subtitleTextview;

  @NonNull
  public final TitleTextviewBinding titleTextview;

  @NonNull
  public final DateTextviewBiggerBinding topRightTextview;

  private VoicemailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DurationTextviewBinding bottomRightTextview,
      @NonNull ConstraintLayout inboxItemContainer, @NonNull ImageButton infoButton,
      @NonNull AvatarPresenceBinding listImage, @NonNull ProgressBar progressDownVoicemail,
      @NonNull SubtitleTextviewBinding subtitleTextview, @NonNull TitleTextviewBinding titleTextview,
      @NonNull DateTextviewBiggerBinding topRightTextview) {
    this.rootView = rootView;
    this.bottomRightTextview = bottomRightTextview;
    this.inboxItemContainer = inboxItemContainer;
    this.infoButton = infoButton;
    this.listImage = listImage;
    this.progressDownVoicemail = progressDownVoicemail;
    this.subtitleTextview = subtitleTextview;
    this.titleTextview = titleTextview;
    this.topRightTextview = topRightTextview;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static VoicemailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicemailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voicemail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicemailItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.bottom_right_textview;
      // Included children are fetched as plain View and only null-checked here; the sub-binding's
      // bind receives the view afterwards, so a missing included root is reported through its own
      // id below.
      View bottomRightTextview = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightTextview == null) {
        break missingId;
      }
      // An exception thrown by this call leaves bind directly and skips the missing-id message
      // below.
      DurationTextviewBinding binding_bottomRightTextview = DurationTextviewBinding.bind(bottomRightTextview);

      // The root is cast here, between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException after bottom_right_textview has been bound and before info_button is
      // checked.
      ConstraintLayout inboxItemContainer = (ConstraintLayout) rootView;

      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.list_image;
      View listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }
      AvatarPresenceBinding binding_listImage = AvatarPresenceBinding.bind(listImage);

      id = R.id.progress_down_voicemail;
      ProgressBar progressDownVoicemail = ViewBindings.findChildViewById(rootView, id);
      if (progressDownVoicemail == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      View subtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextview == null) {
        break missingId;
      }
      SubtitleTextviewBinding binding_subtitleTextview = SubtitleTextviewBinding.bind(subtitleTextview);

      id = R.id.title_textview;
      View titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }
      TitleTextviewBinding binding_titleTextview = TitleTextviewBinding.bind(titleTextview);

      id = R.id.top_right_textview;
      View topRightTextview = ViewBindings.findChildViewById(rootView, id);
      if (topRightTextview == null) {
        break missingId;
      }
      DateTextviewBiggerBinding binding_topRightTextview = DateTextviewBiggerBinding.bind(topRightTextview);

      // The constructor receives the five sub-bindings rather than their raw views, plus a second
      // cast of the root for rootView.
      return new VoicemailItemBinding((ConstraintLayout) rootView, binding_bottomRightTextview,
          inboxItemContainer, infoButton, binding_listImage, progressDownVoicemail,
          binding_subtitleTextview, binding_titleTextview, binding_topRightTextview);
    }
    // Example: if every child through progress_down_voicemail exists but subtitle_textview does
    // not, id holds R.id.subtitle_textview and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
