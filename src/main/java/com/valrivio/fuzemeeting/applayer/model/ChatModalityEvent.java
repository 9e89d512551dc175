package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.AppLayer;

public class ChatModalityEvent extends EventHandle {
    public ChatModalityEvent(long handle) {
        super(handle);
    }

    /**
     * Gets items added in chat.
     *
     * @return the array of added items.
     */
    public ChatItem[] getAddedChatItems() {
        // The raw handles are turned into ChatItem objects by AppLayer.getItemsFromHandles, not by
        // a local loop as in ChatModality.
        return AppLayer.getItemsFromHandles(getAddedChatItems(handle()), ChatItem.class);
    }

    protected native long[] getAddedChatItems(long handle);

    protected native long[] getRemovedChatItems(long handle);
}
