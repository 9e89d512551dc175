/*
 * Binds the queues_fragment layout, whose root is a LinearLayout, to typed fields. The fields
 * cover a ConstraintLayout header, pause and resume controls each with a label and a progress bar,
 * paused and signed-in counts, and a ViewPager with a TabLayout. Both inflate overloads create the
 * tree and pass its root to bind. bind searches for each of the 18 children by id in a fixed
 * order, throws as soon as one is missing, and otherwise builds the binding through the private
 * constructor. All fields are final, so one binding keeps pointing at the same views.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances come only from bind, because the constructor is private. Each holds the root plus one
 * reference per required child.
 */
public final class QueuesFragmentBinding implements ViewBinding {

  /**
   * Typed as LinearLayout to match the cast in bind, where a root of any other type fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button batchSignInBtn;

  @NonNull
  public final Button buttonMore;

  @NonNull
  public final ConstraintLayout queuesHeader;

  @NonNull
  public final LinearLayout queuesPauseButton;

  /**
   * Kept as plain View, unlike the AppCompatImageView used for the resume icon, so only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View queuesPauseButtonIcon;

  @NonNull
  public final FuzeTextView queuesPauseButtonLabel;

  @NonNull
  public final ProgressBar queuesPauseButtonLoading;

  @NonNull
  public final FuzeTextView queuesPausedCount;

  @NonNull
  public final FuzeTextView queuesPausedLabel;

  /**
   * A ConstraintLayout Group draws nothing itself, and setting its visibility applies to the views
   * it references. bind still requires its id to be present.
   */
  @NonNull
  public final Group queuesPausedWrapper;

  @NonNull
  public final LinearLayout queuesResumeButton;

  @NonNull
  public final AppCompatImageView queuesResumeButtonIcon;

  @NonNull
  public final FuzeTextView queuesResumeButtonLabel;

  @NonNull
  public final ProgressBar queuesResumeButtonLoading;

  @NonNull
  public final FuzeTextView queuesSignedInCount;

  @NonNull
  public final FuzeTextView queuesSignedInLabel;

  /**
   * Both the ViewPager and the TabLayout are required children, and this class does not link them
   * to each other.
   */
  @NonNull
  public final ViewPager queuesViewpager;

  @NonNull
  public final TabLayout tabLayout;

  private QueuesFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button batchSignInBtn,
      @NonNull Button buttonMore, @NonNull ConstraintLayout queuesHeader,
      @NonNull LinearLayout queuesPauseButton, @NonNull View queuesPauseButtonIcon,
      @NonNull FuzeTextView queuesPauseButtonLabel, @NonNull ProgressBar queuesPauseButtonLoading,
      @NonNull FuzeTextView queuesPausedCount, @NonNull FuzeTextView queuesPausedLabel,
      @NonNull Group queuesPausedWrapper, @NonNull LinearLayout queuesResumeButton,
      @NonNull AppCompatImageView queuesResumeButtonIcon,
      @NonNull FuzeTextView queuesResumeButtonLabel, @NonNull ProgressBar queuesResumeButtonLoading,
      @NonNull FuzeTextView queuesSignedInCount, @NonNull FuzeTextView queuesSignedInLabel,
      @NonNull ViewPager queuesViewpager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.batchSignInBtn = batchSignInBtn;
    this.buttonMore = buttonMore;
    this.queuesHeader = queuesHeader;
    this.queuesPauseButton = queuesPauseButton;
    this.queuesPauseButtonIcon = queuesPauseButtonIcon;
    this.queuesPauseButtonLabel = queuesPauseButtonLabel;
    this.queuesPauseButtonLoading = queuesPauseButtonLoading;
    this.queuesPausedCount = queuesPausedCount;
    this.queuesPausedLabel = queuesPausedLabel;
    this.queuesPausedWrapper = queuesPausedWrapper;
    this.queuesResumeButton = queuesResumeButton;
    this.queuesResumeButtonIcon = queuesResumeButtonIcon;
    this.queuesResumeButtonLabel = queuesResumeButtonLabel;
    this.queuesResumeButtonLoading = queuesResumeButtonLoading;
    this.queuesSignedInCount = queuesSignedInCount;
    this.queuesSignedInLabel = queuesSignedInLabel;
    this.queuesViewpager = queuesViewpager;
    this.tabLayout = tabLayout;
  }

  /**
   * Returns the LinearLayout root, the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and the caller must
   * add it to a hierarchy.
   */
  @NonNull
  public static QueuesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it. The
   * returned binding always wraps the inflated root, not parent.
   */
  @NonNull
  public static QueuesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. If a parent is
    // given, it only supplies layout params until addView below attaches the root.
    View root = inflater.inflate(R.layout.queues_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose tree holds every id below. Calling bind twice on one
   * tree yields two bindings that share the same views.
   */
  @NonNull
  public static QueuesFragmentBinding bind(@NonNull View rootView) {
    // Every child is required; the first one not found is reported by its resource name.
    int id;
    // Control leaves this block either by returning a complete binding or by a break that leaves
    // id naming the failed lookup. For example, with tab_layout absent but the other 17 views
    // present, the break comes after the last lookup and id equals R.id.tab_layout.
    missingId: {
      id = R.id.batch_sign_in_btn;
      Button batchSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (batchSignInBtn == null) {
        break missingId;
      }

      id = R.id.button_more;
      Button buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.queues_header;
      ConstraintLayout queuesHeader = ViewBindings.findChildViewById(rootView, id);
      if (queuesHeader == null) {
        break missingId;
      }

      id = R.id.queues_pause_button;
      LinearLayout queuesPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (queuesPauseButton == null) {
        break missingId;
      }

      id = R.id.queues_pause_button_icon;
      View queuesPauseButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (queuesPauseButtonIcon == null) {
        break missingId;
      }

      id = R.id.queues_pause_button_label;
      FuzeTextView queuesPauseButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (queuesPauseButtonLabel == null) {
        break missingId;
      }

      id = R.id.queues_pause_button_loading;
      ProgressBar queuesPauseButtonLoading = ViewBindings.findChildViewById(rootView, id);
      if (queuesPauseButtonLoading == null) {
        break missingId;
      }

      id = R.id.queues_paused_count;
      FuzeTextView queuesPausedCount = ViewBindings.findChildViewById(rootView, id);
      if (queuesPausedCount == null) {
        break missingId;
      }

      id = R.id.queues_paused_label;
      FuzeTextView queuesPausedLabel = ViewBindings.findChildViewById(rootView, id);
      if (queuesPausedLabel == null) {
        break missingId;
      }

      id = R.id.queues_paused_wrapper;
      Group queuesPausedWrapper = ViewBindings.findChildViewById(rootView, id);
      if (queuesPausedWrapper == null) {
        break missingId;
      }

      id = R.id.queues_resume_button;
      LinearLayout queuesResumeButton = ViewBindings.findChildViewById(rootView, id);
      if (queuesResumeButton == null) {
        break missingId;
      }

      id = R.id.queues_resume_button_icon;
      AppCompatImageView queuesResumeButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (queuesResumeButtonIcon == null) {
        break missingId;
      }

      id = R.id.queues_resume_button_label;
      FuzeTextView queuesResumeButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (queuesResumeButtonLabel == null) {
        break missingId;
      }

      id = R.id.queues_resume_button_loading;
      ProgressBar queuesResumeButtonLoading = ViewBindings.findChildViewById(rootView, id);
      if (queuesResumeButtonLoading == null) {
        break missingId;
      }

      id = R.id.queues_signed_in_count;
      FuzeTextView queuesSignedInCount = ViewBindings.findChildViewById(rootView, id);
      if (queuesSignedInCount == null) {
        break missingId;
      }

      id = R.id.queues_signed_in_label;
      FuzeTextView queuesSignedInLabel = ViewBindings.findChildViewById(rootView, id);
      if (queuesSignedInLabel == null) {
        break missingId;
      }

      id = R.id.queues_viewpager;
      ViewPager queuesViewpager = ViewBindings.findChildViewById(rootView, id);
      if (queuesViewpager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor, where several FuzeTextView and ProgressBar
      // parameters sit side by side and a swap would still compile. The LinearLayout cast runs
      // only after every lookup has succeeded.
      return new QueuesFragmentBinding((LinearLayout) rootView, batchSignInBtn, buttonMore,
          queuesHeader, queuesPauseButton, queuesPauseButtonIcon, queuesPauseButtonLabel,
          queuesPauseButtonLoading, queuesPausedCount, queuesPausedLabel, queuesPausedWrapper,
          queuesResumeButton, queuesResumeButtonIcon, queuesResumeButtonLabel,
          queuesResumeButtonLoading, queuesSignedInCount, queuesSignedInLabel, queuesViewpager,
          tabLayout);
    }
    // getResourceName turns the id into its package:type/entry name. In the example above, the
    // message is the fixed prefix followed by a name ending in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
