/*
 * Fills the profile-picture container and display-name text of a conference row holder from the
 * row view, and nulls them on unbind. The holder's constructor reaches this through
 * ButterKnife.bind, and both lookups are required, so the row layout must contain both ids or
 * binding throws.
 */
package com.valrivio.fuzeapp.ui.calls.views.groupcall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.ProfileImageHoldAware;

public class ProfileViewInConferenceRecyclerViewAdapter$ProfileViewConferenceCallViewHolder_ViewBinding implements Unbinder {
  private ProfileViewInConferenceRecyclerViewAdapter.ProfileViewConferenceCallViewHolder target;

  public ProfileViewInConferenceRecyclerViewAdapter$ProfileViewConferenceCallViewHolder_ViewBinding(ProfileViewInConferenceRecyclerViewAdapter.ProfileViewConferenceCallViewHolder target, View source) {
    this.target = target;

    target.profileImageContainer = Utils.findRequiredViewAsType(source, R.id.profile_picture, "field 'profileImageContainer'", ProfileImageHoldAware.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.profile_display_name, "field 'userNameTextView'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    ProfileViewInConferenceRecyclerViewAdapter.ProfileViewConferenceCallViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImageContainer = null;
    target.userNameTextView = null;
  }
}
