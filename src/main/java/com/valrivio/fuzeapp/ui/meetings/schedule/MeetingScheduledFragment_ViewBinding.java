/*
 * Binds MeetingScheduledFragment to its layout. The constructor assigns each required view to the
 * matching fragment field and throws, naming the field, if a view is missing or has the wrong
 * type. It also attaches click listeners that call onMeetingInviteLinkClick and onSendInvites.
 * unbind clears those fields and listeners and may run only once.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class MeetingScheduledFragment_ViewBinding implements Unbinder {
  private MeetingScheduledFragment target;

  private View inviteLinkView;

  private View sendInvitesView;

  public MeetingScheduledFragment_ViewBinding(final MeetingScheduledFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.meeting_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMeetingNameText = Utils.findRequiredViewAsType(source, R.id.meeting_name, "field 'mMeetingNameText'", FuzeTextView.class);
    target.mId = Utils.findRequiredViewAsType(source, R.id.id, "field 'mId'", FuzeTextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", FuzeTextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", FuzeTextView.class);
    target.mEnds = Utils.findRequiredViewAsType(source, R.id.ends, "field 'mEnds'", FuzeTextView.class);
    target.mInvitationsText = Utils.findRequiredViewAsType(source, R.id.attendees, "field 'mInvitationsText'", FuzeTextView.class);
    // The invite link view is both a field and a click target, so it is looked up once and then
    // cast. The untyped reference is kept in inviteLinkView for unbind.
    view = Utils.findRequiredView(source, R.id.meeting_invite_link, "field 'mInviteLink' and method 'onMeetingInviteLinkClick'");
    target.mInviteLink = Utils.castView(view, R.id.meeting_invite_link, "field 'mInviteLink'", FuzeEditText.class);
    inviteLinkView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not start sharing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMeetingInviteLinkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_invites, "field 'mSendInvites' and method 'onSendInvites'");
    target.mSendInvites = Utils.castView(view, R.id.send_invites, "field 'mSendInvites'", FuzeButton.class);
    sendInvitesView = view;
    // Each anonymous listener captures the final target and keeps calling that fragment until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendInvites();
      }
    });
  }

  @Override
  public void unbind() {
    MeetingScheduledFragment target = this.target;
    // A second call throws because target is set to null just below; the fragment calls this once
    // in each onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMeetingNameText = null;
    target.mId = null;
    target.mDate = null;
    target.mTime = null;
    target.mEnds = null;
    target.mInvitationsText = null;
    target.mInviteLink = null;
    target.mSendInvites = null;

    // Removing the listeners ensures the views no longer reach the fragment through the captured
    // target.
    inviteLinkView.setOnClickListener(null);
    inviteLinkView = null;
    sendInvitesView.setOnClickListener(null);
    sendInvitesView = null;
  }
}
