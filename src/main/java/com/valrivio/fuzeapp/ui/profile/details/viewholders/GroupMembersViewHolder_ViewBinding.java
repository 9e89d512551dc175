/*
 * Assigns and later releases the views of a GroupMembersViewHolder. The constructor resolves each
 * id under source with a class check, and unbind nulls those fields and the stored target. So
 * unbind must follow construction and may run only once.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class GroupMembersViewHolder_ViewBinding implements Unbinder {
	private GroupMembersViewHolder target;

	public GroupMembersViewHolder_ViewBinding(GroupMembersViewHolder target, View source) {
		this.target = target;

		target.participantNumberTextView = Utils.findRequiredViewAsType(source, R.id.participant_number, "field 'participantNumberTextView'", FuzeTextView.class);
		// The nested list is checked against RecyclerView, so a layout with another kind of view
		// under this id throws here.
		target.participantListRecyclerView = Utils.findRequiredViewAsType(source, R.id.participants_list, "field 'participantListRecyclerView'", RecyclerView.class);
		target.leaveGroupButton = Utils.findRequiredViewAsType(source, R.id.leave_group, "field 'leaveGroupButton'", FuzeTextView.class);
	}

	@Override
	public void unbind() {
		GroupMembersViewHolder target = this.target;
		// Guards against a repeated unbind, which throws because the holder is no longer tracked.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.participantNumberTextView = null;
		target.participantListRecyclerView = null;
		target.leaveGroupButton = null;
	}
}
