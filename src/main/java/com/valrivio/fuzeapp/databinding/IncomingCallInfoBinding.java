/*
 * Gives typed access to the caller details shown for an incoming call, all held under a
 * RelativeLayout root: address, avatar, name, subtitle, presence icon, pickup group labels and a
 * CallRipple view. Each inflate overload ends in bind, which resolves ten children by id one after
 * another and stops at the first that is absent. The binding only holds references and sets no
 * text or images, so callers fill the views after binding. incomingCallInfo and getRoot return the
 * same root view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.widget.CallRipple;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class IncomingCallInfoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuzeTextView activeCallAddress;

  @NonNull
  public final ImageView callAvatar;

  @NonNull
  public final LinearLayout callRecipientWrapper;

  @NonNull
  public final FuzeTextView callSubtitle1;

  @NonNull
  public final FuzeTextView callUserTitle;

  @NonNull
  public final RelativeLayout incomingCallInfo;

  @NonNull
  public final FuzeTextView incomingCallText;

  @NonNull
  public final FuzeTextView pickupGroupCallFor;

  @NonNull
  public final FuzeTextView pickupGroupName;

  @NonNull
  public final ImageView recipientPresence;

  @NonNull
  public final CallRipple rippleWave;

  private IncomingCallInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull FuzeTextView activeCallAddress, @NonNull ImageView callAvatar,
      @NonNull LinearLayout callRecipientWrapper, @NonNull FuzeTextView callSubtitle1,
      @NonNull FuzeTextView callUserTitle, @NonNull RelativeLayout incomingCallInfo,
      @NonNull FuzeTextView incomingCallText, @NonNull FuzeTextView pickupGroupCallFor,
      @NonNull FuzeTextView pickupGroupName, @NonNull ImageView recipientPresence,
      @NonNull CallRipple rippleWave) {
    this.rootView = rootView;
    this.activeCallAddress = activeCallAddress;
    this.callAvatar = callAvatar;
    this.callRecipientWrapper = callRecipientWrapper;
    this.callSubtitle1 = callSubtitle1;
    this.callUserTitle = callUserTitle;
    this.incomingCallInfo = incomingCallInfo;
    this.incomingCallText = incomingCallText;
    this.pickupGroupCallFor = pickupGroupCallFor;
    this.pickupGroupName = pickupGroupName;
    this.recipientPresence = recipientPresence;
    this.rippleWave = rippleWave;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingCallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingCallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is attached here with
    // addView rather than by the inflater.
    View root = inflater.inflate(R.layout.incoming_call_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingCallInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // ViewBindings.findChildViewById scans the root's children and their descendants but never
    // matches the root itself, and it returns null when the root is not a ViewGroup. Each result
    // is cast to its declared type, so a view with the right id but another class throws
    // ClassCastException.
    missingId: {
      id = R.id.active_call_address;
      FuzeTextView activeCallAddress = ViewBindings.findChildViewById(rootView, id);
      if (activeCallAddress == null) {
        break missingId;
      }

      id = R.id.call_avatar;
      ImageView callAvatar = ViewBindings.findChildViewById(rootView, id);
      if (callAvatar == null) {
        break missingId;
      }

      id = R.id.call_recipient_wrapper;
      LinearLayout callRecipientWrapper = ViewBindings.findChildViewById(rootView, id);
      if (callRecipientWrapper == null) {
        break missingId;
      }

      id = R.id.call_subtitle1;
      FuzeTextView callSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (callSubtitle1 == null) {
        break missingId;
      }

      id = R.id.call_user_title;
      FuzeTextView callUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (callUserTitle == null) {
        break missingId;
      }

      // The root is taken as incomingCallInfo partway through the lookups. A root that is not a
      // RelativeLayout therefore throws ClassCastException only after the first five children have
      // been found.
      RelativeLayout incomingCallInfo = (RelativeLayout) rootView;

      id = R.id.incoming_call_text;
      FuzeTextView incomingCallText = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallText == null) {
        break missingId;
      }

      id = R.id.pickup_group_call_for;
      FuzeTextView pickupGroupCallFor = ViewBindings.findChildViewById(rootView, id);
      if (pickupGroupCallFor == null) {
        break missingId;
      }

      id = R.id.pickup_group_name;
      FuzeTextView pickupGroupName = ViewBindings.findChildViewById(rootView, id);
      if (pickupGroupName == null) {
        break missingId;
      }

      id = R.id.recipient_presence;
      ImageView recipientPresence = ViewBindings.findChildViewById(rootView, id);
      if (recipientPresence == null) {
        break missingId;
      }

      id = R.id.ripple_wave;
      CallRipple rippleWave = ViewBindings.findChildViewById(rootView, id);
      if (rippleWave == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and the root is passed twice, as rootView and as
      // incomingCallInfo.
      return new IncomingCallInfoBinding((RelativeLayout) rootView, activeCallAddress, callAvatar,
          callRecipientWrapper, callSubtitle1, callUserTitle, incomingCallInfo, incomingCallText,
          pickupGroupCallFor, pickupGroupName, recipientPresence, rippleWave);
    }
    // This is reached only through a break, so id names the first lookup that failed. For example,
    // with active_call_address present but call_avatar absent, the message ends with call_avatar's
    // resource name in the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
