/*
 * Maps the current row of a wrapped Cursor into a Conversation. peek reads the history_* columns
 * by name through the FuzeCursorWrapper helpers, groups the counters into an Unread object, and
 * decodes the JSON-encoded columns with the shared Gson utility. The caller must position the
 * cursor on a row before calling peek, and each call builds a new Conversation.
 */
package com.valrivio.fuzeapp.data.cursors;

import android.database.Cursor;
import android.text.TextUtils;

import com.valrivio.fuzeapp.domain.model.chat.Participant;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Attachment;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Kind;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Unread;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ConversationCursor extends FuzeCursorWrapper<Conversation> {
  public ConversationCursor(Cursor c) {
    super(c);
  }

  @Override
  public Conversation peek() {
    String id = getString("history_id");
    long lastActiveAt = getLong("history_timestamp");
    int numberMessages = getInt("history_info13");
    int numberCalls = getInt("history_info20");
    String jsonLastMessage = getString("history_info5");
    String name = getString("history_info11");
    long mutedUntil = getLong("history_info10");
    boolean bookmarked = getBoolean("history_info9");
    boolean hidden = getBoolean("history_info14");
    int unreadMentionCount = getInt("history_info15");
    String localData = getString("history_info16");
    String kind = getString("history_info6");
    String jsonParticipants = getString("history_info7");
    String jsonAttachment = getString("history_info17");

    Conversation conversation = new Conversation();

    conversation.setId(id);
    conversation.setLastActiveAt(lastActiveAt);

    // Message, mention and call counts come from three separate columns and are grouped into one
    // Unread object.
    Unread unread = new Unread();
    unread.setMentions(unreadMentionCount);
    unread.setMessages(numberMessages);
    unread.setCalls(numberCalls);
    conversation.setUnread(unread);

    Message lastMessage = FuzeGsonUtil.getInstance().fromJson(jsonLastMessage, Message.class);
    conversation.setMessage(lastMessage);
    conversation.setName(name);
    conversation.setMutedUntil(mutedUntil);
    conversation.setBookmarked(bookmarked);
    conversation.setHidden(hidden);
    conversation.setLocalData(localData);
    conversation.setKind(Kind.get(kind));

    // Participants and attachments are decoded only when their column text is non-empty. One try
    // covers both, so a failure decoding participants also skips attachments. Any exception, from
    // parsing or from the ArrayList cast, is dropped, and the Conversation is still returned with
    // its other fields filled.
    try {
      if (!TextUtils.isEmpty(jsonParticipants)) {
        conversation.setParticipants((ArrayList<Participant>) FuzeGsonUtil.getInstance().fromJson(jsonParticipants, new TypeToken<List<Participant>>() {
        }.getType()));
      }
      if (!TextUtils.isEmpty(jsonAttachment)) {
        conversation.setAttachment((ArrayList<Attachment>) FuzeGsonUtil.getInstance().fromJson(jsonAttachment, new TypeToken<List<Attachment>>() {
        }.getType()));
      }
    } catch (Exception ignored) {
    }

    return conversation;
  }
}
