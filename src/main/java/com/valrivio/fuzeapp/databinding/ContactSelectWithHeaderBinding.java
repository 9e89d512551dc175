/*
 * Binds the contact_select_with_header layout, exposing the LinearLayout root as
 * contactItemContainer and two divider views found by id. bind checks contact_row_divider before
 * groups_header_top_divider and throws naming the first missing one.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class ContactSelectWithHeaderBinding {
  private final LinearLayout rootView;

  /**
   * Same object as the root, because it is cast from rootView rather than looked up.
   */
  public final LinearLayout contactItemContainer;

  public final View contactRowDivider;

  public final View groupsHeaderTopDivider;

  private ContactSelectWithHeaderBinding(LinearLayout rootView,
      LinearLayout contactItemContainer, View contactRowDivider,
      View groupsHeaderTopDivider) {
    this.rootView = rootView;
    this.contactItemContainer = contactItemContainer;
    this.contactRowDivider = contactRowDivider;
    this.groupsHeaderTopDivider = groupsHeaderTopDivider;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContactSelectWithHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactSelectWithHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflated view is not attached here, so the call returns it rather than the parent.
    // Attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.contact_select_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactSelectWithHeaderBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      LinearLayout contactItemContainer = (LinearLayout) rootView;

      id = R.id.contact_row_divider;
      View contactRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactRowDivider == null) {
        break missingId;
      }

      id = R.id.groups_header_top_divider;
      View groupsHeaderTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupsHeaderTopDivider == null) {
        break missingId;
      }

      return new ContactSelectWithHeaderBinding((LinearLayout) rootView, contactItemContainer,
          contactRowDivider, groupsHeaderTopDivider);
    }
    // id names the lookup that failed. For example, a missing contact_row_divider is reported even
    // if groups_header_top_divider is also absent, since the search stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
