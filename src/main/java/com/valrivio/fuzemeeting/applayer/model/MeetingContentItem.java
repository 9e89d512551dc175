/*
 * Wraps a native meeting content item. Getters report its file name, id, type, size, upload
 * progress and upload state. Markup calls add, edit or delete markup by URL, and vCards can be
 * read or sent. Each method forwards handle() to a native method of the same name, and event sinks
 * attach through the base-class hooks.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IMeetingContentItem;

public class MeetingContentItem extends EventObjectBase {
	protected native long addEditMarkup(long self, String url);
	/**
	 * The url is forwarded unchanged, and the native long result is returned without
	 * interpretation. deleteMarkup follows the same pattern.
	 */
	public long addEditMarkup(String url) {
		return addEditMarkup(handle(), url);
	}
	protected native long deleteMarkup(long self, String url);
	public long deleteMarkup(String url) {
		return deleteMarkup(handle(), url);
	}
	public MeetingContentItem() { }
	public MeetingContentItem(long handle) { super(handle); }
	public String getFileName() {
		return getFileName(handle());
	}
	protected native String getFileName(long self);
	public String getId() {
		return getId(handle());
	}
	protected native String getId(long self);
	public String getInitializationString() {
		return getInitializationString(handle());
	}
	protected native String getInitializationString(long self);
	public boolean getIsInitialized() {
		return getIsInitialized(handle());
	}
	protected native boolean getIsInitialized(long self);
	public int getProgress() {
		return getProgress(handle());
	}
	protected native int getProgress(long self);
	public int getSize() {
		return getSize(handle());
	}
	protected native int getSize(long self);
	public String getType() {
		return getType(handle());
	}
	protected native String getType(long self);
	protected native long getUploadState(long self);
	/**
	 * The native long state code is mapped to an UploadStates value by swigToEnum.
	 */
	public IMeetingContentItem.UploadStates getUploadState() {
		return IMeetingContentItem.UploadStates.swigToEnum(getUploadState(handle()));
	}
	/**
	 * Returns the native string array without wrapping it in the Java layer.
	 */
	public String[] getVCards() {
		return getVCards(handle());
	}
	protected native String[] getVCards(long self);
	protected native void sendVCard(long self, String vCard);
	public void sendVCard(String vCard) {
		sendVCard(handle(), vCard);
	}
	protected native long subscribeForEvents(long self, EventSink eventSink);
	@Override
	protected long subscribeForEvents_(EventSink eventSink, Object userData) {
		// userData is ignored; only the sink is forwarded.
		return subscribeForEvents(handle(), eventSink);
	}
	@Override
	protected void unsubscribeForEvents(long subscription) {
		unsubscribeForEvents(handle(), subscription);
	}
	protected native void unsubscribeForEvents(long self, long subscription);
}
