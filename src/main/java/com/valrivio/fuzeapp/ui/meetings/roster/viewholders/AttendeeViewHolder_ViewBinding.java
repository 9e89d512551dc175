/*
 * Binds a full attendee row into an AttendeeViewHolder: avatar, role icon, name and subtitle, the
 * waiting-attendee accept and deny controls, the action icons, and the dismiss flag. Every lookup
 * is required, so the layout must contain all thirteen ids or construction throws with the field
 * named in the message. unbind nulls each of the thirteen and throws on a second call. No click
 * handling is wired here.
 */
package com.valrivio.fuzeapp.ui.meetings.roster.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class AttendeeViewHolder_ViewBinding implements Unbinder {
	private AttendeeViewHolder target;

	public AttendeeViewHolder_ViewBinding(AttendeeViewHolder target, View source) {
		this.target = target;

		target.wrapper = Utils.findRequiredView(source, R.id.wrapper, "field 'wrapper'");
		target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
		target.attendeeRoleIcon = Utils.findRequiredViewAsType(source, R.id.attendee_role_icon, "field 'attendeeRoleIcon'", ImageView.class);
		// Name and subtitle are cast to FuzeTextView, so the layout must declare that class; a
		// plain TextView would fail the cast.
		target.attendeeName = Utils.findRequiredViewAsType(source, R.id.attendee_name, "field 'attendeeName'", FuzeTextView.class);
		target.attendeeSubtitle = Utils.findRequiredViewAsType(source, R.id.attendee_subtitle, "field 'attendeeSubtitle'", FuzeTextView.class);
		// These wrappers, and accept and deny below, are bound as untyped Views with no listeners.
		target.waitingAttendeesOptionsWrapper = Utils.findRequiredView(source, R.id.waiting_attendee_options_wrapper, "field 'waitingAttendeesOptionsWrapper'");
		target.accept = Utils.findRequiredView(source, R.id.accept, "field 'accept'");
		target.deny = Utils.findRequiredView(source, R.id.deny, "field 'deny'");
		target.attendeeActionsWrapper = Utils.findRequiredView(source, R.id.attendee_actions_wrapper, "field 'attendeeActionsWrapper'");
		// In this row screenshare is an untyped View, unlike the ImageView used in the speaking
		// row.
		target.screenshare = Utils.findRequiredView(source, R.id.screenshare, "field 'screenshare'");
		target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
		target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", ImageView.class);
		// The dismissWrapper field comes from the dismiss_flag id.
		target.dismissWrapper = Utils.findRequiredView(source, R.id.dismiss_flag, "field 'dismissWrapper'");
	}

	@Override
	public void unbind() {
		AttendeeViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind throw.
		this.target = null;

		target.wrapper = null;
		target.avatarImage = null;
		target.attendeeRoleIcon = null;
		target.attendeeName = null;
		target.attendeeSubtitle = null;
		target.waitingAttendeesOptionsWrapper = null;
		target.accept = null;
		target.deny = null;
		target.attendeeActionsWrapper = null;
		target.screenshare = null;
		target.camera = null;
		target.voice = null;
		target.dismissWrapper = null;
	}
}
