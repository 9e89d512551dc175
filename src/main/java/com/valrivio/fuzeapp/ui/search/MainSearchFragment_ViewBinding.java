/*
 * Looks up the search tab layout and the view pager container in the given view and assigns them
 * to the fragment's fields. unbind clears both fields and the stored target, so a second call
 * throws instead of clearing again.
 */
package com.valrivio.fuzeapp.ui.search;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.google.android.material.tabs.TabLayout;

public final class MainSearchFragment_ViewBinding implements Unbinder {
    private MainSearchFragment target;

    public MainSearchFragment_ViewBinding(MainSearchFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.search_tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPagerContainer = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'viewPagerContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MainSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPagerContainer = null;
    }
}
