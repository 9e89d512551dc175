/*
 * Callbacks for remote video or screen share streams, told apart by RemoteStreamType, plus a local
 * video query.
 */
package com.valrivio.fuzeapp.ui.calls.model;

public interface WebRtcClientInterface {
  enum RemoteStreamType {
    REMOTE_VIDEO, SCREENSHARE_VIDEO
  }

  void onRemoteAdded(RemoteStreamType type);

  void onRemoteRemoved(RemoteStreamType type);

  boolean isLocalVideoEnabled();

  void hangupVideoEscalation();

  void offerToRemoteVideoReceived(RemoteStreamType type);

}
