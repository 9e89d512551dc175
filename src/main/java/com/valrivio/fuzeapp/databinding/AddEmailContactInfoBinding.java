/*
 * Binds the email entry block. inflate builds R.layout.add_email_contact_info and hands its root
 * to bind. bind takes the root itself as addContactInfoLayout, then looks up the dropdown arrow,
 * image button, inner layout, edit text, source text and spinner. It returns them together or
 * throws an error naming the first id that is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class AddEmailContactInfoBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, because the layout's top view is this layout.
     */
    @NonNull
    public final LinearLayout addContactInfoLayout;

    @NonNull
    public final ImageView dropdownArrow;

    @NonNull
    public final ImageButton emailInfoImage;

    @NonNull
    public final LinearLayout emailInfoLayout;

    @NonNull
    public final FuzeEditText emailInfoText;

    @NonNull
    public final FuzeTextView emailSourceText;

    @NonNull
    public final Spinner emailSpinner;

    private AddEmailContactInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addContactInfoLayout, @NonNull ImageView dropdownArrow,
            @NonNull ImageButton emailInfoImage, @NonNull LinearLayout emailInfoLayout,
            @NonNull FuzeEditText emailInfoText, @NonNull FuzeTextView emailSourceText,
            @NonNull Spinner emailSpinner) {
        this.rootView = rootView;
        this.addContactInfoLayout = addContactInfoLayout;
        this.dropdownArrow = dropdownArrow;
        this.emailInfoImage = emailInfoImage;
        this.emailInfoLayout = emailInfoLayout;
        this.emailInfoText = emailInfoText;
        this.emailSourceText = emailSourceText;
        this.emailSpinner = emailSpinner;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddEmailContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddEmailContactInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the layout's own top view; with attachToParent set to true,
        // the parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.add_email_contact_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast before the lookups, so a root that is not a LinearLayout fails with
     * ClassCastException before any child is checked.
     */
    @NonNull
    public static AddEmailContactInfoBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which the error below names.
        LinearLayout addContactInfoLayout = (LinearLayout) rootView;
        // Stays unset for the root, which is never looked up by id; each child lookup assigns it
        // first.
        int id;
        // A break out of this block leaves id at the failed lookup, and every successful path
        // returns inside it.
        missingId: {
            // Checked first, so if dropdown_arrow and email_spinner are both missing, only
            // dropdown_arrow appears in the error.
            id = R.id.dropdown_arrow;
            ImageView dropdownArrow = ViewBindings.findChildViewById(rootView, id);
            if (dropdownArrow == null) {
                break missingId;
            }

            id = R.id.email_info_image;
            ImageButton emailInfoImage = ViewBindings.findChildViewById(rootView, id);
            if (emailInfoImage == null) {
                break missingId;
            }

            id = R.id.email_info_layout;
            LinearLayout emailInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailInfoLayout == null) {
                break missingId;
            }

            id = R.id.email_info_text;
            FuzeEditText emailInfoText = ViewBindings.findChildViewById(rootView, id);
            if (emailInfoText == null) {
                break missingId;
            }

            id = R.id.email_source_text;
            FuzeTextView emailSourceText = ViewBindings.findChildViewById(rootView, id);
            if (emailSourceText == null) {
                break missingId;
            }

            id = R.id.email_spinner;
            Spinner emailSpinner = ViewBindings.findChildViewById(rootView, id);
            if (emailSpinner == null) {
                break missingId;
            }

            // The root is passed twice, as the private root and as addContactInfoLayout.
            return new AddEmailContactInfoBinding((LinearLayout) rootView, addContactInfoLayout,
                    dropdownArrow, emailInfoImage, emailInfoLayout, emailInfoText, emailSourceText,
                    emailSpinner);
        }
        // Only a child id can reach this point, and getResourceName turns it into its full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
