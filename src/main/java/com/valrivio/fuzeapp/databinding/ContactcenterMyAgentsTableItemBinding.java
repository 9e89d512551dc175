/*
 * Binds the views of the my-agents table row layout to typed fields, so callers reach each child
 * without repeated lookups. Either inflate overload builds the row from
 * R.layout.contactcenter_my_agents_table_item and hands its root to bind. bind looks up
 * twenty-five child views by id in a fixed order and passes them to the private constructor.
 * Because only bind creates instances, every public field of a returned binding holds a found,
 * non-null view. A layout that lacks any of these ids, or whose root is not a LinearLayout, makes
 * bind throw instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ContactcenterMyAgentsTableItemBinding implements ViewBinding {
  /**
   * Top view of the inflated row, kept private and handed out through getRoot; bind fills it by
   * casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView actionSignIn;

  @NonNull
  public final FuzeTextView agentCalls;

  @NonNull
  public final FuzeTextView agentDescription;

  @NonNull
  public final FuzeTextView agentName;

  @NonNull
  public final FuzeTextView agentReason;

  /**
   * A ConstraintLayout found by id among the root's descendants; the lookup helper starts at the
   * root's children, so this is never the root itself.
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

  @NonNull
  public final FuzeTextView callerQueue;

  /**
   * A ConstraintLayout Group: setting its visibility applies to all views the layout lists in it,
   * so those views are shown or hidden together through this one field.
   */
  @NonNull
  public final Group chatGroup;

  /**
   * A Guideline is an invisible positioning helper of ConstraintLayout; it is bound like any other
   * view and must still exist in the layout, or bind throws.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconChat;

  @NonNull
  public final ImageView iconMonitor;

  /**
   * Another Group, used the same way as chatGroup: one visibility change covers every view it
   * references.
   */
  @NonNull
  public final Group monitorGroup;

  @NonNull
  public final LinearLayout queuesList;

  @NonNull
  public final ImageView recordingStatus;

  @NonNull
  public final FuzeTextView recordingStatusText;

  /**
   * A Chronometer counts up from its base time only after start is called; until the caller sets
   * the base and starts it, no elapsed time is shown.
   */
  @NonNull
  public final Chronometer statusTime;

  @NonNull
  public final FuzeTextView textChat;

  @NonNull
  public final FuzeTextView textMonitor;

  @NonNull
  public final ImageView toggleQueues;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null; the
   * parameter order must stay in step with the call at the end of bind.
   */
  private ContactcenterMyAgentsTableItemBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView actionSignIn, @NonNull FuzeTextView agentCalls,
      @NonNull FuzeTextView agentDescription, @NonNull FuzeTextView agentName,
      @NonNull FuzeTextView agentReason, @NonNull ConstraintLayout agentRoot,
      @NonNull FuzeTextView agentStatus, @NonNull ImageView agentTimeAlertIcon,
      @NonNull LinearLayout agentTimeAlertWrapper, @NonNull ImageView avatar,
      @NonNull FuzeTextView callerName, @NonNull FuzeTextView callerNumber,
      @NonNull FuzeTextView callerQueue, @NonNull Group chatGroup, @NonNull Guideline guideline,
      @NonNull ImageView iconChat, @NonNull ImageView iconMonitor, @NonNull Group monitorGroup,
      @NonNull LinearLayout queuesList, @NonNull ImageView recordingStatus,
      @NonNull FuzeTextView recordingStatusText, @NonNull Chronometer statusTime,
      @NonNull FuzeTextView textChat, @NonNull FuzeTextView textMonitor,
      @NonNull ImageView toggleQueues) {
    this.rootView = rootView;
    this.actionSignIn = actionSignIn;
    this.agentCalls = agentCalls;
    this.agentDescription = agentDescription;
    this.agentName = agentName;
    this.agentReason = agentReason;
    this.agentRoot = agentRoot;
    this.agentStatus = agentStatus;
    this.agentTimeAlertIcon = agentTimeAlertIcon;
    this.agentTimeAlertWrapper = agentTimeAlertWrapper;
    this.avatar = avatar;
    this.callerName = callerName;
    this.callerNumber = callerNumber;
    this.callerQueue = callerQueue;
    this.chatGroup = chatGroup;
    this.guideline = guideline;
    this.iconChat = iconChat;
    this.iconMonitor = iconMonitor;
    this.monitorGroup = monitorGroup;
    this.queuesList = queuesList;
    this.recordingStatus = recordingStatus;
    this.recordingStatusText = recordingStatusText;
    this.statusTime = statusTime;
    this.textChat = textChat;
    this.textMonitor = textMonitor;
    this.toggleQueues = toggleQueues;
  }

  /**
   * Returns the row's top LinearLayout, which is the view to add to a list or container when
   * inflate was called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ContactcenterMyAgentsTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets matching layout params; attaching
   * is done by hand afterwards because inflating with attach set to true returns the parent
   * instead of the new root, and bind needs the row's own root. When attachToParent is true,
   * parent must be non-null.
   */
  @NonNull
  public static ContactcenterMyAgentsTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contactcenter_my_agents_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first miss. For example, if agent_reason is
   * absent, agent_calls through agent_name are found, the fifth lookup returns null, and only
   * agent_reason is reported; later ids are never checked.
   */
  @NonNull
  public static ContactcenterMyAgentsTableItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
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

      id = R.id.agent_description;
      FuzeTextView agentDescription = ViewBindings.findChildViewById(rootView, id);
      if (agentDescription == null) {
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

      id = R.id.agent_root;
      ConstraintLayout agentRoot = ViewBindings.findChildViewById(rootView, id);
      if (agentRoot == null) {
        break missingId;
      }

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

      id = R.id.caller_queue;
      FuzeTextView callerQueue = ViewBindings.findChildViewById(rootView, id);
      if (callerQueue == null) {
        break missingId;
      }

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

      id = R.id.queues_list;
      LinearLayout queuesList = ViewBindings.findChildViewById(rootView, id);
      if (queuesList == null) {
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

      id = R.id.toggle_queues;
      ImageView toggleQueues = ViewBindings.findChildViewById(rootView, id);
      if (toggleQueues == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout; that happens
      // only after all twenty-five lookups have passed.
      return new ContactcenterMyAgentsTableItemBinding((LinearLayout) rootView, actionSignIn,
          agentCalls, agentDescription, agentName, agentReason, agentRoot, agentStatus,
          agentTimeAlertIcon, agentTimeAlertWrapper, avatar, callerName, callerNumber, callerQueue,
          chatGroup, guideline, iconChat, iconMonitor, monitorGroup, queuesList, recordingStatus,
          recordingStatusText, statusTime, textChat, textMonitor, toggleQueues);
    }
    // getResourceName turns the kept id into a full name of the form package:id/entry. If
    // toggle_queues was the missing view, for example, the message ends with id/toggle_queues.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
