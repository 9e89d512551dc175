/*
 * Binds the contact_group_with_header layout: a LinearLayout root holding a spacer view and two
 * included layouts, which are exposed as nested bindings. Both inflate overloads end in bind,
 * which looks up each required child by id in a fixed order and throws on the first one that is
 * absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class ContactGroupWithHeaderBinding {
  private final LinearLayout rootView;

  public final View contactExtraSpace;

  /**
   * Built by ContactWithGroupLabelBinding.bind from the child with id contact_item_container. If a
   * view inside that child is missing, that call throws with its own message.
   */
  public final ContactWithGroupLabelBinding contactItemContainer;

  public final ContactStickyHeaderBinding contactStickyHeader;

  private ContactGroupWithHeaderBinding(LinearLayout rootView,
      View contactExtraSpace, ContactWithGroupLabelBinding contactItemContainer,
      ContactStickyHeaderBinding contactStickyHeader) {
    this.rootView = rootView;
    this.contactExtraSpace = contactExtraSpace;
    this.contactItemContainer = contactItemContainer;
    this.contactStickyHeader = contactStickyHeader;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContactGroupWithHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactGroupWithHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than the parent, and bind needs the
    // new root. Attaching is done by hand, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_group_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactGroupWithHeaderBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contact_extra_space;
      View contactExtraSpace = ViewBindings.findChildViewById(rootView, id);
      if (contactExtraSpace == null) {
        break missingId;
      }

      id = R.id.contact_item_container;
      View contactItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactItemContainer == null) {
        break missingId;
      }
      ContactWithGroupLabelBinding binding_contactItemContainer = ContactWithGroupLabelBinding.bind(contactItemContainer);

      id = R.id.contact_sticky_header;
      View contactStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactStickyHeader == null) {
        break missingId;
      }
      ContactStickyHeaderBinding binding_contactStickyHeader = ContactStickyHeaderBinding.bind(contactStickyHeader);

      return new ContactGroupWithHeaderBinding((LinearLayout) rootView, contactExtraSpace,
          binding_contactItemContainer, binding_contactStickyHeader);
    }
    // Reached only by a break, with id still holding the lookup that failed. For example, if
    // contact_extra_space is present but contact_item_container is not, the message names
    // contact_item_container and contact_sticky_header is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
