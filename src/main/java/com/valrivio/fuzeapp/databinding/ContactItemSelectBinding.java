/*
 * Binds the contact_item_select layout: a ConstraintLayout root with a selection ImageView and
 * three included layouts exposed as nested bindings. bind casts the root first, then looks up
 * list_image, select_image, subtitle_textview and title_textview in order, throwing on the first
 * that is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class ContactItemSelectBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, because bind assigns it from rootView rather than by id.
   */
  public final ConstraintLayout inboxItemContainer;

  public final AvatarPresenceBinding listImage;

  public final ImageView selectImage;

  public final SubtitleTextviewBinding subtitleTextview;

  public final TitleTextviewBinding titleTextview;

  private ContactItemSelectBinding(ConstraintLayout rootView,
      ConstraintLayout inboxItemContainer, AvatarPresenceBinding listImage,
      ImageView selectImage, SubtitleTextviewBinding subtitleTextview,
      TitleTextviewBinding titleTextview) {
    this.rootView = rootView;
    this.inboxItemContainer = inboxItemContainer;
    this.listImage = listImage;
    this.selectImage = selectImage;
    this.subtitleTextview = subtitleTextview;
    this.titleTextview = titleTextview;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContactItemSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactItemSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the new root. Attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactItemSelectBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any id is set, so a root of another type fails with
      // ClassCastException, never with the missing-view error.
      ConstraintLayout inboxItemContainer = (ConstraintLayout) rootView;

      id = R.id.list_image;
      View listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }
      AvatarPresenceBinding binding_listImage = AvatarPresenceBinding.bind(listImage);

      id = R.id.select_image;
      // Typed lookup: a view under select_image that is not an ImageView fails with
      // ClassCastException here.
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      View subtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextview == null) {
        break missingId;
      }
      SubtitleTextviewBinding binding_subtitleTextview = SubtitleTextviewBinding.bind(subtitleTextview);

      id = R.id.title_textview;
      View titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }
      TitleTextviewBinding binding_titleTextview = TitleTextviewBinding.bind(titleTextview);

      return new ContactItemSelectBinding((ConstraintLayout) rootView, inboxItemContainer,
          binding_listImage, selectImage, binding_subtitleTextview, binding_titleTextview);
    }
    // id is the failing lookup. For example, with list_image found but select_image missing, the
    // exception names select_image and the two text views are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
