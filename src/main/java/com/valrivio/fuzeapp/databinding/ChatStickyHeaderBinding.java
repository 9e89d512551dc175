/*
 * Binds the chat sticky header layout: a LinearLayout root holding the date text and two inner
 * layouts for the time header and the new-message marker. inflate hands the inflated root to bind.
 * bind finds the three children in the order date text, new-message layout, time header layout,
 * and builds the instance only if each is present.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ChatStickyHeaderBinding {
    public final FuzeTextView chatDateText;
    public final LinearLayout newMessageLayout;
    private final LinearLayout rootView;
    public final LinearLayout timeHeaderLayout;

    private ChatStickyHeaderBinding(LinearLayout rootView, FuzeTextView chatDateText, LinearLayout newMessageLayout, LinearLayout timeHeaderLayout) {
        this.rootView = rootView;
        this.chatDateText = chatDateText;
        this.newMessageLayout = newMessageLayout;
        this.timeHeaderLayout = timeHeaderLayout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ChatStickyHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching through addView after inflating with false keeps the return value of inflate the
     * header's own root, which bind requires.
     */
    public static ChatStickyHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_sticky_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatStickyHeaderBinding bind(View rootView) {
        // id is updated before each lookup so the final throw can report whichever of the three
        // ids was not found.
        int id = R.id.chatDateText;
        FuzeTextView chatDateText = ViewBindings.findChildViewById(rootView, id);
        if (chatDateText != null) {
            id = R.id.new_message_layout;
            LinearLayout newMessageLayout = ViewBindings.findChildViewById(rootView, id);
            if (newMessageLayout != null) {
                id = R.id.time_header_layout;
                LinearLayout timeHeaderLayout = ViewBindings.findChildViewById(rootView, id);
                if (timeHeaderLayout != null) {
                    return new ChatStickyHeaderBinding((LinearLayout) rootView, chatDateText, newMessageLayout, timeHeaderLayout);
                }
            }
        }
        // If chatDateText is absent, id is still R.id.chatDateText and the other two lookups never
        // run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
