/*
 * Binds a layout whose LinearLayout root holds a single CheckBox. inflate feeds the root to bind,
 * which returns a binding only if the checkbox is found and otherwise throws a
 * NullPointerException naming R.id.checkbox.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class CheckboxContainerBinding {
    public final CheckBox checkbox;
    private final LinearLayout rootView;

    private CheckboxContainerBinding(LinearLayout rootView, CheckBox checkbox) {
        this.rootView = rootView;
        this.checkbox = checkbox;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CheckboxContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckboxContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.checkbox_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckboxContainerBinding bind(View rootView) {
        // With a single lookup no id variable is needed; the throw below names R.id.checkbox
        // directly.
        CheckBox checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
        if (checkbox != null) {
            // The root is cast only after the checkbox is found, so a missing checkbox is reported
            // before a wrong root type.
            return new CheckboxContainerBinding((LinearLayout) rootView, checkbox);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.checkbox)));
    }
}
