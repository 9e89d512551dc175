/*
 * Java facade over a native account profile. Each public method passes the value of handle() to a
 * native overload of the same name, so every call relies on the native object behind that handle.
 * Name, phone and contact fields are read and set directly. Commit, photo upload or removal and
 * moderator PIN updates return a long from native code, which is not interpreted here. Event
 * subscription plugs into EventObjectBase through the subscribeForEvents_ and unsubscribeForEvents
 * overrides.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.preferences.IAccountProfile;

public class AccountProfile extends EventObjectBase
{
	/**
	 * The no-arg form leaves the handle to whatever EventObjectBase's default constructor sets.
	 */
	public AccountProfile() { super(); }
	public AccountProfile(long handle) { super(handle); }

	protected native long commit(long handle);

	/**
	 * The native long is returned unchanged; callers decide what it means.
	 */
	public long commit()
	{
		return commit(handle());
	}

	protected native long removePhoto(long handle);

	public long removePhoto()
	{
		return removePhoto(handle());
	}

	protected native long updateModeratorPin(long handle, String pin);

	public long updateModeratorPin(String pin)
	{
		return updateModeratorPin(handle(), pin);
	}

	protected native long uploadPhoto(long handle, String filePath);

	public long uploadPhoto(String filePath)
	{
		// The file path goes to native code as given; nothing here checks that it exists.
		return uploadPhoto(handle(), filePath);
	}

	protected native String getEmailAddress(long handle);

	public String getEmailAddress()
	{
		return getEmailAddress(handle());
	}

	protected native String getFirstName(long handle);

	public String getFirstName()
	{
		return getFirstName(handle());
	}

	protected native boolean getIsGuest(long handle);

	public boolean isGuest()
	{
		return getIsGuest(handle());
	}

	protected native String getLargeAvatar(long handle);

	public String getLargeAvatar()
	{
		return getLargeAvatar(handle());
	}

	protected native String getLastName(long handle);

	public String getLastName()
	{
		return getLastName(handle());
	}

	protected native String getModeratorPin(long handle);

	public String getModeratorPin()
	{
		return getModeratorPin(handle());
	}

	protected native String getNumbersUrl(long handle);

	public String getNumbersUrl()
	{
		return getNumbersUrl(handle());
	}

	protected native String getPhoneNumber(long handle);

	public String getPhoneNumber()
	{
		return getPhoneNumber(handle());
	}

	protected native String getTollFreeNumber(long handle);

	public String getTollFreeNumber()
	{
		return getTollFreeNumber(handle());
	}

	protected native String getTollNumber(long handle);

	public String getTollNumber()
	{
		return getTollNumber(handle());
	}

	protected native long getUploadState(long handle);

	/**
	 * The native state comes back as a long and is narrowed to int before SWIG's swigToEnum maps
	 * it.
	 */
	public IAccountProfile.UploadStates getUploadState()
	{
		return IAccountProfile.UploadStates.swigToEnum((int)getUploadState(handle()));
	}

	protected native void setFirstName(long handle, String valStr);

	public void setFirstName(String valStr)
	{
		setFirstName(handle(), valStr);
	}

	protected native void setLastName(long handle, String valStr);

	public void setLastName(String valStr)
	{
		setLastName(handle(), valStr);
	}

	protected native void setPhoneNumber(long handle, String valStr);

	public void setPhoneNumber(String valStr)
	{
		setPhoneNumber(handle(), valStr);
	}

	protected native long subscribeForEvents_(long handle, EventSink onEvent);

	/**
	 * The sender argument is dropped here; only the handle and the sink reach native code.
	 */
	@Override
	protected long subscribeForEvents_(EventSink onEvent, Object sender)
	{
		return subscribeForEvents_(handle(), onEvent);
	}

	protected native void unsubscribeForEvents(long handle, long subId);

	@Override
	protected void unsubscribeForEvents(long subId)
	{
		// The subId passed in is forwarded unchanged with this profile's handle.
		unsubscribeForEvents(handle(), subId);
	}
}
