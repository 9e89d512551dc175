/*
 * Wraps the meetings_item_header layout, a LinearLayout holding a single header title text view.
 * inflate inflates detached, adds the root to the parent if asked and calls bind, which requires
 * the title and throws a NullPointerException naming its ID when it is missing.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MeetingsItemHeaderBinding {
  private final LinearLayout rootView;

  public final FuzeTextView headerTitle;

  private MeetingsItemHeaderBinding(LinearLayout rootView, FuzeTextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MeetingsItemHeaderBinding inflate(LayoutInflater inflater) {
    // With no parent the header's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  public static MeetingsItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached; attaching is left to the addView below, which throws if the parent is
    // null.
    View root = inflater.inflate(R.layout.meetings_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeetingsItemHeaderBinding bind(View rootView) {
    // With only one view to find, the check is done inline instead of with a labeled block.
    int id = R.id.header_title;
    FuzeTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
    if (headerTitle == null) {
      // Turns the ID into its name, package:id/entry, for the error message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new MeetingsItemHeaderBinding((LinearLayout) rootView, headerTitle);
  }
}
