/*
 * Maps the current row of a wrapped Cursor into a Message. peek reads the history_* columns by
 * name, fills the scalar fields, and then decodes the JSON columns through the shared Gson
 * utility. The kind read from the row decides how the payload column is decoded, so the kind must
 * be set before the payload switch runs. No decoding step here is wrapped in a try, so any
 * exception thrown while decoding reaches the caller.
 */
package com.valrivio.fuzeapp.data.cursors;

import android.database.Cursor;
import android.text.TextUtils;

import com.valrivio.fuzeapp.domain.model.chat.message.Attachment;
import com.valrivio.fuzeapp.domain.model.chat.message.Call;
import com.valrivio.fuzeapp.domain.model.chat.message.Invite;
import com.valrivio.fuzeapp.domain.model.chat.message.Kick;
import com.valrivio.fuzeapp.domain.model.chat.message.MediaPreview;
import com.valrivio.fuzeapp.domain.model.chat.message.Meeting;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.MessageKind;
import com.valrivio.fuzeapp.domain.model.chat.message.Pending;
import com.valrivio.fuzeapp.domain.model.chat.message.Reaction;
import com.valrivio.fuzeapp.domain.model.chat.message.Rename;
import com.valrivio.fuzeapp.domain.model.chat.message.Tag;
import com.valrivio.fuzeapp.domain.model.chat.message.Upload;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;

import java.util.Date;

public class MessageCursor extends FuzeCursorWrapper<Message> {
  public MessageCursor(Cursor c) {
    super(c);
  }

  @Override
  public Message peek() {
    String id = getString("history_id");
    String conversationId = getString("history_info6");
    String kind = getString("history_info7");
    String authorId = getString("history_info2");
    String content = getString("history_info3");
    // Both timestamps go to new Date(long), so the columns are read as milliseconds since the
    // epoch; for example, a value of 1000 becomes one second past the epoch.
    long createdAt = getLong("history_timestamp");
    long updatedAt = getLong("history_info1");
    String jsonPayload = getString("history_info5");
    String jsonMediaPreview = getString("history_info8");
    String clientId = getString("history_info9");
    String jsonAttachment = getString("history_info10");
    String authorName = getString("history_info15");
    String authorAvatarUrl = getString("history_info16");
    String jsonReactions = getString("history_info17");
    boolean fromApplication =  getBoolean("history_info18");
    String jsonTags = getString("history_info11");

    Message message = new Message();
    
    message.setId(id);
    message.setConversationId(conversationId);
    // safeValueOf converts the stored text to a MessageKind, and the payload switch below reads
    // this value back through getKind.
    message.setKind(MessageKind.safeValueOf(kind));
    message.setAuthorId(authorId);
    message.setClientMessageId(clientId);
    message.setContent(content);
    message.setPostedAt(new Date(createdAt));
    message.setEditedAt(new Date(updatedAt));
    message.setAuthorName(authorName);
    message.setAvatarUrl(authorAvatarUrl);
    message.setFromApplication(fromApplication);


    // Each optional JSON column is decoded only when its text is non-empty, so an empty or null
    // column leaves the matching field untouched on the new Message.
    if (!TextUtils.isEmpty(jsonAttachment)) {
      message.setAttachments(FuzeGsonUtil.getInstance().fromJsonList(jsonAttachment, Attachment.class));
    }

    if (!TextUtils.isEmpty(jsonMediaPreview)) {
      message.setMediaPreview(FuzeGsonUtil.getInstance().fromJson(jsonMediaPreview, MediaPreview.class));
    }

    if (!TextUtils.isEmpty(jsonReactions)) {
      message.setReactions(FuzeGsonUtil.getInstance().fromJsonList(jsonReactions, Reaction.class));
    }

    if (!TextUtils.isEmpty(jsonTags)) {
      message.setTags(FuzeGsonUtil.getInstance().fromJsonList(jsonTags, Tag.class));
    }

    // The payload column is shared by several kinds. UPLOAD decodes it as a list of Upload, while
    // CALL, KICK, INVITE, RENAME, MEETING and PENDING each decode it as one object. Any other kind
    // leaves the payload unused.
    if (!TextUtils.isEmpty(jsonPayload)) {
      switch (message.getKind()) {
        case UPLOAD:
          message.setUpload(FuzeGsonUtil.getInstance().fromJsonList(jsonPayload, Upload.class));
          break;
        case CALL:
          message.setCall(FuzeGsonUtil.getInstance().fromJson(jsonPayload, Call.class));
          break;
        case KICK:
          message.setKick(FuzeGsonUtil.getInstance().fromJson(jsonPayload, Kick.class));
          break;
        case INVITE:
          message.setInvite(FuzeGsonUtil.getInstance().fromJson(jsonPayload, Invite.class));
          break;
        case RENAME:
          message.setRename(FuzeGsonUtil.getInstance().fromJson(jsonPayload, Rename.class));
          break;
        case MEETING:
          message.setMeeting(FuzeGsonUtil.getInstance().fromJson(jsonPayload, Meeting.class));
          break;
        case PENDING:
          message.setPending(FuzeGsonUtil.getInstance().fromJson(jsonPayload, Pending.class));
          break;
      }
    }

    return message;
  }
}
