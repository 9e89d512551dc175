/*
 * Event payload from the alerts manager. It lists the alerts that were added and removed, each
 * built from a native handle array into an Alert array, plus a URL string. Every value is read
 * through this event's own handle.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.AppLayer;

public class AlertsManagerEvent extends com.valrivio.fuzemeeting.applayer.model.EventHandle
{
	public AlertsManagerEvent(long handle)
	{
		super(handle);
	}

	protected native long[] getAddedAlerts(long handle);

	public Alert[] getAddedAlerts()
	{
		return AppLayer.<Alert>getItemsFromHandles(getAddedAlerts(handle()), Alert.class);
	}

	protected native long[] getRemovedAlerts(long handle);

	public Alert[] getRemovedAlerts()
	{
		return AppLayer.<Alert>getItemsFromHandles(getRemovedAlerts(handle()), Alert.class);
	}

	protected native String getUrl(long handle);

	public String getUrl()
	{
		return getUrl(handle());
	}
}
