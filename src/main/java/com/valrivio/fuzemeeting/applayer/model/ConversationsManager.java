/*
 * Wraps a native conversations manager behind the handle kept by EventObjectBase. Each public
 * method passes handle() and its arguments to a matching native method. Returned handle arrays
 * become Conversation objects, and int codes become enums. Event sinks attach through
 * subscribeForEvents_ and unsubscribeForEvents, which forward the sink and the subscription id to
 * native code.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.conversations.IConversationsManager;

import java.util.ArrayList;

public class ConversationsManager extends EventObjectBase {
	private native void deregister(long self, String sipServer, boolean sipEphemeralDeregister);
	private native int getSipFailReason(long self);
	protected native void applyEscalatedStatus(long self, long conversation, boolean success, boolean previousConversationToGo);
	public void applyEscalatedStatus(long conversation, boolean success, boolean previousConversationToGo) {
		applyEscalatedStatus(handle(), conversation, success, previousConversationToGo);
	}
	public ConversationsManager(long handle) { super(handle); }
	public void deregister(String sipServer, boolean sipEphemeralDeregister) {
		deregister(handle(), sipServer, sipEphemeralDeregister);
	}
	/**
	 * Shorthand overload that sends an empty server string and forwards the flag as the
	 * sipEphemeralDeregister argument, so it reaches the same native call as the two-argument
	 * form.
	 */
	public void deregister(boolean notify) {
		deregister(handle(), "", notify);
	}
	protected native long dial(long self, String number, String localTag, String remoteTag);
	public long dial(String number, String localTag, String remoteTag) {
		return dial(handle(), number, localTag, remoteTag);
	}
	/**
	 * Adding a tenant id switches to the dialWithLocation native entry. Both dial overloads return
	 * the native result unchanged.
	 */
	public long dial(String number, String localTag, String remoteTag, String tenantId) {
		return dialWithLocation(handle(), number, localTag, remoteTag, tenantId);
	}
	protected native long dialWithLocation(long self, String number, String localTag, String remoteTag, String tenantId);
	protected native long[] getActiveConversations(long self);
	/**
	 * Each native handle becomes a fresh Conversation, kept in native order. An empty native array
	 * gives an empty result, and every call builds new wrapper objects.
	 */
	public Conversation[] getActiveConversations() {
		long[] conversations = getActiveConversations(handle());
		ArrayList<Conversation> list = new ArrayList<Conversation>();
		for (long handle : conversations) { list.add(new Conversation(handle)); }
		return list.toArray(new Conversation[list.size()]);
	}
	public int getConversationCount() {
		return getConversationCount(handle());
	}
	protected native int getConversationCount(long self);
	protected native long[] getConversations(long self);
	/**
	 * Same wrapping as getActiveConversations, but over the handles from the getConversations
	 * native call.
	 */
	public Conversation[] getConversations() {
		long[] conversations = getConversations(handle());
		ArrayList<Conversation> list = new ArrayList<Conversation>();
		for (long handle : conversations) { list.add(new Conversation(handle)); }
		return list.toArray(new Conversation[list.size()]);
	}
	/**
	 * The native code reports no reason as -1, which maps to null, so callers must handle null.
	 * Any other value goes through swigToEnum.
	 */
	public IConversationsManager.NotificationType getSipFailReason() {
		int rv = getSipFailReason(handle());
		if (rv == -1) { return null; }
		return IConversationsManager.NotificationType.swigToEnum(rv);
	}
	public boolean isActionAvailable(int action, long conversation) {
		return isActionAvailable(handle(), action, conversation);
	}
	protected native boolean isActionAvailable(long self, int action, long conversation);
	protected native long subscribeForEvents(long self, EventSink eventSink);
	@Override
	protected long subscribeForEvents_(EventSink eventSink, Object userData) {
		return subscribeForEvents(handle(), eventSink);
	}
	@Override
	protected void unsubscribeForEvents(long subscription) {
		unsubscribeForEvents(handle(), subscription);
	}
	protected native void unsubscribeForEvents(long self, long subscription);
	protected native boolean updateAudioConfiguration(long self, String sipConfigJson);
	public boolean updateAudioConfiguration(String sipConfigJson) {
		return updateAudioConfiguration(handle(), sipConfigJson);
	}
}
