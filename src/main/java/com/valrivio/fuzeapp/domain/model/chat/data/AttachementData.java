/*
 * Gson-mapped payload carrying a conversation's current attachment list together with the list it
 * replaced, read from the "attachments" and "previousAttachments" keys.
 */
package com.valrivio.fuzeapp.domain.model.chat.data;

import com.valrivio.fuzeapp.domain.model.chat.conversation.Attachment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttachementData {
  @SerializedName("attachments")
  private List<Attachment> mAttachments;
  @SerializedName("previousAttachments")
  private List<Attachment> mPreviousAttachments;

  public List<Attachment> getAttachments() {
    return mAttachments;
  }

  public List<Attachment> getPreviousAttachments() {
    return mPreviousAttachments;
  }
}
