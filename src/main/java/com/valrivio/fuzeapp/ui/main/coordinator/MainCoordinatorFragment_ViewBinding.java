/*
 * Binds the two container views of a MainCoordinatorFragment on top of the base coordinator
 * bindings. The parent binds first, then both required views are looked up from the source view.
 * Unbinding clears these fields before delegating to the parent.
 */
package com.valrivio.fuzeapp.ui.main.coordinator;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.main.coordinator.base.CoordinatorFragment_ViewBinding;

public class MainCoordinatorFragment_ViewBinding extends CoordinatorFragment_ViewBinding {

    private MainCoordinatorFragment target;

    public MainCoordinatorFragment_ViewBinding(MainCoordinatorFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mMainContainerWrapper = Utils.findRequiredViewAsType(source, R.id.main_container_wrapper, "field 'mMainContainerWrapper'", RelativeLayout.class);
        target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MainCoordinatorFragment target = this.target;
        // Because target is nulled before the fields are cleared, a second unbind fails here
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mMainContainerWrapper = null;
        target.mMainContainer = null;

        super.unbind();
    }
}
