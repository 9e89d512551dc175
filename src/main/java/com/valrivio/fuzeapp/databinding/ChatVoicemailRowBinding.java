/*
 * Binds one voicemail row in a chat list: a LinearLayout root with a user name view, a padding
 * spacer view, a line information text and a more-options text. inflate takes the layout through
 * bind, which looks up the four children one after another and builds the binding only when none
 * is missing. Callers reach the views through the public fields and the root through getRoot.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ChatVoicemailRowBinding {
    public final UserNameView chatUserName;
    /**
     * This is typed as a plain View, so bind checks only that the id exists, not which widget
     * class it is.
     */
    public final View containerPadding;
    public final FuzeTextView lineInformation;
    public final FuzeTextView moreOptions;
    private final LinearLayout rootView;

    private ChatVoicemailRowBinding(LinearLayout rootView, UserNameView chatUserName, View containerPadding, FuzeTextView lineInformation, FuzeTextView moreOptions) {
        this.rootView = rootView;
        this.chatUserName = chatUserName;
        this.containerPadding = containerPadding;
        this.lineInformation = lineInformation;
        this.moreOptions = moreOptions;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ChatVoicemailRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatVoicemailRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view the row's own root. With
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.chat_voicemail_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup overwrites id before it runs, so the exception reports the id that was actually
     * missing.
     */
    public static ChatVoicemailRowBinding bind(View rootView) {
        int id = R.id.chat_user_name;
        UserNameView chatUserName = ViewBindings.findChildViewById(rootView, id);
        if (chatUserName != null) {
            id = R.id.container_padding;
            View containerPadding = ViewBindings.findChildViewById(rootView, id);
            if (containerPadding != null) {
                id = R.id.line_information;
                FuzeTextView lineInformation = ViewBindings.findChildViewById(rootView, id);
                if (lineInformation != null) {
                    id = R.id.more_options;
                    FuzeTextView moreOptions = ViewBindings.findChildViewById(rootView, id);
                    if (moreOptions != null) {
                        // Reached only with all four views non-null. The cast to LinearLayout is
                        // the last check and fails with ClassCastException for any other root
                        // type.
                        return new ChatVoicemailRowBinding((LinearLayout) rootView, chatUserName, containerPadding, lineInformation, moreOptions);
                    }
                }
            }
        }
        // Example: if only more_options is missing, the three earlier lookups succeed, id ends as
        // R.id.more_options and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
