/*
 * Wraps the avatar_presence layout, a RelativeLayout root with two ImageViews, presence_imageview
 * and profile_picture. inflate creates the tree and bind looks up both images by id,
 * presence_imageview first, returning a binding only when both exist and otherwise throwing with
 * the name of the first missing id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class AvatarPresenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView presenceImageview;

  @NonNull
  public final ImageView profilePicture;

  private AvatarPresenceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView presenceImageview, @NonNull ImageView profilePicture) {
    this.rootView = rootView;
    this.presenceImageview = presenceImageview;
    this.profilePicture = profilePicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarPresenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarPresenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; attaching happens below with
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.avatar_presence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarPresenceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one can be reported.
    int id;
    // A break from this block means a lookup failed; the throw after it then reports whichever id
    // was last assigned.
    missingId: {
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

      // The root must be a RelativeLayout; any other type fails here with a ClassCastException.
      return new AvatarPresenceBinding((RelativeLayout) rootView, presenceImageview, profilePicture
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
