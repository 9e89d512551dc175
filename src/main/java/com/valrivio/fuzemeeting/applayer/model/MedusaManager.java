/*
 * Wraps a native manager that keeps path subscriptions. Callers subscribe and unsubscribe paths,
 * singly or in a batch, read the manager's state as an enum, and ask it to reconnect. Each call
 * forwards handle() to a native method, and event sinks attach through the base-class hooks.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.application.IMedusaManager;

public class MedusaManager extends EventObjectBase {
	private native int getState(long self);
	private native void unsubscribeAll(long self);
	protected native boolean batchSubscribe(long self, long[] notificationHandles);
	/**
	 * Collects each notification's handle in array order, so two notifications give a two-element
	 * long array, then returns the native success flag.
	 */
	public boolean batchSubscribe(Notification[] notifications) {
		long[] notificationHandles = new long[notifications.length];
        for(int i=0; i<notifications.length;i++){
        	notificationHandles[i] = notifications[i].handle();
        }
		return batchSubscribe(handle(), notificationHandles);
	}
	public MedusaManager(long handle) { super(handle); }
	public IMedusaManager.MedusaManagerState getState() {
		return IMedusaManager.MedusaManagerState.swigToEnum(getState(handle()));
	}
	protected native void subscribe(long self, long sender, String path);
	/**
	 * The sender enum travels as its swigValue. The path-and-item overload instead calls
	 * subscribeWithAnySender, which takes no sender.
	 */
	public void subscribe(IMedusaManager.Sender sender, String path) {
		subscribe(handle(), sender.swigValue(), path);
	}
	public void subscribe(String path, String item) {
		subscribeWithAnySender(handle(), path, item);
	}
	protected native long subscribeForEvents(long self, EventSink eventSink);
	@Override
	protected long subscribeForEvents_(EventSink eventSink, Object userData) {
		return subscribeForEvents(handle(), eventSink);
	}
	protected native void subscribeWithAnySender(long self, String path, String item);
	public void tryReconnect() {
		tryReconnect(handle());
	}
    public native void tryReconnect(long self);
	protected native void unsubscribe(long self, String path);
	public void unsubscribe(String path) {
		unsubscribe(handle(), path);
	}
	public void unsubscribeAll() {
		unsubscribeAll(handle());
	}
	@Override
	protected void unsubscribeForEvents(long subscription) {
		unsubscribeForEvents(handle(), subscription);
	}
	protected native void unsubscribeForEvents(long self, long subscription);
}
