/*
 * Holds one attendee together with that attendee's chat messages and an unread flag, read and
 * written through plain accessors.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.ChatItem;

import java.util.ArrayList;

public class ChatAttendee {
  Attendee attendee = null;
  boolean unreadMessages = false;
  /**
   * Starts empty, not null. getChatMessages returns this same list, so a caller that changes it
   * changes this object's messages.
   */
  ArrayList<ChatItem> chatMessages = new ArrayList<>();

  public Attendee getAttendee() {
    return attendee;
  }

  public ArrayList<ChatItem> getChatMessages() {
    return chatMessages;
  }

  public boolean hasUnreadMessages() {
    return unreadMessages;
  }

  public void setAttendee(Attendee attendee) {
    this.attendee = attendee;
  }

  public void setChatMessages(ArrayList<ChatItem> chatMessages) {
    this.chatMessages = chatMessages;
  }

  public void setUnreadMessages(boolean unreadMessages) {
    this.unreadMessages = unreadMessages;
  }
}
