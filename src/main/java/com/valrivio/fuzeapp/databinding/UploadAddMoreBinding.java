/*
 * Binds upload_add_more, a LinearLayout root with a single preview image. inflate builds the view
 * tree, optionally attaches it to a parent, and hands the root to bind. bind looks up
 * preview_image and either wraps both views or throws an exception naming the missing id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

/**
 * A view binding class for the layout upload_add_more.xml
 */
public final class UploadAddMoreBinding implements ViewBinding {

    /**
     * Root of the inflated layout, returned by getRoot.
     */
    private final LinearLayout rootView;

    /**
     * id: preview_image
     */
    public final ImageView previewImage;

    private UploadAddMoreBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView previewImage) {
    
        this.rootView = rootView;
        this.previewImage = previewImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadAddMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UploadAddMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params. Attachment depends on attachToParent and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.upload_add_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadAddMoreBinding bind(@NonNull View rootView) {
        // Looks up the required child; if missing, it is reported by its resource name.
        int id;
        missingId: {
            // This is the only lookup in bind, so a failure always reports preview_image.
            id = R.id.preview_image;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            // The cast to LinearLayout happens after the lookup succeeds, so a root of another
            // type throws ClassCastException here.
            return new UploadAddMoreBinding((LinearLayout) rootView, previewImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
