/*
 * Wires only event subscription for a native analytics manager. EventObjectBase calls the two
 * overrides, which pass this object's handle and the sink to native code; the sender is dropped
 * and the subscription id is forwarded as given.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;

public class AnalyticsManager extends EventObjectBase
{
	public AnalyticsManager(long handle) { super(handle); }

	protected native long subscribeForEvents(long handle, EventSink onEvent);

	@Override
	protected long subscribeForEvents_(EventSink onEvent, Object sender)
	{
		return subscribeForEvents(handle(), onEvent);
	}

	protected native void unsubscribeForEvents(long handle, long subId);

	@Override
	protected void unsubscribeForEvents(long subId)
	{
		unsubscribeForEvents(handle(), subId);
	}
}
