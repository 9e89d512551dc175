/*
 * Gives typed access to the dialog_action_list layout: a LinearLayout root holding a divider, an
 * icon and a text view. inflate creates the root and optionally attaches it, then bind looks up
 * the three children in order. A binding is built only when all three are found; otherwise bind
 * throws, naming the first missing id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class DialogActionListBinding {
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so the layout may use any view class for this id.
     */
    public final View avatarListDivider;

    public final ImageView avatarListIcon;

    public final FuzeTextView avatarListText;

    /**
     * Only bind calls this, after all three references have passed their null checks.
     */
    private DialogActionListBinding(LinearLayout rootView,
            View avatarListDivider, ImageView avatarListIcon,
            FuzeTextView avatarListText) {
        this.rootView = rootView;
        this.avatarListDivider = avatarListDivider;
        this.avatarListIcon = avatarListIcon;
        this.avatarListText = avatarListText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogActionListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogActionListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root; if attachToParent is true, parent must be
        // non-null for the addView that follows.
        View root = inflater.inflate(R.layout.dialog_action_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogActionListBinding bind(View rootView) {
        // Holds the id being checked, so the exception can name the view that was missing.
        int id;
        id = R.id.avatar_list_divider;
        View avatarListDivider = ViewBindings.findChildViewById(rootView, id);
        if (avatarListDivider != null) {
            id = R.id.avatar_list_icon;
            ImageView avatarListIcon = ViewBindings.findChildViewById(rootView, id);
            if (avatarListIcon != null) {
                id = R.id.avatar_list_text;
                FuzeTextView avatarListText = ViewBindings.findChildViewById(rootView, id);
                if (avatarListText != null) {
                    // The cast throws ClassCastException if rootView is not a LinearLayout.
                    return new DialogActionListBinding((LinearLayout) rootView, avatarListDivider, avatarListIcon, avatarListText);
                }
            }
        }
        // Worked case: if avatar_list_divider is found but avatar_list_icon is not, id remains
        // R.id.avatar_list_icon and the message ends with its resource name in the form
        // package:id/avatar_list_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
