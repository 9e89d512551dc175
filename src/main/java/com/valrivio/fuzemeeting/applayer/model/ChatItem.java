/*
 * Read-only chat message. Each getter reads one field through handle(): sender, recipient, text,
 * timestamp, and whether the message was sent to the presenters group.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.AppLayerHandle;

public class ChatItem extends AppLayerHandle
{
	public ChatItem(long handle) { super(handle); }

	protected native String getFrom(long handle);

	public String getFrom()
	{
		return getFrom(handle());
	}

	protected native boolean getGroupToPresenters(long handle);

	public boolean getGroupToPresenters()
	{
		return getGroupToPresenters(handle());
	}

	protected native String getMessage(long handle);

	public String getMessage()
	{
		return getMessage(handle());
	}

	protected native long getTimeStamp(long handle);

	/**
	 * The timestamp is a raw long whose unit is set by the native side.
	 */
	public long getTimeStamp()
	{
		return getTimeStamp(handle());
	}

	protected native String getTo(long handle);

	public String getTo()
	{
		return getTo(handle());
	}
}
