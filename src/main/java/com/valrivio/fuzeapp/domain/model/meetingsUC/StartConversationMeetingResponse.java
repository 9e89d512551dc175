/*
 * Extends MeetingsUCResponse with the instance id, meeting id and attendee name read from JSON.
 * Only getters exist, so a missing key leaves an id at 0 and the name null.
 */
package com.valrivio.fuzeapp.domain.model.meetingsUC;

import com.valrivio.fuzeapp.domain.response.MeetingsUCResponse;

import com.google.gson.annotations.SerializedName;

/**
 * POJO representing the start conversation meeting response.
 */
public class StartConversationMeetingResponse
  extends MeetingsUCResponse
{
  @SerializedName("instanceId")
  private long mInstanceId;

  @SerializedName("meetingId")
  private long mMeetingId;

  @SerializedName("attendeeName")
  private String mAttendeeName;

  public final String getAttendeeName() {
    return mAttendeeName;
  }

  public final long getInstanceId() {
    return mInstanceId;
  }

  public final long getMeetingId() {
    return mMeetingId;
  }
}
