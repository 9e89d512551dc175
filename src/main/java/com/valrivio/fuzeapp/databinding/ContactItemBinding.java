/*
 * Binds the contact_item row layout: a LinearLayoutCompat root with a call button and four
 * included layouts exposed as nested bindings. Both inflate overloads route through bind. It
 * checks call_btn, group_textview, list_image, subtitle_textview and title_textview in that order,
 * binds each included layout as soon as it is found, and throws on the first id that is missing.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class ContactItemBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView callBtn;

  public final GroupTextviewBinding groupTextview;

  /**
   * Not a child lookup: bind sets this to the root itself, so it is the same object getRoot
   * returns.
   */
  public final LinearLayoutCompat inboxItemContainer;

  public final AvatarPresenceBinding listImage;

  public final SubtitleTextviewBinding subtitleTextview;

  public final TitleTextviewBinding titleTextview;

  private ContactItemBinding(LinearLayoutCompat rootView,
      AppCompatImageView callBtn, GroupTextviewBinding groupTextview,
      LinearLayoutCompat inboxItemContainer, AvatarPresenceBinding listImage,
      SubtitleTextviewBinding subtitleTextview,
      TitleTextviewBinding titleTextview) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.groupTextview = groupTextview;
    this.inboxItemContainer = inboxItemContainer;
    this.listImage = listImage;
    this.subtitleTextview = subtitleTextview;
    this.titleTextview = titleTextview;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ContactItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Passing false keeps the return value as the new root
    // for bind, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactItemBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.call_btn;
      // The lookup is generic, so a view of another type under call_btn fails this assignment with
      // ClassCastException instead of the missing-view error.
      AppCompatImageView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.group_textview;
      View groupTextview = ViewBindings.findChildViewById(rootView, id);
      if (groupTextview == null) {
        break missingId;
      }
      GroupTextviewBinding binding_groupTextview = GroupTextviewBinding.bind(groupTextview);

      // Taken from rootView with no id check, so a root that is not a LinearLayoutCompat fails
      // here with ClassCastException before list_image is looked up.
      LinearLayoutCompat inboxItemContainer = (LinearLayoutCompat) rootView;

      id = R.id.list_image;
      View listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }
      AvatarPresenceBinding binding_listImage = AvatarPresenceBinding.bind(listImage);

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

      return new ContactItemBinding((LinearLayoutCompat) rootView, callBtn, binding_groupTextview,
          inboxItemContainer, binding_listImage, binding_subtitleTextview, binding_titleTextview);
    }
    // id holds the first lookup that came back null. For example, with call_btn and group_textview
    // found but list_image absent, the message names list_image and the two later ids go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
