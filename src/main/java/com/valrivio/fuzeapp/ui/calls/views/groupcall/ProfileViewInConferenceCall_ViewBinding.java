/*
 * Assigns the title, recycler list and call-duration views of a ProfileViewInConferenceCall from
 * the source view by id, and nulls them again on unbind. The one-argument constructor looks them
 * up inside the target's own view tree. Each lookup is required, so a layout that lacks any of
 * these ids makes the ButterKnife binding throw at construction.
 */
package com.valrivio.fuzeapp.ui.calls.views.groupcall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ProfileViewInConferenceCall_ViewBinding implements Unbinder {
  private ProfileViewInConferenceCall target;

  public ProfileViewInConferenceCall_ViewBinding(ProfileViewInConferenceCall target) {
    this(target, target);
  }

  public ProfileViewInConferenceCall_ViewBinding(ProfileViewInConferenceCall target, View source) {
    this.target = target;

    target.mConferenceTitle = Utils.findRequiredViewAsType(source, R.id.conference_title, "field 'mConferenceTitle'", FuzeTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_view_in_conference_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mCallDurationTextView = Utils.findRequiredViewAsType(source, R.id.call_duration, "field 'mCallDurationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileViewInConferenceCall target = this.target;
    // unbind works once. Because target is set to null here, a second call throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConferenceTitle = null;
    target.mRecyclerView = null;
    target.mCallDurationTextView = null;
  }
}
