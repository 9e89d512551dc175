/*
 * Binds the call-transfer row layout: a LinearLayout root holding a UserNameView and a plain
 * spacer view. bind finds both by ID, chat_user_name first, and throws NullPointerException naming
 * the first one that is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of layout chat_call_transfer_row.xml
 */
public final class ChatCallTransferRowBinding {

	public final UserNameView chatUserName;
	/**
	 * Held as a plain View; the binding exposes it without any subtype.
	 */
	public final View containerPadding;
	private final LinearLayout rootView;

	private ChatCallTransferRowBinding (
		LinearLayout rootView,
		UserNameView chatUserName,
		View containerPadding
	) {
		this.rootView = rootView;
		this.chatUserName = chatUserName;
		this.containerPadding = containerPadding;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static ChatCallTransferRowBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ChatCallTransferRowBinding inflate(
		LayoutInflater inflater,
		ViewGroup parent,
		boolean attachToParent) {
		// With attachToParent false, the root is inflated against parent only for its layout
		// params and stays detached.
		View root = inflater.inflate(R.layout.chat_call_transfer_row, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ChatCallTransferRowBinding bind(View rootView) {
		// Each lookup records its ID so the error names the first missing view.
		int id;
		missingId: {
			id = R.id.chat_user_name;
			UserNameView chatUserName = ViewBindings.findChildViewById(rootView, id);
			if (chatUserName == null) {
				break missingId;
			}

			id = R.id.container_padding;
			View containerPadding = ViewBindings.findChildViewById(rootView, id);
			if (containerPadding == null) {
				break missingId;
			}

			// The cast happens after both lookups, so a root that is not a LinearLayout fails here
			// with ClassCastException.
			return new ChatCallTransferRowBinding((LinearLayout) rootView, chatUserName,
					containerPadding
			);
		}

		// getResourceName gives the full name, of the form package:id/container_padding, when the
		// spacer is the missing view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}
}
