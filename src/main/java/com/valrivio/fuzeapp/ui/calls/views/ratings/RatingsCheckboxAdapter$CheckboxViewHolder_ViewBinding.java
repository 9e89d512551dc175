/*
 * Connects a checkbox row's views to its view holder, as ButterKnife generated code does. The
 * constructor looks up the checkbox, the label and the row layout by id inside the inflated row
 * and stores them in the holder. unbind clears those references and can only succeed once.
 */
package com.valrivio.fuzeapp.ui.calls.views.ratings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class RatingsCheckboxAdapter$CheckboxViewHolder_ViewBinding implements Unbinder {
    private RatingsCheckboxAdapter.CheckboxViewHolder target;

    public RatingsCheckboxAdapter$CheckboxViewHolder_ViewBinding(RatingsCheckboxAdapter.CheckboxViewHolder target,
            View source) {
        this.target = target;

        // A required lookup throws if the id is absent from the row layout or the view has a
        // different type, so layout and holder must stay in step.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", FuzeTextView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RatingsCheckboxAdapter.CheckboxViewHolder target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkbox = null;
        target.text = null;
        target.mRootLayout = null;
    }
}
