/*
 * Looks up the views of a speaking-attendee row from its item view and stores them in the
 * AttendeeSpeakingViewHolder's fields, throwing if any view is missing or of the wrong type.
 * unbind clears the same eight fields and fails if called twice. No listeners are attached, so
 * unbinding only drops references.
 */
package com.valrivio.fuzeapp.ui.meetings.roster.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class AttendeeSpeakingViewHolder_ViewBinding implements Unbinder {
	private AttendeeSpeakingViewHolder target;

	public AttendeeSpeakingViewHolder_ViewBinding(AttendeeSpeakingViewHolder target, View source) {
		this.target = target;

		// wrapper and muteButton are bound as plain Views, with no type check.
		target.wrapper = Utils.findRequiredView(source, R.id.wrapper, "field 'wrapper'");
		target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
		target.attendeeName = Utils.findRequiredViewAsType(source, R.id.attendee_name, "field 'attendeeName'", TextView.class);
		// The muteButton field is filled from the mic_speaking_icon view. The quoted field name
		// only feeds the error message, so a renamed id must be changed here too.
		target.muteButton = Utils.findRequiredView(source, R.id.mic_speaking_icon, "field 'muteButton'");
		target.attendeeRoleIcon = Utils.findRequiredViewAsType(source, R.id.attendee_role_icon, "field 'attendeeRoleIcon'", ImageView.class);
		target.attendeeSubtitle = Utils.findRequiredViewAsType(source, R.id.attendee_subtitle, "field 'attendeeSubtitle'", TextView.class);
		target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
		target.screenshare = Utils.findRequiredViewAsType(source, R.id.screenshare, "field 'screenshare'", ImageView.class);
	}

	@Override
	public void unbind() {
		AttendeeSpeakingViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first is what makes a second unbind fail the guard.
		this.target = null;

		target.wrapper = null;
		target.avatarImage = null;
		target.attendeeName = null;
		target.muteButton = null;
		target.attendeeRoleIcon = null;
		target.attendeeSubtitle = null;
		target.camera = null;
		target.screenshare = null;
	}
}
