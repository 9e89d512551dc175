package com.valrivio.fuzeapp.domain.model.chat.data;

import com.valrivio.fuzeapp.domain.model.chat.conversation.Unread;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;

import h9.c_2;

import java.util.Date;

/**
 * Pairs the new conversation preview with the previous one, plus the unread state and last
 * activity time.
 */
public class PreviewData {
  @c_2("lastActiveAt")
  private Date mLastActiveAt;
  @c_2("preview")
  private Message mPreview;
  @c_2("previousPreview")
  private Message mPreviousPreview;
  @c_2("unread")
  private Unread mUnread;

  /**
   * Epoch milliseconds; mLastActiveAt must be non-null or this throws NullPointerException.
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
