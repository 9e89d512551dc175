/*
 * Plain holder for the values of one meeting-exit event: type, ids, how the user joined, duration,
 * participant and video stream counts, and audio details. It has no logic beyond its getters and
 * setters, so callers fill it field by field and read it back unchanged.
 */
package com.valrivio.fuzeapp.ui.meetings;

public class ExitMeetingMixpanelEvent {

	/**
	 * Until a setter runs, each string field is null and each numeric field is zero.
	 */
	private String meetingType;
	private String meetingId;
	private String instanceId;
	private String joinedBy;
	private long duration;
	private int participants;
	private String joinedVideoStatus;
	private String hostTenant;
	private String audioOutput;
	private String audioType;
	private String headsetModel;
	private int activeVideoStreams;

	public int getActiveVideoStreams() {
		return activeVideoStreams;
	}

	public String getAudioOutput() {
		return audioOutput;
	}

	public String getAudioType() {
		return audioType;
	}

	public long getDuration() {
		return duration;
	}

	public String getHeadsetModel() {
		return headsetModel;
	}

	public String getHostTenant() {
		return hostTenant;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public String getJoinedBy() {
		return joinedBy;
	}

	public String getJoinedVideoStatus() {
		return joinedVideoStatus;
	}

	public String getMeetingId() {
		return meetingId;
	}

	public String getMeetingType() {
		return meetingType;
	}

	public int getParticipants() {
		return participants;
	}


	/**
	 * None of the setters check ranges or nulls; any value passed is stored as given.
	 */
	public void setActiveVideoStreams(int activeVideoStreams) {
		this.activeVideoStreams = activeVideoStreams;
	}

	public void setAudioOutput(String audioOutput) {
		this.audioOutput = audioOutput;
	}

	public void setAudioType(String audioType) {
		this.audioType = audioType;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setHeadsetModel(String headsetModel) {
		this.headsetModel = headsetModel;
	}

	public void setHostTenant(String hostTenant) {
		this.hostTenant = hostTenant;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public void setJoinedBy(String joinedBy) {
		this.joinedBy = joinedBy;
	}

	public void setJoinedVideoStatus(String joinedVideoStatus) {
		this.joinedVideoStatus = joinedVideoStatus;
	}

	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}

	public void setMeetingType(String meetingType) {
		this.meetingType = meetingType;
	}

	public void setParticipants(int participants) {
		this.participants = participants;
	}
}
