/*
 * Binds the chat_action_item row, a LinearLayout holding a divider View, an icon and a
 * FuzeTextView title. inflate produces the views and defers to bind, which locates the three
 * children by id. bind either returns a binding that keeps them or throws a NullPointerException
 * naming the absent one.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ChatActionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View rowDivider;

  @NonNull
  public final ImageView rowIcon;

  @NonNull
  public final FuzeTextView titleText;

  private ChatActionItemBinding(@NonNull LinearLayout rootView, @NonNull View rowDivider,
      @NonNull ImageView rowIcon, @NonNull FuzeTextView titleText) {
    this.rootView = rootView;
    this.rowDivider = rowDivider;
    this.rowIcon = rowIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new row detached while still taking parent's layout params; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.chat_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActionItemBinding bind(@NonNull View rootView) {
    int id;
    // Search order is row_divider, row_icon, title_text. Because id is set before each search, it
    // names the first absent child when the block is left.
    missingId: {
      id = R.id.row_divider;
      // Declared as View, so the divider may be any view class.
      View rowDivider = ViewBindings.findChildViewById(rootView, R.id.row_divider);
      if (rowDivider == null) {
        break missingId;
      }

      id = R.id.row_icon;
      ImageView rowIcon = ViewBindings.findChildViewById(rootView, R.id.row_icon);
      if (rowIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      FuzeTextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass.
      return new ChatActionItemBinding((LinearLayout) rootView, rowDivider, rowIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
