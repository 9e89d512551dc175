/*
 * Exposes strings carried by a content-item event: the markup add, edit and delete states and the
 * vCards added or removed. Each is returned straight from its native getter with no conversion.
 */
package com.valrivio.fuzemeeting.applayer.model;

public class MeetingContentItemEvent extends EventHandle {
	public MeetingContentItemEvent(long handle) { super(handle); }
	public String getAddEditMarkupState() {
		return getAddEditMarkupState(handle());
	}
	protected native String getAddEditMarkupState(long self);
	public String[] getAddedVCards() {
		return getAddedVCards(handle());
	}
	protected native String[] getAddedVCards(long self);
	public String getDeleteMarkupState() {
		return getDeleteMarkupState(handle());
	}
	protected native String getDeleteMarkupState(long self);
	public String[] getRemovedVCards() {
		return getRemovedVCards(handle());
	}
	protected native String[] getRemovedVCards(long self);
}
