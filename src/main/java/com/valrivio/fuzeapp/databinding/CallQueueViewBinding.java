/*
 * Binds the call_queue_view layout, a ConstraintLayout holding FuzeTextViews, an image, a plain
 * View, a ProgressBar and a LinearLayout, to typed fields. inflate builds the tree and passes it
 * to bind. bind looks up nine children by ID in field order and throws a NullPointerException
 * naming the first one that is absent. queueWrapper is the root itself, cast rather than looked
 * up.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class CallQueueViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuzeTextView agentsOnline;

  @NonNull
  public final AppCompatImageView pauseIcon;

  @NonNull
  public final FuzeTextView queueExtension;

  @NonNull
  public final FuzeTextView queueName;

  @NonNull
  public final FuzeTextView queueStatus;

  /**
   * Typed only as View, so a child of any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View queueStatusBar;

  /**
   * The same object as the root; bind casts it instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout queueWrapper;

  @NonNull
  public final FuzeTextView queuesSigninLabel;

  @NonNull
  public final ProgressBar queuesSigninLoading;

  @NonNull
  public final LinearLayout signInBtn;

  /**
   * Private, so instances come only from bind, after each of the nine children has been found.
   */
  private CallQueueViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuzeTextView agentsOnline, @NonNull AppCompatImageView pauseIcon,
      @NonNull FuzeTextView queueExtension, @NonNull FuzeTextView queueName,
      @NonNull FuzeTextView queueStatus, @NonNull View queueStatusBar,
      @NonNull ConstraintLayout queueWrapper, @NonNull FuzeTextView queuesSigninLabel,
      @NonNull ProgressBar queuesSigninLoading, @NonNull LinearLayout signInBtn) {
    this.rootView = rootView;
    this.agentsOnline = agentsOnline;
    this.pauseIcon = pauseIcon;
    this.queueExtension = queueExtension;
    this.queueName = queueName;
    this.queueStatus = queueStatus;
    this.queueStatusBar = queueStatusBar;
    this.queueWrapper = queueWrapper;
    this.queuesSigninLabel = queuesSigninLabel;
    this.queuesSigninLoading = queuesSigninLoading;
    this.signInBtn = signInBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallQueueViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallQueueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand when asked, so bind sees the same tree in
    // both cases; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.call_queue_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallQueueViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order: with both pause_icon and sign_in_btn missing, the message
      // names pause_icon.
      id = R.id.agents_online;
      FuzeTextView agentsOnline = ViewBindings.findChildViewById(rootView, R.id.agents_online);
      if (agentsOnline == null) {
        break missingId;
      }

      id = R.id.pause_icon;
      AppCompatImageView pauseIcon = ViewBindings.findChildViewById(rootView, R.id.pause_icon);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.queue_extension;
      FuzeTextView queueExtension = ViewBindings.findChildViewById(rootView, R.id.queue_extension);
      if (queueExtension == null) {
        break missingId;
      }

      id = R.id.queue_name;
      FuzeTextView queueName = ViewBindings.findChildViewById(rootView, R.id.queue_name);
      if (queueName == null) {
        break missingId;
      }

      id = R.id.queue_status;
      FuzeTextView queueStatus = ViewBindings.findChildViewById(rootView, R.id.queue_status);
      if (queueStatus == null) {
        break missingId;
      }

      id = R.id.queue_status_bar;
      View queueStatusBar = ViewBindings.findChildViewById(rootView, R.id.queue_status_bar);
      if (queueStatusBar == null) {
        break missingId;
      }

      // This cast does no search and so can never be the reported ID. It runs only after the first
      // six lookups succeed, and a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout queueWrapper = (ConstraintLayout) rootView;

      id = R.id.queues_signin_label;
      FuzeTextView queuesSigninLabel = ViewBindings.findChildViewById(rootView, R.id.queues_signin_label);
      if (queuesSigninLabel == null) {
        break missingId;
      }

      id = R.id.queues_signin_loading;
      ProgressBar queuesSigninLoading = ViewBindings.findChildViewById(rootView, R.id.queues_signin_loading);
      if (queuesSigninLoading == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      // The cast happens on assignment, so a view with this ID that is not a LinearLayout throws
      // ClassCastException rather than the missing-view message.
      LinearLayout signInBtn = ViewBindings.findChildViewById(rootView, R.id.sign_in_btn);
      if (signInBtn == null) {
        break missingId;
      }

      // rootView appears twice, once as the root and once as queueWrapper.
      return new CallQueueViewBinding((ConstraintLayout) rootView, agentsOnline, pauseIcon,
          queueExtension, queueName, queueStatus, queueStatusBar, queueWrapper, queuesSigninLabel,
          queuesSigninLoading, signInBtn);
    }
    // Reached only through break. getResourceName gives package:type/entry, for example
    // com.valrivio.fuzeapp:id/sign_in_btn, and throws Resources.NotFoundException for an ID that is
    // not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
