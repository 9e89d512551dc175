package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import com.valrivio.fuzeapp.domain.type.MeetingAudioMode;

/**
 * Gets the new meeting audio mode, along with the phone number that call-me uses.
 */
public interface AudioJoinedDelegate {
  void onMeetingAudioChanged(MeetingAudioMode audioMode, String phoneNumber);
}
