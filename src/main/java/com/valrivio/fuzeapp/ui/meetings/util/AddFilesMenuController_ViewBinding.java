/*
 * Sets the two layout views of an AddFilesMenuController by looking up their ids in a source view,
 * and sets them back to null on unbind. The binding keeps its target only until unbind. A second
 * unbind call throws IllegalStateException, since the target is already gone.
 */
package com.valrivio.fuzeapp.ui.meetings.util;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

/**
 * The type AddFilesMenuController_ViewBinding.
 */
public class AddFilesMenuController_ViewBinding implements Unbinder {
	private AddFilesMenuController target;

	/**
	 * Instantiates a new AddFilesMenuController_ViewBinding.
	 *
	 * @param target the target
	 * @param source the source
	 */
	@UiThread
	public AddFilesMenuController_ViewBinding(AddFilesMenuController target, View source) {
		this.target = target;

		// Both views are required: the lookup fails if the id is missing or the view has another
		// type, and the field name in the message shows which view it was.
		target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
		target.mContentFrameLayout = Utils.findRequiredViewAsType(source, R.id.content_framelayout, "field 'mContentFrameLayout'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AddFilesMenuController target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields, so a later unbind call hits the check above.
		this.target = null;

		target.mContentLayout = null;
		target.mContentFrameLayout = null;
	}
}
