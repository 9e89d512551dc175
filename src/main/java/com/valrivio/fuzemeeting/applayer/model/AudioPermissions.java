/*
 * Four read-only audio permission flags, each fetched from native code through handle() on every
 * call. The class has no setters and no events.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.AppLayerHandle;

public class AudioPermissions extends AppLayerHandle
{
	public AudioPermissions(long handle)
	{
		super(handle);
	}

	protected native boolean getCanCallMe(long handle);

	public boolean getCanCallMe()
	{
		return getCanCallMe(handle());
	}

	protected native boolean getCanInternationalDial(long handle);

	public boolean getCanInternationalDial()
	{
		return getCanInternationalDial(handle());
	}

	protected native boolean getCanTollFree(long handle);

	public boolean getCanTollFree()
	{
		return getCanTollFree(handle());
	}

	protected native boolean getShowPin(long handle);

	public boolean getShowPin()
	{
		return getShowPin(handle());
	}
}
