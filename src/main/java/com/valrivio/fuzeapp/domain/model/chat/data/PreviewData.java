/*
 * Gson-mapped conversation preview update: the new and previous preview messages, unread state and
 * last-activity time.
 */
package com.valrivio.fuzeapp.domain.model.chat.data;

import com.valrivio.fuzeapp.domain.model.chat.conversation.Unread;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PreviewData {
  @SerializedName("lastActiveAt")
  private Date mLastActiveAt;
  @SerializedName("preview")
  private Message mPreview;
  @SerializedName("previousPreview")
  private Message mPreviousPreview;
  @SerializedName("unread")
  private Unread mUnread;

  /**
   * Returns the activity time as epoch milliseconds. It expects "lastActiveAt" to have been
   * present, since the Date is dereferenced without a null check.
   */
  public long getLastActiveAt() {
    return mLastActiveAt.getTime();
  }

  public Message getPreview() {
    return mPreview;
  }

  public Message getPreviousPreview() {
    return mPreviousPreview;
  }

  public Unread getUnread() {
    return mUnread;
  }
}
