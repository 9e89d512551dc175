/*
 * Binds the warden-auth layout: a FrameLayout root holding one required LinearLayout. inflate
 * builds the layout and defers to bind, which looks up that single child and throws if it is
 * absent, so a binding it returns never has a null field.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class WelcomewizardWardenauthBinding {
    private final FrameLayout root;
    /**
     * The only child view bound here; bind reaches it by id under the root.
     */
    public final LinearLayout wardenAuthNotSupported;

    private WelcomewizardWardenauthBinding(
            FrameLayout root,
            LinearLayout wardenAuthNotSupported) {
        this.root = root;
        this.wardenAuthNotSupported = wardenAuthNotSupported;
    }

    public View getRoot() {
        return getTypedRoot();
    }

    public FrameLayout getTypedRoot() {
        return root;
    }

    public static WelcomewizardWardenauthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and then adds the view itself, so bind receives the layout root rather
     * than the parent that an attaching inflate returns; true with a null parent throws at
     * addView.
     */
    public static WelcomewizardWardenauthBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.welcomewizard_wardenauth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelcomewizardWardenauthBinding bind(View rootView) {
        int id;
        // With only one lookup, id at the throw can only be the warden_auth_not_supported id.
        missingId: {
            id = R.id.warden_auth_not_supported;
            LinearLayout wardenAuthNotSupported = ViewBindings.findChildViewById(rootView, id);
            if (wardenAuthNotSupported == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout, and only after the child
            // lookup has succeeded.
            return new WelcomewizardWardenauthBinding((FrameLayout) rootView,
                    wardenAuthNotSupported);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
