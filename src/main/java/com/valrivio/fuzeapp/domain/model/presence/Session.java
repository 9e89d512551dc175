/*
 * Gson model of one presence session for an entity. It carries heartbeat and inactivity values, a
 * kind, origin details, and nested Meeting, Presence and NGChat objects. Every field has a getter
 * and a setter. The expiry, start and update times are transient, so Gson's default settings leave
 * them out of the JSON in both directions. Those three times are set only through their setters,
 * and the numeric fields read 0 until set.
 */
package com.valrivio.fuzeapp.domain.model.presence;

import com.valrivio.fuzeapp.domain.model.presence.type.Kind;

import com.google.gson.annotations.SerializedName;

public class Session
{
  @SerializedName("entityId")
  private String mEntityId;

  @SerializedName("heartbeat")
  private long mHeartbeat;

  @SerializedName("id")
  private String mId;

  /**
   * Mapped from "inactiveDuration"; the field and its accessors keep the spelling "Inativity".
   */
  @SerializedName("inactiveDuration")
  private long mInativityDuration;

  @SerializedName("kind")
  private Kind mKind;

  @SerializedName("originRequester")
  private String mOriginRequester;

  @SerializedName("originVersion")
  private String mOriginVersion;

  /**
   * Transient despite the annotation; with Gson defaults it is neither read from nor written to
   * JSON, so it stays 0 unless setExpiresAt is called.
   */
  @SerializedName("expiresAt")
  private transient long mExpiresAt;

  @SerializedName("startedAt")
  private transient long mStartedAt;

  @SerializedName("updatedAt")
  private transient long mUpdatedAt;

  /**
   * The nested objects stay null when their keys are absent, so callers must check before reading
   * a meeting, presence or chat.
   */
  @SerializedName("meeting")
  private Meeting mMeeting;

  @SerializedName("presence")
  private Presence mPresence;

  @SerializedName("chat")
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
   * Unlike most accessors here, this getter and its setter are not final, so a subclass may
   * override them.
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
    // Returns the nested object itself, so reason or status changes made on it are seen by anyone
    // holding this session.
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
