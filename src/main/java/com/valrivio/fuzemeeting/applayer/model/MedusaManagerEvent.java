/*
 * Exposes the data carried by a subscription-manager event: added item strings as a list and
 * subscribed paths as Notification wrappers.
 */
package com.valrivio.fuzemeeting.applayer.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MedusaManagerEvent extends EventHandle {
	public MedusaManagerEvent(long handle) { super(handle); }
    private native String[] getAddedMedusaEventItems(long self);
    public List<String> getAddedMedusaEventItems() {
    	String[] paths = getAddedMedusaEventItems(handle());
    	
    	// Null and empty native arrays both become null, so callers test for null rather than
    	// emptiness. Otherwise Arrays.asList gives a fixed-size list backed by the array.
    	if (paths == null || paths.length == 0) {
			return null;
		} else { 
			return Arrays.asList(paths);
		}
    }
	private native long[] getSubscribedPaths(long self);
	public Notification[] getSubscribedPaths() {
		long[] notifications = getSubscribedPaths(handle());
		ArrayList<Notification> list = new ArrayList<Notification>();
		for (long handle : notifications) { list.add(new Notification(handle)); }
		return list.toArray(new Notification[list.size()]);
	}
}
