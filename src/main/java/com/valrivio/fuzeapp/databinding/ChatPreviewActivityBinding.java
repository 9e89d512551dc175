/*
 * Binds the chat preview activity layout, whose ConstraintLayout root holds a search RecyclerView,
 * a divider, a go-to-conversation button and a profile toolbar. inflate reads the layout, attaches
 * it if asked and hands the root to bind. bind finds the four children in turn and calls the
 * private constructor only after all are found; a missing child ends bind with a
 * NullPointerException naming its resource.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.profile.view.ProfileToolbar;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;

public final class ChatPreviewActivityBinding {
    public final RecyclerView chatSearchRecyclerview;
    public final View divider;
    public final FuzeButton goToConversation;
    public final ProfileToolbar profileToolbar;
    /**
     * Set from the view passed to bind and returned by getRoot; it is cast there rather than
     * looked up.
     */
    private final ConstraintLayout rootView;

    private ChatPreviewActivityBinding(ConstraintLayout rootView, RecyclerView chatSearchRecyclerview, View divider, FuzeButton goToConversation, ProfileToolbar profileToolbar) {
        this.rootView = rootView;
        this.chatSearchRecyclerview = chatSearchRecyclerview;
        this.divider = divider;
        this.goToConversation = goToConversation;
        this.profileToolbar = profileToolbar;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ChatPreviewActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatPreviewActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied after inflation instead of being passed through, so bind
        // always receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.chat_preview_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatPreviewActivityBinding bind(View rootView) {
        // Lookups run in field order and stop at the first null. id then still holds that id for
        // the message.
        int id = R.id.chat_search_recyclerview;
        RecyclerView chatSearchRecyclerview = ViewBindings.findChildViewById(rootView, id);
        if (chatSearchRecyclerview != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.go_to_conversation;
                FuzeButton goToConversation = ViewBindings.findChildViewById(rootView, id);
                if (goToConversation != null) {
                    id = R.id.profile_toolbar;
                    ProfileToolbar profileToolbar = ViewBindings.findChildViewById(rootView, id);
                    if (profileToolbar != null) {
                        // The cast to ConstraintLayout happens only after all four lookups
                        // succeed, so a wrong root type shows up as ClassCastException only when
                        // the children are all present.
                        return new ChatPreviewActivityBinding((ConstraintLayout) rootView, chatSearchRecyclerview, divider, goToConversation, profileToolbar);
                    }
                }
            }
        }
        // Example: with the RecyclerView and divider present but go_to_conversation absent, the
        // message ends with the full resource name of go_to_conversation, and profile_toolbar is
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
