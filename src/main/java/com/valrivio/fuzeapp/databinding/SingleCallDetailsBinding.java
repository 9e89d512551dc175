/*
 * Binds the single_call_details layout: a RelativeLayout root with a call title, two subtitles, a
 * status line, a pickup label, a profile picture, a ripple view, an info button and info layout,
 * and a nested call-duration layout. inflate creates the root and passes it to bind, which checks
 * each child by id in a fixed order, keeping the last id tried so a miss reports that view's
 * resource name in a NullPointerException. The duration view is wrapped in its own
 * CallDurationTextviewBinding, and the root is also exposed as avatarContainer.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.widget.CallRipple;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.ProfileImageCallAware;

public final class SingleCallDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root; bind casts the root for it instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout avatarContainer;

  /**
   * A binding object rather than a view, built from the view with id call_duration, so callers go
   * through that binding instead of a raw view.
   */
  @NonNull
  public final CallDurationTextviewBinding callDuration;

  @NonNull
  public final ImageView callInfoButton;

  @NonNull
  public final RelativeLayout callInfoLayout;

  @NonNull
  public final FuzeTextView callSubtitle1;

  @NonNull
  public final FuzeTextView callSubtitle2;

  @NonNull
  public final FuzeTextView callUserTitle;

  @NonNull
  public final FuzeTextView pickupGroupCallFor;

  @NonNull
  public final ProfileImageCallAware profilePicture;

  @NonNull
  public final CallRipple rippleWave;

  @NonNull
  public final FuzeTextView status;

  private SingleCallDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout avatarContainer, @NonNull CallDurationTextviewBinding callDuration,
      @NonNull ImageView callInfoButton, @NonNull RelativeLayout callInfoLayout,
      @NonNull FuzeTextView callSubtitle1, @NonNull FuzeTextView callSubtitle2,
      @NonNull FuzeTextView callUserTitle, @NonNull FuzeTextView pickupGroupCallFor,
      @NonNull ProfileImageCallAware profilePicture, @NonNull CallRipple rippleWave,
      @NonNull FuzeTextView status) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.callDuration = callDuration;
    this.callInfoButton = callInfoButton;
    this.callInfoLayout = callInfoLayout;
    this.callSubtitle1 = callSubtitle1;
    this.callSubtitle2 = callSubtitle2;
    this.callUserTitle = callUserTitle;
    this.pickupGroupCallFor = pickupGroupCallFor;
    this.profilePicture = profilePicture;
    this.rippleWave = rippleWave;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCallDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCallDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root parent-suited layout params; the
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.single_call_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCallDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // The root doubles as the avatar container, so it needs no lookup or null check; a root that
      // isn't a RelativeLayout throws ClassCastException here, before any id is assigned, and id
      // is always set before the first break.
      RelativeLayout avatarContainer = (RelativeLayout) rootView;

      id = R.id.call_duration;
      // Looked up as a plain View because only the nested binding needs its concrete type; a
      // missing view breaks out before that binding is built.
      View callDuration = ViewBindings.findChildViewById(rootView, id);
      if (callDuration == null) {
        break missingId;
      }
      CallDurationTextviewBinding binding_callDuration = CallDurationTextviewBinding.bind(callDuration);

      id = R.id.call_info_button;
      ImageView callInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (callInfoButton == null) {
        break missingId;
      }

      id = R.id.call_info_layout;
      RelativeLayout callInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (callInfoLayout == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are missing the message names only the
      // first: a layout lacking both call_subtitle1 and status reports call_subtitle1.
      id = R.id.call_subtitle1;
      FuzeTextView callSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (callSubtitle1 == null) {
        break missingId;
      }

      id = R.id.call_subtitle2;
      FuzeTextView callSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (callSubtitle2 == null) {
        break missingId;
      }

      id = R.id.call_user_title;
      FuzeTextView callUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (callUserTitle == null) {
        break missingId;
      }

      id = R.id.pickup_group_call_for;
      FuzeTextView pickupGroupCallFor = ViewBindings.findChildViewById(rootView, id);
      if (pickupGroupCallFor == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ProfileImageCallAware profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.ripple_wave;
      CallRipple rippleWave = ViewBindings.findChildViewById(rootView, id);
      if (rippleWave == null) {
        break missingId;
      }

      id = R.id.status;
      FuzeTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // rootView is in effect passed twice: once as the root and once, already cast, as
      // avatarContainer.
      return new SingleCallDetailsBinding((RelativeLayout) rootView, avatarContainer, binding_callDuration,
          callInfoButton, callInfoLayout, callSubtitle1, callSubtitle2, callUserTitle,
          pickupGroupCallFor, profilePicture, rippleWave, status);
    }
    // getResourceName gives the full package:type/entry name of id, the last value assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
