package com.valrivio.fuzeapp.domain.model.meetingsUC;

import com.valrivio.fuzeapp.domain.response.MeetingsUCResponse;

import h9.c_2;

/**
 * POJO representing the start conversation meeting response.
 */
public class StartConversationMeetingResponse
  extends MeetingsUCResponse
{
  /**
   * Both ids are primitive longs, so a missing value reads as 0 rather than null.
   */
  @c_2("instanceId")
  private long mInstanceId;

  @c_2("meetingId")
  private long mMeetingId;

  @c_2("attendeeName")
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
