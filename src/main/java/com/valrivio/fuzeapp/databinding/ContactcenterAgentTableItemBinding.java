/*
 * Holds typed references to the children of the contactcenter_agent_table_item layout, which has a
 * ConstraintLayout root. The children include agent text fields, caller details, an avatar,
 * recording status, a Chronometer, two ConstraintLayout Groups, a Guideline and an alert icon in a
 * LinearLayout wrapper. Both inflate methods funnel into bind, which resolves each child id in a
 * fixed order and builds the object through the private constructor only when all of them are
 * found. Twenty-one children are looked up; the twenty-second public reference, agentRoot, is the
 * root itself.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ContactcenterAgentTableItemBinding {
  /**
   * The root is private and exposed through getRoot and getRootView, which return this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuzeTextView actionSignIn;

  @NonNull
  public final FuzeTextView agentCalls;

  @NonNull
  public final FuzeTextView agentExtension;

  @NonNull
  public final FuzeTextView agentName;

  @NonNull
  public final FuzeTextView agentReason;

  /**
   * This is filled with the root view by cast in bind, so it and rootView always refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout agentRoot;

  @NonNull
  public final FuzeTextView agentStatus;

  @NonNull
  public final ImageView agentTimeAlertIcon;

  @NonNull
  public final LinearLayout agentTimeAlertWrapper;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FuzeTextView callerName;

  @NonNull
  public final FuzeTextView callerNumber;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references; here
   * it is required like any other child.
   */
  @NonNull
  public final Group chatGroup;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, but bind still fails
   * if it is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconChat;

  @NonNull
  public final ImageView iconMonitor;

  /**
   * A second Group, looked up by its own id; it is independent of chatGroup as far as this class
   * is concerned.
   */
  @NonNull
  public final Group monitorGroup;

  @NonNull
  public final ImageView recordingStatus;

  @NonNull
  public final FuzeTextView recordingStatusText;

  /**
   * A Chronometer shows time elapsed since its base; nothing in this class sets the base or starts
   * it, so that is left to the holder.
   */
  @NonNull
  public final Chronometer statusTime;

  @NonNull
  public final FuzeTextView textChat;

  @NonNull
  public final FuzeTextView textMonitor;

  /**
   * The constructor is private so that instances come only from bind, after every child has been
   * found non-null.
   */
  private ContactcenterAgentTableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuzeTextView actionSignIn, @NonNull FuzeTextView agentCalls,
      @NonNull FuzeTextView agentExtension, @NonNull FuzeTextView agentName,
      @NonNull FuzeTextView agentReason, @NonNull ConstraintLayout agentRoot,
      @NonNull FuzeTextView agentStatus, @NonNull ImageView agentTimeAlertIcon,
      @NonNull LinearLayout agentTimeAlertWrapper, @NonNull ImageView avatar,
      @NonNull FuzeTextView callerName, @NonNull FuzeTextView callerNumber, @NonNull Group chatGroup,
      @NonNull Guideline guideline, @NonNull ImageView iconChat, @NonNull ImageView iconMonitor,
      @NonNull Group monitorGroup, @NonNull ImageView recordingStatus,
      @NonNull FuzeTextView recordingStatusText, @NonNull Chronometer statusTime,
      @NonNull FuzeTextView textChat, @NonNull FuzeTextView textMonitor) {
    this.rootView = rootView;
    this.actionSignIn = actionSignIn;
    this.agentCalls = agentCalls;
    this.agentExtension = agentExtension;
    this.agentName = agentName;
    this.agentReason = agentReason;
    this.agentRoot = agentRoot;
    this.agentStatus = agentStatus;
    this.agentTimeAlertIcon = agentTimeAlertIcon;
    this.agentTimeAlertWrapper = agentTimeAlertWrapper;
    this.avatar = avatar;
    this.callerName = callerName;
    this.callerNumber = callerNumber;
    this.chatGroup = chatGroup;
    this.guideline = guideline;
    this.iconChat = iconChat;
    this.iconMonitor = iconMonitor;
    this.monitorGroup = monitorGroup;
    this.recordingStatus = recordingStatus;
    this.recordingStatusText = recordingStatusText;
    this.statusTime = statusTime;
    this.textChat = textChat;
    this.textMonitor = textMonitor;
  }

  /**
   * Exposes the root as a plain View through getRootView, so the same instance comes back either
   * way.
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
  public static ContactcenterAgentTableItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no parent layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterAgentTableItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches below, because attaching during
    // inflation would return the parent rather than the item root that bind has to inspect.
    View root = inflater.inflate(R.layout.contactcenter_agent_table_item, parent, false);
    // Passing true requires a non-null parent, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterAgentTableItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the code after this block with id still set to the failing id;
    // only a full pass reaches the return. With several views missing, only the earliest in this
    // order, starting at action_sign_in, is named.
    missingId: {
      id = R.id.action_sign_in;
      FuzeTextView actionSignIn = ViewBindings.findChildViewById(rootView, id);
      if (actionSignIn == null) {
        break missingId;
      }

      id = R.id.agent_calls;
      FuzeTextView agentCalls = ViewBindings.findChildViewById(rootView, id);
      if (agentCalls == null) {
        break missingId;
      }

      id = R.id.agent_extension;
      FuzeTextView agentExtension = ViewBindings.findChildViewById(rootView, id);
      if (agentExtension == null) {
        break missingId;
      }

      id = R.id.agent_name;
      FuzeTextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.agent_reason;
      FuzeTextView agentReason = ViewBindings.findChildViewById(rootView, id);
      if (agentReason == null) {
        break missingId;
      }

      // The root is cast instead of looked up; if it is not a ConstraintLayout, a
      // ClassCastException is raised, but only once the first five lookups have succeeded.
      ConstraintLayout agentRoot = (ConstraintLayout) rootView;

      id = R.id.agent_status;
      FuzeTextView agentStatus = ViewBindings.findChildViewById(rootView, id);
      if (agentStatus == null) {
        break missingId;
      }

      id = R.id.agent_time_alert_icon;
      ImageView agentTimeAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (agentTimeAlertIcon == null) {
        break missingId;
      }

      id = R.id.agent_time_alert_wrapper;
      LinearLayout agentTimeAlertWrapper = ViewBindings.findChildViewById(rootView, id);
      if (agentTimeAlertWrapper == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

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

      // Groups are found by id like ordinary views, so a layout that drops a Group also fails
      // binding.
      id = R.id.chat_group;
      Group chatGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatGroup == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon_chat;
      ImageView iconChat = ViewBindings.findChildViewById(rootView, id);
      if (iconChat == null) {
        break missingId;
      }

      id = R.id.icon_monitor;
      ImageView iconMonitor = ViewBindings.findChildViewById(rootView, id);
      if (iconMonitor == null) {
        break missingId;
      }

      id = R.id.monitor_group;
      Group monitorGroup = ViewBindings.findChildViewById(rootView, id);
      if (monitorGroup == null) {
        break missingId;
      }

      id = R.id.recording_status;
      ImageView recordingStatus = ViewBindings.findChildViewById(rootView, id);
      if (recordingStatus == null) {
        break missingId;
      }

      id = R.id.recording_status_text;
      FuzeTextView recordingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (recordingStatusText == null) {
        break missingId;
      }

      id = R.id.status_time;
      Chronometer statusTime = ViewBindings.findChildViewById(rootView, id);
      if (statusTime == null) {
        break missingId;
      }

      id = R.id.text_chat;
      FuzeTextView textChat = ViewBindings.findChildViewById(rootView, id);
      if (textChat == null) {
        break missingId;
      }

      id = R.id.text_monitor;
      FuzeTextView textMonitor = ViewBindings.findChildViewById(rootView, id);
      if (textMonitor == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, and it is the same object already
      // stored as agentRoot.
      return new ContactcenterAgentTableItemBinding((ConstraintLayout) rootView, actionSignIn,
          agentCalls, agentExtension, agentName, agentReason, agentRoot, agentStatus,
          agentTimeAlertIcon, agentTimeAlertWrapper, avatar, callerName, callerNumber, chatGroup,
          guideline, iconChat, iconMonitor, monitorGroup, recordingStatus, recordingStatusText,
          statusTime, textChat, textMonitor);
    }
    // This line is reached only by a break; for example, if text_monitor is absent,
    // getResourceName returns a name of the form package:id/text_monitor and the message ends with
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
