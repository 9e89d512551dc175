package com.valrivio.fuzeapp.domain.model.presence;

import com.valrivio.fuzeapp.domain.model.presence.type.Kind;

import h9.c_2;

public class Session
{
  @c_2("entityId")
  private String mEntityId;

  /**
   * Primitive longs, including the timestamps below, read 0 when never set.
   */
  @c_2("heartbeat")
  private long mHeartbeat;

  @c_2("id")
  private String mId;

  @c_2("inactiveDuration")
  private long mInativityDuration;

  @c_2("kind")
  private Kind mKind;

  @c_2("originRequester")
  private String mOriginRequester;

  @c_2("originVersion")
  private String mOriginVersion;

  /**
   * Marked transient, so default Java serialization skips expiresAt, startedAt and updatedAt even
   * though each is annotated.
   */
  @c_2("expiresAt")
  private transient long mExpiresAt;

  @c_2("startedAt")
  private transient long mStartedAt;

  @c_2("updatedAt")
  private transient long mUpdatedAt;

  /**
   * Nested objects stay null when absent; no getter substitutes a default.
   */
  @c_2("meeting")
  private Meeting mMeeting;

  /**
   * Presence falls back to OFFLINE for its own status, but this field itself may still be null.
   */
  @c_2("presence")
  private Presence mPresence;

  @c_2("chat")
  private NGChat mNGChat;

  public final String getEntityId()
  {
    return mEntityId;
  }

  public final long getExpiresAt()
  {
    return mExpiresAt;
  }

  public final long getHeartbeat()
  {
    return mHeartbeat;
  }

  public final String getId()
  {
    return mId;
  }

  /**
   * Not final, unlike the other accessors, so subclasses may override this pair.
   */
  public long getInativityDuration()
  {
    return mInativityDuration;
  }

  public final Kind getKind()
  {
    return mKind;
  }

  public final Meeting getMeeting()
  {
    return mMeeting;
  }

  public final NGChat getNGChat()
  {
    return mNGChat;
  }

  public final String getOriginRequester()
  {
    return mOriginRequester;
  }

  public final String getOriginVersion()
  {
    return mOriginVersion;
  }

  public final Presence getPresence()
  {
    return mPresence;
  }

  public final long getStartedAt()
  {
    return mStartedAt;
  }

  public final long getUpdatedAt()
  {
    return mUpdatedAt;
  }

  public final void setEntityId(String entityId)
  {
    mEntityId = entityId;
  }

  public final void setExpiresAt(long expiresAt)
  {
    mExpiresAt = expiresAt;
  }

  public final void setHeartbeat(long heartbeat)
  {
    mHeartbeat = heartbeat;
  }

  public final void setId(String id)
  {
    mId = id;
  }

  public void setInativityDuration(long inativityDuration)
  {
    mInativityDuration = inativityDuration;
  }

  public final void setKind(Kind kind)
  {
    mKind = kind;
  }

  public final void setMeeting(Meeting meeting)
  {
    mMeeting = meeting;
  }

  public final void setNGChat(NGChat chat)
  {
    mNGChat = chat;
  }

  public final void setOriginRequester(String originRequester)
  {
    mOriginRequester = originRequester;
  }

  public final void setOriginVersion(String originVersion)
  {
    mOriginVersion = originVersion;
  }

  public final void setPresence(Presence presence)
  {
    mPresence = presence;
  }

  public final void setStartedAt(long startedAt)
  {
    mStartedAt = startedAt;
  }

  public final void setUpdatedAt(long updatedAt)
  {
    mUpdatedAt = updatedAt;
  }
}
