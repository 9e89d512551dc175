/*
 * Reads the attendee changes carried by a meeting event, wrapping each added or removed native
 * handle in a new Attendee, in native order. An empty native array yields an empty Attendee array.
 */
package com.valrivio.fuzemeeting.applayer.model;

import java.util.ArrayList;

public class MeetingEvent extends EventHandle {
    public MeetingEvent(long handle) { super(handle); }
    protected native long[] getAddedAttendees(long self);
    public Attendee[] getAddedAttendees() {
    	long[] addedAttendees = getAddedAttendees(handle());
		ArrayList<Attendee> list = new ArrayList<Attendee>();
		for (long handle : addedAttendees) { list.add(new Attendee(handle)); }
		return list.toArray(new Attendee[list.size()]);
	}
    protected native long[] getRemovedAttendees(long self);
    public Attendee[] getRemovedAttendees() {
    	long[] removedAttendees = getRemovedAttendees(handle());
		ArrayList<Attendee> list = new ArrayList<Attendee>();
		for (long handle : removedAttendees) { list.add(new Attendee(handle)); }
		return list.toArray(new Attendee[list.size()]);
	}
}
