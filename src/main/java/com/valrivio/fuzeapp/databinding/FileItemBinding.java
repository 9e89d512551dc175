/*
 * Binds a file list row: an arrow image and an avatar image, info and name text views, and the
 * root LinearLayout. The root is exposed twice, through getRoot and through fileItemRootView. bind
 * resolves the children in field order and raises a NullPointerException with the resource name of
 * the first one not found. The inflate overloads create the row and hand it to bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class FileItemBinding {
  private final @NonNull LinearLayout rootView;

  public final @NonNull ImageView arrow;

  public final @NonNull ImageView avatar;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both.
   */
  public final @NonNull LinearLayout fileItemRootView;

  public final @NonNull FuzeTextView info;

  public final @NonNull FuzeTextView name;

  private FileItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView avatar, @NonNull LinearLayout fileItemRootView,
      @NonNull FuzeTextView info, @NonNull FuzeTextView name) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.avatar = avatar;
    this.fileItemRootView = fileItemRootView;
    this.info = info;
    this.name = name;
  }

  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull FileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull FileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull FileItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: a row with arrow, avatar and name but no info passes the first two checks and the
    // root cast. It then sets id to R.id.info and skips the name lookup.
    missingId: {
      ImageView arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);
      if (arrow == null) {
        id = R.id.arrow;
        break missingId;
      }

      ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }

      // There is no lookup at this step, so it cannot record a missing id. A root of another type
      // fails here with a ClassCastException instead.
      LinearLayout fileItemRootView = (LinearLayout) rootView;

      FuzeTextView info = ViewBindings.findChildViewById(rootView, R.id.info);
      if (info == null) {
        id = R.id.info;
        break missingId;
      }

      FuzeTextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      return new FileItemBinding((LinearLayout) rootView, arrow, avatar, fileItemRootView, info,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
