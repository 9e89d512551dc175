/*
 * Binds ProfileViewPresenter's four view fields against a source View by id and clears them again
 * on unbind. Each lookup uses findOptionalViewAsType, so a missing id leaves its field null rather
 * than failing.
 */
package com.valrivio.fuzeapp.ui.videocalls.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ProfileViewPresenter_ViewBinding implements Unbinder {
  private ProfileViewPresenter target;

  public ProfileViewPresenter_ViewBinding(ProfileViewPresenter target, View source) {
    this.target = target;

    // Each call also checks that the view it finds has the given class; the field name string is
    // used in the error message.
    target.mVideoCallInfoType = Utils.findOptionalViewAsType(source, R.id.video_call_info_type, "field 'mVideoCallInfoType'", FuzeTextView.class);
    target.mContactTitle = Utils.findOptionalViewAsType(source, R.id.video_call_user_title, "field 'mContactTitle'", FuzeTextView.class);
    target.mSubtitle1 = Utils.findOptionalViewAsType(source, R.id.video_call_subtitle1, "field 'mSubtitle1'", FuzeTextView.class);
    target.mContactAvatar = Utils.findOptionalViewAsType(source, R.id.video_call_avatar, "field 'mContactAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileViewPresenter target = this.target;
    // Unbinding is allowed only once; after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoCallInfoType = null;
    target.mContactTitle = null;
    target.mSubtitle1 = null;
    target.mContactAvatar = null;
  }
}
