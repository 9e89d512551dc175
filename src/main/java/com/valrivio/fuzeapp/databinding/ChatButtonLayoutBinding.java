/*
 * Binds the start-chatting button layout, whose LinearLayout root holds one required view, a
 * FuzeTextView. bind finds that view and returns a binding, or throws NullPointerException naming
 * start_button when it is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of layout chat_button_layout.xml
 */
public final class ChatButtonLayoutBinding {

	public final FuzeTextView startButton;
	/**
	 * Not looked up by ID: bind sets it to the root itself, so this field and getRoot return the
	 * same LinearLayout.
	 */
	public final LinearLayout startChattingContent;
	private final LinearLayout rootView;

	private ChatButtonLayoutBinding (
		LinearLayout rootView,
		FuzeTextView startButton,
		LinearLayout startChattingContent
	) {
		this.rootView = rootView;
		this.startButton = startButton;
		this.startChattingContent = startChattingContent;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static ChatButtonLayoutBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ChatButtonLayoutBinding inflate(
		LayoutInflater inflater,
		ViewGroup parent,
		boolean attachToParent) {
		View root = inflater.inflate(R.layout.chat_button_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ChatButtonLayoutBinding bind(View rootView) {
        // With a single lookup there is no ID variable to track; the constant is reused directly
        // in the error message.
        FuzeTextView startButton = ViewBindings.findChildViewById(rootView, R.id.start_button);
        if (startButton == null) {
            String missingId = rootView.getResources().getResourceName(R.id.start_button);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The root is cast once per argument; a root that is not a LinearLayout throws
            // ClassCastException here, after the button was found.
            return new ChatButtonLayoutBinding((LinearLayout) rootView, startButton, (LinearLayout) rootView);
        }
	}
}
