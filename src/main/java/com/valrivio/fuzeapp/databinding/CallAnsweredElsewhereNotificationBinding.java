/*
 * Binds the call_answered_elsewhere_notification layout, a LinearLayout root with a recipient
 * TextView and a profile ImageView. bind looks up both views by id and throws if either is absent,
 * so holders of a binding can use both fields without null checks.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class CallAnsweredElsewhereNotificationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callRecipient;

  @NonNull
  public final ImageView profileIcon;

  private CallAnsweredElsewhereNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callRecipient, @NonNull ImageView profileIcon) {
    this.rootView = rootView;
    this.callRecipient = callRecipient;
    this.profileIcon = profileIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallAnsweredElsewhereNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallAnsweredElsewhereNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can still give the root layout params. The add happens
    // only on request, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.call_answered_elsewhere_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallAnsweredElsewhereNotificationBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // call_recipient is looked up first, so if both views are missing, the exception names
    // call_recipient.
    missingId: {
      id = R.id.call_recipient;
      TextView callRecipient = ViewBindings.findChildViewById(rootView, id);
      if (callRecipient == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than producing a
      // binding.
      return new CallAnsweredElsewhereNotificationBinding((LinearLayout) rootView, callRecipient,
          profileIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
