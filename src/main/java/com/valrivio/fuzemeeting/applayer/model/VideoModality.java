/*
 * Drives a native video session: joining and leaving, enabling or disabling video, streaming,
 * scene and layout modes, per-pod pin, minimize, maximize and show actions, render source access,
 * and event subscription. The join, leave and enable or disable calls write an info log line
 * before forwarding. Those calls and the streaming calls drop the native long result, whereas
 * updateMode and updateVideoLayoutMode return it. Pod actions pair a can- query with the action
 * itself, and both are keyed by the same podId string.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IVideoModality;
import com.valrivio.fuzemeeting.log.FuzeLogger;

public class VideoModality extends EventObjectBase 
{
	public VideoModality(long ptr) 
	{
		super(ptr);
	}
	
	//join
	protected native long join(long ptr);

	//join
	public void join() 
	{
		// The log line is written before the native call, so it is recorded whatever the native
		// side then does.
		FuzeLogger.info("VideoModality join()");
		// The native long result is discarded, so callers cannot see it through this method.
		join(handle());
	}
	
	//leave
	protected native long leave(long ptr);
	
	//leave
	public void leave()
	{
		FuzeLogger.info("VideoModality leave()");
		leave(handle());
	}
	
	//enableVideo
	private native long enableVideo(long ptr);
	
	//enableVideo
	public void enableVideo()
	{
		FuzeLogger.info("VideoModality enableVideo()");
		enableVideo(handle());
	}
	
	//disableVideo
	private native long disableVideo(long ptr);
	
	//disableVideo
	public void disableVideo()
	{
		FuzeLogger.info("VideoModality disableVideo()");
		disableVideo(handle());
	}	
	
	//disableVideoAndSS
	private native long disableVideoAndSS(long ptr);
	
	//disableVideoAndSS
	public void disableVideoAndSS()
	{
		// This is a single native call that covers video and SS together, separate from
		// disableVideo.
		FuzeLogger.info("VideoModality disableVideoAndSS()");
		disableVideoAndSS(handle());
	}
	
	//startStreaming
	protected native long startStreaming(long ptr);
	
	//startStreaming
	public void startStreaming()
	{
		// Unlike join and leave, this writes no log line, and the native result is dropped.
		startStreaming(handle());
	}
	
	//stopStreaming
	protected native long stopStreaming(long ptr);
	
	//stopStreaming
	public void stopStreaming()
	{
		stopStreaming(handle());
	}
	
	//getIsStreaming
	protected native boolean getIsStreaming(long ptr);
	
	//getIsStreaming
	public boolean getIsStreaming()
	{
		return getIsStreaming(handle());
	}
	
	//getOverflowSize
	protected native int getOverflowSize(long ptr);
	
	//getOverflowSize
	public int getOverflowSize()
	{
		return getOverflowSize(handle());
	}
	
	//getMaxActiveRemoteVideoStreams
	private native int getMaxActiveRemoteVideoStreams(long ptr);
	
	//getMaxActiveRemoteVideoStreams
	public int getMaxActiveRemoteVideoStreams()
	{
		return getMaxActiveRemoteVideoStreams(handle());
	}
	
	//getIsInCarMode
	protected native boolean getIsInCarMode(long ptr);
	
	//getIsInCarMode
	public boolean getIsInCarMode()
	{
		return getIsInCarMode(handle());
	}	
	
	//getRenderSource
	protected native long getRenderSource(long ptr);
	
	//getRenderSource
	public RenderSource getRenderSource()
	{
		// Builds a new RenderSource wrapper on each call around whatever pointer native code
		// returns.
		return new RenderSource(getRenderSource(handle()));
	}
	
	//getState
	protected native long getState(long ptr);
	
	//getState
	public IVideoModality.VideoStates getState()
	{
		// swigToEnum maps the native value back to the matching VideoStates constant.
		return IVideoModality.VideoStates.swigToEnum(getState(handle()));
	}
	
	//updateMode
	protected native long updateMode(long ptr, long sceneManagerMode);
	
	//updateMode
	public long updateMode(IVideoModality.SceneManagerMode sceneManagerMode)
	{
		// The scene mode is sent as its SWIG value, and the native long result is returned
		// unchanged.
		return updateMode(handle(), sceneManagerMode.swigValue());
	}	
	
	//updateVideoLayoutMode
	protected native long updateVideoLayoutMode(long ptr, long videoLayoutMode);
	
	//updateVideoLayoutMode
	public long updateVideoLayoutMode(IVideoModality.SceneManagerVideoLayoutMode videoLayoutMode)
	{
		return updateVideoLayoutMode(handle(), videoLayoutMode.swigValue());
	}
	
	//getVideoLayoutMode
	private native int getVideoLayoutMode(long ptr);
	
	//getVideoLayoutMode
	public IVideoModality.SceneManagerVideoLayoutMode getVideoLayoutMode()
	{
		// This is read back as an int, whereas updateVideoLayoutMode sends a long; both go through
		// the same SWIG enum mapping.
		return IVideoModality.SceneManagerVideoLayoutMode.swigToEnum(getVideoLayoutMode(handle()));
	}	
	
	//isActionAvailable
	protected native boolean isActionAvailable(long ptr, long action, long target);
	
	//isActionAvailable
	public boolean isActionAvailable(IVideoModality.Action action, long target)
	{
		// As in the screen-sharing modality, the action goes over as its enum value and target as
		// a raw long.
		return isActionAvailable(handle(), action.swigValue(), target);
	}
	
	//atLeastOneAttendeeHadVideo
	protected native boolean atLeastOneAttendeeHadVideo(long ptr);
	
	//atLeastOneAttendeeHadVideo
	public boolean atLeastOneAttendeeHadVideo()
	{
		return atLeastOneAttendeeHadVideo(handle());
	}
	
	//canUnpinVideoPod
	private native boolean canUnpinVideoPod(long ptr, String podId);
	
	//canUnpinVideoPod
	public boolean canUnpinVideoPod(String podId)
	{
		// podId is passed to native code as is, with no null or empty check on the Java side.
		return canUnpinVideoPod(handle(), podId);
	}	
	
	//canPinVideoPod
	private native boolean canPinVideoPod(long ptr, String podId);
	
	//canPinVideoPod
	public boolean canPinVideoPod(String podId)
	{
		return canPinVideoPod(handle(), podId);
	}
	
	//unpinVideoPod
	private native void unpinVideoPod(long ptr, String podId);
	
	//unpinVideoPod
	public void unpinVideoPod(String podId)
	{
		unpinVideoPod(handle(), podId);
	}
	
	//pinVideoPod
	private native void pinVideoPod(long ptr, String podId);
	
	//pinVideoPod
	public void pinVideoPod(String podId)
	{
		// Pod actions return nothing, so the matching can- query is the only answer visible from
		// Java about whether an action applies.
		pinVideoPod(handle(), podId);
	}
	
	//canMinimizeVideoPod
	private native boolean canMinimizeVideoPod(long ptr, String podId);
	
	//canMinimizeVideoPod
	public boolean canMinimizeVideoPod(String podId)
	{
		return canMinimizeVideoPod(handle(), podId);
	}
	
	//minimizeVideoPod
	private native void minimizeVideoPod(long ptr, String podId);
	
	//minimizeVideoPod
	public void minimizeVideoPod(String podId)
	{
		// No canMinimizeVideoPod check is made here; deciding whether to ask first is up to the
		// caller.
		minimizeVideoPod(handle(), podId);
	}
	
	//canMaximizeVideoPod
	private native boolean canMaximizeVideoPod(long ptr, String podId);
	
	//canMaximizeVideoPod
	public boolean canMaximizeVideoPod(String podId)
	{
		return canMaximizeVideoPod(handle(), podId);
	}
	
	//canShowVideoInPod
	private native boolean canShowVideoInPod(long ptr, String podId);
	
	//canShowVideoInPod
	public boolean canShowVideoInPod(String podId)
	{
		return canShowVideoInPod(handle(), podId);
	}
	
	//maximizeVideoPod
	private native void maximizeVideoPod(long ptr, String podId);
	
	//maximizeVideoPod
	public void maximizeVideoPod(String podId)
	{
		maximizeVideoPod(handle(), podId);
	}
	
	//showVideoInPod
	private native void showVideoInPod(long ptr, String podId);
	
	//showVideoInPod
	public void showVideoInPod(String podId)
	{
		// This forms the same query-then-act pair with canShowVideoInPod as pin and maximize do
		// with their checks.
		showVideoInPod(handle(), podId);
	}
	
	//subscribeForEvents
    protected native long subscribeForEvents(long ptr, EventSink sink, Object context);
    
    //subscribeForEvents
    @Override
    protected long subscribeForEvents_(EventSink sink, Object context)
    {
        // Forwards sink and context with this object's handle to native code and returns the long
        // result to the base class unchanged.
        return subscribeForEvents(handle(), sink, context);
    }	
    
    //unsubscribeForEvents
    protected native void unsubscribeForEvents(long ptr, long subscription);
    
    //unsubscribeForEvents
    @Override
    protected void unsubscribeForEvents(long subscription)
    {
        // Hands the subscription value back to native code untouched, together with the handle.
        unsubscribeForEvents(handle(), subscription);
    }
}
