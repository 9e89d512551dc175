/*
 * Binds ConferenceActiveCallFragment's call button on top of the views bound by
 * ActiveCallFragment_ViewBinding. The constructor looks up R.id.btn_call and throws if the view is
 * missing or is not a FloatingActionButton.
 */
package com.valrivio.fuzeapp.ui.calls.views.groupcall;

import android.view.View;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.views.base.ActiveCallFragment_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ConferenceActiveCallFragment_ViewBinding extends ActiveCallFragment_ViewBinding {
    private ConferenceActiveCallFragment target;

    public ConferenceActiveCallFragment_ViewBinding(ConferenceActiveCallFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mCallBtn = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'mCallBtn'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        ConferenceActiveCallFragment target = this.target;
        // unbind works only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCallBtn = null;

        // The subclass field is cleared first, then the base class clears its own bindings.
        super.unbind();
    }
}
