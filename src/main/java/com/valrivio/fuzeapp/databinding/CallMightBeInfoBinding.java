/*
 * Binds the call_might_be_info layout, a RelativeLayout holding two FuzeTextViews and an
 * ImageView, to typed fields. inflate builds the tree and passes it to bind. bind looks up the
 * three children by ID in the order caller_might_be_text, profile_name, suggested_profile_picture,
 * and throws a NullPointerException naming the first one that is absent.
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
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class CallMightBeInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root RelativeLayout itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout callMightBeLayout;

  @NonNull
  public final FuzeTextView callerMightBeText;

  @NonNull
  public final FuzeTextView profileName;

  @NonNull
  public final ImageView suggestedProfilePicture;

  private CallMightBeInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout callMightBeLayout, @NonNull FuzeTextView callerMightBeText,
      @NonNull FuzeTextView profileName, @NonNull ImageView suggestedProfilePicture) {
    this.rootView = rootView;
    this.callMightBeLayout = callMightBeLayout;
    this.callerMightBeText = callerMightBeText;
    this.profileName = profileName;
    this.suggestedProfilePicture = suggestedProfilePicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallMightBeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallMightBeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.call_might_be_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallMightBeInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root by a cast with no lookup, so this view can never be the one reported
      // missing; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout callMightBeLayout = (RelativeLayout) rootView;

      id = R.id.caller_might_be_text;
      // findChildViewById is generic in its return type, so the cast happens on assignment: a view
      // with this ID that is not a FuzeTextView throws ClassCastException rather than the
      // missing-view message.
      FuzeTextView callerMightBeText = ViewBindings.findChildViewById(rootView, R.id.caller_might_be_text);
      if (callerMightBeText == null) {
        break missingId;
      }

      id = R.id.profile_name;
      FuzeTextView profileName = ViewBindings.findChildViewById(rootView, R.id.profile_name);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.suggested_profile_picture;
      ImageView suggestedProfilePicture = ViewBindings.findChildViewById(rootView, R.id.suggested_profile_picture);
      if (suggestedProfilePicture == null) {
        break missingId;
      }

      return new CallMightBeInfoBinding((RelativeLayout) rootView, callMightBeLayout,
          callerMightBeText, profileName, suggestedProfilePicture);
    }
    // The resource name is looked up only on this failure path, for the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
