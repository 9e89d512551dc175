/*
 * Exposes a native screen-sharing session to Java: zoom level, the monitor item list, the render
 * source, starting and stopping a share, sharer queries and event subscription. Callers enumerate
 * items by count and index, hand one item to startSharing, and later call stopSharing. Every call
 * goes through the inherited handle, and enums cross the boundary as SWIG integer values.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IScreenSharingModality;

public class ScreenSharingModality extends EventObjectBase
{
	public ScreenSharingModality(long ptr)
	{
		super(ptr);
	}
	
	//getZoomLevel
	protected native long getZoomLevel(long ptr);
	
	//getZoomLevel
	public IScreenSharingModality.ZoomLevels getZoomLevel()
	{
		// swigToEnum turns the native integer back into a ZoomLevels constant, so this getter
		// mirrors the swigValue sent by setZoomLevel.
		return IScreenSharingModality.ZoomLevels.swigToEnum(getZoomLevel(handle()));
	}
	
	//setZoomLevel
	protected native void setZoomLevel(long ptr, long zoomLevel);
	
	//setZoomLevel
	public void setZoomLevel(IScreenSharingModality.ZoomLevels zoomLevel)
	{
		setZoomLevel(handle(), zoomLevel.swigValue());
	}	
	
	//getMonitorItems_count
	protected native long getMonitorItems_count(long ptr);
	
	//getMonitorItems_count
	public long getMonitorItems_count()
	{
		return getMonitorItems_count(handle());
	}
	
	//getMonitorItems_getItemAtIndex
	protected native long getMonitorItems_getItemAtIndex(long ptr, long index);
	
	//getMonitorItems_getItemAtIndex
	public ScreenSharingItem getMonitorItems_getItemAtIndex(long index)
	{
		// Pair this with getMonitorItems_count to enumerate the items. Each call builds a new
		// ScreenSharingItem around the returned pointer, so repeated calls for the same index give
		// distinct Java wrappers.
		return new ScreenSharingItem(getMonitorItems_getItemAtIndex(handle(), index));
	}
	
	//getRenderSource
	protected native long getRenderSource(long ptr);
	
	//getRenderSource
	public RenderSource getRenderSource()
	{
		return new RenderSource(getRenderSource(handle()));
	}	
	
	//startSharing
	protected native long startSharing(long ptr, long item);
	
	//startSharing
	public long startSharing(ScreenSharingItem item)
	{
		// Only the item's handle crosses to native code; this object does not keep the Java
		// wrapper.
		return startSharing(handle(), item.handle());
	}
	
	//stopSharing
	protected native long stopSharing(long ptr);
	
	//stopSharing
	public long stopSharing()
	{
		return stopSharing(handle());
	}	
	
	//isActionAvailable
	protected native boolean isActionAvailable(long ptr, long action, long target);
	
	//isActionAvailable
	public boolean isActionAvailable(IScreenSharingModality.Action action, long target)
	{
		// The action is converted from its enum, while target is passed as a raw long.
		return isActionAvailable(handle(), action.swigValue(), target);
	}
	
	//isSharing
	private native boolean isSharing(long ptr);
	
	//isSharing
	public boolean isSharing()
	{
		return isSharing(handle());
	}
	
	//getSharer
	protected native String getSharer(long ptr);
	
	//getSharer
	public String getSharer()
	{
		return getSharer(handle());
	}
	
	//subscribeForEvents
    protected native long subscribeForEvents(long ptr, EventSink sink, Object context);
    
    //subscribeForEvents
    @Override
    protected long subscribeForEvents_(EventSink sink, Object context)
    {
        // Implements the base-class hook by forwarding sink and context, together with this
        // object's handle, to native code and returning its long result unchanged.
        return subscribeForEvents(handle(), sink, context);
    }
	
	//unsubscribeForEvents
    protected native void unsubscribeForEvents(long ptr, long subscription);
    
    //unsubscribeForEvents
    @Override
    protected void unsubscribeForEvents(long subscription)
    {
        // Counterpart of subscribeForEvents_; the subscription value goes back to native code
        // untouched.
        unsubscribeForEvents(handle(), subscription);
    }
}
