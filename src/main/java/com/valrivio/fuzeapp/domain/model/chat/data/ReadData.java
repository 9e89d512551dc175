package com.valrivio.fuzeapp.domain.model.chat.data;

import com.valrivio.fuzeapp.domain.model.chat.conversation.Unread;

import h9.c_2;

import java.util.Date;

/**
 * Pairs the new read time with the one it replaced, plus the resulting unread state.
 */
public class ReadData {
  @c_2("previousReadAt")
  private Date mPreviousReadAt;
  @c_2("readAt")
  private Date mReadAt;
  @c_2("unread")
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
