/*
 * Wraps the login-done layout so callers reach its views through typed fields instead of repeated
 * id lookups. Callers either call inflate, which builds the layout and passes the new root to
 * bind, or call bind on a view tree that already exists. bind looks up an image, two text views
 * and a progress bar in a fixed order and stops at the first one that is absent, so a binding it
 * returns holds four non-null children.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class WelcomewizardLoginDoneBinding {
    /**
     * Root of the tree; the cast in bind requires it to be a ScrollView, or bind throws
     * ClassCastException.
     */
    private final ScrollView root;
    public final ImageView doneImage;
    public final FuzeTextView welcomeLoginDoneText;
    public final FuzeTextView welcomeLoginDoneTitle;
    public final ProgressBar welcomeLoginProgressSpinner;

    private WelcomewizardLoginDoneBinding(
            ScrollView root,
            ImageView doneImage,
            FuzeTextView welcomeLoginDoneText,
            FuzeTextView welcomeLoginDoneTitle,
            ProgressBar welcomeLoginProgressSpinner) {
        this.root = root;
        this.doneImage = doneImage;
        this.welcomeLoginDoneText = welcomeLoginDoneText;
        this.welcomeLoginDoneTitle = welcomeLoginDoneTitle;
        this.welcomeLoginProgressSpinner = welcomeLoginProgressSpinner;
    }

    /**
     * Returns the same object as getTypedRoot, widened to View for APIs that expect a plain view.
     */
    public View getRoot() {
        return getTypedRoot();
    }

    public ScrollView getTypedRoot() {
        return root;
    }

    public static WelcomewizardLoginDoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached and adds the view by hand, so bind receives the layout root;
     * inflate with attachToRoot true would return the parent instead. Passing attachToParent true
     * with a null parent throws NullPointerException at addView.
     */
    public static WelcomewizardLoginDoneBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.welcomewizard_login_done, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelcomewizardLoginDoneBinding bind(View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id holding the first view
        // not found. For example, if done_image is found but welcome_login_done_text is not, the
        // block ends at the second check and id names that text view.
        missingId: {
            id = R.id.done_image;
            ImageView doneImage = ViewBindings.findChildViewById(rootView, id);
            if (doneImage == null) {
                break missingId;
            }

            id = R.id.welcome_login_done_text;
            FuzeTextView welcomeLoginDoneText = ViewBindings.findChildViewById(rootView, id);
            if (welcomeLoginDoneText == null) {
                break missingId;
            }

            id = R.id.welcome_login_done_title;
            FuzeTextView welcomeLoginDoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (welcomeLoginDoneTitle == null) {
                break missingId;
            }

            id = R.id.welcome_login_progress_spinner;
            ProgressBar welcomeLoginProgressSpinner = ViewBindings.findChildViewById(rootView, id);
            if (welcomeLoginProgressSpinner == null) {
                break missingId;
            }

            return new WelcomewizardLoginDoneBinding((ScrollView) rootView, doneImage,
                    welcomeLoginDoneText, welcomeLoginDoneTitle, welcomeLoginProgressSpinner);
        }
        // Turns the numeric id into its resource name so the exception message says which view the
        // layout lacks.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
