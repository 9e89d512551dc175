/*
 * Wraps a native protocol-data handle and reports its protocol type, returning ProtocolTypeUnknown
 * instead of calling native code when the handle is not valid.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.AppLayerHandle;
import com.valrivio.fuzemeeting.jni.application.IProtocolData;

public class ProtocolData extends AppLayerHandle 
{
	public ProtocolData() {}

	public ProtocolData(long ptr) 
	{
		super(ptr);
	}
	
	//getType
	protected native long getType(long ptr);
	
	//getType
    public IProtocolData.ProtocolType getType()
    {
    	if (isValid())
    	{
    		return IProtocolData.ProtocolType.swigToEnum(getType(handle()));
    	}
    	
    	return IProtocolData.ProtocolType.ProtocolTypeUnknown;
    }
}
