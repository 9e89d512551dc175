/*
 * Gson model of a meeting reference. Both the id and the instance id are strings, mapped from "id"
 * and "instanceId", and stay null until deserialized or set.
 */
package com.valrivio.fuzeapp.domain.model.presence;

import com.google.gson.annotations.SerializedName;

public class Meeting
{
  @SerializedName("id")
  private String mId;

  @SerializedName("instanceId")
  private String mInstanceId;

  public final String getId()
  {
    return mId;
  }

  public final String getInstanceId()
  {
    return mInstanceId;
  }

  public final void setId(String id)
  {
    mId = id;
  }

  public final void setInstanceId(String instanceId)
  {
    mInstanceId = instanceId;
  }
}
