/*
 * Wraps a layout whose root is a SwipeLayout and exposes that root both through getRoot and as the
 * inboxItemSwipeLayout field, so the two always refer to the same view. The inflate overloads
 * inflate the layout and pass its root to bind, which does no child lookups and only checks and
 * casts the root.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daimajia.swipe.SwipeLayout;
import com.valrivio.fuzeapp.R;

public final class InboxItemMaterialBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final SwipeLayout inboxItemSwipeLayout;

  private InboxItemMaterialBinding(@NonNull SwipeLayout rootView,
      @NonNull SwipeLayout inboxItemSwipeLayout) {
    this.rootView = rootView;
    this.inboxItemSwipeLayout = inboxItemSwipeLayout;
  }

  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inbox_item_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxItemMaterialBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the view's type: a root that is not a SwipeLayout throws
    // ClassCastException here.
    SwipeLayout inboxItemSwipeLayout = (SwipeLayout) rootView;

    return new InboxItemMaterialBinding((SwipeLayout) rootView, inboxItemSwipeLayout);
  }
}
