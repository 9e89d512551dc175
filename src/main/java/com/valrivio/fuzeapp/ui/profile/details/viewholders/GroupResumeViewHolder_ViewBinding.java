/*
 * Binds the avatar and name field of a GroupResumeViewHolder from source and clears them on
 * unbind. Both lookups are optional, unlike the required ones used for the address card.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public class GroupResumeViewHolder_ViewBinding implements Unbinder {
	private GroupResumeViewHolder target;

	public GroupResumeViewHolder_ViewBinding(GroupResumeViewHolder target, View source) {
		this.target = target;

		// An optional lookup leaves the field null when source has no view with this id, so code
		// using cardAvatar or conversationName has to allow for null.
		target.cardAvatar = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'cardAvatar'", ImageView.class);
		target.conversationName = Utils.findOptionalViewAsType(source, R.id.name_input, "field 'conversationName'", FuzeEditText.class);
	}

	@Override
	public void unbind() {
		GroupResumeViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cardAvatar = null;
		target.conversationName = null;
	}
}
