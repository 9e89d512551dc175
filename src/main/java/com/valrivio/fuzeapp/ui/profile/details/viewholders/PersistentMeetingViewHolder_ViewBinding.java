/*
 * Fills and clears the title and the two button views of a PersistentMeetingViewHolder. The
 * constructor assigns them from source, and unbind nulls them along with the stored target.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class PersistentMeetingViewHolder_ViewBinding implements Unbinder {
	private PersistentMeetingViewHolder target;

	public PersistentMeetingViewHolder_ViewBinding(PersistentMeetingViewHolder target, View source) {
		this.target = target;

		// Optional lookups return null for an absent id, so a layout variant without either button
		// still binds, leaving that field null.
		target.title = Utils.findOptionalViewAsType(source, R.id.title_id, "field 'title'", FuzeTextView.class);
		target.startMeetingButton = Utils.findOptionalViewAsType(source, R.id.start_meeting, "field 'startMeetingButton'", FuzeTextView.class);
		target.copyMeetingButton = Utils.findOptionalViewAsType(source, R.id.copy_meeting, "field 'copyMeetingButton'", FuzeTextView.class);
	}

	@Override
	public void unbind() {
		PersistentMeetingViewHolder target = this.target;
		// Throws on a second call, because the first call already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.startMeetingButton = null;
		target.copyMeetingButton = null;
	}
}
