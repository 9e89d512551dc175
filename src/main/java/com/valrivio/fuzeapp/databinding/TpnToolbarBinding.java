/*
 * Wraps the tpn_toolbar layout, whose root is itself the Toolbar, so binding needs no child
 * lookups and both rootView and tpnToolbar point to that one view. Either inflate method builds
 * the view and passes it to bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

/**
 * A view binding class for the layout tpn_toolbar.xml
 */
public final class TpnToolbarBinding implements ViewBinding {

    /**
     * Identical to tpnToolbar.
     */
    private final Toolbar rootView;

    /**
     * id: tpn_toolbar
     */
    public final Toolbar tpnToolbar;

    private TpnToolbarBinding(
        @NonNull Toolbar rootView,
        @NonNull Toolbar tpnToolbar) {
    
        this.rootView = rootView;
        this.tpnToolbar = tpnToolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static TpnToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TpnToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching happens separately and requires parent to
        // be non-null.
        View root = inflater.inflate(R.layout.tpn_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TpnToolbarBinding bind(@NonNull View rootView) {
        // An explicit null check is needed here, since there is no child lookup that would fail on
        // a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if bind is given a view that is not a Toolbar.
        Toolbar tpnToolbar = (Toolbar) rootView;

        return new TpnToolbarBinding((Toolbar) rootView, tpnToolbar);
    }
}
