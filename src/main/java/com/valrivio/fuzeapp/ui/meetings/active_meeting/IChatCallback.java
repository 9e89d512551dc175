/*
 * Callbacks a chat source invokes for new chat items, singly or in batches, for attendee additions
 * and removals, and for action capability changes.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.ChatItem;

public interface IChatCallback {

    void onAddChatItem(ChatItem chatItem, boolean isHistory);
    void onAddChatItems(ChatItem[] chatItems);
    void onAttendeesCollectionChanged(Attendee[] addedAttendeesList, Attendee[] removedAttendeesList);
    void onActionCapabilityChanged();

}
