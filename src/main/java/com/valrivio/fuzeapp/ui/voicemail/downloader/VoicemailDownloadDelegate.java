/*
 * Receives download lifecycle events and playback-readiness updates from the voicemail download
 * manager.
 */
package com.valrivio.fuzeapp.ui.voicemail.downloader;

public interface VoicemailDownloadDelegate {

    void initDownloadVoicemail();

    void managerDownloadSuccess(long voicemailId);

    void managerDownloadError();

    void updateUIBeforePlaying(final boolean hasVoicemailOnSD);

}
