/*
 * Binds a layout whose root is the toolbar itself, so bind makes no child lookups and only casts
 * the root. The private root and the public welcomeWizardToolbar field both point at that one
 * Toolbar.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.valrivio.fuzeapp.R;

public final class WelcomewizardToolbarBinding {
    private final Toolbar root;
    public final Toolbar welcomeWizardToolbar;

    private WelcomewizardToolbarBinding(Toolbar root, Toolbar welcomeWizardToolbar) {
        this.root = root;
        this.welcomeWizardToolbar = welcomeWizardToolbar;
    }

    public View getRoot() {
        return getTypedRoot();
    }

    public Toolbar getTypedRoot() {
        return root;
    }

    public static WelcomewizardToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WelcomewizardToolbarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.welcomewizard_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelcomewizardToolbarBinding bind(View rootView) {
        // A null root would cast without error and produce a binding with null fields; this check
        // fails first, with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a Toolbar throws ClassCastException here.
        Toolbar welcomeWizardToolbar = (Toolbar) rootView;
        return new WelcomewizardToolbarBinding((Toolbar) rootView, welcomeWizardToolbar);
    }
}
