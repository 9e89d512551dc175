/*
 * Binds an active-call list row from profile_view_active_call_list_item, exposing the LinearLayout
 * root, an arrow ImageView, a LinearLayout with id chosen_call_indicator, a FuzeTextView display
 * name and a ProfileImageHoldAware picture. Both inflate overloads end in bind, which checks each
 * id in turn and either returns a holder with every field set or throws a NullPointerException
 * naming the first id not found.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.ProfileImageHoldAware;

public final class ProfileViewActiveCallListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout chosenCallIndicator;

  @NonNull
  public final FuzeTextView profileDisplayName;

  @NonNull
  public final ProfileImageHoldAware profilePicture;

  private ProfileViewActiveCallListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull LinearLayout chosenCallIndicator,
      @NonNull FuzeTextView profileDisplayName, @NonNull ProfileImageHoldAware profilePicture) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.chosenCallIndicator = chosenCallIndicator;
    this.profileDisplayName = profileDisplayName;
    this.profilePicture = profilePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewActiveCallListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewActiveCallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is created detached even when a parent is given, so parent only shapes the layout
    // parameters; attaching is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.profile_view_active_call_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewActiveCallListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.chosen_call_indicator;
      LinearLayout chosenCallIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chosenCallIndicator == null) {
        break missingId;
      }

      id = R.id.profile_display_name;
      FuzeTextView profileDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (profileDisplayName == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      // The found view is assigned to a ProfileImageHoldAware variable, so a view of another class
      // under profile_picture fails with ClassCastException rather than the missing-id exception.
      ProfileImageHoldAware profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      return new ProfileViewActiveCallListItemBinding((LinearLayout) rootView, arrow,
          chosenCallIndicator, profileDisplayName, profilePicture);
    }
    // Only a null lookup reaches here; for example, with arrow present but chosen_call_indicator
    // absent, id was last set to R.id.chosen_call_indicator and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
