/*
 * Binds unknown_contacts_item_material, a LinearLayout root with a profile picture, a select image
 * and a number text. Callers can inflate it, optionally into a parent, or hand an existing root to
 * bind; both paths end in the same lookups. bind searches for the three children in a fixed order
 * and throws with the resource name of the first one not found. It casts the root to LinearLayout
 * only when building the binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * A view binding class for the layout unknown_contacts_item_material.xml
 */
public final class UnknownContactsItemMaterialBinding implements ViewBinding {

    /**
     * The item's root, returned by getRoot.
     */
    private final LinearLayout rootView;

    /**
     * id: profile_picture
     */
    public final AppCompatImageView profilePicture;

    /**
     * id: select_image
     */
    public final AppCompatImageView selectImage;

    /**
     * id: unknown_contact_number
     */
    public final FuzeTextView unknownContactNumber;

    private UnknownContactsItemMaterialBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatImageView profilePicture,
        @NonNull AppCompatImageView selectImage,
        @NonNull FuzeTextView unknownContactNumber) {
    
        this.rootView = rootView;
        this.profilePicture = profilePicture;
        this.selectImage = selectImage;
        this.unknownContactNumber = unknownContactNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnknownContactsItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's own layout params are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnknownContactsItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs layout params here. The root is attached below when attachToParent
        // is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.unknown_contacts_item_material, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnknownContactsItemMaterialBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The order is profile_picture, then select_image, then unknown_contact_number, and it
            // decides which id a failure names.
            id = R.id.profile_picture;
            AppCompatImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
            if (profilePicture == null) {
                break missingId;
            }

            id = R.id.select_image;
            AppCompatImageView selectImage = ViewBindings.findChildViewById(rootView, id);
            if (selectImage == null) {
                break missingId;
            }

            id = R.id.unknown_contact_number;
            FuzeTextView unknownContactNumber = ViewBindings.findChildViewById(rootView, id);
            if (unknownContactNumber == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a root of the wrong type that still contains
            // all three children throws ClassCastException instead of the named-id exception.
            return new UnknownContactsItemMaterialBinding((LinearLayout) rootView, profilePicture,
                    selectImage, unknownContactNumber);
        }
        // id is set by the failing check. For example, a missing select_image gives a message
        // naming select_image even if unknown_contact_number is also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
