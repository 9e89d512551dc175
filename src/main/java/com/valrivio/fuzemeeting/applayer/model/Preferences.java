package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.AppLayerHandle;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.jni.preferences.IPreferences;

import java.util.ArrayList;

/**
 * Java view of a native preferences object. Every public method passes handle() to a native method
 * of the same name, so each call depends on the handle kept by AppLayerHandle.
 */
public class Preferences extends AppLayerHandle
{
	public Preferences(long ptr)
	{
		super(ptr);
	}
	
	//setStartAudioMuted
	protected native void setStartAudioMuted(long ptr, boolean muted);
	
	//SetStartAudioMuted
	public void setStartAudioMuted(boolean muted)
	{
		setStartAudioMuted(handle(), muted);
	}
	
	//getStartAudioMuted
	protected native boolean getStartAudioMuted(long ptr);
	
	//getStartAudioMuted
	public boolean getStartAudioMuted()
	{
		return getStartAudioMuted(handle());
	}
	
	//setStartVideo
	protected native void setStartVideo(long ptr, boolean video);
	
	//setStartVideo
	public void setStartVideo(boolean video)
	{
		setStartVideo(handle(), video);
	}

	//getStartVideo
	protected native boolean getStartVideo(long ptr);
	
	//getStartVideo
	public boolean getStartVideo()
	{
		return getStartVideo(handle());
	}
	
	//setStartInCarMode
	protected native void setStartInCarMode(long ptr, boolean inCar);
	
	//setStartInCarMode
	public void setStartInCarMode(boolean inCar)
	{
		setStartInCarMode(handle(), inCar);
	}
	
	//getStartInCarMode
	protected native boolean getStartInCarMode(long ptr);
	
	//getStartInCarMode
	public boolean getStartInCarMode()
	{
		return getStartInCarMode(handle());
	}	
	
	//setStartAudio
	protected native void setStartAudio(long ptr, boolean audio);
	
	//setStartAudio
	public void setStartAudio(boolean audio)
	{
		setStartAudio(handle(), audio);
	}	

	//getStartAudio
	protected native boolean getStartAudio(long ptr);
	
	//getStartAudio
	public boolean getStartAudio()
	{
		return getStartAudio(handle());
	}	
	
	//setPhoneNumber
	protected native void setPhoneNumber(long ptr, String phoneNumber);
	
	//setPhoneNumber
	public void setPhoneNumber(String phoneNumber)
	{
		setPhoneNumber(handle(), phoneNumber);
	}	
	
	//getAccountProfile
	protected native long getAccountProfile(long ptr);
	
	//getAccountProfile
	public AccountProfile getAccountProfile()
	{
		// Each call wraps the returned pointer in a new AccountProfile, so two calls give two
		// distinct wrapper objects.
		return new AccountProfile(getAccountProfile(handle()));
	}
	
	//getVideoDevices
	protected native long[] getVideoDevices(long ptr);
	
	//getVideoDevices
	public VideoDevice[] getVideoDevices()
	{
		// Each native pointer becomes one VideoDevice wrapper, in the same order. An empty native
		// array gives an empty result array.
		long[] videoDevices = getVideoDevices(handle());
		ArrayList<VideoDevice> list = new ArrayList<VideoDevice>();
		for (long videoDevice : videoDevices)
		{
			list.add(new VideoDevice(videoDevice));
		}
		
		// Because the target array is sized to list.size(), toArray fills it directly instead of
		// allocating another.
		return list.toArray(new VideoDevice[list.size()] );
	}	
	
	//setVideoDevice
	protected native long setVideoDevice(long ptr, long videoDevice);
	
	//setVideoDevice
	public void setVideoDevice(VideoDevice videoDevice)
	{
		// A null videoDevice throws NullPointerException here, before native code is reached. The
		// native long result is discarded.
		setVideoDevice(handle(), videoDevice.handle());
	}
	
	//getVideoDevice
	protected native long getVideoDevice(long ptr);
	
	//getVideoDevice
	public VideoDevice getVideoDevice()
	{
		// Like getAccountProfile, this builds a new wrapper on every call.
		return new VideoDevice(getVideoDevice(handle()));
	}
	
	//getRenderSource
	protected native long getRenderSource(long ptr);
	
	//getRenderSource
	public RenderSource getRenderSource()
	{
		return new RenderSource(getRenderSource(handle()));
	}
	
	//startPreview
	protected native long startPreview(long ptr);
	
	//startPreview
	public long startPreview()
	{
		// The native status value is returned unchanged. This layer does not interpret it.
		return startPreview(handle());
	}
	
	//stopPreview
	protected native long stopPreview(long ptr);
	
	//stopPreview
	public long stopPreview()
	{
		return stopPreview(handle());
	}
	
	//setActiveLanguage
	protected native void setActiveLanguage(long ptr, String language);
	
	//setActiveLanguage
	public void setActiveLanguage(String language)
	{
		setActiveLanguage(handle(), language);
	}	
	
	//fetchDefaultAudioChimes
    protected native boolean fetchDefaultAudioChimes(long ptr, long meetingMode);
              
          /**
           * Utility to fetch value of AudioChimes for given meeting mode
           * @param modes meeting mode
           * @return Boolean value against preference
           */
    public boolean fetchDefaultAudioChimes(IMeeting.MeetingModes modes){
        // The meeting mode reaches native code as its SWIG integer value, so the Java and native
        // enum definitions must stay in step. The other fetchDefault methods below follow the same
        // rule.
        return fetchDefaultAudioChimes(handle(), modes.swigValue());
    }
    
    //fetchDefaultAutoAccept
    protected native boolean fetchDefaultAutoAccept(long ptr, long meetingMode);
              
          /**
           * Utility to fetch value of AutoAccept for given meeting mode
           * @param modes meeting mode
           * @return Boolean value against preference
           */
    public boolean fetchDefaultAutoAccept(IMeeting.MeetingModes modes){
        return fetchDefaultAutoAccept(handle(), modes.swigValue());
    }
    
    //fetchDefaultAutoRecord
    protected native boolean fetchDefaultAutoRecord(long ptr, long meetingMode);
              
          /**
           * Utility to fetch value of AutoRecord for given meeting mode
           * @param modes meeting mode
           * @return Boolean value against preference
           */
    public boolean fetchDefaultAutoRecord(IMeeting.MeetingModes modes){
        return fetchDefaultAutoRecord(handle(), modes.swigValue());
    }
    
    //fetchDefaultInternationalDial
    protected native boolean fetchDefaultInternationalDial(long ptr, long meetingMode);
              
          /**
           * Utility to fetch value of InternationalDialing for given meeting mode
           * @param modes meeting mode
           * @return Boolean value against preference
           */
    public boolean fetchDefaultInternationalDial(IMeeting.MeetingModes modes){
        return fetchDefaultInternationalDial(handle(), modes.swigValue());
    }
    
    //fetchDefaultTollFree
    protected native boolean fetchDefaultTollFree(long ptr, long meetingMode);
              
          /**
           * Utility to fetch value of TollFree for given meeting mode
           * @param modes meeting mode
           * @return Boolean value against preference
           */
    public boolean fetchDefaultTollFree(IMeeting.MeetingModes modes){
        return fetchDefaultTollFree(handle(), modes.swigValue());
    }
    
    //FetchFeatureFlag
    protected native boolean fetchFeatureFlag(long ptr, long pref);
                  
    public boolean fetchFeatureFlag(IPreferences.FeatureFlags pref){
        // The feature flag is sent as its SWIG value, so IPreferences.FeatureFlags must match the
        // native numbering.
        return fetchFeatureFlag(handle(), pref.swigValue());
    }
}
