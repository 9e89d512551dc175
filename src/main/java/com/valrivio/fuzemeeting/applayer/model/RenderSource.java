/*
 * Forwards rendering control for one native render source: render-owner updates, mouse input, and
 * pausing or resuming. Each call passes the inherited handle and returns the native long result
 * unchanged.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.AppLayerHandle;
import com.valrivio.fuzemeeting.jni.meetings.IMouseEvent;

public class RenderSource extends AppLayerHandle 
{
	public RenderSource(long ptr) 
	{
		super(ptr);
	}
	
	//updateRenderOwner
	protected native long updateRenderOwner(long ptr, long owner, float keyTime);
	
	//updateRenderOwner
	public long updateRenderOwner(long owner, float keyTime)
	{
		// The owner and keyTime values are passed straight through with no conversion or checks.
		return updateRenderOwner(handle(), owner, keyTime);
	}
	
	//onMouseEvent
	protected native long onMouseEvent(long ptr, long eventType, int x, int y, long buttons, int keys, int delta,int windowHeight, int windowWidth);
	
	//onMouseEvent
	public long onMouseEvent(IMouseEvent.MouseEventType eventType, int x, int y, IMouseEvent.MouseButtons buttons, int keys, int delta,int windowHeight, int windowWidth)
	{
		// Both enums are flattened to their SWIG integer values, and the other arguments pass
		// through untouched. Note that windowHeight comes before windowWidth in the argument
		// order.
		return onMouseEvent(handle(), eventType.swigValue(), x, y, buttons.swigValue(), keys, delta, windowHeight, windowWidth);
	}
	
	//pauseRendering
	protected native long pauseRendering(long ptr);
	
	//pauseRendering
	public long pauseRendering()
	{
		return pauseRendering(handle());
	}
	
	//resumeRendering
	protected native long resumeRendering(long ptr);
	
	//resumeRendering
	public long resumeRendering()
	{
		return resumeRendering(handle());
	}
}
