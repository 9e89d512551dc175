/*
 * Gson-mapped read-marker change holding the new and previous read times as Dates, plus the
 * resulting unread state.
 */
package com.valrivio.fuzeapp.domain.model.chat.data;

import com.valrivio.fuzeapp.domain.model.chat.conversation.Unread;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ReadData {
  @SerializedName("previousReadAt")
  private Date mPreviousReadAt;
  @SerializedName("readAt")
  private Date mReadAt;
  /**
   * Package-private, unlike the two Date fields, so code in this package can read it directly.
   */
  @SerializedName("unread")
  Unread mUnread;

  public Date getPreviousReadAt() {
    return mPreviousReadAt;
  }

  public Date getReadAt() {
    return mReadAt;
  }

  public Unread getUnread() {
    return mUnread;
  }
}
