/*
 * Binds one add-contact row. bind looks up the image and text views by id and takes the root
 * itself as addContactLayout, then returns all three or throws an error with the name of the first
 * missing id. inflate builds R.layout.add_contact_row and passes its root to bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class AddContactRowBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addContactImage;

    @NonNull
    public final LinearLayout addContactLayout;

    @NonNull
    public final FuzeTextView addContactText;

    private AddContactRowBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView addContactImage, @NonNull LinearLayout addContactLayout,
            @NonNull FuzeTextView addContactText) {
        this.rootView = rootView;
        this.addContactImage = addContactImage;
        this.addContactLayout = addContactLayout;
        this.addContactText = addContactText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddContactRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddContactRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the row's own top view; attaching through addView below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.add_contact_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run image first, then text; if both are missing, only add_contact_image is reported.
     */
    @NonNull
    public static AddContactRowBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which the error below names.
        int id;
        missingId: {
            id = R.id.add_contact_image;
            ImageView addContactImage = ViewBindings.findChildViewById(rootView, id);
            if (addContactImage == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches only
            // below it. Because the cast sits between the two lookups, a root of the wrong class
            // throws ClassCastException only after the image lookup succeeds.
            LinearLayout addContactLayout = (LinearLayout) rootView;

            id = R.id.add_contact_text;
            FuzeTextView addContactText = ViewBindings.findChildViewById(rootView, id);
            if (addContactText == null) {
                break missingId;
            }

            // rootView is cast again to the same LinearLayout, so the private root and
            // addContactLayout are one object.
            return new AddContactRowBinding((LinearLayout) rootView, addContactImage,
                    addContactLayout, addContactText);
        }
        // Only a child id can reach this point, since the root is never looked up by id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
