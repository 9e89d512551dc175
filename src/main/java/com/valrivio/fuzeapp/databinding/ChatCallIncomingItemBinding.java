/*
 * Binds the incoming-call chat item: a LinearLayout root with a bubble, a call-times row, text
 * views and an included call-state layout. bind resolves each child by ID. For the included
 * layout, it wraps the found view in its own ChatCallStateBinding, so callers reach its icon
 * through chatIconCallLayout. Any missing view, in this layout or inside the included one, aborts
 * with a NullPointerException naming it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of layout chat_call_incoming_item.xml
 */
public final class ChatCallIncomingItemBinding {

	public final RelativeLayout bubbleContent;
	public final LinearLayout callTimes;
	public final FuzeTextView chatCallText;
	/**
	 * A nested binding rather than a view; calling getRoot on it gives the included container
	 * itself.
	 */
	public final ChatCallStateBinding chatIconCallLayout;
	public final RelativeLayout messageLayout;
	public final FuzeTextView time;
	private final LinearLayout rootView;

	private ChatCallIncomingItemBinding (
		LinearLayout rootView,
		RelativeLayout bubbleContent,
		LinearLayout callTimes,
		FuzeTextView chatCallText,
		ChatCallStateBinding chatIconCallLayout,
		RelativeLayout messageLayout,
		FuzeTextView time
	) {
		this.rootView = rootView;
		this.bubbleContent = bubbleContent;
		this.callTimes = callTimes;
		this.chatCallText = chatCallText;
		this.chatIconCallLayout = chatIconCallLayout;
		this.messageLayout = messageLayout;
		this.time = time;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static ChatCallIncomingItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ChatCallIncomingItemBinding inflate(
		LayoutInflater inflater,
		ViewGroup parent,
		boolean attachToParent) {
		View root = inflater.inflate(R.layout.chat_call_incoming_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ChatCallIncomingItemBinding bind(View rootView) {
		// Each lookup records its ID so the error names the first missing view.
		int id;
		missingId: {
			id = R.id.bubble_content;
			RelativeLayout bubbleContent = ViewBindings.findChildViewById(rootView, id);
			if (bubbleContent == null) {
				break missingId;
			}

			id = R.id.call_times;
			LinearLayout callTimes = ViewBindings.findChildViewById(rootView, id);
			if (callTimes == null) {
				break missingId;
			}

			id = R.id.chatCallText;
			FuzeTextView chatCallText = ViewBindings.findChildViewById(rootView, id);
			if (chatCallText == null) {
				break missingId;
			}

			id = R.id.chatIconCallLayout;
			// Looked up as a plain View because the included layout is wrapped below instead of
			// being stored directly.
			View chatIconCallLayout = ViewBindings.findChildViewById(rootView, id);
			if (chatIconCallLayout == null) {
				break missingId;
			}
			// Runs before messageLayout and time are checked. If chatIconCall is missing inside
			// the include, ChatCallStateBinding throws first and names chatIconCall, even when
			// later views are also absent.
			ChatCallStateBinding binding_chatIconCallLayout =
					ChatCallStateBinding.bind(chatIconCallLayout);

			id = R.id.messageLayout;
			RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
			if (messageLayout == null) {
				break missingId;
			}

			id = R.id.time;
			FuzeTextView time = ViewBindings.findChildViewById(rootView, id);
			if (time == null) {
				break missingId;
			}

			// The root must be a LinearLayout; the cast comes only after every lookup has
			// succeeded.
			return new ChatCallIncomingItemBinding((LinearLayout) rootView, bubbleContent,
					callTimes, chatCallText, binding_chatIconCallLayout, messageLayout, time
			);
		}

		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}
}
