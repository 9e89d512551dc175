/*
 * Read-only view of a conversations-manager event. Each getter asks native code for the
 * conversation handles tied to this event and wraps them as Conversation objects, one per handle,
 * in native order.
 */
package com.valrivio.fuzemeeting.applayer.model;

import java.util.ArrayList;
import java.util.List;

public class ConversationsManagerEvent extends EventHandle {
	public ConversationsManagerEvent(long handle) { super(handle); }
	protected native long[] getAddedConversations(long self);
	public Conversation[] getAddedConversations() {
		long[] conversations = getAddedConversations(handle());
		List<Conversation> list = new ArrayList<Conversation>();
		for (long handle : conversations) { list.add(new Conversation(handle)); }
		return list.toArray(new Conversation[list.size()]);
	}
	protected native long getConversation(long self);
	public Conversation getConversation() {
		// Always returns a new Conversation, since no check on the native handle is made here.
		return new Conversation(getConversation(handle()));
	}
	protected native long[] getRemovedConversations(long self);
	public Conversation[] getRemovedConversations() {
		long[] conversations = getRemovedConversations(handle());
		List<Conversation> list = new ArrayList<Conversation>();
		for (long handle : conversations) { list.add(new Conversation(handle)); }
		return list.toArray(new Conversation[list.size()]);
	}
}
