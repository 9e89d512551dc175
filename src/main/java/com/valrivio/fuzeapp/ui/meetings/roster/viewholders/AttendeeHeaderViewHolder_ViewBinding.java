/*
 * Fills an AttendeeHeaderViewHolder's title and button fields from its item view and nulls them on
 * unbind, which throws if called twice.
 */
package com.valrivio.fuzeapp.ui.meetings.roster.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class AttendeeHeaderViewHolder_ViewBinding implements Unbinder {
	private AttendeeHeaderViewHolder target;

	public AttendeeHeaderViewHolder_ViewBinding(AttendeeHeaderViewHolder target, View source) {
		this.target = target;

		target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
		// The header button is bound as a TextView. A Button in the layout would also pass, since
		// Button extends TextView.
		target.headerButton = Utils.findRequiredViewAsType(source, R.id.header_button, "field 'headerButton'", TextView.class);
	}

	@Override
	public void unbind() {
		AttendeeHeaderViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes the guard above catch a second call.
		this.target = null;

		target.headerTitle = null;
		target.headerButton = null;
	}
}
