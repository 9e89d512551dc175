/*
 * Binds the contact_item_simple layout, whose LinearLayout root holds two FuzeTextView labels and
 * two ImageViews, all plain views with no nested bindings. bind takes the root as the container,
 * then finds displayname_tpntextview, message_tpntextview, profile_picture and select_image in
 * order, throwing on the first that is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ContactItemSimpleBinding {
  private final LinearLayout rootView;

  /**
   * The root itself, assigned in bind without a lookup, so getRoot returns the same object.
   */
  public final LinearLayout contactItemContainer;

  public final FuzeTextView displaynameTpntextview;

  public final FuzeTextView messageTpntextview;

  public final ImageView profilePicture;

  public final ImageView selectImage;

  private ContactItemSimpleBinding(LinearLayout rootView,
      LinearLayout contactItemContainer, FuzeTextView displaynameTpntextview,
      FuzeTextView messageTpntextview, ImageView profilePicture,
      ImageView selectImage) {
    this.rootView = rootView;
    this.contactItemContainer = contactItemContainer;
    this.displaynameTpntextview = displaynameTpntextview;
    this.messageTpntextview = messageTpntextview;
    this.profilePicture = profilePicture;
    this.selectImage = selectImage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContactItemSimpleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactItemSimpleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the new root and not the parent. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.contact_item_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactItemSimpleBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      LinearLayout contactItemContainer = (LinearLayout) rootView;

      id = R.id.displayname_tpntextview;
      // Each lookup here is typed by its target, so a view of another class under one of these ids
      // throws ClassCastException rather than reaching the break.
      FuzeTextView displaynameTpntextview = ViewBindings.findChildViewById(rootView, id);
      if (displaynameTpntextview == null) {
        break missingId;
      }

      id = R.id.message_tpntextview;
      FuzeTextView messageTpntextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTpntextview == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.select_image;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      return new ContactItemSimpleBinding((LinearLayout) rootView, contactItemContainer,
          displaynameTpntextview, messageTpntextview, profilePicture, selectImage);
    }
    // Reached only by a break. For example, if the two text views and profile_picture are found
    // but select_image is not, id still equals R.id.select_image and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
