/*
 * A Gson-mapped record of a named meeting URL, holding its corp, meeting and user ids, a name, a
 * URL and start and end times. Every field has a getter and a setter. The long ids read 0 when
 * their keys are absent. The Date setters store the caller's object itself, so later changes to
 * that Date show through the getters.
 */
package com.valrivio.fuzeapp.domain.model.meetings;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Vanity
{
  @SerializedName("corp_id")
  private long mCorpId;

  @SerializedName("meeting_id")
  private long mMeetingId;

  @SerializedName("user_id")
  private long mUserId;

  @SerializedName("name")
  private String mName;

  @SerializedName("url")
  private String mUrl;

  @SerializedName("id")
  private long mId;

  @SerializedName("startTime")
  private Date mStartTime;

  @SerializedName("endTime")
  private Date mEndTime;

  public final long getCorpId()
  {
    return mCorpId;
  }

  public final Date getEndTime()
  {
    return mEndTime;
  }

  public final long getId()
  {
    return mId;
  }

  public final long getMeetingId()
  {
    return mMeetingId;
  }

  public final String getName()
  {
    return mName;
  }

  public final Date getStartTime()
  {
    return mStartTime;
  }

  public final String getURL()
  {
    return mUrl;
  }

  public final long getUserId()
  {
    return mUserId;
  }

  public final void setCorpId(long corpId)
  {
    mCorpId = corpId;
  }

  public final void setEndTime(Date endTime)
  {
    mEndTime = endTime;
  }

  public final void setId(long id)
  {
    mId = id;
  }

  public final void setMeetingId(long meetingId)
  {
    mMeetingId = meetingId;
  }

  public final void setName(String name)
  {
    mName = name;
  }

  public final void setStartTime(Date startTime)
  {
    mStartTime = startTime;
  }

  public final void setURL(String url)
  {
    mUrl = url;
  }

  public final void setUserId(long userId)
  {
    mUserId = userId;
  }
}
