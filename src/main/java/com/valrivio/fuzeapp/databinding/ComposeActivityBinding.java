/*
 * Binds the compose activity layout, a LinearLayout root whose only required child is the profile
 * toolbar. inflate passes the inflated root to bind, which returns a binding when the toolbar is
 * found and throws a NullPointerException naming R.id.profile_toolbar when it is not.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.profile.view.ProfileToolbar;

public final class ComposeActivityBinding {
    public final ProfileToolbar profileToolbar;
    private final LinearLayout rootView;

    private ComposeActivityBinding(LinearLayout rootView, ProfileToolbar profileToolbar) {
        this.rootView = rootView;
        this.profileToolbar = profileToolbar;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ComposeActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is attached by addView after inflation, so with attachToParent true a null parent
     * throws there.
     */
    public static ComposeActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.compose_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComposeActivityBinding bind(View rootView) {
        ProfileToolbar profileToolbar = ViewBindings.findChildViewById(rootView, R.id.profile_toolbar);
        if (profileToolbar != null) {
            // A root that is not a LinearLayout throws ClassCastException here, after the toolbar
            // is found.
            return new ComposeActivityBinding((LinearLayout) rootView, profileToolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.profile_toolbar)));
    }
}
