/*
 * Holds one conference participant row from profile_view_conference_list_item: a RelativeLayout
 * root with a FuzeTextView display name and a ProfileImageCallAware picture. Inflation supplies
 * the root to bind, which resolves the two children and returns the holder or throws naming the
 * missing id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.ProfileImageCallAware;

public final class ProfileViewConferenceListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuzeTextView profileDisplayName;

  @NonNull
  public final ProfileImageCallAware profilePicture;

  private ProfileViewConferenceListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FuzeTextView profileDisplayName, @NonNull ProfileImageCallAware profilePicture) {
    this.rootView = rootView;
    this.profileDisplayName = profileDisplayName;
    this.profilePicture = profilePicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewConferenceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the three-argument overload never
    // reaches addView on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewConferenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_view_conference_list_item, parent, false);
    // addView keeps the layout parameters the inflater generated from parent, since the root was
    // inflated against it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewConferenceListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The display name is resolved first, so when both children are absent the exception reports
      // profile_display_name, not profile_picture.
      id = R.id.profile_display_name;
      FuzeTextView profileDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (profileDisplayName == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ProfileImageCallAware profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a RelativeLayout, otherwise the
      // cast throws ClassCastException.
      return new ProfileViewConferenceListItemBinding((RelativeLayout) rootView,
          profileDisplayName, profilePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
