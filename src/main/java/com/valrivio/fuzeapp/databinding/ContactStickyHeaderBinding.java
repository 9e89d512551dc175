/*
 * Binds the contact_sticky_header layout: a LinearLayout root with a FuzeTextView label and three
 * divider views, all found by id with no nested bindings. ContactGroupWithHeaderBinding builds one
 * of these through bind for its included header. bind looks up contactSortSticky,
 * contactsGroupDivider, groups_header_bottom_divider and groups_header_top_divider in order and
 * throws on the first that is missing.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ContactStickyHeaderBinding {
  private final LinearLayout rootView;

  public final FuzeTextView contactSortSticky;

  public final View contactsGroupDivider;

  public final View groupsHeaderBottomDivider;

  public final View groupsHeaderTopDivider;

  private ContactStickyHeaderBinding(LinearLayout rootView,
      FuzeTextView contactSortSticky, View contactsGroupDivider,
      View groupsHeaderBottomDivider, View groupsHeaderTopDivider) {
    this.rootView = rootView;
    this.contactSortSticky = contactSortSticky;
    this.contactsGroupDivider = contactsGroupDivider;
    this.groupsHeaderBottomDivider = groupsHeaderBottomDivider;
    this.groupsHeaderTopDivider = groupsHeaderTopDivider;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContactStickyHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactStickyHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root for bind. Attaching is then manual, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactStickyHeaderBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contactSortSticky;
      // Typed lookup: a view under contactSortSticky that is not a FuzeTextView throws
      // ClassCastException here.
      FuzeTextView contactSortSticky = ViewBindings.findChildViewById(rootView, id);
      if (contactSortSticky == null) {
        break missingId;
      }

      id = R.id.contactsGroupDivider;
      View contactsGroupDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactsGroupDivider == null) {
        break missingId;
      }

      id = R.id.groups_header_bottom_divider;
      View groupsHeaderBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupsHeaderBottomDivider == null) {
        break missingId;
      }

      id = R.id.groups_header_top_divider;
      View groupsHeaderTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupsHeaderTopDivider == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a wrong root type surfaces
      // after the child checks.
      return new ContactStickyHeaderBinding((LinearLayout) rootView, contactSortSticky,
          contactsGroupDivider, groupsHeaderBottomDivider, groupsHeaderTopDivider);
    }
    // For example, with the label and contactsGroupDivider found but groups_header_bottom_divider
    // absent, id still holds that id and the top divider is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
