/*
 * Binds the chat user name layout, a LinearLayout root that carries three text views for the time,
 * the user name and a subtitle. Both inflate overloads lead to bind, which requires all three
 * children and otherwise throws a NullPointerException with the missing resource name. The
 * instance only hands out the views that bind found; it holds no other state.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ChatUserNameLayoutBinding {
    public final FuzeTextView chatTimeText;
    public final FuzeTextView chatUsername;
    public final FuzeTextView subtitleTextview;
    private final LinearLayout rootView;

    private ChatUserNameLayoutBinding(LinearLayout rootView, FuzeTextView chatTimeText, FuzeTextView chatUsername, FuzeTextView subtitleTextview) {
        this.rootView = rootView;
        this.chatTimeText = chatTimeText;
        this.chatUsername = chatUsername;
        this.subtitleTextview = subtitleTextview;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut for a standalone view with no parent; it is the same as inflate(inflater, null,
     * false).
     */
    public static ChatUserNameLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatUserNameLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root. If attachToParent is true, parent
        // must be non-null or addView throws.
        View view = inflater.inflate(R.layout.chat_user_name_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The order is chatTimeText, chatUsername, then subtitle_textview. The first one missing ends
     * the chain, and its id, kept in id, names the exception.
     */
    public static ChatUserNameLayoutBinding bind(View rootView) {
        int id = R.id.chatTimeText;
        FuzeTextView chatTimeText = ViewBindings.findChildViewById(rootView, id);
        if (chatTimeText != null) {
            id = R.id.chatUsername;
            FuzeTextView chatUsername = ViewBindings.findChildViewById(rootView, id);
            if (chatUsername != null) {
                id = R.id.subtitle_textview;
                FuzeTextView subtitleTextview = ViewBindings.findChildViewById(rootView, id);
                if (subtitleTextview != null) {
                    // The root is cast to LinearLayout only here, after every lookup has passed.
                    return new ChatUserNameLayoutBinding((LinearLayout) rootView, chatTimeText, chatUsername, subtitleTextview);
                }
            }
        }
        // The thrown message is built from the full resource name, in the form package:id/name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
