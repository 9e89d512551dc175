/*
 * Binds the add-member dialog layout. inflate builds R.layout.add_member_dialog and passes its
 * root to bind. bind looks up the two option layouts and the content text, then returns them
 * together or throws an error with the name of the first missing id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class AddMemberDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout addToGroup;

    @NonNull
    public final LinearLayout addToNewGroup;

    @NonNull
    public final FuzeTextView content;

    private AddMemberDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addToGroup,
            @NonNull LinearLayout addToNewGroup, @NonNull FuzeTextView content) {
        this.rootView = rootView;
        this.addToGroup = addToGroup;
        this.addToNewGroup = addToNewGroup;
        this.content = content;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddMemberDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddMemberDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the dialog's own top view; attaching through addView below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.add_member_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run add_to_group, add_to_new_group, content, and each one runs only if the previous
     * one was found.
     */
    @NonNull
    public static AddMemberDialogBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which the error below names.
        int id;
        missingId: {
            id = R.id.add_to_group;
            LinearLayout addToGroup = ViewBindings.findChildViewById(rootView, id);
            if (addToGroup == null) {
                break missingId;
            }

            id = R.id.add_to_new_group;
            LinearLayout addToNewGroup = ViewBindings.findChildViewById(rootView, id);
            if (addToNewGroup == null) {
                break missingId;
            }

            // Looked up last, so a missing content view is reported only when both option layouts
            // exist.
            id = R.id.content;
            FuzeTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a root of the wrong class
            // throws ClassCastException here rather than being reported as missing.
            return new AddMemberDialogBinding((LinearLayout) rootView, addToGroup, addToNewGroup,
                    content);
        }
        // getResourceName turns the id left by the break into its full package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
