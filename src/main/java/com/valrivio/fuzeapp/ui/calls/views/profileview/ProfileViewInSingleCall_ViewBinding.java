/*
 * Fills six view fields of a ProfileViewInSingleCall: the avatar container, profile-card pager,
 * duration, ripple, status and pickup-group text. It also wires both the profile picture and the
 * call info button to onProfileClicked, matching that method's @OnClick ids. Every lookup is
 * required, so the layout must define each id or binding throws. The two click views are kept as
 * fields so unbind can detach their listeners after nulling the target's fields.
 */
package com.valrivio.fuzeapp.ui.calls.views.profileview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.widget.CallRipple;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public final class ProfileViewInSingleCall_ViewBinding implements Unbinder {
  private ProfileViewInSingleCall target;

  private View profilePictureView;

  private View callInfoButtonView;

  public ProfileViewInSingleCall_ViewBinding(ProfileViewInSingleCall target) {
    // The one-argument form searches the target's own view tree, since the target is itself the
    // inflated root.
    this(target, target);
  }

  public ProfileViewInSingleCall_ViewBinding(final ProfileViewInSingleCall target, View source) {
    this.target = target;

    View view;
    target.mAvatarContainer = Utils.findRequiredViewAsType(source, R.id.avatar_container, "field 'mAvatarContainer'", ViewGroup.class);
    target.mProfileCards = Utils.findRequiredViewAsType(source, R.id.profile_cards, "field 'mProfileCards'", RecyclerViewPager.class);
    target.mCallDurationTextView = Utils.findRequiredViewAsType(source, R.id.call_duration, "field 'mCallDurationTextView'", TextView.class);
    target.mRippleWave = Utils.findRequiredViewAsType(source, R.id.ripple_wave, "field 'mRippleWave'", CallRipple.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusTextView'", FuzeTextView.class);
    target.mPickgroupCallFor = Utils.findRequiredViewAsType(source, R.id.pickup_group_call_for, "field 'mPickgroupCallFor'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.profile_picture, "method 'onProfileClicked'");
    profilePictureView = view;
    // Debouncing turns a burst of taps on the picture into a single onProfileClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProfileClicked();
      }
    });
    // The info button is bound to the same method, so both views behave identically.
    view = Utils.findRequiredView(source, R.id.call_info_button, "method 'onProfileClicked'");
    callInfoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProfileClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileViewInSingleCall target = this.target;
    // unbind works only once; a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarContainer = null;
    target.mProfileCards = null;
    target.mCallDurationTextView = null;
    target.mRippleWave = null;
    target.mStatusTextView = null;
    target.mPickgroupCallFor = null;

    // Detaching the listeners ensures later taps no longer reach the unbound target.
    profilePictureView.setOnClickListener(null);
    profilePictureView = null;
    callInfoButtonView.setOnClickListener(null);
    callInfoButtonView = null;
  }
}
