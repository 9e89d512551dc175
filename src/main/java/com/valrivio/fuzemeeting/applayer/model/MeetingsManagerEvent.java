/*
 * Reads the payload of a meetings-manager event from native code. The payload holds a
 * validate-meeting state wrapped as AudioPermissions, a green-room state string, and the meetings
 * added and removed, each handle wrapped in a new Meeting.
 */
package com.valrivio.fuzemeeting.applayer.model;

import java.util.ArrayList;

public class MeetingsManagerEvent extends EventHandle {

    public MeetingsManagerEvent(long handle) {
        super(handle);
    }

    protected native long getValidateMeetingState(long handle);

    public AudioPermissions getValidateMeetingState() {
        // The native value is used as a handle and wrapped in AudioPermissions; it is not
        // interpreted here.
        long state = getValidateMeetingState(handle());
        return new AudioPermissions(state);
    }


    // Open Green Room State
    public String getOpenGreenRoomState() {
        return getOpenGreenRoomState(handle());
    }

    protected native String getOpenGreenRoomState(long handle);


    // Added Meetings
    protected native long[] getAddedMeetings(long handle);

    /**
     * Handles keep their native order. An empty result gives an empty array, and each call builds
     * new Meeting objects.
     */
    public Meeting[] getAddedMeetings() {
        long[] handles = getAddedMeetings(handle());

        ArrayList<Meeting> list = new ArrayList<Meeting>();
        for (long handle : handles) {
            list.add(new Meeting(handle));
        }

        return list.toArray(new Meeting[list.size()]);
    }

    // Removed Meetings
    protected native long[] getRemovedMeetings(long handle);

    /**
     * Same pattern as getAddedMeetings, applied to the meetings removed by this event.
     */
    public Meeting[] getRemovedMeetings() {
        long[] handles = getRemovedMeetings(handle());

        ArrayList<Meeting> list = new ArrayList<Meeting>();
        for (long handle : handles) {
            list.add(new Meeting(handle));
        }

        return list.toArray(new Meeting[list.size()]);
    }

}
