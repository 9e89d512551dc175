package com.valrivio.fuzeapp.domain.model.chat.data;

import com.valrivio.fuzeapp.domain.model.chat.conversation.Attachment;

import h9.c_2;

import java.util.List;

/**
 * Holds the current and previous attachment lists; uses the conversation Attachment type, not
 * message.Attachment.
 */
public class AttachementData {
  @c_2("attachments")
  private List<Attachment> mAttachments;
  @c_2("previousAttachments")
  private List<Attachment> mPreviousAttachments;

  public List<Attachment> getAttachments() {
    return mAttachments;
  }

  public List<Attachment> getPreviousAttachments() {
    return mPreviousAttachments;
  }
}
