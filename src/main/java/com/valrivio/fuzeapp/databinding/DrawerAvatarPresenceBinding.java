/*
 * Binds the drawer_avatar_presence layout, a ConstraintLayout holding four ImageView children with
 * the ids change_avatar, presence_circle_bg, presence_imageview and profile_picture. inflate
 * builds the tree and passes its root to bind. bind looks up all four in that order and throws,
 * naming the first one missing. Once built, every field is non-null.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class DrawerAvatarPresenceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changeAvatar;

  @NonNull
  public final ImageView presenceCircleBg;

  @NonNull
  public final ImageView presenceImageview;

  @NonNull
  public final ImageView profilePicture;

  private DrawerAvatarPresenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView changeAvatar, @NonNull ImageView presenceCircleBg,
      @NonNull ImageView presenceImageview, @NonNull ImageView profilePicture) {
    this.rootView = rootView;
    this.changeAvatar = changeAvatar;
    this.presenceCircleBg = presenceCircleBg;
    this.presenceImageview = presenceImageview;
    this.profilePicture = profilePicture;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerAvatarPresenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerAvatarPresenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout params, and addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.drawer_avatar_presence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerAvatarPresenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // All four ids are required, and id is overwritten before each lookup. After a break it names
    // exactly the view that was not found: for example presence_imageview, if the first two exist
    // and it does not.
    missingId: {
      id = R.id.change_avatar;
      ImageView changeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatar == null) {
        break missingId;
      }

      id = R.id.presence_circle_bg;
      ImageView presenceCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (presenceCircleBg == null) {
        break missingId;
      }

      id = R.id.presence_imageview;
      ImageView presenceImageview = ViewBindings.findChildViewById(rootView, id);
      if (presenceImageview == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      // The root cast comes after all lookups succeed, so a missing child is reported before a
      // root that is not a ConstraintLayout.
      return new DrawerAvatarPresenceBinding((ConstraintLayout) rootView, changeAvatar,
          presenceCircleBg, presenceImageview, profilePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
