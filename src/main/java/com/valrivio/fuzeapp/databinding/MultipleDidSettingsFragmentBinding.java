/*
 * Binds the multiple_did_settings_fragment layout: a root LinearLayout and the RecyclerView under
 * R.id.did_recyclerview. This id is also the one bound by MultiDidSelectorViewBinding. Both
 * inflate overloads build the tree and pass its root to bind. bind succeeds only if a descendant
 * with that id exists, and otherwise throws a NullPointerException naming the id.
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

public final class MultipleDidSettingsFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView didRecyclerview;

  private MultipleDidSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView didRecyclerview) {
    this.rootView = rootView;
    this.didRecyclerview = didRecyclerview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleDidSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the fragment view detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleDidSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view; adding is left to the branch below.
    View root = inflater.inflate(R.layout.multiple_did_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleDidSettingsFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // bind only checks that some descendant carries this id and can be cast to RecyclerView; it
      // does not check which layout produced the view.
      id = R.id.did_recyclerview;
      RecyclerView didRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (didRecyclerview == null) {
        break missingId;
      }

      return new MultipleDidSettingsFragmentBinding((LinearLayout) rootView, didRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
