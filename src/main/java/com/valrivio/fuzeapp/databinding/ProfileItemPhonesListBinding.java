/*
 * Provides typed access to one phone-list row from profile_item_phones_list: a LinearLayout root
 * holding a divider view, a presence ImageView and two FuzeTextView fields for number and title.
 * Inflation passes the root to bind, which resolves the four children in a fixed order and
 * constructs the holder only when every one is present.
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

public final class ProfileItemPhonesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View profileDivisorLine;

  @NonNull
  public final ImageView profilePhoneListPresence;

  @NonNull
  public final FuzeTextView profilePhoneNumber;

  @NonNull
  public final FuzeTextView profilePhoneTitle;

  private ProfileItemPhonesListBinding(@NonNull LinearLayout rootView,
      @NonNull View profileDivisorLine, @NonNull ImageView profilePhoneListPresence,
      @NonNull FuzeTextView profilePhoneNumber, @NonNull FuzeTextView profilePhoneTitle) {
    this.rootView = rootView;
    this.profileDivisorLine = profileDivisorLine;
    this.profilePhoneListPresence = profilePhoneListPresence;
    this.profilePhoneNumber = profilePhoneNumber;
    this.profilePhoneTitle = profilePhoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemPhonesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemPhonesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_item_phones_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemPhonesListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last assigned value survives the break and
    // tells the throw which lookup failed.
    int id;
    missingId: {
      // Lookups run in this order, so the first missing id wins: if the divider and presence icon
      // are found but profile_phone_number is not, id holds R.id.profile_phone_number and the
      // message ends with id/profile_phone_number, even when the title is missing too.
      id = R.id.profile_divisor_line;
      View profileDivisorLine = ViewBindings.findChildViewById(rootView, id);
      if (profileDivisorLine == null) {
        break missingId;
      }

      id = R.id.profile_phone_list_presence;
      ImageView profilePhoneListPresence = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneListPresence == null) {
        break missingId;
      }

      id = R.id.profile_phone_number;
      FuzeTextView profilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.profile_phone_title;
      FuzeTextView profilePhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneTitle == null) {
        break missingId;
      }

      // All four children are non-null here, matching the @NonNull fields; the root must be a
      // LinearLayout or the cast fails.
      return new ProfileItemPhonesListBinding((LinearLayout) rootView, profileDivisorLine,
          profilePhoneListPresence, profilePhoneNumber, profilePhoneTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
