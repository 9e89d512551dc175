/*
 * Wraps one transfer-target row of a waiting call, binding its icon, title and subtitle and also
 * exposing the root itself as row. The inflate methods load the row layout and hand it to bind.
 * bind fails with a named missing-view error rather than returning a partly filled holder.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ContactcenterQueueDetailsWaitingCallsTransferItemBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as root: the row has no id of its own, so both fields point at the RelativeLayout
   * passed to bind.
   */
  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final FuzeTextView subtitle;

  @NonNull
  public final FuzeTextView title;

  private ContactcenterQueueDetailsWaitingCallsTransferItemBinding(@NonNull RelativeLayout root,
      @NonNull ImageView icon, @NonNull RelativeLayout row, @NonNull FuzeTextView subtitle,
      @NonNull FuzeTextView title) {
    this.root = root;
    this.icon = icon;
    this.row = row;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  public static ContactcenterQueueDetailsWaitingCallsTransferItemBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here and reaches the throw with id naming the view that was not
    // found. The row step sets no id because it does no lookup. Its cast runs before subtitle and
    // title are searched, so a root that is not a RelativeLayout fails with ClassCastException
    // even when those views are also missing.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // The root view itself is the row.
      RelativeLayout row = (RelativeLayout) rootView;

      id = R.id.subtitle;
      FuzeTextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ContactcenterQueueDetailsWaitingCallsTransferItemBinding((RelativeLayout) rootView,
          icon, row, subtitle, title);
    }
    // id is the last id assigned before the break, so a missing title is reported as title even
    // though icon and subtitle were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContactcenterQueueDetailsWaitingCallsTransferItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterQueueDetailsWaitingCallsTransferItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.contactcenter_queue_details_waiting_calls_transfer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
