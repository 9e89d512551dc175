/*
 * Exposes one analytics event's data string, read natively through the event's handle.
 */
package com.valrivio.fuzemeeting.applayer.model;

public class AnalyticsManagerEvent extends EventHandle
{
	public AnalyticsManagerEvent(long handle){ super(handle); }

	private native String getData(long handle);

	public String getData()
	{
		return getData(handle());
	}
}
