/*
 * Wraps the inflated expandable call-log row and holds typed references to three things: a nested
 * call-log item binding, an extra-info text view and the root LinearLayout. Callers either inflate
 * the layout through an inflate overload, which ends in bind, or pass an existing view straight to
 * bind. bind resolves every child by id once, so later code reads the fields instead of searching
 * the tree. A missing child stops construction with a NullPointerException that names the absent
 * id.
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

public final class ExpandableCalllogItemBinding {
  private final @NonNull LinearLayout rootView;

  public final @NonNull CalllogItemBinding calllogItem;

  public final @NonNull FuzeTextView expandableCalllogExtraInfo;

  /**
   * This is the same LinearLayout object as rootView, because bind passes the cast root for both.
   */
  public final @NonNull LinearLayout expandableCalllogItemRoot;

  private ExpandableCalllogItemBinding(@NonNull LinearLayout rootView,
      @NonNull CalllogItemBinding calllogItem, @NonNull FuzeTextView expandableCalllogExtraInfo,
      @NonNull LinearLayout expandableCalllogItemRoot) {
    this.rootView = rootView;
    this.calllogItem = calllogItem;
    this.expandableCalllogExtraInfo = expandableCalllogExtraInfo;
    this.expandableCalllogItemRoot = expandableCalllogItemRoot;
  }

  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull ExpandableCalllogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ExpandableCalllogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expandable_calllog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ExpandableCalllogItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first absent view and leaves that view's id for the error
    // below. For example, a layout with no calllog_item child gives a message ending in
    // id/calllog_item.
    missingId: {
      View calllogItem = ViewBindings.findChildViewById(rootView, R.id.calllog_item);
      if (calllogItem == null) {
        id = R.id.calllog_item;
        break missingId;
      }
      CalllogItemBinding binding_calllogItem = CalllogItemBinding.bind(calllogItem);

      FuzeTextView expandableCalllogExtraInfo = ViewBindings.findChildViewById(rootView, R.id.expandable_calllog_extra_info);
      if (expandableCalllogExtraInfo == null) {
        id = R.id.expandable_calllog_extra_info;
        break missingId;
      }

      LinearLayout expandableCalllogItemRoot = (LinearLayout) rootView;

      return new ExpandableCalllogItemBinding((LinearLayout) rootView, binding_calllogItem,
          expandableCalllogExtraInfo, expandableCalllogItemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
