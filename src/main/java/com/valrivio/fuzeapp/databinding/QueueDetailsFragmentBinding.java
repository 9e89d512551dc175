/*
 * Binds the children of the queue_details_fragment layout to typed fields so that callers reach
 * each view without doing their own lookups. Both inflate overloads create the layout and pass its
 * root to bind. bind can also wrap a tree that was inflated elsewhere. It finds every required
 * child by id in a fixed order and then calls the private constructor with them. All fields are
 * final, so one instance keeps pointing at the same views for its whole life. A missing child or a
 * root of the wrong type makes bind throw instead of returning a partly filled binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Each instance holds the root plus one reference per required child.
 */
public final class QueueDetailsFragmentBinding implements ViewBinding {

  /**
   * Typed as ConstraintLayout because bind casts the given view to that type. It is private and
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuzeTextView agentOnline;

  @NonNull
  public final FuzeTextView agentOnlineLabel;

  @NonNull
  public final FuzeTextView callsAbandoned;

  @NonNull
  public final FuzeTextView holdTime;

  /**
   * A ConstraintLayout Barrier is a helper that draws nothing itself, yet bind treats it like any
   * other child and fails if its id is absent.
   */
  @NonNull
  public final Barrier labelsBarrier;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final FuzeTextView queueExtension;

  @NonNull
  public final FuzeTextView queueName;

  @NonNull
  public final FuzeTextView queuePauseReason;

  @NonNull
  public final LinearLayout queueSignInButton;

  @NonNull
  public final FuzeTextView queueSignInLabel;

  @NonNull
  public final ProgressBar queueSignInLoading;

  @NonNull
  public final LinearLayout queueSignOutButton;

  @NonNull
  public final ImageView queueSignOutIcon;

  @NonNull
  public final FuzeTextView queueSignOutLabel;

  @NonNull
  public final ProgressBar queueSignOutLoading;

  @NonNull
  public final FuzeTextView queueStatus;

  @NonNull
  public final LinearLayout queuesActionButton;

  @NonNull
  public final ImageView queuesActionButtonIcon;

  @NonNull
  public final FuzeTextView queuesActionButtonLabel;

  @NonNull
  public final ProgressBar queuesActionButtonLoading;

  /**
   * Declared as plain View, so callers get only the View API for it, and bind accepts any view
   * type under this id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final FuzeTextView serviceLevel;

  @NonNull
  public final FuzeTextView serviceLevelThreshold;

  @NonNull
  public final FuzeTextView slaLabel;

  @NonNull
  public final FuzeTextView staticQueueView;

  @NonNull
  public final FuzeTextView today;

  private QueueDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuzeTextView agentOnline, @NonNull FuzeTextView agentOnlineLabel,
      @NonNull FuzeTextView callsAbandoned, @NonNull FuzeTextView holdTime,
      @NonNull Barrier labelsBarrier, @NonNull ImageView pauseIcon,
      @NonNull FuzeTextView queueExtension, @NonNull FuzeTextView queueName,
      @NonNull FuzeTextView queuePauseReason, @NonNull LinearLayout queueSignInButton,
      @NonNull FuzeTextView queueSignInLabel, @NonNull ProgressBar queueSignInLoading,
      @NonNull LinearLayout queueSignOutButton, @NonNull ImageView queueSignOutIcon,
      @NonNull FuzeTextView queueSignOutLabel, @NonNull ProgressBar queueSignOutLoading,
      @NonNull FuzeTextView queueStatus, @NonNull LinearLayout queuesActionButton,
      @NonNull ImageView queuesActionButtonIcon, @NonNull FuzeTextView queuesActionButtonLabel,
      @NonNull ProgressBar queuesActionButtonLoading, @NonNull View separator,
      @NonNull FuzeTextView serviceLevel, @NonNull FuzeTextView serviceLevelThreshold,
      @NonNull FuzeTextView slaLabel, @NonNull FuzeTextView staticQueueView,
      @NonNull FuzeTextView today) {
    this.rootView = rootView;
    this.agentOnline = agentOnline;
    this.agentOnlineLabel = agentOnlineLabel;
    this.callsAbandoned = callsAbandoned;
    this.holdTime = holdTime;
    this.labelsBarrier = labelsBarrier;
    this.pauseIcon = pauseIcon;
    this.queueExtension = queueExtension;
    this.queueName = queueName;
    this.queuePauseReason = queuePauseReason;
    this.queueSignInButton = queueSignInButton;
    this.queueSignInLabel = queueSignInLabel;
    this.queueSignInLoading = queueSignInLoading;
    this.queueSignOutButton = queueSignOutButton;
    this.queueSignOutIcon = queueSignOutIcon;
    this.queueSignOutLabel = queueSignOutLabel;
    this.queueSignOutLoading = queueSignOutLoading;
    this.queueStatus = queueStatus;
    this.queuesActionButton = queuesActionButton;
    this.queuesActionButtonIcon = queuesActionButtonIcon;
    this.queuesActionButtonLabel = queuesActionButtonLabel;
    this.queuesActionButtonLoading = queuesActionButtonLoading;
    this.separator = separator;
    this.serviceLevel = serviceLevel;
    this.serviceLevelThreshold = serviceLevelThreshold;
    this.slaLabel = slaLabel;
    this.staticQueueView = staticQueueView;
    this.today = today;
  }

  /**
   * Returns the same ConstraintLayout on every call. The narrowed return type spares callers a
   * cast when they need ConstraintLayout methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static QueueDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   * When it is false, parent may be null.
   */
  @NonNull
  public static QueueDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view yet. The root therefore keeps its XML layout attributes whether or
    // not it is attached below.
    View root = inflater.inflate(R.layout.queue_details_fragment, parent, false);
    // Attaching here, after inflation, means the binding always wraps the layout root and never
    // the parent, which inflate would return if attachToRoot were true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a queue_details_fragment tree. It is cast to ConstraintLayout
   * only after every child has been found, so a wrong root type surfaces as ClassCastException
   * rather than as the missing-view error.
   */
  @NonNull
  public static QueueDetailsFragmentBinding bind(@NonNull View rootView) {
    // Every child is required; the first one not found is reported by its resource name.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out with id still
    // naming that view. On success the method returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      // The lookups stop at the first miss, so if both queue_name and today were absent, only
      // queue_name would be reported.
      id = R.id.agent_online;
      FuzeTextView agentOnline = ViewBindings.findChildViewById(rootView, id);
      if (agentOnline == null) {
        break missingId;
      }

      id = R.id.agent_online_label;
      FuzeTextView agentOnlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (agentOnlineLabel == null) {
        break missingId;
      }

      id = R.id.calls_abandoned;
      FuzeTextView callsAbandoned = ViewBindings.findChildViewById(rootView, id);
      if (callsAbandoned == null) {
        break missingId;
      }

      id = R.id.hold_time;
      FuzeTextView holdTime = ViewBindings.findChildViewById(rootView, id);
      if (holdTime == null) {
        break missingId;
      }

      id = R.id.labels_barrier;
      Barrier labelsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (labelsBarrier == null) {
        break missingId;
      }

      id = R.id.pause_icon;
      ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.queue_extension;
      FuzeTextView queueExtension = ViewBindings.findChildViewById(rootView, id);
      if (queueExtension == null) {
        break missingId;
      }

      id = R.id.queue_name;
      FuzeTextView queueName = ViewBindings.findChildViewById(rootView, id);
      if (queueName == null) {
        break missingId;
      }

      id = R.id.queue_pause_reason;
      FuzeTextView queuePauseReason = ViewBindings.findChildViewById(rootView, id);
      if (queuePauseReason == null) {
        break missingId;
      }

      id = R.id.queue_sign_in_button;
      LinearLayout queueSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (queueSignInButton == null) {
        break missingId;
      }

      id = R.id.queue_sign_in_label;
      FuzeTextView queueSignInLabel = ViewBindings.findChildViewById(rootView, id);
      if (queueSignInLabel == null) {
        break missingId;
      }

      id = R.id.queue_sign_in_loading;
      ProgressBar queueSignInLoading = ViewBindings.findChildViewById(rootView, id);
      if (queueSignInLoading == null) {
        break missingId;
      }

      id = R.id.queue_sign_out_button;
      LinearLayout queueSignOutButton = ViewBindings.findChildViewById(rootView, id);
      if (queueSignOutButton == null) {
        break missingId;
      }

      id = R.id.queue_sign_out_icon;
      ImageView queueSignOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (queueSignOutIcon == null) {
        break missingId;
      }

      id = R.id.queue_sign_out_label;
      FuzeTextView queueSignOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (queueSignOutLabel == null) {
        break missingId;
      }

      id = R.id.queue_sign_out_loading;
      ProgressBar queueSignOutLoading = ViewBindings.findChildViewById(rootView, id);
      if (queueSignOutLoading == null) {
        break missingId;
      }

      id = R.id.queue_status;
      FuzeTextView queueStatus = ViewBindings.findChildViewById(rootView, id);
      if (queueStatus == null) {
        break missingId;
      }

      id = R.id.queues_action_button;
      LinearLayout queuesActionButton = ViewBindings.findChildViewById(rootView, id);
      if (queuesActionButton == null) {
        break missingId;
      }

      id = R.id.queues_action_button_icon;
      ImageView queuesActionButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (queuesActionButtonIcon == null) {
        break missingId;
      }

      id = R.id.queues_action_button_label;
      FuzeTextView queuesActionButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (queuesActionButtonLabel == null) {
        break missingId;
      }

      id = R.id.queues_action_button_loading;
      ProgressBar queuesActionButtonLoading = ViewBindings.findChildViewById(rootView, id);
      if (queuesActionButtonLoading == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.service_level;
      FuzeTextView serviceLevel = ViewBindings.findChildViewById(rootView, id);
      if (serviceLevel == null) {
        break missingId;
      }

      id = R.id.service_level_threshold;
      FuzeTextView serviceLevelThreshold = ViewBindings.findChildViewById(rootView, id);
      if (serviceLevelThreshold == null) {
        break missingId;
      }

      id = R.id.sla_label;
      FuzeTextView slaLabel = ViewBindings.findChildViewById(rootView, id);
      if (slaLabel == null) {
        break missingId;
      }

      id = R.id.static_queue_view;
      FuzeTextView staticQueueView = ViewBindings.findChildViewById(rootView, id);
      if (staticQueueView == null) {
        break missingId;
      }

      id = R.id.today;
      FuzeTextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned views. The argument order must match the
      // constructor, since 16 parameters share the FuzeTextView type and a swap would still
      // compile while binding the wrong view.
      return new QueueDetailsFragmentBinding((ConstraintLayout) rootView, agentOnline,
          agentOnlineLabel, callsAbandoned, holdTime, labelsBarrier, pauseIcon, queueExtension,
          queueName, queuePauseReason, queueSignInButton, queueSignInLabel, queueSignInLoading,
          queueSignOutButton, queueSignOutIcon, queueSignOutLabel, queueSignOutLoading, queueStatus,
          queuesActionButton, queuesActionButtonIcon, queuesActionButtonLabel,
          queuesActionButtonLoading, separator, serviceLevel, serviceLevelThreshold, slaLabel,
          staticQueueView, today);
    }
    // Turns the id left by the failed lookup into its full resource name in package:type/entry
    // form. For example, the name ends in id/queue_name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here surfaces the failure at bind time instead of on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
