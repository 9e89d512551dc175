/*
 * Binds upload_file_view, a RelativeLayout root with a filename text and a remove image. inflate
 * produces the tree and delegates to bind. bind looks up filename and then remove under the root
 * and builds the binding, or throws with the name of the first id it could not find.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * A view binding class for the layout upload_file_view.xml
 */
public final class UploadFileViewBinding implements ViewBinding {

    /**
     * The RelativeLayout root, returned by getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * id: filename
     */
    public final FuzeTextView filename;

    /**
     * id: remove
     */
    public final ImageView remove;

    private UploadFileViewBinding(
        @NonNull RelativeLayout rootView,
        @NonNull FuzeTextView filename,
        @NonNull ImageView remove) {
    
        this.rootView = rootView;
        this.filename = filename;
        this.remove = remove;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadFileViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; use the three-argument form when the root needs a parent's
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UploadFileViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. Adding to it happens below and requires it to be
        // non-null.
        View root = inflater.inflate(R.layout.upload_file_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadFileViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // filename is checked before remove, so it is the id named when both are absent.
            id = R.id.filename;
            FuzeTextView filename = ViewBindings.findChildViewById(rootView, id);
            if (filename == null) {
                break missingId;
            }

            id = R.id.remove;
            ImageView remove = ViewBindings.findChildViewById(rootView, id);
            if (remove == null) {
                break missingId;
            }

            // The RelativeLayout cast follows both lookups, so a root of another type throws
            // ClassCastException rather than the named-id exception.
            return new UploadFileViewBinding((RelativeLayout) rootView, filename, remove);
        }
        // For example, a root containing filename but no remove breaks at the second check, so id
        // is remove and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
