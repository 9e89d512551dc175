/*
 * Binds the address entry block. inflate builds R.layout.add_address_contact_info and hands its
 * root to bind. bind takes the root itself as addContactInfoLayout, then looks up an image button,
 * an inner layout and six FuzeEditText fields. It throws an error with the name of the first
 * missing id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public final class AddAddressContactInfoBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, because the layout's top view is this layout.
     */
    @NonNull
    public final LinearLayout addContactInfoLayout;

    @NonNull
    public final ImageButton addressInfoImage;

    @NonNull
    public final LinearLayout addressInfoLayout;

    @NonNull
    public final FuzeEditText aptEdittext;

    @NonNull
    public final FuzeEditText cityEdittext;

    @NonNull
    public final FuzeEditText countryEdittext;

    @NonNull
    public final FuzeEditText stateEdittext;

    @NonNull
    public final FuzeEditText streetEdittext;

    @NonNull
    public final FuzeEditText zipcodeEdittext;

    private AddAddressContactInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addContactInfoLayout, @NonNull ImageButton addressInfoImage,
            @NonNull LinearLayout addressInfoLayout, @NonNull FuzeEditText aptEdittext,
            @NonNull FuzeEditText cityEdittext, @NonNull FuzeEditText countryEdittext,
            @NonNull FuzeEditText stateEdittext, @NonNull FuzeEditText streetEdittext,
            @NonNull FuzeEditText zipcodeEdittext) {
        this.rootView = rootView;
        this.addContactInfoLayout = addContactInfoLayout;
        this.addressInfoImage = addressInfoImage;
        this.addressInfoLayout = addressInfoLayout;
        this.aptEdittext = aptEdittext;
        this.cityEdittext = cityEdittext;
        this.countryEdittext = countryEdittext;
        this.stateEdittext = stateEdittext;
        this.streetEdittext = streetEdittext;
        this.zipcodeEdittext = zipcodeEdittext;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddAddressContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddAddressContactInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the layout's own top view; with attachToParent set to true,
        // the parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.add_address_contact_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast before any lookup, so a root of the wrong class fails with
     * ClassCastException even when every child exists; it is taken directly because
     * findChildViewById only searches below the root.
     */
    @NonNull
    public static AddAddressContactInfoBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which the error below names.
        LinearLayout addContactInfoLayout = (LinearLayout) rootView;
        // No id is ever assigned for the root, so it can never be the view named in the
        // missing-view error.
        int id;
        // Leaving this block by break means id holds the failed lookup; success returns from
        // inside it.
        missingId: {
            id = R.id.address_info_image;
            ImageButton addressInfoImage = ViewBindings.findChildViewById(rootView, id);
            if (addressInfoImage == null) {
                break missingId;
            }

            // If address_info_image is present but address_info_layout is not, id is left at
            // R.id.address_info_layout and the six edit-text lookups are skipped.
            id = R.id.address_info_layout;
            LinearLayout addressInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressInfoLayout == null) {
                break missingId;
            }

            id = R.id.apt_edittext;
            FuzeEditText aptEdittext = ViewBindings.findChildViewById(rootView, id);
            if (aptEdittext == null) {
                break missingId;
            }

            id = R.id.city_edittext;
            FuzeEditText cityEdittext = ViewBindings.findChildViewById(rootView, id);
            if (cityEdittext == null) {
                break missingId;
            }

            id = R.id.country_edittext;
            FuzeEditText countryEdittext = ViewBindings.findChildViewById(rootView, id);
            if (countryEdittext == null) {
                break missingId;
            }

            id = R.id.state_edittext;
            FuzeEditText stateEdittext = ViewBindings.findChildViewById(rootView, id);
            if (stateEdittext == null) {
                break missingId;
            }

            id = R.id.street_edittext;
            FuzeEditText streetEdittext = ViewBindings.findChildViewById(rootView, id);
            if (streetEdittext == null) {
                break missingId;
            }

            id = R.id.zipcode_edittext;
            FuzeEditText zipcodeEdittext = ViewBindings.findChildViewById(rootView, id);
            if (zipcodeEdittext == null) {
                break missingId;
            }

            // The root is passed twice, once as the private root and once as addContactInfoLayout.
            return new AddAddressContactInfoBinding((LinearLayout) rootView, addContactInfoLayout,
                    addressInfoImage, addressInfoLayout, aptEdittext, cityEdittext,
                    countryEdittext, stateEdittext, streetEdittext, zipcodeEdittext);
        }
        // getResourceName gives the full package:type/entry name of the id left by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
