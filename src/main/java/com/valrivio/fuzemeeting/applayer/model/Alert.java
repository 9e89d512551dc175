/*
 * Wraps a native alert reached by handle. Getters read its title, three string parameters, type,
 * id and unique id, while doAction1–3 and dismiss act on it. The enum getters narrow the native
 * long to int and map it with SWIG's swigToEnum. The class has no event subscription of its own;
 * alert additions and removals are reported through AlertsManagerEvent.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.AppLayerHandle;
import com.valrivio.fuzemeeting.jni.alerts.IAlert;

public class Alert extends AppLayerHandle
{
	/**
	 * Only a handle constructor exists, so every Alert must wrap a handle obtained from native
	 * code.
	 */
	public Alert(long handle)
	{
		super(handle);
	}

	protected native long doAction1(long handle);

	/**
	 * The three numbered actions each return the native long unchanged; what each number does is
	 * defined by the native alert.
	 */
	public long doAction1()
	{
		return doAction1(handle());
	}

	protected native long doAction2(long handle);

	public long doAction2()
	{
		return doAction2(handle());
	}

	protected native long doAction3(long handle);

	public long doAction3()
	{
		return doAction3(handle());
	}

	protected native void dismiss(long handle);

	public void dismiss()
	{
		dismiss(handle());
	}

	protected native long getDismissAction(long handle);

	public IAlert.Action getDismissAction()
	{
		// The native action code is narrowed to int before the enum lookup.
		return IAlert.Action.swigToEnum((int)getDismissAction(handle()));
	}

	protected native long getId(long handle);

	public IAlert.AlertId getId()
	{
		return IAlert.AlertId.swigToEnum((int)getId(handle()));
	}

	protected native String getParam1(long handle);

	public String getParam1()
	{
		return getParam1(handle());
	}

	protected native String getParam2(long handle);

	public String getParam2()
	{
		return getParam2(handle());
	}

	protected native String getParam3(long handle);

	public String getParam3()
	{
		return getParam3(handle());
	}

	protected native String getTitle(long handle);

	public String getTitle()
	{
		return getTitle(handle());
	}

	protected native long getType(long handle);

	public IAlert.AlertType getType()
	{
		return IAlert.AlertType.swigToEnum((int)getType(handle()));
	}

	protected native String getUniqueId(long handle);

	/**
	 * This is a string id, separate from the enum returned by getId.
	 */
	public String getUniqueId()
	{
		return getUniqueId(handle());
	}
}
