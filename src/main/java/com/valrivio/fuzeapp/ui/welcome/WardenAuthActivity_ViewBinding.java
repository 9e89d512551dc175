/*
 * Looks up the activity's toolbar and not-supported layout in a view tree and assigns them to its
 * fields, then nulls both on unbind.
 */
package com.valrivio.fuzeapp.ui.welcome;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class WardenAuthActivity_ViewBinding implements Unbinder {
    private WardenAuthActivity target;

    public WardenAuthActivity_ViewBinding(WardenAuthActivity target) {
        // Searches from the window's decor view, so the content view must already be set for both
        // lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public WardenAuthActivity_ViewBinding(WardenAuthActivity target, View source) {
        this.target = target;

        target.mLayoutWardenNotSupport = Utils.findRequiredViewAsType(source, R.id.warden_auth_not_supported, "field 'mLayoutWardenNotSupport'", LinearLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.welcome_wizard_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        WardenAuthActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutWardenNotSupport = null;
        target.mToolbar = null;
    }
}
