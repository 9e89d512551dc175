/*
 * Assigns the pager and dot indicator of a PagerCardViewHolder from source and nulls both on
 * unbind. unbind may run only once.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.DotIndicatorView;

public class PagerCardViewHolder_ViewBinding implements Unbinder {
	private PagerCardViewHolder target;

	public PagerCardViewHolder_ViewBinding(PagerCardViewHolder target, View source) {
		this.target = target;

		// Required lookup: a layout without this id, or with something other than a ViewPager
		// under it, throws here.
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
		// Optional lookup: with no view under this id the field is left null, so code touching the
		// indicator must check it first.
		target.dotIndicatorView = Utils.findOptionalViewAsType(source, R.id.dots, "field 'dotIndicatorView'", DotIndicatorView.class);
	}

	@Override
	public void unbind() {
		PagerCardViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewPager = null;
		target.dotIndicatorView = null;
	}
}
