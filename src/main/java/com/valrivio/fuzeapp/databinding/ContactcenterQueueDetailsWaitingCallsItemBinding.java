/*
 * Holds typed references to the views of one waiting-call row, looked up once from an inflated
 * view tree. Callers either inflate the row layout through one of the inflate methods, which
 * always end in bind, or pass an already inflated root straight to bind. bind finds seven child
 * views by id and stores them, with the root cast to RelativeLayout, in one holder whose fields
 * never change afterward. A missing view stops construction with an exception naming it, so a
 * partly filled binding is never returned.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ContactcenterQueueDetailsWaitingCallsItemBinding {
  /**
   * The inflated row itself, reachable only through getRoot. It is always the same object that was
   * passed to bind.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout callerAnswer;

  /**
   * Caller's name
   */
  @NonNull
  public final FuzeTextView callerName;

  /**
   * Caller's number
   */
  @NonNull
  public final FuzeTextView callerNumber;

  @NonNull
  public final RelativeLayout callerTransfer;

  /**
   * Caller's timer
   */
  @NonNull
  public final Chronometer callerWaittime;

  @NonNull
  public final ImageView waittimeAlertIcon;

  @NonNull
  public final LinearLayout waittimeAlertWrapper;

  /**
   * Private, so instances come only from bind, which ensures every argument is a non-null view
   * found under the root.
   */
  private ContactcenterQueueDetailsWaitingCallsItemBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout callerAnswer, @NonNull FuzeTextView callerName,
      @NonNull FuzeTextView callerNumber, @NonNull RelativeLayout callerTransfer,
      @NonNull Chronometer callerWaittime, @NonNull ImageView waittimeAlertIcon,
      @NonNull LinearLayout waittimeAlertWrapper) {
    this.root = root;
    this.callerAnswer = callerAnswer;
    this.callerName = callerName;
    this.callerNumber = callerNumber;
    this.callerTransfer = callerTransfer;
    this.callerWaittime = callerWaittime;
    this.waittimeAlertIcon = waittimeAlertIcon;
    this.waittimeAlertWrapper = waittimeAlertWrapper;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  public static ContactcenterQueueDetailsWaitingCallsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below while id still holds the id that failed. Views are checked in the order written,
    // so if both caller_name and caller_transfer were absent, only caller_name would be reported.
    missingId: {
      id = R.id.caller_answer;
      RelativeLayout callerAnswer = ViewBindings.findChildViewById(rootView, R.id.caller_answer);
      if (callerAnswer == null) {
        break missingId;
      }

      id = R.id.caller_name;
      FuzeTextView callerName = ViewBindings.findChildViewById(rootView, R.id.caller_name);
      if (callerName == null) {
        break missingId;
      }

      id = R.id.caller_number;
      FuzeTextView callerNumber = ViewBindings.findChildViewById(rootView, R.id.caller_number);
      if (callerNumber == null) {
        break missingId;
      }

      id = R.id.caller_transfer;
      RelativeLayout callerTransfer = ViewBindings.findChildViewById(rootView, R.id.caller_transfer);
      if (callerTransfer == null) {
        break missingId;
      }

      id = R.id.caller_waittime;
      Chronometer callerWaittime = ViewBindings.findChildViewById(rootView, R.id.caller_waittime);
      if (callerWaittime == null) {
        break missingId;
      }

      id = R.id.waittime_alert_icon;
      ImageView waittimeAlertIcon = ViewBindings.findChildViewById(rootView, R.id.waittime_alert_icon);
      if (waittimeAlertIcon == null) {
        break missingId;
      }

      id = R.id.waittime_alert_wrapper;
      LinearLayout waittimeAlertWrapper = ViewBindings.findChildViewById(rootView, R.id.waittime_alert_wrapper);
      if (waittimeAlertWrapper == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new ContactcenterQueueDetailsWaitingCallsItemBinding((RelativeLayout) rootView,
          callerAnswer, callerName, callerNumber, callerTransfer, callerWaittime, waittimeAlertIcon,
          waittimeAlertWrapper);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the view, for example ending in
    // id/caller_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContactcenterQueueDetailsWaitingCallsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row stays detached and its root layout attributes have no
    // container to build parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterQueueDetailsWaitingCallsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching is
    // always done separately below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.contactcenter_queue_details_waiting_calls_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
