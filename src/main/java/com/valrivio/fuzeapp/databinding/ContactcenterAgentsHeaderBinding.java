/*
 * Holds typed references to the views of the contactcenter_agents_header layout: a LinearLayout
 * root with four text toggles, two of which have a FrameLayout container bound alongside them.
 * Callers obtain an instance from either inflate method or from bind on an existing root. Every
 * path goes through bind, which resolves each id in order and calls the private constructor only
 * when none is missing. A missing id ends binding with an exception naming that id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ContactcenterAgentsHeaderBinding {
  /**
   * The root is private and returned, as the same object, by both getRoot and getRootView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView agentToggle;

  @NonNull
  public final FuzeTextView callerToggle;

  @NonNull
  public final FuzeTextView callsToggle;

  @NonNull
  public final FrameLayout callsToggleContainer;

  @NonNull
  public final FuzeTextView statusToggle;

  @NonNull
  public final FrameLayout statusToggleContainer;

  /**
   * The constructor is private; bind is the only caller, and it passes references that have each
   * been checked for null.
   */
  private ContactcenterAgentsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView agentToggle, @NonNull FuzeTextView callerToggle,
      @NonNull FuzeTextView callsToggle, @NonNull FrameLayout callsToggleContainer,
      @NonNull FuzeTextView statusToggle, @NonNull FrameLayout statusToggleContainer) {
    this.rootView = rootView;
    this.agentToggle = agentToggle;
    this.callerToggle = callerToggle;
    this.callsToggle = callsToggle;
    this.callsToggleContainer = callsToggleContainer;
    this.statusToggle = statusToggle;
    this.statusToggleContainer = statusToggleContainer;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ContactcenterAgentsHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterAgentsHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so that the inflater returns the header root rather
    // than the parent; attaching is handled next.
    View root = inflater.inflate(R.layout.contactcenter_agents_header, parent, false);
    // When this flag is true, parent must not be null, since addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterAgentsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks here with id holding that view's id; only when all six
    // succeed does control reach the return.
    missingId: {
      id = R.id.agent_toggle;
      FuzeTextView agentToggle = ViewBindings.findChildViewById(rootView, id);
      if (agentToggle == null) {
        break missingId;
      }

      id = R.id.caller_toggle;
      FuzeTextView callerToggle = ViewBindings.findChildViewById(rootView, id);
      if (callerToggle == null) {
        break missingId;
      }

      id = R.id.calls_toggle;
      FuzeTextView callsToggle = ViewBindings.findChildViewById(rootView, id);
      if (callsToggle == null) {
        break missingId;
      }

      // The containers are required in their own right, so removing one from the layout breaks
      // binding even if its toggle remains.
      id = R.id.calls_toggle_container;
      FrameLayout callsToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (callsToggleContainer == null) {
        break missingId;
      }

      id = R.id.status_toggle;
      FuzeTextView statusToggle = ViewBindings.findChildViewById(rootView, id);
      if (statusToggle == null) {
        break missingId;
      }

      id = R.id.status_toggle_container;
      FrameLayout statusToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusToggleContainer == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed; a root that is not a LinearLayout
      // then throws ClassCastException.
      return new ContactcenterAgentsHeaderBinding((LinearLayout) rootView, agentToggle, callerToggle,
          callsToggle, callsToggleContainer, statusToggle, statusToggleContainer);
    }
    // If calls_toggle is missing, for example, the message ends with a name of the form
    // package:id/calls_toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
