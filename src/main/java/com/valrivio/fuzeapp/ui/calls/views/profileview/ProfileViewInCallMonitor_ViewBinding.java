/*
 * Binds an avatar and a name text for a direct report and for the user into a
 * ProfileViewInCallMonitor. Taps on the two wrapper views are routed to onDirectReportsClicked and
 * onUserClicked. The four display lookups are optional and may leave fields null. The two wrappers
 * are required and are kept here so unbind can detach their click listeners.
 * DebouncingOnClickListener collapses rapid repeat taps into one call.
 */
package com.valrivio.fuzeapp.ui.calls.views.profileview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.ProfileImageCallAware;

public final class ProfileViewInCallMonitor_ViewBinding implements Unbinder {
  private ProfileViewInCallMonitor target;

  private View directReportWrapperView;

  private View userWrapperView;

  public ProfileViewInCallMonitor_ViewBinding(ProfileViewInCallMonitor target) {
    this(target, target);
  }

  public ProfileViewInCallMonitor_ViewBinding(final ProfileViewInCallMonitor target, View source) {
    this.target = target;

    View view;
    // Optional lookup: the field becomes null when the layout has no such id, and no error is
    // raised.
    target.mDirectReportAvatar = Utils.findOptionalViewAsType(source, R.id.direct_report_avatar, "field 'mDirectReportAvatar'", ProfileImageCallAware.class);
    target.mDirectReportNameTextView = Utils.findOptionalViewAsType(source, R.id.direct_report_title, "field 'mDirectReportNameTextView'", FuzeTextView.class);
    target.mUserAvatar = Utils.findOptionalViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ProfileImageCallAware.class);
    target.mUserNameTextView = Utils.findOptionalViewAsType(source, R.id.user_title, "field 'mUserNameTextView'", FuzeTextView.class);
    // Required lookup: a missing direct_report_wrapper throws during binding, with the bound
    // method's name in the message.
    view = Utils.findRequiredView(source, R.id.direct_report_wrapper, "method 'onDirectReportsClicked'");
    // The wrapper reference is kept because the anonymous listener holds the target, and unbind
    // must clear it.
    directReportWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDirectReportsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_wrapper, "method 'onUserClicked'");
    userWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUserClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileViewInCallMonitor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDirectReportAvatar = null;
    target.mDirectReportNameTextView = null;
    target.mUserAvatar = null;
    target.mUserNameTextView = null;

    // Removing the listeners stops later taps from calling into a target whose fields have just
    // been nulled.
    directReportWrapperView.setOnClickListener(null);
    directReportWrapperView = null;
    userWrapperView.setOnClickListener(null);
    userWrapperView = null;
  }
}
