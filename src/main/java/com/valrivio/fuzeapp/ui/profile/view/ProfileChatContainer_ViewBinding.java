/*
 * Binds the ProfileChatContainer's view pager for ButterKnife. The constructor finds the required
 * FuzeViewPager by id in the source view and assigns it. unbind clears that field and the target,
 * so a second unbind throws IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.profile.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager;

public final class ProfileChatContainer_ViewBinding implements Unbinder {
    private ProfileChatContainer target;

    public ProfileChatContainer_ViewBinding(ProfileChatContainer target) {
        // Uses the target itself as the view the pager is searched in.
        this(target, target);
    }

    public ProfileChatContainer_ViewBinding(ProfileChatContainer target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.profile_viewpager, "field 'mViewPager'", FuzeViewPager.class);
    }

    @Override
    public void unbind() {
        ProfileChatContainer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
