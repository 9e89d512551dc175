/*
 * Binds two_images_istyping by inflating it straight into a required parent and then binding that
 * parent, which becomes the root. The only exposed child is a SpinKitView found by id under that
 * root. If it is absent, bind throws with the id's resource name.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * A view binding class for the layout two_images_istyping.xml
 */
public final class TwoImagesIstypingBinding implements ViewBinding {

    /**
     * Holds the parent view, not a view created by inflation.
     */
    private final View rootView;

    /**
     * id: typing_animation_view
     */
    public final SpinKitView typingAnimationView;

    private TwoImagesIstypingBinding(
        @NonNull View rootView,
        @NonNull SpinKitView typingAnimationView) {
    
        this.rootView = rootView;
        this.typingAnimationView = typingAnimationView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoImagesIstypingBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent before inflating, since the layout's views are placed into it and
        // bind then runs on it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views are attached to parent immediately, so bind(parent) then searches parent's
        // children for typing_animation_view.
        inflater.inflate(R.layout.two_images_istyping, parent);
        return bind(parent);
    }

    @NonNull
    public static TwoImagesIstypingBinding bind(@NonNull View rootView) {
        // Looks up the required child; if missing, it is reported by its resource name.
        int id;
        missingId: {
            id = R.id.typing_animation_view;
            SpinKitView typingAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (typingAnimationView == null) {
                break missingId;
            }

            return new TwoImagesIstypingBinding(rootView, typingAnimationView);
        }
        // Only one lookup can fail, so id here is always typing_animation_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
