/*
 * Exposes the native alerts collection. getAlerts turns the native handle array into Alert
 * wrappers through AppLayer.getItemsFromHandles. Event subscription is forwarded to native code
 * with the sender dropped.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;

public class AlertsManager extends EventObjectBase
{
	public AlertsManager(long handle)
	{
		super(handle);
	}

	protected native long[] getAlerts(long handle);

	public Alert[] getAlerts()
	{
		// Alert.class tells getItemsFromHandles which wrapper type to build for each long handle.
		return AppLayer.<Alert>getItemsFromHandles(getAlerts(handle()), Alert.class);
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
