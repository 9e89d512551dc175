/*
 * Binds the contactcenter_your_agents_empty_fragment layout, a ConstraintLayout holding two text
 * views and an image. Either inflate overload creates the tree and hands its root to bind. bind
 * requires all three children and throws a NullPointerException naming the first one it cannot
 * find. The your-agents fragment binding also reaches this bind, applying it to the view found
 * under empty_screen.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class ContactcenterYourAgentsEmptyFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain TextView; the assignment in bind throws ClassCastException if the view under
   * this id is not one.
   */
  public final TextView agentsSubtitle;

  public final TextView agentsTitle;

  public final ImageView image;

  private ContactcenterYourAgentsEmptyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agentsSubtitle, @NonNull TextView agentsTitle, @NonNull ImageView image) {
    this.rootView = rootView;
    this.agentsSubtitle = agentsSubtitle;
    this.agentsTitle = agentsTitle;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactcenterYourAgentsEmptyFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterYourAgentsEmptyFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the new root. Attaching happens next and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contactcenter_your_agents_empty_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterYourAgentsEmptyFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.agents_subtitle;
      TextView agentsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (agentsSubtitle == null) {
        break missingId;
      }

      id = R.id.agents_title;
      TextView agentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (agentsTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when all three lookups found views. The cast requires a ConstraintLayout
      // root.
      return new ContactcenterYourAgentsEmptyFragmentBinding((ConstraintLayout) rootView,
          agentsSubtitle, agentsTitle, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
