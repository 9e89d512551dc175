/*
 * Binds the tpn_banner_view_extended layout, whose ConstraintLayout root holds a primary, label
 * and secondary action text, an image container, a text image, a text view and a placeholder
 * TextView. The inflate methods create the view hierarchy and hand its root to bind, which can
 * also be called directly on an existing root. bind looks up seven children in a fixed order,
 * reuses the root as container, and only then builds the binding, so every public field is
 * non-null once an instance exists. A missing child ends the call with an exception that names its
 * resource.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * A view binding class for the layout tpn_banner_view_extended.xml
 */
public final class TpnBannerViewExtendedBinding implements ViewBinding {

    /**
     * Same object as container, returned by getRoot typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * id: banner_action_btn
     */
    public final FuzeTextView bannerActionBtn;

    /**
     * id: banner_action_btn_label
     */
    public final FuzeTextView bannerActionBtnLabel;

    /**
     * id: banner_action_btn_secondary
     */
    public final FuzeTextView bannerActionBtnSecondary;

    /**
     * id: banner_img_container
     */
    public final LinearLayout bannerImgContainer;

    /**
     * id: banner_textimage
     */
    public final ImageView bannerTextimage;

    /**
     * id: banner_textview
     */
    public final FuzeTextView bannerTextview;

    /**
     * id: container
     */
    public final ConstraintLayout container;

    /**
     * id: placeholder_view
     */
    public final TextView placeholderView;

    private TpnBannerViewExtendedBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FuzeTextView bannerActionBtn,
        @NonNull FuzeTextView bannerActionBtnLabel,
        @NonNull FuzeTextView bannerActionBtnSecondary,
        @NonNull LinearLayout bannerImgContainer,
        @NonNull ImageView bannerTextimage,
        @NonNull FuzeTextView bannerTextview,
        @NonNull ConstraintLayout container,
        @NonNull TextView placeholderView) {
    
        this.rootView = rootView;
        this.bannerActionBtn = bannerActionBtn;
        this.bannerActionBtnLabel = bannerActionBtnLabel;
        this.bannerActionBtnSecondary = bannerActionBtnSecondary;
        this.bannerImgContainer = bannerImgContainer;
        this.bannerTextimage = bannerTextimage;
        this.bannerTextview = bannerTextview;
        this.container = container;
        this.placeholderView = placeholderView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TpnBannerViewExtendedBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TpnBannerViewExtendedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params matching the
        // parent's type. addView then attaches it only on request, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.tpn_banner_view_extended, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TpnBannerViewExtendedBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The order of these checks decides which id is reported when more than one is absent:
            // the action button comes first and the placeholder last.
            id = R.id.banner_action_btn;
            FuzeTextView bannerActionBtn = ViewBindings.findChildViewById(rootView, id);
            if (bannerActionBtn == null) {
                break missingId;
            }

            id = R.id.banner_action_btn_label;
            FuzeTextView bannerActionBtnLabel = ViewBindings.findChildViewById(rootView, id);
            if (bannerActionBtnLabel == null) {
                break missingId;
            }

            id = R.id.banner_action_btn_secondary;
            FuzeTextView bannerActionBtnSecondary = ViewBindings.findChildViewById(rootView, id);
            if (bannerActionBtnSecondary == null) {
                break missingId;
            }

            id = R.id.banner_img_container;
            LinearLayout bannerImgContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerImgContainer == null) {
                break missingId;
            }

            id = R.id.banner_textimage;
            ImageView bannerTextimage = ViewBindings.findChildViewById(rootView, id);
            if (bannerTextimage == null) {
                break missingId;
            }

            id = R.id.banner_textview;
            FuzeTextView bannerTextview = ViewBindings.findChildViewById(rootView, id);
            if (bannerTextview == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException here, before placeholder_view is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Checked after the cast, so with the right root type a missing placeholder still
            // produces the named-id exception.
            id = R.id.placeholder_view;
            TextView placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            return new TpnBannerViewExtendedBinding((ConstraintLayout) rootView, bannerActionBtn,
                    bannerActionBtnLabel, bannerActionBtnSecondary, bannerImgContainer,
                    bannerTextimage, bannerTextview, container, placeholderView);
        }
        // id holds whichever lookup broke out. If only banner_action_btn_secondary is missing, the
        // first two checks pass and the message names banner_action_btn_secondary.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
