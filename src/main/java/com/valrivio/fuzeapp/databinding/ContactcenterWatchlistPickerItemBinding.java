/*
 * Binds one row of the contactcenter_watchlist_picker_item layout: an avatar image, name,
 * description and action texts, and a guideline, all under a ConstraintLayout root. inflate builds
 * the row and passes its root to bind. bind searches for the five children in declaration order
 * and stops at the first absent one with a NullPointerException naming its resource. The resulting
 * object holds only final references to that row's views, so a binding serves only the row it was
 * built from.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ContactcenterWatchlistPickerItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FuzeTextView action;

  public final FuzeTextView agentDescription;

  public final FuzeTextView agentName;

  public final ImageView avatar;

  /**
   * A Guideline is a ConstraintLayout helper for positioning other views. It is still required
   * here, so bind fails if the layout lacks it.
   */
  public final Guideline guideline;

  private ContactcenterWatchlistPickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuzeTextView action, @NonNull FuzeTextView agentDescription,
      @NonNull FuzeTextView agentName, @NonNull ImageView avatar, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.action = action;
    this.agentDescription = agentDescription;
    this.agentName = agentName;
    this.avatar = avatar;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactcenterWatchlistPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterWatchlistPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params suited to it, while attachToRoot
    // false keeps the returned view as the row itself. addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.contactcenter_watchlist_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterWatchlistPickerItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.action;
      FuzeTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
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

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ContactcenterWatchlistPickerItemBinding((ConstraintLayout) rootView, action,
          agentDescription, agentName, avatar, guideline);
    }
    // If, say, avatar is the first null lookup, id is R.id.avatar here and the guideline is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
