/*
 * Binds typing_animation_view, a LinearLayout root holding a SpinKitView animation and a text
 * view. The inflate methods create the hierarchy and pass its root to bind. bind first takes the
 * root as containerTypingView and then looks up the two children by id. The root and
 * containerTypingView are one object, and the binding is constructed only when both lookups
 * succeed.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * A view binding class for the layout typing_animation_view.xml
 */
public final class TypingAnimationViewBinding implements ViewBinding {

    /**
     * Same view as containerTypingView.
     */
    private final LinearLayout rootView;

    /**
     * id: container_typing_view
     */
    public final LinearLayout containerTypingView;

    /**
     * id: typing_animation_view
     */
    public final SpinKitView typingAnimationView;

    /**
     * id: typing_text
     */
    public final FuzeTextView typingText;

    private TypingAnimationViewBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout containerTypingView,
        @NonNull SpinKitView typingAnimationView,
        @NonNull FuzeTextView typingText) {
    
        this.rootView = rootView;
        this.containerTypingView = containerTypingView;
        this.typingAnimationView = typingAnimationView;
        this.typingText = typingText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TypingAnimationViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TypingAnimationViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, while attachment is left to the attachToParent check
        // below.
        View root = inflater.inflate(R.layout.typing_animation_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TypingAnimationViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root of another type throws
            // ClassCastException without id ever being set. id is read only after a break, which
            // cannot come from this line.
            LinearLayout containerTypingView = (LinearLayout) rootView;

            // typing_animation_view is checked before typing_text, so it is the one named when
            // both are absent.
            id = R.id.typing_animation_view;
            SpinKitView typingAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (typingAnimationView == null) {
                break missingId;
            }

            id = R.id.typing_text;
            FuzeTextView typingText = ViewBindings.findChildViewById(rootView, id);
            if (typingText == null) {
                break missingId;
            }

            return new TypingAnimationViewBinding((LinearLayout) rootView, containerTypingView,
                    typingAnimationView, typingText);
        }
        // For example, a root whose only child is the animation view breaks at the second check,
        // leaving id as typing_text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
