/*
 * Binds the rooms coordinator's bottom navigation view on top of the superclass bindings. The
 * superclass binds first in the constructor and is released last in unbind.
 */
package com.valrivio.fuzeapp.ui.main.coordinator;

import android.view.View;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.main.coordinator.base.CoordinatorFragment_ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class RoomsCoordinatorFragment_ViewBinding extends CoordinatorFragment_ViewBinding {
    private RoomsCoordinatorFragment target;

    public RoomsCoordinatorFragment_ViewBinding(RoomsCoordinatorFragment target, View source) {
        super(target, source);

        this.target = target;

        // The bottom navigation view is required; a layout without R.id.bottomnav fails at
        // bind time.
        target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomnav, "field 'mBottomNavigationView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        RoomsCoordinatorFragment target = this.target;
        // A second unbind fails fast. The target is cleared first, so the binding counts as
        // released before the view field is nulled and the superclass unbinds.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mBottomNavigationView = null;

            super.unbind();
        }
    }
}
