/*
 * Wraps a native meetings manager that joins and validates meetings, reads and sets video
 * resolution, creates note items and audio-permission objects, and lists active meetings. Each
 * native handle it gets back becomes a new Java wrapper. Event subscription goes through the base
 * class, which calls the overridden subscribe hook with a sink and later passes the returned
 * subscription id back to unsubscribe.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import java.util.ArrayList;

public class MeetingsManager extends EventObjectBase {

    public MeetingsManager(long handle) {
        super(handle);
    }

    public MeetingsManager() {
        super();
    }

    /**
     * Wraps each handle in a new Meeting, in array order. An empty array yields an empty Meeting
     * array, and a null array throws NullPointerException.
     */
    private Meeting[] toMeetings(long[] handles) {
        ArrayList<Meeting> list = new ArrayList<Meeting>();
        for (int i = 0; i < handles.length; ++i) {
            list.add(new Meeting(handles[i]));
        }
        return list.toArray(new Meeting[list.size()]);
    }

    protected native long joinMeeting(String meetingId, boolean joinWithAudio, boolean joinWithVideo, String displayName, boolean rememberIdentity, long joinMode);
    public long joinMeeting(String meetingId, boolean joinWithAudio, boolean joinWithVideo, String displayName, boolean rememberIdentity, IMeeting.JoinMode joinMode, Contact gateway) {
        // A null gateway is sent as handle 0, so callers may leave it out. The enum travels as its
        // swigValue.
        long gatewayHandle = gateway == null ? 0 : gateway.handle();
        return joinMeeting2(meetingId, joinWithAudio, joinWithVideo, displayName, rememberIdentity, joinMode.swigValue(), gatewayHandle);
    }
    protected native long joinMeeting2(String meetingId, boolean joinWithAudio, boolean joinWithVideo, String displayName, boolean rememberIdentity, long joinMode, long gateway);
    /**
     * Without a gateway, this overload calls the native joinMeeting rather than joinMeeting2 with
     * 0. A null joinMode throws NullPointerException before either native call.
     */
    public long joinMeeting(String meetingId, boolean joinWithAudio, boolean joinWithVideo, String displayName, boolean rememberIdentity, IMeeting.JoinMode joinMode) { return joinMeeting(meetingId, joinWithAudio, joinWithVideo, displayName, rememberIdentity, joinMode.swigValue()); }

    // Video resolution
    public native long setVideoResolution(int value);
    /**
     * The native long result is returned untouched.
     */
    public native long getVideoResolution();
     
    protected native long createNoteItem();
    /**
     * Each call wraps the handle just returned by native code, so two calls give two distinct
     * NoteItem objects.
     */
    public NoteItem createNoteItem_() {
        return new NoteItem(createNoteItem());
    }

    protected native long fetchAudioPermissions();
    /**
     * Works the same way as createNoteItem_: each call gives a new wrapper around a new native
     * result.
     */
    public AudioPermissions fetchAudioPermissions_() {
        return new AudioPermissions(fetchAudioPermissions());
    }

    public native long validateMeeting(String meetingId);

    protected native long[] getActiveMeetings();
    protected Meeting[] getActiveMeetings_() {
        return toMeetings(getActiveMeetings());
    }

    /**
     * Only the first active meeting is returned. When none is active the result is null, so
     * callers must check for it.
     */
    public Meeting getActiveMeeting() {
        Meeting[] activeMeetings = getActiveMeetings_();
        if (activeMeetings.length > 0) {
            return activeMeetings[0];
        }
        return null;
    }

    protected native long subscribeForEvents_(EventSink eventSink);
    /**
     * userData is dropped, and the native side receives only the sink.
     */
    @Override
    protected long subscribeForEvents_(EventSink eventSink, Object userData) {
        return subscribeForEvents_(eventSink);
    }

    /**
     * This method is declared native here, so the subscription id goes to native code without this
     * object's handle.
     */
    @Override
    protected native void unsubscribeForEvents(long subscription);
}
