/*
 * Binds InviteGuestActivity's view pager field to the fragment_container view, looked up by
 * default in the activity's decor view, and clears the field again on unbind.
 */
package com.valrivio.fuzeapp.ui.guest;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager;

public class InviteGuestActivity_ViewBinding implements Unbinder {
    private InviteGuestActivity target;

    public InviteGuestActivity_ViewBinding(InviteGuestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteGuestActivity_ViewBinding(InviteGuestActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mViewPager'", FuzeViewPager.class);
    }

    @Override
    public void unbind() {
        InviteGuestActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
