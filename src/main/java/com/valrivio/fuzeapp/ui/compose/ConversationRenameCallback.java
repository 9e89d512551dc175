/*
 * Finishes the guest flow after the user names a conversation. On success it marks the
 * conversation named, saves it through the conversations manager and starts the guest invite; on
 * failure it shows a no-network dialog when offline and a generic error dialog otherwise.
 */
package com.valrivio.fuzeapp.ui.compose;

import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.util.NetworkUtils;
import com.valrivio.fuzeapp.util.UiUtil;

class ConversationRenameCallback implements FuzeConversation.NameCallback
{
    final GuestNameCallback guestCallback;

    ConversationRenameCallback(GuestNameCallback guestCallback)
    {
        this.guestCallback = guestCallback;
    }

    @Override public void onFailed()
    {
        if(!NetworkUtils.isNetworkConnected())
        {
            UiUtil.showNoNetworkDialog(guestCallback.fragment.getActivity());
        }
        else
        {
            UiUtil.showGenericErrorDialog(guestCallback.fragment.getActivity());
        }
    }

    @Override public void onNamed()
    {
        Conversation conversation = guestCallback.conversation.getConversation();

        // Marking the conversation named keeps the next guest click on it from asking for a name
        // again.
        conversation.setIsNamed(true);

        FuzeManager.getInstance().getFuzeConversationsManager().updateConversation(conversation);

        AddMembersFragment.launchGuestInvite(guestCallback.fragment, guestCallback.details);
    }
}
