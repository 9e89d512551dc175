/*
 * Binds the peer_selection_fragment layout, a LinearLayout root holding the noPeersView
 * FuzeTextView, a RecyclerView and a title FuzeTextView. Callers inflate through either overload
 * or wrap an existing root with bind. Both inflate overloads end in bind, which requires all three
 * children to be present under the root.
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
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class PeerSelectionFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView noPeersView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final FuzeTextView title;

  private PeerSelectionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView noPeersView, @NonNull RecyclerView recyclerview,
      @NonNull FuzeTextView title) {
    this.rootView = rootView;
    this.noPeersView = noPeersView;
    this.recyclerview = recyclerview;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeerSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeerSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here. Attaching happens below only when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.peer_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeerSelectionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still holding its resource id, skipping
    // construction and reaching the throw below.
    missingId: {
      id = R.id.no_peers_view;
      FuzeTextView noPeersView = ViewBindings.findChildViewById(rootView, id);
      if (noPeersView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails with a
      // ClassCastException.
      return new PeerSelectionFragmentBinding((LinearLayout) rootView, noPeersView, recyclerview,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
