/*
 * Holds the nine views of the pickup_group_call_notification layout under a FrameLayout root: five
 * ImageViews, three TextViews and one LinearLayout. Both inflate overloads inflate the layout,
 * optionally attach it, and hand the root to bind. bind looks the views up one by one in a fixed
 * order and builds the holder only when all nine are present. Otherwise it throws a
 * NullPointerException with the resource name of the first id not found.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class PickupGroupCallNotificationBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView answerCall;

  @NonNull
  public final TextView callRecipient;

  @NonNull
  public final TextView callerName;

  @NonNull
  public final ImageView contentIcon;

  @NonNull
  public final ImageView declineCall;

  /**
   * The only container among the fields; it is bound as a LinearLayout, so the view with this id
   * must be one.
   */
  @NonNull
  public final LinearLayout declineLayout;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView ignoreCall;

  @NonNull
  public final ImageView recipientPresence;

  /**
   * Takes every view already resolved by bind; since the constructor is private, instances come
   * only from bind.
   */
  private PickupGroupCallNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView answerCall, @NonNull TextView callRecipient,
      @NonNull TextView callerName, @NonNull ImageView contentIcon,
      @NonNull ImageView declineCall, @NonNull LinearLayout declineLayout,
      @NonNull TextView groupName, @NonNull ImageView ignoreCall,
      @NonNull ImageView recipientPresence) {
    this.rootView = rootView;
    this.answerCall = answerCall;
    this.callRecipient = callRecipient;
    this.callerName = callerName;
    this.contentIcon = contentIcon;
    this.declineCall = declineCall;
    this.declineLayout = declineLayout;
    this.groupName = groupName;
    this.ignoreCall = ignoreCall;
    this.recipientPresence = recipientPresence;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupGroupCallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupGroupCallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pickup_group_call_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupGroupCallNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the nine lookups, so a break leaves it on the first missing
    // view. For instance, if all are present except decline_layout, group_name onward is never
    // searched and the message names decline_layout.
    missingId: {
      id = R.id.answer_call;
      ImageView answerCall = ViewBindings.findChildViewById(rootView, id);
      if (answerCall == null) {
        break missingId;
      }

      id = R.id.call_recipient;
      TextView callRecipient = ViewBindings.findChildViewById(rootView, id);
      if (callRecipient == null) {
        break missingId;
      }

      id = R.id.caller_name;
      TextView callerName = ViewBindings.findChildViewById(rootView, id);
      if (callerName == null) {
        break missingId;
      }

      id = R.id.content_icon;
      ImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = R.id.decline_call;
      ImageView declineCall = ViewBindings.findChildViewById(rootView, id);
      if (declineCall == null) {
        break missingId;
      }

      id = R.id.decline_layout;
      LinearLayout declineLayout = ViewBindings.findChildViewById(rootView, id);
      if (declineLayout == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.ignore_call;
      ImageView ignoreCall = ViewBindings.findChildViewById(rootView, id);
      if (ignoreCall == null) {
        break missingId;
      }

      id = R.id.recipient_presence;
      ImageView recipientPresence = ViewBindings.findChildViewById(rootView, id);
      if (recipientPresence == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the root is cast to FrameLayout.
      return new PickupGroupCallNotificationBinding((FrameLayout) rootView, answerCall, callRecipient,
          callerName, contentIcon, declineCall, declineLayout, groupName, ignoreCall,
          recipientPresence);
    }
    // The failing id is turned into its resource name and appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
