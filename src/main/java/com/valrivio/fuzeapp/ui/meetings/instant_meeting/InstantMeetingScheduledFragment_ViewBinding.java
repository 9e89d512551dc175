/*
 * Binds the fragment's view fields to the inflated layout, wires three of those views to click
 * handlers, and undoes all of it on unbind. The constructor looks each view up by id and stores it
 * straight into the fragment's fields, keeping the three clickable views so their listeners can be
 * removed later. unbind may run once: it clears the target, nulls every bound field and detaches
 * the listeners, and a second call throws.
 */
package com.valrivio.fuzeapp.ui.meetings.instant_meeting;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class InstantMeetingScheduledFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private InstantMeetingScheduledFragment target;

  private View sendInvitesView;
  private View inviteLinkView;
  private View joinView;

  public InstantMeetingScheduledFragment_ViewBinding(final InstantMeetingScheduledFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the id is absent or the view has another
    // type.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_instant_meeting_fragment, "field 'mRootView'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.meeting_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMeetingNameText = Utils.findRequiredViewAsType(source, R.id.meeting_name, "field 'mMeetingNameText'", FuzeEditText.class);
    target.mId = Utils.findRequiredViewAsType(source, R.id.meeting_id, "field 'mId'", FuzeEditText.class);
    view = Utils.findRequiredView(source, R.id.send_invites, "field 'mSendInvites' and method 'onInvite'");
    target.mSendInvites = Utils.castView(view, R.id.send_invites, "field 'mSendInvites'", FuzeButton.class);
    sendInvitesView = view;
    // The debouncing listener passes only the first of rapid repeated clicks on to onInvite.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.meeting_invite_link, "field 'mInviteLink' and method 'onMeetingInviteLinkClick'");
    target.mInviteLink = Utils.castView(view, R.id.meeting_invite_link, "field 'mInviteLink'", FuzeEditText.class);
    inviteLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeetingInviteLinkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.join, "field 'mJoin' and method 'onJoin'");
    target.mJoin = Utils.castView(view, R.id.join, "field 'mJoin'", FuzeButton.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoin();
      }
    });
    target.mInvitationsText = Utils.findRequiredViewAsType(source, R.id.attendees, "field 'mInvitationsText'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    InstantMeetingScheduledFragment target = this.target;
    // A second unbind call throws here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mToolbar = null;
    target.mMeetingNameText = null;
    target.mId = null;
    target.mSendInvites = null;
    target.mInviteLink = null;
    target.mJoin = null;
    target.mInvitationsText = null;

    // Removes the listeners so the views no longer hold the fragment's click handlers.
    sendInvitesView.setOnClickListener(null);
    sendInvitesView = null;
    inviteLinkView.setOnClickListener(null);
    inviteLinkView = null;
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
