/*
 * Binds the dial_number_text_land layout, whose views are inflated straight into a caller-supplied
 * parent, and exposes its single FuzeTextView. Here inflate has no standalone form: a parent is
 * required and becomes the binding's root.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class DialNumberTextLandBinding {
    private final View rootView;

    public final FuzeTextView dialNumberText;

    private DialNumberTextLandBinding(View rootView,
            FuzeTextView dialNumberText) {
        this.rootView = rootView;
        this.dialNumberText = dialNumberText;
    }

    /**
     * After inflate, this is the parent passed in, not a view of the layout's own.
     */
    public View getRoot() {
        return rootView;
    }

    public static DialNumberTextLandBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent is refused up front, because the inflated views have nowhere else to go.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the layout's content to
        // parent, so parent is what bind receives.
        inflater.inflate(R.layout.dial_number_text_land, parent);
        return bind(parent);
    }

    public static DialNumberTextLandBinding bind(View rootView) {
        int id = R.id.dial_number_text;
        FuzeTextView dialNumberText = ViewBindings.findChildViewById(rootView, id);
        // If dial_number_text is absent, no binding is built and the exception names that id.
        if (dialNumberText != null) {
            return new DialNumberTextLandBinding(rootView, dialNumberText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
