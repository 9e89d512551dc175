/*
 * One audio statistic whose name and value are strings read natively through handle(). It also
 * offers an action check and event subscription with the sender dropped.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;

public class AudioStatistic extends EventObjectBase
{
	public AudioStatistic(long handle) { super(handle); }

	protected native boolean isActionAvailable(long handle, int action, long data);

	/**
	 * The action is a raw int with no enum, so any value is passed straight to native code.
	 */
	public boolean isActionAvailable(int action, long data)
	{
		return isActionAvailable(handle(), action, data);
	}

	protected native String getName(long handle);

	public String getName()
	{
		return getName(handle());
	}

	protected native String getValue(long handle);

	public String getValue()
	{
		return getValue(handle());
	}

	protected native long subscribeForEvents(long handle, EventSink onEvent);

	@Override
	protected long subscribeForEvents_(EventSink onEvent, Object sender)
	{
		// Only the handle and the sink are passed on; the sender is ignored.
		return subscribeForEvents(handle(), onEvent);
	}

	protected native void unsubscribeForEvents(long handle, long subId);

	@Override
	protected void unsubscribeForEvents(long subId)
	{
		unsubscribeForEvents(handle(), subId);
	}
}
