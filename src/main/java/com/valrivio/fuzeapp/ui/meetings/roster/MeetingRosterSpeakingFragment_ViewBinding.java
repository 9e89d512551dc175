/*
 * Fills the fragment's recycler view and its "nobody speaking" Group from a given source view,
 * throwing if either one is missing. unbind clears both fields and may run only once.
 */
package com.valrivio.fuzeapp.ui.meetings.roster;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class MeetingRosterSpeakingFragment_ViewBinding implements Unbinder {
	private MeetingRosterSpeakingFragment target;

	public MeetingRosterSpeakingFragment_ViewBinding(MeetingRosterSpeakingFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
		// A ConstraintLayout Group changes the visibility of all the views it references together,
		// so one field controls the whole empty-state block.
		target.nobodySpeaking = Utils.findRequiredViewAsType(source, R.id.nobody_speaking, "field 'nobodySpeaking'", Group.class);
	}

	@Override
	public void unbind() {
		MeetingRosterSpeakingFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first makes a repeated unbind throw.
		this.target = null;

		target.recyclerView = null;
		target.nobodySpeaking = null;
	}
}
