/*
 * Holds typed references to the views of the chat screen layout, made either by inflating that
 * layout or by binding a root that is already inflated. inflate builds the view tree and passes
 * its root to bind. bind looks up each required child by ID in a fixed order and stops at the
 * first one that is absent. The root must be a RelativeLayout; it is kept privately, returned by
 * getRoot and also published as chatMainLayout. All fields are final and set once by the private
 * constructor, so a binding always reflects the tree it was built from.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of layout chat.xml
 */
public final class ChatBinding {

	public final TextView addChatTitle;
	public final ImageView addchat;
	public final LinearLayout backToMeeting;
	public final ImageView chatBackButtonIcon;
	public final LinearLayout chatBody;
	public final LinearLayout chatButtons;
	public final ListView chatMessagesList;
	public final RelativeLayout chatTitle;
	public final EditText chatTo;

	public final ListView conversationList;
	public final FrameLayout groupLayout;
	public final ImageView groupchat;
	public final ImageView groupchatArrow;
	public final ImageView inchatAlert;
	public final ImageView moreMenu;
	private final RelativeLayout rootView;
	/**
	 * Not looked up by ID: bind fills it with the root itself, cast to RelativeLayout, so this
	 * field and getRoot return the same view.
	 */
	public final RelativeLayout chatMainLayout;

	private ChatBinding (
		RelativeLayout rootView,
		TextView addChatTitle,
		ImageView addchat,
		LinearLayout backToMeeting,
		ImageView chatBackButtonIcon,
		LinearLayout chatBody,
		LinearLayout chatButtons,
		RelativeLayout chatMainLayout,
		ListView chatMessagesList,
		RelativeLayout chatTitle,
		EditText chatTo,
		ListView conversationList,
		FrameLayout groupLayout,
		ImageView groupchat,
		ImageView groupchatArrow,
		ImageView inchatAlert,
		ImageView moreMenu
	) {
		this.rootView = rootView;
		this.addChatTitle = addChatTitle;
		this.addchat = addchat;
		this.backToMeeting = backToMeeting;
		this.chatBackButtonIcon = chatBackButtonIcon;
		this.chatBody = chatBody;
		this.chatButtons = chatButtons;
		this.chatMainLayout = chatMainLayout;
		this.chatMessagesList = chatMessagesList;
		this.chatTitle = chatTitle;
		this.chatTo = chatTo;
		this.conversationList = conversationList;
		this.groupLayout = groupLayout;
		this.groupchat = groupchat;
		this.groupchatArrow = groupchatArrow;
		this.inchatAlert = inchatAlert;
		this.moreMenu = moreMenu;
	}

	public RelativeLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent and no attachment, so the root gets no layout params from a
	 * container until a caller adds it.
	 */
	public static ChatBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ChatBinding inflate(
		LayoutInflater inflater,
		ViewGroup parent,
		boolean attachToParent) {
		// Passing parent while keeping attachment false lets the inflater build the root's layout
		// params from parent without adding it. Attaching is then done explicitly below, which
		// needs a non-null parent whenever attachToParent is true.
		View root = inflater.inflate(R.layout.chat, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Throws NullPointerException naming the first required ID not found under rootView. For
	 * example, if add_chat_title is found but addchat is not, id still holds R.id.addchat when the
	 * block is left, so the message names addchat and no later ID is tried.
	 */
	public static ChatBinding bind(View rootView) {
		// Each lookup records its ID so the error names the first missing view.
		int id;
		missingId: {
			id = R.id.add_chat_title;
			TextView addChatTitle = ViewBindings.findChildViewById(rootView, id);
			if (addChatTitle == null) {
				break missingId;
			}

			id = R.id.addchat;
			ImageView addchat = ViewBindings.findChildViewById(rootView, id);
			if (addchat == null) {
				break missingId;
			}

			id = R.id.back_to_meeting;
			LinearLayout backToMeeting = ViewBindings.findChildViewById(rootView, id);
			if (backToMeeting == null) {
				break missingId;
			}

			id = R.id.chat_back_button_icon;
			ImageView chatBackButtonIcon = ViewBindings.findChildViewById(rootView, id);
			if (chatBackButtonIcon == null) {
				break missingId;
			}

			id = R.id.chat_body;
			LinearLayout chatBody = ViewBindings.findChildViewById(rootView, id);
			if (chatBody == null) {
				break missingId;
			}

			id = R.id.chat_buttons;
			LinearLayout chatButtons = ViewBindings.findChildViewById(rootView, id);
			if (chatButtons == null) {
				break missingId;
			}

			// The cast sits between lookups, so a root that is not a RelativeLayout throws
			// ClassCastException here, after the first six lookups succeeded, instead of the
			// missing-view error.
			RelativeLayout rootView_ = (RelativeLayout) rootView;

			id = R.id.chat_messages_list;
			ListView chatMessagesList = ViewBindings.findChildViewById(rootView, id);
			if (chatMessagesList == null) {
				break missingId;
			}

			id = R.id.chat_title;
			RelativeLayout chatTitle = ViewBindings.findChildViewById(rootView, id);
			if (chatTitle == null) {
				break missingId;
			}

			id = R.id.chat_to;
			EditText chatTo = ViewBindings.findChildViewById(rootView, id);
			if (chatTo == null) {
				break missingId;
			}

			id = R.id.conversation_list;
			ListView conversationList = ViewBindings.findChildViewById(rootView, id);
			if (conversationList == null) {
				break missingId;
			}

			id = R.id.group_layout;
			FrameLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
			if (groupLayout == null) {
				break missingId;
			}

			id = R.id.groupchat;
			ImageView groupchat = ViewBindings.findChildViewById(rootView, id);
			if (groupchat == null) {
				break missingId;
			}

			id = R.id.groupchat_arrow;
			ImageView groupchatArrow = ViewBindings.findChildViewById(rootView, id);
			if (groupchatArrow == null) {
				break missingId;
			}

			id = R.id.inchat_alert;
			ImageView inchatAlert = ViewBindings.findChildViewById(rootView, id);
			if (inchatAlert == null) {
				break missingId;
			}

			id = R.id.more_menu;
			ImageView moreMenu = ViewBindings.findChildViewById(rootView, id);
			if (moreMenu == null) {
				break missingId;
			}

			return new ChatBinding((RelativeLayout) rootView, addChatTitle, addchat,
					backToMeeting, chatBackButtonIcon, chatBody, chatButtons,
					rootView_, chatMessagesList, chatTitle, chatTo, conversationList,
					groupLayout, groupchat, groupchatArrow, inchatAlert, moreMenu);
		}

		// getResourceName turns the numeric ID into its full resource name (package, type and
		// entry) for a readable message; it throws Resources.NotFoundException for an ID these
		// resources do not know.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}
}
