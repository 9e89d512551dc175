/*
 * Connects ProfileViewPresenter's view fields to a source view and later clears them. Each field
 * is looked up by id with an optional lookup, so an id that is missing from the layout leaves its
 * field null instead of failing. unbind clears the target reference and nulls every field, and may
 * be called only once per binding.
 */
package com.valrivio.fuzeapp.ui.calls.views.profileview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.ProfileImageCallAware;

public class ProfileViewPresenter_ViewBinding implements Unbinder {
  private ProfileViewPresenter target;

  public ProfileViewPresenter_ViewBinding(ProfileViewPresenter target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent, and the string names the field in
    // the error raised if the view has the wrong type.
    target.mContactTitle = Utils.findOptionalViewAsType(source, R.id.call_user_title, "field 'mContactTitle'", FuzeTextView.class);
    target.mSubtitle1 = Utils.findOptionalViewAsType(source, R.id.call_subtitle1, "field 'mSubtitle1'", FuzeTextView.class);
    target.mSubtitle2 = Utils.findOptionalViewAsType(source, R.id.call_subtitle2, "field 'mSubtitle2'", FuzeTextView.class);
    target.mContactAvatar = Utils.findOptionalViewAsType(source, R.id.call_avatar, "field 'mContactAvatar'", ImageView.class);
    target.mCallAwareContactAvatar = Utils.findOptionalViewAsType(source, R.id.profile_picture, "field 'mCallAwareContactAvatar'", ProfileImageCallAware.class);
    target.mProfileName = Utils.findOptionalViewAsType(source, R.id.profile_name, "field 'mProfileName'", FuzeTextView.class);
    target.mCallMightBeLayout = Utils.findOptionalViewAsType(source, R.id.call_might_be_layout, "field 'mCallMightBeLayout'", RelativeLayout.class);
    target.mProfilePicture = Utils.findOptionalViewAsType(source, R.id.suggested_profile_picture, "field 'mProfilePicture'", ImageView.class);
    target.mInfoButton = Utils.findOptionalViewAsType(source, R.id.call_info_button, "field 'mInfoButton'", ImageView.class);
    target.mQueueName = Utils.findOptionalViewAsType(source, R.id.active_call_address, "field 'mQueueName'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    ProfileViewPresenter target = this.target;
    // A second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call meets the check above.
    this.target = null;

    target.mContactTitle = null;
    target.mSubtitle1 = null;
    target.mSubtitle2 = null;
    target.mContactAvatar = null;
    target.mCallAwareContactAvatar = null;
    target.mProfileName = null;
    target.mCallMightBeLayout = null;
    target.mProfilePicture = null;
    target.mInfoButton = null;
    target.mQueueName = null;
  }
}
