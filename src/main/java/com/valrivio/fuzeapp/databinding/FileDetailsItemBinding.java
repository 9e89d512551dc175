/*
 * Binds a key/value row: two text views named key and value under a root LinearLayout, found by id
 * in bind and exposed as public final fields. The inflate overloads produce the view and defer to
 * bind. bind throws a NullPointerException naming the first absent id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class FileDetailsItemBinding {
  private final @NonNull LinearLayout rootView;

  public final @NonNull FuzeTextView key;

  public final @NonNull FuzeTextView value;

  private FileDetailsItemBinding(@NonNull LinearLayout rootView, @NonNull FuzeTextView key,
      @NonNull FuzeTextView value) {
    this.rootView = rootView;
    this.key = key;
    this.value = value;
  }

  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull FileDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with false lets the inflater use the parent for layout params without attaching
   * the row. attachToParent true then adds the row explicitly and requires a non-null parent.
   */
  public static @NonNull FileDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull FileDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // If key is missing, the value lookup is skipped, so only id/key is reported.
    missingId: {
      FuzeTextView key = ViewBindings.findChildViewById(rootView, R.id.key);
      if (key == null) {
        id = R.id.key;
        break missingId;
      }

      FuzeTextView value = ViewBindings.findChildViewById(rootView, R.id.value);
      if (value == null) {
        id = R.id.value;
        break missingId;
      }

      return new FileDetailsItemBinding((LinearLayout) rootView, key, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
