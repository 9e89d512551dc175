/*
 * Binds transparent_view, exposing no children, so the binding carries only the root View. The
 * inflate methods inflate the layout and pass the result to bind, which wraps whatever non-null
 * view it receives without any type check.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

/**
 * A view binding class for the layout transparent_view.xml
 */
public final class TransparentViewBinding implements ViewBinding {

    /**
     * Typed as a plain View, so any inflated root is accepted.
     */
    private final View rootView;

    private TransparentViewBinding(
        @NonNull View rootView) {
    
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TransparentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransparentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but attached only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.transparent_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransparentViewBinding bind(@NonNull View rootView) {
        // Only this null check guards the root; no cast or lookup follows.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TransparentViewBinding(rootView);
    }
}
