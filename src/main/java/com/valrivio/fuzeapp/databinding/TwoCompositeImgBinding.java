/*
 * Binds two_composite_img by inflating it directly into a caller-supplied parent and then binding
 * that parent, so the binding's root is the parent, not a new view. bind finds the back and front
 * images below that root and fails with a named-id exception if either is missing. Because the
 * parent receives the layout's views at once, there is no inflate variant without a parent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

/**
 * A view binding class for the layout two_composite_img.xml
 */
public final class TwoCompositeImgBinding implements ViewBinding {

    /**
     * Either the parent passed to inflate or whatever view bind received.
     */
    private final View rootView;

    /**
     * id: img_back
     */
    public final ImageView imgBack;

    /**
     * id: img_front
     */
    public final ImageView imgFront;

    private TwoCompositeImgBinding(
        @NonNull View rootView,
        @NonNull ImageView imgBack,
        @NonNull ImageView imgFront) {
    
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.imgFront = imgFront;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoCompositeImgBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required, since the layout is inflated into it and it becomes the binding
        // root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, so bind(parent) finds
        // img_back and img_front among parent's children.
        inflater.inflate(R.layout.two_composite_img, parent);
        return bind(parent);
    }

    @NonNull
    public static TwoCompositeImgBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // img_back is checked first, so it is the id reported when both images are missing.
            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_front;
            ImageView imgFront = ViewBindings.findChildViewById(rootView, id);
            if (imgFront == null) {
                break missingId;
            }

            return new TwoCompositeImgBinding(rootView, imgBack, imgFront);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
