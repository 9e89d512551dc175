/*
 * Holds typed references to the views of the contactcenter_agent_queue_item layout: a
 * ConstraintLayout root with text fields, an alert icon inside a LinearLayout wrapper, a Guideline
 * and a Chronometer. Callers either inflate the layout through one of the two inflate methods or
 * pass an existing root to bind. Both paths end in bind, which looks up every required child by id
 * and only then calls the private constructor. All references are final, so a holder can keep the
 * object for as long as the inflated views live.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ContactcenterAgentQueueItemBinding {
  /**
   * The inflated root is kept private; getRoot and getRootView both hand back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuzeTextView callerName;

  @NonNull
  public final FuzeTextView callerNumber;

  @NonNull
  public final FuzeTextView extension;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FuzeTextView queueCalls;

  @NonNull
  public final FuzeTextView queueName;

  @NonNull
  public final FuzeTextView queueReason;

  /**
   * This is not a separate child: bind fills it with the root view itself, so it is the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout queueRoot;

  @NonNull
  public final FuzeTextView queueStatus;

  @NonNull
  public final ImageView queueTimeAlertIcon;

  @NonNull
  public final LinearLayout queueTimeAlertWrapper;

  @NonNull
  public final Chronometer statusTime;

  /**
   * The constructor is private, so bind is the only way in, and every argument has been checked
   * for null before an instance exists.
   */
  private ContactcenterAgentQueueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuzeTextView callerName, @NonNull FuzeTextView callerNumber,
      @NonNull FuzeTextView extension, @NonNull Guideline guideline,
      @NonNull FuzeTextView queueCalls, @NonNull FuzeTextView queueName,
      @NonNull FuzeTextView queueReason, @NonNull ConstraintLayout queueRoot,
      @NonNull FuzeTextView queueStatus, @NonNull ImageView queueTimeAlertIcon,
      @NonNull LinearLayout queueTimeAlertWrapper, @NonNull Chronometer statusTime) {
    this.rootView = rootView;
    this.callerName = callerName;
    this.callerNumber = callerNumber;
    this.extension = extension;
    this.guideline = guideline;
    this.queueCalls = queueCalls;
    this.queueName = queueName;
    this.queueReason = queueReason;
    this.queueRoot = queueRoot;
    this.queueStatus = queueStatus;
    this.queueTimeAlertIcon = queueTimeAlertIcon;
    this.queueTimeAlertWrapper = queueTimeAlertWrapper;
    this.statusTime = statusTime;
  }

  /**
   * Returns the root typed as a plain View by delegating to getRootView, so both methods return
   * one instance.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ContactcenterAgentQueueItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so LayoutInflater builds no layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterAgentQueueItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and uses parent only for layout params, because inflating with
    // attach set to true would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.contactcenter_agent_queue_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterAgentQueueItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the exception code after it, so
    // reaching the return means all ids resolved. Lookups run in this fixed order, so if several
    // views are missing, only the first one checked is reported.
    missingId: {
      id = R.id.caller_name;
      FuzeTextView callerName = ViewBindings.findChildViewById(rootView, id);
      if (callerName == null) {
        break missingId;
      }

      id = R.id.caller_number;
      FuzeTextView callerNumber = ViewBindings.findChildViewById(rootView, id);
      if (callerNumber == null) {
        break missingId;
      }

      id = R.id.extension;
      FuzeTextView extension = ViewBindings.findChildViewById(rootView, id);
      if (extension == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.queue_calls;
      FuzeTextView queueCalls = ViewBindings.findChildViewById(rootView, id);
      if (queueCalls == null) {
        break missingId;
      }

      id = R.id.queue_name;
      FuzeTextView queueName = ViewBindings.findChildViewById(rootView, id);
      if (queueName == null) {
        break missingId;
      }

      id = R.id.queue_reason;
      FuzeTextView queueReason = ViewBindings.findChildViewById(rootView, id);
      if (queueReason == null) {
        break missingId;
      }

      // The root is reused by cast rather than looked up; a root that is not a ConstraintLayout
      // throws ClassCastException, but only after the seven earlier lookups succeed.
      ConstraintLayout queueRoot = (ConstraintLayout) rootView;

      id = R.id.queue_status;
      FuzeTextView queueStatus = ViewBindings.findChildViewById(rootView, id);
      if (queueStatus == null) {
        break missingId;
      }

      id = R.id.queue_time_alert_icon;
      ImageView queueTimeAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (queueTimeAlertIcon == null) {
        break missingId;
      }

      id = R.id.queue_time_alert_wrapper;
      LinearLayout queueTimeAlertWrapper = ViewBindings.findChildViewById(rootView, id);
      if (queueTimeAlertWrapper == null) {
        break missingId;
      }

      id = R.id.status_time;
      Chronometer statusTime = ViewBindings.findChildViewById(rootView, id);
      if (statusTime == null) {
        break missingId;
      }

      return new ContactcenterAgentQueueItemBinding((ConstraintLayout) rootView, callerName,
          callerNumber, extension, guideline, queueCalls, queueName, queueReason, queueRoot,
          queueStatus, queueTimeAlertIcon, queueTimeAlertWrapper, statusTime);
    }
    // This line is only reached through a break, so id still holds the id whose lookup returned
    // null; a missing status_time gives a name of the form package:id/status_time.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than by returning null, so no caller ever
    // holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
