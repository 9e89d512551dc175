/*
 * Connects a MeetingInviteFragment to its inflated layout. The constructor puts the toolbar and
 * root container into the fragment's fields and sends clicks on the native contact view to
 * onNativeContactClick. unbind undoes both steps and may run only once per instance.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class MeetingInviteFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks these bindings as already cleared and makes a
   * second unbind throw.
   */
  private MeetingInviteFragment target;

  /**
   * Kept so that unbind can remove the click listener that the constructor attached.
   */
  private View nativeContactView;

  public MeetingInviteFragment_ViewBinding(final MeetingInviteFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.meeting_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.meeting_invite_container, "field 'mRootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.native_contact, "method 'onNativeContactClick'");
    nativeContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNativeContactClick();
      }
    });
  }

  @Override
  public void unbind() {
    MeetingInviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRootLayout = null;

    nativeContactView.setOnClickListener(null);
    nativeContactView = null;
  }
}
