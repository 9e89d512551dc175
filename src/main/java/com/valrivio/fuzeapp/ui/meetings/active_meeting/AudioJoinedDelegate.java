package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import com.valrivio.fuzeapp.domain.type.MeetingAudioMode;

/**
 * Gets the new meeting audio mode, along with a reason for a disconnect.
 */
public interface AudioJoinedDelegate {
  void onMeetingAudioChanged(MeetingAudioMode connected, String disconnectReason);
}
