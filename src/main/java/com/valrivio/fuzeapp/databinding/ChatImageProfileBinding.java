/*
 * Binds the chat_image_profile layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. That parent serves as the binding's root, and bind
 * requires the profile picture image view beneath it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

public final class ChatImageProfileBinding {
  /**
   * Typed as View because it is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chatProfilePicture;

  private ChatImageProfileBinding(@NonNull View rootView,
      @NonNull ImageView chatProfilePicture) {
    this.rootView = rootView;
    this.chatProfilePicture = chatProfilePicture;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException whose message is "parent", since the next call adds
    // the views to parent and bind then searches it.
    Objects.requireNonNull(parent, "parent");
    // inflate with a non-null root attaches the inflated views to parent, so no addView follows;
    // bind(parent) then finds the picture among parent's children.
    inflater.inflate(R.layout.chat_image_profile, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatImageProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_profile_picture;
      ImageView chatProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (chatProfilePicture == null) {
        break missingId;
      }

      return new ChatImageProfileBinding(rootView, chatProfilePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
