/*
 * Binds the search screen's views into a MeetingRosterSearchActivity and connects the clear-search
 * and copy-URL buttons to its methods. Every lookup is required, so Butter Knife's Utils throws if
 * a view is missing or has the wrong type, and the quoted description names the field in the
 * message. The two views with listeners are kept in private fields so unbind can detach their
 * listeners after nulling the activity's fields. A second unbind throws.
 */
package com.valrivio.fuzeapp.ui.meetings.roster;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public final class MeetingRosterSearchActivity_ViewBinding implements Unbinder {
	private MeetingRosterSearchActivity target;

	private View clearSearchButtonView;
	private View copyUrlButtonView;

	public MeetingRosterSearchActivity_ViewBinding(MeetingRosterSearchActivity target) {
		// Uses the window's decor view as the root, so the activity's content view must be set
		// before this runs.
		this(target, target.getWindow().getDecorView());
	}

	public MeetingRosterSearchActivity_ViewBinding(final MeetingRosterSearchActivity target, View source) {
		this.target = target;

		View view;
		// The field type is android.widget.Toolbar, not the androidx one, so the layout's toolbar
		// must be that class or the cast fails.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", FuzeEditText.class);
		// The view is looked up once as a plain View, so the same object serves both as the cast
		// field and as the listener holder.
		view = Utils.findRequiredView(source, R.id.search_clean_button, "field 'clearSearchButton' and method 'clearSearch'");
		// castView throws if the view found is not an ImageButton.
		target.clearSearchButton = Utils.castView(view, R.id.search_clean_button, "field 'clearSearchButton'", ImageButton.class);
		clearSearchButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clearSearch();
			}
		});
		target.searchPromptWrapper = Utils.findRequiredView(source, R.id.search_prompt_wrapper, "field 'searchPromptWrapper'");
		target.searchPromptText = Utils.findRequiredViewAsType(source, R.id.search_prompt_text, "field 'searchPromptText'", TextView.class);
		target.searchPromptImage = Utils.findRequiredViewAsType(source, R.id.search_prompt_image, "field 'searchPromptImage'", ImageView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.copy_url_btn, "field 'copyUrlButton' and method 'copyMeetingUrl'");
		// copyUrlButton is typed as View, so no cast is needed.
		target.copyUrlButton = view;
		copyUrlButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.copyMeetingUrl();
			}
		});
	}

	@Override
	public void unbind() {
		MeetingRosterSearchActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.searchView = null;
		target.clearSearchButton = null;
		target.searchPromptWrapper = null;
		target.searchPromptText = null;
		target.searchPromptImage = null;
		target.recyclerView = null;
		target.copyUrlButton = null;

		// These views cannot be null here, because the required lookups in the constructor would
		// already have thrown.
		clearSearchButtonView.setOnClickListener(null);
		clearSearchButtonView = null;
		copyUrlButtonView.setOnClickListener(null);
		copyUrlButtonView = null;
	}
}
