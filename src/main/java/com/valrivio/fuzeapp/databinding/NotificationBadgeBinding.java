/*
 * Binds the notification_badge layout, whose root is a single FuzeTextView with no children to
 * look up. bind casts the root and stores it twice, so notificationsBadge and getRoot() refer to
 * the same view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class NotificationBadgeBinding {
  @NonNull
  private final FuzeTextView rootView;

  @NonNull
  public final FuzeTextView notificationsBadge;

  private NotificationBadgeBinding(@NonNull FuzeTextView rootView,
      @NonNull FuzeTextView notificationsBadge) {
    this.rootView = rootView;
    this.notificationsBadge = notificationsBadge;
  }

  @NonNull
  public FuzeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the badge detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; the badge is added below
    // when requested.
    View root = inflater.inflate(R.layout.notification_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBadgeBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is "rootView", before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FuzeTextView; any other class fails here with a ClassCastException.
    FuzeTextView _rootView = (FuzeTextView) rootView;

    return new NotificationBadgeBinding(_rootView, _rootView);
  }
}
