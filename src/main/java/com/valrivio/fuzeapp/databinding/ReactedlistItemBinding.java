/*
 * Wraps the reactedlist_item layout, a RelativeLayout holding two text views and a view with id
 * selected. inflate creates the tree, and bind resolves the three children by id. bind throws
 * NullPointerException with the resource name of the first one absent; otherwise it returns a
 * binding whose fields point at those views.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class ReactedlistItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuzeTextView count;

  @NonNull
  public final FuzeTextView reaction;

  /**
   * Typed only as View, so any widget with id selected passes the lookup; callers get no
   * widget-specific methods from this field.
   */
  @NonNull
  public final View selected;

  private ReactedlistItemBinding(@NonNull RelativeLayout rootView, @NonNull FuzeTextView count,
      @NonNull FuzeTextView reaction, @NonNull View selected) {
    this.rootView = rootView;
    this.count = count;
    this.reaction = reaction;
    this.selected = selected;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactedlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactedlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reactedlist_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactedlistItemBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.count;
      FuzeTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.reaction;
      FuzeTextView reaction = ViewBindings.findChildViewById(rootView, id);
      if (reaction == null) {
        break missingId;
      }

      id = R.id.selected;
      View selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      return new ReactedlistItemBinding((RelativeLayout) rootView, count, reaction, selected);
    }
    // Reached only by a break; id then holds the id of the failed lookup, e.g. R.id.reaction when
    // count was found but reaction was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
