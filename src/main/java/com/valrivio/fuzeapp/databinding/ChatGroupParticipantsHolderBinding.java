/*
 * Binds the chat_group_participants_holder layout, whose root is a SwipeLayout from the daimajia
 * swipe library with a kick view and a row view beneath it. bind looks up those two children, then
 * exposes the root both through getRoot and the swipeLayout field. A missing child ends bind with
 * a NullPointerException carrying its resource name.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daimajia.swipe.SwipeLayout;
import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class ChatGroupParticipantsHolderBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout kick;

  @NonNull
  public final LinearLayout row;

  /**
   * Same object as rootView, since bind assigns it from the root by cast, so the two references
   * always agree.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  private ChatGroupParticipantsHolderBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout kick, @NonNull LinearLayout row, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.kick = kick;
    this.row = row;
    this.swipeLayout = swipeLayout;
  }

  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGroupParticipantsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGroupParticipantsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_group_participants_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGroupParticipantsHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // kick is checked first. If kick is present but row is absent, id is R.id.row when the block
      // exits, so the exception names row.
      id = R.id.kick;
      LinearLayout kick = ViewBindings.findChildViewById(rootView, id);
      if (kick == null) {
        break missingId;
      }

      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated; a root that is not a SwipeLayout throws a
      // ClassCastException instead.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      return new ChatGroupParticipantsHolderBinding((SwipeLayout) rootView, kick, row, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
