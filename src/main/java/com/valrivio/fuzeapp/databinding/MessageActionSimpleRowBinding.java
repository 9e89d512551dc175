/*
 * Holds a one-text row layout whose root is a LinearLayout. bind finds the single FuzeTextView
 * beneath the root and exposes the root twice, as getRoot() and as rootLayout. The inflate
 * overloads inflate the layout, attach it if asked, and then bind it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class MessageActionSimpleRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView messageActionText;

  /**
   * This is the same instance as rootView, reached through a cast in bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private MessageActionSimpleRowBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView messageActionText, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.messageActionText = messageActionText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActionSimpleRowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing
    int id;
    missingId: {
      id = R.id.message_action_text;
      FuzeTextView messageActionText = ViewBindings.findChildViewById(rootView, id);
      if (messageActionText == null) {
        break missingId;
      }

      // The cast runs only after the text lookup succeeds, so a root of another type throws
      // ClassCastException here instead of the missing-id NullPointerException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new MessageActionSimpleRowBinding((LinearLayout) rootView, messageActionText, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MessageActionSimpleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActionSimpleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the root; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.message_action_simple_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
