/*
 * Binds the quick_reply_item layout, a LinearLayout holding a divider View and a FuzeTextView, to
 * typed fields. inflate hands the new root to bind, which looks up divider first and
 * quick_reply_textview second and only then constructs the binding. A missing child makes bind
 * throw a NullPointerException with that child's resource name.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class QuickReplyItemBinding {
  /**
   * Typed as plain View, so callers get no widget-specific methods on it; bind checks only that
   * the id is present.
   */
  public final View divider;

  public final FuzeTextView quickReplyTextview;

  private final LinearLayout rootView;

  private QuickReplyItemBinding(LinearLayout rootView, View divider,
      FuzeTextView quickReplyTextview) {
    this.rootView = rootView;
    this.divider = divider;
    this.quickReplyTextview = quickReplyTextview;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static QuickReplyItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static QuickReplyItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also accepts a root inflated by other means, provided it is a LinearLayout with both ids
   * below it; otherwise the cast at the return throws ClassCastException.
   */
  public static QuickReplyItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.quick_reply_textview;
      FuzeTextView quickReplyTextview = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyTextview == null) {
        break missingId;
      }

      return new QuickReplyItemBinding((LinearLayout) rootView, divider, quickReplyTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
