/*
 * Helper that opens main search limited to one conversation, after choosing a display name for it.
 */
package com.valrivio.fuzeapp.ui.main.search;

import android.content.Context;
import android.text.TextUtils;

import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.base.activities.SearchableContainerActivity;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

public final class SearchUtils {

	private SearchUtils() {

	}

	/**
	 * The name falls back in this order: the conversation's own name if it is non-empty, then for
	 * groups the name derived from the underlying conversation, and otherwise the participant
	 * summary's display name. The chosen name and the conversation id are passed to
	 * SearchableContainerActivity.
	 */
	public final static void openSearchInConversation(Context context, FuzeConversation conversation) {

		String displayName;

		if (!TextUtils.isEmpty(conversation.getName())) {
			displayName = conversation.getName();
		} else if (conversation.isGroup()) {
			displayName = NGChatUtil.getConversationName(conversation.getConversation());
		} else {
			displayName = NGChatUtil.getParticipantSummary(conversation).getDisplayName();
		}

		SearchableContainerActivity.startWithMainSearch(context, displayName, conversation.getId());

	}
}
