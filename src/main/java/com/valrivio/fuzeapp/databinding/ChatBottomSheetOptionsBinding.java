/*
 * Gives typed access to the views of the chat bottom-sheet options layout: two RecyclerViews, the
 * frame and linear layouts around them, and a RelativeLayout root. inflate creates the tree and
 * passes its root to bind. bind resolves the six required children by ID and builds the binding
 * only when all of them are present. The binding only holds references; it sets no adapter,
 * content or visibility.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of layout chat_bottom_sheet_options.xml
 */
public final class ChatBottomSheetOptionsBinding {

	public final LinearLayout bottomLayout;
	/**
	 * Separate from recyclerView below; each has its own ID, so the two lists are configured
	 * independently.
	 */
	public final RecyclerView quickReactionsRecyclerview;
	public final FrameLayout quickReactionsView;
	public final LinearLayout reactionLimitReachedLayout;
	public final LinearLayout reactionListLayout;
	public final RecyclerView recyclerView;
	private final RelativeLayout rootView;

	private ChatBottomSheetOptionsBinding (
		RelativeLayout rootView,
		LinearLayout bottomLayout,
		RecyclerView quickReactionsRecyclerview,
		FrameLayout quickReactionsView,
		LinearLayout reactionLimitReachedLayout,
		LinearLayout reactionListLayout,
		RecyclerView recyclerView
	) {
		this.rootView = rootView;
		this.bottomLayout = bottomLayout;
		this.quickReactionsRecyclerview = quickReactionsRecyclerview;
		this.quickReactionsView = quickReactionsView;
		this.reactionLimitReachedLayout = reactionLimitReachedLayout;
		this.reactionListLayout = reactionListLayout;
		this.recyclerView = recyclerView;
	}

	public RelativeLayout getRoot() {
		return rootView;
	}

	public static ChatBottomSheetOptionsBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ChatBottomSheetOptionsBinding inflate(
		LayoutInflater inflater,
		ViewGroup parent,
		boolean attachToParent) {
		// Inflating against parent without attaching lets the root take layout params from parent;
		// addView then attaches it, so parent must not be null when attachToParent is true.
		View root = inflater.inflate(R.layout.chat_bottom_sheet_options, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Checks IDs in the order bottom_layout, quick_reactions_recyclerview, quick_reactions_view,
	 * reaction_limit_reached_layout, reaction_list_layout, recyclerView. The first null stops the
	 * search, so if only reaction_list_layout and recyclerView were absent, the message would name
	 * reaction_list_layout.
	 */
	public static ChatBottomSheetOptionsBinding bind(View rootView) {
		// Each lookup records its ID so the error names the first missing view.
		int id;
		missingId: {
			id = R.id.bottom_layout;
			LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
			if (bottomLayout == null) {
				break missingId;
			}

			id = R.id.quick_reactions_recyclerview;
			RecyclerView quickReactionsRecyclerview = ViewBindings.findChildViewById(rootView, id);
			if (quickReactionsRecyclerview == null) {
				break missingId;
			}

			id = R.id.quick_reactions_view;
			FrameLayout quickReactionsView = ViewBindings.findChildViewById(rootView, id);
			if (quickReactionsView == null) {
				break missingId;
			}

			id = R.id.reaction_limit_reached_layout;
			LinearLayout reactionLimitReachedLayout = ViewBindings.findChildViewById(rootView, id);
			if (reactionLimitReachedLayout == null) {
				break missingId;
			}

			id = R.id.reaction_list_layout;
			LinearLayout reactionListLayout = ViewBindings.findChildViewById(rootView, id);
			if (reactionListLayout == null) {
				break missingId;
			}

			id = R.id.recyclerView;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			// The root is cast to RelativeLayout only after all six lookups succeed, so a root of
			// any other type fails here with ClassCastException.
			return new ChatBottomSheetOptionsBinding((RelativeLayout) rootView, bottomLayout,
					quickReactionsRecyclerview, quickReactionsView,
					reactionLimitReachedLayout, reactionListLayout, recyclerView);
		}

		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}
}
