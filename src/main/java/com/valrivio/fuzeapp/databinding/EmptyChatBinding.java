/*
 * Holds typed references to the four views of the empty_chat layout: an avatar image, a name text,
 * a subtitle text and a group-name button. inflate creates the layout under an optional parent and
 * delegates to bind. bind resolves each child by ID in a fixed order and constructs the holder
 * only when all four are found. The LinearLayout root is kept and returned by getRoot.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class EmptyChatBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyAvatar;

  @NonNull
  public final FuzeTextView emptyChatSubtitle;

  @NonNull
  public final FuzeTextView emptyName;

  @NonNull
  public final FuzeButton emptyNameGroupButton;

  private EmptyChatBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView emptyAvatar, @NonNull final FuzeTextView emptyChatSubtitle,
      @NonNull final FuzeTextView emptyName, @NonNull final FuzeButton emptyNameGroupButton) {
    this.rootView = rootView;
    this.emptyAvatar = emptyAvatar;
    this.emptyChatSubtitle = emptyChatSubtitle;
    this.emptyName = emptyName;
    this.emptyNameGroupButton = emptyNameGroupButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyChatBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyChatBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater attaches nothing here. When attachToParent is true, the root is added by
    // addView instead, and bind receives the root rather than the parent.
    final View root = inflater.inflate(R.layout.empty_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyChatBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this labelled block leaves id
    // naming the absent view. For example, if empty_name is missing, id is still R.id.empty_name,
    // the later lookups are skipped, and the exception message carries that resource name.
    missingId: {
      id = R.id.empty_avatar;
      final ImageView emptyAvatar = ViewBindings.findChildViewById(rootView, R.id.empty_avatar);
      if (emptyAvatar == null) {
        break missingId;
      }
      id = R.id.empty_chat_subtitle;
      final FuzeTextView emptyChatSubtitle = ViewBindings.findChildViewById(rootView, R.id.empty_chat_subtitle);
      if (emptyChatSubtitle == null) {
        break missingId;
      }
      id = R.id.empty_name;
      final FuzeTextView emptyName = ViewBindings.findChildViewById(rootView, R.id.empty_name);
      if (emptyName == null) {
        break missingId;
      }
      id = R.id.empty_name_group_button;
      final FuzeButton emptyNameGroupButton = ViewBindings.findChildViewById(rootView, R.id.empty_name_group_button);
      if (emptyNameGroupButton == null) {
        break missingId;
      }
      return new EmptyChatBinding((LinearLayout) rootView, emptyAvatar, emptyChatSubtitle,
          emptyName, emptyNameGroupButton);
    }
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
