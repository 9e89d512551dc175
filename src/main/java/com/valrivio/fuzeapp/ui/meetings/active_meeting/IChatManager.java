/*
 * Chat session contract: callbacks register and unregister, messages are sent, the next page is
 * fetched, and the active chat attendee is set and read. Attendees are looked up by id, chat data
 * is keyed by string, and destroy ends the session.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import java.util.Hashtable;

public interface IChatManager {

    void registerCallback(IChatCallback callback);

    void unregisterCallback(IChatCallback callback);

    void destroy();

    void fetchNextPage();

    void sendMessage(String text);

    void setActiveChatAttendee(String attendeeId);

    Hashtable<String, ChatAttendee> getChatData();

    IMeeting.MeetingModes getMeetingMode();

    String getActiveChatAttendee();

    Attendee getLocalAttendee();

    Attendee getAttendee(String attendeeId);

    Attendee[] getAttendees();

}
