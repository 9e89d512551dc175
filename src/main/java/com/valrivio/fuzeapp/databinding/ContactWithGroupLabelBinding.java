/*
 * Binds the contact_with_group_label layout, a LinearLayoutCompat row whose four included layouts
 * are exposed as nested bindings. ContactGroupWithHeaderBinding binds this row for
 * contact_item_container, and it matches ContactItemBinding without the call button. bind looks up
 * group_textview, list_image, subtitle_textview and title_textview in order, binds each as soon as
 * it is found, and throws on the first that is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class ContactWithGroupLabelBinding {
  private final LinearLayoutCompat rootView;

  public final GroupTextviewBinding groupTextview;

  /**
   * The root itself: bind assigns it by cast rather than by id, so getRoot returns the same
   * object.
   */
  public final LinearLayoutCompat inboxItemContainer;

  public final AvatarPresenceBinding listImage;

  public final SubtitleTextviewBinding subtitleTextview;

  public final TitleTextviewBinding titleTextview;

  private ContactWithGroupLabelBinding(LinearLayoutCompat rootView,
      GroupTextviewBinding groupTextview,
      LinearLayoutCompat inboxItemContainer, AvatarPresenceBinding listImage,
      SubtitleTextviewBinding subtitleTextview,
      TitleTextviewBinding titleTextview) {
    this.rootView = rootView;
    this.groupTextview = groupTextview;
    this.inboxItemContainer = inboxItemContainer;
    this.listImage = listImage;
    this.subtitleTextview = subtitleTextview;
    this.titleTextview = titleTextview;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ContactWithGroupLabelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactWithGroupLabelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the new root, not the parent. attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.contact_with_group_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactWithGroupLabelBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.group_textview;
      View groupTextview = ViewBindings.findChildViewById(rootView, id);
      if (groupTextview == null) {
        break missingId;
      }
      GroupTextviewBinding binding_groupTextview = GroupTextviewBinding.bind(groupTextview);

      // This cast sits after the group_textview lookup. With a root of the wrong type, a missing
      // group_textview is reported first; otherwise ClassCastException is thrown here.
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

      return new ContactWithGroupLabelBinding((LinearLayoutCompat) rootView, binding_groupTextview,
          inboxItemContainer, binding_listImage, binding_subtitleTextview, binding_titleTextview);
    }
    // id is the lookup that returned null. For example, with group_textview and list_image found
    // but subtitle_textview missing, the message names subtitle_textview and title_textview is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
