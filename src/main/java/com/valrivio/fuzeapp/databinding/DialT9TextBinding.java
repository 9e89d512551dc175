/*
 * Binds the dial_t9_text layout, whose views are inflated directly into a required parent, and
 * exposes its one FuzeTextView. The parent becomes the binding's root, and bind fails if that
 * parent holds no view with the dial_t9_text id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class DialT9TextBinding {
    private final View rootView;

    public final FuzeTextView dialT9Text;

    private DialT9TextBinding(View rootView, FuzeTextView dialT9Text) {
        this.rootView = rootView;
        this.dialT9Text = dialT9Text;
    }

    /**
     * After inflate, this returns the parent that received the layout's views.
     */
    public View getRoot() {
        return rootView;
    }

    public static DialT9TextBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent is refused, since the layout's views are added straight into it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this inflate overload attaches the content to parent, so the
        // search in bind runs over parent.
        inflater.inflate(R.layout.dial_t9_text, parent);
        return bind(parent);
    }

    public static DialT9TextBinding bind(View rootView) {
        int id = R.id.dial_t9_text;
        FuzeTextView dialT9Text = ViewBindings.findChildViewById(rootView, id);
        // If no view with that id is found, the code falls through and the message names
        // dial_t9_text.
        if (dialT9Text != null) {
            return new DialT9TextBinding(rootView, dialT9Text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
