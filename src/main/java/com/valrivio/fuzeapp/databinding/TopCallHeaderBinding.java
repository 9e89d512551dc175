/*
 * Gives typed access to the top_call_header layout, a LinearLayout holding a back button, a
 * call_network text, a call status container and escalation_toolbar_left_part. inflate builds the
 * layout and passes its root to bind, which also takes a root inflated elsewhere. bind looks up
 * four children by id in order and throws on the first missing one. It then takes the root itself
 * as topCallHeader.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class TopCallHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FuzeTextView callNetwork;

  @NonNull
  public final FrameLayout callStatusContainer;

  @NonNull
  public final LinearLayout escalationToolbarLeftPart;

  /**
   * Same object as getRoot(); bind takes it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout topCallHeader;

  private TopCallHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull FuzeTextView callNetwork, @NonNull FrameLayout callStatusContainer,
      @NonNull LinearLayout escalationToolbarLeftPart, @NonNull LinearLayout topCallHeader) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.callNetwork = callNetwork;
    this.callStatusContainer = callStatusContainer;
    this.escalationToolbarLeftPart = escalationToolbarLeftPart;
    this.topCallHeader = topCallHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopCallHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopCallHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root for bind. Attaching is
    // done by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.top_call_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopCallHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.call_network;
      FuzeTextView callNetwork = ViewBindings.findChildViewById(rootView, id);
      if (callNetwork == null) {
        break missingId;
      }

      id = R.id.call_status_container;
      FrameLayout callStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (callStatusContainer == null) {
        break missingId;
      }

      id = R.id.escalation_toolbar_left_part;
      LinearLayout escalationToolbarLeftPart = ViewBindings.findChildViewById(rootView, id);
      if (escalationToolbarLeftPart == null) {
        break missingId;
      }

      // Not looked up: the root is cast, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout topCallHeader = (LinearLayout) rootView;

      return new TopCallHeaderBinding((LinearLayout) rootView, backButton, callNetwork,
          callStatusContainer, escalationToolbarLeftPart, topCallHeader);
    }
    // id holds the failing id. If backButton is found but call_network is not, the message names
    // call_network and the two later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
