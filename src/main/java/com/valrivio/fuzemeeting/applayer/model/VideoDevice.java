/*
 * Wraps one native video device and reads its name and identifier string from native code on each
 * call, caching nothing in Java.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.AppLayerHandle;

public class VideoDevice extends AppLayerHandle 
{
	public VideoDevice(long ptr) 
	{
		super(ptr);
	}
	
	//getName
	protected native String getName(long ptr);
	
	//getName
	public String getName()
	{
		return getName(handle());
	}

	//getGuid
	protected native String getGuid(long ptr);
	
	//getGuid
	public String getGuid()
	{
		return getGuid(handle());
	}
}
