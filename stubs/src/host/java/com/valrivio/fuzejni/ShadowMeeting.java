package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.Meeting (see FuzeJni): one handle for each
 * object it holds, values set on it read back, event subscriptions kept; "" and empty arrays
 * where the stand-in knows nothing. Natives not listed here keep their type's default. Its state
 * moves as MeetingsManager's join drives it, each change sent as PropertiesChanged with the State
 * flag.
 */
@Implements(value = Meeting.class, isInAndroidSdk = false)
public class ShadowMeeting {

    static IMeeting.MeetingStates state(long meeting) {
        return IMeeting.MeetingStates.swigToEnum(FuzeJni.get(meeting, "State", 0L));
    }

    static void moveTo(long meeting, IMeeting.MeetingStates state) {
        FuzeJni.put(meeting, "State", state.swigValue());
        FuzeJni.propertiesChanged(meeting, IMeeting.Properties.State.swigValue());
    }

    @Implementation
    protected long getState(long self) {
        return state(self).swigValue();
    }

    @Implementation
    protected String addInvitation(long self, String email, String name) {
        return "";
    }

    @Implementation
    protected boolean fuzeapp_IMeeting_getAllowInternational(long self) {
        return FuzeJni.get(self, "AllowInternational", false);
    }

    @Implementation
    protected boolean fuzeapp_IMeeting_getAllowTollFree(long self) {
        return FuzeJni.get(self, "AllowTollFree", false);
    }

    @Implementation
    protected long[] fuzeapp_IMeeting_getAttendees(long self) {
        return new long[0];
    }

    @Implementation
    protected boolean fuzeapp_IMeeting_getAudioChimes(long self) {
        return FuzeJni.get(self, "AudioChimes", false);
    }

    @Implementation
    protected long fuzeapp_IMeeting_getAudioModality(long self) {
        return FuzeJni.child(self, "audioModality");
    }

    @Implementation
    protected boolean fuzeapp_IMeeting_getAutoAccept(long self) {
        return FuzeJni.get(self, "AutoAccept", false);
    }

    @Implementation
    protected boolean fuzeapp_IMeeting_getAutoRecord(long self) {
        return FuzeJni.get(self, "AutoRecord", false);
    }

    @Implementation
    protected long fuzeapp_IMeeting_getInvitationAttendeeAtIndex(long self, long index) {
        return FuzeJni.child(self, "invitationAttendeeAtIndex#" + index);
    }

    @Implementation
    protected long fuzeapp_IMeeting_getLocalAttendee(long self) {
        return FuzeJni.child(self, "localAttendee");
    }

    @Implementation
    protected long fuzeapp_IMeeting_getMode(long self) {
        return FuzeJni.get(self, "Mode", 0L);
    }

    @Implementation
    protected long fuzeapp_IMeeting_getVideoModality(long self) {
        return FuzeJni.child(self, "videoModality");
    }

    @Implementation
    protected long fuzeapp_IMeeting_subscribeForEvents(long self, EventSink eventSink) {
        return FuzeJni.subscribe(self, eventSink, null);
    }

    @Implementation
    protected void fuzeapp_IMeeting_unsubscribeForEvents(long self, long subscription) {
        FuzeJni.unsubscribe(subscription);
    }

    @Implementation
    protected String getBoxUrl(long self) {
        return "";
    }

    @Implementation
    protected long getChatModality(long self) {
        return FuzeJni.child(self, "chatModality");
    }

    @Implementation
    protected long[] getContentItems(long self) {
        return new long[0];
    }

    @Implementation
    protected long getContentModality(long self) {
        return FuzeJni.child(self, "contentModality");
    }

    @Implementation
    protected String getDropBoxUrl(long self) {
        return "";
    }

    @Implementation
    protected long getEndTime(long self) {
        return FuzeJni.get(self, "EndTime", 0L);
    }

    @Implementation
    protected String getId(long self) {
        return FuzeJni.get(self, "Id", "");
    }

    @Implementation
    protected String getInformation(long self) {
        return FuzeJni.get(self, "Information", "");
    }

    @Implementation
    protected long[] getInvitations(long self) {
        return new long[0];
    }

    @Implementation
    protected boolean getIsInstant(long self) {
        return FuzeJni.get(self, "IsInstant", false);
    }

    @Implementation
    protected String getMostRecentInstance(long self) {
        return "";
    }

    @Implementation
    protected long getNoteModality(long self) {
        return FuzeJni.child(self, "noteModality");
    }

    @Implementation
    protected String getRecordingStartTime(long self) {
        return "";
    }

    @Implementation
    protected long getScreenSharingModality(long handle) {
        return FuzeJni.child(handle, "screenSharingModality");
    }

    @Implementation
    protected long getStartTime(long self) {
        return FuzeJni.get(self, "StartTime", 0L);
    }

    @Implementation
    protected String getSubject(long self) {
        return FuzeJni.get(self, "Subject", "");
    }

    @Implementation
    protected String getTenantKey(long self) {
        return "";
    }

    @Implementation
    protected String getTollFreeNumber(long self) {
        return "";
    }

    @Implementation
    protected String getTollNumber(long self) {
        return "";
    }

    @Implementation
    protected String getUrl(long self) {
        return "";
    }

    @Implementation
    protected void setAllowInternational(long self, boolean allow) {
        FuzeJni.put(self, "AllowInternational", allow);
    }

    @Implementation
    protected void setAllowTollFree(long self, boolean allow) {
        FuzeJni.put(self, "AllowTollFree", allow);
    }

    @Implementation
    protected void setAudioChimes(long self, boolean enabled) {
        FuzeJni.put(self, "AudioChimes", enabled);
    }

    @Implementation
    protected void setAutoAccept(long self, boolean enabled) {
        FuzeJni.put(self, "AutoAccept", enabled);
    }

    @Implementation
    protected void setAutoRecord(long self, boolean enabled) {
        FuzeJni.put(self, "AutoRecord", enabled);
    }

    @Implementation
    protected void setEndTime(long self, long epochSeconds) {
        FuzeJni.put(self, "EndTime", epochSeconds);
    }

    @Implementation
    protected void setInformation(long self, String information) {
        FuzeJni.put(self, "Information", information);
    }

    @Implementation
    protected void setIsInstant(long self, boolean in) {
        FuzeJni.put(self, "IsInstant", in);
    }

    @Implementation
    protected void setMode(long self, long mode) {
        FuzeJni.put(self, "Mode", mode);
    }

    @Implementation
    protected void setStartTime(long self, long epochSeconds) {
        FuzeJni.put(self, "StartTime", epochSeconds);
    }

    @Implementation
    protected void setSubject(long self, String subject) {
        FuzeJni.put(self, "Subject", subject);
    }
}
