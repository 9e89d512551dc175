package com.valrivio.fuzeapp.domain.model.presence;

import h9.c_2;

public class Meeting
{
  /**
   * Ids here are strings, unlike the long ids in the meetings models; null until set.
   */
  @c_2("id")
  private String mId;

  @c_2("instanceId")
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
