/*
 * Wraps the inflated add-members layout and checks at bind time that its one required child, the
 * contacts list RelativeLayout, exists under a LinearLayout root. Callers either inflate, which
 * builds the view tree and then binds it, or bind a tree they already have. Both paths end in
 * bind, which returns a holder of final view references or throws.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class AddMembersFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout composeMessageContactsList;

  private AddMembersFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout composeMessageContactsList) {
    this.rootView = rootView;
    this.composeMessageContactsList = composeMessageContactsList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMembersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMembersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while leaving the add to
    // the flag below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.add_members_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMembersFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and report it.
    int id;
    missingId: {
      RelativeLayout composeMessageContactsList = ViewBindings.findChildViewById(rootView, R.id.compose_message_contacts_list);
      if (composeMessageContactsList == null) {
        id = R.id.compose_message_contacts_list;
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new AddMembersFragmentBinding((LinearLayout) rootView, composeMessageContactsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
