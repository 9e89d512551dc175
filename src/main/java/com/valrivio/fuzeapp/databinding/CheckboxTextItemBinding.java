/*
 * Binds a checkbox row with a text label: a LinearLayout root, the CheckBox and a FuzeTextView.
 * bind looks up the checkbox and then the text, and builds the binding only if both exist;
 * rootLayout and the root returned by getRoot are the same view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class CheckboxTextItemBinding {
    public final CheckBox checkbox;
    public final LinearLayout rootLayout;
    private final LinearLayout rootView;
    public final FuzeTextView text;

    private CheckboxTextItemBinding(LinearLayout rootView, CheckBox checkbox, LinearLayout rootLayout, FuzeTextView text) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.rootLayout = rootLayout;
        this.text = text;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CheckboxTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckboxTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.checkbox_text_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CheckboxTextItemBinding bind(View rootView) {
        int id = R.id.checkbox;
        CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
        if (checkbox != null) {
            // rootLayout is not looked up; it is the root cast to LinearLayout, so it matches
            // getRoot, and a different root type throws ClassCastException here.
            LinearLayout rootLayout = (LinearLayout) rootView;
            // The text id is kept apart from id, so id still names the checkbox until the text
            // lookup fails.
            int textId = R.id.text;
            FuzeTextView text = ViewBindings.findChildViewById(rootView, textId);
            if (text != null) {
                return new CheckboxTextItemBinding((LinearLayout) rootView, checkbox, rootLayout, text);
            }
            // This repoints id at the text id, so the message names text rather than checkbox when
            // only text is missing.
            id = textId;
        }
        // Example: with the checkbox present and the text missing, id equals R.id.text. With the
        // checkbox missing, the text lookup is skipped and id stays R.id.checkbox.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
