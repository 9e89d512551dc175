/*
 * Copies views from a source hierarchy into the fields of a MeetingRosterController and attaches a
 * click handler to the close-profile view, then undoes both in unbind. Every lookup is optional,
 * so a view missing from the layout leaves its field null instead of throwing. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.meetings.roster;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class MeetingRosterController_ViewBinding implements Unbinder {
	private MeetingRosterController target;

	private View closeProfileView;

	public MeetingRosterController_ViewBinding(final MeetingRosterController target, View source) {
		this.target = target;

		target.drawerLayout = Utils.findOptionalViewAsType(source, R.id.meeting_participants_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
		target.bottomSheetContainer = Utils.findOptionalViewAsType(source, R.id.meeting_participants_bottom_sheet, "field 'bottomSheetContainer'", ViewGroup.class);
		target.profileContainer = Utils.findOptionalViewAsType(source, R.id.attendee_profile_container, "field 'profileContainer'", ScrollView.class);
		// Plain findViewById does no type check and gives null when the id is absent.
		target.profileWrapper = source.findViewById(R.id.profile_wrapper);
		target.toolbarParticipantView = source.findViewById(R.id.participants_header);
		target.meetingControls = source.findViewById(R.id.bottom_floating_button_layout);
		target.alertsFrame = source.findViewById(R.id.alerts_frame);
		View view;
		view = source.findViewById(R.id.close_profile);
		// The close button is optional. When it is absent, no listener is set and closeProfileView
		// stays null, which unbind checks for.
		if (view != null) {
			closeProfileView = view;
			// Butter Knife's debouncing listener drops clicks that arrive in quick succession, so
			// a burst of taps calls hideProfile once.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.hideProfile();
				}
			});
		}
	}

	@Override
	public void unbind() {
		MeetingRosterController target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields makes any later unbind call fail the guard above.
		this.target = null;

		target.drawerLayout = null;
		target.bottomSheetContainer = null;
		target.profileContainer = null;
		target.profileWrapper = null;
		target.toolbarParticipantView = null;
		target.meetingControls = null;
		target.alertsFrame = null;

		// This null check mirrors the optional lookup in the constructor.
		if (closeProfileView != null) {
			closeProfileView.setOnClickListener(null);
			closeProfileView = null;
		}
	}
}
