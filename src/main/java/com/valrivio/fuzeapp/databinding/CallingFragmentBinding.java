/*
 * Wraps the views of the calling_fragment layout in typed fields, so callers reach each child
 * through a field instead of searching by id. Both inflate overloads end in bind, which looks up
 * every child under the root and, once all required ones are found, hands them to the private
 * constructor; the final fields are set only there. Missing required views abort binding with a
 * NullPointerException naming the first one absent. The views declared @Nullable are looked up
 * without any check and may stay null. getRoot returns the same root view that bind received.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class CallingFragmentBinding {
  /**
   * Root handed to bind, kept private and exposed only through getRoot; it stays a plain View
   * because bind never casts it to a layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout bannerWrapper;

  @NonNull
  public final FuzeTextView callHistoryBadge;

  @NonNull
  public final View callHistoryDivider;

  @NonNull
  public final View callHistoryHeader;

  @NonNull
  public final AppCompatImageView callHistoryMoreButton;

  /**
   * Null whenever the inflated layout has no child with this id, because bind looks it up without
   * the required-view check; code using it must test for null first.
   */
  @Nullable
  public final RecyclerView callHistoryRecyclerView;

  @NonNull
  public final FuzeTextView callHistoryTitle;

  @NonNull
  public final Group callHistoryWrapper;

  /**
   * Optional as well: bind stores null here rather than failing when the id is absent.
   */
  @Nullable
  public final FrameLayout callingFragmentContainer;

  @Nullable
  public final FuzeTextView emptyVoicemails;

  @NonNull
  public final View queuesDivider;

  @NonNull
  public final View queuesHeader;

  @NonNull
  public final AppCompatImageView queuesMoreButton;

  /**
   * This field and the four queue fields after it are each looked up separately with no check, so
   * any one of them can be null while its neighbours are not.
   */
  @Nullable
  public final FuzeTextView queuesPausedCount;

  @Nullable
  public final FuzeTextView queuesPausedLabel;

  @Nullable
  public final Group queuesPausedWrapper;

  @Nullable
  public final FuzeTextView queuesSignedInCount;

  @Nullable
  public final FuzeTextView queuesSignedInLabel;

  @NonNull
  public final FuzeTextView queuesTitle;

  @NonNull
  public final Group queuesWrapper;

  @NonNull
  public final FuzeTextView voicemailBadge;

  /**
   * Optional, unlike the call-history and queues dividers, which bind requires.
   */
  @Nullable
  public final View voicemailDivider;

  @NonNull
  public final View voicemailHeader;

  @NonNull
  public final AppCompatImageView voicemailMoreButton;

  @Nullable
  public final RecyclerView voicemailRecyclerView;

  @NonNull
  public final FuzeTextView voicemailTitle;

  @NonNull
  public final Group voicemailWrapper;

  private CallingFragmentBinding(@NonNull View rootView, @NonNull FrameLayout bannerWrapper,
      @NonNull FuzeTextView callHistoryBadge, @NonNull View callHistoryDivider,
      @NonNull View callHistoryHeader, @NonNull AppCompatImageView callHistoryMoreButton,
      @Nullable RecyclerView callHistoryRecyclerView, @NonNull FuzeTextView callHistoryTitle,
      @NonNull Group callHistoryWrapper, @Nullable FrameLayout callingFragmentContainer,
      @Nullable FuzeTextView emptyVoicemails, @NonNull View queuesDivider, @NonNull View queuesHeader,
      @NonNull AppCompatImageView queuesMoreButton, @Nullable FuzeTextView queuesPausedCount,
      @Nullable FuzeTextView queuesPausedLabel, @Nullable Group queuesPausedWrapper,
      @Nullable FuzeTextView queuesSignedInCount, @Nullable FuzeTextView queuesSignedInLabel,
      @NonNull FuzeTextView queuesTitle, @NonNull Group queuesWrapper,
      @NonNull FuzeTextView voicemailBadge, @Nullable View voicemailDivider,
      @NonNull View voicemailHeader, @NonNull AppCompatImageView voicemailMoreButton,
      @Nullable RecyclerView voicemailRecyclerView, @NonNull FuzeTextView voicemailTitle,
      @NonNull Group voicemailWrapper) {
    this.rootView = rootView;
    this.bannerWrapper = bannerWrapper;
    this.callHistoryBadge = callHistoryBadge;
    this.callHistoryDivider = callHistoryDivider;
    this.callHistoryHeader = callHistoryHeader;
    this.callHistoryMoreButton = callHistoryMoreButton;
    this.callHistoryRecyclerView = callHistoryRecyclerView;
    this.callHistoryTitle = callHistoryTitle;
    this.callHistoryWrapper = callHistoryWrapper;
    this.callingFragmentContainer = callingFragmentContainer;
    this.emptyVoicemails = emptyVoicemails;
    this.queuesDivider = queuesDivider;
    this.queuesHeader = queuesHeader;
    this.queuesMoreButton = queuesMoreButton;
    this.queuesPausedCount = queuesPausedCount;
    this.queuesPausedLabel = queuesPausedLabel;
    this.queuesPausedWrapper = queuesPausedWrapper;
    this.queuesSignedInCount = queuesSignedInCount;
    this.queuesSignedInLabel = queuesSignedInLabel;
    this.queuesTitle = queuesTitle;
    this.queuesWrapper = queuesWrapper;
    this.voicemailBadge = voicemailBadge;
    this.voicemailDivider = voicemailDivider;
    this.voicemailHeader = voicemailHeader;
    this.voicemailMoreButton = voicemailMoreButton;
    this.voicemailRecyclerView = voicemailRecyclerView;
    this.voicemailTitle = voicemailTitle;
    this.voicemailWrapper = voicemailWrapper;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CallingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can give the root layout params that match that
    // container, and always passes false for attaching; when attachToParent is true, the root is
    // added on the next line instead.
    View root = inflater.inflate(R.layout.calling_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a layout missing a required view still throws even though
    // its root has already been added to parent.
    return bind(root);
  }

  /**
   * Each required lookup first stores its id in id and then breaks out of the labelled block on
   * null; the optional lookups pass their id straight to findChildViewById and never touch id. For
   * example, if banner_wrapper and call_history_badge are found but call_history_divider is not,
   * id holds R.id.call_history_divider at the break and the exception names that view.
   */
  @NonNull
  public static CallingFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.banner_wrapper;
      FrameLayout bannerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bannerWrapper == null) {
        break missingId;
      }

      id = R.id.call_history_badge;
      FuzeTextView callHistoryBadge = ViewBindings.findChildViewById(rootView, id);
      if (callHistoryBadge == null) {
        break missingId;
      }

      id = R.id.call_history_divider;
      View callHistoryDivider = ViewBindings.findChildViewById(rootView, id);
      if (callHistoryDivider == null) {
        break missingId;
      }

      id = R.id.call_history_header;
      View callHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (callHistoryHeader == null) {
        break missingId;
      }

      id = R.id.call_history_more_button;
      AppCompatImageView callHistoryMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (callHistoryMoreButton == null) {
        break missingId;
      }

      // Optional lookup: a missing call_history_recycler_view leaves this local null and id
      // unchanged, so this view can never be the one reported.
      RecyclerView callHistoryRecyclerView = ViewBindings.findChildViewById(rootView, R.id.call_history_recycler_view);

      id = R.id.call_history_title;
      FuzeTextView callHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (callHistoryTitle == null) {
        break missingId;
      }

      id = R.id.call_history_wrapper;
      Group callHistoryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (callHistoryWrapper == null) {
        break missingId;
      }

      // Neither this lookup nor the next is checked, and both may end up null in the binding.
      FrameLayout callingFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.calling_fragment_container);

      FuzeTextView emptyVoicemails = ViewBindings.findChildViewById(rootView, R.id.empty_voicemails);

      id = R.id.queues_divider;
      View queuesDivider = ViewBindings.findChildViewById(rootView, id);
      if (queuesDivider == null) {
        break missingId;
      }

      id = R.id.queues_header;
      View queuesHeader = ViewBindings.findChildViewById(rootView, id);
      if (queuesHeader == null) {
        break missingId;
      }

      id = R.id.queues_more_button;
      AppCompatImageView queuesMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (queuesMoreButton == null) {
        break missingId;
      }

      // The paused and signed-in queue views below are all optional, and a missing one does not
      // stop binding.
      FuzeTextView queuesPausedCount = ViewBindings.findChildViewById(rootView, R.id.queues_paused_count);

      FuzeTextView queuesPausedLabel = ViewBindings.findChildViewById(rootView, R.id.queues_paused_label);

      Group queuesPausedWrapper = ViewBindings.findChildViewById(rootView, R.id.queues_paused_wrapper);

      FuzeTextView queuesSignedInCount = ViewBindings.findChildViewById(rootView, R.id.queues_signed_in_count);

      FuzeTextView queuesSignedInLabel = ViewBindings.findChildViewById(rootView, R.id.queues_signed_in_label);

      id = R.id.queues_title;
      FuzeTextView queuesTitle = ViewBindings.findChildViewById(rootView, id);
      if (queuesTitle == null) {
        break missingId;
      }

      id = R.id.queues_wrapper;
      Group queuesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (queuesWrapper == null) {
        break missingId;
      }

      id = R.id.voicemail_badge;
      FuzeTextView voicemailBadge = ViewBindings.findChildViewById(rootView, id);
      if (voicemailBadge == null) {
        break missingId;
      }

      // The voicemail divider is optional, so binding continues past it even when it is absent.
      View voicemailDivider = ViewBindings.findChildViewById(rootView, R.id.voicemail_divider);

      id = R.id.voicemail_header;
      View voicemailHeader = ViewBindings.findChildViewById(rootView, id);
      if (voicemailHeader == null) {
        break missingId;
      }

      id = R.id.voicemail_more_button;
      AppCompatImageView voicemailMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (voicemailMoreButton == null) {
        break missingId;
      }

      RecyclerView voicemailRecyclerView = ViewBindings.findChildViewById(rootView, R.id.voicemail_recycler_view);

      id = R.id.voicemail_title;
      FuzeTextView voicemailTitle = ViewBindings.findChildViewById(rootView, id);
      if (voicemailTitle == null) {
        break missingId;
      }

      id = R.id.voicemail_wrapper;
      Group voicemailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (voicemailWrapper == null) {
        break missingId;
      }

      // Reached only when every required check has passed. The arguments must follow the
      // constructor's parameter order exactly, so adding or removing a view means changing the
      // field, the constructor and this call together.
      return new CallingFragmentBinding(rootView, bannerWrapper, callHistoryBadge, callHistoryDivider,
          callHistoryHeader, callHistoryMoreButton, callHistoryRecyclerView, callHistoryTitle,
          callHistoryWrapper, callingFragmentContainer, emptyVoicemails, queuesDivider, queuesHeader,
          queuesMoreButton, queuesPausedCount, queuesPausedLabel, queuesPausedWrapper,
          queuesSignedInCount, queuesSignedInLabel, queuesTitle, queuesWrapper, voicemailBadge,
          voicemailDivider, voicemailHeader, voicemailMoreButton, voicemailRecyclerView, voicemailTitle,
          voicemailWrapper);
    }
    // Turns the numeric id into its full resource name so the message is readable. An id in this
    // package reads like "com.valrivio.fuzeapp:id/queues_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no caller ever holds an instance whose
    // @NonNull fields are null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
