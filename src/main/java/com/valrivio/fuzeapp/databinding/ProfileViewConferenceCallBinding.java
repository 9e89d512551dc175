/*
 * Binds the profile_view_conference_call views, a FuzeTextView title and a RecyclerView, directly
 * onto a caller-supplied parent. Unlike the row bindings, there is only one inflate overload and
 * it always attaches, so the parent becomes the binding's root rather than a view inflated here.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import java.util.Objects;

public final class ProfileViewConferenceCallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FuzeTextView conferenceTitle;

  @NonNull
  public final RecyclerView profileViewInConferenceRecyclerview;

  private ProfileViewConferenceCallBinding(@NonNull View rootView,
      @NonNull FuzeTextView conferenceTitle,
      @NonNull RecyclerView profileViewInConferenceRecyclerview) {
    this.rootView = rootView;
    this.conferenceTitle = conferenceTitle;
    this.profileViewInConferenceRecyclerview = profileViewInConferenceRecyclerview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewConferenceCallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast with a named message before inflation, since this overload has
    // no detached mode to fall back on.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.profile_view_conference_call, parent);
    // The layout's children are now inside parent, so bind searches parent and records it as
    // rootView; no cast is needed because the root is typed as View.
    return bind(parent);
  }

  @NonNull
  public static ProfileViewConferenceCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.conference_title;
      FuzeTextView conferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (conferenceTitle == null) {
        break missingId;
      }

      id = R.id.profile_view_in_conference_recyclerview;
      RecyclerView profileViewInConferenceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (profileViewInConferenceRecyclerview == null) {
        break missingId;
      }

      return new ProfileViewConferenceCallBinding(rootView, conferenceTitle,
          profileViewInConferenceRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
