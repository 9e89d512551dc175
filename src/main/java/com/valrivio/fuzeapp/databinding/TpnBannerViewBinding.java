/*
 * Holds typed references to the views of the tpn_banner_view layout, so callers can reach its
 * action button, image and text parts without repeated id lookups. Callers can inflate the layout
 * through either inflate method, both of which end in bind. They can also pass an already inflated
 * root straight to bind. bind resolves five children by id below the root and treats the root
 * LinearLayout itself as container, so rootView and container are the same object. A missing child
 * stops construction with an exception rather than producing a binding with null fields.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * A view binding class for the layout tpn_banner_view.xml
 */
public final class TpnBannerViewBinding implements ViewBinding {

    /**
     * The LinearLayout returned by getRoot, also stored as container.
     */
    private final LinearLayout rootView;

    /**
     * id: banner_action_btn
     */
    public final FuzeTextView bannerActionBtn;

    /**
     * id: banner_img_container
     */
    public final FrameLayout bannerImgContainer;

    /**
     * id: banner_text_container
     */
    public final LinearLayout bannerTextContainer;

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
    public final LinearLayout container;

    private TpnBannerViewBinding(
        @NonNull LinearLayout rootView,
        @NonNull FuzeTextView bannerActionBtn,
        @NonNull FrameLayout bannerImgContainer,
        @NonNull LinearLayout bannerTextContainer,
        @NonNull ImageView bannerTextimage,
        @NonNull FuzeTextView bannerTextview,
        @NonNull LinearLayout container) {
    
        this.rootView = rootView;
        this.bannerActionBtn = bannerActionBtn;
        this.bannerImgContainer = bannerImgContainer;
        this.bannerTextContainer = bannerTextContainer;
        this.bannerTextimage = bannerTextimage;
        this.bannerTextview = bannerTextview;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TpnBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout_ attributes are not resolved against any
        // parent, so callers that need them should use the three-argument form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TpnBannerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // for the root from it. The view is then added only when attachToParent is true, and in
        // that case parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.tpn_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TpnBannerViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Lookups run in this order, so if several children are absent the exception names
            // banner_action_btn before any later id.
            id = R.id.banner_action_btn;
            FuzeTextView bannerActionBtn = ViewBindings.findChildViewById(rootView, id);
            if (bannerActionBtn == null) {
                break missingId;
            }

            id = R.id.banner_img_container;
            FrameLayout bannerImgContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerImgContainer == null) {
                break missingId;
            }

            id = R.id.banner_text_container;
            LinearLayout bannerTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerTextContainer == null) {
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

            // container is the root itself rather than a child, so it is taken by cast. A root
            // that is not a LinearLayout throws ClassCastException here, after all five lookups
            // have succeeded.
            LinearLayout container = (LinearLayout) rootView;

            return new TpnBannerViewBinding((LinearLayout) rootView, bannerActionBtn,
                    bannerImgContainer, bannerTextContainer, bannerTextimage, bannerTextview,
                    container);
        }
        // Reached only through a break, when id still holds the id that failed. For example, with
        // only banner_textimage absent, the first three checks pass and the message ends in
        // id/banner_textimage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
