/*
 * Binds the toolbar_hamburger_presence layout, a LinearLayout that itself serves as the drawer
 * button and holds a presence image. bind reuses the root as toolbarBoardDrawerButton and looks up
 * only the presence image by id. It throws with that id's resource name if the image is absent.
 * Both inflate overloads go through bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class ToolbarHamburgerPresenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind sets it from the root cast, not from an id lookup.
   */
  @NonNull
  public final LinearLayout toolbarBoardDrawerButton;

  @NonNull
  public final ImageView toolbarPresence;

  private ToolbarHamburgerPresenceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toolbarBoardDrawerButton, @NonNull ImageView toolbarPresence) {
    this.rootView = rootView;
    this.toolbarBoardDrawerButton = toolbarBoardDrawerButton;
    this.toolbarPresence = toolbarPresence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHamburgerPresenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHamburgerPresenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false means parent is used only for layout params.
    // Attaching is left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_hamburger_presence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHamburgerPresenceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout toolbarBoardDrawerButton = (LinearLayout) rootView;

      // This is the only id lookup, so a failure message can only name toolbar_presence.
      id = R.id.toolbar_presence;
      ImageView toolbarPresence = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPresence == null) {
        break missingId;
      }

      return new ToolbarHamburgerPresenceBinding((LinearLayout) rootView,
          toolbarBoardDrawerButton, toolbarPresence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
