/*
 * Exposes the multi_did_selector_view layout as a root LinearLayout plus one RecyclerView found
 * under R.id.did_recyclerview. The inflate overloads create the views and hand the root to bind.
 * bind searches the root's descendants for the list and throws a NullPointerException naming the
 * id if it is absent. A returned binding therefore always holds a non-null list.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class MultiDidSelectorViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView didRecyclerview;

  private MultiDidSelectorViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView didRecyclerview) {
    this.rootView = rootView;
    this.didRecyclerview = didRecyclerview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiDidSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the view detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiDidSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params; addView below attaches the
    // view when requested.
    View root = inflater.inflate(R.layout.multi_did_selector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiDidSelectorViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.did_recyclerview;
      RecyclerView didRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (didRecyclerview == null) {
        break missingId;
      }

      // Succeeds only when the inflated root is a LinearLayout; otherwise the cast throws a
      // ClassCastException.
      return new MultiDidSelectorViewBinding((LinearLayout) rootView, didRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
