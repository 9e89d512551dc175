/*
 * Binds the quick_reactions_more layout, a FrameLayout root with one required ImageView, to a
 * typed binding. Inflation leads to bind, which throws a NullPointerException naming the icon id
 * if that child is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class QuickReactionsMoreBinding {
  public final ImageView icon;

  private final FrameLayout rootView;

  private QuickReactionsMoreBinding(FrameLayout rootView, ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static QuickReactionsMoreBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // own layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  public static QuickReactionsMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_reactions_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuickReactionsMoreBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new QuickReactionsMoreBinding((FrameLayout) rootView, icon);
    }
    // Reached only through the break above, where id is still R.id.icon; getResourceName turns it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
