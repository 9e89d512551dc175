/*
 * Binds the call-transfer chat item: a LinearLayout root with a bubble, call text, a message
 * layout, a transferred-to profile picture and an included call-state layout. bind checks the
 * children by ID in declaration order and turns the included view into a ChatCallStateBinding, so
 * its icon is reached through chatIconCallLayout. The first missing view, here or inside the
 * include, stops the bind with a NullPointerException naming it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of layout chat_call_transfer_item.xml
 */
public final class ChatCallTransferItemBinding {

	/**
	 * A LinearLayout here, while the incoming-call item binds the same ID as a RelativeLayout;
	 * each binding casts to its own type.
	 */
	public final LinearLayout bubbleContent;
	public final FuzeTextView chatCallText;
	public final ChatCallStateBinding chatIconCallLayout;
	public final RelativeLayout messageLayout;
	public final ImageView transferredToProfilePicture;
	private final LinearLayout rootView;

	private ChatCallTransferItemBinding (
		LinearLayout rootView,
		LinearLayout bubbleContent,
		FuzeTextView chatCallText,
		ChatCallStateBinding chatIconCallLayout,
		RelativeLayout messageLayout,
		ImageView transferredToProfilePicture
	) {
		this.rootView = rootView;
		this.bubbleContent = bubbleContent;
		this.chatCallText = chatCallText;
		this.chatIconCallLayout = chatIconCallLayout;
		this.messageLayout = messageLayout;
		this.transferredToProfilePicture = transferredToProfilePicture;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static ChatCallTransferItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ChatCallTransferItemBinding inflate(
		LayoutInflater inflater,
		ViewGroup parent,
		boolean attachToParent) {
		// Needs a non-null parent when attachToParent is true, because the root is added with
		// addView.
		View root = inflater.inflate(R.layout.chat_call_transfer_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ChatCallTransferItemBinding bind(View rootView) {
		// Each lookup records its ID so the error names the first missing view.
		int id;
		missingId: {
			id = R.id.bubble_content;
			LinearLayout bubbleContent = ViewBindings.findChildViewById(rootView, id);
			if (bubbleContent == null) {
				break missingId;
			}

			id = R.id.chatCallText;
			FuzeTextView chatCallText = ViewBindings.findChildViewById(rootView, id);
			if (chatCallText == null) {
				break missingId;
			}

			id = R.id.chatIconCallLayout;
			View chatIconCallLayout = ViewBindings.findChildViewById(rootView, id);
			if (chatIconCallLayout == null) {
				break missingId;
			}
			// The nested bind runs its own check, so a missing chatIconCall inside the include
			// throws before messageLayout and transferred_to_profile_picture are looked up.
			ChatCallStateBinding binding_chatIconCallLayout =
					ChatCallStateBinding.bind(chatIconCallLayout);

			id = R.id.messageLayout;
			RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
			if (messageLayout == null) {
				break missingId;
			}

			id = R.id.transferred_to_profile_picture;
			ImageView transferredToProfilePicture = ViewBindings.findChildViewById(rootView, id);
			if (transferredToProfilePicture == null) {
				break missingId;
			}

			// The root is cast to LinearLayout only after all lookups pass.
			return new ChatCallTransferItemBinding((LinearLayout) rootView, bubbleContent,
					chatCallText, binding_chatIconCallLayout, messageLayout,
					transferredToProfilePicture
			);
		}

		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}
}
