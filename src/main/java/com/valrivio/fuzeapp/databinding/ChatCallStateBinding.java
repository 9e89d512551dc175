/*
 * Binds the call-state layout, a LinearLayout holding one required ImageView; the call item
 * bindings call bind on their included copy of it. bind throws NullPointerException naming
 * chatIconCall if that image is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of layout chat_call_state.xml
 */
public final class ChatCallStateBinding {

	public final ImageView chatIconCall;
	private final LinearLayout rootView;

	private ChatCallStateBinding (
		LinearLayout rootView,
		ImageView chatIconCall
	) {
		this.rootView = rootView;
		this.chatIconCall = chatIconCall;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static ChatCallStateBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ChatCallStateBinding inflate(
		LayoutInflater inflater,
		ViewGroup parent,
		boolean attachToParent) {
		View root = inflater.inflate(R.layout.chat_call_state, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ChatCallStateBinding bind(View rootView) {
		// Set before the lookup so the error path after the block can name the ID it failed on.
		int id;
		missingId: {
			id = R.id.chatIconCall;
			ImageView chatIconCall = ViewBindings.findChildViewById(rootView, id);
			if (chatIconCall == null) {
				break missingId;
			}

			// A root that is not a LinearLayout throws ClassCastException here rather than the
			// missing-view error.
			return new ChatCallStateBinding((LinearLayout) rootView, chatIconCall);
		}

		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}
}
