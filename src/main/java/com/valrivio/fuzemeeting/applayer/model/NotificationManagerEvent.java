/*
 * Reads the event's path and its subscribed paths. The subscribed paths come back as a new mutable
 * ArrayList of Notification wrappers, one per native handle, in native order.
 */
package com.valrivio.fuzemeeting.applayer.model;

import java.util.ArrayList;
import java.util.List;

public class NotificationManagerEvent extends EventHandle {

    public NotificationManagerEvent(long handle) {
        super(handle);
    }

    public String getPath() {
        return getPath(handle());
    }
    private native String getPath(long handle);

    public List<Notification> getSubscribedPaths() {
        // An empty handle array yields an empty list, not null.
        long[] JavaArrayHandles = getSubscribedPaths(handle());
        List<Notification> JavaArray = new ArrayList<>();
        for (long handle : JavaArrayHandles) {
            JavaArray.add(new Notification(handle));
        }

        return JavaArray;
    }

    private native long[] getSubscribedPaths(long handle);
}
