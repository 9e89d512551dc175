/*
 * Wraps a native meeting object. It offers getters and setters for settings such as subject,
 * times, toll numbers and recording flags, and actions such as join, lock, mute and recording
 * control. Other accessors return attendees, invitations, content items and per-modality objects.
 * Every public call passes handle() to a native method, and handle arrays become arrays of new
 * wrapper objects. Numeric codes become IMeeting enums through swigToEnum. Times cross the
 * boundary as whole seconds, while Java uses Date milliseconds. Event sinks attach through the
 * base-class subscription hooks.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import java.util.ArrayList;
import java.util.Date;

public class Meeting extends EventObjectBase {
	protected native String addInvitation(long self, String email, String name);
	/**
	 * The string returned by the native call is discarded, so callers get no result from adding an
	 * invitation.
	 */
	public void addInvitation(String email, String name) {
		addInvitation(handle(), email, name);
	}
	/**
	 * Returns the native result as is. The long returned by this and the other action methods is
	 * not interpreted on the Java side.
	 */
	public long autoAcceptEveryone() {
		return fuzeapp_IMeeting_autoAcceptEveryone(handle());
	}
	protected native long end(long self, boolean parameter);
	public long end(boolean parameter) {
		return end(handle(), parameter);
	}
	public long exit() {
		return exit(handle());
	}
	protected native long exit(long self);
	/**
	 * Native entry points named after the IMeeting interface. The public methods below call them
	 * with handle() as the first argument.
	 */
	protected native long fuzeapp_IMeeting_autoAcceptEveryone(long self);
	protected native boolean fuzeapp_IMeeting_getAllowInternational(long self);
	protected native boolean fuzeapp_IMeeting_getAllowTollFree(long self);
	protected native long[] fuzeapp_IMeeting_getAttendees(long self);
	protected native boolean fuzeapp_IMeeting_getAudioChimes(long self);
	protected native long fuzeapp_IMeeting_getAudioModality(long self);
	protected native boolean fuzeapp_IMeeting_getAutoAccept(long self);
	protected native boolean fuzeapp_IMeeting_getAutoRecord(long self);
	protected native long fuzeapp_IMeeting_getInvitationAttendeeAtIndex(long self, long index);
	protected native long fuzeapp_IMeeting_getInvitationsCount(long self);
	protected native boolean fuzeapp_IMeeting_getIsRecording(long self);
	protected native long fuzeapp_IMeeting_getLocalAttendee(long self);
	protected native long fuzeapp_IMeeting_getMode(long self);
	protected native long fuzeapp_IMeeting_getVideoModality(long self);
	protected native long fuzeapp_IMeeting_inviteEmail(long self, long contact);
	protected native long fuzeapp_IMeeting_invitePhone(long self, long contact);
	protected native long fuzeapp_IMeeting_inviteTelepresence(long self, long contact);
	protected native long fuzeapp_IMeeting_inviteUser(long self, long contact);
	protected native boolean fuzeapp_IMeeting_isActionAvailable(long self, long action, long conversation);
	protected native long fuzeapp_IMeeting_join(long self, boolean localAudioState, boolean localVideoState, String postConfCode, boolean muteOnEntry, long mode);
	protected native long fuzeapp_IMeeting_lockMeeting(long self);
	protected native long fuzeapp_IMeeting_lowerAllFlags(long self);
	protected native long fuzeapp_IMeeting_muteAllAttendees(long self);
	protected native long fuzeapp_IMeeting_muteLockAllAttendees(long self);
	protected native long fuzeapp_IMeeting_muteUnlockAllAttendees(long self);
	protected native void fuzeapp_IMeeting_setMuteOnEntry(long self, boolean muteOnEntry);
	protected native long fuzeapp_IMeeting_startRecording(long self, String outputPath);
	protected native long fuzeapp_IMeeting_stopRecording(long self);
	protected native long fuzeapp_IMeeting_subscribeForEvents(long self, EventSink eventSink);
	protected native void fuzeapp_IMeeting_unsubscribeForEvents(long self, long subscription);
	/**
	 * Calls no handle-taking super constructor, so the handle is whatever the base no-argument
	 * constructor sets.
	 */
	public Meeting() { }
	public Meeting(long handle) { super(handle); }
	/**
	 * Getters and setters read or write the native value directly with no caching, so each read
	 * reflects the native state at call time.
	 */
	public boolean getAllowInternational() {
		return fuzeapp_IMeeting_getAllowInternational(handle());
	}
	public boolean getAllowTollFree() {
		return fuzeapp_IMeeting_getAllowTollFree(handle());
	}
	/**
	 * One Attendee per native handle, in native order. An empty array yields an empty result.
	 */
	public Attendee[] getAttendees() {
		long[] attendees = fuzeapp_IMeeting_getAttendees(handle());
		ArrayList<Attendee> list = new ArrayList<Attendee>();
		for (long handle : attendees) { list.add(new Attendee(handle)); }
		return list.toArray(new Attendee[list.size()]);
	}
	public boolean getAudioChimes() {
		return fuzeapp_IMeeting_getAudioChimes(handle());
	}
	/**
	 * Each call builds a new AudioModality around the native handle, so two calls return distinct
	 * wrapper objects. The other modality getters work the same way.
	 */
	public AudioModality getAudioModality() {
		return new AudioModality(fuzeapp_IMeeting_getAudioModality(handle()));
	}
	public boolean getAutoAccept() {
		return fuzeapp_IMeeting_getAutoAccept(handle());
	}
	public boolean getAutoRecord() {
		return fuzeapp_IMeeting_getAutoRecord(handle());
	}
	public String getBoxUrl() {
		return getBoxUrl(handle());
	}
	protected native String getBoxUrl(long self);
	protected native long getChatModality(long self);
	public ChatModality getChatModality() {
		return new ChatModality(getChatModality(handle()));
	}
	protected native long[] getContentItems(long self);
	/**
	 * Same wrapping pattern as getAttendees, producing ContentItem objects.
	 */
	public ContentItem[] getContentItems() {
		long[] items = getContentItems(handle());
		ArrayList<ContentItem> list = new ArrayList<ContentItem>();
		for (long handle : items) { list.add(new ContentItem(handle)); }
		return list.toArray(new ContentItem[list.size()]);
	}
	protected native long getContentModality(long self);
	public ContentModality getContentModality() {
		return new ContentModality(getContentModality(handle()));
	}
	public String getDropBoxUrl() {
		return getDropBoxUrl(handle());
	}
	protected native String getDropBoxUrl(long self);
	protected native long getEndTime(long self);
	/**
	 * Native time is in whole seconds and Date wants milliseconds, so it is scaled by 1000: 1,500
	 * seconds becomes 1,500,000 ms. getStartTime does the same.
	 */
	public Date getEndTime() {
		long time = getEndTime(handle());
		return new Date(time*1000);
	}
	public String getId() {
		return getId(handle());
	}
	protected native String getId(long self);
	public String getInformation() {
		return getInformation(handle());
	}
	protected native String getInformation(long self);
	/**
	 * The index is passed to native code unchecked; getInvitationsCount gives the count to stay
	 * within.
	 */
	public MeetingInvitation getInvitationAttendeeAtIndex(long index) {
		return new MeetingInvitation(fuzeapp_IMeeting_getInvitationAttendeeAtIndex(handle(), index));
	}
	protected native long[] getInvitations(long self);
	/**
	 * Fetches all invitation handles at once and wraps each as a MeetingInvitation, an alternative
	 * to indexing one at a time.
	 */
	public MeetingInvitation[] getInvitations() {
		long[] invitations = getInvitations(handle());
		ArrayList<MeetingInvitation> list = new ArrayList<MeetingInvitation>();
		for (long handle : invitations) { list.add(new MeetingInvitation(handle)); }
		return list.toArray(new MeetingInvitation[list.size()]);
	}
	public long getInvitationsCount() {
		return fuzeapp_IMeeting_getInvitationsCount(handle());
	}
	public boolean getIsInstant() {
		return getIsInstant(handle());
	}
	protected native boolean getIsInstant(long self);
	public boolean getIsRecording() {
		return fuzeapp_IMeeting_getIsRecording(handle());
	}
	/**
	 * Wraps the native handle in a new Attendee with no null or zero check.
	 */
	public Attendee getLocalAttendee() {
		return new Attendee(fuzeapp_IMeeting_getLocalAttendee(handle()));
	}
	/**
	 * The long mode code is passed straight to swigToEnum.
	 */
	public IMeeting.MeetingModes getMode() {
		long mode = fuzeapp_IMeeting_getMode(handle());
		return IMeeting.MeetingModes.swigToEnum(mode);
	}
	public String getMostRecentInstance() {
		return getMostRecentInstance(handle());
	}
	protected native String getMostRecentInstance(long self);
	protected native long getNoteModality(long self);
	public NoteModality getNoteModality() {
		return new NoteModality(getNoteModality(handle()));
	}
	public String getRecordingStartTime() {
		return getRecordingStartTime(handle());
	}
	protected native String getRecordingStartTime(long self);
	protected native long getScreenSharingModality(long handle);
	public ScreenSharingModality getScreenSharingModality() {
		return new ScreenSharingModality(getScreenSharingModality(handle()));
	}
	protected native long getStartTime(long self);
	public Date getStartTime() {
		long time = getStartTime(handle());
		return new Date(time*1000);
	}
	protected native long getState(long self);
	public IMeeting.MeetingStates getState() {
		// The native long state is cast to int before the swigToEnum lookup.
		return IMeeting.MeetingStates.swigToEnum((int) getState(handle()));
	}
	public String getSubject() {
		return getSubject(handle());
	}
	protected native String getSubject(long self);
	public String getTenantKey() {
		return getTenantKey(handle());
	}
	protected native String getTenantKey(long self);
	public String getTollFreeNumber() {
		return getTollFreeNumber(handle());
	}
	protected native String getTollFreeNumber(long self);
	public String getTollNumber() {
		return getTollNumber(handle());
	}
	protected native String getTollNumber(long self);
	public String getUrl() {
		return getUrl(handle());
	}
	protected native String getUrl(long self);
	public VideoModality getVideoModality() {
		return new VideoModality(fuzeapp_IMeeting_getVideoModality(handle()));
	}
	/**
	 * Only the contact's handle crosses to native code.
	 */
	public long inviteUser(Contact contact) {
		return fuzeapp_IMeeting_inviteUser(handle(), contact.handle());
	}
	/**
	 * The action enum is sent as its swigValue, alongside a raw conversation handle.
	 */
	public boolean isActionAvailable(IMeeting.Action action, long conversation) {
		return fuzeapp_IMeeting_isActionAvailable(handle(), action.swigValue(), conversation);
	}
	/**
	 * audio and video become the native localAudioState and localVideoState flags, and the join
	 * mode is sent as its swigValue.
	 */
	public long join(boolean audio, boolean video, String postConfCode, boolean muteOnEntry, IMeeting.JoinMode mode) {
		return fuzeapp_IMeeting_join(handle(), audio, video, postConfCode, muteOnEntry, mode.swigValue());
	}
	/**
	 * These meeting-wide actions take nothing beyond the handle and return the native result
	 * unchanged.
	 */
	public long lockMeeting() {
		return fuzeapp_IMeeting_lockMeeting(handle());
	}
	public long lowerAllFlags() {
		return fuzeapp_IMeeting_lowerAllFlags(handle());
	}
	public long muteAllAttendees() {
		return fuzeapp_IMeeting_muteAllAttendees(handle());
	}
	public long muteLockAllAttendees() {
		return fuzeapp_IMeeting_muteLockAllAttendees(handle());
	}
	public long muteUnlockAllAttendees() {
		return fuzeapp_IMeeting_muteUnlockAllAttendees(handle());
	}
	protected native void setAllowInternational(long self, boolean allow);
	public void setAllowInternational(boolean allow) {
		setAllowInternational(handle(), allow);
	}
	protected native void setAllowTollFree(long self, boolean allow);
	public void setAllowTollFree(boolean allow) {
		setAllowTollFree(handle(), allow);
	}
	protected native void setAudioChimes(long self, boolean enabled);
	public void setAudioChimes(boolean enabled) {
		setAudioChimes(handle(), enabled);
	}
	protected native void setAutoAccept(long self, boolean enabled);
	public void setAutoAccept(boolean enabled) {
		setAutoAccept(handle(), enabled);
	}
	protected native void setAutoRecord(long self, boolean enabled);
	public void setAutoRecord(boolean enabled) {
		setAutoRecord(handle(), enabled);
	}
	protected native void setEndTime(long self, long epochSeconds);
	public void setEndTime(Date time) {
		// Milliseconds are divided by 1000 with long division, dropping any sub-second part: 1,999
		// ms becomes 1 second.
		setEndTime(handle(), time.getTime()/1000l);
	}
	protected native void setInformation(long self, String information);
	public void setInformation(String information) {
		setInformation(handle(), information);
	}
	protected native void setIsInstant(long self, boolean in);
	public void setIsInstant(boolean in) {
		setIsInstant(handle(), in);
	}
	protected native void setMode(long self, long mode);
	/**
	 * The mode enum is sent as its swigValue.
	 */
	public void setMode(IMeeting.MeetingModes mode) {
		setMode(handle(), mode.swigValue());
	}
	/**
	 * Uses the fuzeapp-prefixed native, unlike the neighbouring setters, which use short native
	 * names.
	 */
	public void setMuteOnEntry(boolean muted) {
		fuzeapp_IMeeting_setMuteOnEntry(handle(), muted);
	}
	/**
	 * This overload widens its int to long and skips the Date conversion, for callers that already
	 * hold epoch seconds.
	 */
	public void setStartTime(int epochSeconds) {
		setStartTime(handle(), epochSeconds);
	}
	protected native void setStartTime(long self, long epochSeconds);
	public void setStartTime(Date time) {
		// Same truncating millisecond-to-second conversion as setEndTime.
		setStartTime(handle(), time.getTime()/1000l);
	}
	protected native void setSubject(long self, String subject);
	public void setSubject(String subject) {
		setSubject(handle(), subject);
	}
	/**
	 * outputPath goes to native code as given; stopRecording takes no path.
	 */
	public long startRecording(String outputPath) {
		return fuzeapp_IMeeting_startRecording(handle(), outputPath);
	}
	public long stopRecording() {
		return fuzeapp_IMeeting_stopRecording(handle());
	}
	@Override
	protected long subscribeForEvents_(EventSink eventSink, Object userData) {
		// userData is dropped. The returned subscription id is later passed back to
		// unsubscribeForEvents.
		return fuzeapp_IMeeting_subscribeForEvents(handle(), eventSink);
	}
	@Override
	protected void unsubscribeForEvents(long eventSub) {
		fuzeapp_IMeeting_unsubscribeForEvents(handle(), eventSub);
	}
}
