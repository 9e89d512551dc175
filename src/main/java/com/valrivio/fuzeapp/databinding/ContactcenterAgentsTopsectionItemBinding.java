/*
 * Wraps one inflated contactcenter_agents_topsection_item layout, a LinearLayout holding two
 * FuzeAppCompatTextView children, title and value, so callers reach them as fields instead of
 * looking them up by ID. Both inflate overloads load the layout and hand its root to bind, which
 * finds each child once before building the instance through the private constructor.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeAppCompatTextView;

public final class ContactcenterAgentsTopsectionItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeAppCompatTextView title;

  @NonNull
  public final FuzeAppCompatTextView value;

  private ContactcenterAgentsTopsectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeAppCompatTextView title, @NonNull FuzeAppCompatTextView value) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactcenterAgentsTopsectionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterAgentsTopsectionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets it supply layout parameters; attaching
    // happens separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.contactcenter_agents_topsection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterAgentsTopsectionItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the missing
    // view; if title is found but value is not, the message ends with the resource name of
    // R.id.value.
    missingId: {
      id = R.id.title;
      FuzeAppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      FuzeAppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout.
      return new ContactcenterAgentsTopsectionItemBinding((LinearLayout) rootView, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
