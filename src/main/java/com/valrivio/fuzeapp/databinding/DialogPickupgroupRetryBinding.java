/*
 * Binds the dialog_pickupgroup_retry layout, a LinearLayout root holding an avatar ImageView and
 * cancel and try-again views, both typed as FuzeTextView. The inflate overloads inflate unattached
 * and delegate to bind. bind finds the three children in order and only builds the binding when
 * each is found.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogPickupgroupRetryBinding {
  private final LinearLayout rootView;

  public final ImageView avatar;

  public final FuzeTextView cancel;

  public final FuzeTextView tryAgain;

  private DialogPickupgroupRetryBinding(LinearLayout rootView, ImageView avatar,
      FuzeTextView cancel, FuzeTextView tryAgain) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cancel = cancel;
    this.tryAgain = tryAgain;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogPickupgroupRetryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPickupgroupRetryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach false the inflater returns the root itself. addView then attaches it only when
    // attachToParent is true, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pickupgroup_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPickupgroupRetryBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cancel;
      FuzeTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.try_again;
      FuzeTextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // The cast makes a non-LinearLayout root throw ClassCastException.
      return new DialogPickupgroupRetryBinding((LinearLayout) rootView, avatar, cancel, tryAgain);
    }
    // The first missing view ends the search. A missing cancel, for example, leaves id as
    // R.id.cancel, and try_again is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
