/*
 * Wraps a native meeting attendee. Actions such as mute, raising or lowering the flag, and role
 * changes each return a native long. Getters report audio, mute, role, identity and speaking
 * state. isActionAvailable checks an IAttendee.Action together with a data value, so callers can
 * test an action before running it. Every call passes handle() first, and unlike AccountProfile,
 * subscription forwards the sender to native code as user data.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IAttendee;

public class Attendee extends EventObjectBase
{
	/**
	 * Relies on EventObjectBase's default handle; the other constructor wraps an existing native
	 * attendee.
	 */
	public Attendee() { super(); }
	public Attendee(long handle) { super(handle); }

	protected native boolean isActionAvailable(long handle, long action, long data);

	public boolean isActionAvailable(IAttendee.Action action, long data)
	{
		// The action enum goes in as its SWIG value, and data is passed through untouched.
		return isActionAvailable(handle(), action.swigValue(), data);
	}

	protected native long lowerFlag(long handle);

	public long lowerFlag()
	{
		return lowerFlag(handle());
	}

	protected native long makeAttendee(long handle);

	public long makeAttendee()
	{
		return makeAttendee(handle());
	}

	protected native long makePresenter(long handle);

	public long makePresenter()
	{
		return makePresenter(handle());
	}

	protected native long mute(long handle);

	public long mute()
	{
		return mute(handle());
	}

	protected native long raiseFlag(long handle);

	public long raiseFlag()
	{
		return raiseFlag(handle());
	}

	protected native long removeRequest(long handle);

	public long removeRequest()
	{
		return removeRequest(handle());
	}

	protected native long unmute(long handle);

	public long unmute()
	{
		return unmute(handle());
	}

	protected native long getAudioStatus(long handle);

	public IAttendee.AttendeeAudioStatus getAudioStatus()
	{
		// swigToEnum receives the native long directly, without the int narrowing used in Alert
		// and AccountProfile.
		return IAttendee.AttendeeAudioStatus.swigToEnum(getAudioStatus(handle()));
	}

	protected native long getColor(long handle);

	public long getColor()
	{
		// The color is returned as a raw long and is not converted here.
		return getColor(handle());
	}

	protected native boolean getIsSpeaking(long handle);

	public boolean getIsSpeaking()
	{
		return getIsSpeaking(handle());
	}

	protected native long getMuteState(long handle);

	public IAttendee.AttendeeMuteState getMuteState()
	{
		return IAttendee.AttendeeMuteState.swigToEnum(getMuteState(handle()));
	}

	protected native long getRole(long handle);

	public IAttendee.AttendeeRole getRole()
	{
		return IAttendee.AttendeeRole.swigToEnum(getRole(handle()));
	}

	protected native String getEmailAddress(long handle);

	public String getEmailAddress()
	{
		return getEmailAddress(handle());
	}

	protected native String getInitials(long handle);

	public String getInitials()
	{
		return getInitials(handle());
	}

	protected native String getName(long handle);

	public String getName()
	{
		return getName(handle());
	}

	protected native boolean getPhoneOnly(long handle);

	public boolean getPhoneOnly()
	{
		return getPhoneOnly(handle());
	}

	protected native String getSmallPhoto(long handle);

	public String getSmallPhoto()
	{
		return getSmallPhoto(handle());
	}

	protected native boolean isFlagRaised(long handle);

	public boolean isFlagRaised()
	{
		return isFlagRaised(handle());
	}

	protected native boolean isMuted(long handle);

	public boolean isMuted()
	{
		return isMuted(handle());
	}



	protected native long subscribeForEvents_(long handle, EventSink onEvent, Object userData);

	@Override
	protected long subscribeForEvents_(EventSink onEvent, Object sender)
	{
		// The sender travels to native code as user data along with the sink.
		return subscribeForEvents_(handle(), onEvent, sender);
	}

	protected native void unsubscribeForEvents(long handle, long subId);

	@Override
	protected void unsubscribeForEvents(final long subId)
	{
		unsubscribeForEvents(handle(), subId);
	}
}
