/*
 * Carries the fragment, conversation and guest details into the naming dialog; when a name is
 * entered it asks the conversation to rename itself, and ConversationRenameCallback continues from
 * the outcome.
 */
package com.valrivio.fuzeapp.ui.compose;

import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.guest.models.GuestDetails;
import com.valrivio.fuzeapp.util.UiUtil;

class GuestNameCallback implements UiUtil.NameCallback
{
    final AddMembersFragment fragment;
    final FuzeConversation conversation;
    final GuestDetails details;

    GuestNameCallback(AddMembersFragment fragment, FuzeConversation conversation, GuestDetails details)
    {

        this.fragment = fragment;
        this.conversation = conversation;
        this.details = details;
    }

    @Override public void onNameSet(String name)
    {
        conversation.rename(name, new ConversationRenameCallback(this));
    }
}
