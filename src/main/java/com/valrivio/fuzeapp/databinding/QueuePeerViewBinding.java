/*
 * Binds the queue_peer_view layout, whose LinearLayout root has three required children, to typed
 * fields. inflate creates the tree and hands its root to bind. bind looks up the children by id,
 * throws with the resource name of the first one missing, and otherwise builds the binding through
 * the private constructor.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class QueuePeerViewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView peerName;

  @NonNull
  public final FuzeTextView peerNumber;

  @NonNull
  public final ImageView peerType;

  /**
   * Refers to the same object as rootView, so changes made through wrapper and through getRoot
   * affect one view.
   */
  @NonNull
  public final LinearLayout wrapper;

  private QueuePeerViewBinding(@NonNull LinearLayout rootView, @NonNull FuzeTextView peerName,
      @NonNull FuzeTextView peerNumber, @NonNull ImageView peerType,
      @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.peerName = peerName;
    this.peerNumber = peerNumber;
    this.peerType = peerType;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueuePeerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it. Either
   * way the binding wraps the inflated root.
   */
  @NonNull
  public static QueuePeerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.queue_peer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueuePeerViewBinding bind(@NonNull View rootView) {
    // Every child is required; the first one not found is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.peer_name;
      FuzeTextView peerName = ViewBindings.findChildViewById(rootView, id);
      if (peerName == null) {
        break missingId;
      }

      id = R.id.peer_number;
      FuzeTextView peerNumber = ViewBindings.findChildViewById(rootView, id);
      if (peerNumber == null) {
        break missingId;
      }

      id = R.id.peer_type;
      ImageView peerType = ViewBindings.findChildViewById(rootView, id);
      if (peerType == null) {
        break missingId;
      }

      // The root layout is also the wrapper view.
      LinearLayout wrapper = (LinearLayout) rootView;

      // rootView is passed twice, once as the root and once as wrapper. A root that is not a
      // LinearLayout has already failed at the wrapper cast with ClassCastException.
      return new QueuePeerViewBinding((LinearLayout) rootView, peerName, peerNumber, peerType,
          wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
